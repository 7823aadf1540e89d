/*
 * Click listener that ignores the clicked view and calls onClickLoadFailedView on the fragment
 * given at construction.
 */
package app.ui.base;

import android.view.View;

import com.valleza.indin.base.BaseFragment;

public final class FragmentRetryClick implements View.OnClickListener {

    public final BaseFragment fragment;

    @Override
    public final void onClick(View it) {
        fragment.onClickLoadFailedView();
    }

    public FragmentRetryClick(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
