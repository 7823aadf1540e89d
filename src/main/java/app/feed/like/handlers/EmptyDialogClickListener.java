/*
 * Dialog button handler whose onClick ignores both arguments and does nothing, for buttons that
 * need a listener but no action.
 */
package app.feed.like.handlers;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class EmptyDialogClickListener implements CustomDialog.OnClickListener {

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View target) {

    }

}
