/*
 * Edits a nickname, a description or both. The caller passes NICKNAME, DESC and TITLE extras, and
 * only the fields whose extra is present are shown and checked. Each visible field's tag holds a
 * Boolean validity flag kept current by its TextWatcher. When finish is clicked, each visible
 * field must be non-blank and valid. Its text is then written back into the incoming intent's
 * extras and returned with RESULT_OK.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class EditUserInfoActivity extends Activity implements View.OnClickListener {

    EditText nicknameInput;
    EditText descInput;
    private ImageButton backButton;
    private Button saveButton;
    private TextView titleView;

    private String nickname;
    private String desc;
    private String title;


    private TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the flag is stored here. Unlike the description watcher, no error is shown on
            // the field, so an invalid nickname is reported only by the toast in onClick.
            nicknameInput.setTag(SocialUiUtils.isValidNickName(s.toString()));
        }
    };
    private TextWatcher descWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the Boolean tag and the field's error message in step with
            // SocialUiUtils.isValidDescription on every edit.
            boolean valid = SocialUiUtils.isValidDescription(s.toString());
            descInput.setTag(valid);
            if(!valid){
                descInput.setError(getString(R.string.error_user_description));
            }
            else{
                descInput.setError(null);
            }
        }
    };

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back){
            finish();
        }
        else if(view.getId() == R.id.finish){
            // A null nickname means the field is hidden and skipped. Blank text, including spaces
            // only, is reported before the validity flag is checked.
            if(nickname != null ) {
                if (nicknameInput.getText().toString().trim().equals("")) {
                    ToastUtils.showToastRes(this,R.string.error_nickname_empty);
                    return;
                } else if (!((Boolean) nicknameInput.getTag())) {
                    ToastUtils.showToastRes(this,R.string.error_nickname);
                    return;
                }
            }
            // The description follows the same order: blank first, then the flag. An invalid
            // description also gets its error shown on the field, not only in the toast.
            if(desc != null) {
                if (descInput.getText().toString().trim().equals("")) {
                    ToastUtils.showToastRes(this, R.string.error_description_empty);
                    return;
                } else if (!((Boolean) descInput.getTag())) {
                    descInput.setError(getString(R.string.error_user_description));
                    ToastUtils.showToastRes(this, R.string.error_user_description);
                    descInput.setTag(false);
                    return;
                }
            }
            // Reuses the extras received at launch, so TITLE and any other incoming extras go back
            // unchanged alongside the edited values. Example: launched with NICKNAME "Ann" and
            // TITLE only, the result carries the edited NICKNAME and the original TITLE, and no
            // DESC.
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if(nickname != null){
                bundle.putString("NICKNAME", nicknameInput.getText().toString());
            }
            if(desc != null){
                bundle.putString("DESC", descInput.getText().toString());
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info_activity);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        View mCustomView = getLayoutInflater().inflate(R.layout.common_title_bar, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(mCustomView, lp);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.back);
        titleView = (TextView) getActionBar().getCustomView().findViewById(R.id.title);
        backButton.setOnClickListener(this);
        nicknameInput = (EditText) findViewById(R.id.nickname);
        descInput = (EditText) findViewById(R.id.desc);

        // Flags start false before the watchers are attached. The setText calls below then run the
        // watchers, so a prefilled value gets its real validity without any edit.
        nicknameInput.setTag(false);
        descInput.setTag(false);

        nicknameInput.addTextChangedListener(nicknameWatcher);
        descInput.addTextChangedListener(descWatcher);


        saveButton = (Button) findViewById(R.id.finish);
        saveButton.setOnClickListener(this);



        // The launching intent must carry extras, because the bundle is used directly here and
        // again in onClick. TITLE falls back to an empty string when it is absent.
        Bundle bundle = getIntent().getExtras();
        nickname = bundle.getString("NICKNAME");
        desc = bundle.getString("DESC");
        title = bundle.getString("TITLE","");

        titleView.setText(title);

        if(nickname == null ){
            nicknameInput.setVisibility(View.GONE);
        }else{
            nicknameInput.setVisibility(View.VISIBLE);
            nicknameInput.setText(nickname);
        }

        if(desc == null ){
            descInput.setVisibility(View.GONE);
        }else{
            descInput.setVisibility(View.VISIBLE);
            descInput.setText(desc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
