/*
 * Posted action that closes the invite screen's dialog without finishing the activity, the same
 * step as InviteDismissDelayedTask.
 */
package app.dating.ui;

public class InviteDismissDialogTask implements Runnable {
    private final InviteJoinRoomHandler handler;


    public InviteDismissDialogTask(InviteJoinRoomHandler handler) {
        super();
        this.handler = handler;
    }


    @Override
    public void run() {
        handler.activity.dismissDialog();
    }
}
