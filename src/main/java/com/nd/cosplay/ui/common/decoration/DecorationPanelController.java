/*
 * Keeps at most one DecorationPopup open and routes its saves into an ItemMatcher. openPanel
 * closes any existing popup, then builds a new one on the context, which must be an Activity, and
 * registers this controller as its save handler. saveParams hands the parameters to the matcher
 * and, when one matches, passes that index to the popup as its typeface id. A global-layout
 * listener on the container keeps keyboardHeight and rootHeight up to date.
 */
package com.nd.cosplay.ui.common.decoration;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.Map;

public class DecorationPanelController implements ItemFilter {
    private DecorationPopup panel = null;
    private ItemMatcher filter = null;
    private Context context;
    LinearLayout container;
    /**
     * Written by KeyboardHeightListener on every layout pass; package-private so that listener can
     * set them directly.
     */
    int keyboardHeight, rootHeight;
    private ViewGroup rootGroup;

    public DecorationPanelController(Context context, LinearLayout container, ViewGroup rootGroup) {
        this.context = context;
        this.container = container;
        this.rootGroup = rootGroup;
        observeLayout();
    }

    private void observeLayout() {
        ViewTreeObserver heightObserver = container.getViewTreeObserver();
        heightObserver.addOnGlobalLayoutListener(new KeyboardHeightListener(this));
    }

    @Override
    public int saveParams(Map<String, String> params, int mask) {
        int selectedIndex = -1;
        if (filter != null) {
            // -1 means nothing matched, and the popup is only told about a real index.
            selectedIndex = filter.addTextItem(params, mask);
            if (panel != null && selectedIndex != -1) {
                panel.setTypefaceId(selectedIndex);
            }
        }
        return selectedIndex;
    }

    public void setFilter(ItemMatcher filter) {
        this.filter = filter;
    }

    public void setPanel(DecorationPopup panel) {
        this.panel = panel;
    }

    public boolean closePanel() {
        boolean close = false;
        if (getPanel() != null) {
            getPanel().hide();
            setPanel(null);
            close = true;
        }
        return close;
    }

    public void openPanel() {
        closePanel();
        setPanel(new DecorationPopup((Activity) context, null, rootGroup));
        getPanel().togglePanel();
        getPanel().setSaveHandler(this);
    }

    public DecorationPopup getPanel() {
        return panel;
    }
}
