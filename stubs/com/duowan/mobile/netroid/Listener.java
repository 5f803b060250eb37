package com.duowan.mobile.netroid;

/**
 * Stand-in for the Netroid HTTP library's listener: one answer per request, on the main thread.
 */
public abstract class Listener<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(NetroidError error);
}
