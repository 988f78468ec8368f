/*
 * Lets the user pick photos, write a caption and publish them as one album. Each photo may carry
 * embedded text that lists artwork files. refreshViews and loadArtworkInfo read that text for
 * every selected picture into artworkJsonByPath. From it they build the list of artwork originals,
 * the extra files to upload for each artwork (uploadPaths and pathToTheme) and one ID holder per
 * artwork (pathToResult). Publishing is a chain of callbacks. startPublish checks the files and
 * the embedded info, then calls createCategory. The type 5 response stores the album ID. If
 * artworks exist and the sync box is checked, each artwork original is uploaded first, and the
 * code waits for one type 57 response per artwork. Only then do uploadPhotos and uploadArtworks
 * start their uploads, and the activity finishes. onSucceed turns each finished upload into the
 * matching API call.
 */
package com.nd.cosplay.ui.social.publish;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.common.upload.FileType;
import com.nd.cosplay.common.upload.UploadDispatcher;
import com.nd.cosplay.common.upload.UploadListener;
import com.nd.cosplay.common.upload.UploadResult;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.JpgEmbeddedText;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.LoadingDialog;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.localworks.cos.PictureItem;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片发布界面
 */
public class PicPublishActivity extends BaseActivity implements View.OnClickListener, UploadListener, JsonResponseCallback {
    ImageButton backButton;
    protected EditText captionEdit;
    LinearLayout artworkContainer;
    PicGridAdapter picGridAdapter;
    PicPublishAdapter artworkAdapter;
    private GridView picGrid;
    private GridView artworkGrid;
    private ActionBar actionBar;
    private Button publishButton;
    private CheckBox syncCheckBox;

    /**
     * Current photo selection. refreshViews and onActivityResult replace it with a filtered copy
     * rather than editing it in place. Other classes can also reach it because it is public.
     */
    public ArrayList<PictureItem> selectedPictures = new ArrayList<PictureItem>();
    /**
     * Artwork original paths (value4) found in the pictures' embedded info, without duplicates or
     * removed entries. onActivityResult can also replace it wholesale with the list returned by
     * the picker.
     */
    ArrayList<String> selectedArtworkPaths = new ArrayList<String>();
    /**
     * Artwork originals the user dropped in the picker. The list only grows, so every later
     * loadArtworkInfo rebuild keeps skipping them.
     */
    ArrayList<String> removedPaths = new ArrayList<String>();

    /**
     * For each kept artwork that has at least one extra file on disk, holds four paths in the
     * order value3, value2, value1, value5. All four are added as soon as any one of them exists.
     */
    private ArrayList<String> uploadPaths = new ArrayList<String>();
    /**
     * Maps each extra file path to the original path of its artwork. uploadArtworks uses it to
     * reach that artwork's server ID in pathToResult. Because it is a map, repeated paths count
     * once.
     */
    private Map<String, Object> pathToTheme = new HashMap<String, Object>();
    /**
     * Maps an artwork original path to a PicPublishFlagHolder. loadArtworkInfo stores fresh
     * holders here. A type 57 response replaces a holder with one marked selected whose position
     * is the returned ArtworkId.
     */
    private Map<String, Object> pathToResult = new HashMap<String, Object>();
    /**
     * Maps a picture path to the text JpgEmbeddedText read from that file. parseArtworkInfo and
     * loadPictureInfo only look values up here, so the map must be rebuilt whenever the selection
     * changes.
     */
    Map<String, Object> artworkJsonByPath = new HashMap<String, Object>();

    /**
     * Counts type 57 responses. It is reset before the artwork originals of each publish attempt
     * are uploaded, so it is compared with selectedArtworkPaths.size() for that attempt only.
     */
    private int uploadedCount = 0;
    /**
     * Album ID taken from the type 5 response and copied into every photo's draft info.
     */
    private long uploadId;
    private String caption;
    /**
     * areaCode, themeCode and sizeType are scratch values. Each loadPictureInfo call overwrites
     * them, and they are read right after that call.
     */
    private String areaCode = "";
    private String themeCode = "";
    private int sizeType = 1;
    /**
     * Sent unchanged with every photo upload as workInfo.extraId.
     */
    long extraId = 0;
    /**
     * 作品宽高
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * 是否正在上传数据中
     */
    private boolean uploading = false;
    /**
     * Shown by initData while PicPublishLoadTask reads the launch intent.
     */
    LoadingDialog loadingDialog = null;

    /**
     * 图片上传信息通知，采用单例模式保证列表界面也可以修改该通知
     */
    private static PicUploadNotifier publishTracker;

    /**
     * 选择图片界面发送广播给该接收者，
     * 使用该接收者接收选择的图片数据
     */
    private BroadcastReceiver selectReceiver = new PicPublishUploadReceiver(this);

    /**
     * 获取图片文件名
     */
    private String getFileName(String path) {
        String fileName = "";
        if (!path.equals("")) {
            // Returns the text after the last AppConfig.separator. An empty path, or a path
            // without a separator, gives "". For example, with separator "/", "a/b/c.jpg" gives
            // "c.jpg".
            int iPos = path.lastIndexOf(AppConfig.separator);
            if (iPos != -1) {
                fileName = path.substring(iPos + 1);
            }
        }
        return fileName;
    }

    /**
     * 获取图片名称
     */
    private String getFileBaseName(String fileName) {
        String name = "";
        //"E:/steam/stkEnglishMCtest/629196_0003.jpg"
        if (!fileName.equals("")) {
            int iFlashStart = fileName.lastIndexOf(AppConfig.separator);
            int iPointStart = fileName.lastIndexOf(".");
            // Both a separator and a dot are required. For example, ".../629196_0003.jpg" gives
            // "629196_0003".
            if (iFlashStart != -1 && iPointStart != -1) {
                name = fileName.substring(iFlashStart + 1, iPointStart);
            }
        }
        return name;
    }

    /**
     * 获取作品名称
     */
    private String getPictureName(String fileName) {
        String name = "";
        //"E:/steam/stkEnglishMCtest/629196_0003.jpg"
        if (!fileName.equals("")) {
            int iFlashStart = fileName.lastIndexOf("_");
            int iPointStart = fileName.lastIndexOf(".");
            // Takes the text between the last underscore and the last dot. For example,
            // "629196_0003.jpg" gives "0003". If either character is missing, the result is "".
            if (iFlashStart != -1 && iPointStart != -1) {
                name = fileName.substring(iFlashStart + 1, iPointStart);
            }
        }
        return name;
    }

    /**
     * 过滤掉列表中文件不存在的记录
     *
     * @param pics 图片列表
     * @return 有效的图片文件列表
     */
    ArrayList<PictureItem> filterValidPictures(ArrayList<PictureItem> pics) {
        // Builds a new list, so the caller's list is never changed. Order is kept, and a null
        // input gives an empty list.
        ArrayList<PictureItem> filtered = new ArrayList<PictureItem>();
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                if (FileUtils.fileExists(pics.get(i).getPath())) {
                    filtered.add(pics.get(i));
                }
            }
        }
        return filtered;
    }

    /**
     * 创建图片路径和图片信息的映射表。
     */
    Map<String, Object> buildPathKeyMap(ArrayList<PictureItem> pics) {
        // One entry per picture path, so repeated paths collapse into a single key.
        Map<String, Object> pathKeys = new HashMap<String, Object>();
        pathKeys.clear();
        for (int i = 0; i < pics.size(); i++) {
            pathKeys.put(pics.get(i).getPath(), JpgEmbeddedText.readEmbeddedText(pics.get(i).getPath()));
        }
        return pathKeys;
    }

    /**
     * 判断两个字符串列表中的内容是否相同。
     */
    private boolean isSameStringList(ArrayList<String> a, ArrayList<String> b) {
        // Comparison is by order. For example, ["a","b"] against ["b","a"] is false, and lists of
        // different sizes are false at once.
        boolean result = false;
        int size = a.size();
        if (size == b.size()) {
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).equals(b.get(i))) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 判断两个图片列表中的内容是否相同。
     */
    final boolean isSameSelection(ArrayList<PictureItem> a, ArrayList<PictureItem> b) {
        // Same ordered rule as isSameStringList, applied to each item's getPath.
        boolean result = false;
        int size = a.size();
        if (size == b.size()) {
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).getPath().equals(b.get(i).getPath())) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 根据列表选择刷新界面
     */
    final void refreshViews() {
        // 过滤不存在的文件
        selectedPictures = filterValidPictures(selectedPictures);
        // 保存新的图片列表的信息
        artworkJsonByPath = buildPathKeyMap(selectedPictures);
        // 读取新的图片列表中包含的作品信息
        loadArtworkInfo(selectedPictures);
        // loadArtworkInfo has just rebuilt selectedArtworkPaths from the new map. That is why the
        // map is rebuilt first: parseArtworkInfo reads artworkJsonByPath. INVISIBLE keeps the
        // container's layout space, unlike GONE.
        if (selectedArtworkPaths.size() != 0) {
            // 如果新的图片列表中包含有作品，则显示作品列表
            artworkContainer.setVisibility(View.VISIBLE);
            artworkAdapter.setItems(selectedArtworkPaths);
            artworkAdapter.notifyDataSetChanged();
        } else {
            // 如果新的图片列表中未包含作品，则隐藏作品列表
            artworkContainer.setVisibility(View.INVISIBLE);
        }
        // The picture grid gets the filtered list last, so any picture whose file no longer exists
        // drops off the screen.
        picGridAdapter.setItems(selectedPictures);
        picGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pic_publish);
    }

    @Override
    protected void initViews() {
        // Both adapters are created before the grids are looked up and bound to them.
        picGridAdapter = new PicGridAdapter(this);
        artworkAdapter = new PicPublishAdapter(this);

        captionEdit = (EditText) findViewById(R.id.edit_input_caption);
        picGrid = (GridView) findViewById(R.id.form_add_pictures);
        // The transparent selector hides the default press highlight on grid cells.
        picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        picGrid.setAdapter(picGridAdapter);
        artworkGrid = (GridView) findViewById(R.id.form_add_artworks);
        artworkGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        artworkGrid.setAdapter(artworkAdapter);
        artworkContainer = (LinearLayout) findViewById(R.id.linear_artwork);
        syncCheckBox = (CheckBox) findViewById(R.id.cb_sync_cos);

        // 设置自定义标题
        setTitle(R.string.pic_publish_atitle_string);
        // 获取自定义标题的布局
        View appView = getLayoutInflater().inflate(R.layout.pic_publish_actionbar, null);
        // The custom action bar view fills the bar and is centred in it.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar = getActionBar();
        actionBar.setCustomView(appView, layoutParams);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions replaces all display flags, so afterwards only the custom view is
        // shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The back and publish buttons live inside the inflated action bar layout, so they are
        // found through appView rather than through the activity's own content view.
        backButton = (ImageButton) appView.findViewById(R.id.ab_back_button);
        publishButton = (Button) appView.findViewById(R.id.btn_cosplay_publish);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initListeners() {
        picGrid.setOnItemClickListener(new PicPublishItemClickListener(this));
        artworkGrid.setOnItemClickListener(new PicPublishArtworkClickListener(this));
        // 开始监听，接收选择的图片信息
        IntentFilter filter = new IntentFilter();
        // The action must match the one the picture picker broadcasts. onDestroy unregisters this
        // receiver again.
        filter.addAction("sent_select_picture_paths");
        registerReceiver(selectReceiver, filter);

        // The static notifier is created once and shared. Each new activity only resets its
        // context.
        if (publishTracker == null) {
            publishTracker = new PicUploadNotifier();
        }
        publishTracker.setContext(this);

        backButton.setOnClickListener(this);
        ((View) backButton.getParent()).post(new PicPublishTouchAreaRunnable(this));
        publishButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without extras the screen starts empty and no loading task runs.
        if (getIntent().getExtras() != null) {
            // 如果传入的参数不为空，则显示进度提示框
            loadingDialog.showWithMessage(this, getString(R.string.loading_message), false);
            // 执行获取参数信息的后台任务
            new PicPublishLoadTask(this).execute(getIntent());
        }
    }

    @Override
    protected void onReady() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回选择图片的请求
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            // The picker returns both the picture list and the artwork list. Each one is applied
            // only if it is present and differs from the current one.
            if (null != data) {
                // 获取选择的所有图片
                ArrayList<PictureItem> pictures
                        = (ArrayList<PictureItem>) data.getSerializableExtra(
                        "select_pictures_array_list_data");
                // 获取选择的作品数据
                ArrayList<String> artworks
                        = (ArrayList<String>) data.getSerializableExtra(
                        "select_artworks_array_list_data");
                // Files deleted while the picker was open are dropped before the comparison.
                if (pictures != null) {
                    pictures = filterValidPictures(pictures);
                }
                // refreshViews also rebuilds the artwork list from the new pictures, which clears
                // any artwork choices made earlier.
                if (pictures != null && !isSameSelection(selectedPictures, pictures)) {
                    selectedPictures = pictures;
                    refreshViews();
                }
                // Every current artwork missing from the returned list goes to removedPaths. For
                // example, current [A,B] and returned [B] records A. An empty result records both.
                if (artworks != null && !isSameStringList(selectedArtworkPaths, artworks)) {
                    // 更新作品删除记录
                    if (artworks.size() == 0) {
                        for (int i = 0; i < selectedArtworkPaths.size(); i++) {
                            removedPaths.add(selectedArtworkPaths.get(i));
                        }
                    } else {
                        for (int i = 0; i < selectedArtworkPaths.size(); i++) {
                            if (!artworks.contains(selectedArtworkPaths.get(i))) {
                                removedPaths.add(selectedArtworkPaths.get(i));
                            }
                        }
                    }
                    // The upload maps are rebuilt from the pictures, skipping removed artworks.
                    // The displayed artwork list is then taken exactly as the picker returned it.
                    loadArtworkInfo(selectedPictures);
                    selectedArtworkPaths = artworks;
                    if (selectedArtworkPaths.size() != 0) {
                        artworkContainer.setVisibility(View.VISIBLE);
                        artworkAdapter.setItems(selectedArtworkPaths);
                        artworkAdapter.notifyDataSetChanged();
                    } else {
                        artworkContainer.setVisibility(View.INVISIBLE);
                    }
                    artworkAdapter.setItems(selectedArtworkPaths);
                    artworkAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes at once when nothing is selected. Otherwise a confirm dialog is shown, and
        // PicPublishDialogCallback handles the answer.
        if (view.equals(backButton)) {
            if (selectedPictures.size() == 0) {
                finish();
            } else {
                String msg = getResources().getString(R.string.give_up_publish);
                ConfirmDialog cancelDialog = new ConfirmDialog(this,
                        msg, R.style.cosplay_activity_Dialog, null, 0, null);
                cancelDialog.show();
                cancelDialog.setListener(new PicPublishDialogCallback(this, cancelDialog));
            }
        } else if (view.equals(publishButton)) {
            // Checks run in this order: empty trimmed caption, display length over 1000, no
            // pictures, then login. Only the first failing check shows a message.
            caption = captionEdit.getText().toString().trim();
            if (caption.equals("")) {
                ToastUtils.showTextRes(PicPublishActivity.this, R.string.no_input_picture_publish_caption);
            } else if (SocialUiUtils.getDisplayLength(caption) > 1000) {
                Toast.makeText(PicPublishActivity.this, R.string.input_picture_publish_caption_overflow, Toast.LENGTH_SHORT).show();
            } else if (selectedPictures.size() == 0) {
                ToastUtils.showTextRes(PicPublishActivity.this, R.string.no_selected_picture);
            } else if (UserSession.getInstance().isLoggedIn()) {
                startPublish();
            } else {
                // When the user is not logged in, the login screen opens, and
                // PicPublishLoginCallback is registered as its result handler.
                startActivity(new Intent(this, UserLoginActivity.class));
                UserLoginActivity.setResultHandler(new PicPublishLoginCallback(this));
            }
        }
    }

    /**
     * 开始发表流程。
     */
    final void startPublish() {
        // The uploading flag blocks a second start while a publish is running. onResponse and
        // onFailed clear it on errors.
        if (!uploading) {
            // 检查每张图片的文件是否存在
            for (int i = 0; i < selectedPictures.size(); i++) {
                // The first missing picture stops publishing. refreshViews then removes it from
                // the selection.
                if (!FileUtils.fileExists(selectedPictures.get(i).getPath())) {
                    ToastUtils.showText(PicPublishActivity.this, selectedPictures.get(i).getPath() + "\n" + getResources().getText(R.string.file_not_exsits));
                    uploading = false;
                    WaitDialog.dismissCurrent();
                    // 发现不存在的文件时，刷新图片和作品列表
                    refreshViews();
                    return;
                }
            }
            // 检查每个作品的文件是否存在
            for (int i = 0; i < selectedArtworkPaths.size(); i++) {
                // Artwork originals are checked the same way, and refreshViews rebuilds the
                // artwork list.
                if (!FileUtils.fileExists(selectedArtworkPaths.get(i))) {
                    ToastUtils.showText(PicPublishActivity.this, selectedArtworkPaths.get(i) + "\n" + getResources().getText(R.string.file_not_exsits));
                    uploading = false;
                    WaitDialog.dismissCurrent();
                    // 找到不存在的文件时，刷新图片和作品列表
                    refreshViews();
                    return;
                }
            }
            for (int i = 0; i < selectedPictures.size(); i++) {
                // loadPictureInfo writes areaCode and themeCode, so they are checked right after
                // each call. A null value for any single picture stops the whole publish.
                loadPictureInfo(selectedPictures.get(i).getPath());
                if (areaCode == null || themeCode == null) {
                    ToastUtils.showText(PicPublishActivity.this, selectedPictures.get(i).getPath() + "\n" + getResources().getText(R.string.null_pic_info));
                    uploading = false;
                    WaitDialog.dismissCurrent();
                    return;
                }
            }
            // The wait dialog and the uploading flag are set only after every check has passed.
            WaitDialog.showMessage(this, getString(R.string.publish));
            uploading = true;
            EventLogger.logEvent(this, getResources().getString(R.string.statistics_pic_publish));
            // 调用接口创建一个图片集合，创建成功后发布所有图片和作品
            ApiClient.getInstance().createCategory("", caption, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver registered in initListeners is unregistered here, and any open wait dialog
        // is closed.
        selectedPictures.clear();
        // 关闭显示的提示框
        WaitDialog.dismissCurrent();
        // 销毁选择图片界面发送过来的广播接收者
        unregisterReceiver(selectReceiver);
    }

    @Override
    public void onResponse(short cType, int iResultCode, JsonObject data, Object o) {
        // A non-zero result at any stage closes the wait dialog, clears uploading and passes the
        // error to SocialUiUtils.handleResponse.
        if (iResultCode == 0) {
            if (cType == 5) {
                // 记录创建成功后的图片集id
                uploadId = data.get("ID").getAsInt();
                // A late type 5 response is ignored once uploading has been cleared.
                if (uploading) {
                    if (selectedArtworkPaths.size() != 0 && syncCheckBox.isChecked()) {
                        // The counter restarts for this attempt because type 57 responses are
                        // counted against the number of artworks.
                        uploadedCount = 0;
                        uploadPictures();
                    } else {
                        // 设置总的发布数目
                        publishTracker.setTotalCount(selectedPictures.size());
                        // 显示进度提示
                        publishTracker.showProgressNotification();
                        // 上传所有的照片数据
                        uploadPhotos();
                        // Without artwork sync, photo uploads are started and the screen closes at
                        // once. Progress is then reported through publishTracker.
                        WaitDialog.dismissCurrent();
                        finish();
                    }
                }
            } else if (cType == 57) {
                // 接收异步回调参数
                String filePath = (String) o;
                // The cast expects o to be the artwork original path sent with uploadArtworkFile.
                // The new holder replaces the empty one stored by loadArtworkInfo.
                PicPublishFlagHolder flagHolder = new PicPublishFlagHolder(this);
                flagHolder.selected = true;
                // The holder's position field stores the server ArtworkId. uploadPhotos and
                // uploadArtworks read it from here.
                flagHolder.position = data.get("ArtworkId").getAsInt();
                pathToResult.put(filePath, flagHolder);
                // The rest of the flow waits until one response has arrived for each artwork
                // original.
                uploadedCount++;
                // 待全部上传成功后上传图片和作品文件
                if (selectedArtworkPaths.size() == uploadedCount) {
                    // 设置总的发布数目
                    publishTracker.setTotalCount(selectedPictures.size() + pathToTheme.size());
                    // 显示进度提示
                    publishTracker.showProgressNotification();
                    // The total is the number of pictures plus the number of distinct extra file
                    // paths. For example, 3 pictures and one artwork with four extra files give 7.
                    // Photos are dispatched first, but both steps need the artwork IDs collected
                    // above.
                    uploadPhotos();
                    uploadArtworks();
                    WaitDialog.dismissCurrent();
                    finish();
                }
            }
        } else {
            // The failure branch covers every response type, including each artwork original
            // upload.
            WaitDialog.dismissCurrent();
            uploading = false;
            SocialUiUtils.handleResponse(this, iResultCode, data);
        }
    }

    /**
     * 上传作品原图，服务器成功保存后返回作品id。
     */
    private void uploadPictures() {
        // Each artwork original is decoded only to measure its size. If decoding fails, that
        // artwork is skipped and no upload is sent for it.
        for (int i = 0; i < selectedArtworkPaths.size(); i++) {
            Bitmap bitmap = ImageUtil.decodeFileSampled(selectedArtworkPaths.get(i), 1152);
            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                String fileText = "";
                byte[] fileBytes;
                // Paths containing "COSFiles" are sent as their raw file bytes. If reading them
                // throws, fileBytes stays null and fileText stays "". All other artworks are
                // recompressed from the sampled bitmap.
                if (selectedArtworkPaths.get(i).contains("COSFiles")) {
                    fileBytes = null;
                    try {
                        fileBytes = FileUtils.readFileBytes(selectedArtworkPaths.get(i));
                        fileText = Base64.encodeToString(fileBytes, Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    fileBytes = SocialUiUtils.compressBitmap(bitmap, 8388608);
                    fileText = Base64.encodeToString(fileBytes, Base64.NO_WRAP);
                }
                PicPublishExtraInfo extraInfo = new PicPublishExtraInfo(this);
                extraInfo.baseName = getFileBaseName(selectedArtworkPaths.get(i));
                extraInfo.caption = caption;
                extraInfo.fileName = getFileName(selectedArtworkPaths.get(i));
                extraInfo.width = imageWidth;
                extraInfo.height = imageHeight;
                // The sign is the MD5 of the Base64 text followed by a fixed suffix. onSucceed
                // passes it on to uploadArtworkFile.
                extraInfo.sign = HashUtils.md5(fileText + "UPLOAD_SALT_PLACEHOLDER");
                extraInfo.filePath = selectedArtworkPaths.get(i);
                // The upload name is built from the lowercased extension. For example, "x/IMG.JPG"
                // gives "jpg".
                String targetName = FileUtils.buildTimestampFileName(selectedArtworkPaths.get(i)
                        .substring(selectedArtworkPaths.get(i).lastIndexOf(".") + 1).toLowerCase(Locale.getDefault()));
                // extraInfo travels as userData, so onSucceed and onFailed can tell that this
                // upload was an artwork original.
                UploadDispatcher.getInstance().uploadBytes(fileBytes, targetName, extraInfo, this);
                // The bitmap is recycled once its size and bytes have been taken.
                ImageUtil.recycleBitmap(bitmap);
            }
        }
    }

    /**
     * 向服务器上传图片文件数据。
     */
    private void uploadPhotos() {
        for (int i = 0; i < selectedPictures.size(); i++) {
            // For each picture, this builds the list of server IDs of its artworks, sent as
            // artworkIds.
            PicPublishGroupData artworkGroup = parseArtworkInfo(selectedPictures.get(i).getPath());
            String aValue = "";
            if (artworkGroup != null) {
                // Slot j stays 0 when the artwork file is missing or no ID arrived for it.
                int[] sortArray = new int[artworkGroup.items.size()];
                for (int j = 0; j < artworkGroup.items.size(); j++) {
                    if (FileUtils.fileExists(artworkGroup.items.get(j).value4)) {
                        PicPublishFlagHolder flagHolder = (PicPublishFlagHolder) pathToResult.get(artworkGroup.items.get(j).value4);
                        if (flagHolder.selected) {
                            sortArray[j] = flagHolder.position;
                        }
                    }
                }
                // Zero slots are skipped. For example, {0,12,0,34} goes "[", then "[12", then
                // "[12,34", then "[12,34]", and {5,0} gives "[5]".
                if (sortArray.length >= 1) {
                    if (sortArray[0] != 0) {
                        aValue += "[" + sortArray[0];
                    } else {
                        aValue += "[";
                    }
                    for (int m = 1; m < sortArray.length; m++) {
                        if (sortArray[m] != 0) {
                            if (aValue.equals("[")) {
                                aValue += sortArray[m];
                            } else {
                                aValue += "," + sortArray[m];
                            }
                        }
                    }
                    aValue += "]";
                } else {
                    // A picture with no artwork records, or with no parsable embedded info, sends
                    // "[]".
                    aValue = "[]";
                }
            } else {
                aValue = "[]";
            }
            // The full decode is needed only to read the width and height. If decoding fails, the
            // photo is not uploaded.
            Bitmap bitmap = BitmapFactory.decodeFile(selectedPictures.get(i).getPath());
            if (bitmap != null) {
                // Refreshes areaCode, themeCode and sizeType for this picture before they are
                // copied into workInfo.
                loadPictureInfo(selectedPictures.get(i).getPath());
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                try {
                    PicPublishDraftInfo workInfo = new PicPublishDraftInfo(this);
                    workInfo.albumId = uploadId;
                    workInfo.caption = caption;
                    workInfo.areaCode = areaCode;
                    workInfo.themeCode = themeCode;
                    workInfo.extraId = extraId;
                    workInfo.width = imageWidth;
                    workInfo.height = imageHeight;
                    workInfo.artworkIds = aValue;
                    workInfo.sizeType = sizeType;
                    workInfo.filePath = selectedPictures.get(i).getPath();
                    // Unlike artwork uploads, the extension is used here as it is, without
                    // lowercasing.
                    String targetName = FileUtils.buildTimestampFileName(selectedPictures.get(i).getPath()
                            .substring(selectedPictures.get(i).getPath().lastIndexOf(".") + 1));
                    // The photo is uploaded as FileType.Photo. When it succeeds, onSucceed calls
                    // addAlbumPic with this workInfo.
                    UploadDispatcher.getInstance().upload(selectedPictures.get(i).getPath(), targetName,
                            FileType.Photo, workInfo, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageUtil.recycleBitmap(bitmap);
            }
        }
    }

    /**
     * 向服务器上传作品文件数据。
     */
    private void uploadArtworks() {
        // Walks the four extra files queued for each artwork.
        for (int i = 0; i < uploadPaths.size(); i++) {
            // Goes from the extra file to its artwork original through pathToTheme, then to that
            // artwork's ID holder through pathToResult.
            PicPublishFlagHolder flagHolder = (PicPublishFlagHolder) pathToResult.get((String) pathToTheme.get(uploadPaths.get(i)));
            int artworkId = flagHolder.position;
            // Files whose artwork has no server ID, where position is 0, are skipped.
            if (artworkId != 0) {
                String filePath = uploadPaths.get(i);
                try {
                    // The whole file is read only to build the sign, in the same way as
                    // uploadPictures.
                    String fileText = Base64.encodeToString(FileUtils.readFileBytes(filePath), Base64.NO_WRAP);
                    PicPublishWorkInfo workInfo = new PicPublishWorkInfo(this);
                    workInfo.artworkId = artworkId;
                    workInfo.fileName = getFileName(filePath);
                    workInfo.pictureName = getPictureName(filePath);
                    workInfo.caption = caption;
                    workInfo.filePath = filePath;
                    workInfo.sign = HashUtils.md5(fileText + "UPLOAD_SALT_PLACEHOLDER");
                    String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
                    String generatedFileName = FileUtils.buildTimestampFileName(fileExt);
                    FileType targetType = FileType.Photo;
                    // Extensions are compared in lowercase. A "json" file goes up as FileType.File
                    // with a leading "/" on its name; every other file goes up as FileType.Photo.
                    if (fileExt.equals("json")) {
                        targetType = FileType.File;
                        generatedFileName = "/" + generatedFileName;
                    }
                    UploadDispatcher.getInstance().upload(filePath, generatedFileName, targetType, workInfo, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载指定图片的相关信息数据
     */
    private void loadPictureInfo(String path) {
        // Parsed embedded JSON is used first. Otherwise the raw text is read as "x=area=theme".
        // For the sample "18131440=104377=8095", the first "=" is at 8 and the last at 15, giving
        // subtitle "104377" and title "8095".
        PicPublishGroupData artworkGroup = parseArtworkInfo(path);
        String data = (String) artworkJsonByPath.get(path);
        if (artworkGroup == null) {
            artworkGroup = new PicPublishGroupData(this);
            //18131440=104377=8095
            if (!data.equals("")) {
                int iKeyStart = data.indexOf("=");
                int iKeyEnd = data.lastIndexOf("=");
                if (iKeyStart != -1 && iKeyEnd > iKeyStart) {
                    artworkGroup.subtitle = data.substring(iKeyStart + 1, iKeyEnd);
                    artworkGroup.title = data.substring(iKeyEnd + 1);
                }
            }
        }
        // These are set even when neither form yields anything, so they then take the defaults of
        // a new PicPublishGroupData.
        areaCode = artworkGroup.subtitle;
        themeCode = artworkGroup.title;
        sizeType = artworkGroup.count;
    }

    /**
     * 读取所选择图片中包含的作品信息
     */
    void loadArtworkInfo(ArrayList<PictureItem> pictures) {
        // All four derived collections are cleared first, so the result reflects only the given
        // pictures.
        selectedArtworkPaths.clear();
        uploadPaths.clear();
        pathToTheme.clear();
        pathToResult.clear();
        for (int i = 0; i < pictures.size(); i++) {
            PicPublishGroupData artworkGroup = parseArtworkInfo(pictures.get(i).getPath());
            if (artworkGroup != null) {
                for (int j = 0; j < artworkGroup.items.size(); j++) {
                    // Only artworks whose original file (value4) exists are considered.
                    if (FileUtils.fileExists(artworkGroup.items.get(j).value4)) {
                        PicPublishFlagHolder flagHolder = new PicPublishFlagHolder(this);
                        // A holder is stored even for duplicate or removed artworks, and it
                        // replaces any earlier holder for the same path.
                        pathToResult.put(artworkGroup.items.get(j).value4, flagHolder);
                        // An artwork shared by several pictures is listed once. Removed artworks
                        // are not listed again.
                        if (!selectedArtworkPaths.contains(artworkGroup.items.get(j).value4)) {
                            // 检测是否之前已经删除了该作品
                            if (!isRemoved(artworkGroup.items.get(j).value4)) {
                                selectedArtworkPaths.add(artworkGroup.items.get(j).value4);
                                // If any one of the four extra files exists, all four paths are
                                // queued.
                                if (FileUtils.fileExists(artworkGroup.items.get(j).value3)
                                        || FileUtils.fileExists(artworkGroup.items.get(j).value2)
                                        || FileUtils.fileExists(artworkGroup.items.get(j).value1)
                                        || FileUtils.fileExists(artworkGroup.items.get(j).value5)) {
                                    pathToTheme.put(artworkGroup.items.get(j).value3, artworkGroup.items.get(j).value4);
                                    uploadPaths.add(artworkGroup.items.get(j).value3);
                                    uploadPaths.add(artworkGroup.items.get(j).value2);
                                    pathToTheme.put(artworkGroup.items.get(j).value2, artworkGroup.items.get(j).value4);
                                    uploadPaths.add(artworkGroup.items.get(j).value1);
                                    pathToTheme.put(artworkGroup.items.get(j).value1, artworkGroup.items.get(j).value4);
                                    uploadPaths.add(artworkGroup.items.get(j).value5);
                                    pathToTheme.put(artworkGroup.items.get(j).value5, artworkGroup.items.get(j).value4);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断指定的作品路径是否已经被删除过
     */
    private boolean isRemoved(String path) {
        // Linear equality scan over removedPaths, one entry at a time.
        boolean removed = false;
        for (int i = 0; i < removedPaths.size(); i++) {
            if (path.equals(removedPaths.get(i))) {
                removed = true;
                break;
            }
        }
        return removed;
    }

    /**
     * 解析一张插入了作品信息的图片所包含的作品信息。
     */
    private PicPublishGroupData parseArtworkInfo(String path) {
        // Returns null when the map is null, when the text is not a JSON array, or when any
        // element has a type other than 1 or 2.
        PicPublishGroupData result = new PicPublishGroupData(this);
        String data;
        if (artworkJsonByPath == null) {
            result = null;
        } else {
            data = (String) artworkJsonByPath.get(path);
            try {
                JSONArray arr = new JSONArray(data);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject itemObj = arr.getJSONObject(i);
                    // The type is read through toString, so both numeric and string values are
                    // accepted.
                    int type = Integer.valueOf(itemObj.get("type").toString());
                    switch (type) {
                        // Each type 2 element adds one artwork record. value1 through value5 come
                        // from small, mask, face, original and json, and a missing key becomes "".
                        case 2:
                            PicPublishTagInfo tagInfo = new PicPublishTagInfo(this);
                            tagInfo.value1 = itemObj.optString("small", "");
                            tagInfo.value2 = itemObj.optString("mask", "");
                            tagInfo.value3 = itemObj.optString("face", "");
                            tagInfo.value4 = itemObj.optString("original", "");
                            tagInfo.value5 = itemObj.optString("json", "");
                            result.items.add(tagInfo);
                            break;
                        // themecode falls back to theme, areacode falls back to kind, and sizetype
                        // defaults to 1. If there are several type 1 elements, the last one wins.
                        case 1:
                            result.title = itemObj.optString("themecode", "");
                            if (result.title.equals("")) {
                                result.title = itemObj.optString("theme", "");
                            }
                            result.subtitle = itemObj.optString("areacode", "");
                            if (result.subtitle.equals("")) {
                                result.subtitle = itemObj.optString("kind", "");
                            }
                            result.count = itemObj.optInt("sizetype", 1);
                            break;
                        default:
                            return null;
                    }
                }
            } catch (JSONException e) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public void onProgress(Object userData, long progress, long total) {
    }

    @Override
    public void onFailed(Object userData, int errorCode, String errorMessage) {
        // Every failed upload shows its message. Only a failed artwork original ends the
        // publishing state.
        ToastUtils.showText(PicPublishActivity.this, errorMessage);
        if (userData instanceof PicPublishExtraInfo) {
            WaitDialog.dismissCurrent();
            uploading = false;
        }
    }

    @Override
    public void onSucceed(Object userData, UploadResult result) {
        String pictureUrl = "";
        // 当前固定使用上传结果中返回的文件地址
        switch (2) {
            case 1:
                pictureUrl = ((JsonObject) result.data).get("Data").getAsJsonObject().get("PicURL").getAsString();
                break;
            case 2:
                pictureUrl = result.url;
                break;
            default:
                break;
        }

        // The userData type decides the follow-up call. Photo and extra-file results report to
        // publishTracker, while artwork originals report back to this activity.
        if (userData instanceof PicPublishDraftInfo) {
            PicPublishDraftInfo workInfo = (PicPublishDraftInfo) userData;
            ApiClient.getInstance().addAlbumPic(workInfo.albumId, "", workInfo.caption,
                    "", workInfo.areaCode, workInfo.themeCode, workInfo.extraId, workInfo.width, workInfo.height,
                    workInfo.artworkIds, workInfo.sizeType, pictureUrl, workInfo.filePath, publishTracker);
        } else if (userData instanceof PicPublishExtraInfo) {
            PicPublishExtraInfo workInfo = (PicPublishExtraInfo) userData;
            ApiClient.getInstance().uploadArtworkFile(workInfo.baseName, workInfo.caption,
                    workInfo.fileName, workInfo.width, workInfo.height, "", pictureUrl, workInfo.sign, workInfo.filePath, this);
        } else if (userData instanceof PicPublishWorkInfo) {
            PicPublishWorkInfo workInfo = (PicPublishWorkInfo) userData;
            ApiClient.getInstance().uploadArtwork(workInfo.artworkId, workInfo.fileName, "",
                    workInfo.pictureName, workInfo.caption, pictureUrl, workInfo.sign, workInfo.filePath, publishTracker);
        }
    }
}
