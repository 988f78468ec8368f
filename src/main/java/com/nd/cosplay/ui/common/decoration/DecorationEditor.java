/*
 * Keeps text and image decorations on top of a RelativeLayout container and lets the user select,
 * drag, scale, copy and delete them. Each decoration is added to the container and to
 * decorationViews under an integer tag one above the largest existing tag. It is paired with a
 * FloatControlView carrying the same tag, whose handle touches and clicks come back through
 * onControlTouch and onControlClick. currentView holds the one selected decoration; raising a
 * decoration moves it to the end of decorationViews and brings it and its control view to the
 * front. Text is built from string maps by bindTextDecoration and images from a DecorationItem
 * plus a JSON config by createImageDecoration; both are rebuilt from saved DecorationItem2 entries
 * by loadDecorationsWithScale. setContainerLayout must run first, because all placement uses the
 * container size and margins it stores, which are zero until then.
 */
package com.nd.cosplay.ui.common.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.gif.NSGifView;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.utils.ViewHelper2;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.common.CustomImageView;
import com.nd.cosplay.ui.common.CustomTextView;
import com.nd.cosplay.ui.cosplay.activity.CosplayFilterPanel;
import com.nd.cosplay.ui.cosplay.jsondata.CreationConfig;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_CreationKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for the decoration selector (onItemSelected), for the handles of every
 * FloatControlView it creates (onControlTouch, onControlClick) and as the filter of the tool
 * panel.
 */
public class DecorationEditor implements ItemMatcher, ItemAdder, ControlTouchListener,
        OnItemSelectedListener {

    /**
     * Static, so the cap is shared by every editor; canAddItem compares it with the number of
     * entries in decorationViews.
     */
    public static int maxDecorations = 20;
    RelativeLayout container;
    /**
     * The selected decoration, or null. Removing, copying, re-placing and touch handling all act
     * on this view, and the add paths leave the newly built view here.
     */
    View currentView;
    private Context context;
    private DecorationSelector selector;
    private DecorationPanelController panelController;
    /**
     * Holds only decoration views, not their control views, in stacking order; the last entry is
     * the one raised most recently. Every entry's tag is an Integer, which indexOfTag and the tag
     * allocation loops unbox.
     */
    private List<View> decorationViews = new ArrayList<View>();
    /**
     * When set, and the item config has a nonzero refScale, createImageDecoration sizes new images
     * as a fraction of this size instead of the bitmap's own size.
     */
    private Point referenceSize;
    DecorationListener listener = null;
    private boolean editable = false;
    private boolean interactive = true;
    boolean visible = true;
    /**
     * Copied from the layout params in setContainerLayout; used to centre new items and to turn
     * screen points into container coordinates.
     */
    private int containerWidth;
    private int containerHeight;
    private int marginLeft;
    private int marginTop;
    /**
     * Set by every add, removal and moving touch; cleared only by resetDirty.
     */
    private boolean dirty;
    /**
     * Maps an item id to the most images of that id allowed; fetched again from the creation
     * provider on every canAddItem call.
     */
    public static Map<Long,Integer> itemLimits;
    
    public DecorationEditor(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        this.container.setVisibility(View.VISIBLE);
        // Touches on the container itself, outside any handle, go to an EditorTouchListener that
        // holds this editor.
        container.setOnTouchListener(new EditorTouchListener(this));
    }
    
    /**
     * Linear search of decorationViews by tag; returns -1 when no decoration carries the tag.
     */
    private int indexOfTag(int tag) {
        int match = -1;
        for (int i = 0; i < decorationViews.size(); ++i) {
            View v = decorationViews.get(i);
            if ((Integer) v.getTag() == tag) {
                match = i;
                break;
            }
        }
        return match;
    }
    
    /**
     * A tag of -1 means a new text, so only then is the text limit checked; any other tag skips
     * canAddItem. When the limit refuses, the -1 comes back unchanged. Whether the text is added
     * or edited is decided by addOrEditModel inside data, not by this argument.
     */
    @Override
    public int addTextItem(Map<String, String> data, int tag) {
        if (tag != -1) {
            tag = addTextFromMap(data, tag);
        } else {
            if (canAddItem(null)) {
                tag = addTextFromMap(data, tag);
            }
        }
        return tag;
    }
    
    private int addTextFromMap(Map<String, String> data, int tag) {
        // bindTextDecoration returns -3 only for null data and otherwise a tag of 0 or more, so
        // added is false just when data is null.
        tag = bindTextDecoration(data, containerWidth / 2, containerHeight / 2, true);
        boolean added = tag > -2;
        if (added) {
            dirty = true;
        }
        if (listener != null) {
            // The listener is told even when nothing was added, with added telling it which case
            // applies.
            listener.onAttributesChanged(data, added);
        }
        return tag;
    }
    
    /**
     * Picks the new tag as the largest existing tag plus one: tags {0, 2} give 3, and an empty
     * list gives 0. The text view is centred by the CENTER_IN_PARENT rule and becomes currentView.
     */
    private int addTextDecoration(int x, int y, boolean manual) {
        int tag = -1;
        for (int i = 0; i < decorationViews.size(); ++i) {
            View v = decorationViews.get(i);
            int theTag = (Integer) v.getTag();
            if (theTag > tag) {
                tag = theTag;
            }
        }
        tag++;
        currentView = new CustomTextView(context);
        currentView.setTag(tag);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(currentView, params);
        decorationViews.add(currentView);
        return tag;
    }
    
    /**
     * 添加文字水印
     * 
     * @param data 文字水印模板数据
     */
    private int bindTextDecoration(Map<String, String> data, int x, int y, Boolean manual) {
        // 参数数据
        if (data == null) {
            // -3 tells addTextFromMap that nothing was bound.
            return -3;
        }
        String mFontColor = data.get("mFontColor");
        String mFontSize = data.get("mFontSize");
        String mFontStyle = data.get("mFontStyle");
        String mFontContent = data.get("mFontContent");
        String mFontStylePath = data.get("mFontStylePath");
        String addOrEditModel = data.get("addOrEditModel");
        // addOrEditModel absent, empty or -1 creates a new text; -2 also creates one and marks it
        // as restoring; a tag of 0 or more edits only when that tag is selected. Integer.valueOf
        // throws NumberFormatException for a non-numeric value.
        int addOrEdit = -1;
        if (addOrEditModel != null && !addOrEditModel.isEmpty()) {
            addOrEdit = Integer.valueOf(addOrEditModel);
        }
        
        if (mFontContent != null && mFontContent.length() == 0) {
        }
        boolean create = false;
        boolean restoring = false;
        if (addOrEdit <= -1) {
            // Hides the handles of the previous selection before the new text becomes currentView.
            deselectCurrent();
            if (addOrEdit == -2) {
                restoring = true;
            }
            create = true;
            addOrEdit = addTextDecoration(x, y, manual);
        } else if (isSelectedTag(addOrEdit)) {
            
        } else {
            // Edit request for a tag that is not selected: nothing is changed and the tag is
            // returned as is.
            return addOrEdit;
        }
        boolean changes = false;
        // In the create path currentView was just set by addTextDecoration; in the edit path it is
        // the selected view carrying the requested tag.
        CustomTextView textView = (CustomTextView) currentView;
        if (!create) {
            // changes is true when a typeface file is set or removed, when the path differs
            // ignoring case, or when the trimmed old text differs from the new content. A null
            // content counts as "", and old text "Hi " trims to "Hi", which matches a new "Hi".
            String mTypefaceFileName = textView.getTypefaceFileName();
            changes |= (mTypefaceFileName == null && mFontStylePath != null)
                    || (mTypefaceFileName != null && mFontStylePath == null);
            changes |= mTypefaceFileName != null && mFontStylePath != null
                    && !mFontStylePath.equalsIgnoreCase(mTypefaceFileName);
            String oldContent = textView.getText().toString().trim();
            if (mFontContent == null) {
                mFontContent = "";
            }
            changes |= !oldContent.equals(mFontContent);
        }
        
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        if (!create && changes) {
            // The old bounds are read before setLayoutBounds clears them, so the text can be
            // re-centred on the same point once it has been laid out again.
            left = textView.getLeft();
            top = textView.getTop();
            right = textView.getRight();
            bottom = textView.getBottom();
            textView.setLayoutBounds(0, 0, 0, 0);
        }

        textView.setText(mFontContent);
        // An empty text keeps its size and stays selectable through the hint.
        if (mFontContent == null || mFontContent.isEmpty()){
            textView.setHint(R.string.hint_please_enter_content);
        } else {
            textView.setHint("");
        }

        // 字体颜色
        if (mFontColor != null && mFontColor.length() > 0) {
            // Expects a signed decimal int, as produced by String.valueOf(getCurrentTextColor())
            // in updateTextDecoration.
            textView.setTextColor(Integer.valueOf(mFontColor));
        }

        // 设置字体大小
        if (mFontSize != null && mFontSize.length() > 0) {
            // TextView.setTextSize(float) reads the value in sp, so stored sizes are in scaled
            // units rather than pixels; updateTextDecoration converts its pixel size before
            // storing it.
            textView.setTextSize(Float.valueOf(mFontSize));
        }

        // 设置字体样式
        if (mFontStyle != null && mFontStyle.length() > 0) {
            textView.setFontStyle(Integer.valueOf(mFontStyle));
        }

        if (mFontStylePath != null && mFontStylePath.length() > 0) {
            textView.setTypefaceFileName(mFontStylePath);
        } else {
            // Without a typeface file the text falls back to the default normal typeface and the
            // stored file name is cleared, so later change checks see null.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTypefaceFileName(null);
        }
        Resources resources = context.getResources();
        // The copy button's intrinsic size is the handle size handed to the placement tasks.
        Drawable topRight = resources.getDrawable(R.drawable.btn_decoration_copy);
        int controlW = topRight.getIntrinsicWidth();
        int controlH = topRight.getIntrinsicHeight();
        if (create) {
            // A new text gets a transparent control view with the same tag, which handleMoveTouch
            // reads back from a handle's parent.
            FloatControlView fcv = new FloatControlView(context);
            fcv.setTag(addOrEdit);
            fcv.setBackgroundColor(Color.argb(0, 255, 255, 255));
            fcv.setOnFloatControlViewClickListener(this);
            fcv.setOnFloatControlViewTouchListener(this);
            // Lets handles that stick out past the decoration's bounds still be drawn.
            container.setClipChildren(false);
            textView.setAidView(fcv);
            textView.setFloatControlView(fcv);
            boolean smartPlacement = !manual;
            // Placement is posted so it runs after the new text has been laid out and has a
            // measured size; manual false turns smart placement on.
            textView.post(new PlaceTextTask(this, textView, controlW, controlH, fcv, smartPlacement, manual, x, y));
            textView.setDisplaySize(containerWidth, containerHeight);
            container.setVisibility(View.VISIBLE);
        }
        textView.invalidate();
        if (!create && changes) {
            // The edited text is hidden while it is re-centred at the old centre after relayout;
            // for example, old bounds 100 to 300 give cx = 200.
            textView.setAlpha(0f);
            int cx = (left + right) / 2;
            int cy = (top + bottom) / 2;
            textView.post(new CenterTextTask(this, textView, controlW, controlH, cx, cy));
        }
        return addOrEdit;
    }
    
    /**
     * Returns false when the provider returns no limits. A null item, or one of the special kind
     * id, is checked against the text limit; any other item is checked against the image limit of
     * its own id. With no decorations yet, an item is allowed whenever limits exist.
     */
    public boolean canAddItem(DecorationItem item) {
        boolean rv = true;
        boolean allowed = false;
        
        if (itemLimits != null) {
            itemLimits.clear();
            itemLimits = null;
        }
        itemLimits = ModelCosplay.getInstance().getCreationProvider().getCreationLimitNum();
        
        if (itemLimits != null) {
            int allTotal = maxDecorations;
            long itemId = 0;
            // The assignment inside the condition runs only for a non-null item, so a null item
            // keeps itemId 0.
            boolean normalItem = item != null && (itemId = item.getItemId()) != CosplayFilterPanel.thirdSpecialKindId;
            int currentTotal = 0;
            
            // An id missing from the limits leaves currentTotal at 0, so when other decorations
            // exist any image of that id is refused.
            if (itemLimits.get(itemId) != null) {
                currentTotal = itemLimits.get(itemId);
            }
            
            int total = decorationViews.size();
            if (total > 0) {
                // Refuses only when more than maxDecorations are already present; with the default
                // of 20 that is 21 or more.
                if (total > allTotal) {
                    ToastUtils.showToast(context, R.string.toast_can_not_add_more_mark);
                    return false;
                }
            
                int textCount = 0;
                int pictureCount = 0;
                // Counts every text view, but only the images whose item id matches the one being
                // added.
                for (View v : decorationViews) {
                    if (v instanceof CustomTextView) {
                        textCount++;
                    } else {
                        if (v instanceof CustomImageView) {
                            CustomImageView imageView = (CustomImageView) v;
                            if (imageView.getItemId() == itemId) {
                                pictureCount++;
                            }
                        }
                    }
                }
                
                // at most 5 text decorations
                if (textCount + 1 > 5 && !normalItem) {
                    ToastUtils.showToast(context, R.string.toast_can_not_add_more_text);
                    rv = false;
                } else {
                    if (pictureCount + 1 > currentTotal && normalItem) {
                        ToastUtils.showToast(context, R.string.toast_can_not_add_more_picture);
                        rv = false;
                    }
                }
            }
            allowed = rv;
        }
        return allowed;
    }
    
    /**
     * Removes every child, control views included, and drops the selection without touching dirty.
     */
    public void clearAll() {
        container.removeAllViews();
        decorationViews.clear();
        currentView = null;
    }
    
    /**
     * dirty is cleared whatever isDirty holds.
     */
    public void resetDirty(boolean isDirty) {
        dirty = false;
    }

    /**
     * All five handles of the selection's control view are hidden; the cast expects the control
     * view to be a FloatControlView.
     */
    public void deselectCurrent() {
        if (currentView != null) {
            if (currentView instanceof CustomImageView) {
                CustomImageView imageView = (CustomImageView) currentView;
                FloatControlView fcv = (FloatControlView) imageView.getFloatControlView();
                fcv.setHandleVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            } else if (currentView instanceof CustomTextView) {
                CustomTextView textView = (CustomTextView) currentView;
                FloatControlView fcv = (FloatControlView) textView.getFloatControlView();
                fcv.setHandleVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        }
        currentView = null;
    }

    /**
     * Removes the aid view, the control view and the decoration itself, then tells the listener
     * and drops the selection. The listener is called even if currentView was not found in
     * decorationViews.
     */
    public void removeCurrent() {
        if (currentView != null) {
            for (int i = 0; i < decorationViews.size(); ++i) {
                View v = decorationViews.get(i);
                if (v == currentView) {
                    if (currentView instanceof CustomImageView) {
                        CustomImageView imageView = (CustomImageView) currentView;
                        if (imageView.getAidView() != null) {
                            container.removeView(imageView.getAidView());
                        }
                        if (imageView.getFloatControlView() != null) {
                            container.removeView(imageView.getFloatControlView());
                        }
                    } else if (currentView instanceof CustomTextView) {
                        CustomTextView textView = (CustomTextView) currentView;
                        if (textView.getAidView() != null) {
                            container.removeView(textView.getAidView());
                        }
                        if (textView.getFloatControlView() != null) {
                            container.removeView(textView.getFloatControlView());
                        }
                    }
                    decorationViews.remove(i);
                    container.removeView(currentView);
                    dirty = true;
                    break;
                }
            }
            if (listener != null) {
                listener.onDecorationDeleted(currentView);
            }
            currentView = null;
        }
    }
    
    /**
     * Compares the selection's tag with the given one; false when nothing is selected.
     */
    private boolean isSelectedTag(int tag) {
        return currentView != null && (Integer) currentView.getTag() == tag;
    }
    
    /**
     * Matches by item id, so any selected image of the same item counts, not just this instance; a
     * cover item never matches.
     */
    private boolean isSelectedItem(DecorationItem item, boolean isCoverItem) {
        return currentView != null && !isCoverItem && currentView instanceof CustomImageView
                && ((CustomImageView) currentView).getItemId() == item.getItemId();
    }
    
    /**
     * Scale and rotate drags go to the selected view. ACTION_MASK strips the pointer index bits,
     * so only a move marks the editor dirty. Returns false in every case, whether or not the view
     * handled the event.
     */
    private boolean handleScaleTouch(View v, MotionEvent event) {
        View controlView = null;
        boolean handled = false;
        if (currentView instanceof CustomImageView) {
            CustomImageView imageView = (CustomImageView) currentView;
            handled = imageView.handleScaleTouch(event);
            controlView = imageView.getFloatControlView();
        } else if (currentView instanceof CustomTextView) {
            CustomTextView textView = (CustomTextView) currentView;
            handled = textView.handleScaleTouch(event);
            controlView = textView.getFloatControlView();
        }
        if (handled) {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                dirty = true;
            }
            if (listener != null) {
                listener.onDecorationTouch(DecorationTouchType.RotateScale, currentView, controlView, event);
            }
        }
        return false;
    }
    
    private boolean handleMoveTouch(View v, MotionEvent event) {
        boolean handled = false;
        // v is a handle inside a control view; that parent carries the tag of the decoration it
        // controls.
        View outer = (View) v.getParent();
        int tag = (Integer) outer.getTag();
        if (v != currentView) {
            // The decoration under the handle is raised and selected before the drag is handed to
            // it.
            raiseDecoration(tag);
        }
        View controlView = null;
        if (currentView instanceof CustomImageView) {
            CustomImageView imageView = (CustomImageView) currentView;
            handled = imageView.handleDragTouch(event);
            controlView = imageView.getFloatControlView();
        } else if (currentView instanceof CustomTextView) {
            CustomTextView textView = (CustomTextView) currentView;
            handled = textView.handleDragTouch(event);
            controlView = textView.getFloatControlView();
        }
        if (handled) {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                dirty = true;
            }
            if (listener != null) {
                listener.onDecorationTouch(DecorationTouchType.Move, currentView, controlView, event);
            }
        }
        return handled;
    }
    
    /**
     * Moves the decoration to the end of decorationViews: [A, B, C] with index 0 becomes [A, B, C,
     * A] and then [B, C, A], because the copy added at the end lies past the removed index.
     */
    private void raiseDecoration(int tag) {
        deselectCurrent();
        int index = indexOfTag(tag);
        View v = decorationViews.get(index);
        if (index < decorationViews.size() - 1) {
            decorationViews.add(v);
            decorationViews.remove(index);
        }
        FloatControlView fcv;
        if (v instanceof CustomImageView) {
            CustomImageView civ = (CustomImageView) v;
            fcv = (FloatControlView) civ.getFloatControlView();
        } else if (v instanceof CustomTextView) {
            CustomTextView ctv = (CustomTextView) v;
            fcv = (FloatControlView) ctv.getFloatControlView();
        } else {
            return;
        }
        // The listener is told before currentView changes.
        if (listener != null) {
            listener.onDecorationSelected(v);
        }
        currentView = v;
        // The first handle stays hidden and the other four are shown. The control view is brought
        // to the front last so it stays above its decoration.
        fcv.setHandleVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        currentView.bringToFront();
        fcv.bringToFront();
    }

    /**
     * Builds a map from the selected text, converting its pixel size back with pxToDp, and sets
     * addOrEditModel to -2. bindTextDecoration therefore adds a second text view with the same
     * attributes, the original stays in place, and the copy becomes currentView.
     */
    private void updateTextDecoration() {
        CustomTextView textView = (CustomTextView) currentView;
        Map<String, String> data = new HashMap<String, String>();
        data.put("mFontColor", String.valueOf(textView.getCurrentTextColor()));
        data.put("mFontSize", String.valueOf(DeviceInfoUtils.pxToDp(context, textView.getTextSize())));
        data.put("mFontStyle", String.valueOf(textView.getFontStyle()));
        data.put("mFontContent", textView.getText().toString());
        data.put("mFontStylePath", textView.getTypefaceFileName());
        data.put("addOrEditModel", "-2");
        data.put("Scale", String.valueOf(textView.getScaleX()));
        data.put("Rotation", String.valueOf(textView.getRotation()));
        bindTextDecoration(data, containerWidth / 2, containerHeight / 2, true);
        if (listener != null) {
            listener.onDecorationSelected(currentView);
        }
    }
    
    public View getCurrentView() {
        return currentView;
    }
    
    public List<View> getDecorationViews() {
        return decorationViews;
    }

    /**
     * Returns null when there are no decorations. The selection is cleared first, and its handles
     * are hidden.
     */
    public Bitmap snapshotContainer(float desiredWidth, float desiredHeight) {
        Bitmap logo = null;
        if (container != null && decorationViews.size() != 0) {
            deselectCurrent();
            logo = ViewHelper2.captureView(container, desiredWidth, desiredHeight);
        }
        return logo;
    }

    public void setListener(DecorationListener listener) {
        this.listener = listener;
    }

    public void setPanel(DecorationSelector panel) {
        this.selector = panel;
    }

    public void setToolPanel(DecorationPanelController toolPanelController) {
        this.panelController = toolPanelController;
    }
    
    public DecorationPanelController getToolPanel() {
        return panelController;
    }
    
    public DecorationSelector getPanel() {
        return selector;
    }
    
    public boolean isDirty() {
        return dirty;
    }
    
    /**
     * Unlike openToolPanel this does not check for a null tool panel, so initToolPanel must have
     * run.
     */
    public void finishEditing() {
        if (getToolPanel().getPanel() != null) {
            getToolPanel().getPanel().hide();
        }
        resetDirty(false);
    }

    /**
     * An image is placed again at the container centre, with isRestore true so the selected image
     * is kept and a new one is added beside it. A text is copied through updateTextDecoration. The
     * limits are checked first in both cases.
     */
    public void fitSelectedView() {
        if (currentView != null) {
            if (currentView instanceof CustomImageView) {
                CustomImageView imageView = (CustomImageView) currentView;
                DecorationItem item = (DecorationItem) imageView.getTag(R.id.tag_detail);
                if (canAddItem(item)) {
                    placeSelectedItem(0.5f, 3f);
                }
            } else {
                if (currentView instanceof CustomTextView) {
                    if (canAddItem(null)) {
                        updateTextDecoration();
                    }
                }
            }
        }
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    /**
     * Each handle's tag is a CornerStyle ordinal: the right-bottom handle scales and rotates, the
     * frame drags, and the other three corners do nothing on touch because onControlClick handles
     * them.
     */
    @Override
    public boolean onControlTouch(View v, MotionEvent event) {
        int tag = (Integer) v.getTag();
        if (tag == CornerStyle.RightBottom.ordinal()) {
            return handleScaleTouch(v, event);
        }
        if (tag == CornerStyle.LeftBottom.ordinal() || tag == CornerStyle.LeftTop.ordinal()
                || tag == CornerStyle.RightTop.ordinal()) {
            return false;
        }
        if (tag == CornerStyle.Frame.ordinal()) {
            return handleMoveTouch(v, event);
        }
        return false;
    }
    
    /**
     * Returns false for a null item, which also clears the selection, and when the image or its
     * config cannot be read. When the same item is selected and this is not a restore, it is
     * rebuilt at its current centre with its scale and rotation kept.
     */
    private boolean createImageDecoration(DecorationItem item, int x, int y, Boolean manual, boolean isRestore) {
        // A restore is never treated as the selected item, so the existing view stays and a new
        // one is added.
        if (item == null) {
            deselectCurrent();
            return false;
        }
        
        int addOrEdit = -1;
        
        float scale = 1f;
        float rotation = 0;
        
        String resName = item.getResName();
        long decorationId = item.getDecorationId();
        long itemId = item.getItemId();

        boolean ruled = false;
        
        if (isSelectedItem(item, isRestore)) {
            // selected 
            ruled = true;
            
            // Scale, rotation and centre are read before removeCurrent so the replacement can take
            // them over.
            scale = currentView.getScaleX();
            rotation = currentView.getRotation();
            
            x = (currentView.getLeft() + currentView.getRight()) / 2;
            y = (currentView.getTop() + currentView.getBottom()) / 2;
            
            // remove the selected item before re-creating it
            removeCurrent();
        }
        
        deselectCurrent();
        addOrEdit = -1;
        // Same tag rule as addTextDecoration: the largest existing tag plus one.
        for (int i = 0; i < decorationViews.size(); ++i) {
            View v = decorationViews.get(i);
            int tag = (Integer) v.getTag();
            if (tag > addOrEdit) {
                addOrEdit = tag;
            }
        }
        addOrEdit++;
        
        CustomImageView gifImageView = new CustomImageView(context);
        // The bitmap is used for sizing in every case and is shown only for non-GIF files.
        Bitmap bitmap = ImageUtil.decodeFileLimited(resName);
        if (bitmap == null) {
            return false;
        }
        Point orignalSize = new Point();
        
        if (item.getConfig() == null) {
            // The config is read from a JSON file next to the image: "dir/a.png" gives
            // "dir/a.json". A parsed config is stored on the item so later calls skip the file.
            String jsonFileName = item.getResName().substring(0,item.getResName().lastIndexOf(".")) + ".json";
            String jsonData = ImageUrlHelper.readFileSafely(jsonFileName);
            CreationConfig creationConfig = ModelCosplay.getInstance().getGson().fromJson(jsonData, CreationConfig.class);
            if (creationConfig != null) {
                item.setConfig(creationConfig);
            }
        }
        if (item.getConfig() == null) {
            // The decoded bitmap is recycled before giving up, since no view will hold it.
            ImageUtil.recycleBitmap(bitmap);
            return false;
        }
        
        // Example: a 200x100 bitmap with minScale 0.5 and maxScale 2 gives a minimum of 100x50 and
        // a maximum of 400x200.
        int minWidth = (int) (bitmap.getWidth() * item.getConfig().getMinScale());
        int minHeight = (int) (bitmap.getHeight() * item.getConfig().getMinScale());
        
        int maxWidth = (int) (bitmap.getWidth() * item.getConfig().getMaxScale());
        int maxHeight = (int) (bitmap.getHeight() * item.getConfig().getMaxScale());
        
        if (referenceSize == null || item.getConfig() == null || item.getConfig().getRefScale() == 0f) {
            orignalSize.x = bitmap.getWidth();
            orignalSize.y = bitmap.getHeight();
        } else {
            // Compares the ratios with integer division. Reference 1000x800 and bitmap 200x100
            // give 5 > 8 false, so the width drives: refScale 0.3 gives a width of 300 and a
            // height of 100*300/200 = 150. maxWidth 400 is below 1000, so it rises to 1000 and
            // maxHeight to 500.
            if (referenceSize.x / bitmap.getWidth() > referenceSize.y / bitmap.getHeight()) {
                // height driven
                orignalSize.y = (int) (referenceSize.y * item.getConfig().getRefScale());
                orignalSize.x = bitmap.getWidth() * orignalSize.y / bitmap.getHeight();
                // raise the max size limit up to the reference height
                if (referenceSize.y > maxHeight) {
                    maxHeight = referenceSize.y;
                    maxWidth = bitmap.getWidth() * maxHeight / bitmap.getHeight();
                }
            } else {
                // width driven
                orignalSize.x = (int) (referenceSize.x * item.getConfig().getRefScale());
                orignalSize.y = bitmap.getHeight() * orignalSize.x / bitmap.getWidth();
                // raise the max size limit up to the reference width
                if (referenceSize.x > maxWidth) {
                    maxWidth = referenceSize.x;
                    maxHeight = bitmap.getHeight() * maxWidth / bitmap.getWidth();
                }
            }
        }
        
        // If either scaled side is under its minimum, both sides snap to the minimum size and the
        // scale resets to 1; the maximum check below works the same way.
        if ((orignalSize.x * scale) < minWidth || (orignalSize.y * scale) < minHeight) {
            orignalSize.x = minWidth;
            orignalSize.y = minHeight;
            scale = 1f;
        }
        
        if ((orignalSize.x * scale) > maxWidth || (orignalSize.y * scale) > maxHeight) {
            orignalSize.x = maxWidth;
            orignalSize.y = maxHeight;
            scale = 1f;
        }
        
        // For a GIF the raw file bytes are handed to the view instead of the decoded bitmap.
        if (NSGifView.getExtension(resName).equals(".gif")) {
            byte[] gifBuff = ImageUtil.readFileBytes(resName);
            gifImageView.setGifFileBuff(gifBuff);
        } else {
            gifImageView.setImageBitmap(bitmap);
        }
        // The minimum and maximum sizes are passed to the view as its gesture offset and pivot.
        gifImageView.setGestureOffset(minWidth, minHeight);
        gifImageView.setGesturePivot(maxWidth, maxHeight);
        gifImageView.setTag(addOrEdit);
        // The DecorationItem is kept under tag_detail; fitSelectedView and placeSelectedItem read
        // it back.
        gifImageView.setTag(R.id.tag_detail, item);
        gifImageView.setResName(resName);
        gifImageView.setDecorationId(decorationId);
        gifImageView.setItemId(itemId);
        
        FloatControlView fcv = new FloatControlView(context);
        fcv.setTag(addOrEdit);
        fcv.setBackgroundColor(Color.argb(0, 255, 255, 255));
        fcv.setOnFloatControlViewClickListener(DecorationEditor.this);
        fcv.setOnFloatControlViewTouchListener(DecorationEditor.this);
        fcv.setHandleVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        Resources resources = context.getResources();
        Drawable topRight = resources.getDrawable(R.drawable.btn_decoration_rotate);
        int controlW = topRight.getIntrinsicWidth();
        int controlH = topRight.getIntrinsicHeight();
        
        // The control frame is the image plus controlW + 30 on each axis, but at least 2.5
        // handles: a 300x150 image with 60x60 handles gives 390x240.
        int fullWidth = (int) Math.max(orignalSize.x + (controlW + 30), controlW * 2.5);
        int fullHeight = (int) Math.max(orignalSize.y + (controlH + 30), controlH * 2.5);
        RelativeLayout.LayoutParams fcvlv = new RelativeLayout.LayoutParams(fullWidth, fullHeight);
        // The margins centre the frame on (x, y), and left + width + right equals the container
        // size: a container 1000 wide with x 500 and width 390 gives 305 on each side.
        fcvlv.leftMargin = x - fullWidth / 2;
        fcvlv.topMargin = y - fullHeight / 2;
        fcvlv.rightMargin = containerWidth - fcvlv.leftMargin - fullWidth;
        fcvlv.bottomMargin = containerHeight - fcvlv.topMargin - fullHeight;
        container.addView(fcv, fcvlv);
        
        container.setClipChildren(false);
        RelativeLayout.LayoutParams dslv = new RelativeLayout.LayoutParams(orignalSize.x, orignalSize.y);
        dslv.leftMargin = x - (orignalSize.x) / 2;
        dslv.topMargin = y - (orignalSize.y) / 2;
        dslv.rightMargin = containerWidth - dslv.leftMargin - (orignalSize.x);
        dslv.bottomMargin = containerHeight - dslv.topMargin - (orignalSize.y);
        container.addView(gifImageView, dslv);
        
        fcv.bringToFront();
        gifImageView.setFloatControlView(fcv);
        gifImageView.setDisplaySize(containerWidth, containerHeight);
        container.setVisibility(View.VISIBLE);
        decorationViews.add(gifImageView);
        // Decorations that are not placed by hand, such as those loaded from saved data, start
        // with all handles hidden.
        if (!manual) {
            fcv.setHandleVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }
        gifImageView.setAidView(fcv);
        gifImageView.invalidate();
        // Left selected so loadDecorationsWithScale can apply the saved rotation and scale to it.
        currentView = gifImageView;

        if (ruled) {
            // The kept scale is raised to at least the config's minScale, applied to the control
            // view and then read back from it, so both views get the same value.
            if (scale < item.getConfig().getMinScale()) {
                scale = item.getConfig().getMinScale();
            }
            fcv.setScaleX(scale);
            fcv.setScaleY(scale);
            scale = fcv.getScaleX();

            gifImageView.setScaleX(scale);
            gifImageView.setScaleY(scale);
            
            fcv.setRotation(rotation);
            gifImageView.setRotation(rotation);
        } else {
            if (listener != null) {
                // Only a brand-new image, not a replacement of the selected one, reports an
                // attribute change.
                listener.onAttributesChanged(null, manual);
            }
        }
        
        gifImageView.initRefreshTask();
        
        // Requires the selector from initPanel.
        getPanel().setSelectedItemName("");
        
        return true;
    }
    
    public boolean hasDecorations() {
        return container != null && decorationViews.size() != 0;
    }
    
    public void openToolPanel() {
        if (getToolPanel() != null) {
            getToolPanel().openPanel();
        }
    }
    
    public void applyBitmapToButton(Bitmap bitmap, CustomRadioButton radioButton) {
        if (getPanel() != null) {
            getPanel().applyBitmapToButton(bitmap, radioButton);
        }
    }
    
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        if (!this.interactive) {
        }
    }
    
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!this.editable) {
        }
    }
    
    /**
     * A null size turns off reference sizing in createImageDecoration.
     */
    public void setReferenceSize(Point referenceSize) {
        this.referenceSize = referenceSize;
    }

    @Override
    public void onControlClick(View view) {
        // The right-top handle deletes the selection and the left-bottom one runs fitSelectedView;
        // any other handle's click is ignored.
        int tag = (Integer) view.getTag();
        if (tag == CornerStyle.RightTop.ordinal()) {
            removeCurrent();
        } else if (tag == CornerStyle.LeftBottom.ordinal()) {
            fitSelectedView();
        }
    }
    
    public void initPanel(ViewGroup parent) {
        // This editor becomes the selector's listener, so each pick in the selector arrives at
        // onItemSelected.
        setPanel(new DecorationSelector(context, parent));
        getPanel().setListener(this);
    }
    
    public void initToolPanel(LinearLayout parent, ViewGroup toolSelector) {
        setToolPanel(new DecorationPanelController(context, parent, toolSelector));
        getToolPanel().setFilter(this);
    }

    /**
     * Stores the container size and margins that all placement math uses; null params replace the
     * layout but keep the stored values.
     */
    public void setContainerLayout(RelativeLayout.LayoutParams layoutParams) {
        container.setLayoutParams(layoutParams);
        if (layoutParams != null) {
            containerWidth = layoutParams.width;
            containerHeight = layoutParams.height;
            marginLeft = layoutParams.leftMargin;
            marginTop = layoutParams.topMargin;
        }
    }

    /**
     * Builds a screen point at the container centre shifted right by half the preview width.
     * placeImageDecoration subtracts the container's screen origin again: container width 1000,
     * origin left 20 and preview width 100 give x = 570 on screen and 550 in the container.
     * Nothing is added when the preview cannot be decoded.
     */
    public void addImageDecoration(DecorationItem item) {
        if (getPanel() != null) {
            Rect globalRect = new Rect();
            View aut = (View) container.getParent();
            aut.getGlobalVisibleRect(globalRect);
            globalRect.left += marginLeft;
            globalRect.top += marginTop;
            Bitmap bitmap = ImageUtil.decodeFileLimited(item.getPreviewPath());
            if (bitmap != null) {
                int x = 0;
                int y = 0;
                if (bitmap != null) {
                    x = containerWidth / 2 + globalRect.left + bitmap.getWidth() / 2;
                    y = containerHeight / 2 + globalRect.top;
                    ImageUtil.recycleBitmap(bitmap);
                }
                placeImageDecoration(item, x, y, true, false);
            }
        }
    }
    
    /**
     * The container's screen rectangle is its parent's visible rectangle moved by the stored
     * margins and sized to the container. Points outside it are ignored; a successful add marks
     * the editor dirty.
     */
    public void placeImageDecoration(DecorationItem item, int x, int y, Boolean manual, boolean isRestore) {
        if (getPanel() != null) {
            Rect globalRect = new Rect();
            View aut = (View) container.getParent();
            aut.getGlobalVisibleRect(globalRect);
            globalRect.left += marginLeft;
            globalRect.right = globalRect.left + containerWidth;
            globalRect.top += marginTop;
            globalRect.bottom = globalRect.top + containerHeight;
            if (globalRect.contains(x, y)) {
                boolean processed = createImageDecoration(item, x - globalRect.left, y - globalRect.top, manual, isRestore);
                if (processed) {
                    dirty = true;
                }
            }
        }
    }
    
    /**
     * Works out the same point as addImageDecoration, falling back to the exact centre when the
     * preview cannot be decoded, and places the item as a restore.
     */
    private void placeSelectedItem(float coord, float mode) {
        if (getPanel() != null) {
            Rect globalRect = new Rect();
            View aut = (View) container.getParent();
            aut.getGlobalVisibleRect(globalRect);
            globalRect.left += marginLeft;
            globalRect.top += marginTop;
            
            CustomImageView imageView = (CustomImageView) currentView;
            DecorationItem item = (DecorationItem) imageView.getTag(R.id.tag_detail);
            
            int x = 0;
            int y = 0;
            
            Bitmap bitmap = ImageUtil.decodeFileLimited(item.getPreviewPath());
            if (bitmap != null) {
                x = containerWidth / 2 + globalRect.left + bitmap.getWidth() / 2;
                y = containerHeight / 2 + globalRect.top;
                ImageUtil.recycleBitmap(bitmap);
            } else {
                x = containerWidth / 2 + globalRect.left;
                y = containerHeight / 2 + globalRect.top;
            }
            
            placeImageDecoration(item, x, y, true, true);
        }
    }
    
    /** Drops the thumbnail strip of the current kind. */
    public void resetItems() {
        if (getPanel() != null) {
            getPanel().removeSubItems();
        }
    }

    /**
     * Shows or hides the selector's thumbnail strip, if one exists.
     */
    public void setItemsVisible(boolean visible) {
        if (getPanel() != null && getPanel().subItemsView != null) {
            getPanel().subItemsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The text panel, with its color picker, opens for the text kind and closes for the others. */
    public void setColorPanelVisible(boolean visible) {
        if (visible) {
            openToolPanel();
        } else if (getToolPanel() != null) {
            getToolPanel().closePanel();
        }
    }

    /** Back to an empty black text in the open text panel. */
    public void refreshToolPanel() {
        if (getToolPanel() != null && getToolPanel().getPanel() != null) {
            getToolPanel().getPanel().reset("");
        }
    }

    /** Checks the thumbnail last picked, as saved in the settings. */
    public void selectSavedButton() {
        if (getPanel() != null && getPanel().subItemsView != null) {
            getPanel().selectSavedButton();
        }
    }

    public void showKind(Model_CreationKind entity) {
        if (getPanel() != null) {
            getPanel().showKind(entity);
        }
        
    }
    
    /**
     * Loads with a scale range of 0 to 3.
     */
    public void loadDecorations(List<DecorationItem2> items) {
        loadDecorationsWithScale(items, 0f, 3f);
    }
    
    /**
     * Type 0 entries become texts and type 1 entries images; any other type is skipped. A text map
     * has no addOrEditModel, so it is always created, with smart placement from the saved rect's
     * top-left. Images whose item or config cannot be loaded are skipped.
     */
    public void loadDecorationsWithScale(List<DecorationItem2> items, float minScale, float maxScale) {
        if (items != null && items.size() != 0) {
            for (DecorationItem2 item : items) {
                if (item.getType() == 0) {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("mFontColor", String.valueOf(item.getFontColor()));
                    data.put("mFontSize", String.valueOf(item.getFontSize()));
                    data.put("mFontStyle", String.valueOf(item.getFontStyle()));
                    data.put("mFontContent", item.getContent());
                    data.put("mFontStylePath", item.getFontStylePath());
                    
                    Rect rect = item.getRect();
                    bindTextDecoration(data, rect.left, rect.top, false);
                    CustomTextView view = (CustomTextView) currentView;
                    view.setRotation(item.getRotation());
                    view.setScaleX(item.getScale());
                    view.setScaleY(item.getScale());
                    view.getFloatControlView().setScaleX(item.getScale());
                    view.getFloatControlView().setScaleY(item.getScale());
                    view.getFloatControlView().setRotation(item.getRotation());
                    
                } else if (item.getType() == 1) {
                    Rect rect = item.getRect();
                    DecorationItem item3 = CreationConfigLoader.loadItem(context, item);
                    
                    if (item3 == null) {
                        continue;
                    }
                    if (!createImageDecoration(item3, rect.centerX(), rect.centerY(), false, false)) {
                        continue;
                    }
                    CustomImageView view = (CustomImageView) currentView;
                    view.setRotation(item.getRotation());
                    view.setScaleX(item.getScale());
                    view.setScaleY(item.getScale());
                    view.getFloatControlView().setScaleX(item.getScale());
                    view.getFloatControlView().setScaleY(item.getScale());
                    view.getFloatControlView().setRotation(item.getRotation());
                    
                    // The saved ids replace those taken from the loaded item.
                    view.setDecorationId(item.getDecorationId());
                    view.setItemId(item.getItemId());
                }
                // The selection is dropped after each entry, so no loaded decoration stays
                // selected.
                currentView = null;
            }
        }
    }

    /**
     * When an image of the same item is already selected, the limit check is skipped and the add
     * replaces that image at its centre, keeping its scale and rotation. Otherwise a new image is
     * added only if canAddItem allows it.
     */
    @Override
    public void onItemSelected(DecorationItem item) {
        boolean isRestore = isSelectedItem(item, false);
        if (isRestore || canAddItem(item)) {
            addImageDecoration(item);
        }
    }
}
