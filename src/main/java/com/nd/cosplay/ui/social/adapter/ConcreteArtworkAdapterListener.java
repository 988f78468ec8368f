/*
 * Relays artwork page actions to the selection listener registered on the artwork adapter, when
 * one is set. Follow and praise changes pass straight through; a collection change first updates
 * the adapter's artwork items.
 */
package com.nd.cosplay.ui.social.adapter;

import java.util.List;

import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.artwork.ConcreteArtworkFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class ConcreteArtworkAdapterListener implements AlbumActionListener {
    final ConcreteArtworkAdapter adapter;

    ConcreteArtworkAdapterListener(ConcreteArtworkAdapter adapter) {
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
        List<ArtworkInfo> picData = adapter.getItems();
        // Every artwork by the given user takes the new status, and each one whose fragment the
        // adapter finds, looked up by artwork id, shows it as its follow state.
        for(ArtworkInfo data :picData) { //set the user's collection status
            if(uin==data.getUin()) {
                data.setIsFollow(collectionStatus);
                ConcreteArtworkFragment fragment = (ConcreteArtworkFragment)adapter.findFragmentByItemId(data.getId());
                if(fragment!=null)
                    fragment.setFollowState(collectionStatus);
            }
        }
        // Forwarded only after the items change, so the receiver reads the updated state from the
        // adapter.
        AlbumActionListener listener = adapter.getSelectionListener();
        if(listener!=null)
            listener.onCollectionUpdated(position,uin, collectionStatus);
    }
}
