/*
 * Runnable that makes a hint's bubble and text visible after HintTextLayoutTask has sized and
 * placed the text.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class HintTextShowTask implements Runnable {
	final HintTextLayoutTask owner;
	
	HintTextShowTask(HintTextLayoutTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.view.setVisibility(View.VISIBLE);
		owner.textView.setVisibility(View.VISIBLE);
	}
	
	
}
