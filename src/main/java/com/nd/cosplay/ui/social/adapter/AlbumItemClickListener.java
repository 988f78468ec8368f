/*
 * Opens the picture viewer when a cell in one section's grid is tapped. It joins every section's
 * pictures into one list in section order and turns the tapped grid position into an index in that
 * list.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionAlbumStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//-----------------------------------------------------------------------------------------------------
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumCollectionAdapter adapter;

    AlbumItemClickListener(AlbumCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        Iterator<UserCollectionAlbumStruct> itor = adapter.collections.iterator();
        List<AlbumPicInfo> lists = new ArrayList<AlbumPicInfo>();
        int bytePos = position;
        int sum = 0;
        while (itor.hasNext()) {
            UserCollectionAlbumStruct pic = itor.next();
            String time = pic.getmCollectionTime();
            // sum counts the pictures in earlier sections, so with sections of 3, 5 and 4 pictures
            // and this grid showing the second, tapping cell 2 gives 2 + 3 = 5. If no time
            // matches, the raw position is used, and if several match, the last one wins.
            if (adapter.collectionTime.equals(time)) {
                bytePos = position + sum;
            }
            sum += pic.getPics().size();
            lists.addAll(pic.getPics());
        }

        adapter.showAlbumPics(bytePos, true, true,
                false, lists, adapter.getTotalCount());
    }
}
