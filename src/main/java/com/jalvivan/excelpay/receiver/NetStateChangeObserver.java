package com.jalvivan.excelpay.receiver;

/**
 * <pre>
 *      desc   : 网络状态改变观察者
 * </pre>
 */
public interface NetStateChangeObserver {


    /**
     * 断网
     */
    void onNetDisconnected();

    /**
     * 联网状态改变
     */
    void onNetConnected(NetworkType networkType);

}
