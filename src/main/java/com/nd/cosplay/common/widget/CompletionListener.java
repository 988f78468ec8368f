/*
 * Callback interface with one argument-less notification that some work has completed.
 */
package com.nd.cosplay.common.widget;

public interface CompletionListener {
	
	void onComplete();

}
