/*
 * Drives the editor's bottom filter strip and the switch between filter, brush and decoration
 * panels when a category is chosen. onKindSelected is the entry point: for the "all" kind it
 * builds one thumbnail button per filter, and for other kinds it toggles panels on the page
 * controller. A click on a filter button goes through onClick to applyFilterItem, which captures
 * the background and starts an asynchronous filter task. FilterMessageHandler then sets
 * handlerReady back when the task reports. Filter indices and kind ids are static fields, shared
 * by every instance and by CategoryCheckListener.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nd.cosplay.ui.common.CustomImageView;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_CreationItem;
import com.nd.cosplay.ui.cosplay.model.Model_CreationKind;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BeautySubitems;
import HaoRan.ImageFilter.IImageFilter;
import HaoRan.ImageFilter.FilterManager;
import HaoRan.ImageFilter.FilterAdapter;
import HaoRan.ImageFilter.ProcessImageTask;

import java.util.ArrayList;

/**
 * 滤镜panel
 */
public class CosplayFilterPanel implements View.OnClickListener {
	
	private static final String logTag = CosplayFilterPanel.class.getSimpleName();
	
	/**
	 * Set true when a filter task starts and again when it reports completion, and false when
	 * index 0 restores the captured image.
	 */
	public boolean 				filterChanged = false;		// filter state changed or not
	/**
	 * Holds a filter tag from itemTags, not a strip position. computeCurrentPosition converts it
	 * with indexOfTag, so tag 10 gives position 1.
	 */
	public static int			currentFilterIndex = 0;
	/**
	 * Strip position of the selected filter, set from a clicked tag only while currentKindId is 0.
	 */
	public static int			selectedIndex = 0;
	public boolean				bPressFilterItem = false;
	private Bitmap				filterBitmap;
	private long 				lastKindId;
	/**
	 * These ids and allKindId pick the branches of onKindSelected and updateSubKindVisibility. Any
	 * other id is treated as an ordinary category.
	 */
	public static long secondSpecialKindId;                //二级特殊分类
	public static long thirdSpecialKindId;                 //三级特殊分类
	public static long allKindId = 0;                      //全部
	public static int reserveIndex = 0;
	private float	sliderOffset = 0;
	private int labelTextSize = 18;                        //滤镜下标签文本大小
	/**
	 * Written by CategoryCheckListener; selectSubKind reads it as an index into a kind's sub kind
	 * list.
	 */
	public static int selectedKindId = 0;

	
	public String pendantCode = "pendant";                    //吊坠
	public String mustacheCode = "daoju_huzi";                //道具下的胡子
	public String christmasCode = "daoju_christmas";          //道具下的圣诞
	public String swordCode = "daoju_daoba";                  //道具下的刀把
	public String maskCode = "daoju_mianju";                  //道具下的面具
	public String glassesCode = "daoju_yanjing";              //道具下的眼镜
	public String lipCode = "daoju_chunyin";                  //道具下的唇印
	public String gifCode = "daoju_gif";                      //道具下的gif
	
	public String defaultCode = mustacheCode;                    //默认
	private	boolean 	pendingFlag = false;
	private	boolean 	autoSelect = true;
	boolean 			handlerReady = true;		// false while a filter task is running
	
	Context context;
	private ViewGroup			container;
	public 	LayoutBottom_BeautySubitems	bottomBar;
	private int					itemWidth;
	private int					itemPadding;
	
	/**
	 * Receives completion messages from the filter task started in applyFilterItem.
	 */
	private Handler 			filterHandler = new FilterMessageHandler(this);
	private RadioGroup.OnCheckedChangeListener checkedListener = new CategoryCheckListener(this);
	BeautyBackgroundController pageController;
	
	private String[] smallImageDirs =
		{
			"filtersmallimages",
		};
	/**
	 * filterFileNames, filterLabels, labelColors and itemTags are parallel arrays of 25 entries
	 * indexed by strip position. addFilterItem reads all four with the same pos.
	 */
	private String[] filterFileNames =
		{
		    "Artwork.jpg",          //原图
			"sepia_filter.jpg",        //怀旧
			"blackwhite_filter.jpg",        //黑白
		    "saturationmodity_filter.jpg",        //艳丽
	        "illusion_filter.jpg", //幻觉
		    "danya_filter.jpg",        //淡雅
	        "jiuhong_filter.jpg", //酒红
		    "qingning_filter.jpg",        //清宁
		    "yese_filter.jpg",        //夜色 
			"oilpaint_filter.jpg",         //油画
		    "rainbow_filter.jpg",        //彩虹
		    "brightcontrast_filter.jpg",        //增亮
		    "light_filter.jpg",        //暖阳
		    "langman_filter.jpg",        //浪漫
		    "menghuan_filter.jpg",        //梦幻
		    "vintage_filter.jpg",        //光晕
		    "hslmodify_filter.jpg",        //深蓝
	        "hslmodify_filter0.jpg",        //蔚蓝
	        "hslmodify_filter1.jpg",        //青色
	        "hslmodify_filter2.jpg",        //青绿
	        "hslmodify_filter3.jpg",        //翡翠绿
	        "hslmodify_filter4.jpg",        //草绿
	        "hslmodify_filter5.jpg",        //褐色
	        "hslmodify_filter6.jpg",        //朱红
	        "hslmodify_filter7.jpg",        //紫色
	}; 
	
	private String[] filterLabels =
		{
		    "原图",          //原图
			"怀旧",        //怀旧
			"黑白",        //黑白
		    "艳丽",        //艳丽
	        "幻觉", //幻觉
		    "淡雅",        //淡雅
	        "酒红", //酒红
		    "清宁",        //清宁
		    "夜色",        //夜色 
			"油画",         //油画
		    "彩虹",        //彩虹
		    "增亮",        //增亮
		    "暖阳",        //暖阳
		    "浪漫",        //浪漫
		    "梦幻",        //梦幻
		    "光晕",        //光晕
	        "深蓝 ", //深蓝
	        "蔚蓝 ", //蔚蓝
	        "青色",  //青色
	        "青绿",   //青绿
	        "翡翠绿", //翡翠绿
	        "草绿",    //草绿
	        "褐色 ", //褐色
	        "朱红", //朱红
	        "紫色",   //紫色
	}; 
	
	//标签的颜色
	private int[] labelColors =
		{
		    -1,          //原图
			-1,        //怀旧
			-1,        //黑白
		    -1,        //艳丽
	        -1, //幻觉
		    Color.argb(0xFF, 0x66, 0x66, 0x66),        //淡雅
	        -1, //酒红
		    -1,        //清宁
		    -1,        //夜色 
			-1,         //油画
		    -1,        //彩虹
		    -1,      //增亮
		    -1,        //暖阳
		    Color.argb(0xFF, 0x66, 0x66, 0x66),        //浪漫
		    Color.argb(0xFF, 0x66, 0x66, 0x66),        //梦幻
		    -1,        //光晕
	        -1, //深蓝 
	        -1, //蔚蓝 
	        -1, //青色
	        -1, //青绿
	        -1, //翡翠绿
	        -1, //草绿 
	        -1, //褐色 
	        -1, //朱红 
	        -1, //紫色 
	}; 
	
	/**
	 * Maps a strip position to the filter index given to FilterAdapter.getItem, so position 1
	 * (sepia_filter.jpg) applies filter 10.
	 */
	private int[] itemTags =
		{
			0, 10, 11, 3, 24,             //原图，怀旧，黑白，艳丽，幻觉
		    4, 7, 8, 9,   12,         //淡雅，酒红，清宁，夜色,油画
		    14, 1, 2, 5,  6,              //彩虹，增亮，暖阳，浪漫，梦幻
		    13, 15,16,17, 18,             //光晕，深蓝，蔚蓝，青色，青绿
		    19, 20,21,22, 23          //翡翠绿，草绿，褐色，朱红，紫色
		};
	
	/**
	 * 创建Bitmap
	 * @param folderName
	 * @param fileName
	 * @return
	 */
	private Bitmap createBitmapFromAssets(String folderName, String fileName)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bitmap must be mutable because addFilterItem draws its label onto it through a
		// Canvas.
		options.inMutable = true;
		return ImageUtil.decodeAssetInFolder(context, folderName, fileName, options);
	}
	
	
	public CosplayFilterPanel(Context context, ViewGroup container, BeautyBackgroundController pageController, 
			FragementCosplay fragmentCosplay){
		this.context = context;
		this.container = container;
		// Adding 0.5 before truncating rounds the pixel size to the nearest whole pixel.
		itemWidth = (int)(this.context.getResources().getDimension(R.dimen.dimen_70) + 0.5f);
		itemPadding = (int)(this.context.getResources().getDimension(R.dimen.dimen_2) + 0.5f);
		
		cosplayFragment = fragmentCosplay;
		
		// The bar starts hidden and is made visible by showBottomBar. clearItemsAndReset and
		// resetFilterPanel remove it again along with every other view in the container.
		bottomBar = new LayoutBottom_BeautySubitems(context);
		container.addView(bottomBar);
		bottomBar.setVisibility(View.GONE);
		this.pageController = pageController;
	}
	
	public void setPendingFlag(boolean flag){
		pendingFlag = flag;
	}
	
	public boolean isPending(){
		return pendingFlag;
	}
	
	private void addFilterItem(Bitmap bmp, int pos){
		if(bottomBar != null){
			RadioGroup radioGroup = bottomBar.radioGroup;
			LayoutInflater inflater = LayoutInflater.from(context);
			// The button is tagged with its filter tag, which onClick reads back, and takes clicks
			// through this panel.
			CustomRadioButton filterItem = (CustomRadioButton)inflater.inflate(R.layout.view_radiobutton, radioGroup, false);
			filterItem.setTag(Integer.valueOf(itemTags[pos]));
			filterItem.setChecked(false);
			filterItem.setCanSlide(false);
			filterItem.setOnClickListener(this);
			filterItem.setWidth(itemWidth);
			
			// The button is added before the try block, so it stays in the group even when styling
			// it fails.
			radioGroup.addView(filterItem);
			
			try{
				ViewGroup.LayoutParams pms = radioGroup.getLayoutParams();
				// If dimen_70 and dimen_2 come to 70 and 2 px, the group is 72 px high and the
				// thumbnail bounds are 66 by 68.
				pms.height = itemWidth + itemPadding;
				radioGroup.setLayoutParams(pms);
				
				BitmapDrawable lc = new BitmapDrawable(context.getResources(), bmp);
				lc.setBounds(0, 0, itemWidth - itemPadding * 2, itemWidth - itemPadding);
				filterItem.clearAnimation();
				filterItem.setCompoundDrawables(null, null, null, lc);
				
				int ninepatchHeight = labelTextSize;
				
				//贴标签
				Canvas bc = new Canvas(bmp);
				Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
				p.setTextAlign(Paint.Align.CENTER);
				p.setTextSize(ninepatchHeight);
				p.setColor(labelColors[pos]);
				// The text is centred horizontally, with its baseline 5 px above the bottom of the
				// bitmap.
				int posY = bmp.getHeight() - 5;
				int posX = bmp.getWidth() / 2;
				bc.drawText(filterLabels[pos], posX, posY, p);
			}
			catch(Exception e){
				Log.e(logTag, "displayFilterItem", e);
			}
			
			setSliderOffset(radioGroup.getY());
		}
	}
	
	private 	FragementCosplay	cosplayFragment;
	
	/**
	 * 将radioButton滑动到可见的区域
	 * 
	 * @param radioButton
	 */
	private void scrollToView(final View radioButton){
		bottomBar.scrollView.post(new ScrollToViewRunnable(this, radioButton));
	}
	
	private void updateSubKindVisibility(long kindId) {
		// 选定了除“全部”、“二级特殊分类”和“三级特殊分类”外的分类时判断是否隐藏二级分类栏
		if (kindId == allKindId || kindId == secondSpecialKindId || kindId == thirdSpecialKindId) {
			pageController.hideBottomBar();
		}else {
			Model_CreationKind kind = ModelCosplay.getInstance().getCreationProvider().getKindById(kindId);
			if(kind == null) 
				return;
			ArrayList<Model_CreationKind> subKindList = kind.getSubKindList();
			if(subKindList != null && subKindList.size() > 0) {
				pageController.showBottomBar();
			}else {
				pageController.hideBottomBar();
			}
		}
	}
	
	private void selectSubKind(long kindId, RadioButton radioButton) {
		// The index comes from the static selectedKindId, not from kindId. An index past the end
		// of the sub kind list falls back to 0, so index 5 with three sub kinds selects the first
		// one.
		int index = (int)allKindId;
		if(selectedKindId != allKindId){
			index = selectedKindId;
		}
		Model_CreationKind kind = null;
		if(radioButton != null){
			kind = (Model_CreationKind)radioButton.getTag(R.id.parentKindTagId);
		}else {
			// Without a button, the one registered on the controller under the same index supplies
			// the parent kind.
			radioButton = pageController.radioButtonsByKind.get(index);
			if(radioButton != null){
				kind = (Model_CreationKind)radioButton.getTag(R.id.parentKindTagId);
			}
		}
		if(kind != null && kind.getSubKindList() != null){
			if(index > kind.getSubKindList().size() - 1)
				index = 0;
			kind = (Model_CreationKind)kind.getSubKindList().get(index);
			if(kind != null)
				selectKind(kind);
		}
	}
	
	public Drawable getPreviewDrawable(Drawable defaultDrawable){
		// Returns the fragment's current background drawable whatever the argument is;
		// refreshThemeState casts the result to BitmapDrawable.
		return FragementCosplay.getInstance().backgroundView.getDrawable();
	}

	
	/**
	 * 绑定checkedlistener
	 */
	public void bindCheckListener(){
		pageController.beautyLayout.radioGroupBottom.setOnCheckedChangeListener(checkedListener);
	}
	
	public void setSliderOffset(float offset){
		sliderOffset = offset;
	}
	
	public void setKindId(long kindId){
	    this.lastKindId = kindId;
	}
	
	/**
	 *处理分类索引 
	 * @param kindId
	 * @param radioButton
	 */
	public void onKindSelected(long kindId, RadioButton radioButton){
		setKindId(kindId); 
		refreshThemeState();
		updateSubKindVisibility(kindId);
		
		if(!autoSelect)
		{	
			return;
		}
		if(kindId == allKindId){
			
			// 显示滤镜功能
			filterPosition = 0;
			
			// Decodes one mutable thumbnail per filter file from the first folder in
			// smallImageDirs and appends it as a button.
			for(int i = 0 ; i < filterFileNames.length; i++){
				Bitmap bmp = createBitmapFromAssets(smallImageDirs[0], filterFileNames[i]);
				addFilterItem(bmp, i);
			}
		}else if(kindId == secondSpecialKindId){
			// Removes every view from the container, including the filter bar, and refreshes the
			// brush color.
			clearItemsAndReset();
		} else if(kindId == thirdSpecialKindId) {
			resetFilterPanel();
		}else {
			selectSubKind(kindId, radioButton);
		}
		
		// Panel visibility per kind: "all" hides brush, color and items; the second special kind
		// shows only the brush; the third shows the color panel; any other kind shows decoration
		// items.
		if(kindId == allKindId){
			hideSubPanels();
		}else if(kindId == secondSpecialKindId){
			pageController.getBrushManager().setPanelVisible(true);
			pageController.getDecorationManager().setColorPanelVisible(false);
			pageController.getDecorationManager().setItemsVisible(false);
			pageController.getDecorationManager().resetItems();
		}else if(kindId == thirdSpecialKindId){
			pageController.getDecorationManager().resetItems();
			pageController.getDecorationManager().setColorPanelVisible(true);
			pageController.getDecorationManager().setItemsVisible(false);
			pageController.getBrushManager().setPanelVisible(false);
		}else{
			pageController.getDecorationManager().resetItems();
			pageController.getDecorationManager().setColorPanelVisible(false);
			pageController.getDecorationManager().setItemsVisible(true);
			pageController.getBrushManager().setPanelVisible(false);
		}
		
		// 选中底层分类时显示贴图
		if(kindId != secondSpecialKindId) {
			pageController.getDecorationManager().setVisible(true);
		}else {
			pageController.getDecorationManager().setVisible(false);
		}

		checkCurrentItem();
	}
	
	public void setFilterBitmap(Bitmap bmp){
		filterBitmap = bmp;
	}
	
	/**
	 * @param bmp
	 * @param imageView
	 */
	public void updateFilterThumb(Bitmap bmp, CustomRadioButton imageView){
		pageController.getDecorationManager().applyBitmapToButton(bmp, imageView);
	}
	
	/**
	 * 设置当前编辑的列表
	 * @param kind
	 */
	public void selectKind(Model_CreationKind kind)
	{
		pageController.getDecorationManager().showKind(kind);
		pageController.getDecorationManager().setItemsVisible(true);
		pageController.getDecorationManager().setColorPanelVisible(false);
	}
	
	private int filterPosition = 0;
	
	/**
	 * 实现滤镜效果
	 * @param filterIndex
	 */
	public boolean applyFilterItem(int filterIndex){
		FilterManager filterManager;
		//保存原始图像，用来恢复
		String captureFilePath = cosplayFragment.touchHelper.saveCapture(cosplayFragment.backgroundView);
		// The background is saved to a file first, because the filter works on a copy decoded from
		// that capture.
		if(captureFilePath == null || captureFilePath.isEmpty())
		{
			itemClickEnabled = true;
			return false;
		}
		currentFilterIndex = filterIndex;
		pageController.releaseBackground();
		EventLogger.logFilterSelected(context, filterIndex);
		setFilterBitmap(ImageUtil.decodeFileMutable(captureFilePath,true));
		
		// 还原
		if(0 == filterIndex){
			//set preview on main view
			Drawable drawable = new BitmapDrawable(context.getResources(), getFilterBitmap());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			cosplayFragment.backgroundView.setImageDrawable(drawable);
			setFilterChanged(false);
			itemClickEnabled = true;
			return false;
		}
		
		
		if(0 == filterPosition){
			// handlerReady stays false until FilterMessageHandler receives message 2. A click in
			// the meantime updates currentFilterIndex and the filter bitmap, but starts no second
			// task.
			if(handlerReady){
				handlerReady = false;
				WaitDialog.showMessage(cosplayFragment.getActivity(), cosplayFragment.getActivity().getString(R.string.label_colour_wait));   
				
				filterManager = new FilterManager();
				filterManager.setTargetView(cosplayFragment.backgroundView);
				filterManager.setBitmap(getFilterBitmap()); // set bitmap first
				filterManager.setHandler(filterHandler);
				FilterAdapter filterAdapter = new FilterAdapter(filterManager,context);		
				// filterIndex here is the tag from itemTags, used as the adapter position.
				IImageFilter filterItem = (IImageFilter) filterAdapter.getItem(filterIndex);
				// The context must be an Activity, or this cast throws.
				new ProcessImageTask(filterManager,(Activity) context, filterItem).execute();
				
				setFilterChanged(true);
				pageController.setDrawingEnabled(false);
			}
		}
		return true;
	}
	
	/**
	 * Maps a strip position to its filter tag.
	 */
	private int itemTagAt(int pos){
		if(pos <= itemTags.length){
			return itemTags[pos];
		}
		else{
			return 0;
		}
	}
	
	private String lastResName = null;
	private int[] lastKinds = null;
	/**
	 * Finds the parent and sub kind ids of the item whose path (creationRoot plus file path)
	 * occurs in the decoration's resource name. Ids are narrowed to int, and {0, 0} means no
	 * match. The result is cached per resource name, so repeat calls return the same array
	 * instance, and an empty result cached while kinds were null is returned again for that name.
	 */
	public int[] resolveKindIds(CustomImageView decoration)
	{
		String resName = decoration.getResName();
		
		// cached result
		if(lastResName != null && lastResName.equals(resName))
			return lastKinds;
		lastResName = resName;
		lastKinds = new int[2];
		
		// main logic
		ArrayList<Model_CreationKind> kinds = ModelCosplay.getInstance().getCreationProvider().getKinds();
		if(kinds == null)
			return lastKinds; // empty
		
		boolean found = false;
		for(int i = 0; i < kinds.size(); i++) 
		{
			Model_CreationKind kind = (Model_CreationKind)kinds.get(i);
			ArrayList<Model_CreationKind> subKindList = kind.getSubKindList();
			
			// Every kind and sub kind reached here must have non-null sub kind and item lists.
			for(int ii = 0; ii < subKindList.size(); ii++)
			{
				Model_CreationKind subKind = (Model_CreationKind)subKindList.get(ii);
				ArrayList<Model_CreationItem> items = subKind.getItemList();
				for(int iii = 0; iii < items.size(); iii++)
				{
					Model_CreationItem item = (Model_CreationItem)items.get(iii);
					String portrait = AppConfig2.creationRoot + item.getFilePath();
					if(lastResName.contains(portrait))
					{
						found = true;
						long parentKindId = kinds.get(i).getID();
						long subKindId = subKind.getID();
						lastKinds[0] = (int)parentKindId;
						lastKinds[1] = (int)subKindId;
						// This break leaves only the item loop; the found flag stops the two outer
						// loops.
						break;
					}
				}
				if(found)
					break;
			}
			if(found)
				break;
		}
		
		return lastKinds;
	}
	
	/**
	 * Linear search; a tag not in itemTags gives position 0, the original-image button. Tag 24,
	 * for example, gives 4.
	 */
	public int indexOfTag(int tag){
		for(int i = 0; i < itemTags.length; i++){
			if(tag == itemTags[i])
				return i;
		}
		return 0;
	}
	
	/**
	 * Only logs when the fragment or its gestures handler is missing; it changes nothing.
	 */
	public void logGesturesNull() {
		if (cosplayFragment == null || cosplayFragment.getCustomGesturesHandler() == null) {
			Log.e(logTag, "******************FragementCosplay.getInstance().getGesturesHandler() is null **********************");
		}
	}
	
	public void setAutoSelect(boolean autoSelect){
		this.autoSelect = autoSelect;
	}
	
	public void logGesturesNullAlt() {
		if (cosplayFragment == null || cosplayFragment.getCustomGesturesHandler()  == null) {
			Log.e(logTag, "******************FragementCosplay.getInstance().getGesturesHandler() is null **********************");
		}
	}
	
	/**
	 * 设置滤镜状态
	 * @param flag
	 */
	public void setFilterChanged(boolean flag) {
		filterChanged = flag;
	}
	
	/**
	 * Runs after the kind's items were shown (selectKind), so it leaves the decoration strip in
	 * place; onKindSelected already cleared it for the kinds that have none.
	 */
	public void showBottomBar(){
		bottomBar.setVisibility(View.VISIBLE);
		pageController.beautyLayout.scrollViewRight.setVisibility(View.VISIBLE);
	}
	
	public void refreshThemeState(){
		// Only ever switches autoSelect off, when there is neither a preview drawable nor a
		// current theme. setAutoSelect is the only way back on.
		BitmapDrawable bmpDrawbale = (BitmapDrawable)getPreviewDrawable(null);
		String itemCode = ModelCosplay.getInstance().getCurItemCode();
		String themeCode = ModelCosplay.getInstance().getCurThemeCode();
		Model_BGTheme theme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode);
		
		if(bmpDrawbale == null && theme == null)
		{
			this.autoSelect = false;
		}
	}
	
	public void resetSelectedItem(){
		// Restores the applied filter to the tag at the selected strip position.
		currentFilterIndex = itemTagAt(selectedIndex);
	}
	
	public void clearItemsAndReset(){
		container.removeAllViews();
		pageController.refreshBrushColor();
	}
	
	private void resetFilterPanel(){
		container.removeAllViews();
		pageController.refreshDecorationColor();
		pageController.setBrushEnabled(false);
	}
	
	public long getKindId(){
		return lastKindId;
	}
	
	public boolean hasFilterChanges(){
		// True when the selected position differs from the stored filter value, or when a filter
		// was applied.
		return ((selectedIndex != currentFilterIndex) || filterChanged);
	}
	
	public boolean hasSelectionChanged(){
		return (selectedIndex != currentFilterIndex);
	}
	
	public Bitmap getFilterBitmap(){
		return filterBitmap;
	}
	
	private boolean itemClickEnabled = true;
	
	@Override
	public void onClick(View v) {
		// Exact class match, so clicks from subclasses of CustomRadioButton are ignored.
		if(v.getClass().equals(CustomRadioButton.class)){
			if(itemClickEnabled){
				// Blocks re-entry while a click is handled. Every return path of applyFilterItem
				// ends with clicks enabled again.
				itemClickEnabled = false;
				int itemTag = (Integer)v.getTag();
				if(pageController.currentKindId == 0L){
					selectedIndex = indexOfTag(itemTag);
				}
				
				// 实现滤镜效果
				if(applyFilterItem(itemTag)){
					itemClickEnabled = true;
				}
			}
		}
	}
	
	public void checkCurrentItem(){
		// Acts only in filter mode (currentKindId 0): it checks the button at the current position
		// and scrolls it into view.
		if(pageController.currentKindId == 0L){
			RadioButton radioButton = (CustomRadioButton)bottomBar.radioGroup.getChildAt(computeCurrentPosition());
			if(radioButton != null){
				radioButton.setChecked(true);
				scrollToView(radioButton);
			}
		}
	}
	
	public void hideSubPanels() {
		pageController.getBrushManager().setPanelVisible(false);
		pageController.getDecorationManager().setColorPanelVisible(false);
		pageController.getDecorationManager().setItemsVisible(false);
	}
	
	// 滤镜
	public int computeCurrentPosition(){
		int posFilter = 0;
		// In filter mode the stored tag is converted to a strip position; otherwise the stored
		// value is used as a position unchanged.
		if(pageController.currentKindId == 0L){ // 滤镜
			posFilter = indexOfTag(currentFilterIndex);
		}else{
			posFilter = currentFilterIndex;
		}
		
		return posFilter;
	}
	
	public void updateSelectedIndex(){
		// Converts the stored filter tag to its strip position, so tag 11 gives 2.
		selectedIndex = indexOfTag(currentFilterIndex);
	}
}
