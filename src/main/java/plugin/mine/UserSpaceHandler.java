/*
 * Reacts to messages for a user space screen, reading and writing the activity's state through its
 * static accessors. Code 101101 loads user info from the activity's model by user id and binds it,
 * MSG_NEWEST_ANCHOR handles a fresh HotBean, 101112 shows an operation error toast, and 101111
 * updates the follow state and asks the model for user info again.
 */
package plugin.mine;

import android.os.Handler;
import android.os.Message;

import com.cysaro.host.utils.CommonModel;
import com.cysaro.host.utils.entity.HotBean;
import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.mine.UserSpaceActivity;

import app.util.ToastUtil;
import app.manager.VideoManager;

public class UserSpaceHandler extends Handler {

    public final UserSpaceActivity userSpaceActivity;

    public UserSpaceHandler(UserSpaceActivity userSpaceActivity) {

        this.userSpaceActivity = userSpaceActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Codes not listed here are ignored.
        switch (msg.what) {

            case 101101:

                UserSpaceActivity.setUserInfo(this.userSpaceActivity, UserSpaceActivity.getUserInfoModel(userSpaceActivity).loadUserInfo(UserSpaceActivity.getUserId(userSpaceActivity)));
                //显示数据
                UserSpaceActivity.invokeBindUserInfo(userSpaceActivity);
                break;
            case CommonModel.MSG_NEWEST_ANCHOR:

                // msg.obj must be a HotBean; it is stored first because the calls after it read it
                // back from the activity.
                UserSpaceActivity.setHotBean(this.userSpaceActivity, (HotBean) msg.obj);
                // Data is fetched before the live check, so this runs whatever the live state is.
                UserSpaceActivity.invokeGetData(userSpaceActivity);
                // With live state 1, the screen closes when it was opened from a live room and
                // otherwise passes the bean to the host utilities; any other state shows the
                // anchor_not message.
                if (UserSpaceActivity.getHotBean(userSpaceActivity).getLiveState() == 1) {

                    if (UserSpaceActivity.isFromLiveOf(userSpaceActivity)) {

                        this.userSpaceActivity.finish();
                    } else {

                        VideoManager.getInstance().getHostCommUtils().handleHotBean(UserSpaceActivity.getHotBean(userSpaceActivity));
                    }
                } else {

                    ToastUtil.show(this.userSpaceActivity, this.userSpaceActivity.getResources().getString(R.string.anchor_not));
                }
                break;
            case 101112:

                ToastUtil.show(this.userSpaceActivity, this.userSpaceActivity.getResources().getString(R.string.operation_error));
                break;
            case 101111:

                UserSpaceActivity.invokeUpdateAttention(userSpaceActivity);
                UserSpaceActivity.getUserInfoModel(userSpaceActivity).getUserInfo(UserSpaceActivity.getUserId(userSpaceActivity));
                break;
        }
    }
}
