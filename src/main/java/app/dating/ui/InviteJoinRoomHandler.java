/*
 * Handles join-room results for the invite screen by message code and schedules dialog dismissal
 * on the activity's handler. Code 3 also stores the room's anchor id.
 */
package app.dating.ui;

import android.os.Handler;
import android.os.Message;

import com.cysaro.plugin.body.ui.belmezo.InviteJoinRoomActivity;

import app.manager.VideoManager;
import app.util.ToastUtil;

import org.json.JSONObject;

public class InviteJoinRoomHandler extends Handler {
    /**
     * Package-private so the posted dismiss tasks can reach the activity.
     */
    final InviteJoinRoomActivity activity;
    public InviteJoinRoomHandler(InviteJoinRoomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // Finishing is delayed by one second, so the anchor id below is saved before the
                // task runs.
                InviteJoinRoomActivity.getHandler(activity).postDelayed(new InviteDismissAndFinishTask(this), 1000L);
                JSONObject data = (JSONObject)msg.obj;
                // The room's chat list marks its anchor by this id.
                VideoManager.getInstance().getPreferences().put("anchorId", data.optString("anchorId"));
                break;
            case 4:
            case 55:
                // Codes 4 and 55 carry an error string in msg.obj. It is shown at once, the dialog
                // closes two seconds later, and the screen stays open.
                InviteJoinRoomActivity.getHandler(activity).postDelayed(new InviteDismissDialogTask(this),2000L);
                String error = (String)msg.obj;
                ToastUtil.show(activity, error);
                break;
            case 33:
            case 34:
                InviteJoinRoomActivity.getHandler(activity).postDelayed(new InviteDismissDelayedTask(this),2000L);
                break;
            default:
                break;
        }

    }
}
