// Replacement of Android-PullToRefresh (com.handmark.pulltorefresh.library): turns a list's own over-scroll at an end into the wrapper's pull feedback.
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    /**
     * A touch that over-scrolls the list past an end the wrapper pulls from shows that end's pull
     * indicator; the wrapper's own touch handling decides on release.
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
            boolean isTouchEvent) {
        // Over-scroll from a fling is ignored here, while the library's helper bounces the wrapper
        // in that case.
        if (!isTouchEvent || view.isRefreshing()) {
            return;
        }
        int target = scrollY + deltaY;
        if (target < 0 && view.getMode().permitsPullFromStart()) {
            view.showPull(true, -target);
        } else if (target > 0 && view.getMode().permitsPullFromEnd()) {
            view.showPull(false, target);
        }
    }
}
