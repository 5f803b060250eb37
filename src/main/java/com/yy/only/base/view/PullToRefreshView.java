/*
 * Puts a header above the content that grows while the user drags down from the content's top, and
 * holds it open at a fixed height while a refresh runs. initHeaderView must run before
 * initContentView and initRefreshState, which both read headerView; the content is the child right
 * after the header. onInterceptTouchEvent claims a downward drag past the touch slop, then
 * onTouchEvent sizes the header to half the drag. On release it collapses the header or enters the
 * refreshing state, which ignores pulls until onHeaderRefreshComplete.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * A header above scrolling content that a pull down at its top opens, until refreshed.
 */
public class PullToRefreshView extends LinearLayout {

    private final int touchSlop;
    private final int refreshHeight;
    private TextView headerView;
    private View footerView;
    private View contentView;
    private PullRefreshListener listener;
    /**
     * While true, new pulls are neither intercepted nor tracked.
     */
    private boolean refreshing;
    /**
     * The y of the last down event; both touch handlers measure drag distance from it.
     */
    private float downY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, for example 180 px at density 3.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnHeaderRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void initHeaderView() {
        headerView = new TextView(getContext());
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.pull_to_refresh);
        // The header starts at height 0 as child 0, so it takes no space until pulled.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void initFooterView() {
        footerView = new View(getContext());
        footerView.setVisibility(GONE);
        addView(footerView);
    }

    public void initContentView() {
        // Takes the child just after the header; with the header at index 0 this is the first
        // child declared in layout.
        contentView = getChildAt(indexOfChild(headerView) + 1);
    }

    public void initRefreshState() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // Only a move is claimed, and only when not refreshing, with the content scrolled to its
        // top and the finger more than touchSlop below the down point. Upward drags and drags in
        // scrolled content reach the content.
        return event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && contentView.getScrollY() == 0
                && event.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The header follows half the finger's travel, so a 150 px drag gives a 75 px header;
            // moving back above the start clamps it at 0.
            setHeaderHeight((int) Math.max(0, (event.getY() - downY) / 2));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release below refreshHeight snaps shut. At density 3 the header must reach 180 px,
            // which takes a drag of at least 360 px.
            if (headerView.getLayoutParams().height < refreshHeight) {
                setHeaderHeight(0);
            } else {
                refreshing = true;
                setHeaderHeight(refreshHeight);
                // The listener must be set before any pull passes the threshold. It hears prepare
                // first, then refresh.
                listener.onHeaderPrepareRefresh(this);
                listener.onHeaderRefresh(this);
            }
        }
        return true;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }
}
