/*
 * Touch drawing view that keeps an off-screen bitmap and paints it in onDraw. brushMode picks
 * which of four painters handles strokes: 1 basic stamp brush, 2 solid pen, 3 eraser, 4 textured
 * brush. Each painter is given this view and can reach the bitmap and canvas through the getters.
 * loadBackground must run first so the bitmap and canvas exist. Touches are handled only while
 * valid is true; strokes follow the first pointer, drawn records whether anything was painted, and
 * an optional BrushTouchListener hears down, move, up and taps without movement.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

public class PaintBrushView extends View {

	private static final String LOG_TAG = PaintBrushView.class.getSimpleName();

	/** Bitmap on which to draw */
	private Bitmap drawBitmap;

	/** Canvas for drawing bitmap */
	private Canvas drawCanvas;

	/**
	 * Values other than 1 to 4 start no stroke, though down and up callbacks still reach the
	 * listener.
	 */
	private int brushMode = 1; // 用来区分是钢笔和水笔还是抹布

	/** A single unit responsible for drawing a brush stroke */
	private BrushStampPainter basicBrushUnit;

	/** A single unit responsible for erasing strokes */
	private EraserStrokePainter eraserUnit;

	private SolidStrokeBrush penBrushUnit;

	private TextureStrokeBrush shaderBrushUnit;

	/** Indicates if any brush has been used */
	private boolean drawn;

	/**
	 * Becomes true on the first move a painter accepts and is not cleared anywhere in this class.
	 */
	private boolean strokeStarted;

	/** Indicates if view is valid */
	private boolean valid;

	/** Context */
	private Context context;

	/**
	 * Optional receiver of touch callbacks; null disables them.
	 */
	private BrushTouchListener touchListener;

	public PaintBrushView(Context context) {
		super(context);
		this.touchListener = null;
		this.context = context;
		initBrushUnits();
	}

	public PaintBrushView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.touchListener = null;
		initBrushUnits();
	}

	/** Initializes the brush units used to draw and erase bitmap */
	private void initBrushUnits() {
		// All four painters are created up front, so changing brushMode needs no setup.
		basicBrushUnit = new BrushStampPainter(context, this);
		eraserUnit = new EraserStrokePainter(context, this);
		penBrushUnit = new SolidStrokeBrush(context, this);
		shaderBrushUnit = new TextureStrokeBrush(context, this);
	}

	/** Dispose */
	public void clearDrawing() {
		// Drops pending basic-brush work and hands the bitmap to ImageUtil.recycleBitmap; call
		// loadBackground before drawing again.
		if (basicBrushUnit != null) {
			basicBrushUnit.clearPending();
		}
		ImageUtil.recycleBitmap(drawBitmap);
	}

	/**
	 * Builds the drawing bitmap at width by height. It uses the scaled background image when the
	 * path names an existing file that decodes, which also marks the view as drawn; otherwise it
	 * makes a blank ARGB_8888 bitmap. A new Canvas is bound to the result on each call.
	 */
	public void loadBackground(String backgroundPath, int width, int height) {
		ImageUtil.recycleBitmap(drawBitmap);

		if (backgroundPath != null && !backgroundPath.isEmpty() && FileUtils.fileExists(backgroundPath)) {
			Bitmap bitmap = ImageUtil.decodeFileScaled(backgroundPath, true);
			if (bitmap != null && !bitmap.isRecycled()) {
				drawBitmap = ImageUtil.scaleToSize(bitmap, width, height);
				// The decoded bitmap is released only when scaling returned a different object,
				// because the same object may now be drawBitmap.
				if (bitmap != drawBitmap) {
					ImageUtil.recycleBitmap(bitmap);
				}
				drawn = true;
			}
		}
		// Fallback when no background was produced; drawBitmap is then null or already recycled.
		if (drawBitmap == null || drawBitmap.isRecycled()) {
			drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		drawCanvas = new Canvas();
		drawCanvas.setBitmap(drawBitmap);
	}

	/** Erases all drawing from containing view */
	public void eraseAll() {
		// Releases the basic brush, then sets every pixel transparent one call at a time, so a
		// 1000x1000 bitmap takes 1,000,000 setPixel calls. drawn is left as it was.
		if (basicBrushUnit != null) {
			basicBrushUnit.release();
		}

		if (drawBitmap != null) {
			int w = drawBitmap.getWidth();
			int h = drawBitmap.getHeight();
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					drawBitmap.setPixel(x, y, Color.TRANSPARENT);
				}
			}
		}
	}

	/** Query if the user drew on this view at all */
	public boolean isDrawn() {
		return drawn;
	}

	/** Gets brush information */
	public BrushParams getBrush() {
		return basicBrushUnit.getBrush();
	}

	public int getBrushMode() {
		return brushMode;
	}

	public Bitmap getDrawBitmap() {
		return drawBitmap;
	}

	public Canvas getDrawCanvas() {
		return drawCanvas;
	}

	public float getEraserSize() {
		return eraserUnit.getStrokeWidth();
	}

	/**
	 * Uses the same keys that setPenBrushAttribute reads. Mode 2 yields alpha, color and size,
	 * mode 4 only size, and any other mode an empty map.
	 */
	public Map<String, Object> getPenBrushAttribute() {
		Map<String, Object> result = new HashMap<String, Object>();
		if (brushMode == 2) {
			result.put("BrushAttributeKeyAlpha", penBrushUnit.getAlpha());
			result.put("BrushAttributeKeyColor", penBrushUnit.getColor());
			result.put("BrushAttributeKeySize", penBrushUnit.getStrokeWidth());
		} else if (brushMode == 4) {
			result.put("BrushAttributeKeySize", shaderBrushUnit.getStrokeWidth());
		}
		return result;
	}

	public TextureStrokeBrush getShaderBrushUnit() {
		return shaderBrushUnit;
	}

	/**
	 * Query if this view is valid
	 *
	 * @return Whether or not this view is valid
	 */
	public boolean getValid() {
		return valid;
	}

	/**
	 * Query if the user started brush stroke
	 *
	 * @return if stroke has started
	 */
	public boolean isStrokeStarted() {
		return strokeStarted;
	}

	/** The draw event for this view */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing appears until loadBackground has created the bitmap, which is drawn unscaled at
		// the origin.
		if (drawBitmap != null) {
			canvas.drawBitmap(drawBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When not valid, events are still consumed by returning true but have no effect.
		if (valid) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d(LOG_TAG, "onTouchEvent: ACTION_DOWN     mBrushMode:" + brushMode);
				// A new gesture resets moved and arms touchDown so later move and up events are
				// honored.
				moved = false;
				// 将touchDown置为true
				touchDown = true;
				// start the stroke
				float startX = event.getX();
				float startY = event.getY();
				if (brushMode == 1) {
					// The basic brush only records its start point here; it paints on move and has
					// no end step on up.
					basicBrushUnit.setOffset(startX, startY);
				} else if (brushMode == 3) { // eraser
					eraserUnit.startStroke(startX, startY);
					invalidate();
				} else if (brushMode == 2) { // pen
					penBrushUnit.startStroke(startX, startY);
					invalidate();
				} else if (brushMode == 4) {
					shaderBrushUnit.startStroke(startX, startY);
					invalidate();
				}
				/*
				 * Perform an action when actionDown event occurred
				 */
				if (touchListener != null) {
					touchListener.onActionDown(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				// touchDown is false when ACTION_POINTER_UP already ended the stroke for the first
				// pointer, so the stroke is not ended twice.
				if (touchDown) {
					Log.d(LOG_TAG, "onTouchEvent: ACTION_UP     mBrushMode:" + brushMode);
					if (brushMode == 3) {
						eraserUnit.endStroke();
						invalidate();
					} else if (brushMode == 2) {
						penBrushUnit.endStroke();
						invalidate();
					} else if (brushMode == 4) {
						shaderBrushUnit.endStroke();
						invalidate();
					}
					/*
					 * Perform an action when actionUp event occurred
					 */
					if (touchListener != null) {
						touchListener.onActionUp(event);
					}
				}

				// With no accepted move since the down, the gesture counts as a tap and
				// onActionCancel is called.
				if (moved) {
					Log.d("____PaintBrushView", "......onTouchEvent: is not onBrushClick");
					moved = false;
				} else {
					/*
					 * Perform an action when touch and up without moving
					 */
					if (touchListener != null) {
						touchListener.onActionCancel(event);
					}
					Log.d("____PaintBrushView", "......onTouchEvent: onBrushClick");
				}

				break;
			case MotionEvent.ACTION_MOVE:
				// Only the first pointer, read at index 0, extends the stroke, and only while
				// touchDown holds.
				if ((event.getActionIndex() == 0) && touchDown) {
					boolean isContained = false;
					Log.d(LOG_TAG, "onTouchEvent: ACTION_MOVE     mBrushMode:" + brushMode);
					float x = event.getX(0);
					float y = event.getY(0);
					if (brushMode == 1) { // basic
											// brush
						isContained = basicBrushUnit.addPosition(x, y);
						if (!drawn) {
							drawn = isContained;
						}
						strokeStarted = true;
						moved = true;
						invalidate();
						/*
						 * Perform an action when actionMove event occurred
						 */
						if (touchListener != null) {
							touchListener.onActionMove(event);
						}
					} else if (brushMode == 3) { // eraser
						// The eraser counts as moved only when continueStroke returns true, and it
						// never sets drawn.
						isContained = eraserUnit.continueStroke(x, y);
						if (isContained) {
							strokeStarted = true;
							moved = true;
							invalidate();
							/*
							 * Perform an action when actionMove even occurred
							 */
							if (touchListener != null) {
								touchListener.onActionMove(event);
							}
						}
					} else if (brushMode == 2) {
						// A true return marks the view drawn; a false one leaves moved unset, so
						// the gesture can still end as a tap.
						isContained = penBrushUnit.extendStroke(x, y);
						if (isContained) {
							drawn = true;
							strokeStarted = true;
							moved = true;
							invalidate();
							/*
							 * Perform an action when actionMove event occurred
							 */
							if (touchListener != null) {
								touchListener.onActionMove(event);
							}
						}
					} else if (brushMode == 4) {
						isContained = shaderBrushUnit.extendStroke(x, y);
						if (isContained) {
							drawn = true;
							strokeStarted = true;
							moved = true;
							invalidate();
							/*
							 * Perform an action when actionMove even occurred
							 */
							if (touchListener != null) {
								touchListener.onActionMove(event);
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				Log.d(LOG_TAG, "onTouchEvent: ACTION_POINTER_DOWN     mBrushMode:" + brushMode);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				Log.d(LOG_TAG, "onTouchEvent: ACTION_POINTER_UP     mBrushMode:" + brushMode);
				// Lifting the first pointer while others remain ends the stroke early and clears
				// touchDown, so later moves and the final up leave the stroke alone.
				if (event.getActionIndex() == 0) {
					touchDown = false;
					Log.d(LOG_TAG, "onTouchEvent: ACTION_POINTER_UP__first point up     mBrushMode:" + brushMode);
					if (brushMode == 3) {
						eraserUnit.endStroke();
						invalidate();
					} else if (brushMode == 2) {
						penBrushUnit.endStroke();
						invalidate();
					} else if (brushMode == 4) {
						shaderBrushUnit.endStroke();
						invalidate();
					}
					/*
					 * Perform an action when actionUp event occurred
					 */
					if (touchListener != null) {
						touchListener.onActionUp(event);
					}
				}
				break;
			default:
				break;
			}
			if (touchListener != null) {
			}
		}
		return true;
	}

	/**
	 * Loads the named brush into the basic painter, then copies its params to the pen when texture
	 * type is 1 or to the textured brush when it is 4; brushMode is not changed here.
	 */
	public void setBrushByIconName(String name) {
		basicBrushUnit.setBrushByName(name);

		BrushParams brush = basicBrushUnit.getBrush();
		if (brush != null) {
			if (brush.getTextureType() == 1) {
				penBrushUnit.applyBrushParams(brush);
			} else if (brush.getTextureType() == 4) {
				shaderBrushUnit.setBrushParams(brush);
			}
		}
	}

	public void setBrushMode(int mode) {
		brushMode = mode;
	}

	public void setBrushViewTouchListener(BrushTouchListener listener) {
		touchListener = listener;
	}

	public void setEraserSize(float size) {
		eraserUnit.setStrokeWidth(size);
	}

	public void setIsDrawed(boolean drawed) {
		drawn = drawed;
	}

	/**
	 * Applies only the keys the current mode uses; color and alpha must be Integer and size must
	 * be Float or the cast throws. Modes other than 2 and 4 ignore the map.
	 */
	public void setPenBrushAttribute(Map<String, Object> attributes) {
		if (brushMode == 2) {
			Object value;

			value = attributes.get("BrushAttributeKeyColor");
			if (value != null) {
				penBrushUnit.setColor((Integer) value);
			}

			value = attributes.get("BrushAttributeKeyAlpha");
			if (value != null) {
				penBrushUnit.setAlpha((Integer) value);
			}

			value = attributes.get("BrushAttributeKeySize");
			if (value != null) {
				penBrushUnit.setStrokeWidth((Float) value);
			}
		} else if (brushMode == 4) {
			Object value = attributes.get("BrushAttributeKeySize");
			if (value != null) {
				shaderBrushUnit.setStrokeWidth((Float) value);
			}
		}
	}

	/**
	 * Setter for the valid property
	 *
	 * @param valid
	 *            The value used in indicating if the view should be valid
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * True once a move was accepted since the last down; decides between tap and stroke on up.
	 */
	private boolean moved;
	
	/**
	 * True from the down until the first pointer lifts; gates move and up handling.
	 */
	private boolean touchDown = false;
}
