package com.nd.cosplay.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * LinearLayout whose radio buttons may sit deep inside child layouts; only one of them can be
 * checked at a time.
 */
public class RelativeRadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    int checkedId = View.NO_ID;

    // notified when the checked id changes
    private OnRadioSelectedListener checkedChangeCallback;

    // set while this group changes a button's checked state itself
    boolean checkingInternally = false;
    
    // passes hierarchy changes on to the listener set by the user
    private HierarchyChangeListener hierarchyListener;
    
    // listener registered on child radio buttons to synchronize this RadioGroup
    // (e.g., only one RadioButton can be checked at a time)
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public RelativeRadioGroup(Context context) {
        super(context);
        init();
    }

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        checkedId = View.NO_ID;
        setOrientation(LinearLayout.HORIZONTAL);

        checkedChangeListener = new RadioCheckedListener(this);
        hierarchyListener = new HierarchyChangeListener(this);
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Sets the checked state of the specified compound button to 'checked'.
     * 
     * @param id
     * @param checked
     */
    final void setButtonChecked(int id, boolean checked) {
        // findViewById searches all descendants, so nested buttons are found; an id that is not a
        // CompoundButton is skipped.
        View view = findViewById(id);
        if (view != null && view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * <p>
     * Stores the id of the checked radio button and notifies the registered listener.
     * </p>
     * 
     * @param id
     *            the id of the checked radio button
     * 
     * @see #getCheckedRadioButtonId()
     */
    final void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeCallback != null) {
            checkedChangeCallback.onCheckedIdChanged(this, checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A checked button being added takes over from the current choice, so a group filled in
        // code still has only one checked button.
        CompoundButton button = findCompoundButton(child);
        if (button != null && button.isChecked()) {
            // The flag is set so the listener on the old button ignores its being unchecked and
            // does not change checkedId.
            checkingInternally = true;
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false);
            }
            checkingInternally = false;
            setCheckedId(button.getId());
        }

        super.addView(child, index, params);
    }

    /**
     * Depth first; returns the first CompoundButton found, so a child holding several buttons has
     * only the first one checked here.
     */
    static CompoundButton findCompoundButton(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                CompoundButton result = findCompoundButton(child);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * @return the id of the checked radio button
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            // The flag stops the child listener from reacting to this state change.
            checkingInternally = true;
            setButtonChecked(checkedId, true);
            checkingInternally = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * <p>
     * Register a callback to be invoked when the checked radio button changes in this group.
     * </p>
     * 
     * @param listener
     *            the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnRadioSelectedListener listener) {
        checkedChangeCallback = listener;
    }

    /**
     * The group's own hierarchy listener stays installed, so the user's listener is chained behind
     * it rather than replacing it.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.passThroughListener = listener;
    }

    /**
     * Layout params that let layout_width and layout_height be left out of XML.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * {@inheritDoc}
         */
        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * {@inheritDoc}
         */
        public LayoutParams(final int width, final int height) {
            super(width, height);
        }

        @Override
        protected void setBaseAttributes(final TypedArray attributes,
                final int widthAttribute, final int heightAttribute) {

            // A missing layout_width becomes WRAP_CONTENT instead of the inflation error LinearLayout
            // would raise.
            if (attributes.hasValue(widthAttribute)) {
                this.width = attributes.getLayoutDimension(widthAttribute, "layout_width");
            } else {
                this.width = WRAP_CONTENT;
            }

            if (attributes.hasValue(heightAttribute)) {
                this.height = attributes.getLayoutDimension(heightAttribute, "layout_height");
            } else {
                this.height = WRAP_CONTENT;
            }
        }
    }
}
