/*
 * Refreshes the thumbnail of the selected decoration on the thread that owns this Handler when
 * message code 1133 arrives. It goes from the owner's decoration panel to its selected item, finds
 * that item's button by the id as a string key, decodes the image file stored in the button's tag,
 * and hands the bitmap to the filter panel. It then selects the item again and asks the panel to
 * redraw. Any missing panel, item, button or tag ends the work silently.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.common.decoration.DecorationItem;
import com.nd.cosplay.ui.common.decoration.DecorationSelector;

class DecorationUpdateHandler extends Handler {
    final BeautyBackgroundController owner;

    DecorationUpdateHandler(BeautyBackgroundController parent) {
        this.owner = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message code other than 1133 is ignored.
        if (msg.what == 1133) {
            Object item = owner.getSelectedKind();

            DecorationSelector decoSelector = owner.getDecorationManager().getPanel();

            if (decoSelector != null) {
                DecorationItem selectedItem = decoSelector.getSelectedItem();
                if (selectedItem != null) {
                    long selectedKind = selectedItem.getId();
                    // Buttons are looked up by the decimal string form of the item id, so the keys
                    // in buttonsByKey must use that same form.
                    CustomRadioButton button = decoSelector.buttonsByKey.get(String.valueOf(selectedKind));

                    if (button != null && button.getTag(R.id.decoration_item_tag) != null) {
                        // The item taken from the button's tag is used from here on, in place of
                        // the one returned by getSelectedItem.
                        DecorationItem selected = (DecorationItem) button.getTag(R.id.decoration_item_tag);

                        // The decoded bitmap goes straight to updateFilterThumb; this handler
                        // keeps no reference to it.
                        Bitmap bm = ImageUtil.decodeFileLimited(selected.getFilePath());
                        owner.filterPanel.updateFilterThumb(bm, button);
                        decoSelector.setSelectedItem(selected);
                        decoSelector.sendRefresh();
                    }
                }
            }
        }
    }
}
