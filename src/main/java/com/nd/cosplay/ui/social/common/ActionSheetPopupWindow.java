/*
 * Shows a full-screen popup anchored to the bottom of parent, built from an action-sheet layout
 * with two buttons and a caption, and passes a tap on either button to an OnActionClickListener
 * before closing. The constructor both builds and shows the popup, so a listener set afterwards
 * with setListener is still used, because it is read only at click time. A click with no listener
 * still closes the popup.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.cosplay.R;

/**
 * 仿照iphone的actionsheet的popuwindow
 */
public class ActionSheetPopupWindow extends PopupWindow implements android.view.View.OnClickListener {

    private OnActionClickListener listener;

    /**
     * mode is a string resource id; it reaches TextView.setText(int) as the caption text.
     */
    public ActionSheetPopupWindow(Context context, View parent, int mode) {
        View mainView = View.inflate(context, R.layout.dialog_actionsheet_no_title, null);
        Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.actionsheet_enter);
        mainView.startAnimation(enterAnimation);
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // PopupWindow needs a non-null background, together with focusable and outside-touchable,
        // before touches outside it or the back key can dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mainView);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();
        Button photoBtn = (Button) mainView.findViewById(R.id.actionsheet_btn_one);
        Button cameraBtn = (Button) mainView.findViewById(R.id.actionsheet_btn_two);
        TextView modeText = (TextView) mainView.findViewById(R.id.actionsheet_tv_mode);
        modeText.setText(mode);
        photoBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
    }

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Runs after the listener call, whichever of the two buttons was tapped.
        ActionSheetPopupWindow.this.dismiss();

    }

}
