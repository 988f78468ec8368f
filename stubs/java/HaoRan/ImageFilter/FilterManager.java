// Replacement of the HaoRan ImageFilter library: holds the picture to filter, the view that shows the result and the handler told when a filter ends.
package HaoRan.ImageFilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

public class FilterManager {

    /** What the handler gets when a filter task has ended. */
    static final int MSG_FILTER_DONE = 2;

    ImageView targetView;
    Bitmap bitmap;
    Handler handler;

    public void setTargetView(ImageView view) {
        this.targetView = view;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** A filtered copy of the bitmap, with the filter at that index of the filter list. */
    public static Bitmap applyFilter(Activity activity, Bitmap bitmap, int filterIndex) {
        return filter(bitmap, new FilterAdapter(null, activity).getItem(filterIndex));
    }

    static Bitmap filter(Bitmap src, IImageFilter filter) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.process(pixels, width, height);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
