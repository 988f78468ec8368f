/*
 * A fixed-size modal dialog with a message line and confirm and cancel buttons, which AppUpdater
 * uses to offer plain and forced updates. The constructor inflates and sizes it, so the message
 * and both listeners can be set right after construction and before show.
 */
package com.nd.cosplay.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nd.cosplay.R;

public class TwoButtonDialog extends Dialog
{
    public TwoButtonDialog(Context context)
    {
        super(context, R.style.set_dialog);
        this.context = context;
        initViews();
    }

    private float getDensity(Context context)
    {
        return context.getResources().getDisplayMetrics().density;
    }

    protected void initViews()
    {
        // The layout is inflated without a parent. It must contain tv_dialog_message,
        // tv_dialog_confirm and tv_dialog_cancel, or the setters fail on a null view.
        View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.dialog_tobutton, null);
        setContentView(view);
        messageView = (TextView)view.findViewById(R.id.tv_dialog_message);
        confirmButton = (TextView)view.findViewById(R.id.tv_dialog_confirm);
        cancelButton = (TextView)view.findViewById(R.id.tv_dialog_cancel);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
        float density = getDensity(context);
        // The size is in density-independent units. At density 1.5, 274.6 and 146.6 become 411.9
        // and 219.9, truncated to 411 by 219 pixels.
        layoutparams.width = (int)(274.6D * (double)density);
        layoutparams.height = (int)((double)density * 146.6D);
        // 17 is Gravity.CENTER.
        layoutparams.gravity = 17;
        window.setAttributes(layoutparams);
        // Outside touches are ignored, so a choice must come from a button or the back key. The
        // back key runs neither listener.
        setCanceledOnTouchOutside(false);
    }

    public void setConfirmListener(android.view.View.OnClickListener onclicklistener)
    {
        confirmButton.setOnClickListener(onclicklistener);
    }

    /**
     * The message keeps the fixed height, so long text depends on the layout to fit.
     */
    public void setMessage(String s)
    {
        messageView.setText(s);
    }

    public void setCancelListener(android.view.View.OnClickListener onclicklistener)
    {
        cancelButton.setOnClickListener(onclicklistener);
    }

    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private Context context;
}
