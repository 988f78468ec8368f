/*
 * Holds the BaseAuditDisplayFragment it was made for; AuditDisplayListener declares no methods to
 * implement.
 */
package com.nd.cosplay.ui.social.audit;

/**
 * 待审批列表的Fragement回调
 */
class DisplayFragmentListener implements AuditDisplayListener {
    final BaseAuditDisplayFragment fragment;

    DisplayFragmentListener(BaseAuditDisplayFragment fragment) {
        this.fragment = fragment;
    }
}
