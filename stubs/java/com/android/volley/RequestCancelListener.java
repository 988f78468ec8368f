// Stand-in: the request cancel listener of the Volley fork the app was built with; Volley 1.0.19 has none.
package com.android.volley;

public interface RequestCancelListener {
    void onCancel();
}
