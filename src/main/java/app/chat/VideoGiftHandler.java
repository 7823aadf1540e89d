/*
 * Turns each GiftModel message code on the gift screen into updates of VideoGiftActivity. List
 * loads build the gift pager, send results update the coin balance and close the screen with a
 * result, and number-list results refresh the shown user. Every send and number-list case
 * dismisses the activity's dialog first, but the two list cases do not. Messages with other codes
 * are ignored.
 */
package app.chat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysaro.plugin.body.model.videodating.GiftModel;
import com.valleza.indin.R;
import com.valleza.indin.module.live.VideoGiftActivity;

import app.core.UserData;
import app.host.comm.HostComm;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 礼物页面的消息处理类
 */
public class VideoGiftHandler extends Handler {
    public final VideoGiftActivity videoGiftActivity;
    public VideoGiftHandler(VideoGiftActivity videoGiftActivity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, and
        // handleMessage runs on that thread. Creating it on a thread without a Looper makes the
        // constructor throw.
        super();
        this.videoGiftActivity = videoGiftActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GiftModel.MSG_GIFT_LIST:
                try {
                    // substring(1) drops the first character of the target id, so "a42" gives
                    // "42". A null or empty id throws here, and the catch finishes the activity.
                    VideoGiftActivity.getModel(videoGiftActivity).notifyMessage(VideoGiftActivity.getTargetId(videoGiftActivity).substring(1), HostComm.getInstance().getUserMode().getId());
                    VideoGiftActivity.setGiftList(videoGiftActivity, (ArrayList) msg.obj);
                    VideoGiftActivity.invokeInitPager(videoGiftActivity);
                } catch (Exception e) {
                    // Any exception in the three steps above closes the gift screen, including one
                    // from a msg.obj that is not an ArrayList.
                    e.printStackTrace();
                    Log.e("VideoGiftActivity", "GiftModel.MSG_WHAT_GET_GIFTS_SUCCESS");
                    videoGiftActivity.finish();
                }
                break;
            case GiftModel.MSG_GIFT_LIST_FAILED:
                try {
                    // On a failed load only the notify call runs. No pager is built, and the
                    // screen stays open unless this call throws.
                    VideoGiftActivity.getModel(videoGiftActivity).notifyMessage(VideoGiftActivity.getTargetId(videoGiftActivity).substring(1), HostComm.getInstance().getUserMode().getId());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("VideoGiftActivity", "GiftModel.MSG_WHAT_GET_GIFTS_FAIL");
                    videoGiftActivity.finish();
                }
                break;
            case GiftModel.MSG_GIFT_SENT:
                videoGiftActivity.dismissDialog();
                // arg1 is converted to double, so 250 becomes 250.0. That value is stored as the
                // balance in both HostComm and UserData.
                double gold = msg.arg1 / 1.0;
                HostComm.getInstance().updateBalance(gold);
                UserData.getInstance().setFcoin(gold);
                Log.e("wk","MSG_WHAT_SEND_GIFTS_SUCCESS:"+gold);
                // An arg2 of 0 finishes with a true result; any other value gives false.
                VideoGiftActivity.invokeFinishWithResult(videoGiftActivity, msg.arg2 == 0);
                break;
            case GiftModel.MSG_SEND_GIFT_FAILED:
                videoGiftActivity.dismissDialog();
                ToastUtil.show(videoGiftActivity, videoGiftActivity.getResources().getString(R.string.gift_error));
                VideoGiftActivity.invokeFinishWithResult(videoGiftActivity, false);
                break;
            case GiftModel.MSG_SEND_GIFT_NO_MONEY:
                videoGiftActivity.dismissDialog();
                // Insufficient coins leave the screen open with the error view instead of
                // finishing it.
                videoGiftActivity.showErrorView();
                break;
            case GiftModel.MSG_NUMBER_LIST:
                videoGiftActivity.dismissDialog();
                Map<String, Object> params = (Map<String, Object>) msg.obj;
                // The map must hold an Integer under afterConsumeSilvers. A missing value makes
                // the unboxing throw, and that exception leaves handleMessage.
                int afterConsumeSilvers = (Integer) params.get("afterConsumeSilvers");
                HostComm.getInstance().updateBalance(afterConsumeSilvers * 1.0);
                VideoGiftActivity.setThumbUrl(videoGiftActivity, (String) params.get("miniAvatar"));
                VideoGiftActivity.setNickname(videoGiftActivity, (String) params.get("nickname"));
                // The avatar and nickname are stored before the refresh so that it shows the new
                // values; the number list is set up afterwards.
                VideoGiftActivity.invokeRefreshUserInfo(videoGiftActivity);
                VideoGiftActivity.invokeSetupNumberList(videoGiftActivity);
                break;
            case GiftModel.MSG_NUMBER_LIST_FAILED:
                videoGiftActivity.dismissDialog();
                ToastUtil.show(videoGiftActivity, videoGiftActivity.getResources().getString(R.string.gift_fail));
                break;
        }
    }
}
