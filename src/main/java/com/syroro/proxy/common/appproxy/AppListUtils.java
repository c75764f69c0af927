package com.syroro.proxy.common.appproxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syroro.proxy.common.bean.AppInfo;
import com.syroro.proxy.config.BuildInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds a static cache of installed apps that ProxyConfig shares. loadInstalledApps fills it once,
 * and it is reused until clearAppList runs.
 */
public class AppListUtils {

    public static ArrayList<AppInfo> allApps = new ArrayList<>();




    /**
     * Empties the cache so the next loadInstalledApps call queries PackageManager again.
     */
    public static void clearAppList() {
        if (allApps == null) return;
        allApps.clear();
        allApps = new ArrayList<>();
    }

    /**
     * Build AppInfo by ApplicationInfo
     *
     * @return null if the label, icon or package name is missing
     */
    public static AppInfo buildAppInfo(ApplicationInfo app, PackageManager pm) {
        // An OutOfMemoryError thrown while loading a label or icon is swallowed, and the app is
        // skipped by returning null.
        try {
            AppInfo tmp = new AppInfo();
            tmp.appName = app.loadLabel(pm).toString();
            tmp.uid = app.uid;
            tmp.icon = app.loadIcon(pm);
            tmp.appPackageName = app.packageName;
            if (TextUtils.isEmpty(tmp.appName)
                    || tmp.icon == null
                    || TextUtils.isEmpty(tmp.appPackageName)) return null;
            return tmp;
        }catch (OutOfMemoryError e){

        }
        return null;
    }


    /**
     * Get App Info by app package name.
     *
     * @return if the package is not found, the cached entry with that package name, or null
     */
    public static AppInfo getAppInfoByPackage(String pkgName, Context context) {
        // The installed package is looked up first. The cache is searched only when PackageManager
        // reports the name as not found.
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();

            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            if (info == null || packageInfo == null) return null;
            AppInfo tmp = new AppInfo();
            tmp.icon = info.loadIcon(pm);
            tmp.uid = info.uid;
            tmp.appPackageName = pkgName;
            tmp.appName = info.loadLabel(pm).toString();
            tmp.enabled = true;
            return tmp;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This fallback finds entries only while loadInstalledApps has filled the cache.
            if (allApps == null) return null;
            for (AppInfo item : allApps) {
                if (item.appPackageName.equals(pkgName)) return item;
            }
        }
        return null;
    }


    /**
     * Get AppInfo by uid. get all app having the uid.
     *
     * @param appInfo      uid filter
     * @param enabled      value set as the enabled flag of each match
     * @return matching apps, sorted
     */
    public static List<AppInfo> selectAppsByUid(AppInfo appInfo, boolean enabled) {
        List<AppInfo> tmpAppList = new ArrayList<>();
        if (allApps == null) return tmpAppList;
        for (AppInfo app : allApps) {
            if (appInfo.uid == app.uid) {
                // This changes the shared cached entries, so every later reader of allApps sees
                // the new flag.
                app.enabled = enabled;
                tmpAppList.add(app);
            }
        }
        sortApps(tmpAppList);
        return tmpAppList;
    }

    /**
     * Get packageNames by uid. get all packageNames having the uid.
     *
     * @param appInfo      uid filter
     * @param enabled      value set as the enabled flag of each match
     * @return package names of the matching apps
     */
    public static List<String> selectPackageNamesByUid(AppInfo appInfo, boolean enabled) {
        List<String> tmpAppList = new ArrayList<>();
        if (allApps == null) return tmpAppList;
        for (AppInfo app : allApps) {
            if (appInfo.uid == app.uid) {
                app.enabled = enabled;
                tmpAppList.add(app.appPackageName);
            }
        }
        return tmpAppList;
    }

    /**
     * load all apps
     *
     * @return all apps
     */
    public static List<AppInfo> loadInstalledApps(Context context) {
        // On a cache hit every enabled flag is reset to false, undoing flags set by the selectBy
        // methods. The returned list is a new ArrayList, so callers can remove items without
        // touching the cache. The AppInfo objects themselves are still shared.
        if (allApps != null && allApps.size() > 0) {
            for (AppInfo item :
                    allApps) {
                item.enabled = false;
            }
            return new ArrayList<>(allApps);
        }
        // A fresh list is assigned before the query, so a failed query leaves the cache empty and
        // the next call tries again.
        allApps = new ArrayList<>();
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) return null;
        List<ApplicationInfo> installedAppList;
        try {
            // GET_UNINSTALLED_PACKAGES also lists apps that were removed but kept their data.
            installedAppList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            return null;
        }
        for (int i = 0; i < installedAppList.size(); i++) {
            ApplicationInfo app = installedAppList.get(i);
            if(app == null) continue;
            AppInfo tmp = buildAppInfo(app,pm);
             // This app's own package is left out, so it never appears in the selectable list.
             if (tmp != null
                    && !TextUtils.equals(tmp.appPackageName, BuildInfo.APPLICATION_ID)
                    && !TextUtils.isEmpty(tmp.appPackageName)) {
                tmp.enabled = false;
                allApps.add(tmp);
            }
        }
        sortApps(allApps);
        List<AppInfo> res = new ArrayList<>();
        res.addAll(allApps);
        return res;
    }

    public static void sortApps(List<AppInfo> list) {
        // The order comes from AppInfo.compareTo.
        Collections.sort(list, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                return lhs.compareTo(rhs);
            }
        });
    }
}
