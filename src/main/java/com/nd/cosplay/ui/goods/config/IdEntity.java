/*
 * Carries a single id bound to the Id JSON key; it also has a setter, so code can fill it as well
 * as read it.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdEntity implements Serializable {
    private static final long serialVersionUID = 4583855736958092531L;
    @SerializedName("Id")
    private long entityId;

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }


}
