/*
 * A vertical slider that snaps to evenly spaced levels between a minimum and a maximum. setLevels
 * fixes the levels. getWH measures once and caches each level's top coordinate in mBottoms, and
 * onLayout and setNowValue place the bar at the current value's level. SlotTouchListener shares
 * the package-private geometry fields and calls startAnim, which picks the nearest level through
 * getTargetTop and setTarget and notifies the onAdjustListener. setLevels and setMargins must run
 * before the first measurement, which is cached.
 */
package com.nd.cosplay.common.camera.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

/**
 * title 垂直调节条.
 */
public class VerticalSlot extends RelativeLayout {
	/* 最大值 */
	private int mMax;
	/* 最小值 */
	private int mMin;
	/* 均分的级别数 */
	private int mLevels = 5;

	/* 每个级别之间相差的数量 */
	private int mStep;
	/* 当前值 */
	private int mNowValue = 2;
	/* 老的值 */
	private int mOldValue = 2;

	/* 外容器的尺寸 */
	int mContainerHeight;
	int mContainerWidth;
	/* 调节条尺寸 */
	int mBarHeight;
	int mBarWidth;

	/* 可拖动的外容器 */
	private RelativeLayout rlContainer;
	/* 调节条 */
	TextView tvBar;
	/* 调节槽 */
	private TextView tvSlot;
	/* 名称 */
	private TextView tvName;

	/* 调节条的当前的top坐标 */
	int mTop;
	/* 调节条的当前的Left坐标 */
	int mLeft;

	/* 调节条上下的留白边距,用于上下不齐的时候调节位置 */
	private int mBarMarginTop;
	private int mBarMarginBottom;

	/* 调节条每个级别(均分)位置的上下坐标 */
	private int[] mBottoms;
	/* 本组件所属的activity */
	Activity mActivity;
	/* 用于资源找不到的情况 */
	boolean mIsValid = true;
	public int[] offsets;
	/* 值改变监听器 */
	private onAdjustListener mAdjustListener;
	private LinearLayout llText;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public VerticalSlot(Context context) {
		super(context);
		mActivity = (Activity) context;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.camera_warpper_slot, this, true);

		tvBar = (TextView) findViewById(R.id.tvBar);
		tvSlot = (TextView) findViewById(R.id.tvSlot);
		tvName = (TextView) findViewById(R.id.tvName);
		rlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
		rlContainer.setOnTouchListener(touch);
		llText = (LinearLayout) findViewById(R.id.llTexts);
	}

	/** 获得最接近的目标坐标 */
	private int getTargetTop() {
		// Finds the first level top below mTop and picks the closer of it and the level above.
		// With tops 0, 50, 100, 150, 200 and mTop 70, the split is 20 against 30, so level 1 at 50
		// wins. Past the last top, or with a single level, the last index is used.
		int i = 1;
		for (; i < mLevels; i++) {
			if (mTop >= mBottoms[i])
				continue;
			/* 找到目标 */
			else {
				int currDiff = mTop - mBottoms[i - 1];
				int nextDiff = mBottoms[i] - mTop;
				if (currDiff < nextDiff)
					i--;
				setTarget(i);
				break;
			}
		}
		if (i == mLevels) {
			i--;
			setTarget(i);
		}
		return mBottoms[i];
	}

	/** 获得尺寸信息,包括调节条每个级别的纵坐标 */
	private void getWH() {
		// A zero bar width means nothing has been measured yet, so this repeats until layout gives
		// the bar a size, then never again.
		if (mBarWidth == 0) {
			mBarWidth = tvBar.getWidth();
			mContainerWidth = rlContainer.getWidth();
			mLeft = (mContainerWidth - mBarWidth) / 2;

			mContainerHeight = rlContainer.getHeight();
			mBarHeight = tvBar.getHeight();

			mBottoms = new int[mLevels];
			// Level tops are spread evenly over the space left after the bar and margins. A
			// container of 300, a bar of 40, margins of 10 and 10, and five levels give 10, 70,
			// 130, 190, 250. With one level, nLevels is 0 and the only top comes from the
			// assignment below.
			int blank = mContainerHeight - mBarHeight - mBarMarginTop
					- mBarMarginBottom;
			for (int i = 0, nLevels = mLevels - 1; i < mLevels; i++) {
				int b = (nLevels != 0) ? (blank * i / nLevels) : (blank * i);
				mBottoms[i] = mBarMarginTop + b;
			}
			mBottoms[mLevels - 1] = mContainerHeight - mBarHeight
					- mBarMarginBottom;
		}
	}

	/** 移动Bar到指定的target */
	private void setTarget(int index) {
		// The listener hears only real changes of value. The old and current values shift either
		// way.
		int nTarget = mMin + mStep * index;
		if (null != mAdjustListener && mNowValue != nTarget)
			mAdjustListener.onAdjust(this, mOldValue, nTarget);
		mOldValue = mNowValue;
		mNowValue = nTarget;
	}

	/** 设置bg图片组 */
	public void getBg(int n, int id) {
		for (int i = 0; i < mLevels; i++) {
			Integer temp = id + mStep * i;
			TextView tv = new TextView(mActivity);
			tv.setBackgroundResource(temp);
			tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			llText.addView(tv);

			// Only the two end entries keep their natural size. Middle entries show a dash and
			// stretch equally to fill the space between them.
			if (i > 0 && i < mLevels - 1) {
				tv.setText("-");
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
				lp.weight = 1;
				lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				tv.setLayoutParams(lp);
			}
		}
	}

	/** 用给定的范围填充text数据 */
	public void getTexts(int n, int start) {
		for (int i = 0; i < mLevels; i++) {
			TextView tv = new TextView(mActivity);
			// With start 0, step 1 and five levels, the labels read 0, -, -, -, 4, since the
			// middle entries are overwritten with a dash.
			tv.setText(String.valueOf(start + mStep * i));
			tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			llText.addView(tv);

			if (i > 0 && i < mLevels - 1) {
				tv.setText("-");
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
				lp.weight = 1;
				lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
				tv.setLayoutParams(lp);
			}
		}
	}

	/** 隐藏name项 */
	public void hideName() {
		tvName.setVisibility(View.GONE);
	}

	/** 暴露给外界,判断本对象是否有效 */
	public boolean isValid() {
		return mIsValid;
	}

	private OnTouchListener touch = new SlotTouchListener(this);

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Each layout pass moves the bar back to the current value's level, so a dragged position
		// does not survive a relayout unless setTarget has recorded it.
		getWH();
		// 重新定义了level后更新nowValue的位置
		mTop = mBottoms[(mNowValue - mMin) / mStep];

		tvBar.layout(mLeft, mTop, mLeft + mBarWidth, mTop + mBarHeight);
	}

	/** 暴露给外界设定bar的pic */
	public void setBarPic(int id) {
		tvBar.setBackgroundResource(id);
	}

	/** 暴露给外界,指定这个可调解的参数值的等级 */
	public void setLevels(int max, int min, int step) {
		mMax = max;
		mMin = min;
		mStep = step;
		// The level count includes both bounds: max 10, min 0 and step 2 give 6 levels. Equal
		// bounds give one level and set the value to min.
		int n = Math.abs(max - min);
		if (n == 0) {
			mLevels = 1;
			setNowValue(min);
		} else
			mLevels = n / ((step == 0) ? 1 : step) + 1;
	}

	/** 用给定的范围来确定调节值 */
	public void setLevels(int[] ranges) {
		if (ranges != null) {
			// ranges holds max, min and the current value, in that order, stepped by 1. Null
			// leaves a single grey level that the touch listener will not drag.
			mNowValue = ranges[2];
			setLevels(ranges[0], ranges[1], 1);
		} else {
			setLevels(1, 1, 1);
			mIsValid = false;
			setBackgroundColor(Color.GRAY);
		}
	}

	/** 设置调节条上下的留白边距 */
	public void setMargins(int marginTop, int marginBottom) {
		mBarMarginTop = marginTop;
		mBarMarginBottom = marginBottom;
	}

	/** 暴露给外界设定name */
	public void setName(int id) {
		tvName.setBackgroundResource(id);
	}

	/** 暴露给外界设定当前值 */
	public void setNowValue(int value) {
		mOldValue = mNowValue;
		mNowValue = value;
		// The value must lie on a step between min and max, so that its index falls within
		// mBottoms.
		getWH();
		// 重新定义了level后更新nowValue的位置
		mTop = mBottoms[(mNowValue - mMin) / mStep];
		tvBar.layout(mLeft, mTop, mLeft + mBarWidth, mTop + mBarHeight);
	}

	/** 设置监听器 */
	public void setOnAdjustListener(onAdjustListener l) {
		mAdjustListener = l;
	}

	/** 暴露给外界设定slot的pic */
	public void setSlotPic(int id) {
		tvSlot.setBackgroundResource(id);
	}

	/** 暴露给外界设定宽度 */
	public void setWidth(int w) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
		lp.width = w;
		setLayoutParams(lp);
	}

	/** 实现滑到最近的槽的动画 */
	public void startAnim() {
		int endTop = getTargetTop();
		int distance = endTop - mTop;

		final int animNum = 8;
		offsets = new int[animNum];

		for (int i = 0; i < animNum; i++) {
			// The expression reduces to (i+1)/8 of the distance. A 40-pixel move gives cumulative
			// offsets 5, 10, … up to 40, each added to the unchanged mTop.
			offsets[i] = (int) (distance * ((i + animNum - animNum + 1f) / animNum));
		}

		// The worker thread only sleeps 20 ms per step, about 160 ms in all, and posts each bar
		// layout to the UI thread, where views must be changed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < animNum; i++) {
					try {
						Thread.sleep(20);
						final int seq = i;
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								int top = mTop + offsets[seq];
								/* 逐次移动offset个像素 */
								tvBar.layout(mLeft, top, mLeft + mBarWidth, top
										+ mBarHeight);
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 值修改监听器
	 */
	public interface onAdjustListener {
		void onAdjust(View view, int currValue, int newValue);
	}
}
