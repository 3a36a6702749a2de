/*
 * Does for pages what the activity base does for screens. onCreateView inflates the layout, binds
 * the views, fills mPresenter through initInject and getFragmentComponent, attaches the presenter
 * and runs initViewAndData, then returns the view. The presenter is detached in onDestroy, not
 * when only the view is torn down.
 */
package com.jalvivan.excelpay.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.dragger.component.DaggerFragmentComponent;
import com.jalvivan.excelpay.dragger.component.FragmentComponent;

import butterknife.ButterKnife;

/**
 * Inflates the layout, binds the views, injects the presenter and attaches this page to it, then
 * hands over to initViewAndData, all before the page resumes.
 */
public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends BaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        // Binds against the inflated view, since getView is still null inside onCreateView.
        ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null) {
            // The subclass must implement BaseMvpCallback, or this cast throws.
            mPresenter.attachView((BaseMvpCallback) this);
        }
        initViewAndData();
        return view;
    }

    /**
     * Works only while the page is attached. getActivity is null before onAttach and after
     * onDetach, and the call would then throw NullPointerException.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(((MyApplication) getActivity().getApplication()).getAppComponent())
                .build();
    }

    /**
     * Returns the same value as getActivity, so it is null while the page is detached.
     */
    protected Activity getBindingActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract void initInject();

    protected abstract int getLayout();

    protected abstract void initViewAndData();
}
