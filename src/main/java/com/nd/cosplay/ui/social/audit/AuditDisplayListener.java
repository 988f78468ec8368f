package com.nd.cosplay.ui.social.audit;

/**
 * 待审批列表的Fragement回调,与外界的交互实现
 */
public interface AuditDisplayListener {
}
