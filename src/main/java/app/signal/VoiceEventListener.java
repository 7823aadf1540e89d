/*
 * Callbacks for voice events: status, volume and playback changes, start, recording stop, errors,
 * interruptions, and remote users joining or leaving.
 */
package app.signal;

public interface VoiceEventListener {

    void onStatusChanged(int status);

    void onStarted();

    void onVolumeChanged(int volume);

    void onRecordingStopped();

    void onError(int code);

    void onRemoteUserJoined(String account);

    void onRemoteUserLeft(String account);

    void onConnectionInterrupted();

    void onPlaybackStateChanged(int state);

}
