/*
 * Caches a rule row's name and points views for reuse in recycled rows.
 */
package com.nd.cosplay.ui.adapter;

import android.widget.TextView;

class CreditRuleViewHolder {

	final CreditRuleAdapter owner;
	
	public TextView nameView;
	public TextView pointsView;
	
	CreditRuleViewHolder(CreditRuleAdapter source) {
		owner = source;
	}
}
