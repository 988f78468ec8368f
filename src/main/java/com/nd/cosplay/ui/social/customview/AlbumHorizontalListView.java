/*
 * A compound view that inflates an album grid layout and shows a list of AlbumPicInfo through an
 * AlbumGridAdapter. setAlbumData stores the album id and list, then calls refreshView. refreshView
 * hides the whole view when the list is null or empty, and in every case passes the list to the
 * adapter and notifies it. The album id and position are only stored and returned by their
 * getters.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.AlbumGridAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.util.ArrayList;

public class AlbumHorizontalListView extends RelativeLayout {

    /**
     * Holds the AlbumGridAdapter installed in initView. refreshView casts getAdapter back to that
     * type, so the grid must keep an adapter of that class.
     */
    public GridView gridView;

    // 相册id
    private int albumId = 0;

    private int position = 0;

    private ArrayList<AlbumPicInfo> albumList;

    public AlbumHorizontalListView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public AlbumHorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
        initListeners();
    }

    private void initListeners() {
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_horizontal_album_listview, this);
        gridView = (GridView) findViewById(R.id.gridview_album);
        gridView.setAdapter(new AlbumGridAdapter(getContext(), gridView));

    }

    public void refreshView() {
        // 列表为空时隐藏整个控件
        if (getAlbumList() == null || getAlbumList().size() == 0) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }

        // This step runs even when the view has just been hidden, so the adapter always receives
        // the current list, null included.
        AlbumGridAdapter adapter = (AlbumGridAdapter) gridView.getAdapter();

        if (adapter != null) {
            adapter.setItems(getAlbumList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The id and list must be stored before refreshView, because refreshView reads the list back
     * through getAlbumList.
     */
    public void setAlbumData(int albumId, ArrayList<AlbumPicInfo> albumList) {
        setAlbumId(albumId);
        setAlbumList(albumList);
        refreshView();
    }

    public int getAlbumId() {
        return albumId;
    }

    public ArrayList<AlbumPicInfo> getAlbumList() {
        return albumList;
    }

    public int getPostion() {
        return position;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumList(ArrayList<AlbumPicInfo> albumList) {
        this.albumList = albumList;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
