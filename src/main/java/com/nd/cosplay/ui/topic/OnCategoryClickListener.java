/*
 * Callback that receives the id and name of a tapped category.
 */
package com.nd.cosplay.ui.topic;

public interface OnCategoryClickListener {
    void onCategoryClick(long categoryId, String categoryName);
}
