/*
 * A dialog click handler whose onClick does nothing. It is passed where a CustomDialog listener is
 * required but no action is wanted.
 */
package app.talk.call;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class EmptyDialogClickListener implements CustomDialog.OnClickListener {
    public EmptyDialogClickListener() {
    }

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
    }
}
