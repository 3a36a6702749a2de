/*
 * RxJava Observer base for API calls: subclasses implement onSuccess and onFailure, while
 * onSubscribe and onComplete do nothing and the Disposable is not stored. Either a Context or a
 * Fragment is kept, depending on the constructor used, and it is needed only to check the network
 * when an error arrives.
 */
package com.jalvivan.excelpay.http;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jalvivan.excelpay.constant.Constants;
import com.jalvivan.excelpay.utils.CommUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands every parsed answer to onSuccess, whatever its code: callers check isSuccess themselves.
 * A failed request goes to onFailure with a readable reason.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    private Context mContext;
    private Fragment mFragment;

    public DefaultObserver(Context context) {
        this.mContext = context;
    }

    public DefaultObserver(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        // A Context takes priority over a Fragment. A detached fragment's getActivity() returns
        // null, and then the network check is skipped.
        Context context = mContext != null ? mContext : (mFragment != null ? mFragment.getActivity() : null);
        if (context != null && !CommUtils.isNetworkAvailable(context)) {
            // With no network, the fixed Constants.NET_ERROR text replaces the exception's own
            // message.
            onFailure(e, Constants.NET_ERROR);
        } else {
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            onFailure(e, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String error);
}
