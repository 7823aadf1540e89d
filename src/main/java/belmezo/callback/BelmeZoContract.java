/*
 * Declares two nested callback interfaces with no behavior of their own. One has two no-argument
 * hooks for a load ending or being cancelled. The other asks a view to show tips, notices, cards,
 * gift dialogs, animations, chat and system messages and errors, to update a silver count, and to
 * open a room or recharge screen.
 */
package belmezo.callback;

/**
 * 视频交友相关回调
 */
public interface BelmeZoContract {

    interface LoadCallback {

        void onLoaded();

        void onCancel();

    }

    interface ViewCallback {

        void showTip(String msg);

        void showNotice(String msg);

        void showUserCard(String id, String avatar, String rcId,  String nickname, String userId);

        void  updateSilverCount(int cost, int time);

        void showRecharge();

        void showGiftDialog(String id, String targetId, String nickname);

        void  showGiftAnimation(String img, String name, String silver);

        void showBroadcastGift(String img, String name, String count);

        /**
         * The only ViewCallback method that returns a value; every other method is a void display
         * or navigation request.
         */
        boolean canSendGift();

        void goBroadcastRoom(String broadcastRoomId, String spectatorId, String anchorId);

        void showEnterTip(String tagsType, String msg, String spectatorAgeConstellation);

        void dismissDialog();

        void appendMessage(String cid, String message);

        void showSystemMessage(String sysType, String message);

        void showError(String message);

        void showStatus(String status);

    }
}
