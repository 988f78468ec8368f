/*
 * Modal spinner dialog with a message line, shown centred and by default not closed by touches
 * outside it.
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

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, R.style.waitDialog);
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.loading_dialog);

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }

    /**
     * The dismiss flag replaces the constructor's no-outside-cancel default for this showing.
     */
    public void showWithMessage(Context context, String msg, Boolean dismiss) {
        setMessage(msg);
        setCanceledOnTouchOutside(dismiss);
        show();
    }

    /**
     * Does nothing if the layout has no dialog_message view.
     */
    public void setMessage(String msg) {
        TextView t = (TextView) findViewById(R.id.dialog_message);
        if (t != null) {
            t.setText(msg);
        }
    }

    /**
     * Starts the frame animation once the window is showing rather than at construction. It is
     * started again on every focus change, gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imgView = (ImageView) findViewById(R.id.spinnerImageView);
        // 获得动画
        AnimationDrawable spinner = (AnimationDrawable) imgView.getBackground();
        spinner.start();
    }
}
