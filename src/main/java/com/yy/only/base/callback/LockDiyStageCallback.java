package com.yy.only.base.callback;

/**
 * Follows a stage save: its start, and its end with a result (4: stored).
 */
public interface LockDiyStageCallback {
    void onStart();

    /**
     * DiyStageController delivers this on the main thread, after storage has finished.
     */
    void onFinish(int result);
}
