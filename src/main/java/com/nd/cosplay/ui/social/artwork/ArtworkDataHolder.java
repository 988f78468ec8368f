/*
 * Holds one shared set of data and callbacks that an artwork detail screen needs at start. It
 * lives in a static single instance because the callbacks and the list cannot travel in an intent.
 * The opener fills it through the setters, and the screen reads the values back with the getters
 * when it is created. With only one instance, a second opening overwrites the first one's values,
 * and nothing here clears them.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

import java.util.List;

/**
 * 作品详情页的启动数据，由start写入，页面创建时读取
 */
public class ArtworkDataHolder {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static ArtworkDataHolder instance = new ArtworkDataHolder();

    /**
     * The list is stored as given, so later changes the caller makes to it show up here too.
     */
    private List<ArtworkInfo> dataList;
    private int dataTotal;
    private int position;
    private boolean pageFlag;
    private boolean hasMore;
    private boolean allowPaging;
    /**
     * Ten items per page until a caller sets another size.
     */
    private int pageSize = 10;
    private ResultCallback resultCallback;
    private Displayable displayable;
    private AlbumActionListener actionListener;
    private PositionCallback positionCallback;

    public static ArtworkDataHolder getInstance() {
        return instance;
    }

    public List<ArtworkInfo> getDataList() { return dataList; }
    public void setDataList(List<ArtworkInfo> dataList) { this.dataList = dataList; }
    public int getDataTotal() { return dataTotal; }
    public void setDataTotal(int dataTotal) { this.dataTotal = dataTotal; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public void setPageFlag(boolean pageFlag) { this.pageFlag = pageFlag; }
    /**
     * Returns the flag as it was last set; nothing in this class updates it.
     */
    public boolean hasMore() { return hasMore; }
    public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }
    public boolean isAllowPaging() { return allowPaging; }
    public void setAllowPaging(boolean allowPaging) { this.allowPaging = allowPaging; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public ResultCallback getResultCallback() { return resultCallback; }
    public void setResultCallback(ResultCallback resultCallback) { this.resultCallback = resultCallback; }
    public Displayable getDisplayable() { return displayable; }
    public void setDisplayable(Displayable displayable) { this.displayable = displayable; }
    public AlbumActionListener getActionListener() { return actionListener; }
    public void setActionListener(AlbumActionListener actionListener) { this.actionListener = actionListener; }
    public PositionCallback getPositionCallback() { return positionCallback; }
    public void setPositionCallback(PositionCallback positionCallback) { this.positionCallback = positionCallback; }
}
