/*
 * Shows the intro wizard as a swipeable pager with one page per file in the wizards assets folder,
 * linked to an icon page indicator.
 */
package com.nd.cosplay.ui.wizard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.nd.cosplay.R;
import com.viewpagerindicator.IconPageIndicator;

import java.io.IOException;

public class WizardActivity extends FragmentActivity {

	private ViewPager viewPager;
	private IconPageIndicator indicator;
	private WizardAdapter adapter;
	private String[] pictures;
	
	private boolean isFirstRun = true;	
	
	private void initViews(){
		viewPager = (ViewPager)findViewById(R.id.wizard_pager);
		indicator = (IconPageIndicator)findViewById(R.id.wizard_indicator);
		adapter = new WizardAdapter(getSupportFragmentManager());
		viewPager.setId(1);
		viewPager.setAdapter(adapter);		
	}	
	
	private void loadWizardPages(){	
		try {
			pictures = getAssets().list("wizards");
			// For example, three pictures on the first run give pages 0 and 1 without buttons and
			// page 2 with them; on a later run all three show buttons.
			for(int i=0; i<pictures.length; i++){
				// on the first run only the last page shows the buttons
				boolean showButton;
				if (i == pictures.length - 1 || !isFirstRun) {
					showButton = true;
				} else {
					showButton = false;
				}
				adapter.addPage(pictures[i], isFirstRun, showButton);
			}
			adapter.notifyDataSetChanged();
			indicator.setViewPager(viewPager);
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		// With no extras isFirstRun stays true, but extras that lack IsFirstRun give false.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null ){
			isFirstRun = bundle.getBoolean("IsFirstRun");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wizard_activity);
		initViews();		
		loadWizardPages();				
	}

}
