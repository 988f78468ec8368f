/*
 * Binds TopicCategoryTopic items to square grid cells. Each topic shows either a local thumbnail
 * with a select toggle, or a remote icon with a points bar and a select or downloaded marker.
 * getView inflates a cell once, binds its views and click listeners into a TopicItemHolder, and on
 * every call tags each child view with the row position and the holder so the listener classes can
 * find both. bindTopic saves the intended visibility of the select icon, price text and local icon
 * under R.id.tag_orgvisible, and TopicItemImageListener restores these once the image has loaded.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.topic.TopicPointsTextHelper;
import com.nd.cosplay.ui.topic.TopicSelectionCallback;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 二级主题视图适配器
 */
public class TopicCategoryBaseAdapter extends ListDataAdapter<TopicCategoryTopic> {
	/**
	 * 显示列数
	 */
	public static int columnCount = 3;
	
	/**
	 * 单元格宽度
	 */
	public static int itemWidth = 0;
	
	/**
	 * 列间隔
	 */
	public static int columnGap = 0;
	
	/**
	 * 行间隔
	 */
	public static int rowGap = 0;
	
	/**
	 * 额外空格
	 */
	public static int spareSlot = 0;
	
	/**
	 * 主题点击事件监听器
	 */
	protected TopicSelectionCallback topicListener = null;
	
	/**
	 * 分享视图工具
	 */
	protected LoadingAnimation shareHelper = null;
	
	/**
	 * 主fragment
	 */
	protected	BaseFragment	fragment = null;
	
    /**
     * A single TopicCheckClickListener serves the select icon and price text of every cell. It
     * finds the item from the position tag on the clicked view.
     */
    private View.OnClickListener itemClickListener = new TopicCheckClickListener(this);
    
	/**
	 * 上下文
	 */
	protected final Context context;
	
	/**
	 * layout inflater: 用于从xml layout 资源出创建view
	 */
	protected final LayoutInflater inflater;
	
  /**
   * 构造函数
   * @param ctx	上下文
   * @param eventLis			事件监听器
   */
	public TopicCategoryBaseAdapter(Context ctx, TopicSelectionCallback eventLis) {
		context = ctx;
		topicListener = eventLis;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		shareHelper = new LoadingAnimation();

        // 计算单元格宽度
        int hPadding = getContext().getResources().getDimensionPixelSize(R.dimen.topicitemleftpadding);
        int hExtra = getContext().getResources().getDimensionPixelSize(R.dimen.topicitemrightextra);
        int hGap = getContext().getResources().getDimensionPixelSize(R.dimen.topiclistcolumngap);
        // The cell width splits the screen into columnCount cells, and columnCount*2-1 counts the
        // gaps (5 for 3 columns). For example, with a 1080 px screen, a 10 px gap, 20 px padding
        // and 10 px extra, the width is (1080 - 50 - 20 - 10) / 3 = 333 after integer division.
        // itemWidth is static, so each new adapter overwrites the width that every adapter uses.
        itemWidth = (MyApplication.getScreenWidth() - hGap * (columnCount * 2 - 1) - hPadding - hExtra) / columnCount;
	}


    public TopicSelectionCallback getListener() {
        return topicListener;
    }

	/**
	 * A view without layout params is left unchanged. Otherwise the given size is applied, which
	 * may be a LayoutParams constant such as WRAP_CONTENT.
	 */
	protected void setViewSize(View v, int width, int height) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if( params != null ) {
			params.height = height;
			params.width = width;
			v.setLayoutParams(params);
		}
	}

    /**
     * 处理主题点击事件
     * @param v  点击事件触发点视图
     * @param t  被点击项
     */
    protected void onTopicClick(View v, TopicCategoryTopic t) {

    }

	/**
	 * One listener serves every cell's image load, so each cell's overlays follow its own loading,
	 * loaded and failed states.
	 */
	protected	ImageLoadingListener	imageLoadListener = new TopicItemImageListener(this);
	/**
	 * 加载icon
	 */
	protected	void	loadIconImage(ImageView	view, String	url) {
		// The URL is first rewritten by resolveCompressedUrl, and a loading placeholder shows
		// until the image arrives.
		String finalUrl = ImageUrlHelper.resolveCompressedUrl(getContext(), url);
		ImageLoaderHelper.displayImage2(finalUrl, view, R.drawable.danmu_img_loading, imageLoadListener, null);
	}
	
	/**
	 * A title tap reloads the image, while the select icon and price text toggle selection.
	 * TopicCategoryAdapter calls this through super and then adds a thumbnail listener.
	 */
	protected	void	bindClickListeners(TopicItemHolder holder) {
		holder.titleText.setOnClickListener(new TopicThumbClickListener(this));
		holder.selectIcon.setOnClickListener(itemClickListener);
		holder.priceText.setOnClickListener(itemClickListener);
	}

	protected	void	bindViews(TopicItemHolder holder, View view) {
        holder.container = (FrameLayout) view.findViewById(R.id.topic_item);
        holder.rootLayout = (RelativeLayout)view.findViewById(R.id.root);
        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        holder.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
        holder.titleText = (TextView) view.findViewById(R.id.item_title);
        holder.selectIcon = (ImageView) view.findViewById(R.id.status_select_icon);
        holder.localIcon = (ImageView) view.findViewById(R.id.status_loaded_icon);
        holder.selectOverlay = (LinearLayout) view.findViewById(R.id.tip_layout);
        holder.bottomBar = (TextView) view.findViewById(R.id.bottom_bar);
        holder.priceText = view.findViewById(R.id.status_price);
        
        // Sizing runs only when a cell is inflated and uses the static itemWidth current at that
        // moment.
        layoutItems(holder, view);
	}

    protected	void	bindTopic(TopicItemHolder holder, TopicCategoryTopic topic,
                                  int position) {
        // There are three cases. A local topic shows the select toggle and its local thumbnail. A
        // remote topic already stored locally shows only the downloaded marker. Any other remote
        // topic shows the select toggle. The saved tags 0 and 8 are View.VISIBLE and View.GONE.
        if(topic.getHasLocal() == 1) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setTag(R.id.tag_orgvisible, 0);
            holder.selectOverlay.setVisibility(View.GONE);
            // Checked shows the unselected_btn image with the price visible. Unchecked shows
            // select_btn with the price hidden.
            if(topic.getIsChecked() == 1) {
                holder.selectIcon.setImageResource(R.drawable.unselected_btn);
                holder.priceText.setTag(R.id.tag_orgvisible, 0);
                holder.priceText.setVisibility(View.VISIBLE);
            }
            else {
                holder.selectIcon.setImageResource(R.drawable.select_btn);
                holder.priceText.setTag(R.id.tag_orgvisible, 8);
                holder.priceText.setVisibility(View.GONE);
            }
            holder.localIcon.setVisibility(View.GONE);
            holder.localIcon.setTag(R.id.tag_orgvisible,8);

            // Local topics skip both the points bar and the remote icon load.
            String filename = topic.getLocalThumb();
            loadLocalThumb(holder.thumbnail, filename);
        }
        else {
            if(topic.getIsExistsLocal() == 1) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.selectIcon.setTag(R.id.tag_orgvisible, 8);
                holder.priceText.setTag(R.id.tag_orgvisible, 8);
                holder.priceText.setVisibility(View.GONE);
                holder.localIcon.setVisibility(View.VISIBLE);
                holder.localIcon.setTag(R.id.tag_orgvisible,0);
                holder.localIcon.setImageResource(R.drawable.btn_downloaded);
            }
            else {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setTag(R.id.tag_orgvisible, 0);
                if(topic.getIsChecked() == 1) {
                    holder.selectIcon.setImageResource(R.drawable.unselected_btn);
                    holder.priceText.setTag(R.id.tag_orgvisible, 0);
                    holder.priceText.setVisibility(View.VISIBLE);
                }
                else {
                    holder.selectIcon.setImageResource(R.drawable.select_btn);
                    holder.priceText.setTag(R.id.tag_orgvisible, 8);
                    holder.priceText.setVisibility(View.GONE);
                }
                holder.localIcon.setTag(R.id.tag_orgvisible, 8);
                holder.localIcon.setVisibility(View.GONE);
            }
            // For every remote topic, the points text is built from the cash credit and credit
            // counts.
            holder.selectOverlay.setVisibility(View.VISIBLE);
            TopicPointsTextHelper.setPointsText(context, holder.bottomBar, topic.getCashCreditsNum(), topic.getCreditsNum());

            loadIconImage(holder.thumbnail, topic.getIconSrc());
        }
    }

	public Context getContext() {
		return context;
	}

	protected	void	loadLocalThumb(ImageView view, String file) {
		// A null path loads nothing and leaves the view as it was. Otherwise the path is passed to
		// the loader as a file URI.
		if( file != null)
			ImageLoaderHelper.displayImage2("file:///" + file,view, R.drawable.danmu_img_loading, imageLoadListener, null);
	}
	
	protected	void	layoutItems(TopicItemHolder holder, View view) {
        //设置提示栏大小
        setViewSize(holder.selectOverlay, itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置主题单元格大小
        setViewSize(holder.container, itemWidth,
               itemWidth);
        // The container is an itemWidth square, the overlay is itemWidth wide, and the root fills
        // the container height.
        setViewSize(holder.rootLayout, itemWidth,   ViewGroup.LayoutParams.MATCH_PARENT);

        holder.thumbnail.invalidate();
        view.invalidate();
	}

    /**
     * 数据绑定
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicItemHolder holder;
        View view = convertView;
        // A new cell binds its views and listeners once. A recycled cell reuses the holder stored
        // on it.
        if (view == null) {
            int layoutId = R.layout.topic_category_item;
            view = inflater.inflate(layoutId, null);
            holder = new TopicItemHolder(this);
            //绑定元素
            bindViews(holder, view);
            bindClickListeners(holder);
        } else {
            holder = (TopicItemHolder) view.getTag(R.id.tag_holder);
        }

        // Tags are rewritten on every call because a recycled cell may now show another row.
        // Listeners read the plain tag as the position and R.id.tag_holder as the holder.
        if (view != null) {
            view.setTag(position);
            view.setTag(R.id.tag_holder, holder);

            holder.thumbnail.setTag(position);
            holder.thumbnail.setTag(R.id.tag_holder, holder);
            holder.checkIcon.setTag(position);
            holder.checkIcon.setTag(R.id.tag_holder, holder);
            holder.titleText.setTag(position);
            holder.titleText.setTag(R.id.tag_holder, holder);
            holder.selectIcon.setTag(position);
            holder.selectIcon.setTag(R.id.tag_holder, holder);
            holder.localIcon.setTag(position);
            holder.localIcon.setTag(R.id.tag_holder, holder);
            holder.priceText.setTag(position);
            holder.priceText.setTag(R.id.tag_holder, holder);
            bindTopic(holder, getItem(position), position);
        }

        return view;
    }
}
