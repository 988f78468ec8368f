/*
 * Callback interface with one argument-less notification that something has finished.
 */
package com.nd.cosplay.common.widget;

public interface FinishedListener {

	public void onFinished();
}
