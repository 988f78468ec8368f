/*
 * Text view for editable labels. The two-argument constructor sets white 20 sp text, transform
 * mode 3 and its own ViewRotationHelper, and the other constructors leave these unset. Drag and
 * scale touches pass through one TextTransformHandler after its mode is set to 1 or 2. Every draw
 * pass schedules an update on the linked helper, if there is one. Layout can be pinned to bounds
 * given by setLayoutBounds. Font style bits and a typeface file path are stored and applied to the
 * text paint.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.cosplay.R;

public class CustomTextView extends TextView {
	private static final String TAG = CustomTextView.class.getSimpleName();
	int left;
	int right;
	int top;
	int bottom;
	PointF displaySize = new PointF(0.0f, 0.0f);
	/**
	 * Created during field initialization, before any constructor body, so every constructor has a
	 * handler.
	 */
	private TextTransformHandler gestureHelper = new TextTransformHandler(this, this, 1.5f);
	

	/**
	 * Kept to read the shadow colors from resources in setFontStyle.
	 */
	private Context context;
	private ViewRotationHelper decoratePositionLink;

	/**
	 * Last value passed to setFontStyle; stays 0 until then.
	 */
	private int fontStyle = 0;
	private String typefaceFileName;
	
	private View floatControlView;

	public CustomTextView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setTextColor(Color.WHITE);
		this.setTextSize(20);
		gestureHelper.setTransformMode(3);

		// Only this constructor creates a helper; views built otherwise need
		// setDecoratePositionLink before onDraw updates anything.
		decoratePositionLink = new ViewRotationHelper(this);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	

	public void setDisplaySize(float width, float height) {
		displaySize.x = width;
		displaySize.y = height;
	}

	public void setGestureParams(int offset, int pivot) {
		gestureHelper.applyPosition(offset, pivot);
	}

	public void setLayoutBounds(int l, int t, int r, int b) {
		// Any nonzero value pins layout to these bounds; setting all four to zero returns to the
		// parent's values.
		this.left = l;
		this.top = t;
		this.right = r;
		this.bottom = b;
	}
	
	/**
	 * 拖拽
	 */
	public boolean handleDragTouch(MotionEvent event) {
		// The mode is reset on every event, so drag and scale can alternate on the same handler.
		gestureHelper.setTransformMode(1);
		return gestureHelper.onTouch(event);
	}

	/**
	 * 伸缩
	 */
	public boolean handleScaleTouch(MotionEvent event) {
		gestureHelper.setTransformMode(2);
		return gestureHelper.onTouch(event);
	}

	public View getAidView() {
		return gestureHelper.attachedView;
	}

	public ViewRotationHelper getDecoratePositionLink() {
		return decoratePositionLink;
	}

	public PointF getDisplaySize() {
		return displaySize;
	}

	public View getFloatControlView() {
		return floatControlView;
	}
	
	public int getFontStyle() {
		return fontStyle;
	}

	public String getTypefaceFileName() {
		return typefaceFileName;
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		// With bounds 10, 20, 110, 120 stored, the view keeps that place whatever the parent
		// passes.
		if (left == 0 && right == 0 && top == 0 && bottom == 0) {
			super.layout(l, t, r, b);
		} else {
			super.layout(left, top, right, bottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (decoratePositionLink != null) {
			// Runs after the text is drawn, so every redraw reschedules the linked helper.
			decoratePositionLink.scheduleUpdate();
		}

		Log.d(TAG, "onDraw");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAidView(View aidView) {
		gestureHelper.attachedView = aidView;
	}

	public void setDecoratePositionLink(ViewRotationHelper decoratePositionLink) {
		this.decoratePositionLink = decoratePositionLink;
	}
	
	public void setFloatControlView(View floatControlView) {
		this.floatControlView = floatControlView;
	}

	/**
	 * 设置标签的显示类型
	 * 位标志：1 粗体，2 斜体，4 下划线，8 删除线，16 阴影
	 * @param fontStyle
	 */
	public void setFontStyle(int fontStyle) {
	    this.fontStyle = fontStyle;
		// Bit example: 5 is 1|4, giving bold and underline with no skew; 3 gives bold with skewX
		// -0.5 as fake italic.
		boolean bold = ((fontStyle & 1) == 1);
		float skewX = ((fontStyle & 2) == 2) ? -0.5f : 0.0f;
		this.getPaint().setFakeBoldText(bold);
		// These paint settings are applied on every call, whatever the bits.
		this.getPaint().setAntiAlias(true); 
		this.getPaint().setDither(true); 
		this.getPaint().setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
		this.getPaint().setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
		this.getPaint().setFilterBitmap(true); 
		this.getPaint().setTextSkewX(skewX);
        this.getPaint().setUnderlineText((fontStyle & 4) == 4);
        this.getPaint().setStrikeThruText((fontStyle & 8) == 8);

        // A shadow layer with radius 1 and offset (3,2) is always set; bit 16 only picks which
        // resource color it uses.
        if ((fontStyle & 16) == 16) {    //add shadow
               this.getPaint().setShadowLayer(1f, 3f, 2f, context.getResources().getColor(R.color.text_shadow_color));	
        } else {
        	       this.getPaint().setShadowLayer(1f,3f,2f, context.getResources().getColor(R.color.text_no_shadow_color));
    		}
	}

	public void setMaxScale(float maxScale) {
		gestureHelper.setMaxScale(maxScale);
	}

	public void setMinScale(float minScale) {
		gestureHelper.setMinScale(minScale);
	}
	
	public void setStyle(int style) {
		// Sets the handler mode directly; it holds until the next drag or scale call sets 1 or 2.
		gestureHelper.setTransformMode(style);
	}
	
	/**
	 * 设置新的字体
	 * @param typefaceFileName  ttf或otf文件
	 */
	public void setTypefaceFileName(String typefaceFileName) {
		this.typefaceFileName = typefaceFileName;
		// A null or empty path keeps the current typeface, though the field still stores the
		// value.
		if (typefaceFileName != null && typefaceFileName.length() > 0) {
			this.setTypeface(Typeface.createFromFile(typefaceFileName));
		}
	}
}
