/*
 * Drives the face picker strip over the cosplay fragment: it builds one radio-button row for local
 * faces and one for net faces from the ModelCosplay face params, marks the face worn by the
 * current costume page, and reacts to taps. Buttons carry their data in view tags (image path,
 * param index, face type, param object, a clicked flag), which later callbacks read back.
 * Deselecting a button starts applying that face to the current page; selecting one deletes the
 * face, clears it from costume pages and removes the button. loadFaces fills faceButtonGroups and
 * resetFaces empties it, so refreshes and updates only find buttons between those two calls.
 * Opening the gallery starts an album scan whose result reaches FolderHandler, and FaceFileHandler
 * forwards finished face images to updateFaceButton.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.BitmapDecoder;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.HighLightRadioButton;
import com.nd.cosplay.ui.common.ViewActionListener;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay.FaceData;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.ui.LayoutToCamera;
import com.nd.cosplay.ui.social.facetopic.FaceTopicManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地,网络标签  人脸拍照，相册选图 人脸按钮
 * 
 * 
 */
@SuppressWarnings("deprecation")
public class FacePickerController implements View.OnClickListener,ViewActionListener
{
    /**
     * Casts the stored fragment, so callers rely on it being a FragementCosplay; any other
     * fragment makes this throw ClassCastException.
     */
    public FragementCosplay getFragment()
    {
        return (FragementCosplay) fragment;
    }
    
    public LayoutToCamera getCameraLayout()
    {
        return cameraLayout;
    }
    
    /**
     * Turns off touch on the fragment's image loader; openGallery and FolderHandler both call it
     * before leaving for the album.
     */
    final void disableFragment()
    {
        getFragment().imageLoader.setTouchable(false);
    }
    
    /**
     * Builds the camera layout inside backLayer and registers this controller as the click
     * listener for its panels and buttons before reading the button sizes.
     */
    public FacePickerController(Activity activity, Fragment fragment, ViewGroup backLayer)
    {
        this.activity = activity;
        this.fragment = fragment;
        this.cameraLayout = new LayoutToCamera(this.activity, backLayer);
        mediaScanner = new AlbumLoader();
        
        backLayer.addView(cameraLayout);
        cameraLayout.localBottomPanel.setOnClickListener(this);
        cameraLayout.netPanel.setOnClickListener(this);
        cameraLayout.localTopPanel.setOnClickListener(this);
        cameraLayout.retakeButton.setOnClickListener(this);
        cameraLayout.shootButton.setOnClickListener(this);
        cameraLayout.cancelButton.setOnClickListener(this);
        cameraLayout.confirmButton.setOnClickListener(this);
        
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 47.6 px becomes 48;
        // height copies width because face buttons are square.
        faceButtonWidth = (int) (activity.getResources().getDimension(R.dimen.cosplay_facepicker_width) + 0.5f);
        faceButtonPadding =
        		(int) (activity.getResources().getDimension(R.dimen.cosplay_facepicker_facebutton_padding) + 0.5f);
        faceButtonHeight = faceButtonWidth;
    }
    
	public static int maxButtonCount = 100;
	/**
	 * Number of rows handled; ensureButtonCount treats x == 0 as the local radio group and 1 as
	 * the net group, and loadFaces creates this many button lists.
	 */
	private final int faceTypeCount = 2;
	
    Activity activity;
    Fragment fragment;
    public LayoutToCamera cameraLayout;
    private AlbumLoader mediaScanner;
    private WaitDialog waitDialog;
	/**
	 * One list per face type, indexed by FACE_LOCAL and FACE_NET; a position in a list equals the
	 * button's position in its radio group, while the param's index in the full list is kept in
	 * the button's tag.
	 */
	private List<List<HighLightRadioButton>> faceButtonGroups = new ArrayList<List<HighLightRadioButton>>(); //所有的脸谱按钮
    /**
     * Stops openGallery from starting a second scan; FolderHandler sets it back to false once it
     * opens the folder grid.
     */
    boolean scanStarted = false;
    private int faceButtonWidth;
    private int faceButtonHeight;
	private int faceButtonPadding;
    
    /**
     * currentFaceName and hasCurrentFace are set by findCurrentFaceName and read by
     * refreshFaceButtons; currentFaceType picks the row that updateCameraState checks and the
     * scroll view the arrow buttons move.
     */
    private String currentFaceName = "";//当前所在位置的脸谱名称
    private boolean hasCurrentFace = true;
    private int currentFaceType = ModelCosplayFaceParams.FACE_LOCAL;  //当前用户的脸谱类型(为了区别是本地脸谱，还是网络脸谱的箭头切换显示)
    
	/**
	 * Linear search of one type's list for the button whose image-path tag equals tag; returns -1
	 * when that type's list does not exist yet (before loadFaces) or no button matches.
	 */
	private int indexOfFaceTag(String tag, int facetype) //facetype表示多层脸谱中的第几个//本地，静态有效
    {
        if (null == faceButtonGroups)
        {
            return -1;
        }
        
        if (faceButtonGroups.size() < facetype + 1)
        {
            return -1;
        }
        
        List<HighLightRadioButton> faceButtonList = faceButtonGroups.get(facetype);
        int length = faceButtonList.size();
        // 根据tag(源图片文件绝对路径如:.../iamge.jpg)，查找按钮位置
        for (int i = 0; i < length; i++)
        {
        	HighLightRadioButton button = faceButtonList.get(i);
            String buttonTag = (String) button.getTag(R.id.RadioButton_Tag_Image_Path_Id);
            if ((buttonTag != null) && buttonTag.equals(tag))
            {
                return i;
            }
        }
        return -1;
    }
    
    //从"test.acd.bcd.jpg"  提取成 ”test.acd.bcd“   后面用于face.jpg
    private String trimSuffix(String filename, String splitter) 
    {
    	// Keeps the text before the last splitter, e.g. "dir/abc_1.jpg" with "_" gives "dir/abc";
    	// a name without the splitter makes lastIndexOf return -1 and substring throw
    	// StringIndexOutOfBoundsException.
    	String name = filename.substring(0,filename.lastIndexOf(splitter));
    	name = filename.substring(0,filename.lastIndexOf(splitter));
    	return name;
	}
    
    // / <summary>
    // / Train of things to do when a face has been removed
    // / </summary>
    // / <param name="facetype"></param>
    private void onFaceButtonRemoved(int facetype) 
    {
    	
    }
    /**
     * Writes the params only when deleteCosplayFaceParams reports a removal, so an unknown name
     * causes no save.
     */
    private static void deleteFaceParam(String fileName,int facetype) //fileName为  xxx目录_face.jpg
    {
    	if (ModelCosplay.getInstance().deleteCosplayFaceParams(fileName, facetype))	
		{
    		ModelCosplay.getInstance().saveCosplayFaceParams();
    	}
    }
    
    /**
     * With an existing file, decodes a bitmap sampled to the inner size (width minus padding on
     * both sides, e.g. 100 - 2 * 10 = 80 px) and shows it as the top compound drawable; with no
     * file, shows the selector background at full button size and starts the fragment's fade
     * animation.
     */
    private void applyFaceImage(HighLightRadioButton radioButton, String path, int facetype)
    {
    	if(FileUtils.fileExists(path))
        {
    		//获取对应大小的bitmap
            float[] widthAndHeight = new float[2];
            int scaleSize = faceButtonWidth - faceButtonPadding * 2;
            Bitmap faceBitmap = BitmapDecoder.decodeSampledBitmap(path, scaleSize, widthAndHeight, true);
            Drawable faceDrawable = new BitmapDrawable(activity.getResources(), faceBitmap);
            faceDrawable.setBounds(0, 0, scaleSize, scaleSize); 
            // Stops any fade started earlier by the missing-file branch before the image is shown.
            radioButton.clearAnimation();
            radioButton.setPadding(faceButtonPadding, faceButtonPadding, faceButtonPadding, faceButtonPadding);
            radioButton.setCompoundDrawables(null, faceDrawable, null, null);
        }
    	else
    	{
    		radioButton.setWidth(faceButtonWidth);
    		radioButton.setHeight(faceButtonHeight);
    		radioButton.setBackgroundResource(R.drawable.selector_face);
    		radioButton.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
    	}
    }
    
    // / <summary>
    // / Updates a facebutton to display a newly created facemap image
    // / </summary>
    // / <param name="facepath"></param>
    // / <param name="newfacepath"></param>
    // / <param name="facetype"></param>
    void updateFaceButton(String facepath, String newfacepath, int facetype)    //由子线程创建face.jpg触发
    {
        // Buttons are matched by their image-path tag, so newfacepath must equal a param's
        // facesmallname; when no button of that type carries it, nothing changes.
        int index = indexOfFaceTag(newfacepath, facetype);
        
        if (index == -1)
        {
        	return;
        }
        
        HighLightRadioButton faceButtonRadio = faceButtonGroups.get(facetype).get(index);
        
        applyFaceImage(faceButtonRadio, newfacepath, facetype);
    }
    	
    //显示所需的按钮
    private void refreshFaceButtons(ModelCosplayFaceParams paramss, int facetype)
    {
    	// Redraws every button of one type and checks at most one: the first whose param facename
    	// equals currentFaceName ignoring case, and only while hasCurrentFace is true; all others
    	// are unchecked and lose their background. Each button needs the COSFaceParam tag that
    	// loadFaces sets.
    	List<HighLightRadioButton> faceButtonList = faceButtonGroups.get(facetype);
        boolean needClearCheck = true;
        int size = faceButtonList.size();
        for (int i = 0; i < size; i++)
        {
        	HighLightRadioButton radioButton = faceButtonList.get(i);        
        	String facePath = (String)radioButton.getTag(R.id.RadioButton_Tag_Image_Path_Id);
        	int index = (Integer)radioButton.getTag(R.id.RadioButton_Tag_All_Image_Index_Id);
        	ModelCosplayFaceParams.COSFaceParam cosparam = (ModelCosplayFaceParams.COSFaceParam) radioButton.getTag(R.id.RadioButton_Tag_COSFaceParam_Id);
            applyFaceImage(radioButton, facePath, facetype);
            if (needClearCheck && this.hasCurrentFace && cosparam.facename.equalsIgnoreCase(this.currentFaceName))   //显示选中脸谱
            {
                needClearCheck = false;
            	radioButton.setBackgroundResource(R.drawable.selected_cosplay_facebutton_img);
                radioButton.setChecked(true);
            }
            else
            {
            	radioButton.setChecked(false);
            	radioButton.setBackgroundResource(0);
            }
        }
    }
    
    // / <summary>
    // / Buttons do not automatically get freed, so we dynamically create
    // / and free as necessary
    // / </summary>
    private void ensureButtonCount(int[] facecounts)
    {
        // Makes each radio group hold facecounts[x] children: surplus children are removed, and
        // missing ones are inflated, given this controller as listener and sized square from
        // faceButtonWidth.
        for (int x = 0; x < faceTypeCount; x++)
        {
            RadioGroup facesLayout;
            
            if (x == 0)
            {
                facesLayout = cameraLayout.localRadioGroup;
            }
            else
            {
                facesLayout = cameraLayout.netRadioGroup;
            }
            
            if (facesLayout.getChildCount() > facecounts[x])
            {
                facesLayout.removeViews(Math.max(0, facecounts[x] - 1), facesLayout.getChildCount() - facecounts[x]);
            }
            else if (facesLayout.getChildCount() < facecounts[x])
            {
                int startCount = facesLayout.getChildCount();
                int differCount = facecounts[x] - facesLayout.getChildCount();
                
                for (int i = startCount; i < startCount + differCount; i++)
                {
                	HighLightRadioButton radioButton =
                            (HighLightRadioButton) LayoutInflater.from(activity).inflate(R.layout.cosplay_facepicker_facebutton, facesLayout, false);
                    radioButton.setRadioButtonListener(this);
                    radioButton.setWidth(faceButtonWidth);
                    radioButton.setHeight(faceButtonWidth);
                    facesLayout.addView(radioButton);
                }
            }
        }
    }
    
    // / <summary>
    // / Load all the facebuttons from the face params
    // / </summary>
    private void loadFaces() 
    {
    	//每种脸谱类型一个按钮列表
    	for (int i = 0; i < faceTypeCount; i++)
    	{
    		// Expects faceButtonGroups to be empty, as resetFaces leaves it; otherwise the lists
    		// read by FACE_LOCAL and FACE_NET would be the earlier ones, not these.
    		List<HighLightRadioButton> faceButtonList = new ArrayList<HighLightRadioButton>();
    		faceButtonGroups.add(faceButtonList);
    	}
    	
        //计算需要的总脸谱按钮
    	//去掉无效的脸谱
        int[] facecounts = { 0, 0 };
        // Invalid params are removed before counting, so the counts cover only the params that
        // remain.
        ModelCosplay.getInstance().removeInvalidFaceParams(); 
        ModelCosplay.getInstance().getCountByFaceType(facecounts); 

        //创建(剔除)多余的脸谱按钮
        ModelCosplayFaceParams inputparams = ModelCosplay.getInstance().getCosplayFaceParams();
        ensureButtonCount(facecounts);
        
        //添加脸谱按钮
        int localCount = 0;
        int netCount = 0;
        int size = inputparams.getFaces().size();
        HighLightRadioButton radioButton = null;
        // Walks params in order and gives each the next unused child of its type's radio group, so
        // the k-th local param gets the k-th local button; i, its index in the full list, goes
        // into a tag.
        for (int i = 0; i < size; i++)
        {      
        	ModelCosplayFaceParams.COSFaceParam cosparam = inputparams.getFaces().get(i);
            if (null==cosparam)
            {
            	continue;
            }
            Log.d(TAG, "cosParam的facename="+cosparam.getFacename());
            if (cosparam.getFacetype() == ModelCosplayFaceParams.FACE_LOCAL)
            {
            	if (localCount > cameraLayout.localRadioGroup.getChildCount())
            	{
            		continue;
            	}
            	radioButton = (HighLightRadioButton) cameraLayout.localRadioGroup.getChildAt(localCount);
            	localCount++;
            	faceButtonGroups.get(ModelCosplayFaceParams.FACE_LOCAL).add(radioButton);
            	radioButton.setTag(R.id.RadioButton_Tag_Face_Type_Id, ModelCosplayFaceParams.FACE_LOCAL);
            }
            else if(cosparam.getFacetype() == ModelCosplayFaceParams.FACE_NET)	//网络
            {
            	if (netCount > cameraLayout.netRadioGroup.getChildCount())
            	{
            		continue;
            	}
            	
            	radioButton = (HighLightRadioButton) cameraLayout.netRadioGroup.getChildAt(netCount);
            	netCount++;
            	faceButtonGroups.get(ModelCosplayFaceParams.FACE_NET).add(radioButton);
            	radioButton.setTag(R.id.RadioButton_Tag_Face_Type_Id, ModelCosplayFaceParams.FACE_NET);
            }         
            // These tags are read back by refreshFaceButtons, updateFaceButton and both selection
            // callbacks; the clicked flag starts false so the button accepts a selection.
            radioButton.setTag(R.id.RadioButton_Tag_Image_Path_Id, cosparam.facesmallname);
            radioButton.setTag(R.id.RadioButton_Tag_All_Image_Index_Id, i);
            radioButton.setTag(R.id.RadioButton_Is_OnClicked_Id, false);	//按钮已经消失完成，否则不让操作
            radioButton.setTag(R.id.RadioButton_Tag_COSFaceParam_Id, cosparam);
        }
        // The local tab is the default; it switches only when the current costume page's face name
        // matches a param below.
        currentFaceType = ModelCosplayFaceParams.FACE_LOCAL;
        
        
        //设置当前脸谱所在页
        int currentIndex = FragementCosplay.getInstance().currentIndex;
        // A currentIndex of -1 falls back to position 0.
        int cosPos = currentIndex == -1 ? 0 : currentIndex;//取服装的位置		
        
		ArrayList<FaceData> cosFaceList = ModelCosplay.getInstance().getFaceDataList();
		// Guards the lookup against a short list, e.g. with 3 entries cosPos 3 skips it and the
		// tab stays local; an empty list also skips it since 0 <= -1 is false.
		if (cosPos <= cosFaceList.size()-1)
		{
			FaceData cosFace = cosFaceList.get(cosPos);
			if (null!=cosFace)
			{
				String currentFaceName = cosFace.facename;
				ArrayList<ModelCosplayFaceParams.COSFaceParam> lstFaceParams = inputparams.getFaces();
				if (null != currentFaceName && !currentFaceName.equals("")) 
				{
					// If the costume's face name matches a param, cosPos becomes that param's
					// index. Otherwise the tab stays local.
					boolean faceFound = false;
					for (int i = 0; i < lstFaceParams.size(); i++)
					{
						if (currentFaceName.equals(lstFaceParams.get(i).facename))
						{
							cosPos = i;
							faceFound = true;
							break;
						}
					}
					
					ModelCosplayFaceParams.COSFaceParam cosparam = faceFound ? inputparams.getFaces().get(cosPos) : null;
					if (null!=cosparam)
					{
						currentFaceType = cosparam.getFacetype();
			        }
				}
			}
		}
		
		// Runs after ensureButtonCount so the child counts it checks match the params;
		// findCurrentFaceName must come before the refreshes because they read currentFaceName and
		// hasCurrentFace.
		updateCameraState();
        //找出当前位置的脸谱名称
		findCurrentFaceName();

		//遍历列表显示自己要的按钮，标明当前按钮
		refreshFaceButtons(inputparams, ModelCosplayFaceParams.FACE_LOCAL);
		refreshFaceButtons(inputparams, ModelCosplayFaceParams.FACE_NET);
    }
    
    /**
     * 删除脸谱按钮及其对应的脸谱数据
     */
    @Override
	public void onViewSelected(View widget)
	{
    	// A button whose clicked flag is already true is ignored; the flag is set further down
    	// just before its deletion starts.
    	if(null != widget.getTag(R.id.RadioButton_Is_OnClicked_Id)
    			&& widget.getTag(R.id.RadioButton_Is_OnClicked_Id) instanceof Boolean
    								&&  (Boolean)widget.getTag(R.id.RadioButton_Is_OnClicked_Id))
		{
    		return;
		}
    	
	    // Locks this controller, the same lock onViewDeselected takes, and does nothing while
	    // CosplayDataManager reports itself locked.
	    synchronized (this)		    	{
			if (CosplayDataManager.getInstance().isLocked())
			{
				return;
			}	
			
		    // Only buttons still inside a RadioGroup are handled, since the removal below goes
		    // through that parent.
		    ViewParent parentView = widget.getParent();
		    if(!(parentView instanceof RadioGroup) || (RadioGroup)parentView==null)
		    {
		    	return;
		    }
			
		    RadioGroup parentRadioGroup = (RadioGroup)parentView;
			widget.setTag(R.id.RadioButton_Is_OnClicked_Id, true);			//按钮已经开始消失，不能再点击
		    boolean isLayerDeleted = false;		
		    
	        // Order of deletion: clear the face from every costume page wearing it, delete and
	        // save the theme face params, restart capture if a page changed, then delete the face
	        // param entry and the button.
	        ModelCosplayFaceParams.COSFaceParam cosFaceParam = (ModelCosplayFaceParams.COSFaceParam) widget.getTag(R.id.RadioButton_Tag_COSFaceParam_Id);
	        if (null!=cosFaceParam)
	        {

	        	//遍历cos图片，清除同名的脸谱
		            ArrayList<FaceData> cosFaceList = ModelCosplay.getInstance().getFaceDataList();
		            if (null != cosFaceList)
		            {
						for (FaceData fd : cosFaceList)
						{
							if (null != fd && null != fd.facename && fd.facename.equalsIgnoreCase(cosFaceParam.facename))
							{
								 // Name and layer are both cleared for each page matched by name
								 // ignoring case, and isLayerDeleted records that at least one
								 // page changed so startCapture runs.
								 fd.facename = null;
								 fd.faceLayer = null;							
								 isLayerDeleted = true;
							}
						}
		            }
		            
		            //删除THEME中的COS脸谱图片
		            ModelCosplay.getInstance().deleteCosplayThemeFaceParams(cosFaceParam.facename);	        
	            	ModelCosplay.getInstance().saveCosplayThemeFaceParams();               
	        }


            if (isLayerDeleted)
    	        {
    	        	FragementCosplay.getInstance().startCapture();
    	        }
        
	        	 String facepath = (String)widget.getTag(R.id.RadioButton_Tag_Image_Path_Id);			                     

	        	 if(!facepath.equals(""))
	        	 {			                       
			               // Example: a path tag of "dir/abc_1.jpg" trims to "dir/abc", so the
			               // param name deleted is "dir/abc_face.jpg".
			               String facename = trimSuffix(facepath, "_");//用于查找本地，face脸谱。。如test.jpg  
			               
			               int facetype = (Integer)widget.getTag(R.id.RadioButton_Tag_Face_Type_Id);
			               String bitmappath = facename + "_face.jpg";
			               deleteFaceParam(bitmappath, facetype);
			               
			               // Net faces whose photo path contains NETFACETOPICDIR also have that
			               // photo file deleted; other photos are kept.
			               if (facetype == ModelCosplayFaceParams.FACE_NET &&
			            		   cosFaceParam !=null &&cosFaceParam.getPhtoname().indexOf("NETFACETOPICDIR")>-1)  //删除面具网络从话题中改动的照片
				               {
				            	    FileUtils.deleteFile(cosFaceParam.getPhtoname());
				               }
			               
			               // The view is removed before updateCameraState, so a row left empty
			               // hides the camera panel at once.
			               parentRadioGroup.removeView(widget);
			               updateCameraState();
			               
					    	   onFaceButtonRemoved(facetype);
			                            
	        	 }	
	        	 else
	        	 {
	                     ToastUtils.show(activity, R.string.modify_avator_error_strid);
	        	 }		                       
			    	    
		}    	
	}
    
    // / <summary>
    // / Reorganize the faces on screen depending on the order of the list
    // / </summary>
    // / <param name="facecount"></param>
    public void reorderFaces(ArrayList<FaceData> listFaceData, int facecount) 
    {
    	// Rebuilds the param order from costume positions: for each position 0..facecount-1, every
    	// FaceData at that index with a non-empty facename pulls the first param of that name into
    	// newparams. Example: params [A, B, C], position 0 wearing C and position 1 wearing A give
    	// [C, A, B].
    	ArrayList<ModelCosplayFaceParams.COSFaceParam> inputparams = ModelCosplay.getInstance().getCosplayFaceParams().getFaces(); //立即从内存中得到
        List<ModelCosplayFaceParams.COSFaceParam> newparams =
        		new ArrayList<>();//存放最新的面具顺序
        
        //根据服装位置，有序的排放面具,首先得到:面具-服装的次序对应
        for (int i = 0; i <= facecount-1; i++) 
        {
        	for (int j = 0; j < listFaceData.size(); j++) 
        	{        	
    	        FaceData paramkvp = listFaceData.get(j);
	            if ((paramkvp.index == i) && (paramkvp.facename != null) && (!paramkvp.facename.equals("")) )      
	            {
	            	
	        		//按照面具名称找出面具
			        ModelCosplayFaceParams.COSFaceParam tofindparam = null;
	        		int inputindex = -1;
	        		for (int k = 0; k < inputparams.size(); k++)
	        		{
	            if (inputparams.get(k).facename.equals(paramkvp.facename)) 
			      {
							inputindex = k;
							tofindparam = inputparams.get(k);
							break;
					}
		    		}
	            
				    		if (tofindparam!=null) 
	            	{
	            		// Removing the claimed param stops it from being claimed twice and leaves
	            		// only unclaimed params for the tail.
	            		inputparams.remove(inputindex);
	            		newparams.add(tofindparam);
					}
	            }
    	    }//end inner for
        }//end for

        //(2)新脸谱顺序输出
        ArrayList<ModelCosplayFaceParams.COSFaceParam> newparam = new ArrayList<ModelCosplayFaceParams.COSFaceParam>();
        newparam.addAll(inputparams);

        // The face list is refilled in place with claimed params in position order, then the
        // leftovers copied into newparam, and then saved.
        ModelCosplay.getInstance().getCosplayFaceParams().getFaces().clear();
        ModelCosplay.getInstance().getCosplayFaceParams().getFaces().addAll(newparams);
        ModelCosplay.getInstance().getCosplayFaceParams().getFaces().addAll(newparam);


		ModelCosplay.getInstance().saveCosplayFaceParams();
    }
    
    /**
     * Rebuilds the buttons and slides the panel out; resetFaces should run first so loadFaces
     * starts from empty groups.
     */
    public void reloadFaces()
    {
        loadFaces();
        cameraLayout.slideOut();
    }

    @Override
	public void onViewDeselected(View widget)
	{
        // Turns the path tag into a param name (e.g. "dir/abc_1.jpg" to "dir/abc_face.jpg"), looks
        // up its index, and if found starts the download of that face for the current costume
        // position, where -1 counts as position 0.
        int cosPos = FragementCosplay.getInstance().currentIndex == -1 ? 0 : FragementCosplay.getInstance().currentIndex;//取服装的位置
        
    	    synchronized (this)
    	    {
    			if (CosplayDataManager.getInstance().isLocked()) 
    			{
    				return;
    			}
    			
    			ViewParent parentView = widget.getParent();
    		    if(!(parentView instanceof RadioGroup) || (RadioGroup)parentView==null)
    		    {
    		    	return;
    		    }
    		    
    		    String facepath = (String)widget.getTag(R.id.RadioButton_Tag_Image_Path_Id);
    			    int facetype = (Integer)widget.getTag(R.id.RadioButton_Tag_Face_Type_Id);
    		     if(!facepath.equals(""))
    		     {

    		            String facename = trimSuffix(facepath, "_") + "_face.jpg";//用于查找本地，face脸谱。。如test.jpg_face.jpg
	    		            int faceparamindex = -1;
	    		            if (facetype == ModelCosplayFaceParams.FACE_NET) 
	    		            {
	    		            	// Net faces are tried first with an "x" appended, e.g.
	    		            	// "dir/abc_face.jpgx", falling back to the plain name below.
	    		            	String facenamex = facename + "x";
	    		            	faceparamindex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(facenamex);//用于查找网络facex脸谱	            	
	    		            }
		                
		                if (faceparamindex == -1) 
		                {
		                	 faceparamindex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(facename);//用于查找本地，face脸谱。。如test.jpg_face.jpg
		                }
		                
		                if(faceparamindex!=-1)
		                {
			                FragementCosplay.getInstance().startCosplayDownload(cosPos,faceparamindex);
		                }
    		     }		    		 
    	    }    	
    }

    /**
     * Slides the panel in and empties each button list and then the group list; the buttons stay
     * in their radio groups, so only faceButtonGroups is reset and loadFaces must refill it.
     */
    public void resetFaces()
    {
        cameraLayout.slideIn();
        int groupSize = faceButtonGroups.size();
        for (int i=0; i <groupSize; i++)
        {
        	if (null != faceButtonGroups.get(i))
        	{
        		faceButtonGroups.get(i).clear();
        	}     	
        }
        faceButtonGroups.clear();
    }
    
    public boolean isHidden()
    {
        return cameraLayout.getIsHidding();
    }
    
    public static String TAG = FacePickerController.class.getSimpleName();


    /**
     * Passes the active type and whether its radio group has no children to updateFaceMode, e.g.
     * switching to the net tab with zero net faces passes true.
     */
    private void updateCameraState()
	{
    	boolean isNeedHide = false;
    	
        if(currentFaceType == ModelCosplayFaceParams.FACE_LOCAL)
        {
        	isNeedHide =cameraLayout.localRadioGroup.getChildCount()==0?true:false;
        }
        else
        {
        	isNeedHide =cameraLayout.netRadioGroup.getChildCount()==0?true:false;
        }
        cameraLayout.updateFaceMode(currentFaceType, isNeedHide);
	}

    /**
     * Given to the album scan in openGallery, so the scan result is handled by FolderHandler.
     */
    private Handler folderHandler = new FolderHandler(this);
    
    /**
     * Shows the loading state and disables touch on every call, but scans only when no scan is
     * running: two media folders on external storage plus the app's private FACEMEDIA folder.
     * resetFaces empties the button lists before the scan starts.
     */
    private void openGallery() 
    {
        String loadDialogString = (String) (activity.getString(R.string.loading_album));
        disableFragment();
        FragementCosplay.getInstance().showLoading(loadDialogString,true);
        
        if (!scanStarted)
        {
            scanStarted = true;
            resetFaces();
            List<String> filepathList = new ArrayList<String>();
            //用于扫描的文件
            filepathList.add(AppConfig2.sdPath + "/NDCosplay/COSMEDIA");
			filepathList.add(AppConfig2.sdPath + "/NDCosplay/COSPLAYMEDIA");
			List<String> localFacesList = new ArrayList<String>();
			localFacesList.add(activity.getFilesDir().getPath() + "/FACEMEDIA");
			mediaScanner.startScan(activity, folderHandler, waitDialog, filepathList, localFacesList);
        }
    }
    
    private Handler faceFileHandler = new FaceFileHandler(this);
    
    /**
     * Clears the current face, returns early when the fragment's face widget list is non-null and
     * empty, and otherwise takes the facename of the first FaceData whose index equals
     * currentIndex.
     */
    private void findCurrentFaceName() 
    {
    	currentFaceName = "";//当前所在位置的脸谱名称
        hasCurrentFace = false;
        List<ImageView> mLayers = ((FragementCosplay) fragment).getImageLoader().getFaceWidgets();
        if (null != mLayers && mLayers.size() == 0)
        {
            return;
        }
        
        int currentPage = ((FragementCosplay) fragment).currentIndex;
        int listCount = ModelCosplay.getInstance().getFaceDataList().size();
        ArrayList<FaceData> faces = ModelCosplay.getInstance().getFaceDataList();
        for (int i = 0; i < listCount; i++)
        {  
        	if (faces.get(i).index == currentPage)
        	{
        		currentFaceName = faces.get(i).facename;
        		hasCurrentFace = true;
        		break; 
        	}
        }
    }
    
    @Override
	public void onClick(View view)
	{
    	// Tab panels switch currentFaceType and refresh the camera state, arrow buttons scroll the
    	// active row, and the remaining buttons open the gallery, the face topic manager or the
    	// camera.
    	switch (view.getId())
		{
		case R.id.cosplay_local_pane:
			currentFaceType = ModelCosplayFaceParams.FACE_LOCAL;
			updateCameraState();
			break;
		case R.id.cosplay_net_pane:
			currentFaceType = ModelCosplayFaceParams.FACE_NET;
			updateCameraState();
			break;
		case R.id.btn_open_galery:
		case R.id.btn_open_galery_pane:
			pickFromGallery();
			EventLogger.onEvent(view.getContext(), "SelectPhoto");
			break;
		case R.id.btn_start_facetopic_pane:
		case R.id.btn_start_facetopic:
			// The topic manager gets the activity's type and size type, so activity must be a
			// CosplayActivity for these casts.
			Bundle bundle = new Bundle();
			bundle.putInt("type",((CosplayActivity)activity).getType());
			bundle.putLong("sizetype",((CosplayActivity)activity).getSizeType());
			
			FaceTopicManagerActivity.start(fragment, activity,bundle);
			EventLogger.onEvent(view.getContext(), "MoreNetPhoto");
			break;
		case R.id.scroller_roll_left:
			if(currentFaceType == ModelCosplayFaceParams.FACE_LOCAL)
				cameraLayout.localScrollView.arrowScroll(View.FOCUS_LEFT);
			else
				cameraLayout.netScrollView.arrowScroll(View.FOCUS_LEFT);
			break;
		case R.id.scroller_roll_right:
			if (currentFaceType == ModelCosplayFaceParams.FACE_LOCAL)
				cameraLayout.localScrollView.arrowScroll(View.FOCUS_RIGHT);
			else
				cameraLayout.netScrollView.arrowScroll(View.FOCUS_RIGHT);
			break;
		// Saves the layer enabled states and blocks action bar saving before leaving, then sends
		// CameraActivity the page thumbnail and the three layer angles as pitch, yaw and roll; the
		// result returns to the fragment under request code 1102.
		case R.id.btn_start_camera:
		case R.id.btn_start_camera_pane:
			getFragment().getImageLoader().saveEnabledStates();// 记录该次设置的图层

			getFragment().actionBarView.setSaveEnabled(false);// 拍照时候止住action bar
			
			int pos = getFragment().currentIndex;
			byte[] artWork = getFragment().getThemeController().getThumbnailBytes(pos);
			
		    Model_BGTheme currTheme = getFragment().currentTheme;
			float[] layerEuler = CosplayDataManager.getInstance().readLayerAngles(pos, currTheme);
		        
			Intent intent = new Intent();
		    intent.putExtra("photo", true);
		    intent.putExtra("artWork", artWork);
		    intent.putExtra("pitchAngle", layerEuler[0]);
		    intent.putExtra("yawangle", layerEuler[1]);
		    intent.putExtra("rollangree", layerEuler[2]);
		    intent.setClass(activity, CameraActivity.class);
		        
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    fragment.startActivityForResult(intent, 1102);
		    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		    
		    EventLogger.onEvent(view.getContext(), "TakePhoto");
			break;
		}
	}

	private void pickFromGallery()
	{
        openGallery();
	}
}
