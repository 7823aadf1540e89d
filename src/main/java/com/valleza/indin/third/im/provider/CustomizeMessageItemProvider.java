/*
 * Renders a VideoCallEndMessage as one line of text in the chat. The same text serves as its
 * conversation-list summary, and taps are ignored.
 */
package com.valleza.indin.third.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.model.entity.VideoCallEndMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * @description：视频通话结束消息的自定义显示
 */
@ProviderTag(messageContent = VideoCallEndMessage.class, showReadState = true)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<VideoCallEndMessage> {
    /**
     * Created in newView, stored in the view's tag and read back in bindView, so the text view is
     * looked up only once per view.
     */
    class ViewHolder {
        public TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_call_end_message_layout, null);
        ViewHolder holder = new ViewHolder();
        // The view with id message_end_layout_tv in video_call_end_message_layout must be an
        // AutoLinkTextView, or this cast throws ClassCastException.
        holder.message = (AutoLinkTextView) view.findViewById(R.id.message_end_layout_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, VideoCallEndMessage textMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A null content would be shown as empty text.
        holder.message.setText(textMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(VideoCallEndMessage textMessage) {
        return new SpannableString(textMessage.getContent());
    }

    @Override
    public void onItemClick(View view, int i, VideoCallEndMessage textMessage, UIMessage uiMessage) {
    }
}
