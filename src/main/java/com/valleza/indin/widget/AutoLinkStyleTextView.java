package com.valleza.indin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.valleza.indin.R;

/**
 * A TextView whose text holds clickable phrases. The phrases come from the autoLinkPhrases
 * attribute, separated by commas; each is styled with autoLinkColor (underlined unless
 * autoLinkUnderline is false), and a tap on it reports its index in that list to the
 * ClickCallBack.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    public interface ClickCallBack {
        void onClick(int position);
    }

    private String[] phrases = new String[0];
    private int linkColor;
    private boolean underline = true;
    private ClickCallBack clickCallBack;

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linkColor = getResources().getColor(R.color.auto_link_text);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLinkStyleTextView);
            String value = a.getString(R.styleable.AutoLinkStyleTextView_autoLinkPhrases);
            if (!TextUtils.isEmpty(value)) {
                phrases = value.split(",");
            }
            linkColor = a.getColor(R.styleable.AutoLinkStyleTextView_autoLinkColor, linkColor);
            underline = a.getBoolean(R.styleable.AutoLinkStyleTextView_autoLinkUnderline, true);
            a.recycle();
        }
        applyLinks();
    }

    public void setOnClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private void applyLinks() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text) || phrases.length == 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (int i = 0; i < phrases.length; i++) {
            String phrase = phrases[i].trim();
            int start = phrase.isEmpty() ? -1 : plain.indexOf(phrase);
            if (start >= 0) {
                spannable.setSpan(new LinkSpan(i), start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    private class LinkSpan extends ClickableSpan {
        private final int position;

        LinkSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            if (clickCallBack != null) {
                clickCallBack.onClick(position);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(linkColor);
            ds.setUnderlineText(underline);
        }
    }
}
