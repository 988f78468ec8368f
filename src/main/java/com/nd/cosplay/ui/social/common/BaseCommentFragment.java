/*
 * Base for comment screens: a pull-to-refresh list of CommentInfo for one target id and API type,
 * plus a toolbar and a comment input box that swap visibility. loadPage fetches comments through
 * ApiClient with this fragment as the response handler, parseData decodes them with the shared
 * Gson and inserts a placeholder row when there are none, and CommentListAdapter renders them with
 * the handler. initView wires the views, then calls the subclass hooks setupToolbar,
 * setupListeners and initInputViews before binding the input box to the target.
 */
package com.nd.cosplay.ui.social.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ShakeAnimationUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.widget.OnSizeChangedListener;
import com.nd.cosplay.common.widget.ResizeRelativeLayout;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.ablum.SocialConcreteAlbumActivity;
import com.nd.cosplay.ui.social.adapter.CommentListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.artwork.SocialConcreteArtworkActivity;
import com.nd.cosplay.ui.social.customview.CommentInputboxView;
import com.nd.cosplay.ui.social.customview.OnCommentAddedListener;
import com.nd.cosplay.ui.social.customview.OnItemSelectedListener;
import com.nd.cosplay.ui.social.customview.ToolbarView;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentJsonData;

import java.lang.reflect.Type;

/**
 * 准备实现通用基类
 * 对于各种有评论属性的控件进行简单封装，比如说头像、评论控制台等
 */
@SuppressLint("ValidFragment")
public abstract class BaseCommentFragment<T> extends BasePullToRefreshListFragment {

    /**
     * Converts dp to pixels, rounding to nearest: density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1,
     * truncated to 21.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dipValue + 0.5f);
    }

    // 全局的评论构造器
    public static Gson gson = new GsonBuilder().create();
    // 发送评论按钮，显示一段时间
    Button sendButton;
    protected ResizeRelativeLayout resizeLayout;
    protected CommentInputboxView inputBox;
    protected ToolbarView toolbar;
    // 评论的适配器
    protected CommentListAdapter commentAdapter;
    protected boolean isEmpty = false, isDisabled = false;
    protected int maxWidth = 0;
    protected int keyboardHeight = 0;
    // 评论的类型
    protected int apiType = 2;
    // 评论的目标位置
    protected long targetId = 0;
    protected boolean isEnabled = true;
    Boolean hasCommentEnabled = false;
    /**
     * 评论的回调处理函数
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CommentHandler(this);
    protected OnSizeChangedListener resizeListener = new CommentSizeListener(this);
    protected OnItemSelectedListener inputListener = new EditViewClosedListener(this);
    private OnCommentAddedListener commentChangedListener = new CommentAddedListener(this);

    /**
     * 配置评论数目
     */
    {
        // An instance initializer runs right after the superclass constructor, so these values
        // override any the base class set there.
        pageSize = 10;
        messageEnabled = false;
    }

    /**
     * 配置界面样式
     */
    public BaseCommentFragment() {
        super(R.layout.fragment_comment, R.id.pull_refresh_list);
    }


    /**
     * true shows the toolbar and hides the input box; false hides the toolbar and send button,
     * stops its animation, and shows the input box.
     */
    void setInputVisible(boolean show) {
        if (show) {
            inputBox.setVisibility(View.INVISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.GONE);
            sendButton.clearAnimation();
            inputBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建空的评论内容
     */
    private CommentInfo createEmptyComment(){
        // Placeholder row with zero ids and null text, added by parseData when a target has no
        // comments so the list still has a row.
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setAccountNickName(null);
        commentInfo.setAutoId(0);
        commentInfo.setCommentedNickName(null);
        commentInfo.setCommentedUin(0);
        commentInfo.setContent(null);
        commentInfo.setCreatTime(null);
        commentInfo.setIconPath(null);
        commentInfo.setUin(0);
        return commentInfo;
    }

    /**
     * 获取评论的目标位置信息
     */
    public long getTargetId() {
        return targetId;
    }

    @Override
    protected short getRequestType() {
        return 22;
    }

    /**
     * 请求一页评论，第一页时先清空已有评论
     */
    @Override
    protected void loadPage(int pageNumber, Object extra) {
        // Page 1 starts from an empty list, so a refresh does not keep old comments.
        if (this.pageNumber == 1) {
            clearComments();
        }
        ApiClient.getInstance().getComments(getApiType(), getTargetId(), pageSize, this.pageNumber, null, this);
    }

    /**
     * 设置评论的目标位置
     */
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        resizeLayout = (ResizeRelativeLayout) rootView.findViewById(R.id.resize_layout);
        resizeLayout.setResizeListener(resizeListener);
        sendButton = (Button) rootView.findViewById(R.id.btn_recharge);
        // shake the send button while the tip has been clicked fewer than 3 times
        Boolean isCompleted = true;
        if (SettingsPrefs.getInt(MyApplication.getAppContext(),
                "KEY_USER_CONCRETE_TIP_CLICK_COUNT", 0) < 3) {
            // Reads a per-activity flag from the hosting album or artwork activity; any other host
            // keeps true and skips the shake.
            FragmentActivity activity = getActivity();
            if (activity instanceof SocialConcreteAlbumActivity) {
                isCompleted = ((SocialConcreteAlbumActivity) activity).isCompleted;
            } else if (activity instanceof SocialConcreteArtworkActivity) {
                isCompleted = ((SocialConcreteArtworkActivity) activity).isLoading;
            }
            if (!isCompleted) {
                // The flag is set to true before shaking, so only the first comment fragment shown
                // in that activity animates the send button.
                if (activity instanceof SocialConcreteAlbumActivity) {
                    ((SocialConcreteAlbumActivity) activity).isCompleted = true;
                } else if (activity instanceof SocialConcreteArtworkActivity) {
                    ((SocialConcreteArtworkActivity) activity).isLoading = true;
                }
                sendButton.setVisibility(View.VISIBLE);
                ShakeAnimationUtils.shake(sendButton, 800, 8, null);
                CommentHideTimer timer = new CommentHideTimer(this, 5000, 1000);
                timer.start();
            }
        }
        // The toolbar and input box are looked up before the subclass hooks and setInputVisible,
        // which use them.
        toolbar = (ToolbarView) rootView.findViewById(R.id.toolbar);
        inputBox = (CommentInputboxView) rootView.findViewById(R.id.input_box);
        inputBox.setOnCommentChangedListener(this.commentChangedListener);

        setupToolbar();
        setupListeners();

        initInputViews();
        bindInputBox();
        // Enabled comments show the toolbar and call hideInput; disabled ones show the input box
        // and pass null to its setEditViewActivity.
        setInputVisible(!isDisabled);
        if (isDisabled) {
            inputBox.setEditViewActivity(null);
        } else {
            inputBox.hideInput();
        }
        if (keyboardHeight == 0) {
            Resources r = getContext().getResources();
            float pixel = r.getDimension(R.dimen.panel_height);
            // getDimension already returns pixels, so this only rounds to the nearest pixel.
            keyboardHeight = (int) (pixel + 0.5f);
        }
        // A width already set by a subclass is kept; otherwise it defaults to the screen width.
        if (maxWidth == 0) {
            maxWidth = MyApplication.getScreenWidth();
        }
    }

    // 需要在子类重载的相关内容
    /**
     * 配置工具条的相关内容
     */
    protected abstract void setupToolbar();

    /**
     * 配置监听的内容
     */
    protected abstract void setupListeners();

    /**
     * 对于输入部分的内容，需要在子类重载
     */
    protected abstract void initInputViews();

    protected abstract void clearComments();

    protected void initExtraView(LayoutInflater inflater) {
        placeholderView = null;
    }

    /**
     * 获取回复的json数据
     */
    @Override
    protected boolean parseData(JsonObject jo, Object extras) {
        boolean bIsSuccess = false;
        Type type = new CommentDataType(this).getType();
        CommentJsonData jsonData = gson.fromJson(jo, type);
        // A response without a data object counts as a failure and leaves the list fields
        // untouched.
        if (jsonData != null && jsonData.getData() != null) {
            bIsSuccess = true;
            dataList = jsonData.getData().getCommentList();
            totalCount = jsonData.getData().getDataCount();
            commentAdapter.setTotalCount2(totalCount);
            // Zero comments: the adapter has already been given 0, then one placeholder is added
            // and totalCount becomes 1, so the page has a row to draw.
            if (0 == totalCount) {
                isEmpty = true;
                CommentInfo info = createEmptyComment();
                dataList.add(info);
                totalCount++;
            } else {
                isEmpty = false;
            }
        }

        return bIsSuccess;
    }

    @Override
    protected long getCacheTime() {
        // The cache key sums target id and API type: target 100 with type 2 gives 102.
        return getTargetId() + getApiType();
    }

    @Override
    protected Object createAdapter() {
        return createCommentAdapter();
    }

    protected ListDataAdapter<CommentInfo> createCommentAdapter() {
        // The adapter is also kept in commentAdapter, because parseData sets its total count
        // directly.
        commentAdapter = new CommentListAdapter(getContext(), handler, listView);
        return commentAdapter;
    }

    protected void bindInputBox() {
        inputBox.setApiType(getApiType());
        inputBox.setData(getTargetId());
    }

    public int getApiType() {
        return apiType;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!hasCommentEnabled && isVisibleToUser) {
            // Counts a view while hasCommentEnabled is false, passing the API type minus one: the
            // default type 2 sends 1.
            ApiClient.getInstance().incrViewCount(getApiType() - 1, getTargetId(),
                    null, new CommentLoginHandler(this));
        }
    }
}
