/*
 * Relays album page actions to the selection listener registered on the album adapter, when one is
 * set. Follow and praise changes pass straight through; a collection change first updates the
 * adapter's items.
 */
package com.nd.cosplay.ui.social.adapter;

import java.util.List;

import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.ConcreteAlbumFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class ConcreteAlbumAdapterListener implements AlbumActionListener {
    final ConcreteAlbumAdapter adapter;

    ConcreteAlbumAdapterListener(ConcreteAlbumAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onFollowUpdated(int position, int index, int followNum) {
        AlbumActionListener listener = adapter.getSelectionListener();
        if(listener!=null)
            listener.onFollowUpdated(position,index,followNum);
    }

    @Override
    public void onPraiseUpdated(int position, int index, int praiseType,
                                int finalNum) {
        AlbumActionListener listener = adapter.getSelectionListener();
        if(listener!=null)
            listener.onPraiseUpdated(position,index,praiseType,finalNum);
    }

    @Override
    public void onCollectionUpdated(int position, long uin, int collectionStatus) {
        List<AlbumPicInfo> picData = adapter.getItems();
        // Every item posted by the given user is updated, since one user can own several pictures;
        // each one whose page fragment the adapter finds shows the new follow state too.
        for(AlbumPicInfo data :picData) { //set the user's collection status
            if(uin==data.getUin()) {
                data.setIsFollow(collectionStatus);
                ConcreteAlbumFragment fragment = (ConcreteAlbumFragment)adapter.findFragmentByItemId(data.getAlbumPicAutoId());
                if(fragment!=null)
                    fragment.setFollowState(collectionStatus);
            }
        }
        // Forwarded after the items are updated, so the receiver sees the new state in the
        // adapter.
        AlbumActionListener listener = adapter.getSelectionListener();
        if(listener!=null)
            listener.onCollectionUpdated(position,uin, collectionStatus);
    }
};
