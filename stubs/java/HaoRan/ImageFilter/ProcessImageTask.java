// Replacement of the HaoRan ImageFilter library: applies one filter to the manager's picture off the main thread, then shows the result and tells the handler.
package HaoRan.ImageFilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class ProcessImageTask extends AsyncTask<Void, Void, Bitmap> {

    private final FilterManager manager;
    private final IImageFilter filter;

    public ProcessImageTask(FilterManager manager, Activity activity, IImageFilter filter) {
        this.manager = manager;
        this.filter = filter;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return FilterManager.filter(manager.bitmap, filter);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (manager.targetView != null) {
            manager.targetView.setImageBitmap(result);
        }
        if (manager.handler != null) {
            manager.handler.sendEmptyMessage(FilterManager.MSG_FILTER_DONE);
        }
    }
}
