/*
 * Shows an IMGMessage in the chat as an image loaded from the URL it carries. Tapping the image
 * opens PhotoActivity with that single URL. newView stores the Context in a field, and bindView
 * later uses it both for loading the image and as the Activity for the click.
 */
package com.valleza.indin.third.im.provider;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valleza.indin.R;
import com.valleza.indin.module.photo.PhotoActivity;
import com.valleza.indin.widget.imageloader.ImageLoader;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = IMGMessage.class, showReadState = true)
public class IMGCustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<IMGMessage> {
    /**
     * Set by newView and shared by all later bindView calls. It must be an Activity, because the
     * click handler casts it to one.
     */
    public Context context;

    class ViewHolder {
        public ImageView iv1;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.iv_message_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.iv1 = (ImageView) view.findViewById(R.id.iv);

        // 保存上下文，供点击查看大图时使用
        this.context = context;
        view.setTag(holder);
        return view;
    }

    /**
     * Wraps the single URL in a one-item list and opens it at index 0, passing the tapped
     * ImageView to PhotoActivity.
     */
    public void toLargeImage(Activity activity, String imageUrl, ImageView layout) {
        List<String> list = new ArrayList<>();
        list.add(imageUrl);
        PhotoActivity.startByScene(activity, layout, list, 0);
    }


    @Override
    public void bindView(View view, int i, final IMGMessage content, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        final String url = content.getContent();
        // The same error drawable serves as placeholder and error image, so a bad or missing URL
        // looks the same as one still loading.
        ImageLoader.getInstance().load(url).with(context).error(R.drawable.rc_image_error).placeholder(R.drawable.rc_image_error).into(holder.iv1);
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the URL from the message again at click time and casts the stored context
                // to Activity; any other Context type throws ClassCastException.
                toLargeImage((Activity) context, content.getContent(), holder.iv1);
            }
        });
    }

    @Override
    public Spannable getContentSummary(IMGMessage imgMessage) {

        // Every image message shows the same fixed summary text, whatever the URL.
        return new SpannableString(RongContext.getInstance().getResources().getString(R.string.rc_message_content_image));//这里显示摘要，简单的设定一个值就行
    }

    @Override
    public void onItemClick(View view, int i, IMGMessage imgMessage, UIMessage uiMessage) {
    }
}
