/*
 * Starts the server calls, logs in and builds the start screen. It then waits until the creation
 * provider lists an item with code star whose picture and config both sit under CREATION_ROOT. The
 * config read by CreationConfigLoader must give the expected reference and maximum scales.
 */
package com.nd.cosplay.ui.cosplay.model;

import static org.junit.Assert.assertEquals;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.common.decoration.CreationConfigLoader;
import com.nd.cosplay.ui.cosplay.jsondata.CreationConfig;
import com.nd.cosplay.ui.preference.StartActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's creation sync (83): a sticker the server offers is downloaded with the config beside its
 * picture, from which the sticker strip takes its scales.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationSyncTest {

    /** The synced item with that code once its picture and config are on the device. */
    private static Model_CreationItem downloaded(String code) {
        // Top-level kinds and their direct sub-kinds are flattened into one list; deeper levels
        // are not searched. Returns null while the kinds are not loaded yet.
        List<Model_CreationKind> kinds = new ArrayList<>();
        if (ModelCosplay.getInstance().getCreationProvider().getKinds() == null) return null;
        for (Model_CreationKind kind : ModelCosplay.getInstance().getCreationProvider().getKinds()) {
            kinds.add(kind);
            if (kind.getSubKindList() != null) kinds.addAll(kind.getSubKindList());
        }
        for (Model_CreationKind kind : kinds) {
            if (kind.getItemList() == null) continue;
            for (Model_CreationItem item : kind.getItemList()) {
                // An item counts only when its code matches, it has a config path, and both files
                // exist. A download that has not yet written both files still yields null.
                if (code.equals(item.getCode()) && item.getConfigPath() != null
                        && new File(AppConfig2.CREATION_ROOT + item.getFilePath()).isFile()
                        && new File(AppConfig2.CREATION_ROOT + item.getConfigPath()).isFile()) {
                    return item;
                }
            }
        }
        return null;
    }

    @Test
    public void serverStickerArrivesWithItsScales() throws Exception {
        ServerCalls.start();
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-creation", null, cb));
        Robolectric.buildActivity(StartActivity.class).setup();
        Model_CreationItem star = ServerCalls.await("the server's sticker and its config", () -> downloaded("star"));
        CreationConfig config = CreationConfigLoader.load(star);
        // The 0.001 tolerance allows for float rounding.
        assertEquals(0.3f, config.getRefScale(), 0.001f);
        assertEquals(3.0f, config.getMaxScale(), 0.001f);
    }
}
