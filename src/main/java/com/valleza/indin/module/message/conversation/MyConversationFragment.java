/*
 * Wraps the chat conversation screen so a host can take over sending text, handing over picked
 * images, voice-button touches and resending failed messages. Each override first asks the
 * optional listener and falls back to the base fragment when it is absent or returns false. The
 * message list is drawn by ChatMessageAdapter instead of the base adapter.
 */
package com.valleza.indin.module.message.conversation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.chat.adapter.ChatMessageAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

import java.util.LinkedHashMap;

/**
 * Lets a host intercept the chat input and resend callbacks. The base fragment's handling runs
 * unless a listener is set and consumes the event.
 */
public class MyConversationFragment extends ConversationFragment {

    /**
     * Public, so it can be assigned directly or through setOnToggleClickListener; while it is null
     * every event takes the base fragment's path.
     */
    public ToggleClickListener listener;

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Builds a new ChatMessageAdapter on each call; the base fragment uses whatever this
        // returns for its message list.
        return new ChatMessageAdapter(context);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        // The same rule applies to the three overrides below.
        if (listener == null || !listener.onSendToggleClick(v, text)) {
            super.onSendToggleClick(v, text);
        }
    }

    @Override
    public void onImageResult(LinkedHashMap<String, Integer> images, boolean isOriginal) {
        if (listener == null || !listener.onImageResult(images, isOriginal)) {
            super.onImageResult(images, isOriginal);
        }
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (listener == null || !listener.onVoiceInputToggleTouch(v, event)) {
            super.onVoiceInputToggleTouch(v, event);
        }
    }

    @Override
    public void onResendItemClick(Message message) {
        if (listener == null || !listener.onResendItemClick(message)) {
            super.onResendItemClick(message);
        }
    }

    public void setOnToggleClickListener(ToggleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each method returns true to consume the event, in which case the base fragment's handling is
     * skipped, or false to let it run as well.
     */
    public interface ToggleClickListener {
        boolean onSendToggleClick(View v, String text);

        boolean onImageResult(LinkedHashMap<String, Integer> images, boolean isOriginal);

        boolean onVoiceInputToggleTouch(View v, MotionEvent event);

        boolean onResendItemClick(Message message);
    }
}
