/*
 * Button that centers its left compound drawable together with its text. Before each draw it
 * measures text width plus drawable width plus drawable padding, gives the leftover width to the
 * right padding and shifts the canvas right by half of it.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
    }
    
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // set the padding of the button before drawing
        Drawable[] drawableCompounds = this.getCompoundDrawables();
        if (drawableCompounds != null) {
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left
            // drawable.
            Drawable leftDrawable = drawableCompounds[0];
            if (leftDrawable != null) {
                float textWidth = this.getPaint().measureText(this.getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int leftDrawableWidth = leftDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + leftDrawableWidth + drawablePadding;
                // Example: width 300, text 100, drawable 40, padding 10 gives body 150, right
                // padding 150 and a shift of 75, so the block sits in the middle.
                this.setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
        }
        // begin draw
        super.onDraw(canvas);
    }
}
