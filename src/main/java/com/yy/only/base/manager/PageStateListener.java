package com.yy.only.base.manager;

/**
 * A page that follows the current location.
 */
public interface PageStateListener {
    /**
     * Called only when the current city changes to a different name.
     */
    void notifyLocationChange();
}
