/*
 * Hosts the face adjustment panel. It builds a hidden AdjustPanelLayout inside the container and
 * wires its four sliders (brightness, contrast, zoom, rotation) to listener classes that read and
 * write this object's package-visible fields. It also owns the CosGesturesHelper that edits the
 * selected face. showAdjustView starts FaceSelectRunnable on a background thread, which reports
 * back through AdjustHandler on the main looper; editing ends through confirmEdit or cancelEdit,
 * both of which go through hideFaceView. saveFaceAdjust stores per-face parameters in
 * ModelCosplay, and hasChanges compares the gesture helper's list against the stored one.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.ui.common.MySeekBar;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelThemeFaceParams.COSThemeFaceOutLineParam;
import com.nd.cosplay.ui.cosplay.model.ModelThemeFaceParams.COSThemeFaceParam;
import com.nd.cosplay.ui.cosplay.ui.AdjustPanelLayout;

import java.util.List;

public class FaceAdjustHelper implements View.OnClickListener,OnFinishCallback {
    ViewGroup container = null;
    private FragementCosplay fragment;

    View faceView;
    View seekParent;

    TextView brightValue;
    MySeekBar brightSeekBar;
    View brightBubble;
    View contrastParent;

    TextView contrastValue;
    MySeekBar contrastSeekBar;
    View contrastBubble;

    TextView zoomValue;
    MySeekBar zoomSeekBar;
    View zoomBubble;

    TextView rotateValue;
    MySeekBar rotateSeekBar;
    View rotateBubble;
    View zoomParent;
    View rotateParent;

    /**
     * This is the gesture helper for the selected face; the slider listeners turn it off during a
     * drag and back on when the drag ends.
     */
    CosGesturesHelper faceManager = null;
    /**
     * This handler is bound to the main looper, so background threads post their panel updates
     * through it.
     */
    AdjustHandler handler;

    public FaceAdjustHelper(FragementCosplay fragment, Context context, ViewGroup container) {
        this.fragment = fragment;
        // getActivity() must already be non-null, because the handler needs the activity's main
        // looper.
        handler = new AdjustHandler(this, this.fragment.getActivity().getMainLooper());
        this.container = container;
        faceView = new AdjustPanelLayout(context);
        faceView.setVisibility(View.GONE);
        // The panel is in the container from construction onward, but stays GONE until
        // AdjustHandler shows it for message 1.
        this.container.addView(faceView);
        faceManager = new CosGesturesHelper(this);
        // onFinish from the gesture helper ends touch handling on the action helper's
        // subController.
        faceManager.setCallback(this);
        init();
    }


    // Positions the value bubble above the seek bar thumb; waits for layout if the bar has no width yet
    void alignBubble(MySeekBar seekBar, final View view)
    {
        // A bar with zero width has not been laid out yet, so the thumb reading waits 100 ms;
        // otherwise it is posted with no delay but still runs after the current message.
        long duration = 0;
        if(seekBar.getWidth()==0)
        {
            duration = 100;
        }

        view.postDelayed(new ThumbPositionTask(this,seekBar,view),duration);
    }


    private void init() {
        bindViews();
    }

    private void bindViews() {

        seekParent = ((AdjustPanelLayout)faceView).sliderLayout1;
        brightBubble = ((AdjustPanelLayout)faceView).toggleLayout1;
        brightValue = ((AdjustPanelLayout)faceView).toggleText1;
        brightSeekBar = ((AdjustPanelLayout)faceView).seekBar1;
        // Brightness and contrast run from 0 to 208, with 80 as zero, so the shown values span
        // -80..128.
        brightSeekBar.setMax(80 * 2 + 48);
        brightSeekBar.setOnSeekBarChangeListener(new BrightSeekListener(this));

        contrastParent = ((AdjustPanelLayout)faceView).sliderLayout2;
        contrastBubble = ((AdjustPanelLayout)faceView).toggleLayout2;
        contrastValue = ((AdjustPanelLayout)faceView).toggleText2;
        contrastSeekBar = ((AdjustPanelLayout)faceView).seekBar2;
        contrastSeekBar.setMax(80 * 2 + 48);
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));

        zoomParent = ((AdjustPanelLayout)faceView).sliderLayout3;
        zoomBubble = ((AdjustPanelLayout)faceView).toggleLayout3;
        zoomValue = ((AdjustPanelLayout)faceView).toggleText3;
        zoomSeekBar = ((AdjustPanelLayout)faceView).seekBar3;
        // Zoom progress 0..70 is shown as 70%..140%.
        zoomSeekBar.setMax(70);
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));

        rotateParent = ((AdjustPanelLayout) faceView).sliderLayout4;
        rotateBubble = ((AdjustPanelLayout) faceView).toggleLayout4;
        rotateValue = ((AdjustPanelLayout) faceView).toggleText4;
        rotateSeekBar = ((AdjustPanelLayout) faceView).seekBar4;
        // Rotation progress 0..90 is shown as -45°..45°.
        rotateSeekBar.setMax(90);
        rotateSeekBar.setOnSeekBarChangeListener(new RotateSeekListener(this));
    }

    @Override
    public void onFinish() {
        getFragment().getCosplayActionHelper().subController.setHandlingTouch(false);
    }

    public void updateSliders(float brightness, float contrast, float zoom, float rotate) {
        // This is the inverse of the listener mapping: a contrast of 0.5 gives "64" and progress
        // 144, a brightness of 0.25 gives "64" and progress 144, a zoom of 1.2 gives "120%" and
        // progress 50, and a rotation of -10 gives progress 35. A zoom of 0 is shown as 100%.
        String cvals = String.valueOf((int) (contrast * 128));
        contrastValue.setText(cvals);
        contrastSeekBar.setProgress((int) (contrast * 128 - -80));
        String bvals = String.valueOf((int) (brightness * 256));
        brightValue.setText(bvals);
        brightSeekBar.setProgress((int) (brightness * 256 - -80));

        if (zoom == 0) {
            zoom = 1.0f;
        }
        String zvals = String.valueOf((int) (zoom * 100)) + "%";
        zoomValue.setText(zvals);
        zoomSeekBar.setProgress((int) (zoom * 100 - 70));

        String rvals = String.valueOf((int) rotate) + "°";
        rotateValue.setText(rvals);
        rotateSeekBar.setProgress((int) (rotate + 45));
    }
    public void onLayoutChanged(int l, int t){

    }
    /**
     * finishEdit is what applies or drops the edits, according to saveChanges. The gesture helper
     * is then switched off and unhooked, undoing what FaceSelectRunnable turned on.
     */
    public void hideFaceView(Boolean saveChanges) {
        if (faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
        }
        onShow();
        faceManager.finishEdit(saveChanges);
        faceManager.setEnabled(false);
        faceManager.unregisterListeners();
    }

    /**
     * If faceName has no stored entry, a new one is created only when the edited layer differs
     * from dataLayer by more than 0.001 in eye distance, left-eye x or y, roll angle, brightness
     * or contrast; otherwise the method returns without storing anything. Eye values are kept per
     * face-type outline, while roll and the brightness and contrast deltas are kept per face. The
     * mouth-adjust fields are always copied from dataLayer. setItem runs whenever the method gets
     * that far, but the model is written out only when some value changed or the entry is new.
     */
    public void saveFaceAdjust(String theme, String faceName, int index, CosplayLayer facelayer, CosplayLayer dataLayer) {
        boolean faceChanged = false;
        boolean faceInfoChanged = false;
        COSThemeFaceParam faceinfo = ModelCosplay.getInstance().getCosplayThemeFaceParams().getItem(faceName);
        if (faceinfo == null) {
            faceinfo = new COSThemeFaceParam();
            faceChanged = true;
            float tempVal = Math.abs(facelayer.getFaceParam().getFaceEyeDist() - dataLayer.getFaceParam().getFaceEyeDist());
            if (tempVal > 0.001f) {
                faceInfoChanged = true;
            }

            tempVal = Math.abs(facelayer.getFaceParam().getFaceLocalEyeLeftX() - dataLayer.getFaceParam().getFaceLocalEyeLeftX());
            if (tempVal > 0.001f) {
                faceInfoChanged = true;
            }

            tempVal = Math.abs(facelayer.getFaceParam().getFaceLocalEyeLeftY() - dataLayer.getFaceParam().getFaceLocalEyeLeftY());
            if (tempVal > 0.001f) {
                faceInfoChanged = true;
            }

            tempVal = Math.abs(facelayer.getFaceParam().getFaceRollAngree() - dataLayer.getFaceParam().getFaceRollAngree());
            if (tempVal > 0.001f) {
                faceInfoChanged = true;
            }

            tempVal = Math.abs(facelayer.getBright() - dataLayer.getBright());
            if (tempVal > 0.001f) {
                faceInfoChanged = true;
            }

            tempVal = Math.abs(facelayer.getContrast() - dataLayer.getContrast());
            if (tempVal > 0.001f) {
                faceInfoChanged = true;
            }

            if (!faceInfoChanged) {
                return;
            }

        }
        //save faceInfo

        faceinfo.facename = faceName;

        COSThemeFaceOutLineParam faceitem = ModelCosplay.getInstance().getCosplayThemeFaceParams().getCOSThemeFaceOutLineParam(faceName, facelayer.getFaceParam().getFaceTypeName());

        if (faceitem == null) {

            faceitem = new COSThemeFaceOutLineParam();
            faceitem.facetypename = facelayer.getFaceParam().getFaceTypeName();
            faceinfo.faceOutlineparams.add(faceitem);
        }

        float value = facelayer.getFaceParam().getFaceEyeDist();
        if (Math.abs(faceitem.faceeyedist - value) > 0.001f) {
            faceitem.faceeyedist = value;
            faceChanged = true;
        }

        value = facelayer.getFaceParam().getFaceLocalEyeLeftX();
        if (Math.abs(faceitem.facelocaleyeleftx - value) > 0.001f) {
            faceitem.facelocaleyeleftx = value;
            faceChanged = true;
        }

        value = facelayer.getFaceParam().getFaceLocalEyeLeftY();
        if (Math.abs(faceitem.facelocaleyelefty - value) > 0.001f) {
            faceitem.facelocaleyelefty = value;
            faceChanged = true;
        }


        value = facelayer.getFaceParam().getFaceRollAngree();
        if (Math.abs(faceinfo.faceRollAngree - value) > 0.001f) {
            faceinfo.faceRollAngree = value;
            faceChanged = true;
        }

        // The brightness and contrast deltas are taken against dataLayer: an edited brightness of
        // 0.3 over a base of 0.1 stores 0.2.
        value = facelayer.getBright() - dataLayer.getBright();
        if (Math.abs(faceinfo.deltaBright - value) > 0.001f) {
            faceinfo.deltaBright = value;
            faceChanged = true;
        }

        value = facelayer.getContrast() - dataLayer.getContrast();
        if (Math.abs(faceinfo.deltaContrast - value) > 0.001f) {
            faceinfo.deltaContrast = value;
            faceChanged = true;
        }

        faceinfo.mouthAdjustFacelocaleyeleftx = dataLayer.getFaceParam().getFaceLocalEyeLeftX();
        faceinfo.mouthAdjustFacelocaleyelefty = dataLayer.getFaceParam().getFaceLocalEyeLeftY();
        faceinfo.mouthAdjustFaceeyedist = dataLayer.getFaceParam().getFaceEyeDist();

        ModelCosplay.getInstance().getCosplayThemeFaceParams().setItem(faceinfo);

        if (faceChanged) {
            ModelCosplay.getInstance().saveCosplayThemeFaceParams();
        }
    }

    /**
     * The brightness and contrast listeners call this after a changed value; it saves the faces
     * and then turns gestures back on, since they were paused when the drag started.
     */
    public void startEditing() {
        faceManager.saveFaces(false);
        faceManager.setEnabled(true);

    }

    public void onOffsetChanged(int x, int y) {

    }

    public CosGesturesHelper getFaceManager() {
        return faceManager;
    }

    /**
     * Each bubble is positioned and then hidden, and a progress indicator is shown while faces are
     * detected on a new thread. The result arrives as handler messages 1 and 0, and message 0
     * arrives even when no face is found.
     */
    public void showAdjustView() {
        alignBubble(brightSeekBar, brightBubble);
        alignBubble(contrastSeekBar, contrastBubble);
        alignBubble(zoomSeekBar, zoomBubble);
        alignBubble(rotateSeekBar, rotateBubble);

        brightBubble.setVisibility(View.INVISIBLE);
        contrastBubble.setVisibility(View.INVISIBLE);
        zoomBubble.setVisibility(View.INVISIBLE);
        rotateBubble.setVisibility(View.INVISIBLE);

        String text = fragment.getActivity().getString(R.string.progress_detecting_face);
        fragment.showProgress(text, false);
        Thread thread = new Thread(new FaceSelectRunnable(this));
        thread.start();
    }

    public Handler getHandler() {
        return handler;
    }


    public View getFaceView() {
        return faceView;
    }

    public int getVisibility() {
        return faceView.getVisibility();
    }

    public boolean isVisible() {
        return faceView.getVisibility() == View.VISIBLE;
    }

    public void onShow() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public FragementCosplay getFragment() {
        return fragment;
    }

    /**
     * reapplySelected runs first so the currently selected face is part of the list. The result is
     * true when exactly one list is empty, when the sizes differ, or when any edited entry has no
     * equal stored item under its face name. It is false when both lists are empty or every entry
     * matches.
     */
    public boolean hasChanges() {
        faceManager.reapplySelected();
        List<COSThemeFaceParam> changedList = faceManager.getThemeFaceParams();
        List<COSThemeFaceParam> curList = ModelCosplay.getInstance().getCosplayThemeFaceParams().getFaces();
        boolean res = false;
        if (changedList == null || changedList.size() <= 0) {
            if (curList == null || curList.size() <= 0) {
                res = false;
            } else {
                res = true;
            }
        } else {
            if (curList == null || curList.size() <= 0) {
                res = true;
            } else {
                res = false;
                if (changedList == null || curList == null || changedList.size() == curList.size()) {
                    List<COSThemeFaceParam> tfaces = changedList;
                    for (int i = 0; i < tfaces.size(); i++) {
                        COSThemeFaceParam item = ModelCosplay.getInstance().getCosplayThemeFaceParams().getItem(tfaces.get(i).facename);
                        if (item == null || !item.equals(tfaces.get(i))) {
                            res = true;
                            break;
                        }
                    }
                } else {
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * The first call starts face detection; once the panel is visible, later calls only reposition
     * the micro-adjustment view and show the face tip.
     */
    public void toggleAdjust() {
        fragment.getBgTurnHelper().hide();
        if (getVisibility() != View.VISIBLE) {
            showAdjustView();
        } else {
            refreshAdjustPanel();
            fragment.getTurnHelper().showFaceTip();
        }
    }

    public void refreshAdjustPanel() {
        fragment.getMicroAdjustmentController().positionView();
    }

    /**
     * This differs from confirmEdit only in passing false, so the edits are dropped; both clear
     * the saved flag afterwards.
     */
    public void cancelEdit() {
        hideFaceView(false);
        fragment.getMicroAdjustmentController().hide();
        getFaceManager().setSaved(false);

    }

    public void confirmEdit() {
        hideFaceView(true);
        fragment.getMicroAdjustmentController().hide();
        getFaceManager().setSaved(false);

    }

    public boolean isHidden() {

        return getVisibility() == View.VISIBLE;
    }
}
