package com.nd.cosplay.ui.social.audit;

import com.nd.cosplay.ui.social.common.OnDataLoadListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditInfo;

/**
 * 获取待审批列表的回调
 */
public interface AuditCallback extends OnDataLoadListener<AuditInfo> {
}
