/*
 * Callback for fragments that must react when the ranking date filter changes.
 */
package com.nd.cosplay.ui.credit;

public interface DateFilterChangeListener {

    void onDateFilterChanged(DateFilter dateFilter);
}
