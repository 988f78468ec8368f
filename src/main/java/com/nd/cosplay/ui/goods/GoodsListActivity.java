/*
 * Hosts the peripheral mall fragment on a screen without a title bar and keeps static references
 * to the live instance and its fragment. When an instance exists, launch applies region, size
 * type, DIY and hidden-button values directly to its fragment; otherwise it sends them as extras
 * to a new activity. Either way the screen is reordered to the front. The back key, the back
 * button and touches that no view consumes bring the cosplay home forward instead of finishing
 * this screen. finishIfOpen closes the screen and clears both static references.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;

public class GoodsListActivity extends
		FragmentActivity implements View.OnClickListener {

	private LinearLayout contentLayout;
	private ImageButton  backButton;
	/**
	 * Set together with instance in onCreate and cleared together in finishIfOpen, so launch can
	 * use it whenever instance is non-null.
	 */
	private static PeripheralMallFragment peripheralFragment;
	/**
	 * Other screens read this, such as the goods detail page's bringGoodsListToFront.
	 */
	public static GoodsListActivity instance = null;

	/*
	 * 关闭外设页面
	 */
	public static void finishIfOpen() {
		if (instance != null) {
			peripheralFragment = null;
			instance.finish();
			instance = null;
		}
	}

	public static void launch(Context context, long regionId, long sizeType,
	                          String diyData, GoodsTypeSource buttonToHide) {
		final Intent intent = new Intent(context, GoodsListActivity.class);
		// REORDER_TO_FRONT brings an existing instance forward instead of creating a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		final Bundle bundle = new Bundle();
		if (regionId > -1) {
			bundle.putLong("RegionId", regionId);
		}
		if (sizeType != -1) {
			bundle.putLong("SizeType", sizeType);
		}
		if (diyData != null) {
			bundle.putString("DIYData", diyData);
		}
		if (buttonToHide != null) {
			bundle.putSerializable("ButtonToHide", buttonToHide);
		}
		// A reordered instance is not created again, so extras would never reach onCreate; the
		// values go straight to its fragment instead.
		if (instance != null) {
			peripheralFragment.applyArguments(bundle);
		}
		else {
			intent.putExtras(bundle);
		}

		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because requesting a window feature after the content
		// is set throws an exception.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_list_layout);

		contentLayout = (LinearLayout) findViewById(R.id.cosplay_goods_activity_content);
		backButton = (ImageButton) this.findViewById(R.id.goods_list_back_button);

		// The click listener makes the content area consume its touches, so only touches outside
		// it reach onTouchEvent.
		contentLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		instance = this;
		peripheralFragment = new PeripheralMallFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.cosplay_goods_activity_content, peripheralFragment).commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cosplay_goods_activity_content:// 外设页面主体

				break;
			case R.id.goods_list_back_button:// 返回按键
				openCosplayHome();
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Receives only touch events that no view consumed, such as those outside the content
		// layout.
		openCosplayHome();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent current after a launch that reorders this screen to the front.
		setIntent(intent);
	}

	/**
	 * 回Cosplay首页
	 */
	private void openCosplayHome() {
		Intent intent = new Intent(GoodsListActivity.this, CosplayActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never finishes this screen; it brings the cosplay home forward and leaves this
		// instance alive.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openCosplayHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
