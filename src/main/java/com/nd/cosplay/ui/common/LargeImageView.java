/*
 * An ImageView that shows a tall image as tiles drawn one under another, each stretched to the
 * view width. setImageBitmap does not set the bitmap; it hands it to a RegionDecodeTask on a new
 * thread, and onDraw draws whatever the tiles array holds. Screen-width sizing happens only when
 * the context is an Activity; otherwise viewWidth, the tile sizes and minScale stay zero.
 */
package com.nd.cosplay.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.camera.util.PubFunction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class LargeImageView extends ImageView {
	
	public static final String className = LargeImageView.class.getName();
    Bitmap[] tiles;      // The tiles of the image, drawn top to bottom
    BitmapRegionDecoder regionDecoder;
    final Rect tempRect = new Rect();
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float minScale;
    Context context;
    Handler handler; 
    int viewWidth;
    /**
     * Only assigned when the context is an Activity, as the screen width and 1000; otherwise both
     * tile sizes stay zero.
     */
    int tileWidth;//Basic width of a tile
    int tileHeight;
	public LargeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public LargeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new NotifyHandler(this);
		this.context = context;
		// Shows a plain white resource until tiles are drawn over it.
		setImageResource(R.color.white); 
		
		if(context instanceof Activity) {
			Activity activity = (Activity) context;
	        int width = PubFunction.getScreenWidth(activity);
            viewWidth = width;
			// if the view uses the entire screen, the minScale could be set
			// to the screen's width divided by the bigger side of the image
			minScale = 1f;
			tileWidth = width;
			tileHeight = 1000;
		}
		
		
	}

    /**
     * Re-encodes the bitmap as a JPEG at quality 100 into memory and returns the bytes as a
     * stream.
     */
    final InputStream bitmapToStream(Bitmap b) { 
    	ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
    	b.compress(Bitmap.CompressFormat.JPEG, 100, bos); 
    	return (InputStream)new ByteArrayInputStream(bos.toByteArray());
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int curHeight = 0;
		int totalHeight = 0;
		try {
			for (int i = 0; null != tiles && i < tiles.length; i++) {
				canvas.save();
				// A minScale of zero means the canvas is drawn without scaling.
				if (minScale != 0) {
					canvas.scale(minScale, minScale);
				}
				
				// A null tile ends drawing, so no tile after it is drawn.
				if(null == tiles[i]) {
					return ;
				}
				
				// Each tile's height is scaled to the view width; a 720x1000 tile at viewWidth
				// 1080 becomes 1000*1080/720 = 1500. The last tile gets one extra pixel.
				totalHeight = tiles[i].getHeight()*viewWidth/tiles[i].getWidth();
				if(i+1 == tiles.length) {
					totalHeight+=1;
				}
				canvas.drawBitmap(tiles[i], new Rect(0, 0, tiles[i].getWidth(),
						tiles[i].getHeight()), new Rect(0, curHeight , viewWidth,
								curHeight + totalHeight), paint);
				canvas.restore();
				curHeight += totalHeight;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// The bitmap is passed to RegionDecodeTask on a new thread instead of going to super.
		new Thread(new RegionDecodeTask(this, bm)).start();
	}

	public void setMinScale1(float f) {
		this.minScale = f;
	}

}
