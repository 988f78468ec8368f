/*
 * Shows either a still image or an animated GIF in an ImageView. Content is set by file path or by
 * raw GIF bytes. Each setter clears the playing flag and releases any previous decoder. It then
 * builds a new GifDecoder for GIF input, or decodes a plain bitmap otherwise. startAnimation
 * starts a background thread running run(), which posts the refresh task to the UI thread and
 * sleeps for the current frame's delay. The task then replaces gifFrame and invalidates the view.
 * The loop keeps going only while playing is set and animThread still refers to the running
 * thread.
 */
package com.nd.cosplay.common.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带Gif动画显示的ImageView
 */
public class NSGifView extends ImageView implements Runnable {

    private DisplayMode displayMode = DisplayMode.SHOW_IMAGE;

    GifDecoder gifDecoder = null;
    GifFrame gifFrame = null;
    private boolean playing = false;
    private Runnable refreshTask = null;
    private volatile Thread animThread = null;
    private String imagePath = "";

    public NSGifView(Context context) {
        super(context);
        initRefreshTask();
    }

    public NSGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshTask();
    }

    public NSGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRefreshTask();
    }

    public NSGifView(Context context, String imagePath) {
        this(context);
        this.setImagePath(imagePath);
    }

    public NSGifView(Context context, byte[] gifFileBuff) {
        this(context);
        this.setGifFileBuff(gifFileBuff);
    }

    /**
     * Returns the suffix from the last dot, including the dot. For example, "photo.v2.gif" gives
     * ".gif", and a name with no dot gives an empty string.
     */
    public static String getExtension(String filename) {  
        String ext = "";

        int fieldpos = filename.lastIndexOf(".");
        if (fieldpos != -1)
            ext = filename.substring(fieldpos, filename.length());

        return ext;
    }

    private void initRefreshTask() {
        refreshTask = new GifRefreshTask(this);
    }

    private void loadImage(String imagePath) {
        boolean isGif = getExtension(imagePath).equals(".gif");
        if (isGif)
            loadGifFirstFrame(imagePath);
        else
            setImageBitmap(BitmapFactory.decodeFile(imagePath, null));

        // This runs after either branch, so the SHOW_GIF_FIRST set by loadGifFirstFrame is
        // replaced here by SHOW_IMAGE.
        displayMode = DisplayMode.SHOW_IMAGE;
    }

    private void loadGif(String imagePath) {
        // The decoder is kept in a field because startAnimation, getFirstImage and the refresh
        // task all read it later.
        gifDecoder = new GifDecoder(imagePath);
        gifFrame = gifDecoder.getCurrentFrame();
        setImageBitmap(gifFrame.bitmap);
        displayMode = DisplayMode.SHOW_GIF;
    }

    private void loadGifFirstFrame(String imagePath) {
        setImageBitmap(GifDecoder.decodeFrameBitmap(imagePath, 0));
        displayMode = DisplayMode.SHOW_GIF_FIRST;
    }

    public void startAnimation() {
        // Nothing starts without a decoder, as with a plain image or empty input. Nothing starts
        // while already playing, so at most one loop is started per play.
        if (gifDecoder != null && !playing) {
            playing = true;
            animThread = new Thread(this);
            animThread.start();
        }
    }

    public Bitmap getFirstImage() {
        // Requires a loaded decoder. The full-size ARGB bitmap is filled with frame 0 by the
        // native call, using the decoder's handle.
        Bitmap bitmap = Bitmap.createBitmap(gifDecoder.getWidth(), gifDecoder.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null)
            throw new NullPointerException("Bitmap is null");

        GifDecoder.nGetFrameBitmap(0, bitmap, gifDecoder.getNativeHandle());
        return bitmap;
    }

    @Override
    public void run() {
        // Comparing with animThread ends this loop once another thread has been assigned there.
        while (playing && Thread.currentThread() == animThread) {
            post(refreshTask);
            try {
                // Sleeps for the delay of whatever frame is current now. gifFrame is swapped on
                // the UI thread by the posted task, so the next wait uses the new frame's delay.
                Thread.sleep(gifFrame.delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!playing)
                break;
        }
    }

    public void setGifFileBuff(byte[] fileBuff) {
        // The path is cleared because the content now comes from bytes, not from a file.
        imagePath = "";

        if (playing)
            playing = false;

        if (gifDecoder != null) {
            gifDecoder.release();
            gifDecoder = null;
        }

        // An empty buffer shows no image and leaves gifDecoder null, so startAnimation does
        // nothing.
        if (fileBuff.length == 0) {
            setImageBitmap(null);
            return;
        }

        gifDecoder = new GifDecoder(fileBuff);
        gifFrame = gifDecoder.getCurrentFrame();
        setImageBitmap(gifFrame.bitmap);
        displayMode = DisplayMode.SHOW_GIF;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;

        if (playing)
            playing = false;

        if (gifDecoder != null) {
            gifDecoder.release();
            gifDecoder = null;
        }

        // An empty path shows no image and leaves no decoder behind.
        if (imagePath.isEmpty()) {
            setImageBitmap(null);
            return;
        }

        // The match is exact, so only a lowercase ".gif" suffix takes the animated path.
        boolean isGif = getExtension(imagePath).equals(".gif");
        if (isGif)
            loadGif(imagePath);
        else
            loadImage(imagePath);
    }
}
