/*
 * Spinner dialog with a message line. The static helpers track one dialog, the one shown through
 * showMessage, and replace it on each new call.
 */
package com.nd.cosplay.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;

public class WaitDialog extends Dialog {
    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only the most recent dialog shown by showMessage is tracked. A new call dismisses the
     * previous dialog before replacing the reference.
     */
    static WaitDialog current = null;

    /**
     * Builds a centred dialog that outside touches do not cancel, but does not show it.
     */
    public static WaitDialog create(Context context) {
        WaitDialog popupDialog = new WaitDialog(context, R.style.waitDialog);
        popupDialog.setContentView(R.layout.dialog_wait);

        WindowManager.LayoutParams wmlp = popupDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        popupDialog.setCanceledOnTouchOutside(false);
        return popupDialog;
    }

    /**
     * Only the dialog shown by showMessage is tracked. If that dialog is closed some other way, it
     * stays referenced until the next call here or to showMessage.
     */
    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }

    public static void showMessage(Context context, String message) {
        dismissCurrent();
        current = WaitDialog.create(context);
        current.setMessage(message);

        current.show();
    }

    /**
     * Does nothing if the layout lacks a dialog_message view.
     */
    public void setMessage(String msg) {
        TextView t = (TextView) findViewById(R.id.dialog_message);
        if (t != null) {
            t.setText(msg);
        }
    }

    /**
     * Starts the spinner's frame animation once the window is showing. It is started again on
     * every focus change, gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imgView = (ImageView) findViewById(R.id.spinnerImageView);
        // 获得动画
        AnimationDrawable spinner = (AnimationDrawable) imgView.getBackground();
        spinner.start();
    }
}
