/*
 * Receives the chosen pay-mode id and the delivery address id, which ConfirmOrderSubmitListener
 * may send as 0.
 */
package com.nd.cosplay.ui.goods.order;

public interface OnPaymentSubmitListener {
	public void onPaymentSubmit(int payId, long addressId);
}
