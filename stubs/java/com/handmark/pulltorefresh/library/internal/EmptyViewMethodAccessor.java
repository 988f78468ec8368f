// Replacement of Android-PullToRefresh (com.handmark.pulltorefresh.library): a list that hands setEmptyView to its wrapper and takes it back through setEmptyViewInternal.
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
