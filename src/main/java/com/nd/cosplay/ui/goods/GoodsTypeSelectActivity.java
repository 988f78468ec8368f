/*
 * Lets a shopper pick the stock properties of one goods item, see the price for the chosen
 * quantity, and optionally build per-property DIY images before adding the item to the cart or
 * moving on to order confirmation. onCreate reads the action type and goods data from saved state
 * or intent extras and requests stock data. onResponse parses that data, and applyStockData builds
 * the property list, the pager of preview images and the price. Property changes come back through
 * onPropertySelected, which refreshes diyItemList, currentIndex and the tab bar. The buttons lead
 * to checkoutOrder, which either submits at once or first uploads DIY images in a chain through
 * onSucceed. diyInfoMap, keyed by property name, holds the edited DIY state that the editor
 * result, checkout and saved state share.
 */
package com.nd.cosplay.ui.goods;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.upload.FileType;
import com.nd.cosplay.common.upload.UploadDispatcher;
import com.nd.cosplay.common.upload.UploadListener;
import com.nd.cosplay.common.upload.UploadResult;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.FileDownloadRequest;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.RequestQueues;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.common.BrushAttributes;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.CosplayImageEditActivity;
import com.nd.cosplay.ui.cosplay.activity.ImageFolderGridActivity;
import com.nd.cosplay.ui.goods.action.GoodsUtils;
import com.nd.cosplay.ui.goods.adapter.GoodsPropertyAdapter;
import com.nd.cosplay.ui.goods.adapter.OnPropertySelectedListener;
import com.nd.cosplay.ui.goods.config.DynamicPropValue;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;
import com.nd.cosplay.ui.goods.config.GoodsDiyElement;
import com.nd.cosplay.ui.goods.config.GoodsDiyList;
import com.nd.cosplay.ui.goods.config.GoodsDiyResponse;
import com.nd.cosplay.ui.goods.config.GoodsStockDetail;
import com.nd.cosplay.ui.goods.config.GoodsStockResponse;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.order.GoodsConfirmOrderActivity;
import com.nd.cosplay.ui.goods.widget.OnNumberChangedListener;
import com.nd.cosplay.ui.localworks.home.LocalCosWorksActivity;
import com.nd.cosplay.ui.localworks.home.PickMode;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.facetopic.FaceTopicManagerActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.DescSimplePic;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nd.cosplay.ui.wizard.FrameWizardA;
import com.nd.cosplay.ui.wizard.FrameWizardC;
import com.nd.cosplay.ui.wizard.WizardState;
import com.viewpagerindicator.IconPageIndicator;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class GoodsTypeSelectActivity extends Activity
        implements View.OnClickListener, UploadListener, JsonResponseCallback, OnPropertySelectedListener {
    /**
     * Root folder for every cached image built per property name. deleteImageDir removes the whole
     * folder when the screen is left outside REVIEW mode.
     */
    private static final String imageBasePath = AppConfig2.cacheDir + "";

    /**
     * Assigned near the end of onCreate. sendShowLoadingMessage and sendHideLoadingMessage post to
     * it, so they need onCreate to have finished first; initViews therefore calls showLoading
     * directly.
     */
    private GoodsTypeSelectHandler handler;
    private GoodsConcreteInfo goodsConcreteInfo;
    private ShopGoods goodsShoppingInfo;
    Context context;
    /**
     * Parsed from the stock-data response in onResponse, replaced with the adapter's copy in
     * onPropertySelected, and cleared in onDestroy.
     */
    public GoodsStockDetail goodsStockInfo;
    /**
     * One element per pager page, in page order; currentIndex selects the element that the tabs,
     * editor and downloads work on.
     */
    List<EditableDiyElement> diyItemList;
    private ViewPager viewPager;
    private IconPageIndicator pageIndicator;
    TextView typeNameView;
    GoodsTypePagerAdapter pagerAdapter;
    private Button addToCartButton;
    private Button buyButton;
    private TextView actionBarTitle;
    private ImageButton backButton;
    private long goodsId;
    private ListView goodsListView;
    GoodsPropertyAdapter goodsListAdapter;
    private LinearLayout tabLayout;
    TextView editTab;
    private RelativeLayout bottomBar;
    private TextView priceView;
    private TextView totalPriceView;
    /**
     * Boxed flag that stays null until refreshDiyList sets it, so getDiyImageUrls and
     * onPropertySelected must only run after refreshDiyList has run once.
     */
    Boolean hasCustomDiy;
    private AlbumLoader imageFolderHelper;
    /**
     * Filled in onCreate with one element per description picture, each carrying only its product
     * URL; refreshDiyList falls back to it when the stock data yields no spec list.
     */
    private List<EditableDiyElement> defaultDiyList = new ArrayList<EditableDiyElement>();
    int currentIndex = 0;
    /**
     * Edited DIY state keyed by property name. It is filled from cart DIY data in applyStockData
     * and from editor results, read by checkoutOrder, startImageEdit and editCurrentDiy, and saved
     * in onSaveInstanceState.
     */
    Map<String, Object> diyInfoMap = new HashMap<String, Object>();
    /**
     * Order-side DIY elements built by checkoutOrder; onSucceed writes uploaded URLs back into
     * them by the index carried in GoodsTypeInfo.typeId.
     */
    private List<GoodsDiyElement> orderDiyList = new ArrayList<GoodsDiyElement>();
    /**
     * Counts finished uploads; onSucceed submits the order only when it equals four times
     * orderDiyList.size().
     */
    private int uploadedCount = 0;
    WaitDialog loadingDialog = null;
    String picturePath = "";
    /**
     * Set by the first startImageEdit call that passes the path check so that later calls return
     * at once, and reset by editCurrentDiy. This keeps a second download callback from opening the
     * editor twice.
     */
    private boolean isNavigating = false;
    /**
     * Only set in ADD_TO_CAR_N_BUY mode. checkoutOrder and onSucceed read it there to decide
     * between adding to the cart and buying.
     */
    private int clickedButtonId = 0;
    /**
     * Quantity used in price totals and orders; the number listener and applyStockData in REVIEW
     * mode change it.
     */
    int quantity = 1;
    private OnNumberChangedListener optionListener = new TypeSelectedListener(this);
    private GoodsActionType actionType = GoodsActionType.ADD_TO_CAR;
    /**
     * Restored from the ButtonToHide extra and written back in onSaveInstanceState; onCreate hides
     * one tab child according to it.
     */
    private GoodsTypeSource hiddenButton = GoodsTypeSource.NONE;
    private OnPageChangeListener pageChangeListener = new PagerPageChangeListener(this);
    private BroadcastReceiver pictureReceiver = new CosPicReceiver(this);

    /**
     * Must run before anything else touches the views. It also registers pictureReceiver, which
     * onDestroy unregisters, and opens a loading dialog that stays up until applyStockData or an
     * error hides it.
     */
    private void initViews() {
        setContentView(R.layout.goods_detail_type_select);
        // The custom action-bar layout supplies the title and the back button, and the back button
        // is routed through onClick like the other controls.
        View customActionBarView = getLayoutInflater().inflate(R.layout.actionbar_flashtopic_set, null);
        final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(customActionBarView, lp);
        getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        actionBarTitle = (TextView) getActionBar().getCustomView().findViewById(R.id.v_title);
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.v_back);
        backButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.id_pager);
        pageIndicator = (IconPageIndicator) findViewById(R.id.id_pages);
        typeNameView = (TextView) findViewById(R.id.tv_type_name);
        addToCartButton = (Button) findViewById(R.id.btn_add_cart);
        buyButton = (Button) findViewById(R.id.btn_buy);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
        goodsListView = (ListView) findViewById(R.id.goods_type_lv);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        totalPriceView = (TextView) findViewById(R.id.tv_total);
        priceView = (TextView) findViewById(R.id.tv_price);
        addToCartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        goodsListView.setDividerHeight(0);
        diyItemList = new ArrayList<EditableDiyElement>();
        pagerAdapter = new GoodsTypePagerAdapter(this, this);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setOnPageChangeListener(pageChangeListener);
        imageFolderHelper = new AlbumLoader();
        // Broadcasts with this action reach CosPicReceiver for as long as the activity exists.
        final IntentFilter pictureFilter = new IntentFilter();
        pictureFilter.addAction("sent_cos_picture_path");
        GoodsTypeSelectActivity.this.registerReceiver(pictureReceiver, pictureFilter);
        showLoading(getString(R.string.sending_data));

        // Every tab child shares this activity as its click listener; onClick tells them apart by
        // view id.
        for (int i = 0; i < tabLayout.getChildCount(); ++i) {
            final View childView = tabLayout.getChildAt(i);
            childView.setOnClickListener(this);
        }
        // Child index 3 is the edit tab; it stays hidden until updateDiyButton finds an album
        // picture on the current element. onCreate uses the same indexes 0 to 3 when hiding a tab.
        editTab = (TextView) tabLayout.getChildAt(3);
        editTab.setVisibility(View.GONE);
    }

    /**
     * The wizard object is only constructed, with parent as its anchor and a
     * DiyWizardClickListener for its clicks; no reference is kept.
     */
    private void showWizard(View parent) {
        FrameWizardC tipC = new FrameWizardC(GoodsTypeSelectActivity.this, parent, new DiyWizardClickListener(this));
    }

    void downloadDiyImages(String pic) {
        // Stored before the empty check so that onPropertySelected and onSaveInstanceState see the
        // picture even when no element exists.
        picturePath = pic;
        String realName = typeNameView.getText().toString();
        String bgPath = getBackgroundPath(realName);
        String mskPath = getMaskImagePath(realName);
        String frgPath = getForegroundPath(realName);
        // With no DIY elements there is nothing to attach the picture to, and currentIndex would
        // not index a valid element.
        if (diyItemList.size() == 0) {
            return;
        }
        if (picturePath.startsWith("http://")) {
            FileDownloadRequest frgRequest =
                    new FileDownloadRequest(picturePath, frgPath, new GoodsTypeSaveListener(this), new TypeLoadErrorListener(this));
            RequestQueues.addTopicRequest(frgRequest);
        } else {
            generateDiyImages(diyItemList.get(currentIndex).getEditName(),
                    picturePath, diyItemList.get(currentIndex).getEditDesc());
        }

        if (diyItemList.get(currentIndex).getEditDesc().startsWith("http://")) {
            FileDownloadRequest maskRequest =
                    new FileDownloadRequest(diyItemList.get(currentIndex).getEditDesc(), mskPath,
                            new FirstSelectionResponseListener(this, mskPath), new StyleLoadErrorListener(this));
            RequestQueues.addTopicRequest(maskRequest);
        } else {
            generateDiyImages(diyItemList.get(currentIndex).getEditName(),
                    picturePath, diyItemList.get(currentIndex).getEditDesc());
        }

        if (diyItemList.get(currentIndex).getEditName().startsWith("http://")) {
            FileDownloadRequest bgRequest =
                    new FileDownloadRequest(diyItemList.get(currentIndex).getEditName(), bgPath,
                            new SecondSelectionResponseListener(this, bgPath), new ColorLoadErrorListener(this));

            RequestQueues.addTopicRequest(bgRequest);
        } else {
            generateDiyImages(diyItemList.get(currentIndex).getEditName(),
                    picturePath, diyItemList.get(currentIndex).getEditDesc());
        }
    }

    void startImageEdit(String bgPath, String mskPath) {
        if ((!bgPath.startsWith("http://")) ||
                (!mskPath.startsWith("http://"))) {
            if (!isNavigating) {
                isNavigating = true;
            } else {
                return;
            }
            EditableDiyElement diyElement;
            String realName = typeNameView.getText().toString();
            String key = realName;
            // The entry must exist; editCurrentDiy checks for it before any path that can reach
            // this method.
            diyElement = (EditableDiyElement) (diyInfoMap.get(key));
            EditableDiyElement newElement = new EditableDiyElement();
            newElement.setDiyOperX(diyElement.getDiyOperX());
            newElement.setDiyOperY(diyElement.getDiyOperY());
            newElement.setDiyOperLength(diyElement.getDiyOperLength());
            newElement.setDiyOperWidth(diyElement.getDiyOperWidth());
            newElement.setChecked(diyElement.getChecked());
            newElement.setPropName(diyElement.getPropName());
            newElement.setDiyScaleX(diyElement.getDiyScaleX());
            newElement.setDiyScaleY(diyElement.getDiyScaleY());
            newElement.setDiyRotate(diyElement.getDiyRotate());
            newElement.setDiyMaskImage(diyElement.getDiyMaskImage());
            newElement.setDiyProduct("");
            newElement.setDiyAlbumPic(diyElement.getDiyAlbumPic());
            newElement.setEditName(bgPath);
            newElement.setEditDesc(mskPath);
            Intent cosplayIntent = new Intent(context, CosplayImageEditActivity.class);
            cosplayIntent.putExtra("GoodsDiyInfo", newElement);
            startActivityForResult(cosplayIntent, 2);
        }
    }

    /**
     * Output paths are derived from the shown property name. The work only starts when the
     * background, picture and mask are all non-empty local paths. The handler is built on the main
     * looper with the property name and output paths, and the generator runs on the UI thread with
     * both the inputs and the outputs.
     */
    @SuppressLint("HandlerLeak")
    void generateDiyImages(String bgPath, String vectorPath, String mskPath) {
        String realName = typeNameView.getText().toString();
        String bmpPath = getProductImagePath(realName);
        String frgPath = getDiyForegroundPath(realName);
        String mskDiyPath = getDiyMaskPath(realName);
        // Any input still being downloaded ends the call. Only the call made after the last input
        // turns local reaches the generator.
        if (bgPath.startsWith("http://") || vectorPath.equals("") ||
                vectorPath.startsWith("http://") || mskPath.equals("") ||
                mskPath.startsWith("http://")) {
            return;
        }

        ItemDetailHandler handler = new ItemDetailHandler(this, context.getMainLooper(), realName, bmpPath, frgPath, vectorPath, mskDiyPath);
        runOnUiThread(new DiyImageGenerator(this, bgPath, mskPath, vectorPath, bmpPath, frgPath, mskDiyPath, handler));
    }

    /**
     * Example: for property name "Red" the file is imageBasePath + "RedForeground.png". The name
     * comes straight from typeNameView, so two properties with the same shown name share files.
     */
    private String getForegroundPath(String name) {
        return imageBasePath + name + "Foreground.png";
    }

    /**
     * Needs every stock property to have a selected option: it compares the count of selected
     * options with the number of stock properties. Example: three properties with two selected
     * shows a toast naming the unselected ones and returns. With a full selection, the joined
     * selection string picks the stock property row that gives the id and the two prices used
     * below.
     */
    final void checkoutOrder() {
        List<DynamicPropValue> selectedOptions =
                GoodsUtils.filterSelected(goodsStockInfo.getDynamicPropValues());
        if (selectedOptions.size() != goodsStockInfo.getStockData().size()) {
            String diyMessage = GoodsUtils.joinUnselectedNames(goodsStockInfo);
            ToastUtils.showToast(context, "" +
                    diyMessage + "");
            return;
        }

        long stockId = goodsStockInfo.getAutoId();
        String diyValue = GoodsUtils.buildDiyString(selectedOptions);
        long stockPropId = GoodsUtils.findIdByName(diyValue, goodsStockInfo.getGoodsStockProps());
        float costPrice = GoodsUtils.findRateByName(diyValue, goodsStockInfo.getGoodsStockProps());
        float marketPrice = GoodsUtils.findScoreByName(diyValue, goodsStockInfo.getGoodsStockProps());
        int version = goodsStockInfo.getVersion();
        String queryString = GoodsUtils.buildQueryString(selectedOptions, goodsStockInfo);
        // Selected options with an empty value are the ones that take their DIY content from
        // diyInfoMap, keyed by the name of their property.
        int emptyCount = 0;
        for (int i = 0; i < selectedOptions.size(); ++i) {
            if (selectedOptions.get(i).getValue().equals("")) {
                ++emptyCount;
            }
        }
        // Reset before each attempt so that URLs and counts from an earlier checkout cannot mix
        // with this one.
        orderDiyList.clear();
        uploadedCount = 0;
        // When any such option exists, submission waits for the upload chain and happens in
        // onSucceed; the else branches below only run when no upload is needed.
        if (emptyCount > 0) {
            showLoading(getString(R.string.upload_data));
            for (int i = 0; i < selectedOptions.size(); ++i) {
                if (!selectedOptions.get(i).getValue().equals("")) continue;
                GoodsDiyElement diyElement = new GoodsDiyElement();
                String diySpec = GoodsUtils.findNameById(goodsStockInfo.getStockData(),
                        selectedOptions.get(i).getDynPropId());
                EditableDiyElement diyValueElement = (EditableDiyElement) (diyInfoMap.get(diySpec));
                // A missing entry shows a toast, hides the loading dialog and skips the option;
                // the option is never added to orderDiyList.
                if (null == diyValueElement) {
                    ToastUtils.showToast(context, "" +
                            diySpec + "");
                    sendHideLoadingMessage();
                    continue;
                }

                diyElement.setPropName(diySpec);
                diyElement.setDiyOperX(diyValueElement.getDiyOperX());
                diyElement.setDiyOperY(diyValueElement.getDiyOperY());
                diyElement.setDiyOperLength(diyValueElement.getDiyOperLength());
                diyElement.setDiyOperWidth(diyValueElement.getDiyOperWidth());
                diyElement.setDiyScaleX(diyValueElement.getDiyScaleX());
                diyElement.setDiyScaleY(diyValueElement.getDiyScaleY());
                diyElement.setDiyRotate(diyValueElement.getDiyRotate());
                try {
                    if (diyValueElement.getDiyAlbumPic() != null &&
                            !diyValueElement.getDiyAlbumPic().equals("")) {
                        // The position is read before the add at the end of this iteration, so
                        // typeId equals the index this element will take in orderDiyList and
                        // onSucceed can write back to it.
                        int pos = orderDiyList.size();
                        GoodsTypeInfo typeInfo = new GoodsTypeInfo(this);
                        typeInfo.typeId = pos;
                        // An empty name marks the first stage of the chain (the album picture).
                        // iconUrl, imageUrl and linkUrl carry the local foreground, product and
                        // mask paths for the later stages.
                        typeInfo.name = "";
                        typeInfo.iconUrl = diyValueElement.getDiyForeground();
                        typeInfo.imageUrl = diyValueElement.getDiyProduct();
                        typeInfo.linkUrl = diyValueElement.getDiyMaskImage();
                        String fileName = diyValueElement.getDiyAlbumPic();
                        // Only the extension survives: "/sd/pic/a.jpg" gives "jpg", which is
                        // passed on to build a timestamp file name for the upload.
                        fileName = FileUtils.buildTimestampFileName(fileName.substring(diyValueElement.getDiyAlbumPic().lastIndexOf(".") + 1));
                        UploadDispatcher.getInstance().upload(diyValueElement.getDiyAlbumPic(), fileName, FileType.Photo, typeInfo, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                orderDiyList.add(diyElement);
            }
        } else if (actionType == GoodsActionType.ADD_TO_CAR ||
                (actionType == GoodsActionType.ADD_TO_CAR_N_BUY && clickedButtonId == R.id.btn_add_cart)) {
            showLoading(getString(R.string.waiting_data));
            ApiClient.getInstance().addToShoppingCar(stockId, stockPropId, quantity, version, orderDiyList, null, this);
        } else if (actionType == GoodsActionType.BUY ||
                (actionType == GoodsActionType.ADD_TO_CAR_N_BUY && clickedButtonId == R.id.btn_buy)) {
            showLoading(getString(R.string.loading_data));
            // Builds a one-item list for the confirmation screen. The picture is the first
            // description picture, so that list must not be empty.
            ShopGoods goodsInfo = new ShopGoods();
            goodsInfo.setGoodsId(goodsId);
            goodsInfo.setValue(diyValue);
            goodsInfo.setShopQuantity(quantity);
            goodsInfo.setCostPrice(costPrice);
            goodsInfo.setMarketPrice(marketPrice);
            goodsInfo.setCnValue(queryString);
            goodsInfo.setStockPropId(stockPropId);
            goodsInfo.setVersion(version);
            goodsInfo.setGoodsName(goodsConcreteInfo.getName());
            goodsInfo.setGoodsPic((goodsConcreteInfo.getDescSimplePic()).get(0).getSrcPath());
            goodsInfo.setGoodsDiy(orderDiyList);
            List goodsInfoList = new ArrayList();
            goodsInfoList.add(goodsInfo);
            // The confirmation screen's outcome returns through onActivityResult, where result
            // code 1114 with the paid flag finishes this screen.
            GoodsConfirmOrderActivity.start(this, 0, goodsInfoList, 3);
            sendHideLoadingMessage();
        }
    }

    /**
     * Constructs the edit wizard anchored on node, with an EditWizardClickListener for its clicks.
     */
    void showTutorial(View node) {
        FrameWizardA tipA = new FrameWizardA(GoodsTypeSelectActivity.this, node, new EditWizardClickListener(this));
    }

    private String getBackgroundPath(String name) {
        return imageBasePath + name + "Background.png";
    }

    /**
     * Rebuilds the page elements from the stock data. On the first non-empty build the new list is
     * adopted as is. For checked entries an edited element in diyInfoMap with the same property
     * name wins, so edits survive reselection. Unchecked entries take the fresh element. With no
     * spec list the description pictures are shown and hasCustomDiy is false. The pager and
     * indicator are then refreshed.
     */
    private void refreshDiyList() {
        List<EditableDiyElement> diyList = GoodsUtils.buildSpecList(goodsStockInfo);
        if (diyList.size() != 0) {
            if (diyItemList.size() == 0)
                diyItemList = diyList;
            for (int i = 0; i < diyList.size(); ++i) {
                EditableDiyElement diyInfoElement = diyList.get(i);
                if (diyList.get(i).getChecked()) {
                    String key = diyList.get(i).getPropName();
                    EditableDiyElement oldElement = (EditableDiyElement) diyInfoMap.get(key);
                    if ((oldElement != null) && (oldElement.getPropName().equals(diyList.get(i).getPropName()))) {
                        // diyItemList.set needs diyItemList to be at least as long as diyList,
                        // which holds when both come from the same stock data.
                        diyItemList.set(i, oldElement);
                    } else {
                        diyItemList.set(i, diyInfoElement);
                    }
                } else {
                    diyItemList.set(i, diyList.get(i));
                }
            }
            hasCustomDiy = true;
        } else {
            diyItemList = defaultDiyList;
            hasCustomDiy = false;
        }
        final ArrayList<String> imageUrls = getDiyImageUrls();
        pagerAdapter.setImageUrls(imageUrls);
        pagerAdapter.notifyDataSetChanged();
        // Rebinding the indicator makes it pick up the new page count after the adapter change.
        pageIndicator.setViewPager(viewPager);
    }

    private String getMaskImagePath(String name) {
        return imageBasePath + name + "MaskImage.png";
    }

    final ArrayList<String> getDiyImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < diyItemList.size(); ++i) {
            String imageUrl = "";
            if (!hasCustomDiy) {
                imageUrl = diyItemList.get(i).getDiyProduct();
            } else if (diyItemList.get(i).getChecked()) {
                if ((diyItemList.get(i).getDiyProduct() != null) &&
                        !diyItemList.get(i).getDiyProduct().equals("")) {
                    imageUrl = diyItemList.get(i).getDiyProduct();
                } else {
                    imageUrl = diyItemList.get(i).getEditName();
                }
            } else {
                imageUrl = diyItemList.get(i).getEditName();
            }
            imageUrls.add(imageUrl);
        }
        return imageUrls;
    }

    private String getProductImagePath(String name) {
        return imageBasePath + name + "diyProductImage.jpg";
    }

    /**
     * While not every property is selected, priceView shows the summed counts and totalPriceView
     * the price range. A range without "-" is a single price and is multiplied by quantity, for
     * example "12.5" times 3 gives "37.5". With a full selection both values come from the
     * matching stock property row.
     */
    final void updatePrice() {
        List<DynamicPropValue> selectedOptions =
                GoodsUtils.filterSelected(goodsStockInfo.getDynamicPropValues());
        if (selectedOptions.size() < goodsStockInfo.getStockData().size()) {
            long scorePrice = GoodsUtils.sumCounts(goodsStockInfo.getGoodsStockProps());
            priceView.setText("" + scorePrice + "");
            String priceStr = GoodsUtils.formatPriceRange(goodsStockInfo.getGoodsStockProps());
            if (priceStr.lastIndexOf("-") == -1) {
                // BigDecimal does the multiplication in decimal, so "12.5" times 3 prints as
                // "37.5" without binary rounding.
                BigDecimal costPrice = new BigDecimal(priceStr);
                BigDecimal selectedCount = new BigDecimal(Integer.toString(quantity));
                BigDecimal price = costPrice.multiply(selectedCount);
                priceStr = price.toString();
                totalPriceView.setText("" + priceStr);
            } else {
                totalPriceView.setText("" + priceStr);
            }
        } else {
            String diyValue = GoodsUtils.buildDiyString(selectedOptions);
            long scorePrice = GoodsUtils.findCountByName(diyValue, goodsStockInfo.getGoodsStockProps());
            priceView.setText("" + scorePrice + "");
            float score = GoodsUtils.findScoreByName(diyValue, goodsStockInfo.getGoodsStockProps());
            // Float.toString keeps the short decimal form: 19.9f becomes "19.9" and times 2 gives
            // "39.8", whereas new BigDecimal(19.9f) would carry the float's full binary expansion.
            BigDecimal costPrice = new BigDecimal(Float.toString(score));
            BigDecimal selectedCount = new BigDecimal(Integer.toString(quantity));
            BigDecimal price = costPrice.multiply(selectedCount);
            String priceStr = price.toString();
            totalPriceView.setText("" + priceStr);
        }
    }

    private String getDiyForegroundPath(String name) {
        return imageBasePath + name + "diyForegroundImage.jpg";
    }

    /**
     * The tab bar is shown only for a checked current element outside REVIEW mode. The DIY wizard
     * is offered when WizardState does not report at least 2048, the adapter is not in edit mode
     * and the stored KEY_DIY_ONCLICK value is non-zero. The edit tab needs an album picture on the
     * current element.
     */
    final void updateDiyButton() {
        if (diyItemList.get(currentIndex).getChecked() &&
                actionType != GoodsActionType.REVIEW) {
            tabLayout.setVisibility(View.VISIBLE);
            int firstDiySelect = SettingsPrefs.getInt2(context, "KEY_DIY_ONCLICK", 0);
            if (!WizardState.isDiyStateAtLeast(context, 2048) &&
                    !goodsListAdapter.isEditMode() && (firstDiySelect != 0)) {
                View cosTab = tabLayout.getChildAt(0);
                if (cosTab == null) return;
                showWizard(cosTab);
            }
            if ((diyItemList.get(currentIndex).getDiyAlbumPic() != null) &&
                    !diyItemList.get(currentIndex).getDiyAlbumPic().equals("")) {
                editTab.setVisibility(View.VISIBLE);
            } else {
                editTab.setVisibility(View.GONE);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private String getDiyMaskPath(String name) {
        return imageBasePath + name + "diyMaskImage.png";
    }

    private void applyStockData() {
        // Called both after the stock response and after the DIY-info response, so either can
        // arrive first; nothing happens until stock data exists.
        if (goodsStockInfo == null)
            return;
        if (goodsShoppingInfo != null) {
            // A DIY cart item whose DIY list has not loaded yet waits here; the action 134
            // response fills the list and calls this method again.
            if ((goodsShoppingInfo.getIsDiy() == 1) &&
                    (goodsShoppingInfo.getGoodsDiy().size() == 0)) {
                return;
            }
            // Reselects each option id stored in the cart item's value string, so the list opens
            // with the cart's choices.
            List<Long> dynPropValueList = GoodsUtils.parseIdList(goodsShoppingInfo.getValue());
            for (int i = 0; i < dynPropValueList.size(); ++i) {
                GoodsUtils.selectById(goodsStockInfo.getDynamicPropValues(), dynPropValueList.get(i));
            }

            List<GoodsDiyElement> diyElements = goodsShoppingInfo.getGoodsDiy();
            if (diyElements != null) {
                for (int i = 0; i < diyElements.size(); i++) {
                    EditableDiyElement elementDiy = new EditableDiyElement();
                    elementDiy.setChecked(true);
                    // The cart's product image becomes editName, so getDiyImageUrls and the editor
                    // use it as the background of this element.
                    elementDiy.setEditName(diyElements.get(i).getDiyProduct());
                    elementDiy.setDiyAlbumPic(diyElements.get(i).getDiyAlbumPic());
                    elementDiy.setDiyOperLength(diyElements.get(i).getDiyOperLength());
                    elementDiy.setDiyOperWidth(diyElements.get(i).getDiyOperWidth());
                    elementDiy.setDiyOperX(diyElements.get(i).getDiyOperX());
                    elementDiy.setDiyOperY(diyElements.get(i).getDiyOperY());
                    elementDiy.setDiyScaleX(diyElements.get(i).getDiyScaleX());
                    elementDiy.setDiyScaleY(diyElements.get(i).getDiyScaleY());
                    elementDiy.setDiyRotate(diyElements.get(i).getDiyRotate());
                    elementDiy.setDiyForeground(diyElements.get(i).getDiyForeground());
                    elementDiy.setDiyMaskImage(diyElements.get(i).getDiyMaskImage());
                    elementDiy.setDiyProduct(diyElements.get(i).getDiyProduct());
                    elementDiy.setPropName(diyElements.get(i).getPropName());
                    String key = diyElements.get(i).getPropName();
                    diyInfoMap.put(key, elementDiy);
                }
            }
        }
        // REVIEW mode passes a null selection listener, so the list cannot report changes; it also
        // puts the list in edit mode and takes the quantity from the cart. Other modes start at
        // quantity 1 with this activity as listener.
        if (actionType == GoodsActionType.REVIEW) {
            quantity = goodsShoppingInfo.getShopQuantity();
            goodsListAdapter = new GoodsPropertyAdapter(context, null,
                    goodsStockInfo, goodsShoppingInfo.getShopQuantity());
            goodsListAdapter.setEditMode(true);
        } else {
            goodsListAdapter = new GoodsPropertyAdapter(context, this,
                    goodsStockInfo, 1);
        }
        goodsListAdapter.setNumberCallback(optionListener);
        goodsListView.setAdapter(goodsListAdapter);
        // Must run before the type name is read and before updateDiyButton, since both use
        // diyItemList and hasCustomDiy.
        refreshDiyList();
        if (hasCustomDiy) {
            typeNameView.setVisibility(View.VISIBLE);
            // The shown name is the key for diyInfoMap and for the cache file names, so it starts
            // as the first element's property name.
            typeNameView.setText(diyItemList.get(0).getPropName());
        } else {
            typeNameView.setVisibility(View.GONE);
        }
        updatePrice();
        updateDiyButton();
        bottomBar.setVisibility(View.VISIBLE);
        sendHideLoadingMessage();
    }

    /**
     * REVIEW mode keeps the cache folder; every other mode deletes it when the screen is left
     * through back or after a successful cart add.
     */
    private void deleteImageDir() {
        if (actionType != GoodsActionType.REVIEW) {
            FileUtils.deleteFolder(imageBasePath);
        }
    }

    /**
     * One non-cancelable dialog is created lazily and reused; repeated calls only change its
     * message, and show runs only when the dialog is not already visible.
     */
    final void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.create(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Opens the cosplay screen with type 5 and the goods' size type. onActivityResult has no
     * branch for request code 1001; results from there are matched by result code alone.
     */
    final void openCosplayEditor() {
        Log.d("GoodsTypeSelectActivity", "");
        long sizeType = goodsConcreteInfo.getSizeType();
        Intent intent = new Intent(context, CosplayActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 5);
        b.putLong("sizetype", sizeType);
        intent.putExtras(b);
        startActivityForResult(intent, 1001);
    }

    /**
     * Starts an edit of the current element, but only when diyInfoMap holds an entry for the shown
     * name; otherwise a toast is shown. Remote background and mask files are downloaded into the
     * cache, and local ones go straight to startImageEdit. With both local, the first call opens
     * the editor and the second returns because isNavigating is now set.
     */
    final void editCurrentDiy() {
        Log.d("GoodsTypeSelectActivity", "");
        // Cleared first so this edit session can open the editor again after an earlier one.
        isNavigating = false;
        String key = typeNameView.getText().toString();
        EditableDiyElement diyElement = (EditableDiyElement) (diyInfoMap.get(key));
        if (diyElement == null) {
            ToastUtils.showToast(context, "\u8bf7\u5148\u9009\u62e9\u5236\u4f5cDIY\u56fe\u7247");
        } else {
            key = typeNameView.getText().toString();
            String bgPath = getBackgroundPath(key);
            String mskPath = getMaskImagePath(key);

            EditableDiyElement element = diyItemList.get(currentIndex);
            if (element.getEditName().startsWith("http://")) {
                FileDownloadRequest bgRequest =
                        new FileDownloadRequest(element.getEditName(), bgPath,
                                new ThirdSelectionResponseListener(this, bgPath), new NoopErrorListener(this));

                RequestQueues.addTopicRequest(bgRequest);
            } else {
                startImageEdit(element.getEditName(), element.getEditDesc());
            }

            if (element.getEditDesc().startsWith("http://")) {
                FileDownloadRequest maskRequest =
                        new FileDownloadRequest(element.getEditDesc(), mskPath,
                                new TypeSelectResponseListener(this, mskPath), new TypeSelectErrorListener(this));
                RequestQueues.addTopicRequest(maskRequest);
            } else {
                startImageEdit(element.getEditName(), element.getEditDesc());
            }
        }
    }

    /**
     * Message what 1 asks GoodsTypeSelectHandler to show the loading state.
     */
    final void sendShowLoadingMessage() {
        Message statusMsg;
        statusMsg = Message.obtain();
        statusMsg.what = 1;
        handler.sendMessage(statusMsg);
    }

    /**
     * Message what 0 asks GoodsTypeSelectHandler to hide the loading state.
     */
    final void sendHideLoadingMessage() {
        Message statusMsg;
        statusMsg = Message.obtain();
        statusMsg.what = 0;
        handler.sendMessage(statusMsg);
    }

    /**
     * Callback from the property list after the user changes a choice. It takes the adapter's
     * stock detail, sets edit mode when a DIY picture path is held, and recalculates the price.
     * With custom DIY it rebuilds the pages and moves to the last checked property at or before
     * propPosition, falling back to page 0 when there is none.
     */
    @Override
    public void onPropertySelected(GoodsStockDetail stockInfo,
                                   int propPosition, int optionPosition) {
        Log.d("GoodsTypeSelectActivity", "updateView!!!!!!!!!!!!!");
        goodsStockInfo = stockInfo;
        goodsListAdapter.setCart(goodsStockInfo);
        if ((picturePath != null) && !picturePath.equals("")) {
            goodsListAdapter.setEditMode(true);
        } else {
            goodsListAdapter.setEditMode(false);
        }
        goodsListAdapter.notifyDataSetChanged();
        updatePrice();
        if (!hasCustomDiy) {
            return;
        }
        refreshDiyList();
        currentIndex = GoodsUtils.lastCheckedIndexUpTo(stockInfo.getStockData(), propPosition);
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
        updateDiyButton();
    }

    /**
     * Upload failure: hides the loading dialog and shows the code and message joined together, for
     * example 500 and "timeout" give "500timeout". uploadedCount does not advance, so the order is
     * not submitted.
     */
    @Override
    public void onFailed(Object data, int code, String message) {
        sendHideLoadingMessage();
        ToastUtils.showToast(context, code + message);
    }

    @Override
    public void onProgress(Object data, long progress, long total) {

    }

    /**
     * Chained upload handler for one DIY element. typeInfo.name selects the stage. "" stores the
     * album URL and then uploads the foreground; "DiyForegroundImage" stores it and uploads the
     * product; "DiyProduct" stores it and uploads the mask; "DiyMaskImage" stores the mask URL.
     * Each success counts one upload, and the last one submits the order the same way
     * checkoutOrder does.
     */
    @Override
    public void onSucceed(Object data, UploadResult result) {
        int src = 2;
        String uploadUrl = "";
        switch (src) {
            case 0:
                break;
            case 1: {
                JsonObject jsonResponse = (JsonObject) result.data;
                JsonObject childJson = jsonResponse.get("Data").getAsJsonObject();
                uploadUrl = childJson.get("").getAsString();
            }
            break;
            case 2:
                uploadUrl = result.url;
                break;
            default:
                break;
        }
        // The same GoodsTypeInfo object travels through the whole chain, and its name is advanced
        // before each next upload so the following callback lands in the next branch.
        GoodsTypeInfo typeInfo = (GoodsTypeInfo) data;
        if (typeInfo.name.equals("")) {
            GoodsDiyElement diyElement = orderDiyList.get(typeInfo.typeId);
            diyElement.setDiyAlbumPic(uploadUrl);
            orderDiyList.set(typeInfo.typeId, diyElement);
            if ((typeInfo.iconUrl != null) && !typeInfo.iconUrl.equals("")) {
                typeInfo.name = "DiyForegroundImage";
                String fileName = typeInfo.iconUrl;
                fileName = FileUtils.buildTimestampFileName(fileName.substring(typeInfo.iconUrl.lastIndexOf(".") + 1));
                UploadDispatcher.getInstance().upload(typeInfo.iconUrl, fileName, FileType.Photo, typeInfo, this);
            }
        } else if (typeInfo.name.equals("DiyForegroundImage")) {
            GoodsDiyElement diyElement = orderDiyList.get(typeInfo.typeId);
            diyElement.setDiyForeground(uploadUrl);
            orderDiyList.set(typeInfo.typeId, diyElement);
            if ((typeInfo.imageUrl != null) && !typeInfo.imageUrl.equals("")) {
                typeInfo.name = "DiyProduct";
                String fileName = typeInfo.imageUrl;
                fileName = FileUtils.buildTimestampFileName(fileName.substring(typeInfo.imageUrl.lastIndexOf(".") + 1));
                UploadDispatcher.getInstance().upload(typeInfo.imageUrl, fileName, FileType.Photo, typeInfo, this);
            }
        } else if (typeInfo.name.equals("DiyProduct")) {
            GoodsDiyElement diyElement = orderDiyList.get(typeInfo.typeId);
            diyElement.setDiyProduct(uploadUrl);
            orderDiyList.set(typeInfo.typeId, diyElement);
            if ((typeInfo.linkUrl != null) && !typeInfo.linkUrl.equals("")) {
                typeInfo.name = "DiyMaskImage";
                String fileName = typeInfo.linkUrl;
                fileName = FileUtils.buildTimestampFileName(fileName.substring(typeInfo.linkUrl.lastIndexOf(".") + 1));
                UploadDispatcher.getInstance().upload(typeInfo.linkUrl, fileName, FileType.Photo, typeInfo, this);
            }
        } else if (typeInfo.name.equals("DiyMaskImage")) {
            GoodsDiyElement diyElement = orderDiyList.get(typeInfo.typeId);
            diyElement.setDiyMaskImage(uploadUrl);
            orderDiyList.set(typeInfo.typeId, diyElement);
        }
        // every DIY element uploads four images before the order can continue
        ++uploadedCount;
        // With two elements in orderDiyList, the order proceeds on the eighth success; each
        // earlier success returns here.
        if (uploadedCount != orderDiyList.size() * 4) {
            return;
        }
        sendHideLoadingMessage();
        List<DynamicPropValue> selectedOptions =
                GoodsUtils.filterSelected(goodsStockInfo.getDynamicPropValues());
        long stockId = goodsStockInfo.getAutoId();
        String diyValue = GoodsUtils.buildDiyString(selectedOptions);
        long stockPropId = GoodsUtils.findIdByName(diyValue, goodsStockInfo.getGoodsStockProps());
        float costPrice = GoodsUtils.findRateByName(diyValue, goodsStockInfo.getGoodsStockProps());
        float numberPrice = GoodsUtils.findScoreByName(diyValue, goodsStockInfo.getGoodsStockProps());
        int version = goodsStockInfo.getVersion();
        String queryString = GoodsUtils.buildQueryString(selectedOptions, goodsStockInfo);
        // Same branch choice as in checkoutOrder, now with orderDiyList holding the uploaded URLs.
        if (actionType == GoodsActionType.ADD_TO_CAR ||
                (actionType == GoodsActionType.ADD_TO_CAR_N_BUY && clickedButtonId == R.id.btn_add_cart)) {
            showLoading(getString(R.string.waiting_data));
            ApiClient.getInstance().addToShoppingCar(stockId, stockPropId, quantity, version, orderDiyList, null, this);
        } else if (actionType == GoodsActionType.BUY ||
                (actionType == GoodsActionType.ADD_TO_CAR_N_BUY && clickedButtonId == R.id.btn_buy)) {
            showLoading(getString(R.string.loading_data));
            ShopGoods goodsInfo = new ShopGoods();
            goodsInfo.setGoodsId(goodsId);
            goodsInfo.setValue(diyValue);
            goodsInfo.setShopQuantity(quantity);
            goodsInfo.setCostPrice(costPrice);
            goodsInfo.setMarketPrice(numberPrice);
            goodsInfo.setCnValue(queryString);
            goodsInfo.setStockPropId(stockPropId);
            goodsInfo.setVersion(version);
            goodsInfo.setGoodsName(goodsConcreteInfo.getName());
            goodsInfo.setGoodsPic(goodsConcreteInfo.getDescSimplePic().get(0).getSrcPath());
            List goodsInfoList = new ArrayList();
            goodsInfoList.add(goodsInfo);
            // The ShopGoods object is already in the list, so setting its DIY data after the add
            // still reaches the confirmation screen.
            goodsInfo.setGoodsDiy(orderDiyList);
            GoodsConfirmOrderActivity.start(this, 0, goodsInfoList, 3);
            EventLogger.logEvent(context, "", goodsId);
            sendHideLoadingMessage();
        }
    }

    /**
     * Request 1 with RESULT_OK is the pick from local works: an existing picture file triggers the
     * loading state and a DelayedToastTask 200 ms later. Result code 1104 is handled for any
     * request and carries a photo path, refreshed through DelayedRefreshTask. Request 2 with
     * RESULT_OK is the editor result. Result code 1114 finishes the screen when the paid flag is
     * true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                String selectCosPhoto = bundle.getString("sent_select_picture_path");
                boolean selectSuccess = FileUtils.fileExists(selectCosPhoto);
                if (selectSuccess) {
                    sendShowLoadingMessage();
                    Timer refreshTimer = new Timer();
                    refreshTimer.schedule(new DelayedToastTask(this, selectCosPhoto), 200);
                } else {
                    ToastUtils.showToastRes(context, R.string.refresh_pictures_failed);
                }
            }
        } else if (resultCode == 1104) {
            Boolean isCapture = Boolean.valueOf(intent.getBooleanExtra("capturepicture", false));
            String camCosPhoto = intent.getStringExtra("cosplayphotofile");
            if (FileUtils.fileExists(camCosPhoto)) {
                sendShowLoadingMessage();
                Timer refreshTimer = new Timer();
                refreshTimer.schedule(new DelayedRefreshTask(this, camCosPhoto), 200);
            } else {
                ToastUtils.showToastRes(context, R.string.refresh_pictures_failed);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The editor returns its output files and geometry. The files are copied into cache
            // paths named after the shown property, and the current element and its diyInfoMap
            // entry are pointed at those copies.
            EditableDiyElement newElement = (EditableDiyElement) intent.getSerializableExtra("GoodsDiyInfo");
            String key = typeNameView.getText().toString();
            String frgPath = getDiyForegroundPath(key);
            String bmpPath = getProductImagePath(key);
            String mskPath = getDiyMaskPath(key);
            FileUtils.copyFile(newElement.getDiyForeground(), frgPath);
            FileUtils.copyFile(newElement.getDiyProduct(), bmpPath);
            FileUtils.copyFile(newElement.getDiyMaskImage(), mskPath);
            EditableDiyElement diyElement = diyItemList.get(currentIndex);
            diyElement.setDiyForeground(frgPath);
            diyElement.setDiyProduct(bmpPath);
            diyElement.setDiyMaskImage(mskPath);
            diyElement.setDiyOperX(newElement.getDiyOperX());
            diyElement.setDiyOperY(newElement.getDiyOperY());
            diyElement.setDiyOperLength(newElement.getDiyOperLength());
            diyElement.setDiyOperWidth(newElement.getDiyOperWidth());
            diyElement.setDiyScaleX(newElement.getDiyScaleX());
            diyElement.setDiyScaleY(newElement.getDiyScaleY());
            diyElement.setDiyRotate(newElement.getDiyRotate());
            diyItemList.set(currentIndex, diyElement);
            // Storing the same element under the shown name lets checkoutOrder and a later edit
            // pick up the new geometry and images.
            diyInfoMap.put(key, diyElement);
            final ArrayList<String> imageUrls = getDiyImageUrls();
            pagerAdapter.setImageUrls(imageUrls);
            pagerAdapter.notifyDataSetChanged();
        } else if ((resultCode == 1114) && (intent != null)) {
            Bundle paySuccess = intent.getExtras();
            boolean orderPayed = paySuccess.getBoolean("GoodsOrderHasPay", false);
            if (orderPayed) {
                finish();
            }
        }
    }

    /**
     * Back deletes the cache (except in REVIEW) and closes the screen. Buy only closes the screen
     * in REVIEW mode, where it acts as the confirm button. Buy and add-to-cart need a network
     * connection and a logged-in session; without a session the login screen opens with a
     * callback. The tab ids open the cosplay screen, local works, album scanning or the editor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                deleteImageDir();
                finish();
                break;
            case R.id.btn_buy:
                if (actionType == GoodsActionType.REVIEW) {
                    finish();
                    break;
                }
                if (!SystemStateUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(this, R.string.network_error);
                    break;
                }
                if (actionType == GoodsActionType.ADD_TO_CAR_N_BUY) {
                    // Recorded before checkout so checkoutOrder and onSucceed know which button
                    // was used in ADD_TO_CAR_N_BUY mode.
                    clickedButtonId = R.id.btn_buy;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    checkoutOrder();
                } else {
                    Intent loginIntent = new Intent(this, UserLoginActivity.class);
                    startActivity(loginIntent);
                    UserLoginActivity.setResultHandler(new LoginSuccessCallback(this));
                }
                break;
            case R.id.btn_add_cart:
                if (actionType == GoodsActionType.ADD_TO_CAR_N_BUY) {
                    // Unlike buy, the button id here is recorded before the network check, so a
                    // failed check still leaves it set.
                    clickedButtonId = R.id.btn_add_cart;
                }
                if (!SystemStateUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(this, R.string.network_error);
                    break;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    checkoutOrder();
                } else {
                    Intent loginIntent = new Intent(this, UserLoginActivity.class);
                    startActivity(loginIntent);
                    UserLoginActivity.setResultHandler(new LoginStateListener(this));
                }
                break;
            case R.id.ll_cos_tab:
                EventLogger.logClick(context, GoodsTypeSelectActivity.this.getResources().getString(R.string.diy_switch_cos));
                openCosplayEditor();
                break;
            case R.id.ll_local_works_tab:
                EventLogger.logClick(context, GoodsTypeSelectActivity.this.getResources().getString(R.string.diy_switch_works));
                Intent pickIntent = new Intent(context, LocalCosWorksActivity.class);
                Bundle b = new Bundle();
                // Asks local works for a single-picture pick; the choice returns as request code 1
                // with the path in its extras.
                b.putSerializable("STATE", PickMode.SELECT_PIC);
                pickIntent.putExtras(b);
                startActivityForResult(pickIntent, 1);
                break;
            case R.id.ll_local_pic_tab:
                EventLogger.logClick(context, GoodsTypeSelectActivity.this.getResources().getString(R.string.diy_switch_local));
                ImageFolderGridActivity.scanAlbums(this, imageFolderHelper);
                break;
            case R.id.ll_style_tab:
                EventLogger.logClick(context, GoodsTypeSelectActivity.this.getResources().getString(R.string.diy_swtich_edit));
                editCurrentDiy();
                break;
        }
    }

    /**
     * Restores state from the saved bundle or, on a first launch, from the intent extras, so both
     * must use the same keys as onSaveInstanceState. REVIEW mode loads a cart item and, for DIY
     * items, requests its DIY data. Other modes set the buttons, load the goods info and build the
     * default picture list. The stock request goes out last, once handler exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        initViews();

        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState.getSerializable("STATUS") != null) {
            this.actionType =
                    (GoodsActionType) savedInstanceState.getSerializable("STATUS");
            // The DIY picture path is only read when STATUS is present.
            if (savedInstanceState.getSerializable("DIYData") != null) {
                this.picturePath = (String) savedInstanceState.getSerializable("DIYData");
            }
        } else {
            actionType = GoodsActionType.ADD_TO_CAR;
        }

        if (savedInstanceState.getSerializable("ButtonToHide") != null) {
            this.hiddenButton =
                    (GoodsTypeSource) savedInstanceState.getSerializable("ButtonToHide");
            // Each GoodsTypeSource value hides the tab child at the matching index 0 to 3.
            switch (hiddenButton) {
                case COS:
                    tabLayout.getChildAt(0).setVisibility(View.GONE);
                    break;
                case LOCALWORKS:
                    tabLayout.getChildAt(1).setVisibility(View.GONE);
                    break;
                case LOCALPICS:
                    tabLayout.getChildAt(2).setVisibility(View.GONE);
                    break;
                case EDIT:
                    tabLayout.getChildAt(3).setVisibility(View.GONE);
                    break;
            }
        }

        if (actionType == GoodsActionType.REVIEW) {
            goodsShoppingInfo =
                    (ShopGoods) savedInstanceState.getSerializable("GOODS_SHOPPING_INFO");
            goodsId = goodsShoppingInfo.getGoodsId();
            actionBarTitle.setText(getResources().getString(R.string.detail_review));
            addToCartButton.setVisibility(View.GONE);
            buyButton.setText(getResources().getString(R.string.btn_comfirm));
            // For a DIY cart item the DIY data arrives as action 134, and applyStockData waits for
            // it.
            if (goodsShoppingInfo.getIsDiy() == 1) {
                int type = savedInstanceState.getInt("TYPE");
                ApiClient.getInstance().
                        getGoodDiyInfo(type, goodsShoppingInfo.getAutoId(), null, this);
            }
        } else {
            if (actionType == GoodsActionType.ADD_TO_CAR) {
                addToCartButton.setVisibility(View.VISIBLE);
                buyButton.setVisibility(View.GONE);
            } else if (actionType == GoodsActionType.BUY) {
                addToCartButton.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setText(getResources().getString(R.string.detail_buy));
            } else if (actionType == GoodsActionType.ADD_TO_CAR_N_BUY) {
                addToCartButton.setVisibility(View.VISIBLE);
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setText(getResources().getString(R.string.detail_buy));
            }
            goodsConcreteInfo =
                    (GoodsConcreteInfo) savedInstanceState.getSerializable("GOODS_CONCRETE_INFO");
            goodsId = goodsConcreteInfo.getId();
            ArrayList<String> urls = new ArrayList<String>();
            List<DescSimplePic> fetchIterator = goodsConcreteInfo.getDescSimplePic();
            for (int i = 0; i < fetchIterator.size(); i++)
                urls.add(fetchIterator.get(i).getSrcPath());

            for (int i = 0; i < urls.size(); ++i) {
                EditableDiyElement e = new EditableDiyElement();
                e.setDiyProduct(urls.get(i));
                defaultDiyList.add(e);
            }
        }

        // Created after initViews and before any request, so responses can post loading messages
        // to it.
        handler = new GoodsTypeSelectHandler(this);

        // The stock response (action 103) is accepted only when its data matches goodsId.
        ApiClient.getInstance().getGoodsStockData(goodsId, goodsId, this);
    }

    /**
     * Dismisses the dialog so it does not outlive the activity, and unregisters the receiver
     * registered in initViews.
     */
    @Override
    protected void onDestroy() {
        FaceTopicManagerActivity.tintSearchText();
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        goodsStockInfo = null;
        GoodsTypeSelectActivity.this.unregisterReceiver(pictureReceiver);
    }

    /**
     * Success responses are dispatched by action id: 103 stock data, 104 cart add, 134 cart DIY
     * data. For 103, after applying the data, an existing local DIY picture outside REVIEW mode
     * reselects the first found selection point (x as property position, y as option position) and
     * starts the DIY downloads. Parse errors hide the dialog and toast the Result field. Error
     * codes hide the dialog, toast, and then pass to SocialUiUtils.
     */
    @Override
    public void onResponse(short actionId, int code, JsonObject json, Object data) {
        if (json == null) return;
        if (code == 0) {
            switch (actionId) {
                case 103: {
                    // The local goodsId shadows the field; comparing the two drops responses meant
                    // for a different goods item.
                    long goodsId = Long.valueOf(data.toString());
                    if (this.goodsId == goodsId) {
                        try {
                            Type type = new GoodsTypeSelectTypeToken(this).getType();
                            GoodsStockResponse stockResponse =
                                    new GsonBuilder().create().fromJson(json, type);
                            goodsStockInfo = stockResponse.getData();
                            GoodsUtils.sortOptionsByOrder(goodsStockInfo.getStockData());
                            GoodsUtils.sortFeaturesById(goodsStockInfo.getDynamicPropValues());
                            applyStockData();
                            if ((picturePath != null) && FileUtils.fileExists(picturePath) &&
                                    !picturePath.equals("") &&
                                    actionType != GoodsActionType.REVIEW) {
                                Point anchorPos = GoodsUtils.findSelectedPoint(goodsStockInfo, 1);
                                if (anchorPos != null) {
                                    onPropertySelected(goodsStockInfo, anchorPos.x, anchorPos.y);
                                    downloadDiyImages(picturePath);
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("GoodsTypeSelectActivity", "getGoodsStockData,Exception:" + ex.getMessage());
                            ex.printStackTrace();
                            sendHideLoadingMessage();
                            JsonElement resultElement = json.get("Result");
                            if (resultElement != null) {
                                String errorText = resultElement.getAsString();
                                ToastUtils.showToast(context, errorText);
                            }
                        }
                    }
                }
                break;
                case 104:
                    ToastUtils.showToast(context, "\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f");
                    EventLogger.logEvent(context, "", goodsId);
                    // After a successful cart add the cached DIY images are no longer needed, so
                    // the folder is deleted before the screen closes.
                    deleteImageDir();
                    finish();
                    break;
                case 134:
                    try {
                        Type type = new GoodsTypeListTypeToken(this).getType();
                        GoodsDiyResponse stockResponse =
                                new GsonBuilder().create().fromJson(json, type);
                        GoodsDiyList goodsDiyList = stockResponse.getData();
                        // Fills the cart item's DIY list and reruns applyStockData, which had
                        // returned early while that list was empty.
                        goodsShoppingInfo.setGoodsDiy(goodsDiyList.getGoodsDiy());
                        applyStockData();
                    } catch (Exception ex) {
                        Log.e("GoodsTypeSelectActivity", "getGoodDiyInfo,Exception:" + ex.getMessage());
                        ex.printStackTrace();
                        sendHideLoadingMessage();
                        JsonElement resultElement = json.get("Result");
                        if (resultElement != null) {
                            String errorText = resultElement.getAsString();
                            ToastUtils.showToast(context, errorText);
                        }
                    }
                    break;
            }
        } else {
            if (actionId == 126) {
                // For action 126 the counter is advanced even on failure.
                ++uploadedCount;
                sendHideLoadingMessage();
                ToastUtils.showToast(GoodsTypeSelectActivity.this,
                        "");
            } else if (actionId == 104) {
                sendHideLoadingMessage();
                ToastUtils.showToast(GoodsTypeSelectActivity.this,
                        "");
            } else if (actionId == 103) {
                sendHideLoadingMessage();
                ToastUtils.showToast(GoodsTypeSelectActivity.this,
                        "");
            } else if (actionId == 134) {
                sendHideLoadingMessage();
                ToastUtils.showToast(GoodsTypeSelectActivity.this,
                        "");
            }
            SocialUiUtils.handleResponseWithCallback(context, code, json, null);
        }
    }

    /**
     * Writes the keys onCreate reads back: STATUS, DIYData, ButtonToHide, TYPE and the goods
     * objects. TYPE is copied from the launching intent, defaulting to 0. diyInfoMap is wrapped in
     * a BrushAttributes so it can be stored as one serializable value.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STATUS", this.actionType);
        outState.putSerializable("DIYData", picturePath);
        outState.putSerializable("ButtonToHide", hiddenButton);
        outState.putInt("TYPE", getIntent().getIntExtra("TYPE", 0));
        outState.putSerializable("GOODS_CONCRETE_INFO", goodsConcreteInfo);
        outState.putSerializable("GOODS_SHOPPING_INFO", goodsShoppingInfo);
        outState.putSerializable("GOODS_STOCK_INFO_DATA", goodsStockInfo);
        BrushAttributes diyBundle = new BrushAttributes();
        diyBundle.setAttributes(diyInfoMap);
        outState.putSerializable("DIY_IMAGES_MAP", diyBundle);
    }

}
