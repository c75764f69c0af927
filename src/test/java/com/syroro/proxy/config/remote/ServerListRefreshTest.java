/*
 * Exercises NetworkConfigLoader's server-list fetch against a local ConfigHost and reads the
 * outcome from the groups that a ServerResponseViewModel publishes. Before each test,
 * ServerConfigManager's static cachedResponse is cleared by reflection and the install date is
 * saved. After each test, the view model store is cleared and the host stopped. The directory the
 * host serves, or whether it runs at all, selects the case: the bundled list when nothing answers,
 * retries after a failed answer, no refetch within a minute, and the default list from day five.
 */
package com.syroro.proxy.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.JsonObject;
import com.syroro.proxy.api.ServerScoreCache;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.constants.AppConstants;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.drawer.Await;
import com.syroro.proxy.server.events.ServerResponseViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import hosts.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class ServerListRefreshTest {
    @Rule
    public TemporaryFolder emptyDir = new TemporaryFolder();

    private final ViewModelStore store = new ViewModelStore();
    private ServerResponseViewModel model;
    private ConfigHost host;

    @Before
    public void newProcess() throws Exception {
        // A new process holds no list in memory yet.
        Field cached = ServerConfigManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(null, null);
        AppPrefs.saveInstallDate();
        // The model belongs to the test's own store, so store.clear in stop clears it after every
        // test.
        model = new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory
                .getInstance(RuntimeEnvironment.getApplication())).get(ServerResponseViewModel.class);
    }

    @After
    public void stop() {
        store.clear();
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void aForcedRefreshFetchesDecryptsCachesPingsAndPublishesTheHostsList() throws Exception {
        host = LocalHosts.config(LocalHosts.DATA);
        NetworkConfigLoader.getInstance().refresh();

        // The served data yields these four groups in this order. The second one, de, holds a
        // single server.
        assertEquals(Arrays.asList("us", "de", "jp", "sg"), publishedGroups());
        ServerGroup germany = model.getResponseData().getValue().serverGroups.get(1);
        assertEquals(1, germany.servers.size());
        assertEquals("127.0.0.2", germany.servers.get(0).getHost());
        assertFalse(AppPrefs.getCachedResponse().isEmpty());
        // The score is polled until it turns positive, which shows that the published server has
        // been pinged.
        Await.until(() -> ServerScoreCache.getScore("127.0.0.2") > 0);
    }

    @Test
    public void withTheHostDownTheBundledListIsPublished() {
        NetworkConfigLoader.getInstance().refresh();

        assertEquals(Arrays.asList("us", "nl"), publishedGroups());
    }

    @Test
    public void aFailedAnswerIsRetriedThreeTimes() throws Exception {
        host = LocalHosts.config(emptyDir.getRoot());
        NetworkConfigLoader.getInstance().fetchServerList(true);

        assertEquals(Arrays.asList("us", "nl"), publishedGroups());
        // An empty directory fails every request. Four requests are one first try and three
        // retries, after which the bundled us/nl list is published.
        assertEquals(4, host.getRequests().size());
    }

    @Test
    public void withinAMinuteOfARefreshTheListIsNotFetchedAgain() throws Exception {
        host = LocalHosts.config(LocalHosts.DATA);
        NetworkConfigLoader.getInstance().fetchServerList(false);
        publishedGroups();
        // Clearing the published value makes the second publish visible to publishedGroups, while
        // the host still records only the first request.
        model.getResponseData().setValue(null);

        NetworkConfigLoader.getInstance().fetchServerList(false);

        assertEquals(Arrays.asList("us", "de", "jp", "sg"), publishedGroups());
        assertEquals(1, host.getRequests().size());
    }

    @Test
    public void fromTheFifthDayAfterInstallTheDefaultListIsFetched() throws Exception {
        // An install time five days back selects the default list, so its path is the only request
        // the host records.
        PreferenceStore.putLong(AppConstants.SP_KEY_INSTALL_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5));
        host = LocalHosts.config(LocalHosts.DATA);
        NetworkConfigLoader.getInstance().fetchServerList(true);

        publishedGroups();
        assertEquals(Arrays.asList("/release/default_server_list.json"), host.getRequests());
    }

    @Test
    public void aListEncryptedWithAnotherKeyGivesNoList() throws Exception {
        byte[] otherKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The same 16 bytes serve as key and IV, which gives AES-128 in CBC mode. The ciphertext
        // is base64 inside a "data" field, the shape passed to decryptResponse, and decryption
        // must yield null.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(otherKey, "AES"), new IvParameterSpec(otherKey));
        JsonObject list = new JsonObject();
        list.addProperty("data", Base64.getEncoder().encodeToString(cipher.doFinal("{\"version\":1}".getBytes(StandardCharsets.UTF_8))));

        assertNull(ServerConfigManager.decryptResponse(list.toString()));
    }

    private List<String> publishedGroups() {
        // Blocks until the LiveData holds a response, then returns its group ids in published
        // order.
        Await.until(() -> model.getResponseData().getValue() != null);
        List<String> ids = new ArrayList<>();
        for (ServerGroup group : model.getResponseData().getValue().serverGroups) {
            ids.add(group.groupId);
        }
        return ids;
    }
}
