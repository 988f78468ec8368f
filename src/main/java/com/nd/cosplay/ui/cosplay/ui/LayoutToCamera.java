/*
 * A sliding panel for picking a face, with separate local and network scrollers, radio groups,
 * panels and controls, plus hint images and text, all inflated into this layout and bound by
 * xUtils injection. updateFaceMode shows one set or the other for the given face mode and chooses
 * between the hint images and the hint text. slideOut and slideIn run translation animations
 * through ViewAnimationUtils and flip the hidden flag that getIsHidding reports. The flag starts
 * true.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ViewAnimationUtils;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;

public class LayoutToCamera extends LinearLayout implements
		View.OnClickListener {
	View anchorView = null;
	public static String TAG = LayoutToCamera.class.getSimpleName();

	/**
	 * Changed as soon as an animation starts, not when it ends, so during a slide it already shows
	 * the requested state.
	 */
	boolean hidden = true;

	@ViewInject(R.id.cosplay_local_pane)
	public LinearLayout localTopPanel;
	
	@ViewInject(R.id.scroller_roll_right)
	public LinearLayout localBottomPanel;
	
	@ViewInject(R.id.camera_local_top_scrollview)
	public HorizontalScrollView localScrollView;
	
	@ViewInject(R.id.camera_local_top_radiogroup)
	public RadioGroup localRadioGroup;
	
	@ViewInject(R.id.camera_net_top_scrollview)
	public HorizontalScrollView netScrollView;
	
	@ViewInject(R.id.camera_net_top_radiogroup)
	public RadioGroup netRadioGroup;
	
	@ViewInject(R.id.cosplay_net_pane)
	public LinearLayout netPanel;

	@ViewInject(R.id.btn_start_camera)
	public Button shootButton;

	@ViewInject(R.id.btn_open_galery)
	public Button retakeButton;

	@ViewInject(R.id.btn_start_facetopic)
	public Button confirmButton;

	@ViewInject(R.id.scroller_roll_left)
	public Button cancelButton;

	@ViewInject(R.id.camera_local_layout)
	public LinearLayout localControls;
	
	@ViewInject(R.id.camera_net_layout)
	public LinearLayout netControls;
	
	@ViewInject(R.id.camera_hint_text)
	public TextView hintText;
	
	@ViewInject(R.id.camera_hint_text2)
	public TextView hintSubText;

	@ViewInject(R.id.camera_pointer)
	public ImageView cameraHintImage;
	
	@ViewInject(R.id.camera_pointer2)
	public ImageView cameraHintSecondImage;

	public LayoutToCamera(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
		ViewUtils.inject(this);
	}

	public LayoutToCamera(Context context, View anchor) {
		super(context);
		this.inflateLayout();
		ViewUtils.inject(this);
		this.anchorView = anchor;
	}

	private void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_main_subitems, this);
	}

	@Override
	public void onClick(View view) {
	}

	public void slideOut() {
		// getWidth() is 0 until the view has been laid out, so before then both position arguments
		// are 0.
		ViewAnimationUtils.translate(this, getWidth(), 0.f, 150L, null,
				new AccelerateInterpolator());
		hidden = false;
	}
	
	/**@param mode face source, local or net
	 * @param shouldHide true hides the hint images and shows the hint text
	 * 
	 */
	public void updateFaceMode(int mode, boolean shouldHide) {
		// The scrollers test only FACE_LOCAL, while the net panel and net controls test FACE_NET.
		// A mode equal to neither therefore shows netScrollView but hides every panel and both
		// control groups.
		localScrollView.setVisibility(mode == ModelCosplayFaceParams.FACE_LOCAL ? View.VISIBLE: View.GONE);
		netScrollView.setVisibility(mode == ModelCosplayFaceParams.FACE_LOCAL ? View.GONE: View.VISIBLE);
		// Panels use INVISIBLE and keep their layout space, while the scrollers and control groups
		// use GONE.
		localBottomPanel.setVisibility(mode == ModelCosplayFaceParams.FACE_LOCAL ? View.VISIBLE: View.INVISIBLE);
		localTopPanel.setVisibility(mode == ModelCosplayFaceParams.FACE_LOCAL ? View.VISIBLE: View.INVISIBLE);
		netPanel.setVisibility(mode == ModelCosplayFaceParams.FACE_NET ? View.VISIBLE: View.INVISIBLE);
		localControls.setVisibility(mode == ModelCosplayFaceParams.FACE_LOCAL ? View.VISIBLE: View.GONE);
		netControls.setVisibility(mode == ModelCosplayFaceParams.FACE_NET ? View.VISIBLE: View.GONE);
		
		// When shouldHide is true, both hint images and hintSubText become INVISIBLE and hintText
		// becomes VISIBLE. When it is false, the images and sub text become VISIBLE and hintText
		// becomes GONE.
		cameraHintImage.setVisibility(shouldHide?View.INVISIBLE:View.VISIBLE);
		cameraHintSecondImage.setVisibility(cameraHintImage.getVisibility());
		hintText.setVisibility(shouldHide?View.VISIBLE:View.GONE);
		// The text follows mode even while hidden: the first string for FACE_LOCAL, the second for
		// any other mode.
		hintText.setText(mode==ModelCosplayFaceParams.FACE_LOCAL?R.string.layout_camera_face:R.string.layout_camera_face2);
		hintSubText.setVisibility(cameraHintImage.getVisibility());
	}

	public void slideIn() {
		// Reverses slideOut's pair of positions, uses 300L instead of 150L, and passes a
		// CameraAnimationListener built with this view.
		ViewAnimationUtils.translate(this, 0.f, getWidth(), 300L,
				new CameraAnimationListener(this), new DecelerateInterpolator());
		hidden = true;
	}

	public boolean getIsHidding() {
		return hidden;
	}

}
