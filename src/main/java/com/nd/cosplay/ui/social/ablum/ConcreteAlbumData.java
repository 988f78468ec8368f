/*
 * Holds one shared set of data and callbacks that an album detail screen needs at start. It lives
 * in a static single instance because the callbacks and the list cannot travel in an intent.
 * Whoever opens the screen fills it through the setters, and the screen reads the values back with
 * the getters when it is created. With only one instance, opening a second album overwrites the
 * first one's values, and nothing here clears them afterwards.
 */
package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.util.List;

/**
 * 相册详情页的启动数据，由startNewActivity写入，页面创建时读取
 */
public class ConcreteAlbumData {
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static ConcreteAlbumData instance = new ConcreteAlbumData();

	/**
	 * The list is stored as given, so later changes the caller makes to it show up here too.
	 */
	private List<AlbumPicInfo> dataList;
	private int dataCount;
	private int position;
	private boolean allLoaded;
	private boolean loadable;
	private boolean completed;
	/**
	 * Ten items per page until a caller sets another size.
	 */
	private int pageSize = 10;
	private AlbumDisplayCallback displayCallback;
	private Displayable dataAccessCallback;
	private AlbumActionListener actionListener;
	private PositionListener positionListener;

	public static ConcreteAlbumData getInstance() {
		return instance;
	}

	public List<AlbumPicInfo> getDataList() { return dataList; }
	public void setDataList(List<AlbumPicInfo> dataList) { this.dataList = dataList; }
	public int getDataCount() { return dataCount; }
	public void setDataCount(int dataCount) { this.dataCount = dataCount; }
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }
	public boolean isAllLoaded() { return allLoaded; }
	public void setAllLoaded(boolean allLoaded) { this.allLoaded = allLoaded; }
	public boolean isLoadable() { return loadable; }
	public void setLoadable(boolean loadable) { this.loadable = loadable; }
	public boolean isCompleted() { return completed; }
	public void setCompleted(boolean completed) { this.completed = completed; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public AlbumDisplayCallback getDisplayCallback() { return displayCallback; }
	public void setDisplayCallback(AlbumDisplayCallback displayCallback) { this.displayCallback = displayCallback; }
	public Displayable getDataAccessCallback() { return dataAccessCallback; }
	public void setDataAccessCallback(Displayable dataAccessCallback) { this.dataAccessCallback = dataAccessCallback; }
	public AlbumActionListener getActionListener() { return actionListener; }
	public void setActionListener(AlbumActionListener actionListener) { this.actionListener = actionListener; }
	public PositionListener getPositionListener() { return positionListener; }
	public void setPositionListener(PositionListener positionListener) { this.positionListener = positionListener; }
}
