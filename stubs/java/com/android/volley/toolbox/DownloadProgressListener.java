// Stand-in: the download progress listener of the Volley fork the app was built with; Volley 1.0.19 has none.
package com.android.volley.toolbox;

public interface DownloadProgressListener {
    void onProgress(long transferredBytes, long totalSize);
}
