/*
 * Holds its GoodsListFragment as a GoodsSelectable; it declares no methods.
 */
package com.nd.cosplay.ui.goods;

class GoodsListAdapterSource implements GoodsSelectable {
    final GoodsListFragment fragment;

    GoodsListAdapterSource(GoodsListFragment fragment) {
        this.fragment = fragment;
    }
}
