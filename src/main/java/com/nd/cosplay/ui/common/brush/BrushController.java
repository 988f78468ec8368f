/*
 * Builds and drives the brush panel: a size slider, a pencil/eraser toggle button, a preview image
 * and a radio list of brushes read from the defaultbrush.xml asset, plus a PaintBrushView placed
 * in the brush container. The constructor inflates the panel and wires the helper listeners.
 * show() then rebuilds the list, creates the brush view on first use, applies the chosen brush's
 * mode and restores the saved size. Slider moves come back through BrushSizeSeekListener into
 * applySize, which sends the size to the brush view or, in eraser mode, to the cosplay fragment's
 * brush manager. The selected brush name and the eraser size are stored through SettingsPrefs.
 */
package com.nd.cosplay.ui.common.brush;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.utils.ViewHelper2;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 笔刷系统控制器。
 * 负责初始化、布局绘制、添加/删除笔刷、启动不同类型画笔、监听界面触摸事件、实时获取笔刷参数、恢复现场
 */
public class BrushController implements View.OnClickListener {
    private static final String TAG = BrushController.class.getSimpleName();
    private Context context;
    
    /** 笔刷图层 */
    private RelativeLayout brushContainer;
    
    private View panelView;                                       // 主界面 View
    
    
    private ViewGroup parentView;                                 // 主界面的最外部容器
    private RelativeLayout subItemContainer;                      // 笔刷subitem容器
    private ImageView modeIcon;                                   // 画笔+橡皮（切换按钮）
    private ImageView previewImage;                               // 笔刷预览图片

    /**
     * Owned here: updatePreview recycles the previous bitmap before it loads the next one.
     */
    private Bitmap previewBitmap = null;                          // 预览图
    /**
     * Guards onClick against re-entry while one selection is being applied.
     */
    private boolean clickEnabled = true;                          // 是否可点击
    private BrushModeListener modeChangeListener;                 // 模式转换
    private BrushTouchListener touchListener;                     // touch监听器

    /**
     * Public, and read by show(), toggleEraser() and applySize() to choose between pen and eraser
     * handling.
     */
    public boolean eraserMode = false;                            //橡皮笔模式标记

    /**
     * Passed to the brush view's loadBackground only when ensureBrushView first creates it;
     * release() and resetBrush() set it to an empty string.
     */
    private String iconName;                                      // 画笔名称
    /**
     * One map is reused for the whole session; the only entry written here is
     * BrushAttributeKeySize, and it is always a Float.
     */
    private Map<String, Object> penAttributes;                    // 画笔属性
    private PaintBrushView brushView;                             // 画笔view

    private float eraserSize = 20;                                // 橡皮笔尺寸
    /**
     * Null until show() builds it, and null again after removeSubItems(); addSubItem,
     * selectSubItem, onClick and the icon loader all check for that.
     */
    LayoutBrushSubItems brushItems;                               // 笔刷列表
    /**
     * Icon edge length and inner inset in pixels, read once from dimension resources;
     * BrushIconLoadListener sizes each icon as itemSize minus twice itemInset.
     */
    int itemSize, itemInset;
    SeekBar sizeSeekBar;  // 滑动条
    /**
     * Upper bound of the size slider, and also the divisor for the preview's vertical scale.
     */
    private int maxSize = 45;

    
    /**
     * 构造函数
     * @param context
     * @param parent 主界面的最外部容器
     * @param container 笔刷图层
     */
    public BrushController(Context context, ViewGroup parent, RelativeLayout container) {
        this.context = context;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 47.6 becomes 48 rather
        // than 47.
        itemSize = (int) (this.context.getResources().getDimension(R.dimen.brush_icon_size) + 0.5f);
        itemInset = (int) (this.context.getResources().getDimension(R.dimen.brush_item_inset) + 0.5f);
        
        this.brushContainer = container;
        this.parentView = parent;
        
        // No brush view exists yet when this runs, so the setup code inside sees brushView as
        // null.
        initViews();
    }
    
    /**
     * 获取当前笔画参数
     * @return 画笔属性
     */
    public Map<String, Object> getPenAttributes() {
        if (brushView != null) {
            return brushView.getPenBrushAttribute();
        }

        return null;
    }

    /**
     * 画笔尺寸调节理响应
     * @param avalue 当前尺寸
     */
    final void applySize(int avalue) {
        // One slider serves both tools; eraserMode decides which of them receives the value.
        if (eraserMode) {
            applyEraserSize(avalue);
        }else{
            applyBrushSize(avalue);
        }
    }
    
    /**
     * 画笔尺寸调节理响应
     * @param avalue 当前尺寸
     */
    private void applyBrushSize(int avalue) {
        // Requires the brush view created by ensureBrushView, because the stroke width is set on
        // it directly; saveSize also pushes the whole attribute map to it.
        saveSize(avalue);
        setValid(true);
        brushView.getShaderBrushUnit().setStrokeWidth(avalue);
    }
    
    /**
     * 橡皮笔尺寸调节理响应
     * @param avalue
     */
    private void applyEraserSize(int avalue) {
        // The size is recorded in the shared attribute map as well, so show() can restore the
        // slider from it. It is then sent to the fragment's brush manager and saved as a decimal
        // string, so 25 becomes "25".
        penAttributes.put("BrushAttributeKeySize", (float)avalue);
        FragementCosplay.getInstance().getBgTurnHelperOrNull().getBrushManager().setEraserSize((float)avalue);
        saveEraserName("" + avalue);
        //切换编辑模式
        FragementCosplay.getInstance().getBgTurnHelperOrNull().setPanelState(3);
    }

    /**
     * 保存当前的笔画尺寸
     * @param avalue 当前尺寸
     */
    final void saveSize(int avalue) {
        // Boxed as Float because show() and setupSizeSeekBar read this entry back as a Float.
        penAttributes.put("BrushAttributeKeySize", (float)avalue);
        setPenAttributes(penAttributes);
    }

    /**
     * 画面布局初始化
     */
    private void initViews(){
    	// Created before anything else reads it, so show() and saveSize never see null.
    	penAttributes = new HashMap<String, Object>();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        panelView = inflater.inflate(R.layout.layout_brush_panel, null);
        subItemContainer = (RelativeLayout) panelView.findViewById(R.id.brushitems_container);  

        sizeSeekBar = (SeekBar) panelView.findViewById(R.id.sizeseek);
        modeIcon = (ImageView) panelView.findViewById(R.id.btnMode);
        modeIcon.setBackgroundResource(R.drawable.btn_paint_pencil); // 设置为“启用画笔功能” 
        previewImage = (ImageView) panelView.findViewById(R.id.brushPreview);

        // Consumes every touch on the panel, so strokes cannot reach the drawing layer beneath it.
        panelView.setOnTouchListener(new BrushPanelTouchListener(this));
        setupListeners();
        // Comes after modeIcon gets its background, because the slider setup measures that
        // background.
        setupSizeSeekBar();
    }

    /**
     * 笔刷列表填充。自动选择使用记录作为选中项
     * @return 当前笔刷Name
     */
    private String populateSubItems() {
        // Returns null after showing a toast when the asset list is missing or empty; show() stops
        // in that case.
        List<BrushParams> brushes = BrushAssetLoader.loadBrushList(context, "defaultbrush.xml");
        String brushName = null;
        
        if (brushes == null || brushes.size() == 0) {
        	ToastUtils.show(context, R.string.coloring_workshop_brush_failed);
            return brushName;
        }
        
        int selected = 0;
        String savedIconName = loadSavedIconName();
        // Every brush gets a radio item tagged with its list index. The item whose name equals the
        // saved name becomes selected, or the last such item if names repeat. With brushes a, b, c
        // and saved name b, index 1 is selected; with no match, index 0 stays selected.
        for (int i = 0; i < brushes.size(); i++) {
            addSubItem(i, brushes.get(i).getName(), brushes.get(i).getDisplayName());
            if (savedIconName != null && savedIconName.equals(brushes.get(i).getName())) {
                selected = i;
            }
        }
        // 笔刷默认选中项
        selectSubItem(selected);
        brushName = brushes.get(selected).getName();
		return brushName;
    }
    
    /**
     * 设置笔刷触底滑动条
     */
    private void setupSizeSeekBar() {
    	// Casts the mode icon's background to BitmapDrawable, so the drawable set in initViews
    	// must be a bitmap.
    	Bitmap bitmap =  ((BitmapDrawable)modeIcon.getBackground()).getBitmap();
        // Leaves room for two and a half icon widths beside the slider: on a 1080-pixel screen
        // with a 96-pixel icon, the slider gets 1080 - 240 = 840 pixels.
        int width = (int)(MyApplication.getScreenWidth()-bitmap.getWidth()*2.5);
        ViewGroup.LayoutParams params = sizeSeekBar.getLayoutParams();
        params.width = width;
        sizeSeekBar.setLayoutParams(params);

        float defaultSize = 0;
        // This runs only from the constructor, before any brush view exists, so getPenAttributes
        // returns null here and the default of 20 is used.
        if (getPenAttributes() != null) {
        	if( getPenAttributes().get("BrushAttributeKeySize")!=null){
        		defaultSize = (Float)getPenAttributes().get("BrushAttributeKeySize");	
        	}
        } else {
            defaultSize = 20;
        }
       
        sizeSeekBar.setMax(maxSize);
        sizeSeekBar.setProgress((int)defaultSize);
        // The listener is attached only after the initial progress is set, so that first value is
        // neither snapped nor applied.
        sizeSeekBar.setOnSeekBarChangeListener(sizeListener);
    }

    /**
     * 监听画笔/橡皮加切换
     */
    private void setupListeners() {
        modeIcon.setOnClickListener(new EraserToggleListener(this));
    }

    /**
     * 生成笔刷预览bitmap
     */
    private void updatePreview() {
        // Needs the brush view and a selected brush; the preview asset is named after the brush.
        String iconName = brushView.getBrush().getName();

        // The old preview is recycled before it is replaced, so nothing may keep drawing it
        // afterwards.
        if (getPreviewBitmap() != null) {
            getPreviewBitmap().recycle();
            setPreviewBitmap(null);
        }

        // 载入笔刷预览图片
        setPreviewBitmap(BrushAssetLoader.loadBrushBitmap(context, iconName));
        Drawable draw = new BitmapDrawable(context.getResources(), getPreviewBitmap());
        // Bounds are half the intrinsic size: a 200 by 100 image gets 100 by 50.
        draw.setBounds(0, 0, (int)(draw.getMinimumWidth() * 0.5), (int)(draw.getMinimumHeight() * 0.5));
        previewImage.setImageDrawable(draw);
    }
    
    /**
     * 更新预览图片
     */
    final void updatePreviewScale() {
        // The scale is the slider value as a fraction of maxSize: progress 15 gives 15 / 45 ≈
        // 0.33, and progress 0 collapses the preview to zero height.
        float scaleY = ((float)sizeSeekBar.getProgress()) / maxSize;
        previewImage.setScaleY(scaleY);
    }

    /**
     * 滑动条监听器
     */
    private SeekBar.OnSeekBarChangeListener sizeListener = new BrushSizeSeekListener(this);

    /**
     * 获取笔刷区域图片
     * @param offsetX
     * @param offsetY
     * @return 图片
     */
    public Bitmap sampleBitmap(float offsetX, float offsetY) {
        // Captures the brush container at the given offset; returns null before ensureBrushView
        // has run or when there is no container.
        return brushView != null && brushContainer != null ? ViewHelper2.captureView(brushContainer, offsetX, offsetY) : null;
    }
    
    /**
     * 启动笔刷系统:设置笔刷界面
     */
    public void show() {
        // 移除笔刷子项目
        subItemContainer.removeView(brushItems);
        // Clears the previous list before a fresh one is built, so repeated show() calls do not
        // stack items.
        removeSubItems();
        
        // 布局绘制：笔刷列表
        brushItems = new LayoutBrushSubItems(context);
        // The list must exist before populateSubItems runs, because addSubItem returns early while
        // brushItems is null.
        subItemContainer.addView(brushItems);

        // 布局绘制：滑块
        if (panelView.getParent() == null) {
            // The panel is added to the parent only once; later calls reuse the attached panel.
            parentView.addView(panelView);
        }
        // A null or empty name means the asset list failed, and show() stops before the brush view
        // is created.
        String brushName = populateSubItems();
        if (brushName == null || brushName.length() == 0){
            return;
        }
        
        brushItems.setVisibility(View.VISIBLE);
        // 启用笔刷
        ensureBrushView();
        brushView.setBrushByIconName(brushName);
        BrushParams brush = brushView.getBrush();
        if (brush != null) {
            // Texture type 1 maps to mode 2, type 4 to mode 4 and any other type to mode 1, the
            // same mapping as brushTypeToMode.
            if (brush.getTextureType() == 1) {
                setBrushMode(2);
            }
            else if (brush.getTextureType() == 4) {
                setBrushMode(4);
            }
            else {
                setBrushMode(1);
            }

            // 仅当使用笔刷时
            if (!eraserMode){
            	// Pen mode marks the brush view valid; the eraser branch only switches the
            	// fragment's panel state.
            	setValid(true);
            	eraserMode = false;
            }
            else{
                //切换编辑模式
                FragementCosplay.getInstance().getBgTurnHelperOrNull().setPanelState(3);
            }

            // 恢复现场
            brushContainer.setVisibility(View.VISIBLE);

            float avalue;
            // A stored nonzero size wins; zero or an empty map falls back to the brush view's
            // current stroke width, truncated to int.
            if (penAttributes != null && penAttributes.size() > 0){
                avalue = Float.valueOf(penAttributes.get("BrushAttributeKeySize").toString());
                if (avalue == 0) {
                    avalue = (int) brushView.getShaderBrushUnit().getStrokeWidth();
                }
            }
            else{
                avalue = (int)brushView.getShaderBrushUnit().getStrokeWidth();
            }
            // Setting progress runs BrushSizeSeekListener, which snaps the value and applies it to
            // the active tool.
            sizeSeekBar.setProgress((int) avalue);

            // 更新预览图片
            updatePreview();
        }
    }

    /**
     * set the finger trajectory width  and color
     *
     * @param aValue the size of the finger trajectory width
     */
    public void setEraserSize(float aValue) {
        // The value is kept in the field even when there is no brush view; it is forwarded only if
        // a view exists at call time.
        eraserSize = aValue;

        if (brushView != null) {
            brushView.setEraserSize(eraserSize);
        }
    }

    /**
     * 设置预览图片
     * @param bm
     */
    public void setPreviewBitmap(Bitmap bm) {
        this.previewBitmap = bm;
    }

	public void setContainerLayoutParams(RelativeLayout.LayoutParams params) {
		// ensureBrushView reads width and height from these params when it first builds the brush
		// view, so they must be RelativeLayout params set before that.
		brushContainer.setLayoutParams(params);
	}
	
    /**
     * 设置笔刷模式
     * @param listener
     */
    public void setModeChangeListener(BrushModeListener listener) {
        modeChangeListener = listener;
    }
    
    /**
     * 设置笔刷触摸监听器
     * @param listener
     */
    public void setTouchListener(BrushTouchListener listener) {
    	// Handed to the brush view only when ensureBrushView creates it; setting it later does not
    	// reach a view that already exists.
    	touchListener = listener;
    }
    
    public void setIconName(String iconName){
    	this.iconName = iconName;
    }
    
    /**
     * 将笔刷属性写入变量
     * @param penAttributes 笔刷属性
     */
    public void setPenAttributes(Map<String, Object> penAttributes)
    {
        if (brushView != null) {
            brushView.setPenBrushAttribute(penAttributes);
        }
    }

    /**
     * 设置是否已绘制
     * @param drawed
     */
    public void setDrawed(boolean drawed) {
        if (brushView != null) {
            brushView.setIsDrawed(drawed);
        }
    }
    
    /**
     * 增加笔刷选项
     * @param id
     * @param name
     * @param iconName
     */
    private void addSubItem(int id, String name,  String iconName){
        // Items can be added only while a list exists; show() creates the list before populating
        // it.
        if (brushItems == null)
            return;

        RadioGroup brushItemsGroup = brushItems.radioGroup;
        CustomRadioButton brushItem = (CustomRadioButton) LayoutInflater.from(context).inflate(R.layout.widget_image_button_customradiobutton, brushItemsGroup, false);
        // The index tag lets onClick select the item and log the choice; the name tag identifies
        // the brush and is matched against loaded icons.
        brushItem.setTag(R.id.navigation_radioBtn_id, Integer.valueOf(id));
        brushItem.setTag(R.id.navigation_radioBtn_name, name);
        brushItem.setChecked(false);
        
        brushItem.setCanSlide(false);
        
        // The controller itself handles clicks on every item.
        brushItem.setOnClickListener(this);
        brushItemsGroup.addView(brushItem);

        try {
            // fit height to the item's height
            ViewGroup.LayoutParams params = brushItemsGroup.getLayoutParams();
            // Resets the group height to one icon size each time an item is added.
            params.height = itemSize;
            brushItemsGroup.setLayoutParams(params);

            // The icon path is built from the third argument, which populateSubItems passes as the
            // display name.
            String iconPath = "defaultbrush" + File.separator + iconName + ".png";
           
            // load the picture on the icon
            brushItem.setWidth(itemSize);
            brushItem.setHeight(itemSize);

            String imageUri = "assets://" + iconPath;
            // Loads asynchronously; BrushIconLoadListener finds the matching item when the image
            // arrives.
            ImageLoader.getInstance().loadImage(imageUri, new BrushIconLoadListener(this));
        } catch (Exception e) {
            // Any failure while sizing or loading is logged, and the item stays without an icon.
            Log.e(TAG, "displayThemeItem", e);
        }
    }
    
    /**
     * 选中笔刷列表的某一项
     * @param index 顺序号
     * @return
     */
    public boolean selectSubItem(int index) {
        if (brushItems == null)
        {
        	return false;
        }else{
            return brushItems.selectItem(index);
        }
    }
    
    /**
     * 笔刷初始化
     */
	public void ensureBrushView() {
		// 笔刷图层初始化
		if (brushView == null) {
			// Created once; later calls only make the container visible again, until release()
			// drops the view.
			brushView = new PaintBrushView(context);
			brushView.setBrushViewTouchListener(touchListener);
			
			RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) brushContainer.getLayoutParams();
			// The background size follows the container's layout params at creation time.
			brushView.loadBackground(iconName, containerParams.width, containerParams.height);
            
            // 笔刷图片加入图层
			brushContainer.addView(brushView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
        brushContainer.setVisibility(View.VISIBLE);
	}
    
    /**
     * 设置笔刷模式
     * @param mode 笔刷模式
     */
    public void setBrushMode(int mode) {
        if (brushView != null) {
            brushView.setBrushMode(mode);
        }
    }
    
    /**
     * 将笔刷图标名字保存至本地设置
     * @param iconName 笔刷 图标名字
     */
    public void saveBrushIconName(String iconName) {
        // Read back by loadSavedIconName, which preselects this brush the next time the list is
        // built.
        SettingsPrefs.putString2(context, "KEY_BRUSH_ICON_NAME", iconName);
    }
    
    /**
     * 显示或隐藏笔刷面板(滑块与笔刷列表)
     */
    public void setPanelVisible(boolean visible) {
        panelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setValid(boolean isValid) {
        if (brushView != null) {
        	brushView.setValid(isValid);
        }
    }
    
    public void removeSubItems() {
    	if(brushItems != null) {
    		brushItems.removeAllViews();
    		brushContainer.removeView(brushItems);
            subItemContainer.removeAllViews();
            brushItems = null;
        }
    }

    /**
     * 保存橡皮笔名称
     * @param aName the eraser name
     */
    public void saveEraserName(String aName) {
        SettingsPrefs.putString2(context, "KEY_ERASER_NAME", aName);
    }
    
    /**
     * clear
     */
    public void release() {
    	// Clearing iconName and dropping the brush view means the next ensureBrushView builds a
    	// fresh view with an empty background name.
    	iconName = "";
        if (brushView != null) {
            brushView.clearDrawing();
            brushView = null;
        }
        
        brushContainer.removeAllViews();
        removeSubItems();
    }
    
    /**
     * clear the buffer and the drew array
     */
    public void resetBrush() {
    	// Unlike release(), this keeps the brush view and the list and only erases the drawing.
    	iconName = "";
        if (brushView != null) {
            brushView.eraseAll();
        }
    }
    
	public boolean isDrawed() {
		return (brushView != null ? brushView.isDrawn() : false);
	}

	/**
	 * has brush trace
	 * 
	 * @return if true has brush path,else not have
	 */
	public boolean isBrushReady() {
		return (brushView != null ? brushView.isStrokeStarted() : false);
	}
    
	public String loadSavedIconName(){
	  	final SharedPreferences prefs = SettingsPrefs.getPrefs(context);
        // Falls back to the first brush in the asset list when nothing is saved; stays null if
        // that list also fails to load.
        String savedIcon = prefs.getString("KEY_BRUSH_ICON_NAME", null);
        if (savedIcon == null || savedIcon.length() == 0) {
        	List<BrushParams> brushes = BrushAssetLoader.loadBrushList(context, "defaultbrush.xml");
        	if (brushes != null && brushes.size() > 0)
        		savedIcon = brushes.get(0).getName();
        }
        
        return savedIcon;
	}
	
	public boolean isValid() {
		return brushView != null? brushView.getValid() : false;
	}
	
    /**
     * 笔刷图标标记（层级）复原
     */
	public void restoreBrushIcon() {
		modeIcon.setBackgroundResource(R.drawable.btn_paint_pencil); // 设置为“启用画笔功能”
		// Only an invalid brush view is switched back to pen mode; a valid one keeps the current
		// eraserMode.
		if(!isValid()) {
			setValid(true);
			eraserMode = false;
		}
	}
	
	public void recyclePreview(){
        if (getPreviewBitmap() != null) {
            getPreviewBitmap().recycle();
        }
	}

    /**
     * 笔刷与橡皮笔切换
     */
    public void toggleEraser() {
		// Each call flips between pen and eraser, swaps the toggle icon, and then reapplies the
		// slider value to whichever tool is now active.
		if (eraserMode) {

			modeIcon.setBackgroundResource(R.drawable.btn_paint_pencil); // 设置为“启用画笔功能”

			// 切换笔刷
			BrushParams brush = brushView.getBrush();
			// Without a selected brush the method returns here, before eraserMode changes or the
			// size is reapplied.
			if (brush == null)
				return;

			if (brush.getTextureType() == 1) {
				setBrushMode(2);
			} else if (brush.getTextureType() == 4) {
				setBrushMode(4);
			} else {
				setBrushMode(1);
			}

			eraserMode = false;
			EventLogger.onEvent(context, "eraser");
		} else {

			modeIcon.setBackgroundResource(R.drawable.button_brush_normal); // 设置为“启用橡皮功能”


			//切换编辑模式
			FragementCosplay.getInstance().getBgTurnHelperOrNull().setPanelState(3);
			// 切换橡皮笔
			eraserMode = true;
			EventLogger.onEvent(context, "brush");
		}

		// With progress 25 after switching to eraser, the eraser size becomes 25; after switching
		// back, the brush stroke width becomes 25.
		applySize(sizeSeekBar.getProgress());
	}

	public void exitEraser() {
		// Does nothing outside eraser mode; unlike toggleEraser, it neither logs an event nor
		// reapplies the slider size.
		if (eraserMode) {
			eraserMode = false;

			// 设置为“启用画笔功能”
			modeIcon.setBackgroundResource(R.drawable.btn_paint_pencil);

			if (brushView == null)
				return;

			BrushParams brush = brushView.getBrush();
			// The brush mode is restored only while the brush view is valid.
			if ((brush == null) || !brushView.getValid())
				return;

			if (brush.getTextureType() == 1) {
				setBrushMode(2);
			} else if (brush.getTextureType() == 4) {
				setBrushMode(4);
			} else {
				setBrushMode(1);
			}
		}
	}
	
	public Bitmap getPreviewBitmap() {
		return previewBitmap;
	}

	@Override
	public void onClick(View view) {
        // The match is on the exact class: only CustomRadioButton items are handled, not
        // subclasses.
        if(!view.getClass().equals(CustomRadioButton.class))
        {
            return;
        }
        // clickEnabled is cleared while the work runs and restored on every exit path, which
        // blocks nested clicks.
        if (clickEnabled) {
            clickEnabled = false;
            if (brushItems == null){
                clickEnabled=true;
                return ;
            }
            // Reads back the index and name tags that addSubItem wrote.
            int brushId = (Integer) view.getTag(R.id.navigation_radioBtn_id);
            String iconName = (String) view.getTag(R.id.navigation_radioBtn_name);

            brushItems.selectItem(brushId);

            brushView.setBrushByIconName(iconName);

            EventLogger.onBrushSelected(context, brushId);
            BrushParams brush = brushView.getBrush();
            if (brush != null) {
                int mode = brushTypeToMode(brush.getTextureType());
                setBrushMode(mode);

                saveBrushIconName(iconName);
                // Selecting a brush also ends any invalid eraser state, through restoreBrushIcon.
                restoreBrushIcon();

                if (modeChangeListener != null) {
                    modeChangeListener.onModeChanged(mode);
                }

                // 更新预览图片
                updatePreview();
            }

            clickEnabled = true;
        }
	}

    /**
     * Type 1 gives mode 2, type 4 gives mode 4, and any other type gives mode 1; for example, type
     * 3 maps to 1.
     */
    private int brushTypeToMode(int brushType) {
        if (brushType == 1) {
            return 2;
        }
        if (brushType == 4) {
            return 4;
        }
        return 1;
    }
}
