/*
 * Closes the artwork screen whichever button is pressed. onConfirm and onCancel both dismiss the
 * given ConfirmDialog and then finish the fragment's activity.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;

class ConcreteArtworkCancelListener implements DialogListener {
    final ConcreteArtworkFragment fragment;
    final ConfirmDialog dialog;

    ConcreteArtworkCancelListener(ConcreteArtworkFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // getActivity() must be non-null here, so the fragment has to be attached when the dialog
        // is answered.
        fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
