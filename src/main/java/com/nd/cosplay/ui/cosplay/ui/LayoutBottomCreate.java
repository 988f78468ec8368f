/*
 * Bottom panel of the cosplay create screen that switches among three views: the import panel with
 * its import image and center text, the edit content layout, and the blur cancel panel with its
 * switch. Per-face data lives in four parallel lists (blur images, cancel images, blur start
 * positions and original-face flags), filled from outside through the getters and setters and
 * indexed by face. Touches arrive through a listener registered by key with the fragment's gesture
 * handler. A hit on a face's blur image sets the fragment's currentIndex, and updateSelection then
 * opens editing. Tapping the face text instead flashes a hint over the first usable face when
 * several faces exist.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.common.TouchEventListener;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.activity.CosplayCreateEditHelper;
import com.nd.cosplay.ui.cosplay.activity.CosplayDataManager;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;

import java.util.ArrayList;
import java.util.List;

public class LayoutBottomCreate extends LinearLayout implements View.OnClickListener {
    /**
     * Registration and removal of the touch listener use the same literal key as this value, and
     * both keys must stay equal for removal to match.
     */
    public static String MODULE_NAME = "LayoutBottomCreate_BG";
    /** 第一个选项 **/
    RadioButton mFpirstRdoReBtn;
    /** 第二个选项 **/
    RadioButton mSecondRdoReBtn;
    /** 第三个选项 **/
    RadioButton mThirdRdoReBtn;
    /** 选项组 **/
    private RadioGroup mRadioGroup;
    /** 中心按钮 **/
    private TextView mCentenText;
    /** 人脸 **/
    private TextView mFaceTextTextView;
    private Context context;
    /** 导入图片 **/
    private ImageView mImportMainImg;
    /** 输入的图片 **/
    private LinearLayout mLayout;
    /** 中间的图层 **/
    private LinearLayout mLayoutbg;
    /**
     * 模糊图片list
     **/
    private List<ImageView> mBlurImageViewList = new ArrayList<ImageView>();
    /** 模糊起始位置集合 **/
    private ArrayList<PointF> mBlurStartPosList = new ArrayList<PointF>();

    /**
     * 取消图片list
     **/
    private List<ImageView> mCancleImageViewList = new ArrayList<ImageView>();
    /**
     * 是原图集合
     **/
    private List<Boolean> mIsOriFaceList = new ArrayList<Boolean>();
    /**
     * The edit panel passed in by the owner; showContentPanel shows it and the other two show
     * methods hide it.
     */
    private RelativeLayout mContentLayout;
    /**
     * Only handed to the album scanner when an import starts.
     */
    private Handler mHandler;
    /**
     * Hosts the hint image; package-visible so HintAnimationListener can remove the hint from it.
     */
    RelativeLayout mRelativeLayout;
    /**
     * Margins and scales are written only by calcScaleAndMargin and start at zero.
     */
    private float mMarginX, mMarginY;
    private float mScaleWidth = 0.0F;
    private float mScaleHeight = 0.0F;
    /**
     * 相册操作类
     **/
    private AlbumLoader mMediaScanner;
    /**
     * 选中view
     **/
    private ImageView mSelectBackView;
    private View mRootView;
    private TextView mBlurCancelTextView;
    /**
     * Created once per panel and added to the gesture handler under the module key by
     * registerTouchListener.
     */
    private TouchEventListener touchListener = new LayoutBottomCreateTouchListener(this);
    /**
     * Null whenever no hint exists; HintAnimationListener clears it after the animation, so
     * startHintAnimation builds and positions a new one.
     */
    ImageView mHintImageView;
    /**
     * The owning fragment, read by the touch listener for its module state, its bottom bar and
     * currentIndex.
     */
    FragementCosplay mFragment;
    Animation mHintAnimation;

    /**
     * Inflating with this as root attaches the layout and returns this panel, so mRootView is this
     * view. It must be inflated before initViews looks views up in it.
     */
    public LayoutBottomCreate(Context context, Handler handler, RelativeLayout contentLayout,
                              FragementCosplay framemFragment) {
        super(context);
        this.context = context;
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.cos_layout_media_create, this);
        mHandler = handler;
        mContentLayout = contentLayout;
        mFragment = framemFragment;
        initViews();
    }

    /**
     * Requires mFragment to be attached to an activity when called.
     */
    private ColorStateList resolveColorStateList(int id) {
        return mFragment.getActivity().getResources().getColorStateList(id);
    }

    /**
     * With isFirstCos and more than one face, flashes a hint over the face from getFirstCosIndex,
     * and does nothing if that index is -1. Every other case, including a single face, switches to
     * editing.
     */
    void updateSelection(boolean isFirstCos) {
        if (isFirstCos && CosplayDataManager.getInstance().getFaceDataCount() > 1) {
            int index = getFirstCosIndex();
            // 开始闪烁
            if (index >= 0) {
                startHintAnimation(mBlurImageViewList.get(index));
            }

        } else {
            // 进入编辑界面
            if (mFragment.currentIndex == -1) {
                // -1 means no face is chosen yet, so editing starts on the first face.
                mFragment.currentIndex = 0;
            }
            mFragment.getImageLoader().setTouchable(true);
            // The edit action runs only while the fragment's bottom bar is gone, so repeated calls
            // while editing neither re-run it nor log again.
            if (mFragment.bottomLinearLayout.getVisibility() == View.GONE) {
                CosplayCreateEditHelper.getInstance().onEditButtonClick();
                EventLogger.onEvent(context, "人脸测试");
            }
        }
    }


    /**
     * Expects screen coordinates, as given by getRawX and getRawY in the touch listener; returns
     * false when mLayoutbg is null.
     */
    final boolean isInCancelLayout(int x, int y) {
        Rect rect = new Rect();
        if (mLayoutbg != null) {
            mLayoutbg.getGlobalVisibleRect(rect);
            if (rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any cancel image's visible screen area contains the point; an empty list gives
     * false.
     */
    final boolean isInCancelImageViews(int x, int y) {
        boolean ret = false;
        Rect rect = new Rect();
        for (int i = 0; i < mCancleImageViewList.size(); i++) {
            ImageView view = mCancleImageViewList.get(i);
            view.getGlobalVisibleRect(rect);
            if (rect.contains(x, y)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Scans faces in order and stops at the first whose blur image contains the point and is
     * visible, or is hidden but belongs to a face not flagged original. A match sets
     * mFragment.currentIndex; with no match, currentIndex is left unchanged and false is returned.
     */
    final boolean findBlurImageAt(int x, int y) {
        boolean ret = false;
        Rect rect = new Rect();
        if (mBlurImageViewList == null || mBlurImageViewList.size() == 0) {
            return ret;
        }

        for (int i = 0; i < mBlurImageViewList.size(); i++) {
            ImageView view = mBlurImageViewList.get(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    mFragment.currentIndex = i;
                    ret = true;
                    break;
                }
            } else if (!mIsOriFaceList.get(i)) {
                view.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    mFragment.currentIndex = i;
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Index of the first visible blur image, or -1 for an empty list or when none is visible.
     */
    private int getFirstBlurIndex() {
        if (mBlurImageViewList == null || mBlurImageViewList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < mBlurImageViewList.size(); i++) {
            ImageView view = mBlurImageViewList.get(i);
            if (view.getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first face not flagged original, or -1 when there is none.
     */
    private int getFirstNotOriFaceIndex() {
        if (mIsOriFaceList == null || mIsOriFaceList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < mIsOriFaceList.size(); i++) {
            if (!mIsOriFaceList.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Wires the face text, blur switch, import image and center text to onClick after looking them
     * up in the inflated root.
     */
    private void initViews() {
        mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.radioGroup);
        mFpirstRdoReBtn = (RadioButton) mRootView.findViewById(R.id.btn_first);
        mSecondRdoReBtn = (RadioButton) mRootView.findViewById(R.id.btn_second);
        mThirdRdoReBtn = (RadioButton) mRootView.findViewById(R.id.btn_third);

        setOnCheckedChangeGradio(mRadioGroup); // 创建一个监听对象
        setFaceTextTextView((TextView) mRootView.findViewById(R.id.face_text));
        setCenterText((TextView) mRootView.findViewById(R.id.center_text));
        setLayout((LinearLayout) mRootView.findViewById(R.id.layout));
        mLayoutbg = (LinearLayout) mRootView.findViewById(R.id.layout_bg);
        // The cancel layout starts hidden and stays so until showCancelPanel shows it.
        mLayoutbg.setVisibility(View.GONE);

        mBlurCancelTextView = (TextView) mRootView.findViewById(R.id.blur_cancel);
        mSelectBackView = (ImageView) mRootView.findViewById(R.id.select_back);
        mImportMainImg = (ImageView) mRootView.findViewById(R.id.import_mian_img);

        mFaceTextTextView.setOnClickListener(this);
        mBlurCancelTextView.setOnClickListener(this);
        mImportMainImg.setOnClickListener(this);
        mCentenText.setOnClickListener(this);
        // The scanner is created once and reused by every showImportDialog call.
        mMediaScanner = new AlbumLoader();

        mRelativeLayout = (RelativeLayout) mRootView.findViewById(R.id.bottom_create_layout);

        setRelativeLayout(mRelativeLayout);

    }

    /**
     * With one face, flips blur image 0 between VISIBLE and INVISIBLE and updates the switch look,
     * the original flag and whether the face text is enabled. With any other count, it flips the
     * cancel images of the first faceCount entries. Both branches read index 0, so the lists need
     * entry 0 and at least faceCount entries.
     */
    private void toggleBlur() {
        int faceCount = CosplayDataManager.getInstance().getFaceDataCount();
        if (faceCount == 1) {
            ImageView srcImageView = mBlurImageViewList.get(0);
            if (srcImageView.getVisibility() == View.VISIBLE) {
                // The select back image is refreshed from the fragment's result bitmap before
                // either flip.
                refreshSelectBack();
                srcImageView.setVisibility(View.INVISIBLE);
                mBlurCancelTextView.setBackgroundResource(R.drawable.cos_switch_close);
                setBlurCancleTextViewColor(R.color.common_tabbar_bottom_nor_color);
                // Hiding the blur marks face 0 as original, which also makes findBlurImageAt
                // ignore that face while it is hidden.
                mIsOriFaceList.set(0, true);
                setFaceTextTextViewEnable(false);
            } else {
                refreshSelectBack();
                srcImageView.setVisibility(View.VISIBLE);
                mBlurCancelTextView.setBackgroundResource(R.drawable.cos_switch_open);
                setBlurCancleTextViewColor(R.color.common_tabbar_bottom_sel_color);
                mIsOriFaceList.set(0, false);
                setFaceTextTextViewEnable(true);
                EventLogger.onEvent(context, "模糊");
            }
        } else {

            // The switch shows closed when the cancel images are about to be hidden and open when
            // they are about to be shown.
            if (mCancleImageViewList.get(0).getVisibility() == View.VISIBLE) {
                mBlurCancelTextView.setBackgroundResource(R.drawable.cos_switch_close);
                setBlurCancleTextViewColor(R.color.common_tabbar_bottom_nor_color);

            } else {
                mBlurCancelTextView.setBackgroundResource(R.drawable.cos_switch_open);
                setBlurCancleTextViewColor(R.color.common_tabbar_bottom_sel_color);
            }
            // Visibility is captured once before the loop; reading it inside the loop would see
            // image 0 already flipped and give the later faces the opposite state.
            boolean isVisable = (mCancleImageViewList.get(0).getVisibility() == View.VISIBLE);
            for (int i = 0; i < faceCount; i++) {
                if (isVisable) {
                    mCancleImageViewList.get(i).setVisibility(View.INVISIBLE);
                } else {
                    mCancleImageViewList.get(i).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Leaves the text color unchanged when no color list is resolved.
     */
    private void setBlurCancleTextViewColor(int resId) {
        ColorStateList color = resolveColorStateList(resId);
        if (color != null)
            mBlurCancelTextView.setTextColor(color);
    }

    /**
     * Does nothing when the fragment instance or its gesture handler is missing; the key matches
     * the one in unregisterTouchListener.
     */
    public void registerTouchListener() {
        if (FragementCosplay.getInstanceOrNull() != null
                && FragementCosplay.getInstanceOrNull().getCustomGesturesHandler() != null) {
            FragementCosplay.getInstanceOrNull().getCustomGesturesHandler().addTouchListener("LayoutBottomCreate_BG", touchListener);
        }
    }

    /**
     * Fits a w by h image inside this view. Each scale is view size over image size, and the axis
     * with room left over gets half the surplus as margin. Example: a 1080x1200 view and a 540x800
     * image give scales 2.0 and 1.5, so getScale is 1.5, the image is drawn 810 wide and marginX
     * is 0.5 * 540 / 2 = 135. Equal scales give no margin, and a w or h of zero yields Infinity or
     * NaN from float division rather than an exception.
     */
    public void calcScaleAndMargin(int w, int h) {
        mMarginX = 0;
        mMarginY = 0;
        mScaleWidth = (float) getWidth() / w;
        mScaleHeight = (float) getHeight() / h;
        if (mScaleWidth > mScaleHeight) {
            mMarginX = (mScaleWidth - mScaleHeight) * w / 2;
        } else if (mScaleWidth < mScaleHeight) {
            mMarginY = (mScaleHeight - mScaleWidth) * h / 2;
        }
    }

    /**
     * A null target returns at once. The hint image is created and placed only when none exists,
     * at 20% of the target's width and 30% of its height in from the target's position; an
     * existing hint keeps its old place. Example: a target at (100, 200) sized 150x200 gives a
     * hint at (130, 260).
     */
    public void startHintAnimation(ImageView oriImageView) {

        if (oriImageView == null) {
            return;
        }

        final int x = (int) oriImageView.getX();
        final int y = (int) oriImageView.getY();

        final Context context = mRelativeLayout.getContext();

        if (mHintImageView == null) {
            mHintImageView = new ImageView(context);
            float offsetX = oriImageView.getWidth() * 0.2F;
            float offsetY = oriImageView.getHeight() * 0.3F;
            final float moveX = x + offsetX;
            final float moveY = y + offsetY;
            mHintImageView.setX(moveX);
            mHintImageView.setY(moveY);
            mHintImageView.setBackgroundResource(R.drawable.touch_hint);
            mRelativeLayout.addView(mHintImageView);
        }

        // Posting queues HintAnimationRunnable on the hint's UI thread so it runs after the hint
        // has been added to the layout.
        mHintImageView.post(new HintAnimationRunnable(this, context));
    }

    /**
     * Same guards and key as registerTouchListener.
     */
    public void unregisterTouchListener() {
        if (FragementCosplay.getInstanceOrNull() != null
                && FragementCosplay.getInstanceOrNull().getCustomGesturesHandler() != null) {
            FragementCosplay.getInstanceOrNull().getCustomGesturesHandler().removeTouchListener("LayoutBottomCreate_BG");
        }
    }

    /**
     * 隐藏取消的layout
     */
    public void hideCancelLayout() {
        mLayoutbg.setVisibility(View.GONE);
    }

    /**
     * 显示输入的界面
     */
    public void showMainPanel() {
        // Import state: this panel is visible, the select back is cleared and hidden, the cancel
        // and content layouts are hidden, and the import layout is shown.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        if (mSelectBackView.getVisibility() == View.VISIBLE) {
            // Clearing the bitmap before hiding drops the select back's reference to the result
            // image.
            mSelectBackView.setImageBitmap(null);
            mSelectBackView.setVisibility(GONE);
        }
        if (mLayoutbg.getVisibility() == View.VISIBLE) {
            mLayoutbg.setVisibility(GONE);
        }
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            mContentLayout.setVisibility(GONE);
        }

        // The import image and center text are re-shown together with the layout, and only when
        // the layout was hidden.
        if (getLayout().getVisibility() != View.VISIBLE) {
            getLayout().setVisibility(View.VISIBLE);
            mImportMainImg.setVisibility(View.VISIBLE);
            mCentenText.setVisibility(View.VISIBLE);
        }
        // Re-enabled unconditionally, undoing the disable done when an import starts.
        mImportMainImg.setEnabled(true);

    }

    /**
     * 显示编辑的pannel
     */
    public void showContentPanel() {

        // Edit state: the content layout is shown, while this panel, the cancel layout, the select
        // back and the import layout are all hidden.
        if (mContentLayout.getVisibility() != View.VISIBLE) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
        if (mLayoutbg.getVisibility() == View.VISIBLE) {
            mLayoutbg.setVisibility(GONE);
        }

        if (mSelectBackView.getVisibility() == View.VISIBLE) {
            mSelectBackView.setImageBitmap(null);
            mSelectBackView.setVisibility(GONE);
        }

        if (getLayout().getVisibility() == View.VISIBLE) {
            getLayout().setVisibility(View.GONE);
            mImportMainImg.setVisibility(View.GONE);
            mImportMainImg.setEnabled(false);
            mCentenText.setVisibility(View.GONE);
        }

        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * 显示bottom取消的pannel
     */
    public void showCancelPanel() {
        // Cancel state: this panel and the select back are shown, the content and import layouts
        // are hidden, and the cancel layout is shown.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            mContentLayout.setVisibility(GONE);
        }
        if (mSelectBackView.getVisibility() != View.VISIBLE) {
            mSelectBackView.setVisibility(View.VISIBLE);
        }
        if (getLayout().getVisibility() == View.VISIBLE) {
            getLayout().setVisibility(View.GONE);
            mImportMainImg.setVisibility(View.GONE);
            mImportMainImg.setEnabled(false);
            mCentenText.setVisibility(View.GONE);
        }

        // The switch is reset to its open look only when the cancel layout goes from hidden to
        // shown, so a repeated call keeps whatever toggleBlur set.
        if (mLayoutbg.getVisibility() != View.VISIBLE) {
            mLayoutbg.setVisibility(View.VISIBLE);
            mBlurCancelTextView.setBackgroundResource(R.drawable.cos_switch_open);
            setBlurCancleTextViewColor(R.color.common_tabbar_bottom_sel_color);
        }
    }

    /**
     * Blocks image touches, shows a non-cancelable wait dialog, and starts an album scan of two
     * folders under the sdcard path plus FACEMEDIA in app-private storage. The dialog and mHandler
     * go to the scanner and are not dismissed here.
     */
    public void showImportDialog() {
        mFragment.getImageLoader().setTouchable(false);
        String text = mRootView.getContext().getString(R.string.see_create_scan_photo);
        WaitDialog waitDlg = WaitDialog.create(mFragment.parentFragment.getActivity());
        waitDlg.setCancelable(false);
        waitDlg.setMessage(text);
        waitDlg.show();

        List<String> cosMediaPath = new ArrayList<String>();
        cosMediaPath.add(AppConfig2.sdcardPath + "/NDCosplay/COSMEDIA");
        cosMediaPath.add(AppConfig2.sdcardPath + "/NDCosplay/COSPLAYMEDIA");
        List<String> faceMediaPath = new ArrayList<String>();
        faceMediaPath.add(mRootView.getContext().getFilesDir().getPath() + "/FACEMEDIA");
        mMediaScanner.startScan(mFragment.parentFragment.getActivity(), mHandler, waitDlg, cosMediaPath, faceMediaPath);
    }

    public List<ImageView> getBlurImageViewList() {
        return mBlurImageViewList;
    }

    public ArrayList<PointF> getBlurStartPosList() {
        return mBlurStartPosList;
    }

    public List<ImageView> getCancleImageViewList() {
        return mCancleImageViewList;
    }

    public TextView getCenterText() {
        return mCentenText;
    }

    public TextView getFaceTextTextView() {
        return mFaceTextTextView;
    }

    /**
     * Smaller of the first visible blur index and the first non-original index, ignoring whichever
     * is -1; both being -1 gives -1. Example: 2 and 1 give 1, and -1 and 3 give 3.
     */
    public int getFirstCosIndex() {
        int firstBlur = getFirstBlurIndex();
        int firstOri = getFirstNotOriFaceIndex();

        int index = -1;
        if (firstBlur == -1) {
            index = firstOri;
        } else if (firstOri == -1) {
            index = firstBlur;
        } else {
            index = (firstBlur < firstOri) ? firstBlur : firstOri;
        }
        return index;
    }

    public ImageView getImportMainImg() {
        return mImportMainImg;
    }

    public List<Boolean> getIsOriFaceList() {
        return mIsOriFaceList;
    }

    public LinearLayout getLayout() {
        return mLayout;
    }

    public float getMarginX() {
        return mMarginX;
    }

    public float getMarginY() {
        return mMarginY;
    }

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    /**
     * Returns the smaller scale so the whole image fits, consistent with the margins from
     * calcScaleAndMargin.
     */
    public float getScale() {
        if (mScaleWidth > mScaleHeight)
            return mScaleHeight;
        else
            return mScaleWidth;
    }

    public ImageView getSelectBackView() {
        return mSelectBackView;
    }

    /**
     * Makes the hint fully transparent and stops its animation, while leaving it VISIBLE and in
     * the layout.
     */
    public void hideHintImage() {
        if (null != mHintImageView) {
            mHintImageView.setAlpha(0);
            mHintImageView.setVisibility(View.VISIBLE);
            mHintImageView.clearAnimation();
        }
    }

    /**
     * A null bitmap leaves the previous image in place.
     */
    public void refreshSelectBack() {
        Bitmap bmp = mFragment.getActionHelper().loadResultBitmap();
        if (bmp != null) {
            mSelectBackView.setImageBitmap(bmp);
        }
    }

    /**
     * Clears in place, so list references obtained earlier from the getters become empty too.
     */
    public void clearLists() {
        mBlurImageViewList.clear();
        mCancleImageViewList.clear();
        mBlurStartPosList.clear();
        mIsOriFaceList.clear();
    }

    /**
     * Ids other than the three handled ones, such as the center text, do nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blur_cancel:
                // 点击模糊的时候
                toggleBlur();

                break;
            case R.id.import_mian_img:
                // Disabled before the scan starts so a second tap cannot start another;
                // showMainPanel enables it again.
                mImportMainImg.setEnabled(false);
                EventLogger.onEvent(context, "选择图片");
                showImportDialog();
                break;
            case R.id.face_text:
                // The face text path asks for the hint flash, not for editing.
                updateSelection(true);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list reference itself, so lists handed out earlier by the getter no longer
     * track this panel.
     */
    public void setBlurImageViewList(List<ImageView> mBlurImageViewList) {
        this.mBlurImageViewList = mBlurImageViewList;
    }

    public void setBlurStartPosList(ArrayList<PointF> blurStartPosList) {
        this.mBlurStartPosList = blurStartPosList;
    }

    public void setCancleImageViewList(List<ImageView> mCancleImageViewList) {
        this.mCancleImageViewList = mCancleImageViewList;
    }

    public void setCenterText(TextView mCenterText) {
        this.mCentenText = mCenterText;
    }

    public void setFaceTextTextView(TextView mFaceTextTextView) {
        this.mFaceTextTextView = mFaceTextTextView;
    }

    public void setFaceTextTextViewEnable(boolean isEnable) {
        mFaceTextTextView.setEnabled(isEnable);
    }

    public void setIportMainImg(ImageView mImportMainImg) {
        this.mImportMainImg = mImportMainImg;
    }

    public void setLayout(LinearLayout mLayout) {
        this.mLayout = mLayout;
    }

    /**
     * A new listener is installed on each call, replacing any earlier one on that group.
     */
    public void setOnCheckedChangeGradio(RadioGroup mRadiogoup) {
        mRadiogoup.setOnCheckedChangeListener(new LayoutBottomCreateCheckedListener(this));
    }

    public void setRelativeLayout(RelativeLayout mRelativeLayout) {
        this.mRelativeLayout = mRelativeLayout;
    }

    public void setSelectBackView(ImageView mSelectBackView) {
        this.mSelectBackView = mSelectBackView;
    }

    public void setmHintImageView(ImageView mHintImageView) {
        this.mHintImageView = mHintImageView;
    }
}
