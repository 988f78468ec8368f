/*
 * Pager adapter that holds the wizard page fragments in the order they were added, each built with
 * its picture path and button flags as arguments.
 */
package com.nd.cosplay.ui.wizard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nd.cosplay.R;

import java.util.ArrayList;
import java.util.List;

public class WizardAdapter extends FragmentStatePagerAdapter 
	implements com.viewpagerindicator.IconPagerAdapter {

	private List<WizardItemFragment> fragments = new ArrayList<WizardItemFragment>();

	public WizardAdapter(FragmentManager fm) {
		super(fm);
	}	

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}		
	
	/**
	 * These argument keys must match the ones WizardItemFragment.onCreate reads.
	 */
	public WizardItemFragment addPage(String picPath, Boolean isFirstRun, Boolean isShowButton){
		WizardItemFragment fragment = new WizardItemFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFirstRun", isFirstRun);
		bundle.putBoolean("isShowButton", isShowButton);
		bundle.putString("picPath", picPath);
		fragment.setArguments(bundle);
		fragments.add(fragment);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the pager
		// rebuilds all pages after new ones are added.
		return POSITION_NONE;
	}

	@Override
    public int getIconResId(int position) {
        return R.drawable.indicator_wizard;
    }
}
