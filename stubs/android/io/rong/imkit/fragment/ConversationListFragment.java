// Stand-in for RongCloud IMKit's fragment.ConversationListFragment (RongCloud IMKit/IMLib can't be had here):
// the conversation list as a support Fragment. It lists the stored conversations of the types its uri names
// (rong://<package>/conversationlist?private=false..., every type without a uri) as the store orders them,
// each row drawn by the provider registered for its type (RongIM.registerConversationTemplate), else the
// kit's PrivateConversationProvider; it keeps the list current while shown (new messages, user infos that
// arrive), and a tap opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private static final IContainerItemProvider<UIConversation> DEFAULT_PROVIDER = new PrivateConversationProvider();

    private Uri uri;
    private final List<UIConversation> items = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BaseAdapter adapter;

    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    private final Runnable postReload = new Runnable() {
        @Override
        public void run() {
            mainHandler.removeCallbacks(reload);
            mainHandler.post(reload);
        }
    };

    private final RongIMClient.OnReceiveMessageListener watcher = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            postReload.run();
            return false;
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public UIConversation getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getItemViewType(int position) {
                return getItem(position).getConversationType().ordinal();
            }

            @Override
            public int getViewTypeCount() {
                return Conversation.ConversationType.values().length;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                IContainerItemProvider<UIConversation> provider = providerOf(getItem(position));
                View row = convertView != null ? convertView : provider.newView(parent.getContext(), parent);
                provider.bindView(row, position, getItem(position));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = items.get(position);
                UserInfo user = RongUserInfoManager.getInstance().getUserInfo(item.getConversationTargetId());
                String title = user != null && user.getName() != null ? user.getName() : item.getConversationTargetId();
                RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(),
                        item.getConversationTargetId(), title);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(watcher);
        RongUserInfoManager.getInstance().addWatcher(postReload);
        reload();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(watcher);
        RongUserInfoManager.getInstance().removeWatcher(postReload);
        mainHandler.removeCallbacks(reload);
        super.onPause();
    }

    private static IContainerItemProvider<UIConversation> providerOf(UIConversation item) {
        IContainerItemProvider<UIConversation> provider =
                RongContext.getConversationTemplate(item.getConversationType().getName());
        return provider != null ? provider : DEFAULT_PROVIDER;
    }

    private boolean isListed(Conversation.ConversationType type) {
        // Only whether the type's parameter is present counts in this stub, and its value is
        // ignored, so private=true and private=false both list that type's conversations one per
        // row; in IMKit a true value folds them into one aggregated row.
        return uri == null || uri.getQueryParameter(type.getName()) != null;
    }

    private void reload() {
        if (adapter == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                items.clear();
                for (Conversation conversation : conversations) {
                    if (isListed(conversation.getConversationType())) {
                        items.add(UIConversation.obtain(conversation));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
