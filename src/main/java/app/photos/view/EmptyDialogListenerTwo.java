/*
 * Same do-nothing dialog click listener as EmptyDialogListener, kept as its own class; both
 * arguments may be null and are ignored.
 */
package app.photos.view;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class EmptyDialogListenerTwo implements CustomDialog.OnClickListener {
    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
    }
}
