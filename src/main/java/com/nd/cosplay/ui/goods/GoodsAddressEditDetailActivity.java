/*
 * Lets the user edit one address as free multi-line text and hands it back to the caller that
 * started this activity. onCreate sets the layout, has xUtils fill the annotated field, builds a
 * custom action bar, wires clicks, and pre-fills the field from the "address" extra with the
 * cursor at the end. Confirm only succeeds when the trimmed text is non-empty. It then returns
 * that text under the same "address" key with RESULT_OK. Back just finishes.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class GoodsAddressEditDetailActivity extends Activity implements View.OnClickListener
{
    private ImageButton backButton;
    private ImageButton confirmButton;
    private TextView titleView;

    /**
     * Filled by ViewUtils.inject in onCreate and null before that, so any code that touches it
     * must run after injection.
     */
    @ViewInject(R.id.addressInput)
    private EditText addressInput;

    /**
     * Replaces the action bar content with a custom layout and finds its buttons and title. It
     * also turns addressInput into a wrapping multi-line field.
     */
    private void initActionBar()
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);		    		
		View view = getLayoutInflater().inflate(R.layout.goods_address_edit_actionbar, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);						
		getActionBar().setCustomView(view, lp);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);

        backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.backBtn);
        confirmButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.confirmBtn);
        titleView = (TextView)getActionBar().getCustomView().findViewById(R.id.actionbarTitle);
        titleView.setText(R.string.goods_address_input_title);

        // The multi-line flag allows newlines. Disabling single-line mode and horizontal scrolling
        // makes long lines wrap, with text anchored at the top.
        addressInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        addressInput.setGravity(Gravity.TOP);
        addressInput.setSingleLine(false);
        addressInput.setHorizontallyScrolling(false);
	}

    private void bindListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addressInput.setOnClickListener(this);
    }

    /**
     * Returns false and shows a toast when the text is blank after trimming. For example, "   "
     * trims to "" and fails.
     */
    private boolean validateInput() {
        boolean ret = true;
        String addressStr = addressInput.getText().toString().trim();
        if (addressStr.isEmpty()) {
            ret = false;
            Toast.makeText(this, getString(R.string.goods_address_empty_tips), Toast.LENGTH_SHORT).show();
        }
        return ret;
    }

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.backBtn:	
			// No setResult call here, so the caller gets Android's default canceled result.
			finish();
			break;
        case R.id.confirmBtn:
            if (validateInput()) {
                Intent returnIntent = new Intent();
                // Uses the same "address" key that onCreate reads, so the caller can pass the
                // returned value straight back in on a later edit.
                returnIntent.putExtra("address", addressInput.getText().toString().trim());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
            break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_edit_address_layout);
        // Must come before initActionBar, which configures addressInput.
        ViewUtils.inject(this);
        initActionBar();
        bindListeners();

        String address = getIntent().getStringExtra("address");
        addressInput.setText(address);
        // Puts the cursor after the last character so typing appends to the existing address.
        addressInput.setSelection(addressInput.getText().length());
        addressInput.requestFocus();
        SocialUiUtils.showKeyboard(this, addressInput);
    }

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
