/*
 * Shows an album's praise count on a button and, when that count is above zero, a horizontal list
 * of the users who praised it. setData stores the album id, count and list, then refreshes;
 * togglePraise changes the count and list locally for the logged-in user and refreshes again. The
 * list adapter is created once in initView and reused by each refresh. The praise button is wired
 * to one click listener built with this view.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.HorizontalListView;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.adapter.SupportListAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.SupportUserInfo;

import java.util.ArrayList;

public class PraiseListView extends RelativeLayout{


    private int albumId = 0;
    /**
     * Only stored and returned here; setApiType can change it.
     */
    private int apiType = 2;
    private int praiseNum = 0;
    private int position = 0;

    public RelativeLayout praiseContainer;
    public HorizontalListView praiseListView;
    public Button praiseButton;

    /**
     * Held by reference: togglePraise edits the caller's list in place. It stays null until
     * setData or setPraiseList supplies one.
     */
    private ArrayList<SupportUserInfo> praiseUsers;

    public PraiseListView(Context context) {
        super(context);
        initView(context);
        bindListener();
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        bindListener();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_custom_praise_list, this);
        praiseContainer = (RelativeLayout) findViewById(R.id.praise_button_frame);
        praiseListView = (HorizontalListView) findViewById(R.id.praise_list_view);
        praiseButton = (Button) findViewById(R.id.praise_button);
        // refresh casts the adapter back to SupportListAdapter, so it relies on this adapter
        // staying attached.
        praiseListView.setAdapter(new SupportListAdapter(getContext(), praiseListView));
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when
     * bindListener runs.
     */
    private View.OnClickListener clickListener = new PraiseListClickListener(this);

    private void bindListener() {
        praiseButton.setOnClickListener(clickListener);
    }

    /*
     * toggle praise
     * param: praiseFlag 0-Cancel, 1-Add
     * return: current like num
     */
    public int togglePraise(int praiseFlag) {
        // Cancel: lowers the count by one and removes the first entry whose uin matches the
        // logged-in user; if none matches, the list stays as it is while the count still falls.
        if (praiseFlag == 0) {
            setPraiseNum(getPraiseNum() - 1);
            // The break after the first match also keeps the index loop valid, since remove shifts
            // the later entries down.
            for (int i = 0; i < praiseUsers.size(); i++) {
                if (praiseUsers.get(i).getUin() == UserSession.getInstance().userInfo.uin) {
                    praiseUsers.remove(i);
                    break;
                }
            }
        } else {
            // Add: e.g. a count of 3 becomes 4 and the current user is inserted at index 0, so the
            // newest praiser is listed first.
            setPraiseNum(getPraiseNum() + 1);
            SupportUserInfo info = new SupportUserInfo();
            info.setUin(UserSession.getInstance().userInfo.uin);
            info.setSupportNickName(UserSession.getInstance().userInfo.nickName);
            info.setIconPath(UserSession.getInstance().userInfo.iconUrl);
            praiseUsers.add(0, info);
        }
        // Refreshing before returning means the button text already shows the count handed back to
        // the caller.
        refresh();
        return getPraiseNum();
    }

    /**
     * A count of 0 hides the whole container and leaves the adapter untouched; otherwise the
     * adapter receives the current list and redraws, so the list must be non-null whenever the
     * count is non-zero.
     */
    public void refresh() {
        praiseButton.setText(String.valueOf(getPraiseNum()));
        if (getPraiseNum() == 0) {
            praiseContainer.setVisibility(View.GONE);
        } else {
            praiseContainer.setVisibility(View.VISIBLE);
            SupportListAdapter adapter = (SupportListAdapter) praiseListView.getAdapter();
            adapter.setItems(getPraiseList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The setters only store; the refresh at the end pushes the values into the views.
     */
    public void setData(int albumId, int praiseNum, ArrayList<SupportUserInfo> praiseList) {
        setAlbumId(albumId);
        setPraiseNum(praiseNum);
        setPraiseList(praiseList);
        refresh();
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getApiType() {
        return apiType;
    }

    public int getPostion() {
        return position;
    }

    public ArrayList<SupportUserInfo> getPraiseList() {
        return praiseUsers;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraiseList(ArrayList<SupportUserInfo> praiseList) {
        this.praiseUsers = praiseList;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
