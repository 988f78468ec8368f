/*
 * Backs a list in which each row shows up to three topics of one category, with a header on the
 * category's first row. rebuildGroups splits the categories held in items into row groups, and
 * getCount, getView and every click listener index those groups, so rows reflect changes to items
 * only after it runs. getView inflates a row once and wires shared listeners. On every bind it
 * re-tags the views with the row position, holder and slot offset, which the listeners read back
 * to find their topic. Checked state lives on the topic and category objects: syncCategoryChecked
 * keeps the category flag equal to "all topics checked", and the selection callback hears each
 * change.
 */
package com.nd.cosplay.ui.adapter;

import android.app.Activity;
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
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryGroup;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.topic.TopicPointsTextHelper;
import com.nd.cosplay.ui.topic.TopicSelectionCallback;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries in items are categories, but the positions passed to getCount, getItem and getView are
 * row indexes into groups.
 */
public class TopicCategoryAdapter2 extends ListDataAdapter<TopicCategory> {
    /**
     * Column width in pixels, computed by the constructor and read by applyItemLayout; it is
     * static, so the most recently constructed adapter sets it for all instances.
     */
    public static int itemWidth = 0;
    protected final LayoutInflater inflater;
    protected final Context context;
    /**
     * Row groups derived from items by rebuildGroups; each holds its category, the index of its
     * first topic and how many topics, 0 to 3, it shows.
     */
    protected List<TopicCategoryGroup> groups = new ArrayList<TopicCategoryGroup>();
    /**
     * Optional receiver of topic and category check changes; when it is null, no notifications are
     * sent.
     */
    protected TopicSelectionCallback selectionListener = null;
    /**
     * Used to start the preview of non-local topics; null when the two-argument constructor was
     * used.
     */
    protected BaseFragment fragment = null;
    /**
     * When true, category headers always show the check badge and rebuildGroups leaves the topics'
     * installed flags untouched.
     */
    protected boolean localOnly = false;
    protected LoadingAnimation imageState = null;
    /**
     * Timestamp in the yyyy-MM-dd HH:mm:ss form; topics created after it show the download badge,
     * and while it is null every non-installed topic shows it.
     */
    protected String modifyTime = null;
    /**
     * The three item listeners are shared by every row and find their topic through view tags
     * rather than through captured state.
     */
    private View.OnClickListener thumbClickListener = new ThumbClickListener(this);
    private View.OnClickListener previewClickListener = new TopicPreviewClickListener2(this);
    private View.OnClickListener checkClickListener = new TopicCheckClickListener2(this);

    protected ImageLoadingListener imageLoadingListener = new BannerImageListener(this);

    public TopicCategoryAdapter2(Context context, BaseFragment baseFragment,
            TopicSelectionCallback callback) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageState = new LoadingAnimation();
        this.selectionListener = callback;
        this.fragment = baseFragment;
        int paddingLeft = getContext().getResources().getDimensionPixelSize(
                R.dimen.width_little_margin);
        int paddingRight = getContext().getResources().getDimensionPixelSize(
                R.dimen.width_little_margin);
        int itemPadding = getContext().getResources().getDimensionPixelSize(
                R.dimen.width_little_small_margin);
        int itemCount = 3;
        // Subtracts five item paddings plus both side margins before dividing into three columns.
        // For example, a 1080 px screen with 8 px margins and 4 px item padding gives 1080 - 20 -
        // 8 - 8 = 1044, so each column is 348 px; integer division drops any remainder.
        int screenWidth = MyApplication.getScreenWidth() - 1 * (itemCount + 2) * itemPadding
                - paddingLeft - paddingRight;
        int columnWidth = screenWidth / 3;
        itemWidth = columnWidth;
    }

    public TopicCategoryAdapter2(Context context, TopicSelectionCallback callback) {
        this(context, null, callback);
    }

    /**
     * Shows or hides the group image; rows whose layout lacks that view are left alone.
     */
    private void setHeaderVisible(BannerGroupViewHolder holder, boolean visible) {
        if (holder.image == null) {
            return;
        }
        if (visible) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    /** Marks the category checked only when every topic in it is checked. */
    void syncCategoryChecked(TopicCategory category) {
        // Starts from 1, so a category with a null or empty topic list counts as all checked.
        int checked = 1;
        if (category.getTopicList() != null) {
            for (int i = 0; i < category.getTopicList().size(); i++) {
                if (category.getTopicList().get(i).getIsChecked() != 1) {
                    checked = 0;
                    break;
                }
            }
        }
        // The flag is flipped and a refresh posted only when the computed state differs, so
        // calling this after every topic toggle does not redraw the list each time; the context
        // must be an Activity because the refresh goes through runOnUiThread.
        if (checked != category.getIsChecked()) {
            if (category.getIsChecked() == 1) {
                category.setIsChecked(0);
            } else {
                category.setIsChecked(1);
            }
            ((Activity) getContext()).runOnUiThread(new NotifyRunnable(this));
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Maps a row index to its category; several consecutive rows can return the same category.
     */
    public TopicCategory getCategory(int groupIndex) {
        return this.getGroup(groupIndex).getTopicCategory();
    }

    /**
     * Linear scan of items by category id; returns null when no category matches.
     */
    public TopicCategory getCategoryById(long catId) {
        TopicCategory topicCategory = null;
        for (int i = 0; i < this.items.size(); i++) {
            topicCategory = this.items.get(i);
            if (topicCategory.getId() == catId) {
                return topicCategory;
            }
        }
        topicCategory = null;
        return topicCategory;
    }

    /**
     * Records the visibility under layout_tag_isvisible as well as applying it, so the last
     * requested state can be read back from the view.
     */
    protected void setViewVisibility(View v, int visibility) {
        v.setTag(R.id.layout_tag_isvisible, visibility);
        v.setVisibility(visibility);
    }

    /**
     * Does nothing when the view has no layout params yet; otherwise the width and height replace
     * the current values in place.
     */
    protected void setViewSize(View targetView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            targetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The plain tag holds the row position, layout_tag_holder holds the cell holder and
     * layout_tag_offset holds the slot offset 0 to 2. The click listeners rely on these three tags
     * to locate the topic at the row's item index plus the offset.
     */
    protected void bindTags(View v, BannerViewHolder holder, int position,
            int offset) {
        v.setTag(Integer.valueOf(position));
        v.setTag(R.id.layout_tag_holder, holder);
        v.setTag(R.id.layout_tag_offset, Integer.valueOf(offset));
    }

    /**
     * Reports checked only when the topic flag is exactly 1; the callback receives the big
     * category id, the category id and the topic id, in that order.
     */
    protected void notifyTopicChecked(View view, TopicCategory category,
            TopicCategoryTopic topic) {
        boolean isChecked = true;
        if (selectionListener != null) {
            long catId = category.getBigCategoryID();
            long catSubId = category.getId();
            long id = topic.getId();
            if (topic.getIsChecked() != 1) {
                isChecked = false;
            }
            selectionListener.onTopicChecked(catId, catSubId, id, isChecked,
                    category);
        }
    }

    /**
     * Requests the compressed variant of the URL and shows a placeholder until the image arrives,
     * with load events going to imageLoadingListener.
     */
    protected void loadNetworkImage(ImageView imageView, String url) {
        String compressUrl = ImageUrlHelper.resolveCompressedUrl(getContext(), url);
        ImageLoaderHelper.displayImage2(compressUrl, imageView, R.drawable.default_placeholder, imageLoadingListener,
                null);
    }

    /**
     * Tags every view in a cell that can carry a click listener, so each listener finds the same
     * row and slot whichever view was tapped.
     */
    protected void bindItemTags(BannerViewHolder ivt, int groupPosition,
            int position) {
        bindTags(ivt.image, ivt, groupPosition, position);
        bindTags(ivt.loadingIcon, ivt, groupPosition, position);
        bindTags(ivt.errorText, ivt, groupPosition, position);
        bindTags(ivt.badgeView, ivt, groupPosition, position);
        bindTags(ivt.badgeLeft, ivt, groupPosition, position);
        bindTags(ivt.badgeRight, ivt, groupPosition, position);
    }

    /**
     * Looks up one cell's views under the given parent and then sizes them; the parent passed in
     * decides which slot the holder controls.
     */
    protected void findItemViews(BannerViewHolder holder, View parentView) {
        holder.frame = (FrameLayout) parentView
                .findViewById(R.id.topic_item_image_frame);
        holder.overlay = (RelativeLayout) parentView
                .findViewById(R.id.topic_item_overlay);
        holder.image = (ImageView) parentView
                .findViewById(R.id.topic_item_image);
        holder.loadingIcon = (ImageView) parentView
                .findViewById(R.id.topic_item_loading_icon);
        holder.errorText = (TextView) parentView
                .findViewById(R.id.topic_item_error_text);
        holder.badgeLeft = (ImageView) parentView
                .findViewById(R.id.topic_item_badge_left);
        holder.badgeRight = (ImageView) parentView
                .findViewById(R.id.topic_item_badge_right);
        holder.badgeView = parentView
                .findViewById(R.id.topic_item_hightlight_frame);
        holder.infoLayout = (LinearLayout) parentView
                .findViewById(R.id.topic_item_info_layout);
        holder.infoText = (TextView) parentView
                .findViewById(R.id.topic_item_info);

        applyItemLayout(holder, parentView);
    }

    /**
     * Chooses between three cell states. Topics with a local copy show only the check badge and
     * their local thumbnail. Other topics that are already installed show the installed icon with
     * the check badge hidden, so they cannot be checked from the cell. The rest show the check
     * badge and the download badge, along with the points text and the network icon.
     */
    protected void bindTopicItem(BannerViewHolder holder,
            TopicCategory category, TopicCategoryTopic topic, int groupPosition) {
        if (topic.getHasLocal() == 1) {
            holder.infoLayout.setVisibility(View.GONE);
            setViewVisibility(holder.badgeRight, View.GONE);
            setViewVisibility(holder.badgeLeft, View.VISIBLE);
            if (topic.getIsChecked() == 1) {
                holder.badgeLeft.setImageResource(R.drawable.ic_installground_on);
                setViewVisibility(holder.badgeView, View.VISIBLE);
            } else {
                holder.badgeLeft.setImageResource(R.drawable.ic_installground_disable);
                setViewVisibility(holder.badgeView, View.GONE);
            }
            loadLocalImage(holder.image, topic.getLocalThumb());
        } else {
            // isExistsLocal is refreshed by rebuildGroups from the category's local topic map,
            // unless localOnly is set.
            if (topic.getIsExistsLocal() == 1) {
                holder.badgeRight.setImageResource(R.drawable.ic_installed);
                setViewVisibility(holder.badgeLeft, View.GONE);
                setViewVisibility(holder.badgeView, View.GONE);
                setViewVisibility(holder.badgeRight, View.VISIBLE);
            } else {
                holder.badgeRight.setImageResource(R.drawable.ic_download);

                setViewVisibility(holder.badgeLeft, View.VISIBLE);
                if (topic.getIsChecked() == 1) {
                    holder.badgeLeft.setImageResource(R.drawable.ic_installground_on);
                    setViewVisibility(holder.badgeView, View.VISIBLE);
                } else {
                    holder.badgeLeft.setImageResource(R.drawable.ic_installground_disable);
                    setViewVisibility(holder.badgeView, View.GONE);
                }
                // The download badge marks new topics: it appears on every topic when no modify
                // time is set, and otherwise only when the topic's create time is strictly later.
                if (getModifyTime() == null) {
                    setViewVisibility(holder.badgeRight, View.VISIBLE);
                } else {
                    // Both times are parsed with the same pattern, so equal strings give equal
                    // values and hide the badge.
                    long newtime = DateUtils.parseToMillis(
                            topic.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                    long modtime = DateUtils.parseToMillis(getModifyTime(),
                            "yyyy-MM-dd HH:mm:ss");
                    if (newtime > modtime) {
                        setViewVisibility(holder.badgeRight, View.VISIBLE);
                    } else {
                        setViewVisibility(holder.badgeRight, View.GONE);
                    }
                }
            }
            // Only non-local topics show points; the local branch hides this layout.
            holder.infoLayout.setVisibility(View.VISIBLE);
            TopicPointsTextHelper.setPointsText(context, holder.infoText,
                    topic.getCashCreditsNum(), topic.getCreditsNum());
            loadNetworkImage(holder.image, topic.getIconSrc());
        }
    }

    /**
     * Runs only when a row view is inflated, so listeners stay attached across recycling. The
     * header badge gets its own CategoryCheckClickListener per row, while the item views share the
     * adapter's three listeners. The error text reloads the image, the left badge toggles the
     * check, and both the image and the highlight frame open the preview.
     */
    protected void bindClickListeners(BannerGroupViewHolder holder) {
        holder.badge.setOnClickListener(new CategoryCheckClickListener(this));
        holder.leftHolder.errorText.setOnClickListener(this.thumbClickListener);
        holder.leftHolder.badgeLeft
                .setOnClickListener(this.checkClickListener);
        holder.leftHolder.image.setOnClickListener(this.previewClickListener);
        holder.leftHolder.badgeView
                .setOnClickListener(this.previewClickListener);
        holder.centerHolder.errorText
                .setOnClickListener(this.thumbClickListener);
        holder.centerHolder.badgeLeft
                .setOnClickListener(this.checkClickListener);
        holder.centerHolder.image
                .setOnClickListener(this.previewClickListener);
        holder.centerHolder.badgeView
                .setOnClickListener(this.previewClickListener);
        holder.rightHolder.errorText.setOnClickListener(this.thumbClickListener);
        holder.rightHolder.badgeLeft
                .setOnClickListener(this.checkClickListener);
        holder.rightHolder.image.setOnClickListener(this.previewClickListener);
        holder.rightHolder.badgeView
                .setOnClickListener(this.previewClickListener);
    }

    /**
     * The three item holders are looked up under the center, right and bottom slots, while
     * leftSlot is only shown or hidden as a whole by bindGroup.
     */
    protected void findGroupViews(BannerGroupViewHolder holder, View view) {
        holder.image = (ImageView) view
                .findViewById(R.id.topic_banner_group_image);
        holder.header = (LinearLayout) view
                .findViewById(R.id.topic_banner_header);
        holder.icon = (ImageView) view.findViewById(R.id.topic_header_icon);
        holder.badge = (ImageView) view
                .findViewById(R.id.topic_header_install_icon);
        holder.title = (TextView) view.findViewById(R.id.topic_header_text);
        holder.divider = view.findViewById(R.id.topic_group_divider);

        holder.leftSlot = (LinearLayout) view
                .findViewById(R.id.topic_banner_group_left);
        holder.centerSlot = (LinearLayout) view
                .findViewById(R.id.topic_banner_group_center);
        holder.rightSlot = (LinearLayout) view
                .findViewById(R.id.topic_banner_group_right);

        holder.bottomSlot = (LinearLayout) view
                .findViewById(R.id.topic_banner_group_right_bottom);

        findItemViews(holder.leftHolder, holder.centerSlot);
        findItemViews(holder.centerHolder, holder.rightSlot);
        findItemViews(holder.rightHolder, holder.bottomSlot);
    }

    /**
     * Header and row contents depend on where the group sits in its category: the first row, with
     * item index 0, carries the header, and later rows show a divider instead.
     */
    protected void bindGroup(BannerGroupViewHolder holder,
            TopicCategoryGroup group, int position) {
        TopicCategory category = group.getTopicCategory();

        if (group.getItemIndex() == 0) {
            holder.header.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            if (!localOnly) {
                // If no topic is still missing locally, the header shows the plain icon in place
                // of the check badge, so a fully installed category offers no category-wide check;
                // an empty topic list also counts as all installed.
                boolean isAllItemInstalled = true;
                for (int i = 0; i < category.getTopicList().size(); i++) {
                    if (category.getTopicList().get(i).getIsExistsLocal() == 0) {
                        isAllItemInstalled = false;
                        break;
                    }
                }
                if (isAllItemInstalled) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.badge.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.badge.setVisibility(View.VISIBLE);
                    if (category.getIsChecked() == 1) {
                        holder.badge.setImageResource(R.drawable.ic_installground_on);
                    } else {
                        holder.badge.setImageResource(R.drawable.ic_installground_disable_black);
                    }
                }

            } else {
                holder.icon.setVisibility(View.GONE);
                holder.badge.setVisibility(View.VISIBLE);
                if (category.getIsChecked() == 1) {
                    holder.badge.setImageResource(R.drawable.ic_installground_on);
                } else {
                    holder.badge.setImageResource(R.drawable.ic_installground_disable_black);
                }
            }
            holder.title.setText(category.getName());
            // The group image stays hidden on the very first row of the list and shows on the
            // first row of each later category.
            if (position == 0) {
                setHeaderVisible(holder, false);
            } else {
                setHeaderVisible(holder, true);
            }
        } else {
            setHeaderVisible(holder, false);
            holder.header.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A zero-count row, produced only for a category with no topics, shows just its header.
        if (group.getItemCount() == 0) {
            holder.leftSlot.setVisibility(View.GONE);
        } else {
            holder.leftSlot.setVisibility(View.VISIBLE);
            // Each slot is shown and bound only if the row has that many topics; slot k reads the
            // topic at the item index plus k.
            if (group.getItemCount() > 0) {
                holder.centerSlot.setVisibility(View.VISIBLE);
                TopicCategoryTopic topic1 = category.getTopicList().get(
                        group.getItemIndex());
                bindTopicItem(holder.leftHolder, category, topic1, position);
            } else {
                holder.centerSlot.setVisibility(View.GONE);
            }

            if (group.getItemCount() > 1) {
                holder.rightSlot.setVisibility(View.VISIBLE);
                TopicCategoryTopic topic2 = category.getTopicList().get(
                        group.getItemIndex() + 1);
                bindTopicItem(holder.centerHolder, category, topic2, position);
            } else {
                holder.rightSlot.setVisibility(View.GONE);
            }

            if (group.getItemCount() > 2) {
                holder.bottomSlot.setVisibility(View.VISIBLE);
                TopicCategoryTopic topic3 = category.getTopicList().get(
                        group.getItemIndex() + 2);
                bindTopicItem(holder.rightHolder, category, topic3, position);
            } else {
                holder.bottomSlot.setVisibility(View.GONE);
            }
        }
    }

    public void setModifyTime(String modtime) {
        this.modifyTime = modtime;
    }

    public void setLocalOnly(boolean mod) {
        this.localOnly = mod;
    }

    /**
     * Removes the first topic with the given id and drops the whole category from items once its
     * list becomes empty. groups is not rebuilt here, so rows keep their old item indexes and
     * counts until rebuildGroups runs. Returns false for a null category or when no topic matches.
     */
    public boolean removeTopic(TopicCategory category, long topicId) {
        boolean res = false;
        if (category != null) {
            for (int i = 0; i < category.getTopicList().size(); i++) {
                if (category.getTopicList().get(i).getId() == topicId) {
                    category.getTopicList().remove(i);
                    res = true;
                    break;
                }
            }
            if (category.getTopicList().isEmpty())
                removeObject(category);
        }
        return res;
    }

    public TopicCategoryGroup getGroup(int position) {
        return groups.get(position);
    }

    // Splits every category into rows of up to three topics.
    public void rebuildGroups() {
        groups.clear();
        for (int i = 0; i < items.size(); i++) {
            TopicCategory category = items.get(i);
            // Every category is stamped with the current modify time; its topic list must be
            // non-null because its size is read directly.
            category.setCategoryModifyTime(getModifyTime());
            int listCount = category.getTopicList().size();
            // Rounds up: 7 topics give 7 / 3 = 2 plus 1 for the remainder, so 3 rows with counts
            // 3, 3 and 1 and item indexes 0, 3 and 6. An empty category still gets one row with
            // count 0, so its header shows.
            int groupCount = listCount / 3;
            if (listCount % 3 > 0)
                groupCount++;
            if (groupCount == 0) {
                groupCount = 1;
            }
            int groupIndex = 0;
            for (int j = 0; j < groupCount; j++) {
                TopicCategoryGroup group = new TopicCategoryGroup();
                group.setTopicCategory(category);
                int itemCount = 3;
                if (listCount >= 3) {
                    itemCount = 3;
                } else {
                    itemCount = listCount % 3;
                }
                listCount -= itemCount;
                group.setItemIndex(groupIndex);
                group.setItemCount(itemCount);

                groups.add(group);
                groupIndex += 3;
            }
            // Unless localOnly is set, marks each topic installed when its id is a key in the
            // category's local topic map and clears the flag otherwise. This flag drives both the
            // installed icon and the header's all-installed check.
            if (!localOnly && category.getTopicList() != null) {
                for (int topicIndex = 0; topicIndex < category.getTopicList()
                        .size(); topicIndex++) {
                    TopicCategoryTopic topic = category.getTopicList().get(
                            topicIndex);
                    if (category.getLocalTopicList() != null
                            && category.getLocalTopicList().containsKey(topic.getId())) {
                        topic.setIsExistsLocal(1);
                    } else {
                        topic.setIsExistsLocal(0);
                    }
                }
            }
        }
    }

    protected void loadLocalImage(ImageView imageView, String filePath) {
        if (filePath != null) {
            ImageLoaderHelper.displayImage2("file:///" + filePath, imageView, R.drawable.default_placeholder,
                    imageLoadingListener, null);
        }
    }

    /**
     * Makes the image frame a square of itemWidth and matches the info bar and overlay to that
     * width, then invalidates so the new sizes are drawn.
     */
    protected void applyItemLayout(BannerViewHolder holder, View view) {
        setViewSize(holder.infoLayout, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setViewSize(holder.frame, itemWidth, itemWidth);
        setViewSize(holder.overlay, itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.image.invalidate();
        view.invalidate();
    }

    public String getModifyTime() {
        return modifyTime;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public TopicCategory getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerGroupViewHolder holder = null;
        // The row is inflated without a parent. Its holder and three cell holders are created and
        // wired once per row view, then reused through the layout_tag_holder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_topic_group_new, null);
            holder = new BannerGroupViewHolder(this);
            holder.leftHolder = new BannerViewHolder(this);
            holder.centerHolder = new BannerViewHolder(this);
            holder.rightHolder = new BannerViewHolder(this);
            findGroupViews(holder, convertView);
            bindClickListeners(holder);
        } else {
            holder = (BannerGroupViewHolder) convertView
                    .getTag(R.id.layout_tag_holder);
        }
        // Tags are rewritten on every bind because a recycled row may now stand for a different
        // position. The header badge and each cell get the current position, with offsets 0, 1 and
        // 2 for the three cells.
        if (convertView != null) {
            convertView.setTag(Integer.valueOf(position));
            convertView.setTag(R.id.layout_tag_holder, holder);
            holder.badge.setTag(Integer.valueOf(position));
            holder.badge.setTag(R.id.layout_tag_holder, holder);
            bindItemTags(holder.leftHolder, position, 0);
            bindItemTags(holder.centerHolder, position, 1);
            bindItemTags(holder.rightHolder, position, 2);
            bindGroup(holder, getGroup(position), position);
        }
        return convertView;
    }

}
