/*
 * Serializable holder for a map of brush attribute values; setAttributes stores the caller's map
 * reference as given, without copying.
 */
package com.nd.cosplay.ui.common;

import java.io.Serializable;
import java.util.Map;

/*
 * 用于保存画笔的属性值（颜色、大小、透明度等）
 */
public class BrushAttributes implements Serializable {
	private static final long serialVersionUID = -8275908321899709966L;
	
	private Map<String, Object> attributes;
	
	public void setAttributes(Map<String, Object> attrs) {
		this.attributes = attrs;
	};
}
