/*
 * Detail screen for one goods item. start() packs the item and optional region id, DIY data and
 * hide-button choice into extras, then plays a zoom-in transition; finish plays the matching
 * zoom-out. Through BaseActivity hooks, initViews reads the extras and builds a two-tab pager
 * (pictures, then parameters) and a custom action bar. initListeners then attaches listener
 * objects that each hold this activity to the close button, the bottom buttons and the contact and
 * cart areas. Results for request codes 10003 and 10005 open the cart or fetch contact info.
 * Analytics calls follow the pause/resume lifecycle.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.goods.adapter.GoodsConcreteGoodsPagerAdapter;
import com.nd.cosplay.ui.goods.cart.GoodsCartActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GoodsConcreteDetailedActivity extends BaseActivity {
	private static final String TAG = GoodsConcreteDetailedActivity.class.getSimpleName();
	
	private ActionBar actionBar;
	private ImageButton backButton;
	
    private ViewPager viewPager;
    
    private GoodsConcreteGoodsPagerAdapter pagerAdapter;
    
    private List<Fragment> fragments;
    
    private List<String> titles;
    
    private int currentPage;
	
	private Button bottomLeftButton;
	
	private Button bottomRightButton;
	
	private View contactLayout;
	
	private View cartLayout;

	GoodsConcreteInfo goodsInfo;
	
	/**
	 * -1 means no region. start only stores values above -1, so otherwise this default survives
	 * initViews.
	 */
	private long regionId = -1;
	
	String diyData = null;
	
	/**
	 * Stays NONE unless start received a non-null value.
	 */
	GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;
	
	/**
	 * Only real values go into the bundle: a regionId of -1 or below, null diyData and null
	 * buttonToHide are omitted, and initViews then keeps the field defaults. The zoom transition
	 * is applied only when the context is an Activity.
	 */
	public static void start(Context context, GoodsConcreteInfo goods, long regionId, String diyData, GoodsTypeSource buttonToHide) {
    	Intent intent = new Intent(context, GoodsConcreteDetailedActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("GoodsInfo", goods);
		if (regionId > -1)
			bundle.putLong("RegionId", regionId);
		if (diyData != null)
			bundle.putString("DIYData", diyData);
		if (buttonToHide != null)
			bundle.putSerializable("ButtonToHide", buttonToHide);
    	intent.putExtras(bundle);
    	context.startActivity(intent);
    	if (context instanceof Activity) {
    		((Activity)context).overridePendingTransition(R.anim.zoom_enter, R.anim.no_anim);
    	}
    }
	
	private void initCustomActionBar() {
		final View view = getLayoutInflater().inflate(R.layout.goods_concrete_detailed_actionbar_layout, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);						
		actionBar.setCustomView(view, lp);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		
		// The title view is looked up by the platform id android.R.id.title inside the custom
		// layout.
		TextView textView = (TextView)view.findViewById(android.R.id.title);
		textView.setText(R.string.goods_goods_actionbar_title);
		
		
	}
	
    private void initViewPager() {
    	viewPager = (ViewPager)findViewById(R.id.pager);
    	
    	Bundle bundle = new Bundle();
    	// Both fragments receive this same Bundle instance holding goodsInfo.
    	bundle.putSerializable("GoodsInfo", goodsInfo);
    	
    	Fragment picDetailedFragment = new GoodsConcretePicDetailedFragment();
    	
    	Fragment paramDetailedFragment = new GoodsConcreteParamDetailedFragment();
    	
    	picDetailedFragment.setArguments(bundle);
    	
    	paramDetailedFragment.setArguments(bundle);

		fragments = new ArrayList<Fragment>();
		fragments.add(picDetailedFragment);
		fragments.add(paramDetailedFragment);

		titles = new ArrayList<String>();
		titles.add(getString(R.string.commodity_pic_detail));
		titles.add(getString(R.string.commodity_param_detail));
		
		
		pagerAdapter = new GoodsConcreteGoodsPagerAdapter(getSupportFragmentManager(), fragments, titles);
	    currentPage = 0;
		// ViewPager treats limits below 1 as 1, so the neighbouring tab is still kept in memory.
		viewPager.setOffscreenPageLimit(0);
	    viewPager.setAdapter(pagerAdapter);
	    viewPager.setOnPageChangeListener(pageChangeListener);
	    // Opens on page 0, the pictures tab, without animation. The indicator below is set to the
	    // same page.
	    viewPager.setCurrentItem(currentPage, false);
	    
	    TabPageIndicator indicator  = (TabPageIndicator) findViewById(R.id.indicator);
	    indicator.setViewPager(viewPager);
	    indicator.setCurrentItem(currentPage);
    }
    
    /**
     * A field initializer, so it exists before initViewPager attaches it.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new GoodsConcreteDetailedPageListener(this);
	
	public void setupActionBar() {
		if(actionBar!=null) {
			initCustomActionBar();
        }
	}
	
	protected void bindBackButton() {
		// The custom view exists only after initCustomActionBar, so this must run after initViews.
		// The null check covers a layout without closeBtn.
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.closeBtn);
        if (backButton != null) {
        	backButton.setOnClickListener(new GoodsConcreteDetailedCloseListener(this));
        }
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.goods_goods_detailed_layout);
	}

	@Override
	protected void initViews() {
		Bundle bundle = getIntent().getExtras();
    	// start always writes GoodsInfo; the three optional keys are read only when present.
    	goodsInfo = (GoodsConcreteInfo) bundle.getSerializable("GoodsInfo");
		if (bundle.containsKey("RegionId"))
			regionId = bundle.getLong("RegionId");
		if (bundle.containsKey("DIYData"))
			diyData = bundle.getString("DIYData");
		if (bundle.containsKey("ButtonToHide"))
			buttonToHide = (GoodsTypeSource) bundle.getSerializable("ButtonToHide");
		initViewPager();
		bottomLeftButton =  (Button)findViewById(R.id.leftBtn);
        bottomRightButton = (Button)findViewById(R.id.rightBtn);
		contactLayout = findViewById(R.id.contact_layout);
		cartLayout = findViewById(R.id.cart_layout);
        // actionBar is assigned only here, so setupActionBar's null check depends on this line
        // running first.
        actionBar = getActionBar();
        if (actionBar != null) {
            setupActionBar();
            actionBar.show();
        }
	}

	@Override
	protected void initListeners() {
		bindBackButton();
		
		// Both bottom buttons share one listener instance.
		bottomLeftButton.setOnClickListener(bottomButtonListener);
		bottomRightButton.setOnClickListener(bottomButtonListener);
		// Each layout gets its own listener object created with this activity.
		contactLayout.setOnClickListener(contactListener);
		cartLayout.setOnClickListener(cartListener);
	}

	@Override
	protected void initData() {

	}
	
	View.OnClickListener bottomButtonListener = new GoodsConcreteDetailedPurchaseListener(this);
	
	View.OnClickListener contactListener = new GoodsConcreteDetailedCartListener(this);
	
	View.OnClickListener cartListener = new GoodsConcreteDetailedServiceListener(this);
	
	@Override
	public void finish() {
		super.finish();
        // Called after super.finish so the zoom-out replaces the default exit animation, mirroring
        // zoom_enter in start.
        overridePendingTransition(R.anim.no_anim, R.anim.scalebig_out);
	}
	
	@Override
	protected void onReady() {
		
	}
    
    public void requestContactInfo() {
    	// The response goes to a listener object that holds this activity.
    	ApiClient.getInstance().getClientParameters(new GoodsConcreteDetailedQqResponseListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// An OK result for 10003 logs an event and opens the cart. An OK result for 10005 logs an
    	// event and requests contact info. Other codes and non-OK results do nothing beyond super.
    	if (requestCode == 10003) {
    		if (resultCode == RESULT_OK) {
    			EventLogger.logEvent(this, "购物车", "", 0);
    			GoodsCartActivity.start(this);
    		}
    	} else if (10005 == requestCode) {
    		if (resultCode == RESULT_OK) {
    			EventLogger.logEvent(this, "联系客服", "", 0);
    			requestContactInfo();
    		}
    	}
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each analytics call follows the matching super lifecycle call, keeping pause and resume
		// paired.
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}
}
