/*
 * Grid adapter for the artworks of one dated collection section, each cell showing one artwork
 * image loaded with a CDN suffix chosen by device type. It keeps the list of every section and
 * this section's time. ArtworkItemClickListener, installed on the grid in the constructor, uses
 * them to page through all collected artworks from the tapped cell.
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
import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionArtStruct;

import java.util.List;

//-----------------------------------------------------------------------------------------------------
public class ArtworkCollectionAdapter extends ArtworkAdapter {
    /**
     * Time of the section shown by this grid, compared on each tap with the time of every section.
     */
    String collectionTime = "";
    private GridView gridView;
    /**
     * Full list of sections, not only the one this grid displays.
     */
    List<UserCollectionArtStruct> pics;

    // ------------------------------------------------------------------------------------------------
    public ArtworkCollectionAdapter(
            Context context, GridView gridView, List<UserCollectionArtStruct> lists, String collectionTime, int columns, ResultCallback artworkListener,
            Displayable actionListener) {
        super(context, columns, artworkListener, actionListener);
        this.gridView = gridView;
        this.collectionTime = collectionTime;
        this.pics = lists;
        // itemClickListener is a field initializer declared below and is already assigned when the
        // constructor body runs, so the grid gets a non-null listener.
        this.gridView.setOnItemClickListener(itemClickListener);
    }
    // ------------------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its inflated layout; only its tag and image are rebound below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_artwork_in_collection, null);
        }

        if (convertView != null) {
            ArtworkInfo item = getItem(position);
            convertView.setTag(item);

            ImageView picView = (ImageView) convertView.findViewById(R.id.artwork_art_image);

            ImageLoaderHelper.displayImage3(
                    ImageUrlHelper.addCdnSuffix(item.getPicPath(), SystemStateUtils.isPhoneType(context)),
                    picView,
                    R.drawable.mylike_cover_default
            );
        }

        return convertView;
    }

    private AdapterView.OnItemClickListener itemClickListener = new ArtworkItemClickListener(this);
}
