/*
 * A radio button that can be dragged up or down and dismissed, and that draws a decorate bitmap
 * over its visible area while it is pressed. When sliding is enabled, onTouchEvent passes every
 * event to a GestureDetector and a VelocityTracker. A down records the start point and shows the
 * decoration. Moves go to handleMove, which translates and fades the view once the drag passes the
 * touch slop. Up or cancel hides the decoration and goes to handleRelease, which either animates
 * the view off or springs it back. A release that ends a slide never clicks, and performClick
 * first asks an optional ReadyChecker.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RadioButton;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class HighLightRadioButton extends RadioButton {
	
	final private Context context;
	
	/**
	 * Duration in milliseconds of both the dismiss and the spring-back animations; it is static,
	 * so every instance shares it.
	 */
	public static long slideDuration = 150L;
	
	private GestureDetector gestureDetector; 
	private GestureDetector.OnGestureListener gestureListener;
	
	private VelocityTracker velocityTracker;
	
	private Rect visibleRect;
	private int viewHeight;
	private float downRawY;
	/**
	 * True from a down until the next up or cancel; onDraw draws the bitmap only while this is
	 * set.
	 */
	private boolean decorateVisible = false;
	/**
	 * Set once the vertical drag exceeds touchSlop and cleared only in handleRelease; while it is
	 * set, moves bypass super and the release is turned into a cancel.
	 */
	private boolean sliding;
	private int maxFlingVelocity;
	private int minFlingVelocity;
	private int touchSlop;
	
	private Bitmap decorateImage = null;
	
    ViewActionListener radioButtonListener = null;
    
    private ReadyChecker performClickCallback = null;

    private boolean canSlide = true;
    
	public HighLightRadioButton(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public HighLightRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public HighLightRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public void setRadioButtonListener(ViewActionListener radioButtonListener) {
		this.radioButtonListener = radioButtonListener;
	}
	
	private void init() {
		visibleRect = new Rect();
		gestureListener = new HighLightGestureListener(this);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Scaling by 8 means only hard flings dismiss; if the system minimum were 50 px/s, a fling
        // would need 400 px/s.
        minFlingVelocity *= 8;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        gestureDetector = new GestureDetector(context, gestureListener);
	}
	
	private void recordDown(final MotionEvent event) {
		// The raw screen Y is used, so translating the view during the drag does not move the
		// reference point; the height sets both the fade distance and the dismiss distance.
		downRawY = event.getRawY();
		viewHeight = getHeight();
	}
	
	private void showDecorate() {
		decorateVisible = true;
	}
	
	private boolean handleMove(final MotionEvent event) {
		boolean callSuper = true;
		if (velocityTracker == null) {
			callSuper = super.onTouchEvent(event);
        } else {
        	float deltaY = event.getRawY()-downRawY;
        	float absDeltaY = Math.abs(deltaY);
        	// Once the slop is passed, sliding stays true for the rest of the gesture, even if the
        	// finger moves back.
        	if (absDeltaY > touchSlop) {
        		sliding = true;
        	} 
        	if (sliding) {
		        ViewHelper.setTranslationY(this, deltaY);
				// Alpha falls linearly with distance: a drag of half the view height gives 0.5,
				// and the result is clamped to the range 0 to 1.
				ViewHelper.setAlpha(this, 
						Math.max(0F, Math.min(1F, 1F - Math.abs(deltaY) / viewHeight)));
        	} else {
        		// Below the slop, the move reaches super so the normal pressed behaviour
        		// continues.
        		callSuper = super.onTouchEvent(event);
        	}
        }
		return callSuper;
	}
	
	private void hideDecorate() {
		decorateVisible = false;
	}
	
	private void handleRelease(final MotionEvent event) {
		// A release with no slide does nothing here; super then handles it as an ordinary tap.
		if (velocityTracker != null && sliding) {
	    	float deltaY = event.getRawY()-downRawY;
	        velocityTracker.computeCurrentVelocity(1000);
	        float velocityX = Math.abs(velocityTracker.getXVelocity());
	        float velocityY = Math.abs(velocityTracker.getYVelocity());
	        boolean dismiss = false;
	        boolean dismissRight = false;
	        // Dragging more than the full view height always dismisses. Otherwise a vertical fling
	        // between minFlingVelocity and twice maxFlingVelocity, faster than the horizontal
	        // speed, dismisses. In both cases dismissRight is true for an upward motion, and the
	        // view then goes to -viewHeight.
	        if (Math.abs(deltaY ) > viewHeight) {
	            dismiss = true;
	            dismissRight = deltaY < 0;
	        } else if (minFlingVelocity <= velocityY && velocityY <= maxFlingVelocity*2
	                && velocityY > velocityX) {
	            dismiss = true;
	            dismissRight = velocityTracker.getYVelocity() < 0;
	        }
	        if (dismiss) {
	            // The view slides one full height in the chosen direction while fading out, with
	            // HighLightAnimatorListener attached to the animation.
	            ViewPropertyAnimator.animate(this)
	                    .translationY(dismissRight ? -viewHeight : viewHeight)
	                    .alpha(0)
	                    .setDuration(slideDuration)
	                    .setListener(new HighLightAnimatorListener(this));
	        } else {
	        	// Spring-back returns the view to the origin at full alpha and clears the
	        	// listener, so the dismiss listener is not attached to this animation.
	        	ViewPropertyAnimator.animate(this).translationY(0).alpha(1).setDuration(slideDuration)
	                .setListener(null);
	        }
	        if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
	        sliding = false;
		}
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getLocalVisibleRect fills visibleRect in local coordinates and returns false when no
        // part is visible; the bitmap is stretched to fill that rectangle.
        if (decorateImage != null && decorateVisible && getLocalVisibleRect(visibleRect)) {
            canvas.drawBitmap(decorateImage, null, visibleRect, null);
        }
    }
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (canSlide) {
			gestureDetector.onTouchEvent(event);
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
	        switch (event.getAction()) {
	        	case MotionEvent.ACTION_DOWN:
	            	showDecorate();
	            	recordDown(event);
	            	break;
	            case MotionEvent.ACTION_MOVE:
	            	// A move returns handleMove's result directly and skips the super call at the
	            	// end, because handleMove already called super when it was needed.
	            	return handleMove(event);
	            case MotionEvent.ACTION_UP:	            	
	            case MotionEvent.ACTION_CANCEL:	            	
	            	hideDecorate();
	            	// A release that ends a slide reaches the super class as a cancel, so it
	            	// drops the pressed state without clicking.
	            	if (sliding) {
	            		event.setAction(MotionEvent.ACTION_CANCEL);
	            	}
	            	handleRelease(event);
	            	break;
	            	default:
	            		break;
	        }
		}
		// Downs and releases reach super here; when canSlide is false, every event comes straight
		// here unchanged.
		return super.onTouchEvent(event);
	}

	@Override
    public boolean performClick() {
    	// With no callback set, the click goes ahead; otherwise isReady decides, and false makes
    	// performClick return false without clicking.
    	boolean readyToPerformClick = true;
    	if (performClickCallback != null) {
    		readyToPerformClick = performClickCallback.isReady();
    	}
    	if (readyToPerformClick) {
        	return super.performClick();
    	} else {
    		return false;
    	}
    	
    }
    
    public void setCanSlide(boolean canSlide) {
    	this.canSlide = canSlide;
    }
    
	public void setDecorateImage(int decorateResId) {
		// The bitmap is decoded once, when this is called; if decoding fails and returns null,
		// onDraw skips the decoration.
		decorateImage = BitmapFactory.decodeResource(context.getResources(), decorateResId);
	}

    public void setPerformClickCallBack(ReadyChecker performClickCallBack) {
        this.performClickCallback = performClickCallBack;
    }

}
