/*
 * Loads, refreshes, caches and probes the list of proxy servers. Server config is AES ciphertext
 * in Base64, either bare in AppPrefs or wrapped in a JSON data field in the asset and saved files.
 * The first 16 characters of the derived key serve as the IV. simplifyResponse keeps one random
 * server per group and stores that reduced copy, re-encrypted, in AppPrefs, and loadServerResponse
 * prefers it over the bundled default_region.json on later loads. cachedResponse is the in-memory
 * copy shared by every method; refreshServers decodes inside its TaskRunner task, then pings the
 * servers, dispatches the response and records the refresh time.
 */
package com.syroro.proxy.config.remote;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.common.bean.DataResponse;
import com.syroro.proxy.common.bean.PingResult;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.regions.server.bean.ServerResponse;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.tool.AssetReader;
import com.syroro.proxy.common.tool.Pinger;
import com.syroro.proxy.config.analytics.AnalyticsTracker;
import com.syroro.proxy.config.constants.PrefKeys;
import com.syroro.proxy.config.crypto.AesCipher;
import com.syroro.proxy.server.events.ServerResponseDispatcher;
import com.syroro.proxy.api.ServerScoreCache;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.support.util.Logger;
import com.syroro.proxy.support.util.NetworkUtil;
import com.syroro.proxy.support.util.TaskRunner;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerConfigManager {
    private static String TAG = "j";
    /**
     * Null until the first successful load or refresh; a null load is retried on the next
     * getServerResponse call.
     */
    private static ServerResponse cachedResponse;

    /**
     * Splits the list into columnSize consecutive views of the same list, with the first size %
     * columnSize views one longer. Seven items in three columns give ranges [0,3), [3,5) and
     * [5,7).
     */
    private static <T> List<List<T>> partition(List<T> list, int columnSize) {
        List<List<T>> result = new ArrayList<>();
        int remainder = list.size() % columnSize;
        int row = list.size() / columnSize;
        int offset = 0;
        for (int col = 0; col < columnSize; col++) {
            List<T> subList;
            if (remainder > 0) {
                // offset counts the extra items already handed out, which shifts every later start
                // by one.
                subList = list.subList(col * row + offset, (col + 1) * row + offset + 1);
                remainder--;
                offset += 1;
            } else {
                subList = list.subList(col * row + offset, (col + 1) * row + offset);
            }
            result.add(subList);
        }
        return result;
    }

    public static boolean isRefreshDue() {
        long lastRefreshTime = PreferenceStore.getLong(PrefKeys.LAST_REFRESH_SERVER_TIME_KEY, 0);
        // A stored time of 0, meaning no refresh yet, always makes the refresh due.
        return lastRefreshTime + PrefKeys.REFRESH_INTERVAL_MS < System.currentTimeMillis();
    }

    public static String decryptConfig(String config) {
        Context context = BaseApplication.getAppContext();
        try {
            // The key string is passed to decryptAes as its IV; decryptAes reads the AES key
            // itself.
            String key = getKey(context);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // Takes bare Base64 ciphertext; bad Base64 throws and is caught, and every failure
            // returns null.
            return AesCipher.decryptAes(context, key, Base64.decode(config, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptResponse(String config) {
        Context context = BaseApplication.getAppContext();
        Gson gson = new Gson();
        try {
            // Takes the JSON wrapper written by saveConfigFile and decrypts its data field; input
            // that is not JSON is caught and gives null.
            DataResponse response = gson.fromJson(config, DataResponse.class);
            String key = getKey(context);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            return AesCipher.decryptAes(context, key, Base64.decode(response.getData(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptConfig(String config) {
        Context context = BaseApplication.getAppContext();
        // The same 16-character IV that getKey gives the decrypt paths, so decryptConfig can read
        // what this returns.
        byte[] encrypted = AesCipher.encryptAes(context, getKey(context), config);
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static void saveConfigFile(String config, String path) {
        String encrypted = encryptConfig(config);
        DataResponse response = new DataResponse();
        response.setData(encrypted);
        Gson gson = new Gson();
        // Wraps the ciphertext in the same JSON shape decryptResponse reads.
        String json = gson.toJson(response);
        File file = new File(BaseApplication.getAppContext().getFilesDir(), path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // FileOutputStream replaces any earlier contents; the text is written in the platform
        // default charset.
        try (FileOutputStream outputStream = new FileOutputStream(file);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
             BufferedWriter writer = new BufferedWriter(outputStreamWriter)) {
            writer.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private static String getKey(Context context) {
        byte[] bytes = AesCipher.deriveKeyBytes(context);
        if (bytes == null) {
            return null;
        }
        String key = new String(bytes);
        // A derived key of 20 characters yields its first 16; one of 12 characters yields null,
        // which makes the decrypt paths return null.
        if (!TextUtils.isEmpty(key) && key.length() >= 16) {
            key = key.substring(0, 16);
            return key;
        }
        return null;
    }

    public static ServerResponse getServerResponse() {
        // Only a non-null result short-circuits, so a failed load is repeated on the next call.
        if (cachedResponse != null) {
            return cachedResponse;
        }
        cachedResponse = loadServerResponse();
        return cachedResponse;
    }

    private static String readDefaultRegionJson() {
        return AssetReader.readAsset(BaseApplication.getAppContext(), "default_region.json");
    }

    private static ServerResponse loadServerResponse() {
        ServerResponse response = new ServerResponse();
        String cachedConfig = AppPrefs.getCachedResponse();
        // The AppPrefs copy holds bare Base64 ciphertext, hence decryptConfig rather than
        // decryptResponse.
        if (!TextUtils.isEmpty(cachedConfig)) {
            String config = decryptConfig(cachedConfig);
            Gson gson = new GsonBuilder().setLenient().create();
            try {
                // If parsing fails, the empty ServerResponse created above is returned rather than
                // null.
                response = gson.fromJson(config, ServerResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        } else {
            String json = readDefaultRegionJson();
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // The bundled asset is wrapped JSON and goes through simplifyResponse, which also
            // writes it to AppPrefs so later loads take the cached branch.
            String config = decryptResponse(json);
            Gson gson = new Gson();
            ServerResponse serverResponse = gson.fromJson(config, ServerResponse.class);
            // simplifyResponse returns null when the saved version already equals the asset's, so
            // this can yield null.
            return simplifyResponse(serverResponse);
        }
    }

    public static String getGroupNameForHost(String host) {
        ServerResponse serverResponse = getServerResponse();
        if (serverResponse != null) {
            if (serverResponse.serverGroups != null) {
                // Linear search; the first group holding the host wins, and "" is returned when
                // there is no response or no match.
                for (ServerGroup group : serverResponse.serverGroups) {
                    for (Profile profile : group.servers) {
                        if (host.equals(profile.getHost())) {
                            return group.groupId;
                        }
                    }
                }
            }
        }
        return "";
    }

    private static long calculateScore(PingResult result) {
        // Packet loss of 100 or -1 scores 0.
        if (result.getPacketLoss() == 100 || result
                .getPacketLoss() == -1) {
            return 0;
        }
        // Loss 2, avgRtt 120 and devRtt 60 give 1000 - 2 - 2 - 2 = 994.
        return 1000 - result.getPacketLoss() - result.getAvgRtt() / 60 - result.getDevRtt() / 30;
    }

    public static void refreshServers(String config) {
        TaskRunner.getInstance().when(() -> {
            String decrypted = decryptResponse(config);
            Logger.info(TAG, "decrypt length:" + (decrypted == null ? 0 : decrypted.length()));

            ServerResponse serverResponse = null;
            if (!TextUtils.isEmpty(decrypted)) {
                Gson gson = new Gson();
                serverResponse = gson.fromJson(decrypted, ServerResponse.class);
            }
            Logger.info(TAG, "serverResponse:" + serverResponse);
            // Input that cannot be decrypted or parsed leaves the existing or freshly loaded
            // response in place.
            if (serverResponse == null) {
                cachedResponse = getServerResponse();
                return;
            }

            ServerResponse simpleResponse = simplifyResponse(serverResponse);
            Logger.info(TAG, "simpleResponse:" + simpleResponse);
            // A null here means the version matched the saved one or no group had servers, so the
            // current response is kept.
            if (simpleResponse == null) {
                cachedResponse = getServerResponse();
            } else {
                cachedResponse = simpleResponse;
            }
        }).done(result -> {
            // This runs even when the fallback response was kept, so the refresh time is recorded
            // in that case too.
            if (cachedResponse != null) {
                pingServers(cachedResponse);
                ServerResponseDispatcher.getInstance().dispatch(cachedResponse);
                PreferenceStore.putLong(PrefKeys.LAST_REFRESH_SERVER_TIME_KEY, System.currentTimeMillis());
                Bundle param = new Bundle();
                for (ServerGroup group: cachedResponse.serverGroups) {
                    if (group.servers.size() > 0) {
                        // Records each group's first host under its sanitized group id for one
                        // analytics event.
                        param.putString(AnalyticsTracker.sanitizeKey(group.groupId), AnalyticsTracker.truncate(group.servers.get(0).getHost()));
                    }

                }
                AnalyticsTracker.getInstance(BaseApplication.getAppContext()).logBundle("解析网络配置", param);
            }
        });

    }

    public static void pingServers(ServerResponse serverResponse) {
        if (serverResponse == null) {
            return;
        }
        try {
            BaseService.State connectedStatus = Core.a.q();
            // No probing happens when the returned state is Connected or the device is offline.
            if (connectedStatus == BaseService.State.Connected) {
                return;
            }

            if (NetworkUtil.isOffline()) {
                return;
            }

            List<Profile> servers = new ArrayList<>();
            for (ServerGroup group : serverResponse.serverGroups) {
                servers.addAll(group.servers);
            }

            // Old scores are cleared before new pings, so hosts missing from this response lose
            // their score.
            ServerScoreCache.clear();

            // Profiles are taken in their natural Comparable order, which sets the order their
            // tasks are submitted.
            Collections.sort(servers);

            for (Profile profile : servers) {
                Runnable task = () -> {
                    if (profile == null) {
                        return;
                    }

                    PingResult pingResult = pingProfile(profile);
                    if (pingResult != null) {
                        long score = calculateScore(pingResult);

                        // The score is stored under the host reported in the ping result.
                        ServerScoreCache.putScore(pingResult.getHost(), score);

                        // The value is loss, average RTT and deviation joined by underscores, e.g.
                        // "0_85_12", under the host's group name.
                        AnalyticsTracker.getInstance(BaseApplication.getAppContext()).trackFirebaseOnly("预测速", getGroupNameForHost(pingResult.getHost()),
                                pingResult.getPacketLoss() + "_" + pingResult.getAvgRtt() + "_" + pingResult.getDevRtt());
                    }
                };
                com.github.shadowsocks.g_2.c().execute(task);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Keeps one shuffled server per group and caches the result encrypted when the version changed
    private static ServerResponse simplifyResponse(ServerResponse serverResponse) {
        if (serverResponse == null) {
            return null;
        }
        long saveVersion = AppPrefs.getVersion();
        Logger.info(TAG, "saveVersion:" + saveVersion);
        Logger.info(TAG, "newVersion:" + serverResponse.version);
        // Version -1 is always processed again; any other version equal to the saved one returns
        // null.
        if (saveVersion == serverResponse.version && serverResponse.version != -1) {
            return null;
        }

        ServerResponse simpleResponse = new ServerResponse();
        simpleResponse.version = serverResponse.version;
        simpleResponse.specialLang = serverResponse.specialLang;
        simpleResponse.specialLanguage = serverResponse.specialLanguage;
        simpleResponse.specialMcc = serverResponse.specialMcc;
        simpleResponse.specialRegion = serverResponse.specialRegion;

        List<ServerGroup> serverGroupList = new ArrayList<>();
        // The version is saved before groups are built, so a response whose groups are all empty
        // still records its version.
        AppPrefs.setVersion(serverResponse.version);

        for (ServerGroup group : serverResponse.serverGroups) {
            // Shuffles the input group's own list, so the server kept at index 0 is random, and
            // the caller's response is changed too.
            Collections.shuffle(group.servers);
            List<Profile> servers = group.servers;
            if (servers.size() > 0) {
                ServerGroup smallGroup = new ServerGroup();
                smallGroup.groupId = group.groupId;
                smallGroup.desc = group.desc;
                smallGroup.isoCode = group.isoCode;
                smallGroup.country = group.country;

                ArrayList<Profile> smallServers = new ArrayList<>();
                smallServers.add(servers.get(0));
                smallGroup.servers = smallServers;

                serverGroupList.add(smallGroup);
            }
        }
        // Only a response with at least one group is encrypted and cached.
        if (serverGroupList.size() > 0) {
            simpleResponse.serverGroups = serverGroupList;
            String json = new Gson().toJson(simpleResponse);
            String encryptedSmallData = encryptConfig(json);
            AppPrefs.setCachedResponse(encryptedSmallData);
            return simpleResponse;
        }
        return null;
    }

    private static PingResult pingProfile(Profile profile) {
        return new Pinger().ping(profile.getHost(), 3);
    }

    public interface ServerResponseCallback {
        void onResponse(ServerResponse response);
    }
}
