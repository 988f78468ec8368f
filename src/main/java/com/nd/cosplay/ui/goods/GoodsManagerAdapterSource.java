/*
 * GoodsSelectable bound to a GoodsManagerActivity; it declares nothing beyond that reference.
 */
package com.nd.cosplay.ui.goods;

class GoodsManagerAdapterSource implements GoodsSelectable {
    final GoodsManagerActivity activity;

    GoodsManagerAdapterSource(GoodsManagerActivity activity) {
        this.activity = activity;
    }
}
