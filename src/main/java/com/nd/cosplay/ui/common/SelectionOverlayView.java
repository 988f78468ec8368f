/*
 * Translucent SurfaceView ordered above the window that shows an overlay for a touch point over a
 * background view. updateSelection turns the point into a square rectangle inside the background's
 * image area, which is its rect minus the margins, and passes it to drawOverlay. drawOverlay
 * clears the surface, lets the DrawListener paint, and adds a stroked frame when shape is 1.
 * toggleAlignment moves the view between the parent's left and right edges when touched.
 * setBgViewRect must be called before updateSelection draws anything.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public class SelectionOverlayView extends SurfaceView implements  
        SurfaceHolder.Callback { 
	
    /**
     * Background bounds, in the same coordinates as the points given to updateSelection; while
     * null, updateSelection does nothing.
     */
    private Rect bgViewRect = null;
    private SurfaceHolder holder;  
    private DrawListener drawListener = null;
    /**
     * 1 draws a stroked frame around the overlay; other values draw none.
     */
    private int shape = 1;
	/**
	 * Inset removed from each side of bgViewRect to get the image area.
	 */
	private int bgMarginX;
	private int bgMarginY;

    @Override  
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {          
    } 

    @Override  
    public void surfaceCreated(SurfaceHolder holder) {           
    }  

    @Override  
    public void surfaceDestroyed(SurfaceHolder holder) {  
        // Detaches the callback added in the constructor.
        this.holder.removeCallback(this);
    }  

    public SelectionOverlayView(Context context) {  
        super(context); 
        setFocusable(false);  
        holder = getHolder();  
        holder.addCallback(this);       
        // Places the surface above the window; the translucent format lets cleared pixels show
        // what lies beneath.
        setZOrderOnTop(true);  
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }  
    
    public void clearOverlay() {
    }
    
    /**
     * Switches the view between the parent's right and left edges when the point lies within its
     * visible rect extended downward by a third of its height; a 300px-tall view at top 0 reacts
     * up to y 400. The layout params must be RelativeLayout ones.
     */
    public void toggleAlignment(int x, int y) {
    	Rect rect = new Rect();
    	getGlobalVisibleRect(rect);
    	rect.bottom = rect.bottom + rect.height()/3;
    	if (rect.contains(x, y)) {
	    	RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
	    	// A nonzero rule value means ALIGN_PARENT_RIGHT is set; passing 0 to addRule removes
	    	// that rule.
	    	int alignRight = lp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT];
	    	if (alignRight != 0) {
	    		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
	    		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    	} else {
	    		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
	    	}
	    	requestLayout();
    	} 
    }

	/**
	 * Returns true only when a canvas was locked and either no listener is set or the listener
	 * returned true; on false the cleared surface is still posted, so the overlay shows empty.
	 */
	public boolean drawOverlay(int x, int y, Rect dstRect) {
    	boolean drawn = false;
    	// lockCanvas returns null while the surface is not available, and then nothing is drawn.
    	Canvas canvas = holder.lockCanvas();    	  
    	if (canvas != null) {
	        // CLEAR mode resets the previous frame to fully transparent pixels before new content
	        // is painted.
	        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);  
	        if (drawListener == null || drawListener.onOverlayDraw(this, canvas, dstRect)) {
		        // draw a frame around the overlay
		        if (shape == 1) {
		        	Paint paint = new Paint();
		    		paint.setAntiAlias(true);
		    		paint.setDither(true);
		    		paint.setFilterBitmap(true);
		    		paint.setStrokeWidth(10f);
		    		paint.setColor( Color.argb(200, 227, 146, 255 ));
		    		paint.setStyle( Paint.Style.STROKE );
		        	// The frame follows the whole surface, not dstRect; a 10px stroke is centered
		        	// on the edge, so about 5px of it shows.
		        	Rect contentRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		            canvas.drawRect(contentRect, paint);
		        }
		        
		        holder.unlockCanvasAndPost(canvas);
		        drawn = true;
	        } else {
		        holder.unlockCanvasAndPost(canvas);
		        drawn = false;
	        }
    	}
        return drawn;
    }
	
	/**
	 * Ignores points outside the image area. Otherwise it builds a square of side 2s around the
	 * point in image-local coordinates, with s a quarter of this view's width, and shifts the
	 * square to stay inside the image.
	 */
	public void updateSelection(int x, int y) {		
		if (bgViewRect != null) {
    		int imageMarginX = this.bgMarginX;
    		int imageMarginY = this.bgMarginY;
    		Rect imageBound = new Rect(bgViewRect.left + imageMarginX, bgViewRect.top + imageMarginY, 
    				bgViewRect.right - imageMarginX, bgViewRect.bottom - imageMarginY);
    		if (imageBound.contains(x, y)) {
    			// A 400px-wide view gives s = (int)(0.5*400/2) = 100, so the square is 200 by 200.
    			final int FixedSize = (int)(0.5f * getWidth()/2);
			    int s = FixedSize;
			    int x1 = Math.max(0, x - (bgViewRect.left + imageMarginX) - s);
			    int x2 = Math.min((x - (bgViewRect.left + imageMarginX) + s), imageBound.width());
			    int y1 = Math.max(0, y - (bgViewRect.top + imageMarginY) - s);
			    int y2 = Math.min((y - (bgViewRect.top + imageMarginY) + s), imageBound.height());
			    // Clamping shortened a side, so the square is pushed away from the clamped edge.
			    // With an image 1000 wide and s 100, local x 50 gives x1 0 and x2 150, so x2
			    // becomes 200; local x 950 gives x1 850 and x2 1000, so x1 becomes 800.
			    if (x2 - x1 < (s * 2)) {
			    	if (x1 == 0)
			    		x2 = x1 + (s * 2);
			    	else 
			    		x1 = x2 - (s * 2);
			    }
			    // Same correction on the vertical axis.
			    if (y2 - y1 < (s * 2)) {
			    	if (y1 == 0) 
			    		y2 = y1 + (s * 2);
			    	else 
			    		y1 = y2 - (s * 2);
			    }
			    // overlay selection excluding margin area
			    // offset to surface view, not background 
				drawOverlay(x - imageBound.left, y - imageBound.top, 
						new Rect(x1, y1, x2, y2));
    		} 
    	}
	} 
	
    public int getBgMarginX() {
		return bgMarginX;
	}

	public int getBgMarginY() {
		return bgMarginY;
	}

	public Rect getBgViewRect() {
		return bgViewRect;
	}

	public int getShape() {
		return shape;
	}

	public void setBgMarginX(int bgMarginX) {
		this.bgMarginX = bgMarginX;
	}

	public void setBgMarginY(int bgMarginY) {
		this.bgMarginY = bgMarginY;
	}

	/**
	 * Keeps the caller's Rect reference, so later changes to it are seen by updateSelection.
	 */
	public void setBgViewRect(Rect bgViewRect) {
		this.bgViewRect = bgViewRect;
	}

	public void setDrawListener(DrawListener drawListener) {
		this.drawListener = drawListener;
	}

	/**
	 * Takes effect on the next drawOverlay call, which is where shape is read.
	 */
	public void setShape(int shape) {
		this.shape = shape;
		invalidate();
	}
}
