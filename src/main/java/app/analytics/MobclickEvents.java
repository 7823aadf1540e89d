/*
 * Named wrappers that each record one event by passing an id to LocalMicrospotUtil.onEvent, which
 * counts it and may upload. Fixed-id methods always send the same string; the others build the id
 * from a prefix plus a url, amount, button number or caller-given id. Ids are compared exactly,
 * case included, so each distinct string is its own counter.
 */
package app.analytics;

/**
 * Description: 各个业务类的Mobclick方法集中管理地
 */
public class MobclickEvents {
    public static final String TAG = "MyMobclickAgent";

    public static void jzMailEnterVip() {
        // Kept apart from mailEnterVip, qaMailEnterVip and dateMailEnterVip; each string is
        // counted on its own.
        LocalMicrospotUtil.onEvent("JZMailEnterVip");
    }

    public static void adClick(String url) {
        // Every dot in the url becomes an underscore, so "a.b.c" gives "ADClick_a_b_c". A null url
        // throws NullPointerException before anything is recorded.
        LocalMicrospotUtil.onEvent("ADClick_" + url.replaceAll("\\.", "_"));
    }

    public static void jzMailReceive() {
        LocalMicrospotUtil.onEvent("JZMailReceive");
    }

    public static void adDownloadComplete(String url) {
        // Same dot replacement as adClick, under the ADDownloadComplete_ prefix.
        LocalMicrospotUtil.onEvent("ADDownloadComplete_" + url.replaceAll("\\.", "_"));
    }

    public static void jzMailSee() {
        LocalMicrospotUtil.onEvent("JZMailSee");
    }

    public static void adDownloadRequest(String url) {
        // Same dot replacement, under ADDownloadRequest_; request and completion are counted
        // apart.
        LocalMicrospotUtil.onEvent("ADDownloadRequest_" + url.replaceAll("\\.", "_"));
    }

    public static void mailEnterVip() {
        // Lowercase first letter, unlike JZMailEnterVip, so the two never share a count.
        LocalMicrospotUtil.onEvent("mailEnterVip");
    }

    public static void audioTalkBuyCoinSuccessMoney(String money) {
        // The amount is appended as given: "30" gives "AudioTalkBuyCoinSuccess_Money_30", and a
        // null amount gives the text null.
        LocalMicrospotUtil.onEvent("AudioTalkBuyCoinSuccess_Money_" + money);
    }

    public static void mailSee() {
        // Counted separately from JZMailSee, QAMailSee, dateMailSee and nonAdminMailSee.
        LocalMicrospotUtil.onEvent("mailSee");
    }

    public static void buyStampSuccessMoney(String money) {
        // Each distinct amount string yields its own key, so "6" and "6.0" are counted apart.
        LocalMicrospotUtil.onEvent("BuyStampSuccess_Money_" + money);
    }

    public static void mineBuyCoinSuccess() {
        // Plain id without an amount; mineBuyCoinSuccessMoney records the amount-tagged variant.
        LocalMicrospotUtil.onEvent("MineBuyCoinSuccess");
    }

    public static void createStampOrder(String url) {
        // Unlike the ad methods, the url goes in unchanged, dots included.
        LocalMicrospotUtil.onEvent("CreateStampOrder_" + url);
    }

    public static void mineCreateCoinOrder() {
        // MineCreateCoinOrder and AudioTalkCreateCoinOrder are separate keys.
        LocalMicrospotUtil.onEvent("MineCreateCoinOrder");
    }

    public static void trackCustomEvent(String eventId) {
        // The id is used exactly as given; null or empty records nothing but still runs the upload
        // check.
        LocalMicrospotUtil.onEvent(eventId);
    }

    public static void mineRechargeStamp() {
        // Differs from rechargeStamp and blockRechargeStamp only by prefix, yet each is its own
        // key.
        LocalMicrospotUtil.onEvent("MineRechargeStamp");
    }

    public static void mineBuyCoinSuccessMoney(String money) {
        // E.g. "12" gives "MineBuyCoinSuccess_Money_12".
        LocalMicrospotUtil.onEvent("MineBuyCoinSuccess_Money_" + money);
    }

    public static void mineToMyStamp() {
        LocalMicrospotUtil.onEvent("MineToMyStamp");
    }

    public static void strategyRbtMailEnterVip(String eventId) {
        // The id text has RBT in capitals, unlike the method name: "x" gives
        // "strategyRBTMailEnterVip_x".
        LocalMicrospotUtil.onEvent("strategyRBTMailEnterVip_" + eventId);
    }

    public static void nonAdminMailSee() {
        LocalMicrospotUtil.onEvent("nonAdminMailSee");
    }

    public static void strategyRbtMailSee(String eventId) {
        // Same prefix spelling as strategyRbtMailEnterVip.
        LocalMicrospotUtil.onEvent("strategyRBTMailSee_" + eventId);
    }

    public static void openNotification() {
        // Counted apart from OpenNotificationSuccess, which the next method records.
        LocalMicrospotUtil.onEvent("OpenNotification");
    }

    public static void openNotificationSuccess() {
        LocalMicrospotUtil.onEvent("OpenNotificationSuccess");
    }

    public static void agoraDownloadComplete() {
        // The agora ids start in lowercase, unlike the capitalized QA and AudioTalk ids.
        LocalMicrospotUtil.onEvent("agoraDownloadComplete");
    }

    public static void qaMailAnswer() {
        // Recorded as QAMailAnswer, with QA in capitals.
        LocalMicrospotUtil.onEvent("QAMailAnswer");
    }

    public static void agoraDownloadRequest() {
        LocalMicrospotUtil.onEvent("agoraDownloadRequest");
    }

    public static void qaMailEnterVip() {
        LocalMicrospotUtil.onEvent("QAMailEnterVip");
    }

    public static void agoraInstallComplete() {
        LocalMicrospotUtil.onEvent("agoraInstallComplete");
    }

    public static void qaMailSee() {
        LocalMicrospotUtil.onEvent("QAMailSee");
    }

    public static void agoraInstallStart() {
        LocalMicrospotUtil.onEvent("agoraInstallStart");
    }

    public static void qaVideoEnterVip() {
        // QAVideo and QAVideoPlus ids share a prefix but are separate keys.
        LocalMicrospotUtil.onEvent("QAVideoEnterVip");
    }

    public static void agoraPreloadComplete() {
        LocalMicrospotUtil.onEvent("agoraPreloadComplete");
    }

    public static void qaVideoPlusEnterVip() {
        LocalMicrospotUtil.onEvent("QAVideoPlusEnterVip");
    }

    public static void audioTalkActiveCall() {
        // AudioTalkActiveCall and AudioTalkActiveCallAnswer are counted separately, one call each.
        LocalMicrospotUtil.onEvent("AudioTalkActiveCall");
    }

    public static void qaVideoPlusReceive() {
        LocalMicrospotUtil.onEvent("QAVideoPlusReceive");
    }

    public static void audioTalkActiveCallAnswer() {
        LocalMicrospotUtil.onEvent("AudioTalkActiveCallAnswer");
    }

    public static void qaVideoPlusRefuse() {
        LocalMicrospotUtil.onEvent("QAVideoPlusRefuse");
    }

    public static void audioTalkAutoCall() {
        LocalMicrospotUtil.onEvent("AudioTalkAutoCall");
    }

    public static void qaVideoPlusShow() {
        LocalMicrospotUtil.onEvent("QAVideoPlusShow");
    }

    public static void audioTalkAutoCallAnswer() {
        LocalMicrospotUtil.onEvent("AudioTalkAutoCallAnswer");
    }

    public static void qaVideoReceive() {
        LocalMicrospotUtil.onEvent("QAVideoReceive");
    }

    public static void audioTalkAutoCallAnswerSuccess() {
        LocalMicrospotUtil.onEvent("AudioTalkAutoCallAnswerSuccess");
    }

    public static void qaVideoRefuse() {
        LocalMicrospotUtil.onEvent("QAVideoRefuse");
    }

    public static void audioTalkAutoCallRefuse() {
        LocalMicrospotUtil.onEvent("AudioTalkAutoCallRefuse");
    }

    public static void qaVideoShow() {
        LocalMicrospotUtil.onEvent("QAVideoShow");
    }

    public static void audioTalkBuyCoinSuccess() {
        // Without the amount; audioTalkBuyCoinSuccessMoney records the _Money_ form.
        LocalMicrospotUtil.onEvent("AudioTalkBuyCoinSuccess");
    }

    public static void receiveRelation() {
        LocalMicrospotUtil.onEvent("receiveRelation");
    }

    public static void audioTalkCallBack() {
        LocalMicrospotUtil.onEvent("AudioTalkCallBack");
    }

    public static void rechargeStamp() {
        LocalMicrospotUtil.onEvent("RechargeStamp");
    }

    public static void audioTalkCallBackAnswer() {
        LocalMicrospotUtil.onEvent("AudioTalkCallBackAnswer");
    }

    public static void sendRelation() {
        LocalMicrospotUtil.onEvent("sendRelation");
    }

    public static void audioTalkCreateCoinOrder() {
        LocalMicrospotUtil.onEvent("AudioTalkCreateCoinOrder");
    }

    public static void stampBlock() {
        LocalMicrospotUtil.onEvent("StampBlock");
    }

    public static void audioTalkEnterCoinBlock() {
        LocalMicrospotUtil.onEvent("AudioTalkEnterCoinBlock");
    }

    public static void audioTalkMatchFailed() {
        LocalMicrospotUtil.onEvent("AudioTalkMatchFailed");
    }

    public static void audioTalkMatchSuccessed() {
        // The id keeps the spelling Successed as written; changing the string would start a new
        // key.
        LocalMicrospotUtil.onEvent("AudioTalkMatchSuccessed");
    }

    public static void openWxMiniProgram(int buttonId) {
        // The int is appended in decimal: button 3 gives "appOpenWXMiniProgram_3".
        LocalMicrospotUtil.onEvent("appOpenWXMiniProgram_" + buttonId);
    }

    public static void baoBaoLiveInstallStart() {
        LocalMicrospotUtil.onEvent("BaoBaoLiveInstallStart");
    }

    public static void clickWxMiniProgramDialogBtn(int buttonId) {
        // The id is onClickWXMiniProgramDialogBtn_ followed by the button number.
        LocalMicrospotUtil.onEvent("onClickWXMiniProgramDialogBtn_" + buttonId);
    }

    public static void baoBaoLiveInstallSuccess() {
        LocalMicrospotUtil.onEvent("BaoBaoLiveInstallSuccess");
    }

    public static void openWxMiniProgramDialog(int buttonId) {
        // Same number scheme, under openWXMiniProgramDialog_.
        LocalMicrospotUtil.onEvent("openWXMiniProgramDialog_" + buttonId);
    }

    public static void blockRechargeStamp() {
        LocalMicrospotUtil.onEvent("BlockRechargeStamp");
    }

    public static void wxMiniProgramReturnApp(int buttonId) {
        // Negative button numbers keep their sign, e.g. -1 gives "WXMiniProgramReturnApp_-1".
        LocalMicrospotUtil.onEvent("WXMiniProgramReturnApp_" + buttonId);
    }

    public static void buyStampSuccess() {
        LocalMicrospotUtil.onEvent("BuyStampSuccess");
    }

    public static void clickWxMiniProgramBanner() {
        // Records onClickWXMiniProgramBannerBtn, not the method name.
        LocalMicrospotUtil.onEvent("onClickWXMiniProgramBannerBtn");
    }

    public static void createDate() {
        LocalMicrospotUtil.onEvent("createDate");
    }

    public static void dateDetailReply() {
        LocalMicrospotUtil.onEvent("dateDetailReply");
    }

    public static void dateMailEnterVip() {
        LocalMicrospotUtil.onEvent("dateMailEnterVip");
    }

    public static void dateMailReply() {
        LocalMicrospotUtil.onEvent("dateMailReply");
    }

    public static void dateMailSee() {
        LocalMicrospotUtil.onEvent("dateMailSee");
    }

    public static void enterCity() {
        LocalMicrospotUtil.onEvent("enterCity");
    }

    public static void enterDate() {
        LocalMicrospotUtil.onEvent("enterDate");
    }

    public static void enterDateDetail() {
        LocalMicrospotUtil.onEvent("enterDateDetail");
    }

    public static void enterFind() {
        LocalMicrospotUtil.onEvent("enterFind");
    }

    public static void enterMailBox() {
        LocalMicrospotUtil.onEvent("enterMailBox");
    }

    public static void enterOthersHome() {
        LocalMicrospotUtil.onEvent("enterOthersHome");
    }

    public static void enterPay() {
        LocalMicrospotUtil.onEvent("enterPay");
    }

    public static void enterUploadHead() {
        LocalMicrospotUtil.onEvent("enterUploadHead");
    }

    public static void enterVip() {
        LocalMicrospotUtil.onEvent("enterVip");
    }

    public static void errorWxMiniProgramReturnApp() {
        // Fixed id; unlike wxMiniProgramReturnApp, no button number is added.
        LocalMicrospotUtil.onEvent("ErrorWXMiniProgramReturnApp");
    }

    public static void floatWindowClick() {
        LocalMicrospotUtil.onEvent("floatWindowClick");
    }

    public static void floatWindowClose() {
        LocalMicrospotUtil.onEvent("floatWindowClose");
    }

    public static void initiateQa() {
        // Recorded as initiateQA, with QA in capitals.
        LocalMicrospotUtil.onEvent("initiateQA");
    }
}
