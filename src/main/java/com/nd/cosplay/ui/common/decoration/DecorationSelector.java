/*
 * Builds and drives a horizontal strip of radio-button thumbnails for the items of one creation
 * kind. showKind discards any previous strip, turns each Model_CreationItem into a DecorationItem
 * and adds one button per item. Each button is recorded in a name-to-index map and an id-to-button
 * map that later lookups depend on. Thumbnails are fitted into the padded square, and an item
 * whose preview file is absent starts a download. updateProgress posts download percentages
 * through the handler so applyDownloadProgress can repaint the overlay. A click stores the chosen
 * index in settings, logs it, and then either notifies the listener or starts a download first.
 */
package com.nd.cosplay.ui.common.decoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.gif.NSGifView;
import com.nd.cosplay.common.gif.NativeGifReader;
import com.nd.cosplay.common.utils.BitmapDecoder;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.common.CustomImageView;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.cosplay.jsondata.CreationConfig;
import com.nd.cosplay.ui.cosplay.model.CreationUpdateManager;
import com.nd.cosplay.ui.cosplay.model.Model_CreationItem;
import com.nd.cosplay.ui.cosplay.model.Model_CreationKind;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DecorationSelector implements View.OnClickListener {
    private static final String TAG = DecorationSelector.class.getSimpleName();
    private ViewGroup parentView;
    private DecorationItem selectedItem;
    private Context context;
    OnItemSelectedListener listener;
    LayoutDecorationSubItems subItemsView;
    /**
     * Blocks re-entry into onClick: cleared while a click is handled and set back at its end.
     */
    private boolean clickEnabled = true;
    private Map<String, Object> extras = new HashMap<String, Object>();
    private String defaultText = "";
    /**
     * Keys are item names, which populateItems sets to the full file path, and values are button
     * positions in the radio group; selectButtonForView relies on this.
     */
    private Map<String, Integer> resNameToIndex = new HashMap<String, Integer>();
    /**
     * Keyed by the item id in decimal string form, the same form updateProgress builds from its id
     * argument, so the two lookups agree.
     */
    public Map<String, CustomRadioButton> buttonsByKey = new HashMap<String, CustomRadioButton>();
    private String selectedItemName;
    /**
     * Pixel sizes; the drawable area of a thumbnail is thumbSize minus padding on both sides.
     */
    private int thumbSize, padding;
    /**
     * Overlay image drawn over a thumbnail in proportion to download progress; decoded once here
     * and reused for every button.
     */
    private Bitmap borderBitmap;
    private Handler handler = new DecorationMessageHandler(this);

    public DecorationSelector(Context context, ViewGroup parent) {
        this.context = context;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 47.6 becomes 48.
        thumbSize = (int) (this.context.getResources().getDimension(R.dimen.decoration_thumb_size) + 0.5f);
        padding = (int) (this.context.getResources().getDimension(R.dimen.decoration_thumb_padding) + 0.5f);
        setParentView(parent);
        borderBitmap = ImageUtil.decodeResource(this.context, R.drawable.creation_loading_effect);
    }

    /**
     * Inflates one button, tags it with its index and item, adds it to the group and registers it
     * in both maps, then sets its thumbnail. Does nothing when no strip exists.
     */
    private void addItemButton(int index, DecorationItem item) {
        if (subItemsView != null) {
            RadioGroup group = subItemsView.radioGroup;
            CustomRadioButton rb = (CustomRadioButton) LayoutInflater.from(context).inflate(R.layout.item_custum_radiobutton, group, false);
            rb.setTag(R.id.redioBtnIndex, index);
            rb.setTag(R.id.redioBtnObj, item);
            rb.setChecked(false);
            rb.setCanSlide(false);
            rb.setOnClickListener(this);
            group.addView(rb);
            ViewGroup.LayoutParams params = group.getLayoutParams();
            // The group height is reset to the thumbnail size on every add, so the strip is always
            // exactly one thumbnail tall.
            params.height = thumbSize;
            group.setLayoutParams(params);
            rb.setWidth(thumbSize);
            rb.setHeight(thumbSize);
            String filepath = item.getPreviewPath();
            resNameToIndex.put(item.getName(), index);
            buttonsByKey.put(item.getId() + "", rb);
            Bitmap bit = null;

            // For a GIF, only a single frame is used as the still thumbnail.
            if (NSGifView.getExtension(filepath).equals(".gif")) {
                bit = loadGifFrame(filepath);
            } else {
                bit = ImageUtil.decodeFileLimited(filepath);
            }
            // An undecodable preview gets the placeholder background and the shared fade animation
            // instead of an image.
            if (bit == null) {
                rb.setPadding(0, 0, 0, 0);
                rb.setBackgroundResource(R.drawable.popup_effect_quick_select_default_bg);
                rb.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
            } else {
                int width = bit.getWidth();
                int height = bit.getHeight();

                // Fit example: thumbSize 100 and padding 10 give 80. A 160x80 image has scaleWidth
                // 0.5 and scaleHeight 1.0, so bottom becomes 40 and top becomes 20, giving bounds
                // (0,20,80,60), centred vertically. An 80x160 image instead gets right 40 and
                // stays at the left edge.
                int thmubSize2 = thumbSize - padding * 2;
                float scaleWidth = ((float) thmubSize2) / width;
                float scaleHeight = ((float) thmubSize2) / height;
                int top = 0, right = thmubSize2, bottom = thmubSize2;
                if (scaleWidth > scaleHeight) {
                    // scale by width
                    right = (int) (width * scaleHeight);
                } else if (scaleWidth < scaleHeight) {
                    // scale by height
                    bottom = (int) (height * scaleWidth);
                    top = (thmubSize2 - bottom) / 2;
                }
                Drawable buttonDrawable = new BitmapDrawable(bit);
                buttonDrawable.setBounds(0, top, right, top + bottom);

                rb.clearAnimation();
                rb.setCompoundDrawables(null, buttonDrawable, null, null);
                if (rb != null) {
                    // With the file present, the overlay is drawn at 1.0 for an item not yet
                    // downloaded and at 0.0 for one that is, which leaves a zero-height overlay
                    // rectangle.
                    if (new File(filepath).exists()) {
                        rb.invalidate();
                        applyDownloadProgress(rb, !item.isDownloaded() ? 1.0 : 0.0);
                    } else {
                        // Preview missing: show the placeholder and request the item's files at
                        // immediate priority; the placeholder stays until a later progress update
                        // or applyBitmapToButton redraws the button.
                        rb.setPadding(0, 0, 0, 0);
                        rb.setBackgroundResource(R.drawable.popup_effect_quick_select_default_bg);
                        rb.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
                        CreationUpdateManager.downloadCreationFile(MyApplication.getAppContext(), item.getKindId(), item.getId(), Request.Priority.IMMEDIATE, true);
                    }
                }
            }
        }
    }

    /**
     * Repaints a button's thumbnail into a new square bitmap and draws the overlay from the top,
     * its height scaled by progress. Out-of-range progress or a null button is ignored. The item
     * comes from the button's redioBtnObj tag, so only buttons made by addItemButton can be
     * passed.
     */
    void applyDownloadProgress(CustomRadioButton rb, double progress) {

        if (progress > 1.0 || progress < 0 || rb == null) {
            return;
        }

        float[] scaled = new float[2];
        Bitmap bit = null;
        String filepath = ((DecorationItem) (rb.getTag(R.id.redioBtnObj))).getPreviewPath();
        int thmubSize2 = thumbSize - padding * 2;
        // The preview is decoded again on every call, sized to the inner thumbnail side.
        bit = BitmapDecoder.decodeSampledBitmap(filepath, thmubSize2, scaled, true);
        if (bit == null) {
            rb.setPadding(0, 0, 0, 0);
            rb.setBackgroundResource(R.drawable.popup_effect_quick_select_default_bg);
            rb.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
        } else {
            int width = bit.getWidth();
            int height = bit.getHeight();

            int thmubSize = thumbSize - padding * 2;
            float scaleWidth = ((float) thmubSize) / width;
            float scaleHeight = ((float) thmubSize) / height;
            int top = 0, right = thmubSize, bottom = thmubSize;
            if (scaleWidth > scaleHeight) {
                // scale by width
                right = (int) (width * scaleHeight);
            } else if (scaleWidth < scaleHeight) {
                // scale by height
                bottom = (int) (height * scaleWidth);
                top = (thmubSize - bottom) / 2;
            }
            // Unlike addItemButton, the fitted image is baked into an exactly square bitmap, so
            // the drawable bounds below can be the full square.
            Bitmap bitmap = Bitmap.createBitmap(thmubSize, thmubSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect originRect = new Rect(0, top, right, top + bottom);
            canvas.drawBitmap(bit, null, originRect, null);

            // For example, thmubSize 80 and progress 0.25 give the rectangle (0,0,160,40).
            Rect rect = new Rect(0, 0, thmubSize * 2, (int) (thmubSize * 2 * progress));
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            canvas.drawBitmap(borderBitmap, null, rect, paint); //绘制图片

            Drawable buttonDrawable = new BitmapDrawable(bitmap);
            buttonDrawable.setBounds(0, 0, thmubSize, thmubSize);
            rb.clearAnimation();
            // Restores the loading background and the padding, which the placeholder path sets to
            // zero.
            rb.setBackgroundResource(R.drawable.colorful_loading_effect);
            rb.setPadding(padding, padding, padding, padding);
            rb.setCompoundDrawables(null, buttonDrawable, null, null);
        }

    }

    /**
     * Decodes the file once only to learn its size, frees that bitmap, then asks the native reader
     * for a frame sized to the smaller side, e.g. 90 for a 120x90 file. A file that fails to
     * decode returns null before any reader is created.
     */
    private Bitmap loadGifFrame(String filepath) {
        Bitmap bit = ImageUtil.decodeFileLimited(filepath);
        if (bit == null) {
            return null;
        }
        NativeGifReader gifReader = new NativeGifReader(ImageUtil.readFileBytes(filepath));

        int width = bit.getWidth();
        int height = bit.getHeight();
        ImageUtil.recycleBitmap(bit);
        Bitmap frame = gifReader.getFrame(width <= height ? width : height);
        // The native reader is released once the frame has been taken.
        gifReader.destroy();
        return frame;
    }

    /**
     * Returns selectedItemName unchanged for a null kind. When the kind has no items it shows a
     * toast and returns null. Otherwise it rebuilds every button and checks the saved one.
     */
    private String populateItems(Model_CreationKind kind) {
        List<DecorationItem> items = null;
        if (kind == null) {
            return selectedItemName;
        }
        items = new ArrayList<DecorationItem>();
        ArrayList<Model_CreationItem> all = kind.getItemList();
        String filePath = AppConfig2.CREATION_ROOT;
        for (int i = 0; i < all.size(); i++) {
            Model_CreationItem creationItem = all.get(i);
            // A missing config is allowed; the item is still listed without one.
            CreationConfig config = CreationConfigLoader.load(creationItem);
            DecorationItem item = new DecorationItem();
            if (null != config) {
                item.setConfig(config);
            }
            item.setFilePath(filePath + creationItem.getFilePath());
            item.setThumbPath(filePath + creationItem.getThumbPath());
            // The name is the same full path as the file path, which is the key stored in
            // resNameToIndex.
            item.setName(filePath + creationItem.getFilePath());
            item.setId(creationItem.getID());
            item.setKindId(kind.getID());
            items.add(item);
        }
        if (items == null || items.size() == 0) {
            ToastUtils.show(context, R.string.decoration_not_found);
            return null;
        }

        // Both maps are emptied before re-adding, so indexes and buttons from a previous kind
        // cannot be found.
        if (resNameToIndex.size() > 0) {
            resNameToIndex.clear();
        }
        if (buttonsByKey.size() > 0) {
            buttonsByKey.clear();
        }

        for (int i = 0; i < items.size(); i++) {
            addItemButton(i, items.get(i));
        }

        selectSavedButton();
        return selectedItemName;
    }

    /**
     * Posted to the scroll view rather than run directly, so the scroll is computed later on that
     * view's thread instead of during population.
     */
    private void scrollIntoView(View v) {
        subItemsView.scrollView.post(new ScrollToViewRunnable(this, v));
    }

    /**
     * Checks the button at the index saved under "pictutreDecoration", falling back to the first
     * button when the saved index is beyond the count. Needs at least one button; populateItems
     * only calls it after adding some.
     */
    void selectSavedButton() {
        RadioGroup group = subItemsView.radioGroup;
        RadioButton rb;
        int count = group.getChildCount();
        int index = SettingsPrefs.getInt2(context, "pictutreDecoration", 0);
        if (index <= count - 1) {
            rb = (CustomRadioButton) group.getChildAt(index);
        } else {
            rb = (CustomRadioButton) group.getChildAt(0);
        }

        rb.setChecked(true);
        scrollIntoView(rb);
    }

    /**
     * Clears the strip's children and detaches it; later calls that need the strip then see null.
     */
    public void removeSubItems() {
        if (subItemsView != null) {
            subItemsView.removeAllViews();
            getParentView().removeView(subItemsView);
            subItemsView = null;
        }
    }

    /**
     * Finds the button whose key equals the id's string form and posts the progress as whole
     * percent, so the redraw runs on the handler's thread. For example 0.456 becomes 45, and ids
     * without a button are ignored.
     */
    public void updateProgress(long aid, double progress) {

        String strKey = String.valueOf(aid);

        CustomRadioButton rb = null;
        Set<Entry<String, CustomRadioButton>> entrys = buttonsByKey.entrySet();
        for (Iterator<Entry<String, CustomRadioButton>> it = entrys.iterator(); it.hasNext(); ) {
            Entry<String, CustomRadioButton> elem = it.next();
            if (strKey.equals(elem.getKey())) {
                rb = elem.getValue();
                break;
            }
        }

        if (rb != null) {
            Message msg = new Message();
            msg.what = 1130;
            msg.obj = rb;
            msg.arg1 = (int) (progress * 100);
            handler.sendMessage(msg);
        }

    }

    /**
     * Fits bit the same way addItemButton does, then calls applyDownloadProgress at 0. That call
     * replaces the drawable with one decoded from the item's preview path, so bit stays visible
     * only when that decode fails.
     */
    public void applyBitmapToButton(Bitmap bit, CustomRadioButton rb) {
        if (bit == null) {
            rb.setPadding(0, 0, 0, 0);
            rb.setBackgroundResource(R.drawable.popup_effect_quick_select_default_bg);
            rb.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
        } else {
            int width = bit.getWidth();
            int height = bit.getHeight();

            int thmubSize2 = thumbSize - padding * 2;
            float scaleWidth = ((float) thmubSize2) / width;
            float scaleHeight = ((float) thmubSize2) / height;
            int top = 0, right = thmubSize2, bottom = thmubSize2;
            if (scaleWidth > scaleHeight) {
                // scale by width
                right = (int) (width * scaleHeight);
            } else if (scaleWidth < scaleHeight) {
                // scale by height
                bottom = (int) (height * scaleWidth);
                top = (thmubSize2 - bottom) / 2;
            }
            Drawable buttonDrawable = new BitmapDrawable(bit);
            buttonDrawable.setBounds(0, top, right, top + bottom);

            rb.clearAnimation();
            rb.setCompoundDrawables(null, buttonDrawable, null, null);
            if (rb != null) {
                rb.invalidate();
                applyDownloadProgress(rb, 0.0);
            }
        }
    }

    /**
     * bkgView must be a CustomImageView. Its resource name is matched against item names, and
     * null, empty or unknown names leave the selection untouched.
     */
    public void selectButtonForView(View bkgView) {
        if (bkgView != null) {
            String whichOne = ((CustomImageView) bkgView).getResName();
            if (whichOne != null && !whichOne.equals("") && resNameToIndex.get(whichOne) != null) {
                int index = resNameToIndex.get(whichOne);
                CustomRadioButton rb = (CustomRadioButton) subItemsView.radioGroup.getChildAt(index);
                rb.setChecked(true);
                scrollIntoView(rb);
            }
        }
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setSelectedItem(DecorationItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public DecorationItem getSelectedItem() {
        return selectedItem;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // The class must be exactly CustomRadioButton; a subclass instance fails the equals test.
        if (v.getClass().equals(CustomRadioButton.class) && clickEnabled) {
            clickEnabled = false;
            if (null != subItemsView) {
                int index = (Integer) (v.getTag(R.id.redioBtnIndex));
                // The index saved here is the one that selectSavedButton and showKind read back
                // later.
                SettingsPrefs.putInt2(context, "pictutreDecoration", index);

                EventLogger.logDecorationSelected(context, index);

                setSelectedItem((DecorationItem) (v.getTag(R.id.redioBtnObj)));
                subItemsView.setSelectedIndex(index);
                selectedItemName = getSelectedItem().getName();

                if (listener != null) {
                    // If a download had to be started, the listener is not told now; it can learn
                    // of the item later through sendRefresh.
                    if (!ensureDownloaded(selectedItemName, getSelectedItem())) {
                        listener.onItemSelected(getSelectedItem());
                    }
                }

            }
            clickEnabled = true;
        }
    }

    /**
     * Replaces any previous strip with a fresh one for kind and picks the initial
     * selectedItemName. When extras holds entries, the saved index is used; otherwise the first
     * button is used. A kind with no buttons returns before anything is made visible.
     */
    public void showKind(Model_CreationKind kind) {
        removeSubItems();
        selectedItemName = "";
        subItemsView = new LayoutDecorationSubItems(context);
        getParentView().addView(subItemsView);
        populateItems(kind);

        RadioGroup group = subItemsView.radioGroup;
        if (subItemsView != null && extras.size() > 0) {
            int defIndex = SettingsPrefs.getInt2(context, "pictutreDecoration", 0);
            subItemsView.setSelectedIndex(defIndex);
            RadioButton myRadioButton = (RadioButton) group.getChildAt(defIndex);
            selectedItemName = ((DecorationItem) myRadioButton.getTag(R.id.redioBtnObj)).getName();
        } else {
            RadioButton myRadioButton = (RadioButton) group.getChildAt(0);
            if (myRadioButton == null)
                return;
            selectedItemName = ((DecorationItem) myRadioButton.getTag(R.id.redioBtnObj)).getName();
        }
        subItemsView.setVisibility(View.VISIBLE);
        getParentView().setVisibility(View.VISIBLE);

    }

    public void setSelectedItemName(String selectedItemName) {
        this.selectedItemName = selectedItemName;
    }

    /**
     * Returns true when a download was just requested, meaning the item is not ready yet, and
     * false when it is already downloaded.
     */
    public boolean ensureDownloaded(String name, DecorationItem item) {
        if (!item.isDownloaded()) {
            CreationUpdateManager.downloadCreationFile(MyApplication.getAppContext(), item.getKindId(), item.getId(), Request.Priority.IMMEDIATE, true);
            return true;
        }
        return false;
    }

    /**
     * Posts message 1132 so the handler re-sends the current selection; nothing is sent when no
     * listener is set.
     */
    public void sendRefresh() {
        if (listener != null) {
            Message msg = new Message();
            msg.what = 1132;
            handler.sendMessage(msg);
        }
    }
}
