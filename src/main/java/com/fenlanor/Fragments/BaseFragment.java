/*
 * Base for fragments that take their layout from getLayoutId. The view is inflated without
 * attaching it, because the fragment manager attaches it, and the ButterKnife binding follows the
 * view's lifecycle.
 */
package com.fenlanor.Fragments;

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
 * Subclasses supply the layout through getLayoutId; its views are bound with ButterKnife when the
 * view is created and unbound when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept because a fragment can outlive its view, and unbind in
        // onDestroyView clears fields that would otherwise hold the old views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
