/*
 * Dialog click listener that does nothing, for dialog buttons that need a listener but should take
 * no action beyond the click.
 */
package app.photos.view;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

/**
 * 默认空的回调
 */
public final class EmptyDialogListener implements CustomDialog.OnClickListener {
    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
    }
}
