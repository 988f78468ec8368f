/*
 * Turns the inherited address screen into a selection list. startAddressSelect launches it for
 * result with request code 10003, passing the current address id and OpenType 1. initViews swaps
 * in its own action bar with back and add buttons and hides the inherited save button. Adding an
 * address opens GoodsAddressActivity for result, and any OK result refreshes the list fragment.
 * Leaving sets RESULT_OK only when the list is empty.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;

public class GoodsAddressListActivity extends GoodsAddressActivity {
    /**
     * The context must be an Activity: it is cast for startActivityForResult, and any other type
     * throws ClassCastException. The result comes back under request code 10003.
     */
    public static void startAddressSelect(Context context, long addressId) {
        Intent intent = new Intent(context, GoodsAddressListActivity.class);
        intent.putExtra("AddressId", addressId);
        intent.putExtra("OpenType", 1);
        ((Activity)context).startActivityForResult(intent, 10003);
    }

    @Override
	protected void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);		    		
		View view = getLayoutInflater().inflate(R.layout.goods_address_list_actionbar_layout, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);						
		getActionBar().setCustomView(view, lp);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        Button addBtn = (Button)getActionBar().getCustomView().findViewById(R.id.addBtn);
        addBtn.setOnClickListener(this);
        addBtn.setText(R.string.goods_clear_address_add_btn_title);


        // saveButton is inherited, and hiding it leaves the list without a save action on this
        // screen.
        saveButton = (Button)findViewById(R.id.goods_address_save_btn);
        saveButton.setVisibility(View.GONE);

        TextView titleView = (TextView)getActionBar().getCustomView().findViewById(R.id.actionbarTitle);
        titleView.setText(R.string.goods_confirm_activity_title);
	}

	@Override
	public void goBack() {
        // With zero addresses the caller receives RESULT_OK with no data Intent. With one or more
        // it receives the default canceled result. For example, deleting every address and
        // pressing back gives RESULT_OK.
        if (addressListFragment.getTotalCount() == 0) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, whatever its request code, makes the fragment reload its list from the
		// server.
		if (resultCode == RESULT_OK) {
			addressListFragment.onRefreshStart();
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.backBtn) {
            goBack();
		} else if (view.getId() == R.id.addBtn) {
			// addressId is inherited from GoodsAddressActivity and passed on to the add screen.
			GoodsAddressActivity.startForResult(this, addressId);
		}
	}
}
