/*
 * Receives gift model results on the looper thread and drives GiftActivity through its static
 * accessors. A gift list result calls notifyMessage and, on success, stores the list and builds
 * the pager. Send results close the progress dialog and either finish the screen or, when funds
 * are short, open the recharge dialog. The number-list result refreshes the balance and user
 * details.
 */
package app.dating.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.model.videodating.GiftModel;
import com.cysaro.plugin.body.ui.belmezo.GiftActivity;

import app.host.comm.HostComm;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class GiftActivityHandler extends Handler {
    private final GiftActivity giftActivity;
    public GiftActivityHandler(GiftActivity giftActivity) {
        // The default Handler constructor uses the calling thread's Looper, so this must be
        // created on a thread that has one.
        super();
        this.giftActivity = giftActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GiftModel.MSG_GIFT_LIST:
                // Passes the target id without its first character, so that id must not be empty;
                // the failure branch makes the same call.
                GiftActivity.getGiftModel(giftActivity).notifyMessage(GiftActivity.getTargetId(giftActivity).substring(1), HostComm.getInstance().getUserMode().getId());
                GiftActivity.setGifts(giftActivity, (ArrayList) msg.obj);
                GiftActivity.setupPager(giftActivity);
                break;
            case GiftModel.MSG_GIFT_LIST_FAILED:
                ToastUtil.show(giftActivity, giftActivity.getResources().getString(R.string.gift_fail));
                GiftActivity.getGiftModel(giftActivity).notifyMessage(GiftActivity.getTargetId(giftActivity).substring(1), HostComm.getInstance().getUserMode().getId());
                break;
            case GiftModel.MSG_GIFT_SENT:
                giftActivity.dismissDialog();
                // arg1 is widened to double for updateBalance; arg1 = 250 passes 250.0.
                HostComm.getInstance().updateBalance((msg.arg1 * 1.0d));
                // The result is true only when arg2 is 0; any other value finishes with false.
                GiftActivity.finishWithResult(giftActivity, (msg.arg2 == 0));
                break;
            case GiftModel.MSG_SEND_GIFT_FAILED:
                giftActivity.dismissDialog();
                ToastUtil.show(giftActivity, giftActivity.getResources().getString(R.string.gift_error));
                giftActivity.sendBroadcast(new Intent(HostComm.SEND_GIFT_FAIL));
                GiftActivity.finishWithResult(giftActivity, false);
                break;
            case GiftModel.MSG_SEND_GIFT_NO_MONEY:
                giftActivity.dismissDialog();
                giftActivity.sendBroadcast(new Intent(HostComm.SEND_GIFT_NO_MONEY));
                // The screen stays open here, unlike the other send outcomes.
                giftActivity.showRechargeDialog();
                break;
            case GiftModel.MSG_NUMBER_LIST:
                giftActivity.dismissDialog();
                Map<String,Object> data = (Map<String, Object>) msg.obj;
                // The map must hold an Integer under afterConsumeSilvers, since the cast unboxes
                // it; a missing key or another numeric type would throw.
                HostComm.getInstance().updateBalance((int)data.get("afterConsumeSilvers")*1.0d);
                GiftActivity.setThumb(giftActivity,(String)data.get("miniAvatar"));
                GiftActivity.setNickname(giftActivity,(String)data.get("nickname"));
                GiftActivity.refreshUserInfo(giftActivity);
                GiftActivity.setupNumChoice(giftActivity);
                break;
            case GiftModel.MSG_NUMBER_LIST_FAILED:
                giftActivity.dismissDialog();
                ToastUtil.show(giftActivity, giftActivity.getResources().getString(R.string.gift_fail));
                break;
            default:
                break;
        }
    }

}
