/*
 * Loads a picture into an inflated image view, optionally with go-to-mall and browse buttons, and
 * can resize itself to the picture's aspect ratio within configured maximum sizes. Callers set
 * flags and sizes through the setters, then call setData, which stores the path and runs refresh
 * to update button visibility and start a load. Loads go through ImageLoaderHelper with a loading
 * listener built with this view, and the image's tag remembers the last requested path so repeated
 * refreshes skip duplicate loads. autoFitLayout and adjustSizeOnLoad turn a source width and
 * height into a target size and apply it to this view and its inner containers.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class RetryImageView extends FrameLayout {

    /**
     * Applied to the image once, in initView; setScaleType afterwards changes only this field.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private String picturePath;
    int position = 0;

    //default is 0
    private int maxPictureWidth = 0;
    /**
     * Caps the height computed when fitting by width; left at 0, the fitted height becomes 0, so
     * set it before any width fitting.
     */
    private int maxPictureHeight = 0;
    /**
     * When false, autoFitLayout returns without resizing; adjustSizeOnLoad does not check it.
     */
    private boolean maintainAspectRatio = true;
    /**
     * If both fit flags are set, autoFitLayout takes the width branch; adjustSizeOnLoad handles
     * only width fitting.
     */
    private boolean autoFitWidth = false;
    private boolean autoFitHeight = false;
    private boolean reMeasureHeight = false;
    /**
     * When true, refresh adds a CDN suffix to the path, chosen by whether the device is a phone.
     */
    private boolean needThumbPic = false;
    private boolean enableGotoMall = false;
    private boolean enableBrowse = false;

    public ImageView image;
    public RelativeLayout container;
    public ImageButton gotoMallButton;
    public ImageButton browseButton;

    public RelativeLayout errorContainer;
    public ImageView placeholderImage;
    public TextView retryText;
    public FrameLayout imageContainer;

    /**
     * Package-private and null until set; this class only stores and returns them.
     */
    OnImageClickListener onImageClickListener = null;
    OnGotoMallClickListener onGotoMallClickListener = null;
    OnBrowseClickListener onBrowseClickListener = null;
    LoadingAnimation thumbHelper = new LoadingAnimation();

    public RetryImageView(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    public RetryImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetryImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        bindListeners();
    }

    /**
     * Must run before bindListeners, which dereferences the views cached here.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.layout_custom_retry_image_view, this);
        container = (RelativeLayout) findViewById(R.id.image_container);
        image = (ImageView) findViewById(R.id.retry_image_view);
        image.setScaleType(scaleType);
        gotoMallButton = (ImageButton)  findViewById(R.id.goto_mall_button);
        browseButton = (ImageButton) findViewById(R.id.browse_button);

        placeholderImage = (ImageView) findViewById(R.id.retry_image_placeholder);
        retryText = (TextView) findViewById(R.id.retry_text);
        imageContainer = (FrameLayout) findViewById(R.id.image_holder);
        errorContainer = (RelativeLayout) findViewById(R.id.error_placeholder);
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist when
     * bindListeners runs.
     */
    private View.OnClickListener clickListener = new RetryImageClickListener(this);

    private ImageLoadingListener imageLoadingListener = new RetryImageLoadingListener(this);

    /**
     * Target width is this view's measured width, or maxPictureWidth while still unmeasured (0);
     * height follows the source ratio, capped at maxPictureHeight. E.g. measured 720 and source
     * 1000x800 give 720/1000*800 = 576, kept if the cap is at least 576. A source width of 0 skips
     * the ratio and uses the measured width with the maximum height.
     */
    final void autoFitLayout(View placeholder, int width, int height) {
        if (!isMaintainAspectRatio()) return;
        if (isAutoFitWidth()) {
            int dstWidth = getMeasuredWidth();
            int dstHeight = getMaxPictureHeight();
            if (width != 0) {
                if (dstWidth == 0) {
                    dstWidth = getMaxPictureWidth();
                }
                // Float division keeps the fraction until the final truncation; integer division
                // would give 0 for any target narrower than the source.
                dstHeight = (int) (((float) dstWidth / width) * height);
                if (dstHeight > getMaxPictureHeight()) {
                    dstHeight = getMaxPictureHeight();
                }
            }
            Log.d("RetryImageView", "Auto fit width. width:" + dstWidth + ", height" + dstHeight);
            // The same size goes to this view, the inner container and the placeholder; this view
            // gets LinearLayout params, which assumes a LinearLayout parent.
            this.setLayoutParams(new LinearLayout.LayoutParams(dstWidth, dstHeight));
            container.setLayoutParams(new FrameLayout.LayoutParams(dstWidth, dstHeight));
            placeholder.setLayoutParams(new RelativeLayout.LayoutParams(dstWidth, dstHeight));
        } else if (isAutoFitHeight()) {
            int dstWidth = getMaxPictureWidth();
            int dstHeight = getMeasuredHeight();
            if (height != 0) {
                if (dstHeight == 0) {
                    dstHeight = getMaxPictureHeight();
                }
                dstWidth = (int) (((float) dstHeight / height) * width);
                if (dstWidth > getMaxPictureWidth()) {
                    dstWidth = getMaxPictureWidth();
                }
            }
            Log.d("RetryImageView", "Auto fit height. width:" + dstWidth + ", height" + dstHeight);
            this.setLayoutParams(new LinearLayout.LayoutParams(dstWidth, dstHeight));
            container.setLayoutParams(new FrameLayout.LayoutParams(dstWidth, dstHeight));
            placeholder.setLayoutParams(new RelativeLayout.LayoutParams(dstWidth, dstHeight));
        }
    }

    private void bindListeners() {
        image.setOnClickListener(clickListener);
        retryText.setOnClickListener(clickListener);
        gotoMallButton.setOnClickListener(clickListener);
        browseButton.setOnClickListener(clickListener);
    }

    /**
     * Button visibility follows the enable flags on every call, while the image reloads only when
     * the computed path changes.
     */
    public void refresh() {
        if (enableGotoMall) {
            gotoMallButton.setVisibility(View.VISIBLE);
        } else {
            gotoMallButton.setVisibility(View.GONE);
        }

        if (isEnableBrowse()) {
            browseButton.setVisibility(View.VISIBLE);
        } else {
            browseButton.setVisibility(View.GONE);
        }

        String resizedPath = getPicturePath();
        if (needThumbPic) {
            boolean isPhone = SystemStateUtils.isPhoneType(this.getContext());
            resizedPath = ImageUrlHelper.addCdnSuffix(resizedPath, isPhone);
        }
        // An unchanged path skips the load, including a null path while no tag is set, which
        // avoids reloading on repeated refresh calls. The tag must be a String or null for this
        // cast.
        if (!TextUtils.equals((String) this.image.getTag(), resizedPath)) {
            this.image.setTag(resizedPath);
            ImageLoaderHelper.displayHighQualityImage(resizedPath, image,
                    R.drawable.picture_placeholder, imageLoadingListener, null);
        }
    }

    /**
     * Uses the same width-fit math as autoFitLayout, but it ignores maintainAspectRatio, does
     * nothing unless autoFitWidth is set, and resizes the image holder and error placeholder
     * instead of a passed-in placeholder.
     */
    public void adjustSizeOnLoad(int width, int height) {
        if (isAutoFitWidth()) {
            int dstWidth = getMeasuredWidth();
            int dstHeight = getMaxPictureHeight();
            if (width != 0) {
                if (dstWidth == 0) {
                    dstWidth = getMaxPictureWidth();
                }
                dstHeight = (int) (((float) dstWidth / width) * height);
                if (dstHeight > getMaxPictureHeight()) {
                    dstHeight = getMaxPictureHeight();
                }
            }
            Log.d("RetryImageView", "ImageLoadingCompleted auto fit width. width:" + width + ", height" + dstHeight);
            this.setLayoutParams(new LinearLayout.LayoutParams(dstWidth, dstHeight));
            container.setLayoutParams(new FrameLayout.LayoutParams(dstWidth, dstHeight));
            imageContainer.setLayoutParams(new FrameLayout.LayoutParams(dstWidth, dstHeight));
            errorContainer.setLayoutParams(new FrameLayout.LayoutParams(dstWidth, dstHeight));
        }
    }

    public boolean isAutoFitWidth() {
        return autoFitWidth;
    }

    public boolean isMaintainAspectRatio() {
        return maintainAspectRatio;
    }

    public boolean isAutoFitHeight() {
        return autoFitHeight;
    }

    public boolean isEnableBrowse() {
        return enableBrowse;
    }

    public int getMaxPictureHeight() {
        return maxPictureHeight;
    }

    public int getMaxPictureWidth() {
        return maxPictureWidth;
    }

    public OnBrowseClickListener getOnBrowseClickListener() {
        return onBrowseClickListener;
    }

    public OnGotoMallClickListener getOnGotoMallClickListener() {
        return onGotoMallClickListener;
    }

    public OnImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public int getPostion() {
        return position;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setAutoFitHeight(boolean autoFitHeight) {
        this.autoFitHeight = autoFitHeight;
    }

    /**
     * Unlike the other flag setters, which only store, this one also sets adjustViewBounds on the
     * image to match.
     */
    public void setAutoFitWidth(boolean autoFitWidth) {
        this.autoFitWidth = autoFitWidth;
        if (autoFitWidth) {
            image.setAdjustViewBounds(true);
        } else {
            image.setAdjustViewBounds(false);
        }
    }

    /**
     * refresh reads the flags and sizes, so configure those before calling this.
     */
    public void setData(String picturePath) {
        setPicturePath(picturePath);
        refresh();
    }

    public void setEnableBrowse(boolean enableBrowse) {
        this.enableBrowse = enableBrowse;
    }

    public void setEnableGotoMall(boolean enableGotoMall) {
        this.enableGotoMall = enableGotoMall;
    }

    public void setMaintainAspectRatio(boolean maintainAspectRatio) {
        this.maintainAspectRatio = maintainAspectRatio;
    }

    public void setMaxPictureHeight(int maxPictureHeight) {
        this.maxPictureHeight = maxPictureHeight;
    }

    public void setMaxPictureWidth(int maxPictureWidth) {
        this.maxPictureWidth = maxPictureWidth;
    }

    public void setOnBrowseClickListener(OnBrowseClickListener onBrowseClickListener) {
        this.onBrowseClickListener = onBrowseClickListener;
    }

    public void setOnGotoMallClickListener(OnGotoMallClickListener onGotoMallClickListener) {
        this.onGotoMallClickListener = onGotoMallClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Only stores the path; refresh or setData starts the load.
     */
    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReMeasureHeigth(boolean reMeasureHeigth) {
        this.reMeasureHeight = reMeasureHeigth;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setmIsNeedThumbPic(boolean needThumbPic) {
        this.needThumbPic = needThumbPic;
    }
}
