/*
 * A result-forwarding fragment that is not retained, so it is recreated along with its activity.
 */
package com.nd.cosplay.ui.base;

import android.os.Bundle;

public class BaseFragment extends FixedOnActivityResultFragment  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(false);
	}
}
