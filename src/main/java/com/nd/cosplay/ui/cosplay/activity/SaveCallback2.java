/*
 * Result callback for submitCreate: it resumes the deferred menu action only when selectedFaceNum
 * is 1, and any other value leaves the screen unchanged.
 */
package com.nd.cosplay.ui.cosplay.activity;

class SaveCallback2 implements OnFaceSelectedListener {

    final SaveConfirmListener parent;

    SaveCallback2(SaveConfirmListener listener) {
        parent = listener;
    }

    @Override
    public void onFaceSelected(int selectedFaceNum) {
        if (selectedFaceNum == 1) {
            parent.owner.dispatchMenuClick(parent.view);
        }
    }
}
