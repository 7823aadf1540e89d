/*
 * Runs CheckUpdateVersionModel.checkUpdate against the backend twice and records the what and obj
 * of the first answer. With no update set the answer is code 3; with backend.state().hostUpdate
 * set it is code 1 with the offered details. check() clears earlier answers and waits for a new
 * one.
 */
package com.cysaro.plugin.body.version.model;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.testing.BackendRule;
import app.testing.PluginSession;

/** The host's update check (noss/checkUpdate.do): the newer version's details when one is offered, else "none". */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateVersionModelTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Synchronized because the answer arrives through a callback while the test thread polls the
     * list.
     */
    private final List<Object[]> answers = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void reportsTheNewerVersionOnlyWhenTheServerOffersOne() {
        assertEquals(3, check()[0]);

        JsonObject update = new JsonObject();
        update.addProperty("update_description", "Faster calls");
        update.addProperty("host_version", "2.0");
        update.addProperty("download_url", "http://api.example/download/jm.apk");
        backend.state().hostUpdate = update;
        Object[] offer = check();
        assertEquals(1, offer[0]);
        // The six-item list holds the description, version and download URL from the backend's
        // update, followed by three empty strings.
        assertEquals(Arrays.asList("Faster calls", "2.0", "http://api.example/download/jm.apk", "", "", ""), offer[1]);
    }

    private Object[] check() {
        answers.clear();
        new CheckUpdateVersionModel(new Handler(Looper.getMainLooper()))
                .checkUpdate(msg -> answers.add(new Object[]{msg.what, msg.obj}));
        PluginSession.await(() -> !answers.isEmpty());
        return answers.get(0);
    }
}
