/*
 * Runnable that asks the fragment's cosplayActionHelper whether the current cosplay can be saved
 * and sends 3 to uiHandler when it can, 4 otherwise.
 */
package com.nd.cosplay.ui.cosplay.activity;

class CosplayLoadCheckTask implements Runnable {

    final CosplayButtonsController presenter;

    CosplayLoadCheckTask(CosplayButtonsController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.fragment == null) {
            return;
        }
        // A missing helper counts as not savable, so it yields 4.
        Boolean flag = false;
        if (presenter.fragment.cosplayActionHelper != null) {
            flag = presenter.fragment.cosplayActionHelper.checkCanSave();
        }
        if (presenter.uiHandler != null) {
            if (flag) {
                presenter.uiHandler.sendEmptyMessage(3);
            } else {
                presenter.uiHandler.sendEmptyMessage(4);
            }
        }
    }
}
