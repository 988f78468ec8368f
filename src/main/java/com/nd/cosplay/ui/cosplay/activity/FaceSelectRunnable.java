/*
 * Runs off the main thread. It reloads the face layers and picks the first one that has a theme
 * layer and a non-empty name. For that face it posts message 1 with the face in a bundle, then
 * enables gestures, starts editing it and registers listeners. Message 0 is posted afterwards in
 * every case, including when no face qualifies, so AdjustHandler always finishes preparing.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.Iterator;
import java.util.Map;

class FaceSelectRunnable implements Runnable {
    final FaceAdjustHelper owner;

    FaceSelectRunnable(FaceAdjustHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.faceManager.reload();
        // Which face counts as first depends on the iteration order of the map that getFaceLayers
        // returns.
        Iterator<Map.Entry<Integer, LayerInfo>> it = owner.faceManager.getFaceLayers().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, LayerInfo> entry = it.next();
            LayerInfo info = entry.getValue();
            if (info.themeLayer != null && info.name != null && !"".equals(info.name)) {
                owner.faceManager.setSelectedFace(info);
                if (owner.handler != null) {
                    Message m = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("faceInfo", info);
                    m.setData(bundle);
                    m.what = 1;
                    // The message is only queued here; AdjustHandler fills the sliders later on
                    // the main looper, possibly after the editing calls below have run.
                    owner.handler.sendMessage(m);
                }
                owner.faceManager.setEnabled(true);
                owner.faceManager.startEditFace(info);
                owner.faceManager.registerListeners();
                break;
            }
        }




        if (owner.handler != null) {
            Message m = new Message();
            m.what = 0;
            owner.handler.sendMessage(m);
        }
    }
}
