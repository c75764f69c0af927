/*
 * Keeps the list of apps to proxy as one newline-separated string of package names in
 * PreferenceStore, along with a bypass flag and a global-mode flag. On first read,
 * getProxyAppsString copies the list from a separate PrefsStore file into PreferenceStore.
 * loadAppsAsync splits the installed apps into selected and unselected lists on a TaskExecutor
 * task. exportConfig and importConfig share one text format: the bypass flag as "true" or "false"
 * on the first line, then package names or the word "null". importConfig widens each known name to
 * every package with the same uid, and saveProxyApps removes duplicates and switches global mode
 * off.
 */
package com.syroro.proxy.common.appproxy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.syroro.proxy.common.bean.AppInfo;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.core.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProxyConfig {

    private static  String KEY_PROXY_APPS_PKG_STR = "sp_key_common_select_option_proxy_apps_pkg_str";
    /**
     * Key read only from the PREFS_NAME store, and only while KEY_PROXY_APPS_PKG_STR has never
     * been saved.
     */
    private static  String KEY_DISALLOW_PROXY_APPS = "key_disallow_proxy_apps_pkg_names";

    public static  String KEY_IS_GLOBAL_PROXY_MODE = "sp_key_common_is_global_proxy_mode";
    public static  String KEY_IS_BY_PASS_APPS = "sp_key_common_is_by_pass_apps";


    private static  String PREFS_NAME = "go_free_vpn_android";

    /**
     * Called from inside the task run by TaskExecutor, so implementers must post any UI work
     * themselves.
     */
    public interface LoadCallback {
        void onLoaded(List<AppInfo> selectList, List<AppInfo> unSelectList);
    }

    /**
     * Each early return and the normal end of importConfig's task call one of these when a
     * callback is given.
     */
    public interface ImportCallback {
        void onImportFailed();

        void onImportSucceeded();
    }

    /**
     * Removes the first installed entry matching each given name, then returns the names that are
     * left. Returns null when no installed apps can be read. loadInstalledApps returns a copy, so
     * the removals leave the cache intact.
     */
    public static List<String> getInstalledPkgNamesExcluding(final Context context, List<String> proxyAppsPkgNames) {
        List<AppInfo> installedApps = AppListUtils.loadInstalledApps(context);
        if (installedApps == null || installedApps.size() == 0) {
            return null;
        }
        for (String pkgName : proxyAppsPkgNames) {
            Iterator<AppInfo> iterator = installedApps.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().appPackageName, pkgName)) {
                    iterator.remove();
                    break;
                }
            }
        }
        List<String> packageNames = new ArrayList<>();
        for (AppInfo app : installedApps) {
            packageNames.add(app.appPackageName);
        }
        return packageNames;
    }

    /**
     * 异步加载
     *
     * 两个列表，选中的，和未选中的
     *
     * @param context
     * @param callback
     */
    public static void loadAppsAsync(final Context context, final LoadCallback callback) {
        TaskExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                List<AppInfo> installedApps = AppListUtils.loadInstalledApps(context);
                // Entries here come from getAppInfoByPackage, so an app missing from the installed
                // list can still appear if the cache holds it.
                List<AppInfo> selectedApps = loadSelectedApps(context);
                if (installedApps == null || installedApps.size() == 0) {
                    callback.onLoaded(null, null);
                    return;
                }
                // Package names decide the match; a selected app is taken out of the installed
                // copy so it appears in only one of the two lists.
                for (AppInfo selected : selectedApps) {
                    Iterator<AppInfo> iterator = installedApps.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(iterator.next().appPackageName, selected.appPackageName)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                callback.onLoaded(selectedApps, installedApps);
            }
        });
    }

    /**
     * 获取已经选择的程序（需要代理的程序）
     * 如果从未保存过，则从 go_free_vpn_android 配置中读取并保存
     *
     * @param context
     * @return
     */
    @NonNull
    public static String getProxyAppsString(Context context) {
        // A null result means the key has never been written.
        String proxyAppsStr = PreferenceStore.getString(KEY_PROXY_APPS_PKG_STR, null);
        // When nothing has been saved yet, the value is read from the separate PREFS_NAME store and
        // copied into PreferenceStore. Once a value is saved, even an empty one, it is read directly.
        if(proxyAppsStr == null){
            PrefsStore legacyPrefs = new PrefsStore(
                    context,
                    PREFS_NAME
            );
            proxyAppsStr = legacyPrefs.getString(KEY_DISALLOW_PROXY_APPS);

            PreferenceStore.put(KEY_PROXY_APPS_PKG_STR,proxyAppsStr);
        }
        // Returns an empty string instead of null, keeping the @NonNull promise.
        if (proxyAppsStr == null) return "";
        return proxyAppsStr;
    }

    /**
     * 加载已经选择的app （需要代理的）
     * 1、加载这个字符串，然后去重
     * 2、加载系统所有的进行，看有那有这么的包名
     * 3、构成列表返回
     * @param context
     * @return
     */
    @VisibleForTesting
    private static List<AppInfo> loadSelectedApps(Context context) {

        List<AppInfo> selectAppList = new ArrayList<>();

        // proxyAppsStr: 包名列表，使用\n分割
        List<String> proxyAppsPkgNames = new ArrayList<>();
        // An empty stored string splits into one empty name, which the isEmpty check further down
        // skips.
        proxyAppsPkgNames.addAll(Arrays.asList(getProxyAppsString(context).split("\n")));

        //去重
        try {
            // A HashSet loses the saved order; the list is sorted again before it is returned.
            HashSet<String> hashSet = new HashSet<>(proxyAppsPkgNames);
            proxyAppsPkgNames.clear();
            proxyAppsPkgNames.addAll(hashSet);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        for (String proxyApp : proxyAppsPkgNames) {
            // This app's own package is never listed as a proxied app.
            if (!TextUtils.isEmpty(proxyApp) && !TextUtils.equals(proxyApp, BuildInfo.APPLICATION_ID)) {
                // 由包名，得到AppInfo
                AppInfo tmp = AppListUtils.getAppInfoByPackage(proxyApp, context);
                // The package is neither installed nor in the cache.
                if (tmp == null) continue;
                tmp.enabled = true;
                selectAppList.add(tmp);
            }
        }
        AppListUtils.sortApps(selectAppList);
        return selectAppList;
    }

    /**
     * 导入配置
     *
     * 1、解析传入的字符串，获取是否代理了，然后保存真正的 APP列表
     *
     * @param context
     * @param configStr
     * @param callback
     */
    public static void importConfig(Context context, String configStr, ImportCallback callback) {
        // Parsing and saving run on the TaskExecutor task, and the callbacks are called from
        // there.
        TaskExecutor.get().execute(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(configStr)) {
                    if (callback != null) {
                        callback.onImportFailed();
                    }
                    return;
                }

                // 转存
                List<String> allStrs = new ArrayList<>(Arrays.asList(configStr.split("\\n")));
                // This catches input made only of newlines, e.g. "\n", which split turns into zero
                // elements because trailing empty strings are dropped.
                if (allStrs.size() == 0) {
                    if (callback != null) {
                        callback.onImportFailed();
                    }
                    return;
                }
                //false,true 等字符串
                if (allStrs.get(0).equals("true") || allStrs.get(0).equals("false")) {
                    //取出是否代理
                    boolean isBypass = Boolean.parseBoolean(allStrs.get(0));
                    // The bypass flag is saved before the rest of the text is looked at.
                    PreferenceStore.put(KEY_IS_BY_PASS_APPS,isBypass);
                    // Removing the header line leaves only package names, or the "null" marker.
                    allStrs.remove(0);
                } else {
                    if (callback != null) {
                        callback.onImportFailed();
                    }
                    return;
                }
                // "null" is the marker exportConfig writes for an empty list; only the first
                // remaining line is checked for it.
                if (allStrs.size() == 0 || allStrs.get(0).equals("null")) {
                    saveProxyApps(new ArrayList<>());
                    if (callback != null) {
                        callback.onImportSucceeded();
                    }
                    return;
                }
                //把uid的相同包名都添加到这里
                List<AppInfo> apps = AppListUtils.loadInstalledApps(context);
                // When no installed apps can be read, the names are saved as given.
                if (apps == null) apps = new ArrayList<>();
                // The loop walks this separate copy so that allStrs can be changed inside it.
                CopyOnWriteArrayList<String> allPkgStrs = new CopyOnWriteArrayList<>(allStrs);
                Iterator<String> pkgIterator = allPkgStrs.iterator();
                while (pkgIterator.hasNext()) {
                    String pkgStr = pkgIterator.next();
                    Iterator<AppInfo> appIterator = apps.iterator();
                    while (appIterator.hasNext()) {
                        AppInfo app = appIterator.next();
                        if (TextUtils.equals(app.appPackageName, pkgStr)) {
                            //添加相同UID的包名
                            List<String> tmpAppList = AppListUtils.selectPackageNamesByUid(app, true);
                            //不为空时，用相同UID的包名替换
                            if (tmpAppList.size() > 0) {
                                // For example, importing "com.a" when com.a and com.b share a uid
                                // replaces "com.a" with both names. selectPackageNamesByUid also
                                // marks those cached entries enabled.
                                allStrs.remove(pkgStr);
                                allStrs.addAll(tmpAppList);
                            }
                            break;
                        }
                    }
                }
                // Names that match no installed app are saved as given; duplicates added by the
                // uid expansion are removed in saveProxyApps.
                saveProxyApps(allStrs);
                if (callback != null) {
                    callback.onImportSucceeded();
                }
            }
        });
    }

    public static boolean isBypassApps() {
        // The default is true when the flag has never been stored.
        return PreferenceStore.getBoolean(KEY_IS_BY_PASS_APPS,true);
    }

    public static boolean isGlobalProxyMode() {
        return PreferenceStore.getBoolean(KEY_IS_GLOBAL_PROXY_MODE,false);
    }


    /**
     * 导出配置：包名列表
     *
     * 1、第一行：isBypassApps 的值（true|false）
     * 2、后面是代理的列表包名，没有时为 null
     * @param context
     * @return
     */
    public static String exportConfig(Context context) {
        String apps = getProxyAppsString(context);
        if (apps.equals("")) {
            apps = "null";
        }
        // Gives e.g. "true\ncom.a\ncom.b", or "false\nnull" when no apps are saved, which
        // importConfig reads back.
        return isBypassApps() + "\n" + apps;
    }

    public static void saveProxyApps(List<String> apps) {
        // The caller's list is emptied and refilled, so it ends up deduplicated and in HashSet
        // order.
        HashSet<String> hashSet = new HashSet<>(apps);
        apps.clear();
        apps.addAll(hashSet);

        //保存app
        StringBuilder sb = new StringBuilder();
        if (apps.size() != 0) {
            Object[] names = apps.toArray();
            int length = names.length;
            for (int i = 0; i < length; i++) {
                Object name = names[i];
                if (name instanceof String) {
                    // Names are joined with "\n" and nothing follows the last one, matching the
                    // split in loadSelectedApps.
                    if (sb.toString().equals("")) {
                        sb.append(name);
                    } else {
                        sb.append("\n");
                        sb.append(name);
                    }
                }
            }
        }

        PreferenceStore.put(KEY_PROXY_APPS_PKG_STR,sb.toString());
        // Every save switches global proxy mode off.
        PreferenceStore.put(KEY_IS_GLOBAL_PROXY_MODE,Boolean.FALSE);
    }

}
