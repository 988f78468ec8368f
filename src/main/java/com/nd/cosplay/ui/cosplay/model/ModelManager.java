/*
 * Constructing one builds a ModelCosplay and makes this object the one getInstance returns, which
 * is null before any construction.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.content.Context;

public class ModelManager 
{
	private static ModelManager mModuleManager;

	public ModelManager(Context context)
	{
		new ModelCosplay(context);
		
		mModuleManager = this;
		
	}

	
	public static ModelManager getInstance()
	{
		return mModuleManager;
	}

	
}
