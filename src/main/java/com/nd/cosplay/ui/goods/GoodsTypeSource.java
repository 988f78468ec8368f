/*
 * Enumerates five origins: none, cos, local works, local pictures, edit.
 */
package com.nd.cosplay.ui.goods;

public enum GoodsTypeSource {
	NONE,
	COS,
	LOCALWORKS,
	LOCALPICS,
	EDIT
}
