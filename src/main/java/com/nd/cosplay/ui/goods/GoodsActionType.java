/*
 * Five goods actions: add to cart, buy, both, edit, review.
 */
package com.nd.cosplay.ui.goods;

public enum GoodsActionType {
	ADD_TO_CAR, BUY, ADD_TO_CAR_N_BUY, EDIT, REVIEW
}
