/*
 * Volley request filter whose apply accepts every request, so cancelAll with it cancels everything
 * in a queue.
 */
package com.nd.cosplay.ui.main;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class AcceptAllRequestFilter implements RequestQueue.RequestFilter {
	final MainActivity activity;

	AcceptAllRequestFilter(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean apply(Request<?> request){
    	return true;
    }
}
