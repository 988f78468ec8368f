/*
 * Builds and drives the row of background-theme buttons for the cosplay screen. showThemeItems
 * fills the radio group from the theme provider for one kind and starts thumbnail downloads, and
 * ThumbDownloadListener redraws those buttons in place when a download finishes. A click either
 * applies the theme at once or first asks the server for updated topic files, whose callback then
 * calls applyThemeClick. Each button carries its state in view tags: code, model, index, image
 * path, topic id and a reduced-quality flag. Progress is posted by code as a message that
 * ThemeMessageHandler turns back into an updateButtonProgress call.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.BitmapDecoder;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.HighLightRadioButton;
import com.nd.cosplay.ui.common.ReadyChecker;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.ui.LayoutBottom_BGSubItems;
import com.nd.cosplay.update.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cosplay的换背景主题界面子项事件处理
 */
public class CosplayBgThemePanel implements View.OnClickListener,ReadyChecker
{
    final static String logTag = CosplayBgThemePanel.class.getSimpleName();
    Context context;

    /**
     * Kind whose items are on screen, set only by showThemeKindByCode; ThumbDownloadListener
     * compares against it so a finished download redraws only buttons of this kind.
     */
    long kindId;
    /**
     * Cleared when onClick starts handling a button and restored at the end of that same call, so
     * it only blocks re-entering onClick while the call is running.
     */
    private boolean clickable = true;//防快速按钮
    /**
     * Theme code to button for the current kind, rebuilt by showThemeItems and read when posting
     * progress, binding models and looking themes up by code; a duplicate code keeps only the last
     * button.
     */
    private HashMap<String,HighLightRadioButton> buttonsByCode = new HashMap<>();
    private int themeButtonSize;//主题按钮尺寸（中间有padding）
    private int buttonPadding;//主题按钮padding
    /**
     * Mask drawn over the thumbnail by updateButtonProgress to show progress.
     */
    private Bitmap highlightBitmap;

    public LayoutBottom_BGSubItems bgSubItems;
    public CosplayBgThemePanel(Context context, ViewGroup parentView)
    {
        this.context = context;


        // The item bar is added to the parent hidden; show() makes it visible.
        bgSubItems = new LayoutBottom_BGSubItems(context);
        parentView.addView(bgSubItems);
        bgSubItems.setVisibility(View.GONE);


        // Dimensions are rounded to the nearest pixel by adding 0.5 before truncating, so 47.6
        // becomes 48.
        themeButtonSize = (int)(context.getResources().getDimension(R.dimen.cosplay_bg_schema_width) + 0.5f);
        buttonPadding = (int)(context.getResources().getDimension(R.dimen.cosplay_bg_schema_padding) + 0.5f);
        highlightBitmap = ImageUtil.decodeResource(context, R.drawable.ic_mask);


    }

    /**
     * Applies the theme stored on a clicked button: records its code, selects the button, then
     * stops if checkThemeCanCosplay refuses. Reached from onClick or from
     * TopicFileResponseHandler; both set the top-id tag first, which the unboxing below needs.
     */
    void applyThemeClick(View v)
    {
        if (bgSubItems!=null){
            String themeCode = (String) v.getTag();
            Model_BGTheme a_obj_Theme = (Model_BGTheme) v.getTag(R.id.backgroundThemeModelTag);

            ModelCosplay.getInstance().setCosplayThemeCode(themeCode);

            bgSubItems.selectButton((HighLightRadioButton) v);
            if (!ModelCosplay.getInstance().checkThemeCanCosplay(context,a_obj_Theme, Request.Priority.IMMEDIATE))
                return;
            // Reduced quality is used when the one-shot flag is true (cleared here so it acts
            // once) or, failing that, when the topic id saved at click time is not 1.
            boolean noUseBigImage = false;
            if (v.getTag(R.id.backgroundDecreaseQualityTag)!=null&&v.getTag(R.id.backgroundDecreaseQualityTag) instanceof Boolean){
                noUseBigImage = (Boolean)v.getTag(R.id.backgroundDecreaseQualityTag);
                if (noUseBigImage) {
                    setSelectedFlag(v, false);
                }
            }
            if (!noUseBigImage) {
                noUseBigImage = ((Long) v.getTag(R.id.backgroundTopIdTag) != 1);
            }

            FragementCosplay.getInstance().changeTheme(a_obj_Theme,noUseBigImage);
            // Progress restarts at 0 for the theme just applied.
            postDownloadProgress(a_obj_Theme.getCode(), 0);
        }

    }

    /**
     * Redraws a button's thumbnail with the mask covering a height that grows with p; p outside
     * 0..1 or a null button is ignored, and an image that can't be decoded falls back to the
     * pulsing loading icon.
     */
    void updateButtonProgress(HighLightRadioButton button, double p)
    {
        if (p>1 || p<0 || button==null) return;
        float[] downSampleValue = new float[2];
        String imagePath = (String)button.getTag(R.id.backgroundImagePathTag);

        // The thumbnail is decoded to fit inside the padding: size 80 with padding 8 gives 64.
        int width = themeButtonSize - buttonPadding*2;
        Bitmap resizeBitmap = BitmapDecoder.decodeSampledBitmap(imagePath, width, downSampleValue, true);
        if (resizeBitmap==null)
        {
            button.setPadding(0,0,0,0);
            button.setBackgroundResource(R.drawable.ic_loading);//原始图标
            button.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
            return;
        }

        Canvas canvas = new Canvas(resizeBitmap);
        // The mask rect is twice the bitmap's size, scaled by p in height: for a 64-pixel bitmap,
        // p 0.25 gives 32 rows and any p of 0.5 or more covers all 64.
        Rect dstBound = new Rect(0, 0, resizeBitmap.getWidth()*2, (int)(resizeBitmap.getHeight()*2*p));
        canvas.drawBitmap(highlightBitmap, null, dstBound, null);//高亮进度
        Drawable drawable = new BitmapDrawable(context.getResources(), resizeBitmap);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set here; the
        // thumbnail becomes the top drawable.
        drawable.setBounds(new Rect(0, 0, width, width));
        button.clearAnimation();
        button.setBackgroundResource(R.drawable.xml_btn_cosply_subitembg);
        button.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);

        button.setCompoundDrawables(null,drawable, null, null);
    }


    /**
     * Rebuilds the item bar for a kind: old buttons and the code map are cleared first so no stale
     * button gets progress, then each non-null theme gets its list position as index and a new
     * button.
     */
    public void showThemeItems(long KindID)
    {
        if (bgSubItems==null || bgSubItems.radioGroup==null) return;
        bgSubItems.radioGroup.removeAllViews();//清空老的按钮
        buttonsByCode.clear();//清空老的Map

        ArrayList<Model_BGTheme> subItems = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItems(KindID);
        for (int idx = 0 ; idx<subItems.size(); idx++)
        {
            Model_BGTheme a_obj_Theme = subItems.get(idx);
            if (a_obj_Theme==null) continue;
            a_obj_Theme.setIndex(idx);
            displayThemeItem(a_obj_Theme,false);
            // A thumbnail whose flag is not 1 is downloaded; ThumbDownloadListener sets the flag
            // to 1 on success so later rebuilds skip it.
            if (a_obj_Theme.getThumbFile()!=null && a_obj_Theme.getThumbFile().getFlag() != 1)
            {
                String thumb = a_obj_Theme.getThumbFile().getFilePath();
                thumb = AppConfig2.fileRootPath + thumb;
                new FileDownloader(context, a_obj_Theme.getThumbFile().getFileUrl(),
                        thumb, a_obj_Theme, a_obj_Theme.getThumbFile().getFileID(), Request.Priority.IMMEDIATE, downloadListener);
            }
        }
    }

    /**
     * Stores the one-shot reduced-quality flag that applyThemeClick reads and clears.
     */
    public void setSelectedFlag(View v, boolean value)
    {
        if (v!=null) v.setTag(R.id.backgroundDecreaseQualityTag, value);
    }

    /**
     * Replaces the model on the button with this theme's code; does nothing when no button has
     * that code.
     */
    public void bindThemeToButton(Model_BGTheme a_obj_Theme)
    {
        HighLightRadioButton button = buttonsByCode.get(a_obj_Theme.getCode());
        if (button != null)button.setTag(R.id.backgroundThemeModelTag, a_obj_Theme);
    }

    /**
     * With use_Index false a new button is inflated, tagged and registered; with true the child at
     * the theme's index is reused, and nothing happens if the group has too few children. A
     * missing thumbnail file shows the loading icon; otherwise the path is stored and the
     * thumbnail drawn.
     */
    public void displayThemeItem(Model_BGTheme a_obj_Theme, boolean use_Index)
    {
        if (bgSubItems==null || bgSubItems.radioGroup==null) return;
        HighLightRadioButton button = null;
        RadioGroup radioGroup = bgSubItems.radioGroup;

        if (use_Index)//复用
        {
            int index = a_obj_Theme.getIndex();
            if (radioGroup.getChildCount()<(index+1)) return;
            button = (HighLightRadioButton)radioGroup.getChildAt(index);
        }
        else
        {

            button = (HighLightRadioButton) LayoutInflater.from(context).inflate(2130903074, radioGroup, false);
            button.setTag(a_obj_Theme.getCode());
            button.setTag(R.id.backgroundThemeIndexTag, a_obj_Theme.getIndex());//顺序号
            button.setTag(R.id.backgroundThemeModelTag, a_obj_Theme);

            button.setChecked(false);
            button.setCanSlide(false);
            button.setOnClickListener(this);
            button.setPerformClickCallBack(this);
            button.setWidth(themeButtonSize);
            button.setHeight(themeButtonSize);
            radioGroup.addView(button);
            buttonsByCode.put(a_obj_Theme.getCode(), button);
        }
        if (button==null) return;
        try
        {
            String thumbPath = AppConfig2.fileRootPath + a_obj_Theme.getThumbFile().getFilePath();
            if (!new File(thumbPath).exists())
            {
                button.setPadding(0,0,0,0);
                button.setBackgroundResource(R.drawable.ic_loading);//原始图标
                button.startAnimation(FragementCosplay.getInstance().getFadeAnimation());
                return;
            }
            // A reused button drops its old compound drawable before the new thumbnail is drawn.
            if (use_Index) {
                button.setCompoundDrawables(null, null, null, null);
                button.invalidate();
            }

            button.setTag(R.id.backgroundImagePathTag, thumbPath);
            // Progress 1 is drawn when checkHasDownload is false and 0 when it is true.
            updateButtonProgress(button, (a_obj_Theme != null && !a_obj_Theme.checkHasDownload())?1:0);

        }
        catch (Exception ex)
        {
            Log.e(logTag, "displayThemeItem", ex);
        }

    }

    /**
     * Resolves the code to a kind id, remembers it for the download listener and rebuilds the
     * items.
     */
    public void showThemeKindByCode(String kindCode)
    {
        kindId = ModelCosplay.getInstance().getCosplayThemeProvider().getKindIdByCode(kindCode);

        showThemeItems(kindId);
    }

    /**
     * Sends progress for the button with this code to the handler; an unknown code sends nothing.
     * The fraction travels as a whole percent, so 0.456 becomes 45 and is read back as 0.45.
     */
    public void postDownloadProgress(String themeCode, double p)
    {
        //显示进度
        if (buttonsByCode==null||themeCode.isEmpty()) return;

        HighLightRadioButton button = buttonsByCode.get(themeCode);
        if (button!=null)
        {
            Message msg = new Message();
            msg.what = 1120;
            msg.obj = button;
            msg.arg1 = (int)(p*100);
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean isReady()
    {
        // Not ready while the cosplay data manager is locked.
        if (CosplayDataManager.getInstance().isLocked())
        {
            return false;
        }

        return true;
    }

    /**
     * 选择一个子项
     * @param betweenSelect
     */
    public boolean hasSubItem(int betweenSelect)
    {
        // Returns whatever the item bar's selectItemAt reports for that position.
        return   bgSubItems.selectItemAt(betweenSelect);
    }

    public Model_BGTheme getThemeByCode(String code)
    {
        HighLightRadioButton button = buttonsByCode.get(code);
        if (button!=null)
        {
            return (Model_BGTheme)button.getTag(R.id.backgroundThemeModelTag);
        }
        return  null;
    }

    public void show()
    {
        bgSubItems.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the server reply to the topic-file update request made in onClick.
     */
    private JsonResponseCallback responseHandler = new TopicFileResponseHandler(this);


    @Override
    public void onClick(View v)
    {
        // Only views of exactly the HighLightRadioButton class are handled; subclasses fall
        // through.
        if (v.getClass().equals(HighLightRadioButton.class))
        {
            String themeCode = (String)v.getTag();
            Log.d(logTag, "themeCode:" + themeCode);
            if (!clickable) return;
            clickable = false;

            Object tag = v.getTag(R.id.backgroundThemeModelTag);
            if (tag instanceof Model_BGTheme) {
                Model_BGTheme themeItem = (Model_BGTheme) tag;
                if (themeItem != null) {

                    // The topic id at click time is saved on the button for the response handler
                    // and applyThemeClick.
                    long LastTopicId = FragementCosplay.getInstance().getTopicId();
                    v.setTag(R.id.backgroundTopIdTag, LastTopicId);
                    // The theme is applied at once only when its update flag is 0 and the topic id
                    // is 1; otherwise the server is asked, with the button as the request tag, and
                    // applyThemeClick runs from TopicFileResponseHandler.
                    if (themeItem.getUpdateFlag() == 0 && LastTopicId == 1) {
                        applyThemeClick(v);
                    } else {
                        ApiClient.getInstance().getTopicSizeUpdates("2014-01-01 00:00:00", themeItem.getID(), LastTopicId, v, responseHandler);
                    }
                }
            }
            clickable = true;
        }
    }

    /**
     * Shared by every thumbnail download started in showThemeItems.
     */
    private FileDownloader.DownloadListener downloadListener = new ThumbDownloadListener(this);

    /**
     * Turns the progress messages from postDownloadProgress into updateButtonProgress calls.
     */
    private Handler handler = new ThemeMessageHandler(this);
}
