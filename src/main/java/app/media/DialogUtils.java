/*
 * Builds and shows two CustomDialog prompts for paid actions. The text comes from App.context
 * resources and the price settings from VoiceTalkPrefs. Each dialog is shown under its own
 * FragmentManager tag and returned to the caller. The positive button goes to the caller's
 * listener.
 */
package app.media;

import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.widget.CustomDialog;

import app.core.UserData;
import app.signal.VoiceTalkPrefs;

public class DialogUtils {

    public static CustomDialog showRechargeDialog(FragmentManager fm, CustomDialog.OnClickListener positiveClickListener){
        CustomDialog customDialog = new CustomDialog()
                .setContent(App.context.getString(R.string.pay_fcoin_dialog_banlance_not_enough))
                .setContentGravity(Gravity.CENTER)
                .setOnPositiveClickListener(positiveClickListener);
        customDialog.show(fm,"rechargeCoinDialog");
        return customDialog;
    }

    public static CustomDialog showVoiceCallConfirmDialog(FragmentManager fm, CustomDialog.OnClickListener positiveClickListener){
        String content1 =  App.context.getString(R.string.pay_fcoin_dialog_content1);
        String content2 = App.context.getString(R.string.pay_fcoin_dialog_price);
        String price = content2+" "+ VoiceTalkPrefs.getPayFcoin() + " "+ App.context.getString(R.string.virtual_money_silver) +"/"+getTimeUnit();
        // The balance is cast to int, which drops any fraction before it is shown.
        String balance = App.context.getString(R.string.pay_fcoin_dialog_balance)+" "+ ((int) UserData.getInstance().getFcoin() ) + " "+ App.context.getString(R.string.virtual_money_silver);
        String content3 = price +"\n" + balance;
        CustomDialog customDialog = new CustomDialog()
                .setTitle(content1)
                .setContent(content3)
                .setContentGravity(Gravity.CENTER)
                .setOnPositiveClickListener(positiveClickListener);
        customDialog.show(fm,"voiceCallConfirmDialog");
        return customDialog;
    }

    /**
     * Divides the pay time unit by 60. 120 gives "2" plus the minute text; 60 gives the minute
     * text alone, because a count is added only when it is above one; 90 gives "90" plus the
     * second text.
     */
    public static String getTimeUnit(){
        String smsUint = VoiceTalkPrefs.getPayTimeunit()/60>1?VoiceTalkPrefs.getPayTimeunit()/60+"":"";
        return VoiceTalkPrefs.getPayTimeunit()%60==0?smsUint+App.context.getString(R.string.minute):(VoiceTalkPrefs.getPayTimeunit()+App.context.getString(R.string.second));
    }
}
