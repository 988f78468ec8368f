/*
 * Base adapter for a two-column album photo grid whose subclasses supply each item's fields
 * through abstract accessors. getView builds or reuses a row, tags its child views with the
 * position and the shared ViewHolder, and binds the photo, name, avatar, hashtag and support
 * count. A single click listener dispatches on view id and reads the position back from the tag.
 * Support toggles go through ApiClient, and responseListener updates the local item before
 * refreshing the list on the UI thread. imageLoadingListener switches between the placeholder,
 * photo and error panels as each download progresses.
 */
package com.nd.cosplay.ui.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.AnimationHolder;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.SupportUserInfo;
import com.nd.cosplay.ui.usercenter.ActionCallback;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseGridAdapter<T> extends ListDataAdapter<T>
{
	/**
	 * Shared by all instances; used only to parse ActivityInfo replies.
	 */
	protected static Gson gson = new GsonBuilder().create();
	/**
	 * Target width in pixels of one grid cell; the constructor replaces this default with half the
	 * screen width minus 10.
	 */
	private int imageWidth = 720;
	private LoadingAnimation layoutHelper = null;
	AnimationHolder animationHelper = null;
	private Context context = null;
	/**
	 * Passed unchanged as the first argument of supportAlbum; 2 unless setSourceType changes it.
	 */
	int sourceType = 2;
	protected boolean showAvatar = true;

	/**
	 * The accessors below read one item's fields; bindItem, the click handler and toggleSupport
	 * call them with getItem(position).
	 */
	protected abstract String getImagePath(T t);

	protected abstract String getName(T t);

	protected abstract long getTagId(T t);

	protected abstract String getTagName(T t);

	protected abstract boolean isSupported(T t);

	protected abstract ArrayList<SupportUserInfo> getSupportUsers(T t);

	protected abstract String getAvatarUrl(T t);

	protected abstract int getSupportCount(T t);

	protected abstract int getSupportedFlag(T t);

	protected abstract long getOwnerUin(T t);

	protected abstract int getAlbumId(T t);

	protected abstract int getImageWidth(T t);

	protected abstract int getImageHeight(T t);

	/**
	 * Read on every getView to show or hide the support row; call notifyDataSetChanged afterwards
	 * to apply it to rows already drawn.
	 */
	public void setShowAction(boolean showAction)
	{
		this.showAction = showAction;
	}

	public BaseGridAdapter(Context context)
	{
		setContext(context);
		itemAdapter = this;
		// For example, a 720 pixel wide screen gives 720 / 2 - 10 = 350 pixels per cell.
		imageWidth = MyApplication.getScreenWidth() / 2 - 10;
		animationHelper = new AnimationHolder(context);
		layoutHelper = new LoadingAnimation();
	}

	private boolean showAction = true;

	public boolean isShowAction()
	{
		return showAction;
	}

	/**
	 * One listener serves all clickable child views of every row; for most views it gets the item
	 * from the position stored with setTag(position) in getView.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(final View view)
		{
			ViewHolder holder = null;
			int position = 0;
			T item = null;

			switch (view.getId())
			{
			// The error text serves as a retry button: it reloads the same CDN URL into the photo
			// view of the holder tagged on it.
			case R.id.photo_error_text:
				position = Integer.parseInt(view.getTag().toString());
				item = getItem(position);
				holder = (ViewHolder) view.getTag(R.id.album_adapter_holder);
				boolean isPhone = SystemStateUtils.isPhoneType(getContext());
				ImageLoaderHelper.displayImage2(ImageUrlHelper.addCdnSuffix(getImagePath(item), isPhone),
						holder.photoImage, R.drawable.default_picture, imageLoadingListener, null);
				break;

			case R.id.photo_image:
				position = Integer.parseInt(view.getTag().toString());
				onPhotoClick(position);
				break;

			// Support needs a logged-in user. Otherwise the login screen opens, and the callback
			// repeats the click only if login actually succeeded.
			case R.id.support_count_text:
				if (UserSession.getInstance().isLoggedIn())
				{
					onSupportClick(view);
				}
				else
				{
					ActivityUtil.startLoginActivity(getContext());
					UserLoginActivity.setResultHandler(new ActionCallback()
					{
						@Override
						public void onEvent()
						{
							if (UserSession.getInstance().isLoggedIn())
							{
								onSupportClick(view);
							}
						}
					});
				}
				break;

			case R.id.avatar_image:
				position = Integer.parseInt(view.getTag().toString());
				item = getItem(position);

				EventLogger.logUserHomeClick(getContext(), getOwnerUin(item));
				ActivityUtil.startUserHomeActivity(getContext(), getOwnerUin(item));
				break;

			case R.id.delete_btn:
				position = Integer.parseInt(view.getTag().toString());
				item = getItem(position);
				onDeleteClick(item);
				break;
			}
		}

		// Sends the toggled support state for the item at the tagged position; the visible change
		// is made later in responseListener, not here.
		void onSupportClick(View view)
		{
			int position = Integer.parseInt(view.getTag().toString());
			T albumInfo = getItem(position);
			// Users cannot support their own items, so for these only a short toast is shown and
			// no request is sent.
			if (getOwnerUin(albumInfo) == UserSession.getInstance().userInfo.uin)
			{
				Toast.makeText(getContext(), "", Toast.LENGTH_SHORT)
						.show();
			}
			else
			{
				if (getSupportedFlag(albumInfo) == 0)
				{
					// Animates only when adding support, not when removing it.
					view.startAnimation(animationHelper.getAnimation());
				}
				Log.d("BaseGridAdapter", "supportAlbum Id:" + String.valueOf(getAlbumId(albumInfo)));

				// Requests the opposite of the current flag: 0 becomes 1 (add), and any nonzero
				// value becomes 0 (remove).
				int isSupport = (getSupportedFlag(albumInfo) == 0) ? 1 : 0;
				if (isSupport == 1)
				{
					EventLogger.logSupport(getContext(), "", "", getAlbumId(albumInfo));
				}
				// The item itself goes along as the request's data so the reply can find which
				// item to update.
				ApiClient.getInstance().supportAlbum(sourceType, getAlbumId(albumInfo), isSupport, albumInfo, responseListener);
			}
		}
	};

	protected abstract void onDeleteClick(T albumInfo);

	protected abstract void onPhotoClick(int position);

	/**
	 * Shared reply handler for the support requests here and for HashTagSpan's getActivity call;
	 * it needs getContext() to be an Activity.
	 */
	JsonResponseCallback responseListener = new JsonResponseCallback()
	{
		@Override
		public void onResponse(short actionId, int statusCode, JsonObject response, Object data)
		{
			if (response == null)
			{
				Log.d("BaseGridAdapter", "actionId:" + actionId
						+ " statusCode:" + statusCode + " response is null.");
			}
			else
			{
				Log.d("BaseGridAdapter", "actionId:" + actionId
						+ " statusCode:" + statusCode + " response:"
						+ response.toString());
				// Any nonzero status is handed to SocialUiUtils.handleResponse and nothing is
				// updated.
				if (statusCode != 0)
				{
					SocialUiUtils.handleResponse(getContext(), statusCode, response);
					return;
				}

				switch (actionId)
				{
				case 17:
				{
					// Casts the request data back to T, so this branch depends on the item having
					// been sent as data.
					final T albumInfo = (T) data;

					// The item is changed at once, but the list is redrawn on the UI thread, and
					// only if the activity is not finishing.
					toggleSupport(albumInfo);
					((Activity) getContext()).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (getContext() != null && !((Activity) getContext()).isFinishing())
								notifyDataSetChanged();
							else
								Log.w("BaseGridAdapter", "the activity is finishing.");
						}
					});
					break;
				}
				// Parses the whole reply as ActivityInfo and opens its detail screen; a parse
				// failure is only logged.
				case 11:
					try
					{
						Type listType = new TypeToken<ActivityInfo>()
						{
						}.getType();
						ActivityInfo wrapper = gson.fromJson(response, listType);

						ActivityUtil.startActivityDetail(getContext(), wrapper.getData());
					}
					catch (Exception ex)
					{
						Log.e("BaseGridAdapter", "getActivityAlbumListInfo,Exception:" + ex.getMessage());
						ex.printStackTrace();
					}
					break;
				}
			}
		}
	};

	/**
	 * Flips the current user's support in the item's local copy without another request. For
	 * example, an unsupported item with count 5 gets the user put first in its list and is passed
	 * on as flag 1, count 6. A supported item with count 6 becomes flag 0, count 5, with the user
	 * removed.
	 */
	public void toggleSupport(T albumInfo)
	{
		int supportCnt = 0;
		ArrayList<SupportUserInfo> users = getSupportUsers(albumInfo);
		int counted = getSupportCount(albumInfo);
		if (getSupportedFlag(albumInfo) != 0)
		{
			counted--;

			// The index advances only when nothing is removed, and the loop ends after the first
			// match, so at most one entry for the user is removed.
			for (int i = 0; i < users.size();)
			{
				SupportUserInfo user = users.get(i);
				if (user.getUin() == UserSession.getInstance().userInfo.uin)
				{
					users.remove(i);
					break;
				}
				i++;
			}
		}
		else
		{
			SupportUserInfo supporter = new SupportUserInfo();
			supporter.setUin(UserSession.getInstance().userInfo.uin);
			supporter.setSupportNickName(UserSession.getInstance().userInfo.nickName);
			supporter.setIconPath(UserSession.getInstance().userInfo.iconUrl);
			users.add(0, supporter);
			counted++;
			supportCnt = 1;
		}

		// supportCnt holds the new flag, 1 or 0, passed as updateSupportList's supportedFlag.
		updateSupportList(albumInfo, supportCnt, counted);
	}

	/**
	 * Subclasses must store both values on the item; bindSupportCount reads them back on the next
	 * redraw.
	 */
	protected abstract void updateSupportList(T albumInfo, int supportedFlag,
			int supportCount);

	public void setSourceType(int sourceType)
	{
		this.sourceType = sourceType;
	}

	/**
	 * Switches the row's panels as each photo loads; every callback finds the row through the
	 * holder tagged on the loading view.
	 */
	ImageLoadingListener imageLoadingListener = new ImageLoadingListener()
	{

		@Override
		public void onLoadingCancelled(String imageUri , View view)
		{
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			// On success the photo and overlay show, and the placeholder, error text and failed
			// panel hide.
			ViewHolder holder = (ViewHolder) view.getTag(R.id.album_adapter_holder);
			if (holder != null)
			{
				holder.placeholderImage.setVisibility(View.GONE);
				holder.errorText.setVisibility(View.GONE);
				holder.failedLayout.setVisibility(View.GONE);
				holder.photoImage.setVisibility(View.VISIBLE);
				holder.overlay.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason)
		{
			// On failure the failed panel and the clickable error text show in place of the photo.
			ViewHolder holder = (ViewHolder) view.getTag(R.id.album_adapter_holder);
			if (holder != null)
			{
				holder.placeholderImage.setVisibility(View.GONE);
				holder.failedLayout.setVisibility(View.VISIBLE);
				holder.errorText.setVisibility(View.VISIBLE);
				holder.photoImage.setVisibility(View.GONE);
				holder.overlay.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onLoadingStarted(String imageUri, View view)
		{
			ViewHolder holder = (ViewHolder) view.getTag(R.id.album_adapter_holder);
			if (holder != null)
			{
				holder.placeholderImage.setVisibility(View.VISIBLE);
				holder.errorText.setVisibility(View.GONE);
				holder.failedLayout.setVisibility(View.GONE);
				holder.photoImage.setVisibility(View.GONE);
			}
		}

	};

	/**
	 * Row views are reused. A new row gets its holder and click listeners once; a reused row only
	 * gets its tags and data refreshed.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (view == null)
		{
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.album_photo_list_item, null);
			holder = new ViewHolder(this);
			holder.failedLayout = (RelativeLayout) view.findViewById(R.id.image_error_panel);
			holder.photoImage = (ImageView) view.findViewById(R.id.photo_image);
			holder.photoImage.setVisibility(View.GONE);
			holder.placeholderImage = (ImageView) view.findViewById(R.id.profile_loading_placeholder);
			holder.errorText = (TextView) view.findViewById(R.id.photo_error_text);
			holder.overlay = view.findViewById(R.id.photo_overlay);
			holder.supportCountText = (TextView) view.findViewById(R.id.support_count_text);
			holder.avatarImage = (CircleImageView) view.findViewById(R.id.avatar_image);
			holder.nameText = (TextView) view.findViewById(R.id.name_text);
			holder.supportLayout = (LinearLayout) view.findViewById(R.id.layout_support);
			holder.tagText = (TextView) view.findViewById(R.id.tag_text);
			holder.deleteButton = (ImageButton) view.findViewById(R.id.delete_btn);
			holder.footerLayout = (FrameLayout) view.findViewById(R.id.layout_footer);

			holder.photoImage.setOnClickListener(itemClickListener);
			holder.supportCountText.setOnClickListener(itemClickListener);
			holder.errorText.setOnClickListener(itemClickListener);
			holder.avatarImage.setOnClickListener(itemClickListener);
			holder.deleteButton.setOnClickListener(itemClickListener);

			// The holder is kept under a keyed tag so the plain tag stays free for the position.
			view.setTag(R.id.album_adapter_holder, holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag(R.id.album_adapter_holder);
		}

		if (view != null)
		{
			// Positions are reset on every bind because a reused row may have been showing another
			// item; the click handler parses them back with Integer.parseInt.
			view.setTag(position);
			holder.photoImage.setTag(position);
			holder.supportCountText.setTag(position);
			holder.placeholderImage.setTag(position);
			holder.errorText.setTag(position);
			holder.overlay.setTag(position);
			holder.avatarImage.setTag(position);
			holder.tagText.setTag(position);
			holder.deleteButton.setTag(position);

			// Each child view also carries the holder so listeners can reach sibling views from
			// the view they receive.
			holder.photoImage.setTag(R.id.album_adapter_holder, holder);
			holder.supportCountText.setTag(R.id.album_adapter_holder, holder);
			holder.placeholderImage.setTag(R.id.album_adapter_holder, holder);
			holder.errorText.setTag(R.id.album_adapter_holder, holder);
			holder.overlay.setTag(R.id.album_adapter_holder, holder);
			holder.tagText.setTag(R.id.album_adapter_holder, holder);
			holder.deleteButton.setTag(R.id.album_adapter_holder, holder);

			if (isShowAction())
			{
				holder.supportLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.supportLayout.setVisibility(View.GONE);
			}

			// bindItem runs after the showAction check and may hide the support row again for
			// items without a tag.
			bindItem(holder, getItem(position));
			updateFooter(holder, position);
		}
		return view;
	}

	/**
	 * Only the last row keeps a transparent, invisible 40 pixel footer that still takes space;
	 * every other row's footer is GONE.
	 */
	private void updateFooter(ViewHolder holder, int position)
	{
		if (position == itemAdapter.getCount() - 1)
		{
			holder.footerLayout.setAlpha(0);
			holder.footerLayout.getLayoutParams().height = 40;
			holder.footerLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Always this adapter, set in the constructor; updateFooter reads the item count through it.
	 */
	ListDataAdapter<T> itemAdapter;

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	/**
	 * Sizes the image views from the item's dimensions, loads the photo and avatar, and fills the
	 * name, hashtag, support count and delete button.
	 */
	private void bindItem(ViewHolder holder, Object item)
	{
		boolean isPhone = SystemStateUtils.isPhoneType(getContext());
		Point sz = ImageUtil.fitSize(getImageWidth((T) item), getImageHeight((T) item), isPhone);

		// When both fitted sides are positive, the cell height keeps the aspect ratio at
		// imageWidth: a 300 x 400 fit with width 350 gives 400 * (350 / 300) = 466. The failed
		// panel and placeholder use the same height. Otherwise the heights are left as they were.
		if (sz.y > 0 && sz.x > 0)
		{
			ViewGroup.LayoutParams params = holder.photoImage.getLayoutParams();
			params.height = (int) (sz.y * (imageWidth * 1.0 / sz.x));

			holder.failedLayout.getLayoutParams().height = params.height;

			params = holder.placeholderImage.getLayoutParams();
			params.height = holder.failedLayout.getLayoutParams().height;
		}

		String imageUrl = ImageUrlHelper.addCdnSuffix(getImagePath((T) item), isPhone);

		// The last requested URL is tagged on the photo view, so rebinding the same item does not
		// reload it; a new URL triggers a load and replaces the tag.
		if (holder.photoImage.getTag(R.id.album_adapter_imageUrl) == null 
				|| !holder.photoImage.getTag(R.id.album_adapter_imageUrl).equals(imageUrl))
		{
			ImageLoaderHelper.displayImage2(imageUrl, holder.photoImage, R.drawable.default_picture, imageLoadingListener, null);
			holder.photoImage.setTag(R.id.album_adapter_imageUrl, imageUrl);
		}// show album pic
		holder.nameText.setText(getName((T) item));

		ImageLoaderHelper.displayImage3(getAvatarUrl((T) item), holder.avatarImage, R.drawable.ic_head_default);
		// show user avatar

		if (getTagId((T) item) != 0)
		{
			// The span covers the whole text, including the leading '#', and LinkMovementMethod is
			// needed for the span to receive clicks.
			String text = "#" + getTagName((T) item);
			SpannableString spannable = new SpannableString(text);
			int hashLength = text.length();

			spannable.setSpan(new HashTagSpan(this, item), 0, hashLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.tagText.setText(spannable);
			holder.tagText.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else
		{
			// Items with tag id 0 get empty tag text, and their support row is hidden whatever
			// showAction says.
			holder.tagText.setText("");
			holder.supportLayout.setVisibility(View.GONE);
		}

		bindSupportCount(holder, item);
		holder.avatarImage.setVisibility(showAvatar ? View.VISIBLE : View.GONE);

		// The button is INVISIBLE rather than GONE, so it keeps its space when hidden.
		holder.deleteButton.setVisibility(isSupported((T) item) ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Shows the count next to the supported or unsupported icon, chosen by whether the flag is
	 * nonzero.
	 */
	private void bindSupportCount(ViewHolder holder, Object item)
	{
		holder.supportCountText.setText(String.valueOf(getSupportCount((T) item)));

		if (getSupportedFlag((T) item) != 0)
		{
			Drawable supported = getContext().getResources().getDrawable(R.drawable.icon_album_supported);
			// setCompoundDrawables draws nothing unless bounds are set, so each icon is sized to
			// its minimum width and height first.
			supported.setBounds(0, 0, supported.getMinimumWidth(), supported.getMinimumHeight());

			holder.supportCountText.setCompoundDrawables(supported, null, null, null);
		}
		else
		{
			Drawable unsupported = getContext().getResources().getDrawable(R.drawable.icon_album_unsupported);
			unsupported.setBounds(0, 0, unsupported.getMinimumWidth(), unsupported.getMinimumHeight());

			holder.supportCountText.setCompoundDrawables(unsupported, null, null, null);
		}
	}
}
