// Stand-in for RongCloud IMKit's fragment.ConversationFragment (RongCloud IMKit/IMLib can't be had here): one
// conversation screen as a support Fragment. It reads the conversation from its activity's uri
// (rong://<package>/conversation/<type>?targetId=..), lists the stored messages oldest first through the
// adapter of onResolveAdapter, keeps the list current while shown (and marks it read), and sends what is
// typed. Picked images go out as image messages; there is no recorder here, so voice input does nothing.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView listView;
    private EditText input;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    private final RongIMClient.OnReceiveMessageListener watcher = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
                mainHandler.removeCallbacks(reload);
                mainHandler.post(reload);
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIMessage item = adapter.getItem(position);
                Message message = item.getMessage();
                if (message.getSentStatus() == Message.SentStatus.FAILED) {
                    onResendItemClick(message);
                    return;
                }
                IContainerItemProvider.MessageProvider provider = RongContext.getMessageTemplate(item.getContent().getClass());
                if (provider != null) {
                    provider.onItemClick(view, position, item.getContent(), item);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                input.setText("");
                onSendToggleClick(v, text);
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null) {
            conversationType = Conversation.ConversationType.setValue(uri.getLastPathSegment());
            targetId = uri.getQueryParameter("targetId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(watcher);
        reload();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(watcher);
        mainHandler.removeCallbacks(reload);
        super.onPause();
    }

    private void reload() {
        if (adapter == null || conversationType == null || targetId == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Collections.reverse(messages);
                        adapter.clear();
                        for (Message message : messages) {
                            adapter.add(UIMessage.obtain(message));
                        }
                        adapter.notifyDataSetChanged();
                        listView.setSelection(adapter.getCount() - 1);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public void onSendToggleClick(View v, String text) {
        send(TextMessage.obtain(text));
    }

    /** images: picked image uris (keys) in pick order. */
    public void onImageResult(LinkedHashMap<String, Integer> images, boolean isOriginal) {
        // isOriginal is ignored in this stub, so each image goes out the same way; in IMKit it
        // marks the image message to be sent at full size.
        for (String image : images.keySet()) {
            Uri uri = Uri.parse(image);
            send(ImageMessage.obtain(uri, uri));
        }
    }

    /**
     * The body is empty here, so holding the voice button records nothing, unlike IMKit, which
     * records while the button is held and sends a voice message.
     */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    /** A message that failed to go out is dropped and sent again. */
    public void onResendItemClick(Message message) {
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        send(message.getContent());
    }

    private void send(MessageContent content) {
        if (conversationType == null || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
    }
}
