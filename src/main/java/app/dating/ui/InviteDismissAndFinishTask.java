/*
 * Posted action that closes the invite screen's dialog and then finishes that activity, reached
 * through the handler's field.
 */
package app.dating.ui;

public
class InviteDismissAndFinishTask implements Runnable {
    private final InviteJoinRoomHandler handler;
    public InviteDismissAndFinishTask(InviteJoinRoomHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.dismissDialog();
        handler.activity.finish();
    }
}
