/*
 * Turns one view to follow how the device is held, using accelerometer readings. The constructor
 * registers for sensor updates and for application lifecycle callbacks, and drops both when the
 * given Activity is destroyed. onSensorChanged maps gravity axes to one of four angles, with a
 * separate mapping when CommonTool.isPad reports true, and calls showAnimation to rotate from
 * mRotate to that angle. Four flags record the orientation last chosen, so it is not retriggered
 * on every reading. disableRotate stops the reaction until enableRotate is called.
 */
package com.nd.cosplay.common.camera.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;

/**
 * 加速度传感器
 */
public class ViewRotate implements SensorEventListener {
	/** 上下文 */
	private Activity mContext;
	/** 要控制的控件 */
	private View mView;
	/** 旋转的角度 */
	private int mRotate = 0;
	/** 传感器管理器 */
	private SensorManager mSensorMgr;
	/** 传感器 */
	private Sensor mSensor;

	private float mGX;
	private float mGY;
	private float mGZ;
	/**
	 * Exactly one of the four flags is true at a time. The first starts true, matching the initial
	 * angle of 0.
	 */
	private boolean isRoated1 = true;
	private boolean isRoated2 = false;
	private boolean isRoated3 = false;
	private boolean isRoated4 = false;
	private boolean isShowingAnia;
	private long animationTime = 500;
	private boolean enableRotate = true;

	/**
	 * Constractor
	 * @param context
	 *            上下文
	 * @param view
	 *            要控制的控件
	 */
	public ViewRotate(Activity context, View view) {
		mContext = context;
		mView = view;
		mSensorMgr = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorMgr.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);
		context.getApplication().registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {
					@Override
					public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
					}

					@Override
					public void onActivityStarted(Activity activity) {
					}

					@Override
					public void onActivityResumed(Activity activity) {
					}

					@Override
					public void onActivityPaused(Activity activity) {
					}

					@Override
					public void onActivityStopped(Activity activity) {
					}

					@Override
					public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						// Callbacks arrive for every Activity in the application, so only the
						// Activity passed in ends the listening.
						if (activity == mContext) {
							mSensorMgr.unregisterListener(ViewRotate.this);
							activity.getApplication().unregisterActivityLifecycleCallbacks(this);
						}
					}
				});
	}

	public void disableRotate(){
		enableRotate = false;
	}
	public void enableRotate(){
		enableRotate = true;
	}
	public int getRotate() {
		return mRotate;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if(!enableRotate){
			return;
		}
		// Y is checked before X, so a tilt strong on both axes follows Y. Readings between -5 and
		// 5 on both axes change nothing. On phones, Y>5, Y<-5, X>5 and X<-5 map to 0, 180, 90 and
		// -90. On tablets they map to 90, -90, 180 and 0.
		mGX = event.values[0];
		mGY = event.values[1];
		mGZ = event.values[2];

		// 手机方向是否是正向
		if (mGY > 5) {
			// 平板
			if (CommonTool.isPad(mContext)) {
				// Because of the mRotate % 90 check, a value that is not a multiple of 90 set
				// through setRotate halts automatic rotation until it is set back.
				if (!isRoated3 && mRotate % 90 == 0) {
					showAnimation(90);
					isRoated1 = false;
					isRoated2 = false;
					isRoated3 = true;
					isRoated4 = false;
				}
			} else {
				if (!isRoated1 && mRotate % 90 == 0) {
					showAnimation(0);
					isRoated1 = true;
					isRoated2 = false;
					isRoated3 = false;
					isRoated4 = false;
				}
			}

		} else if (mGY < -5) {
			// 平板
			if (CommonTool.isPad(mContext)) {
				if (!isRoated4 && mRotate % 90 == 0) {
					showAnimation(-90);
					isRoated1 = false;
					isRoated2 = false;
					isRoated3 = false;
					isRoated4 = true;
				}
			} else {
				if (!isRoated2 && mRotate % 90 == 0) {
					showAnimation(180);
					isRoated1 = false;
					isRoated2 = true;
					isRoated3 = false;
					isRoated4 = false;
				}
			}
			// 手机左上角向上
		} else if (mGX > 5) {
			// 平板
			if (CommonTool.isPad(mContext)) {
				if (!isRoated2 && mRotate % 90 == 0) {
					showAnimation(180);
					isRoated1 = false;
					isRoated2 = true;
					isRoated3 = false;
					isRoated4 = false;
				}
			} else {
				if (!isRoated3 && mRotate % 90 == 0) {
					showAnimation(90);
					isRoated1 = false;
					isRoated2 = false;
					isRoated3 = true;
					isRoated4 = false;
				}
			}
			// 手机左下角向上
		} else if (mGX < -5) {
			// 平板
			if (CommonTool.isPad(mContext)) {
				if (!isRoated1 && mRotate % 90 == 0) {
					showAnimation(0);
					isRoated1 = true;
					isRoated2 = false;
					isRoated3 = false;
					isRoated4 = false;
				}
			} else {
				if (!isRoated4 && mRotate % 90 == 0) {
					showAnimation(-90);
					isRoated1 = false;
					isRoated2 = false;
					isRoated3 = false;
					isRoated4 = true;
				}
			}

		}
	}

	public void setRotate(int mRotate) {
		this.mRotate = mRotate;
	}

	public void showAnimation(int rotation) {
		// Asking for the current angle, or rotating a view that is not visible, does nothing.
		if (isShowingAnia || mRotate == rotation) {
			return;
		}

		if (mView.getVisibility() != View.VISIBLE) {
			return;
		}
		isShowingAnia = true;
		// The pivot is the view's centre. fillAfter keeps the view at the end angle, and mRotate
		// records that angle as the start of the next rotation. The four angles used lie between
		// -90 and 180, so % 360 leaves them unchanged.
		RotateAnimation rotate = new RotateAnimation(mRotate, rotation,
				mView.getWidth() / 2f, mView.getHeight() / 2f);
		mRotate = rotation % 360;
		rotate.setDuration(animationTime);
		rotate.setFillAfter(true);
		mView.startAnimation(rotate);
		isShowingAnia = false;
	}
}
