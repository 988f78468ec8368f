/*
 * Drives a paged list activity that loads data from the server with pull-to-refresh and can first
 * show a cached copy of the first page. A first-page load runs onReady, initContent,
 * onEditCancelled, setPageFlag and then loadData. loadData checks the network and, when online,
 * hands the page (a page number or a cursor) to the subclass's onParsedData. onResponse then
 * caches the raw JSON of first-page replies, runs parseResponse and, on success, posts an
 * ActivityRefreshRunnable to the UI thread. The refreshing flag marks first-page loads for
 * caching, progress and failure handling, and updateHasMore sets hasHeader, from which
 * setRefreshMode picks the pull mode.
 */
package com.nd.cosplay.ui.social.common;

import android.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

import java.io.IOException;
import java.util.List;

public abstract class BasePullToRefreshViewActivity<TData, TRefreshView extends View, TAdapter> extends
         BaseSubActivity implements JsonResponseCallback, Displayable, CommentEditCallback {

     static final String                                TAG                = BasePullToRefreshViewActivity.class.getSimpleName();

     protected static Gson                              gson               = new GsonBuilder().create();

     private ActionBar                                  actionBar;

     private ImageButton                                backButton;

     /**
      * Found in initViews through refreshViewId, so initListeners and setRefreshMode need
      * initViews to have run first.
      */
     protected PullToRefreshBase<TRefreshView>          pullToRefreshView;

     /**
      * Passed to setContentView in initLayout; it is unboxed there, so it must not be null.
      */
     protected Integer                                  layoutResId        = null;

     protected Integer                                  refreshViewId      = null;

     protected Integer                                  actionBarLayoutId  = R.layout.action_bar_pull_refresh;

     // title
     private TextView                                   titleView;

     /**
      * When non-zero, initLayout loads the title from this resource, replacing any title given as
      * a string.
      */
     protected int                                      titleResId;

     private String                                     title;

     public TRefreshView                                refreshableView    = null;

     public TAdapter                                    adapter            = null;

     protected List<TData>                              dataList           = null;

     protected boolean                                  pullFromStart      = true;           // pull from start only, or both start
     // and end.

     protected boolean                                  loadMoreEnabled    = true;           // If not pull from end, loading more
     // not enabled.

     protected boolean                                  loadContentOnReady = true;
     
     protected boolean                                  showProgressEnabled = true;

     protected boolean                                  headerEnabled      = true;

     protected boolean                                  footerEnabled      = true;

     RefreshStateListener                               listener           = null;

     /**
      * Built along with the instance and registered on the pull view in initListeners.
      */
     private PullToRefreshBase.OnRefreshListener2<TRefreshView> onRefreshListener = new ActivityRefreshListener(this);

     /**
      * Rebuilt on every save and read as class name, action code and cache version; for example,
      * action code 12 with version 0 gives "BasePullToRefreshViewFragment.12.0".
      */
     private String                                     cacheKey           = null;

     /**
      * Set once cached JSON has been parsed with caching on; initContent then skips the progress
      * indicator.
      */
     protected boolean                                  cacheLoaded        = false;

     protected boolean                                  cacheEnabled       = true;

     /**
      * 1-based page number; setPageFlag resets it to 1 for a refresh and adds one for each
      * load-more.
      */
     protected int                                      pageNumber         = 1;
     public int                                         totalCount         = 0;

     /**
      * Chooses between cursor and page-number paging in getRequestPage, setPageFlag and
      * updateHasMore.
      */
     protected boolean                                  cursorPaging       = false;

     /**
      * Whether the current load starts from the first page.
      */
     protected boolean                                  refreshing         = true;

     /**
      * Auto loading more when reach the bottom of the list.
      */
     protected boolean                                  autoLoadEnabled    = true;

     /**
      * An empty string marks the first page; setPageFlag clears it on refresh and leaves it
      * unchanged on load-more.
      */
     protected String                                   cursor;

     /**
      * Field initializers have already run and a subclass constructor body has not, so
      * cursorPaging is still false here and pageNumber is set to 1.
      */
     public BasePullToRefreshViewActivity(int titleId, int contentLayoutId, int refreshId) {
          this.layoutResId = contentLayoutId;
          this.refreshViewId = refreshId;
          this.titleResId = titleId;
          if (cursorPaging) {
               cursor = new String();
          } else {
               pageNumber = 1;
          }
     }
     
     public BasePullToRefreshViewActivity(String titleText, int contentLayoutId, int refreshId) {
          this.layoutResId = contentLayoutId;
          this.refreshViewId = refreshId;
          this.title = titleText;
          this.titleResId = 0;
          if (cursorPaging) {
               cursor = new String();
          } else {
               pageNumber = 1;
          }
     }

     /**
      * The argument is not read. With pullFromStart and more pages, auto-load gives
      * PULL_FROM_START with auto-load on, and otherwise BOTH, which leaves the auto-load flag as
      * it was. Without more pages it gives PULL_FROM_START with auto-load off. When pullFromStart
      * is false, the mode is PULL_FROM_END if more pages remain and DISABLED if not.
      */
     private void setRefreshMode(boolean refreshing) {
          if (pullFromStart) {
               if (loadMoreEnabled && hasHeader) {
                    if (autoLoadEnabled) {
                         pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                         pullToRefreshView.setAutoLoadMoreDataFlag(true);
                    } else {
                         pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
               } else {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    pullToRefreshView.setAutoLoadMoreDataFlag(false);
               }
          } else {
               if (loadMoreEnabled && hasHeader) {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
               } else {
                    pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
               }
          }
     }

     /**
      * Posts an ActivityToastRunnable carrying the flag, so the work runs on the UI thread
      * whatever thread loadData was called on.
      */
     private void postSetRefreshing(boolean refreshing) {
          runOnUiThread(new ActivityToastRunnable(this, refreshing));
     }

     /**
      * Order matters: the adapter is notified and the pull animation ended first, first-page loads
      * then dismiss progress and switch the no-data view according to isAdapterEmpty, and
      * updateHasMore must update hasHeader before setRefreshMode reads it.
      */
     public void onRefreshFinished() {
          notifyAdapterChanged();
          pullToRefreshView.onRefreshComplete();
          if (hasMoreData() ) {
               dismissProgress();
               if (isAdapterEmpty()) {
                    hideNoDataView();
               } else {
                    showNoDataView();
               }
          }
          updateHasMore();
          setRefreshMode(false);
     }

     /**
      * Checks the network before a request.
      * 
      * @return If the request should be sent.
      */
     protected boolean handleDataResult() {
          if (isNetworkConnected(getContext())) {
               showLoadingView();
          } else {
               // Request fail, no network!
               sendShowMessage();
               if (hasMoreData()) {
                    dismissProgress();
               }
               return false;
          }
          return true;
     }

     /**
      * Reloads from the first page: sets refreshing, resets the page number to 1 or the cursor to
      * empty, and loads.
      */
     @Override
     public void onEditCancelled() {
          this.refreshing = true;
          setPageFlag(true);
          loadData(null);
     }

     /**
      * Loads the next page: the page number goes up by one, while a cursor is sent as it stands.
      */
     public void onLoadMore() {
          this.refreshing = false;
          setPageFlag(false);
          loadData(null);
     }

     /**
      * True while the current load is a first-page load; progress dismissal and response caching
      * are gated on it.
      */
     protected boolean hasMoreData() {
          return refreshing;
     }

     /**
      * Returns the cursor String in cursor mode and the boxed page number otherwise, and this
      * value is passed straight to onParsedData.
      */
     protected Object getRequestPage() {
          return this.cursorPaging ? this.cursor : this.pageNumber;
     }

     protected abstract short getActionCode();

     /**
      * The show message is always sent and progress is dismissed for first-page loads. A toast
      * appears only when the message is non-null and showToast is true.
      */
     public void onDataLoadFailed(int statusCode, String failedString, Object extra, boolean showToast) {
          sendShowMessage();
          if (hasMoreData()) {
               dismissProgress();
          }
          if (failedString == null) {
               Log.d(TAG, "dataLoadFailed:" + statusCode + " - failed string is null.");
          } else {
               Log.d(TAG, "dataLoadFailed:" + statusCode + " - " + failedString);
               if (showToast) {
                    ToastUtils.showToast(getContext(), failedString);
               }
          }
     }

     /**
      * The UI refresh is posted only when parsing has left a non-null dataList; otherwise a
      * successful load changes nothing on screen.
      */
     public void onDataLoaded(Object extra) {
          if (dataList != null) {
               runOnUiThread(new ActivityRefreshRunnable(this));
          }
     }

     protected abstract void onParsedData(Object requestPage, Object extra);

     public void saveCacheData(String cacheData) {
          if (cacheEnabled) {
               cacheKey = BasePullToRefreshViewFragment.class.getSimpleName() + "." + getActionCode() + "."
                        + getCacheVersion();
               CacheFileManager.getInstance().saveCache(cacheKey, cacheData);
          }
     }

     /**
      * For example, with page-number paging and pageNumber 3, a load-more makes it 4 and a refresh
      * makes it 1.
      */
     protected void setPageFlag(boolean refreshing) {
          if (this.cursorPaging) {
               if (refreshing) {
                    this.cursor = "";
               }
          } else {
               if (refreshing) {
                    this.pageNumber = 1;
               } else {
                    this.pageNumber++;
               }
          }
     }

     protected abstract boolean parseResponse(JsonObject dataObject, Object extra);

     /**
      * Part of the cache key, so overriding it with a new value stops older cached text from being
      * read.
      */
     protected long getCacheVersion() {
          return 0;
     }

     /**
      * Online, the subclass sends the request. Offline with caching on, a first-page load whose
      * cache fails to parse posts false and hides the loading view, and every other offline case
      * posts true. Offline with caching off, it posts false and hides the loading view.
      */
     protected void loadData(Object parameters) {
          if (handleDataResult()) {
               onParsedData(getRequestPage(), parameters);
          }
          else if (cacheEnabled) {
               if (hasMoreData() && !loadCacheData()) {
                    postSetRefreshing(false);
                    hideLoadingView();
               }else{
            	   postSetRefreshing(true);
               }
          } else {
               postSetRefreshing(false);
               hideLoadingView();
          }
     }

     /**
      * Null or empty text gives false. Any exception thrown while parsing JSON or running
      * parseResponse is logged and also gives false. On success, cacheLoaded is set and the same
      * onDataLoaded path as a network reply runs.
      */
     protected boolean parseCacheData(String cacheData) {
          boolean loaded = false;
          if (cacheData != null && !cacheData.isEmpty()) {
               try {
                    JsonObject dataObject = gson.fromJson(cacheData, JsonObject.class);
                    if (parseResponse(dataObject, null)) {
                         if (cacheEnabled) {
                              cacheLoaded = true;
                         }
                         onDataLoaded(null);
                         loaded = true;
                    }
               } catch (Exception e) {
                    Log.e(TAG, "parseCacheData, Exception:" + e.getMessage());
                    e.printStackTrace();
               }
          }
          return loaded;
     }

     /**
      * A title from a resource replaces any string title, as long as titleResId is not 0.
      */
     @Override
     protected void initLayout() {
          setContentView(layoutResId.intValue());
          // Get the title string with resource id, if resource id not 0.
          if (titleResId != 0) {
               title = getResources().getString(titleResId);
          }
     }

     /**
      * Updates the shown text only after initActionBarView has found the title view; before that,
      * the value is kept for it.
      */
     public void setTitle(String pageTitle) {
          this.title = pageTitle;
          if (this.titleView != null) {
               this.titleView.setText(this.title);
          }
     }

     /**
      * refreshableView must be taken from the pull view before setupAdapter, because list
      * subclasses attach their adapter to it. The custom action bar is built only when the window
      * has an action bar.
      */
     @SuppressWarnings("unchecked")
     @Override
     protected void initViews() {
          pullToRefreshView = (PullToRefreshBase<TRefreshView>) findViewById(refreshViewId.intValue());
          refreshableView = pullToRefreshView.getRefreshableView();
          setupAdapter();
          initLayout(getLayoutInflater());
          actionBar = getActionBar();
          if (actionBar != null) {
               initActionBarView();
               actionBar.show();
          }
     }

     /**
      * Uses pullToRefreshView, so it needs initViews to have run; the back button is wired only
      * when an action bar exists.
      */
     @Override
     protected void initListeners() {
          pullToRefreshView.setOnRefreshListener(onRefreshListener);
          if (actionBar != null) {
               initBackButton();
          }
     }

     /**
      * With loadContentOnReady, a network load starts. Otherwise the cache is tried, and if
      * nothing loads, initData2 only ends any pull animation and sets the pull mode.
      */
     @Override
     protected void onReady() {
          if (loadContentOnReady) {
               // Initialize content after ready.
               initContent();
          } else {
               if (!loadCacheData()) {
                    this.initData2();
               }
          }
     }

     protected abstract TAdapter createAdapter();

     /**
      * In cursor mode, more pages exist when the last batch has at least pageSize items. In page
      * mode with pageSize 10 and totalCount 25: page 2 gives 20 < 25, so there is more; page 3
      * gives 30 >= 25, so there is none. A totalCount of 0 means none, and a negative one leaves
      * more pages on.
      */
     protected boolean updateHasMore() {
          if (this.cursorPaging) {
               hasHeader = this.dataList.size() < pageSize ? false : true;
          } else {
               if (this.totalCount == 0 || this.totalCount > 0 && this.pageNumber * this.pageSize >= this.totalCount) {
                    hasHeader = false;
               } else {
                    hasHeader = true;
               }
          }
          return hasHeader;
     }

     /**
      * Progress is shown unless it is disabled or a cached page is already displayed, and then the
      * first-page load begins.
      */
     @Override
     protected void initContent() {
          if (showProgressEnabled && (!cacheEnabled || (cacheEnabled && !cacheLoaded))) {
               showProgress();
          }
          onEditCancelled();
     }

     @Override
     protected void initData2() {
          pullToRefreshView.onRefreshComplete();
          setRefreshMode(true);
     }

     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
          // The home button closes the activity; every other item goes to the base handler.
          switch (item.getItemId()) {
          case android.R.id.home:
               finish();
               return true;
          default:
               return super.onOptionsItemSelected(item);
          }
     }

     /**
      * A null response fails with a toast, and replies for other action codes are ignored. With
      * status 0, the raw JSON is cached only for first-page loads, and a false parse result or an
      * exception fails with a toast. A non-zero status fails without a toast and then goes to
      * SocialUiUtils with an ActivityCallback.
      */
     @Override
     public void onResponse(short actionId, int statusCode, JsonObject response, Object extra) {
          if (response == null) {
               Log.e(TAG, "Response JsonObject is null.actionId:" + actionId + " statusCode:" + statusCode);
               this.onDataLoadFailed(statusCode, "数据有误", extra, true);
          } else {
               Log.d(TAG, "actionId:" + actionId + " statusCode:" + statusCode + " response:" + response.toString());
               if (actionId == this.getActionCode()) {
                    if (statusCode == 0) {
                         try {
                              if (this.cacheEnabled && this.hasMoreData()) {
                                   this.saveCacheData(response.toString());
                              }
                              if (this.parseResponse(response, extra)) {
                                   this.onDataLoaded(extra);
                              } else {
                                   this.onDataLoadFailed(statusCode, "解析错误", extra, true);
                              }
                         } catch (Exception e) {
                              Log.e(TAG, "Action:" + this.getActionCode() + " , Exception:" + e.getMessage());
                              e.printStackTrace();
                              this.onDataLoadFailed(statusCode, "解析错误", extra, true);
                         }
                    } else {
                         onDataLoadFailed(statusCode, null, extra, false);
                         SocialUiUtils.handleResponseWithCallback(getContext(), statusCode, response,
                                  new ActivityCallback(this, extra));
                    }
               }
          }
     }

     protected abstract void notifyAdapterLoaded();

     protected abstract void setupAdapter();

     protected abstract void removeFooter();

     protected abstract void notifyAdapterChanged();

     protected abstract boolean isAdapterEmpty();
     
     /**
      * Returns the cached text for the current key, or null when caching is off or reading throws
      * IOException.
      */
     @Override
     public String getDisplayText() {
          String cacheData = null;
          if (cacheEnabled) {
               cacheKey = BasePullToRefreshViewFragment.class.getSimpleName() + "." + getActionCode() + "."
                        + getCacheVersion();
               try {
                    cacheData = CacheFileManager.getInstance().readCache(cacheKey);
               } catch (IOException e) {
                    Log.e(TAG, "getCacheData, Exception:" + e.getMessage());
                    e.printStackTrace();
               }
          }
          return cacheData;
     }

     /**
      * Reads the cache file on every call and is true only when caching is on and the text is
      * non-empty.
      */
     @Override
     public boolean isDisplayable() {
          String cacheData = getDisplayText();
          return cacheEnabled && !TextUtils.isEmpty(cacheData) ? true : false;
     }

     protected boolean loadCacheData() {
          if (!cacheEnabled) {
               return false;
          } else {
               return parseCacheData(getDisplayText());
          }
     }
     
     /**
      * Inflates the custom view to fill the bar, hides the home icon and the default title, and
      * shows the stored title when the view has an action_bar_title element.
      */
     protected void initActionBarView() {
          View actionBarView = getLayoutInflater().inflate(actionBarLayoutId.intValue(), null);

          ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                   ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
          actionBar.setCustomView(actionBarView, layout);

          actionBar.setDisplayShowHomeEnabled(false);
          actionBar.setDisplayShowTitleEnabled(false);

          actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
          actionBar.setDisplayShowCustomEnabled(true);

          titleView = (TextView) actionBarView.findViewById(R.id.action_bar_title);
          if (titleView != null) {
               titleView.setText(title);
          }
     }

     /**
      * Reads the custom view set by initActionBarView, so that method must run first; a layout
      * without action_back_button gets no click handler.
      */
     protected void initBackButton() {
          backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.action_back_button);

          if (backButton != null) {
               backButton.setOnClickListener(new PullRefreshBackListener(this));
          }
     }
}
