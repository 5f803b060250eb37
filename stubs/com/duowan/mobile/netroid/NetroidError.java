package com.duowan.mobile.netroid;

/**
 * Stand-in for the Netroid HTTP library's error: why a request failed.
 */
public class NetroidError extends Exception {

    public NetroidError(Throwable cause) {
        super(cause);
    }
}
