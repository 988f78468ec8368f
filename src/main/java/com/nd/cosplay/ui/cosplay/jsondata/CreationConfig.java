/*
 * Holds the RefScale, MinScale and MaxScale values mapped by Gson; each is 0 when its key is
 * missing, and setters let callers fill or override them.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 创作的缩放配置
 *
 */
public class CreationConfig implements Serializable {
	private static final long serialVersionUID = -6140458906223976349L;
	@SerializedName("RefScale")
	private float refScale = 0;
	@SerializedName("MinScale")
	private float minScale = 0;
	@SerializedName("MaxScale")
	private float maxScale = 0;

	public float getRefScale() {
		return refScale;
	}

	public float getMinScale() {
		return minScale;
	}

	public float getMaxScale() {
		return maxScale;
	}

	public void setRefScale(float refScale) {
		this.refScale = refScale;
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}
}
