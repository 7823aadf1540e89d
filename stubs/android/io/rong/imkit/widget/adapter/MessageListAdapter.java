// Stand-in for RongCloud IMKit's widget.adapter.MessageListAdapter (RongCloud IMKit/IMLib can't be had here):
// the rows of a conversation. Each row holds the view of the provider registered for the message's body
// class (RongIM.registerMessageTemplate), else a plain text of the body's summary; sent messages sit at the
// end, received ones at the start, notices in the middle.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

/**
 * Draws only the body, aligned by direction; unlike the kit's own rows it shows no sender
 * portrait, name or sent status. bindView rebuilds a recycled row's content only when the body's
 * provider differs from the one that row last held, so rows without a provider keep reusing their
 * TextView.
 */
public class MessageListAdapter extends BaseAdapter {

    private static class RowHolder {
        FrameLayout frame;
        IContainerItemProvider.MessageProvider provider;
        View content;
    }

    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : newRow();
        bindView(row, position, getItem(position));
        return row;
    }

    private View newRow() {
        LinearLayout row = new LinearLayout(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        RowHolder holder = new RowHolder();
        holder.frame = new FrameLayout(context);
        row.addView(holder.frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings("unchecked")
    public void bindView(View v, int position, UIMessage data) {
        RowHolder holder = (RowHolder) v.getTag();
        IContainerItemProvider.MessageProvider provider = RongContext.getMessageTemplate(data.getContent().getClass());
        if (holder.content == null || holder.provider != provider) {
            holder.frame.removeAllViews();
            holder.content = provider != null ? provider.newView(context, holder.frame) : new TextView(context);
            holder.provider = provider;
            holder.frame.addView(holder.content);
        }
        if (provider != null) {
            provider.bindView(holder.content, position, data);
        } else {
            ((TextView) holder.content).setText(RongContext.getContentSummary(data.getContent()));
        }
        int gravity;
        if (data.getContent() instanceof InformationNotificationMessage) {
            gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            gravity = data.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
        }
        ((LinearLayout) v).setGravity(gravity);
    }
}
