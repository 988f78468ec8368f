/*
 * Two-page face topic pager. Each page is a list fragment with a FaceTopicHeaderView built from a
 * LayoutInflater that is handed in at creation.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.customview.FaceTopicHeaderView;
import com.nd.cosplay.ui.social.search.BaseSearchViewPagerFragment;

@SuppressLint("ValidFragment")
public class FaceTopicManagerFragment extends BaseSearchViewPagerFragment {
	
	private LayoutInflater inflater;
	
	/**
	 * The no-argument constructor leaves the inflater null until setInflater is called.
	 */
	public FaceTopicManagerFragment() {
		super();
	}

	FaceTopicManagerFragment(LayoutInflater inflater) {
		this.setInflater(inflater);
	}

	public static FaceTopicManagerFragment newInstance(LayoutInflater inflater) {  
		FaceTopicManagerFragment fragment = new FaceTopicManagerFragment(inflater);
        return fragment;
    } 
	
	/**
	 * Returns the inflater stored at creation, which is used when building each page's header.
	 */
	public LayoutInflater applyPendingAction() {
    	return inflater;
    }

	@Override
	public void createPages() {
        addPageTitle(getString(R.string.face_topic_personal));
        addPageTitle(getString(R.string.face_topic_collection));
	}

	@Override
	public Fragment createPageFragment(int position) {
		// Position 1 maps to mode 1 and every other position to mode 2, so the first page
		// (personal) gets mode 2 and the second page (collection) gets mode 1.
		int mode = position == 1 ? 1 : 2;
		FaceTopicHeaderView view = new FaceTopicHeaderView(getContext(), mode, applyPendingAction());
        return new FaceTopicManagerListFragment(view, mode);
    }

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	protected void createView(LayoutInflater inflater, ViewGroup container) {
		super.createView(inflater, container);
	}

	
}
