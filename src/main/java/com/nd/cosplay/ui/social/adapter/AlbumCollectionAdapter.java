/*
 * Grid adapter for the pictures in one dated section of a user's album collection; each cell shows
 * one picture, loaded from its path with a CDN suffix chosen by device type. The constructor keeps
 * the list of every section and this section's time. It also installs an AlbumItemClickListener on
 * the grid, which uses both to open the picture viewer over all collected pictures, starting at
 * the tapped one.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionAlbumStruct;

import java.util.List;

/**
 * 收藏的图片数据
 */
//-----------------------------------------------------------------------------------------------------
public class AlbumCollectionAdapter extends AlbumPicBaseAdapter {
    /**
     * Time of the section this grid shows; the click listener compares it with each section's time
     * to find where this grid's pictures begin in the combined list.
     */
    String collectionTime = "";
    private GridView gridView;
    /**
     * Every section of the collection, not only this one, so a tap can page through all collected
     * pictures.
     */
    List<UserCollectionAlbumStruct> collections;

    // ------------------------------------------------------------------------------------------------
    public AlbumCollectionAdapter(Context context, GridView gridView, List<UserCollectionAlbumStruct> collectionPics, String collectionTime, int columns,
                                  AlbumDisplayCallback albumListener, Displayable actionListener) {
        super(context, columns, albumListener, actionListener);
        this.gridView = gridView;
        this.collectionTime = collectionTime;//当前显示的Section的时间
        this.collections = collectionPics;
        // itemClickListener is declared further down, but as a field initializer it is already
        // assigned when super() returns, so the grid receives a non-null listener here.
        this.gridView.setOnItemClickListener(itemClickListener);
    }
    // ------------------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_artwork_in_collection, null);
        }

        if (convertView != null) {
            AlbumPicInfo item = getItem(position);
            // The cell's tag is the picture it currently shows; a recycled cell gets its tag and
            // image replaced.
            convertView.setTag(item);

            ImageView picView = (ImageView) convertView.findViewById(R.id.artwork_art_image);

            ImageLoaderHelper.displayImage3(
                    ImageUrlHelper.addCdnSuffix(item.getPicPath(), SystemStateUtils.isPhoneType(getContext())),
                    picView,
                    R.drawable.mylike_cover_default
            );
        }

        return convertView;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);
}
