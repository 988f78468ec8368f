/*
 * Maps wizard click type codes to handlers on the cosplay fragment. Type 4 selects the fragment's
 * first face view and stores KEY_CREATE_LOCAL as 1. Types 16 and 32 show the action bar's action.
 * Type 64 checks the clicked toolbar item and runs onWizardDone only if wizard state 128 is not
 * yet recorded and the fragment is ready. It also builds the face wizard over the background view
 * and a two-point tip over the menu frame and theme container.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.wizard.FaceWizard;
import com.nd.cosplay.ui.wizard.WizardClickListener;
import com.nd.cosplay.ui.wizard.WizardState;
import com.nd.cosplay.ui.wizard.a.TwoPointController;

import java.util.List;

public class WizardClickHandler implements WizardClickListener {

	private FragementCosplay fragment;

	public WizardClickHandler(final FragementCosplay fragmentCosplay) {
		this.fragment = fragmentCosplay;
	}

	private void onPhotoClick(final View v) {
		this.fragment.getToolbarHelper().checkMenuItem(v.getId());
		// Type 128 clicks check wizard state 256, one step above their own code; type 64 clicks
		// check state 128 in the same way.
		if (!WizardState.hasState(this.fragment.getActivity(), 256) && this.fragment.isReady) {
		}
	}

	private void onCreateClick(final View v) {
		this.fragment.getToolbarHelper().checkMenuItem(v.getId());
		if (!WizardState.hasState(this.fragment.getActivity(), 128) && this.fragment.isReady) {
			onWizardDone();
		}
	}

	private void onMoreClick(final View v) {
		this.fragment.actionBarView.showAction();
	}

	private void onSettingsClick() {
	}

	private void onShareClick() {
		this.fragment.actionBarView.showAction();
	}

	/**
	 * Returns true only when a wizard layout exists and the loader gives a non-empty list whose
	 * first view is non-null; only then is the selection and setting changed.
	 */
	private boolean onLocalCreate() {
		if ((FaceWizard.observeLayout() != null) && (this.fragment.getImageLoader() != null)) {
			final List<ImageView> list = this.fragment.getImageLoader().getFaceViews();
			if ((list != null) && (list.size() > 0)) {
				final ImageView createView = list.get(0);
				if (createView != null) {
					this.fragment.getImageLoader().setSelectedView(createView);
					SettingsPrefs.saveInt(this.fragment.getActivity(), "KEY_CREATE_LOCAL", 1);

					return true;
				}
			}
		}
		return false;
	}

	public void onWizardDone() {
	}

	public void showWizard() {
		if (this.fragment.backgroundView != null) {
			// The wizard is built with this handler as its listener, so its clicks come back
			// through onClickWizard.
			new FaceWizard(this.fragment.getActivity(), this.fragment.backgroundView, this);
		}
	}

	public void onWizardCancel() {
	}

	public void showFaceTip() {
		// A bar visibility of 0 is View.VISIBLE, so the tip shows only while the list bar is on
		// screen.
		if ((this.fragment.getListHelper() != null) && (this.fragment.getListHelper().getBarVisibility() == 0)) {
			final SparseArray<View> views = new SparseArray<View>();
			if (this.fragment.pageController.getMenuFrameView() != null) {
				// Key 1 is added only when a menu frame exists, while key 2 is always added, so
				// the tip may get one view or two.
				views.append(1, this.fragment.pageController.getMenuFrameView());
			}

			views.append(2, this.fragment.getListHelper().themeContainer);
			new TwoPointController(this.fragment.getActivity(), views);
		}
	}

	@Override
	public void onClickWizard(final int type, final View view) {
		// Codes with no case, including 8, fall through with no action.
		switch (type) {
		case 4:
			onLocalCreate();
			break;
		case 16:
			onShareClick();
			break;
		case 32:
			onMoreClick(view);
			break;
		case 64:
			onCreateClick(view);
			break;
		case 128:
			onPhotoClick(view);
			break;
		case 256:
			onSettingsClick();
			break;
		}
	}
}
