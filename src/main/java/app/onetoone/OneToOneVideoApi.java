/*
 * Declares what a one-to-one video host supplies: joining and leaving a call room, showing tips,
 * warnings and hints, room lifecycle notices, sending text or timed messages, and teardown.
 */
package app.onetoone;

public interface OneToOneVideoApi {

    void joinRoom(String appId, String callId);
    void leaveRoom(String appId, String callId);

    void showTip(String tip);
    void showWarning(String warning);
    void showHint(String hint);
    
    void onRoomOpened(String roomId);
    void onRoomClosed(String roomId);
    void onRoomJoined(String code);
    
    void sendTextMessage(int method, String appId, String id, long timestamp, String text);
    /**
     * Argument order differs from sendTextMessage: here text comes before timestamp.
     */
    void sendTimedMessage(int method, String appId, String id, String text, long timestamp, String name);

    void destroy();

}
