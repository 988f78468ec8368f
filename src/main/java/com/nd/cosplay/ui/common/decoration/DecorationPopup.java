/*
 * Drives a text-decoration editor: it adds an editor layout to the given container and previews
 * every bold, italic, colour and font change on its EditText. loadFromView copies colour, font
 * file, style bits and text from an existing CustomTextView into the editor, with updating set so
 * the listeners stay quiet. collectParams packs the current state into a string map that commit
 * hands, with typefaceId, to the ItemFilter given to setSaveHandler. A visible confirm view marks
 * unsaved edits: while it is gone, colour and font changes are committed at once, and text edits
 * try to show it again. The font list is built by togglePanel the first time the panel opens.
 */
package com.nd.cosplay.ui.common.decoration;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.widget.CustomColorPickerView;
import com.nd.cosplay.common.widget.PositionChangedListener;
import com.nd.cosplay.ui.common.CustomTextView;
import com.nd.cosplay.ui.common.HightLightRadioTypeface;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayProperties;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DecorationPopup implements View.OnClickListener, PositionChangedListener {
	/**
	 * bold and italic mirror the two toggle buttons and feed collectParams; italic is encoded as
	 * the 16 bit and drawn as a shadow, not as a slanted face.
	 */
	private boolean dirty, bold = false, italic = false, underlined = false, shadowed = false;
	/**
	 * Set by loadFromView while it pushes saved values into the views; the text watcher and
	 * FontCheckedListener check it so these programmatic changes neither show the confirm view nor
	 * commit.
	 */
	boolean updating = false;
	private String fontPath;
	private float density;
	EditText editText;
	TextView confirmView;
	private ImageView colorPreview = null;

	private int textColor = Color.BLACK;

	/**
	 * Never changed in this class, so collectParams always sends 18.0 as mFontSize.
	 */
	private float textSize = 18f;

	private int styleFlags = Integer.MIN_VALUE;

	/**
	 * Item id handed to saveParams; reset puts it back to -1, and setTypefaceId sets it for an
	 * existing item.
	 */
	private int typefaceId = -1;
	private RadioGroup fontRadioGroup;
	private RelativeLayout controlPanel;
	private LayoutToTextViewEdit editorLayout;
	private ItemFilter saveHandler;
	private LinearLayout colorContainer;
	private Activity activity;
	private CustomColorPickerView colorPicker;
	private ModelCosplayProperties cosplayProperties;
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// setText calls made during loadFromView must not mark the text as unsaved; calls from
			// applyStyle outside loadFromView do pass through and can show the confirm view.
			if (updating) return;
			String str = editText.getText().toString();
			if (str != null && !str.equals("")) {
				showConfirmView();
			}
		}
	};

	/**
	 * Style bits: bold gives Typeface.BOLD (1), underlined ITALIC (2), both BOLD_ITALIC (3);
	 * shadowed adds 4 and italic adds 16. So bold plus italic yields 17, which applyStyleFlags
	 * later decodes back to both toggles on. Numbers and the colour int go in as decimal strings;
	 * mFontSize and mFontStylePath are left out when zero or empty.
	 */
	private Map<String, String> collectParams() {
		String str = editText.getText().toString().trim();
		Map<String, String> fontParams = new HashMap<String, String>();
		int fontStyle = Typeface.NORMAL;
		if (bold && underlined) {
			fontStyle = Typeface.BOLD_ITALIC;
		} else if (bold) {
			fontStyle += Typeface.BOLD;
		} else if (underlined) {
			fontStyle += Typeface.ITALIC;
		}
		if (shadowed) {
			fontStyle += 4;
		}
		if (italic) {
			fontStyle += 16;
		}
		fontParams.put("mFontStyle", fontStyle + "");
		fontParams.put("mFontColor", getTextColor() + "");
		if (getTextSize() != 0) {
			fontParams.put("mFontSize", getTextSize() + "");
		}
		if (getFontPath() != null && !getFontPath().equals("")) {
			fontParams.put("mFontStylePath", getFontPath());
		}
		if (str == null) {
			str = "";
		}
		fontParams.put("mFontContent", str);
		//val<=-1表示要添加

		fontParams.put("addOrEditModel", typefaceId + "");
		return fontParams;
	}

	public static Map<String, Object> sharedParams = // 顏色控件與編輯內容一一對應參數。
			new HashMap<String, Object>();

	/**
	 * The editor layout must be stored before initViews, which reads its child views. The
	 * container gets ConsumeTouchListener so touches on it stop there, and both toggle buttons
	 * start with a false state tag.
	 */
	public DecorationPopup(Activity activity, Fragment domin, ViewGroup subject) {
		this.activity = activity;
		setEditorLayout(new LayoutToTextViewEdit(this.activity, subject));
		subject.addView(getEditorLayout());
		subject.setOnTouchListener(new ConsumeTouchListener(this));
		getEditorLayout().setBoldBtn.setTag(R.id.value_popup_close, false);
		getEditorLayout().setItalicBtn.setTag(R.id.value_popup_close, false);
		getEditorLayout().setBoldBtn.setOnClickListener(this);
		getEditorLayout().setItalicBtn.setOnClickListener(this);
		initViews();
	}

	/**
	 * BOLD switches fake-bold on the paint and 16 switches the shadow; any other value changes
	 * nothing but still rewrites the text. Setting the trimmed text again and putting the cursor
	 * at its end refreshes the field with the new paint, and fires the text watcher.
	 */
	private void applyStyle(int typeStyle, boolean checked) {
		String currText = editText.getText().toString().trim();
		TextPaint tp = editText.getPaint();
		if (typeStyle == Typeface.BOLD) {
			if (checked)
				tp.setFakeBoldText(true);
			else
				tp.setFakeBoldText(false);
		} else if (typeStyle == 16) {
			// style flag 16 is drawn as a text shadow
			if (checked)
				applyShadow(true);
			else
				applyShadow(false);
		}
		if (currText.equals("")) {
		}
		editText.setText(currText);
		editText.setSelection(currText.length());
	}

	private void applyShadow(boolean shadow) {
		if (shadow) {
			// Radius 1 with a 3 by 2 px offset; the zero-radius layer in the other branch removes
			// the shadow.
			editText.setShadowLayer(1.0f, 3.0f, 2.0f, activity.getResources().getColor(R.color.font_shadow_color));
		} else {
			editText.setShadowLayer(0, 0, 0, activity.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Expects the font list to be built and, for a non-empty path, a button whose path tag equals
	 * it; the default button carries an empty tag, so an empty path selects child 0. The typeface
	 * is loaded from the file itself. Checking the button runs FontCheckedListener, which commits
	 * unless updating is set or the confirm view is showing.
	 */
	private void selectFont(String path) {
		RadioGroup rg = fontRadioGroup;
		RadioButton currentCheckedBtn = null;
		int count = rg.getChildCount();
		Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
		cosplayProperties.getFont().entrySet().iterator();
		if (path != null && !path.equals("")) {
			for (int i = 0; i < count; i++) {
				String fontPath = rg.getChildAt(i).getTag(R.id.flag_font_path).toString();
				if (fontPath != null && fontPath.equals(path)) {
					currentCheckedBtn = (RadioButton) rg.getChildAt(i);
					break;
				}
			}
			tf = Typeface.createFromFile(path);
			setFontPath(path);
		} else {
			currentCheckedBtn = (RadioButton) rg.getChildAt(0);
			setFontPath("");
		}
		currentCheckedBtn.setChecked(true);
		editText.setTypeface(tf);
	}

	/**
	 * Decodes the bits written by collectParams: bit 1 turns bold on, bit 16 turns the shadow on,
	 * and each absent bit is turned off with the unpressed background. For example 17 sets both,
	 * while 4 or 2 leave both off, since neither the shadowed bit nor the ITALIC bit is read back.
	 */
	private void applyStyleFlags(int fontStyle) {
		if (getEditorLayout() == null) {
			return;
		}
		final View setBoldBtn = getEditorLayout().setBoldBtn;
		boolean setBold = false;
		if ((fontStyle & Typeface.BOLD) == Typeface.BOLD) {
			setBoldBtn.setTag(R.id.value_popup_close, false);
			applyStyle(Typeface.BOLD, true);
			setBoldBtn.setBackgroundResource(R.drawable.bg_focus_circle_two);
			setBold = true;
		}
		final View setItalicBtn = getEditorLayout().setItalicBtn;
		boolean setItalic = false;
		if ((fontStyle & 16) == 16) {
			setItalicBtn.setTag(R.id.value_popup_close, false);
			applyStyle(16, true);
			setItalicBtn.setBackgroundResource(R.drawable.bg_focus_circle_three);
			setItalic = true;
		}
		if (!setBold) {
			applyStyle(Typeface.BOLD, setBold);
			setBoldBtn.setBackgroundResource(R.drawable.bg_pressed_circle_two);
		}
		if (!setItalic) {
			applyStyle(16, setItalic);
			setItalicBtn.setBackgroundResource(R.drawable.bg_pressed_circle_three);
			applyShadow(setItalic);
		}
		this.bold = setBold;
		this.italic = setItalic;
	}

	private void applyColor(int color) {
		getEditorLayout().colorPreview.setBackgroundColor(color);
		editText.setTextColor(color);
		colorPicker.setColor(color);
		setTextColor(color);
	}

	/**
	 * Must run after setEditorLayout. When sharedParams holds anything it must contain
	 * EditTextColor, parsable as an int, which then colours the preview and the text.
	 */
	private void initViews() {
		colorPicker = new CustomColorPickerView(activity);
		density = activity.getResources().getDimension(R.dimen.base_80px);
		editText = getEditorLayout().editText;
		editText.setOnTouchListener(new EditTouchListener(this));
		editText.addTextChangedListener(textWatcher);
		confirmView = getEditorLayout().confirmText;
		fontRadioGroup = getEditorLayout().fontGroup;
		setControlPanel(getEditorLayout().controlPanel);
		getControlPanel().setVisibility(View.GONE);
		colorPreview = getEditorLayout().colorPreview;
		if (sharedParams.size() > 0) {// 复用颜色
			int color = Integer.valueOf(sharedParams.get("EditTextColor").toString());
			colorPreview.setBackgroundColor(color);
			editText.setTextColor(color);
		} else {
			colorPreview.setBackgroundColor(Color.BLACK);
		}
		ViewGroup.LayoutParams lp = colorPreview.getLayoutParams();
		// base_80px scaled and rounded to nearest: for 80 px this is 80*0.4+0.5 = 32.5, so a 32 px
		// square; the picker below gets 80*0.6+0.5 = 48.5, so 48 px high.
		lp.height = (int)(density * 0.4 + 0.5f);
		lp.width = (int)(density * 0.4 + 0.5f);
		colorPreview.setLayoutParams(lp);
		setupFontListener();
		cosplayProperties = ModelCosplay.getInstance().getCosplayProperties();
		confirmView.setOnClickListener(this);
		colorContainer = getEditorLayout().colorContainer;
		ViewGroup.LayoutParams pickerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)(density * 0.6 + 0.5f)
		);
		colorPicker.setLayoutParams(pickerParams);
		colorContainer.addView(colorPicker);
		colorPicker.setOnColorChangedListener(this);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.findFocus();
	}

	/**
	 * Adds one radio button for each non-empty key of the font map. The special default key gets
	 * an empty path tag and the default label; any other entry needs its file under
	 * AppConfig2.rootPath/cosres/feature or it is skipped, so the plain tag counts only added
	 * buttons. The first button is then checked, so at least one must have been added.
	 */
	private void buildFontList() {
		RadioGroup frg = fontRadioGroup;

		Map<String, String> fontMap = cosplayProperties.getFont();
		String fontName = activity.getString(R.string.font);
		String defaultFont = activity.getString(R.string.tina_default);
		Set<Map.Entry<String, String>> entrySet = fontMap.entrySet();
		Iterator<Map.Entry<String, String>> it = entrySet.iterator();
		int tagCode = 0;
		Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			String key = entry.getKey();
			if (null == key || key.equals("")) {
				continue;
			}
			HightLightRadioTypeface tv = (HightLightRadioTypeface)LayoutInflater.from(activity).
					inflate(R.layout.view_font, frg, false);

			if (!key.equals("默认字体abc123")) {
				String path = AppConfig2.rootPath + File.separator + "cosres/feature" + File.separator + fontMap.get(key);
				if (!new File(path).exists()) {
					continue;
				}
				typeface = Typeface.createFromFile(path);
				tv.setTag(R.id.flag_font_path, path);
				tv.setText(fontName);
			} else {
				tv.setTag(R.id.flag_font_path, "");
				tv.setText(defaultFont);
			}
			tv.setTag(tagCode++);
			tv.setTag(R.id.flag_font_tf, typeface);
			tv.setTypeface(typeface);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
			tv.setChecked(false);
			frg.addView(tv);
		}
		final HightLightRadioTypeface firstView = (HightLightRadioTypeface)frg.getChildAt(0);
		firstView.setChecked(true);
	}

	private void setupFontListener() {
		fontRadioGroup.setOnCheckedChangeListener(new FontCheckedListener(this));
	}

	/**
	 * Any result other than -1 counts as saved and hides the confirm view; -1 clears the editor
	 * through reset, which also sets typefaceId back to -1.
	 */
	final void commit() {
		Map<String, String> twParams = collectParams();
		String currText = twParams.get("mFontContent");
		if (currText != null) {
			int result = saveHandler.saveParams(collectParams(), getTypefaceId());
			if (result != -1) {
				hideConfirmView();
			} else {
				reset("");
			}
		}
	}

	public void hide() {
		getControlPanel().setVisibility(View.GONE);
		hideKeyboard();
	}

	private void onPrepare() {
	}

	/**
	 * Colour picker callback: previews the colour and, when no edit is pending (confirm view
	 * gone), saves it at once.
	 */
	@Override
	public void onPositionChanged(int newValue) {
		editText.setTextColor(newValue);
		colorPreview.setBackgroundColor(newValue);
		colorPreview.invalidate();
		setTextColor(newValue);
		if (confirmView.getVisibility() == View.GONE) {
			commit();
		}
	}

	/**
	 * The subject must be a CustomTextView. Colour, font and style are applied before the text,
	 * all while updating is set, so none of these steps commits or re-shows the confirm view; an
	 * empty source text leaves the editor's current text and confirm state as they were.
	 */
	public void loadFromView(View subject) {
		updating = true;
		CustomTextView currTW = (CustomTextView)subject;
		int colorExtracted = currTW.getCurrentTextColor();
		int fontStyleExtracted = currTW.getFontStyle();
		String fontPathExtracted = currTW.getTypefaceFileName();

		String editorTextExtracted = currTW.getText().toString().trim();
		if (getEditorLayout().colorPreview != null) {
			applyColor(colorExtracted);
		}
		selectFont(fontPathExtracted);
		applyStyleFlags(fontStyleExtracted);
		onPrepare();
		if (editorTextExtracted != null && !editorTextExtracted.equals("")) {
			editText.setText(editorTextExtracted);
			editText.setSelection(editorTextExtracted.length());
			hideConfirmView();
		}
		updating = false;
	}

	public void setControlPanel(RelativeLayout controlPanel) {
		this.controlPanel = controlPanel;
	}

	public void setEditorLayout(LayoutToTextViewEdit subject) {
		this.editorLayout = subject;
	}

	public void setSaveHandler(ItemFilter saveHandler) {
		this.saveHandler = saveHandler;
	}

	public void setFontPath(String path) {
		this.fontPath = path;
	}

	/**
	 * The font list is built the first time the panel opens.
	 */
	public void togglePanel() {
		if (getControlPanel().getVisibility() == View.VISIBLE) {
			getControlPanel().setVisibility(View.GONE);
		} else {
			if (fontRadioGroup.getChildCount() == 0) {
				buildFontList();
			}
			getControlPanel().setVisibility(View.VISIBLE);
		}
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;

	}

	private void resetColor() {
		colorPicker.setColor(Color.BLACK);
		colorPreview.setBackgroundColor(Color.BLACK);
		editText.setTextColor(Color.BLACK);
		setTextColor(Color.BLACK);
	}

	/**
	 * Does nothing before the views exist. Otherwise returns to an add state: typefaceId -1, the
	 * given text, bold and shadow off, black colour, and the first font checked if the list is
	 * built.
	 */
	public void reset(String initText) {
		if (editText == null) {
			return;
		}
		typefaceId = -1;
		showConfirmView();
		editText.setText(initText);
		editText.getPaint().setFakeBoldText(false);
		bold = false;
		italic = false;
		getEditorLayout().setItalicBtn.setBackgroundResource(R.drawable.bg_pressed_circle_three);
		getEditorLayout().setBoldBtn.setBackgroundResource(R.drawable.bg_pressed_circle_two);
		applyShadow(italic);
		final HightLightRadioTypeface firstBtn = (HightLightRadioTypeface)fontRadioGroup.getChildAt(0);
		if (firstBtn != null) {
			firstBtn.setChecked(true);
		}
		resetColor();
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The window token comes from the edit field, so the keyboard is hidden only once that
		// field exists.
		if (imm != null && imm.isActive() && editText != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	public void setTypefaceId(int typefaceId) {
		this.typefaceId = typefaceId;
	}

	public float getTextSize() {
		return textSize;
	}

	public ItemFilter getSaveHandler() {
		return saveHandler;
	}

	public String getFontPath() {
		return fontPath;
	}

	public int getTextColor() {
		return textColor;
	}

	public LayoutToTextViewEdit getEditorLayout() {
		return editorLayout;
	}

	public RelativeLayout getControlPanel() {
		return controlPanel;
	}

	public int getTypefaceId() {
		return typefaceId;
	}

	public void showConfirmView() {
		// Shown only when it is currently gone and the FragementCosplay instance's shareHelper
		// reports isZbczModule().
		if (confirmView != null && confirmView.getVisibility() == View.GONE && FragementCosplay.getInstanceOrNull().shareHelper.isZbczModule()) {
			confirmView.setVisibility(View.VISIBLE);
		}
	}

	public void hideConfirmView() {
		if (confirmView != null && confirmView.getVisibility() == View.VISIBLE) {
			confirmView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.confirmText:
				if (getSaveHandler() != null) {
					EventLogger.trackRawEvent(activity, "TextDecoration");
					commit();
					hideKeyboard();
				}
				break;
			case R.id.setBoldBtn:
				// The value_popup_close tag holds the toggle's current state; a null or false tag
				// means off, so each click flips it and the background follows.
				if (view.getTag(R.id.value_popup_close) != null && (Boolean)view.getTag(R.id.value_popup_close)) {
					bold = false;
				} else {
					bold = true;
				}
				view.setTag(R.id.value_popup_close, bold);
				applyStyle(Typeface.BOLD, bold);
				if (bold)
					view.setBackgroundResource(R.drawable.bg_focus_circle_two);
				else
					view.setBackgroundResource(R.drawable.bg_pressed_circle_two);
				break;
			case R.id.setItalicBtn:
				if (view.getTag(R.id.value_popup_close) != null && (Boolean)view.getTag(R.id.value_popup_close)) {
					italic = false;
				} else {
					italic = true;
				}
				view.setTag(R.id.value_popup_close, italic);
				applyStyle(16, italic);
				if (italic)
					view.setBackgroundResource(R.drawable.bg_focus_circle_three);
				else
					view.setBackgroundResource(R.drawable.bg_pressed_circle_three);
				break;
		}
	}

}
