/*
 * Posted action that only closes the invite screen's dialog, leaving the activity open.
 */
package app.dating.ui;

public class InviteDismissDelayedTask implements Runnable {
    private final InviteJoinRoomHandler handler;
    public InviteDismissDelayedTask(InviteJoinRoomHandler handler) {
        super();
        this.handler = handler;
    }


    @Override
    public void run() {
        handler.activity.dismissDialog();
    }
}
