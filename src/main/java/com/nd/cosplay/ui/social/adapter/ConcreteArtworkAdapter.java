/*
 * Pages through ArtworkInfo items, one ConcreteArtworkFragment each. Fragments are tagged by
 * artwork id under this class's simple name. New fragments receive the editable flag and the
 * default comment and album-deleted listeners. A reattached fragment gets the current item again
 * on instantiation. External selection and album listeners are stored for other code to read.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.AlbumPageListener;
import com.nd.cosplay.ui.social.artwork.ConcreteArtworkFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

public class ConcreteArtworkAdapter extends BaseCustomFragmentPagerAdapter<ArtworkInfo>
{

    public ConcreteArtworkAdapter(FragmentManager fm, boolean isOwn)
    {
        super(fm);
        editable = false;
        selectionListener = null;
        albumListener = null;
        defaultSelectionListener = new ConcreteArtworkAdapterListener(this);
        defaultAlbumListener = new ConcreteArtworkRefreshListener(this);
        editable = isOwn;
    }

    @Override
    protected String getTagPrefix()
    {
        return TAG;
    }

    public void setAlbumListener(AlbumPageListener listener)
    {
        albumListener = listener;
    }

    public void setSelectionListener(AlbumActionListener listener)
    {
        selectionListener = listener;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public AlbumActionListener getSelectionListener()
    {
        return selectionListener;
    }

    /**
     * Runs only when no fragment is registered under the item's tag. Every page shares the two
     * default listeners made in the constructor.
     */
    @Override
    public Fragment getItem(int position)
    {
        ConcreteArtworkFragment fragment = ConcreteArtworkFragment.newInstance(items.get(position), isEditable());
        fragment.setCommentListener(defaultSelectionListener);
        fragment.setAlbumDeletedListener(defaultAlbumListener);
        return fragment;
    }

    /**
     * Keying by artwork id lets a fragment follow its item when the list changes. Positions past
     * the end map to 0.
     */
    @Override
    public long getItemId(int position)
    {
        if (position >= items.size())
            return 0L;
        else
            return items.get(position).getId();
    }

    /**
     * A fragment found by tag may carry stale info, so the current ArtworkInfo is reapplied each
     * time. The cast assumes only ConcreteArtworkFragment instances are tagged with this prefix.
     */
    @Override
    public Object instantiateItem(ViewGroup vg, int position)
    {
        ConcreteArtworkFragment fragment = (ConcreteArtworkFragment)super.instantiateItem(vg, position);
        if (fragment != null)
            fragment.setArtworkInfo(items.get(position));
        return fragment;
    }

    /**
     * Class simple name, used as the fragment tag prefix.
     */
    private static final String TAG;
    private boolean editable;
    private AlbumActionListener selectionListener;
    AlbumPageListener albumListener;
    private AlbumActionListener defaultSelectionListener;
    private AlbumPageListener defaultAlbumListener;

    static
    {
        TAG = ConcreteArtworkAdapter.class.getSimpleName();
    }
}
