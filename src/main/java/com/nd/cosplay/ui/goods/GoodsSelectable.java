/*
 * Empty marker interface that declares no methods to implement.
 */
package com.nd.cosplay.ui.goods;

public interface GoodsSelectable {
}
