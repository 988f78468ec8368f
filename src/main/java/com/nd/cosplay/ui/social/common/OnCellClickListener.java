/*
 * GridAdapterWrapper passes the row index and the flat item index of a tapped cell.
 */
package com.nd.cosplay.ui.social.common;

public interface OnCellClickListener {
    void onCellClick(int row, int column);
}
