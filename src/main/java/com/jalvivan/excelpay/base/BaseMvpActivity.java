/*
 * Gives every MVP screen one start-up order in onCreate and removes the presenter's link to the
 * screen in onDestroy. A subclass supplies the layout id and fills mPresenter inside initInject,
 * usually through getActivityComponent. Its own setup goes in initViewAndData, which runs only
 * after the presenter holds this screen.
 */
package com.jalvivan.excelpay.base;

import android.os.Bundle;

import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.dragger.component.ActivityComponent;
import com.jalvivan.excelpay.dragger.component.DaggerActivityComponent;
import com.jalvivan.excelpay.dragger.module.ActivityModule;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, injects the presenter and attaches this screen to it, then
 * hands over to initViewAndData.
 */
public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends BaseActivity {

    /**
     * Filled by the subclass's initInject. It stays null for a screen without a presenter, which
     * the null checks below allow.
     */
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        initInject();
        if (mPresenter != null) {
            // The subclass must implement BaseMvpCallback, or this cast throws ClassCastException
            // during onCreate.
            mPresenter.attachView((BaseMvpCallback) this);
        }
        initViewAndData();
    }

    /**
     * Builds a new component on every call. The application must be MyApplication, or the cast
     * throws.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clears the presenter's reference to this destroyed screen.
            mPresenter.detachView();
        }
    }

    protected abstract void initInject();

    protected abstract int getLayout();

    protected abstract void initViewAndData();
}
