/*
 * Fills one row per QuestionOption with that option's content. BaseQuickAdapter inflates the row
 * layout given to the constructor and calls convert as each row is bound.
 */
package com.valleza.indin.module.message.conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.third.im.policy.QuestionOption;

import org.jetbrains.annotations.Nullable;

/**
 * The reply options a greeting offers; a tap sends the option's text.
 */
public final class ReplyAdapter extends BaseQuickAdapter<QuestionOption, BaseViewHolder> {
    public ReplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable QuestionOption item) {
        // Either argument may be null by its annotation, and then the row is left untouched.
        if (item != null && helper != null) {
            helper.setText(R.id.tv_reply_option, item.getOptionContent());
        }
    }
}
