/*
 * Inflates layoutRes() and binds views with ButterKnife in onCreateView. onDestroyView releases
 * those bindings and nulls the unbinder, so a second call does nothing and a recreated view gets
 * fresh bindings.
 */
package org.norveto.norveto.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates layoutRes() and binds the fragment's views before onViewCreated runs.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int layoutRes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(layoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
