package com.jalvivan.excelpay.base;

/**
 * Holds the view a presenter answers to. The MVP bases attach it after injection and detach it
 * when the screen is destroyed.
 */
public class BaseMvpPresenter<V extends BaseMvpCallback> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
