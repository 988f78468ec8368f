/*
 * Full-screen popup that covers the screen with a mask view shaped around a circle or a rectangle
 * and places a hint view over it. Each constructor stores its geometry and colours and then calls
 * setup, which builds a RelativeLayout container, adds the mask view for the shape and creates the
 * tip chosen by tipType. Touch tests go through isPointInside, and updatePosition can move the
 * circle. dismiss takes effect only after setActive(true).
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.FloatMath;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.CommonMaskView;
import com.nd.cosplay.ui.common.OuterCircleMaskView;
import com.nd.cosplay.ui.common.RectangleMaskView;
import com.nd.cosplay.ui.common.ShapeType;

public class WizardMaskPopup extends PopupWindow {
	private static final String TAG = WizardMaskPopup.class.getSimpleName();

	private ViewGroup container;
	/**
	 * The hint view; it stays null when tipType matches none of the cases in createTip.
	 */
	private BaseTipView tip;

	private PointF center;
	private Rect rect;
	private float radius;
	/**
	 * Gates dismiss; it is false until setActive(true) is called.
	 */
	private boolean active;
	private CommonMaskView maskView;
	private ShapeType maskShape = ShapeType.Circle;
	private View anchorView;
	private int tipType;
	// Color.WHITE (-1) marks a colour that was not set
	private int outColor = Color.WHITE;
	private int innerColor = Color.WHITE;
	private boolean drawDivideLine = true;

	private Context context;

	/**
	 * Circle mask with only an outer colour; innerColor stays at its unset default.
	 */
	public WizardMaskPopup(Context context,int tipType, PointF center, float radius,int outColor) {
		super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.context = context;
		this.tipType = tipType;
		this.center = center;
		this.radius = radius;
		this.outColor = outColor;
		this.setup();
	}
	
	public WizardMaskPopup(Context context,int tipType, PointF center, float radius,int outColor,int innerColor,boolean drawDivideLine) {
		super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.context = context;
		this.tipType = tipType;
		this.center = center;
		this.radius = radius;
		this.outColor = outColor;
		this.innerColor = innerColor;
		this.drawDivideLine = drawDivideLine;
		this.setup();
	}

	/**
	 * Rectangle mask; center stays null, so isPointInside tests only the rectangle.
	 */
	public WizardMaskPopup(Context context, int tipType, ShapeType maskType, Rect rect,View anchor) {
		super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.context = context;
		this.tipType = tipType;
		this.maskShape = maskType;
		this.rect = rect;
		this.anchorView = anchor;
		this.setup();
	}

	private float distance(PointF p1, PointF p2) {
		float x = p2.x - p1.x;
		float y = p2.y - p1.y;
		return FloatMath.sqrt(x * x + y * y);
	}

	private void createTip(int style) {
		// Each style is a single bit value; any other value, including a combination of bits,
		// creates no tip.
		switch (style) {
		case 1:
			tip = new PointerHintView(context, container, center, radius);
			break;
		case 2:
			tip = new TopHintView(context, container, rect, radius);
			break;			
		case 4:
			tip = new AnimatedTip(context, container, center, radius);
			break;
		case 8:
			tip = new BottomPanelView(context, container, center, radius);
			break;
		case 16:
			tip = new RightArrowTip(context, container, center, radius);
			break;	
		case 32:
			tip = new RightArrowTipAlt(context, container, center, radius);
			break;				
		case 64:
			tip = new CenterArrowTip(context, container, center, radius);
			break;
		case 128:
			tip = new BelowPointView(context, container, center, radius);
			break;
		case 256:
			tip = new ScreenEdgeTipAlt(context, container, center, radius);
			break;			
		case 512:
			tip = new ScreenEdgeTip(context, container, center, radius);
			break;
		case 1024:
			tip = new BottomLeftTip(context, container, rect, radius);
			break;	
		case 2048:
			tip = new BottomCenterTip(context, container, rect, radius);
			break;
		case 4096:
			tip = new BelowViewTip(context, container, rect, radius,anchorView);
			break;				
		}
	}

	private void showRectMask(Rect rect){
		if (rect != null) {
			maskView = new RectangleMaskView(context);
			// An unset outer colour falls back to the mask_background resource and an unset inner
			// colour to transparent; the rectangle constructor sets neither, so it gets exactly
			// these.
			if (outColor != Color.WHITE) {
				maskView.setOutColor(outColor);
			} else {
				maskView.setOutColor(context.getResources().getColor(R.color.mask_background));
			}
			if (innerColor != Color.WHITE) {
				maskView.setInnerColor(innerColor);
			} else {
				maskView.setInnerColor(Color.TRANSPARENT);
			}
			maskView.setIsNeedDrawDivideLine(drawDivideLine);			
			maskView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			((RectangleMaskView)maskView).setRect(rect);
			container.addView(maskView);
		}
	}
	
	private boolean containsPoint(PointF pt,Rect rect){
		return rect.contains((int)pt.x,(int)pt.y);
	}
	
	private void showCircleMask(PointF center, float radius){
		if (center != null) {
			maskView = new OuterCircleMaskView(context);
			if (outColor != Color.WHITE) {
				maskView.setOutColor(outColor);
			} else {
				maskView.setOutColor(context.getResources().getColor(R.color.mask_background));
			}
			if (innerColor != Color.WHITE) {
				maskView.setInnerColor(innerColor);
			} else {
				maskView.setInnerColor(Color.TRANSPARENT);
			}
			maskView.setIsNeedDrawDivideLine(drawDivideLine);
			// Equal colours, such as both left unset at white, switch off the PorterDuff mode and
			// force a transparent inner colour.
			if (outColor == innerColor ) {
				maskView.setPorterDuffMode(null);
				maskView.setInnerColor(Color.TRANSPARENT);
			}
			maskView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			((OuterCircleMaskView)maskView).setCenter(center);
			((OuterCircleMaskView)maskView).setRadius(radius);
			container.addView(maskView);
		}		
	}

	public void setup() {
		// The container is created and set as content first, because the mask is added to it and
		// every tip is built with it.
		container = new RelativeLayout(context);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setContentView(container);
		if (this.maskShape == ShapeType.Rectangle) {
			showRectMask(rect);
		} else {
			showCircleMask(center, radius);
		}
		createTip(this.tipType);
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * center and radius are stored even when the mask does not move, so isPointInside already uses
	 * the new values.
	 */
	public void updatePosition(PointF center, float radius) {
		this.center = center;
		this.radius = radius;
		if (tip != null) {
			Log.d(TAG, "refreshViews");
			// For a rectangle the stored rect is set again; for a circle, the mask and tip move
			// only when tip.hitTest accepts the new center and radius.
			if (this.maskShape == ShapeType.Rectangle) {
				((RectangleMaskView)maskView).setRect(rect);	
			}else if(tip.hitTest(center, radius)){
				((OuterCircleMaskView)maskView).setCenter(center);
				((OuterCircleMaskView)maskView).setRadius(radius);			
				tip.requestLayout();
				maskView.invalidate();;
			}
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * The circle is tested first and includes its edge: with center (100,100) and radius 50, the
	 * point (130,140) is exactly 50 away and counts as inside. Otherwise a rectangle, if set,
	 * decides.
	 */
	public boolean isPointInside(int x, int y) {
		if (center != null) {
			PointF pt = new PointF(x, y);
			float d = distance(pt, center);
			if (d <= radius) {
				return true;
			}
		}
		if (rect != null) {
			PointF pt = new PointF(x, y);
			return containsPoint(pt, rect);
		}		
		return false;
	}

	@Override
	public void dismiss() {
		// While inactive, dismiss does nothing and the popup stays shown; when active, the mask is
		// recycled and the tip's animations stopped before closing.
		if (active) {
			maskView.recycle();
			tip.stopAnimations();
			super.dismiss();
		}
	}
}
