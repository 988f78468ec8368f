/*
 * Pages through AlbumPicInfo items, one ConcreteAlbumFragment per picture. Fragments are tagged by
 * the picture's auto id under this class's simple name. New fragments get the editable flag and
 * this adapter's default listeners. A reused fragment is given the current item again whenever it
 * is instantiated. External listeners are stored separately and exposed through getters.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.AlbumPageListener;
import com.nd.cosplay.ui.social.ablum.ConcreteAlbumFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

public class ConcreteAlbumAdapter extends BaseCustomFragmentPagerAdapter<AlbumPicInfo>
{

    public ConcreteAlbumAdapter(FragmentManager fm, Context context, boolean isOwn)
    {
        super(fm);
        editable = false;
        selectionListener = null;
        albumListener = null;
        defaultSelectionListener = new ConcreteAlbumAdapterListener(this);
        defaultAlbumListener = new ConcreteAlbumRefreshListener(this);
        setContext(context);
        editable = isOwn;
    }

    @Override
    protected String getTagPrefix()
    {
        return TAG;
    }

    public void setContext(Context context)
    {
        this.context = context;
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
     * Called only when no fragment exists under the item's tag. The default listeners are created
     * once in the constructor and shared by all pages.
     */
    @Override
    public Fragment getItem(int position)
    {
        ConcreteAlbumFragment fragment = ConcreteAlbumFragment.newInstance(items.get(position), isEditable());
        fragment.setPraiseCallback(defaultSelectionListener);
        fragment.setCommentCallback(defaultAlbumListener);
        return fragment;
    }

    /**
     * The auto id keeps a picture's fragment across reordering. A position past the list, such as
     * 3 in a list of three, yields 0.
     */
    @Override
    public long getItemId(int position)
    {
        if (position >= items.size())
            return 0L;
        else
            return items.get(position).getAlbumPicAutoId();
    }

    /**
     * The base class may return a reattached fragment that still holds older data, so the current
     * item is set on every instantiation. The cast relies on this adapter's tag prefix only ever
     * naming ConcreteAlbumFragment instances.
     */
    @Override
    public Object instantiateItem(ViewGroup vg, int position)
    {
        ConcreteAlbumFragment fragment = (ConcreteAlbumFragment)super.instantiateItem(vg, position);
        if (fragment != null)
            fragment.setAlbumInfo(items.get(position));
        return fragment;
    }

    /**
     * Used as the tag prefix, which keeps these fragment tags distinct from other subclasses of
     * the base adapter.
     */
    private static final String TAG;
    private Context context;
    private boolean editable;
    private AlbumActionListener selectionListener;
    /**
     * Set by setAlbumListener; package-visible, unlike the other fields.
     */
    AlbumPageListener albumListener;
    private AlbumActionListener defaultSelectionListener;
    private AlbumPageListener defaultAlbumListener;

    static
    {
        TAG = ConcreteAlbumAdapter.class.getSimpleName();
    }
}
