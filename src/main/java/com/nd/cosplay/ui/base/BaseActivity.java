/*
 * Gives activities a fixed creation order. onCreate registers the activity with ActivityCollector
 * when registerActivity is true and sets the layout. It then calls onInitData, initViews,
 * initListeners, initData and onReady in turn, and onDestroy unregisters the activity. The back
 * key goes to goBack, which finishes the activity unless backBlocked is set.
 */
package com.nd.cosplay.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.nd.cosplay.app.ActivityCollector;
import com.nd.cosplay.app.MyApplication;

public abstract class BaseActivity extends FragmentActivity {
	
    protected int pendingFlag = 0;
    protected boolean backBlocked = false; // 阻止返回动作处理

    protected MyApplication app;
    protected boolean registerActivity = true; //是否注册自己的Activity
    
    /**
     * 初始化data，在initLayout之后、initViews之前执行
     * @param savedInstanceState
     */
    protected void onInitData(Bundle savedInstanceState){
    	//do nothing.
    };
    protected abstract void initLayout();
    protected abstract void initViews();
    protected abstract void initListeners();
    protected abstract void initData();
    protected abstract void onReady();
    
    public void goBack() {
		finish();
    }
    
    public Context getContext(){
    	return this;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(registerActivity){
			ActivityCollector.getInstance().addActivity(this);
		}
		app = (MyApplication)getApplication();
		initLayout();
		// Runs after initLayout; with the window background cleared, only the content layout
		// paints the screen background.
		getWindow().setBackgroundDrawable(null);
		
		//在initViews等之前执行
		onInitData(savedInstanceState);
		
		initViews();
		initListeners();
		initData();
		onReady();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(registerActivity){
			ActivityCollector.getInstance().removeActivity(this);
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnVal = false;
        // Handle back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never reaches super.onKeyDown, and the method returns false for it
            // whether or not goBack ran.
            if (!backBlocked) {
				goBack();
            }
        } else {
            returnVal = super.onKeyDown(keyCode, event);
        }
        return returnVal;
    }
}
