/*
 * Drives ProxyAppActivity against a package manager holding one installed app. It checks how the
 * selection of proxied apps is saved through ProxyConfig, exported to and imported from the
 * clipboard, and switched between global and custom mode. Every test starts from the screen built
 * in openScreenWithOneApp. firstRow waits for the list to bind its first row before anything is
 * tapped. option opens the import/export dialog and taps one of its rows.
 */
package com.syroro.proxy.common.appproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.SpannedString;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.R;
import com.syroro.proxy.common.bean.AppInfo;
import com.syroro.proxy.drawer.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyAppSelectionTest {
    private static final String MAIL = "com.example.mail";

    private ProxyAppActivity screen;
    private RecyclerView list;

    @Before
    public void openScreenWithOneApp() {
        // Installed before the screen is built so its first load can find the package.
        // clearAppList is called between the install and that load.
        install(MAIL, 10123, "Mail");
        AppListUtils.clearAppList();

        screen = Robolectric.buildActivity(ProxyAppActivity.class).setup().get();
        list = screen.findViewById(R.id.app_proxy_list);
    }

    @Test
    public void aSelectedAppIsSavedExportedAndImportedBack() {
        // Tapping the only row selects it and saves its package name as the proxied-apps string.
        firstRow().performClick();
        assertEquals(MAIL, ProxyConfig.getProxyAppsString(screen));

        option(R.id.rl_proxy_option_output);
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        // The export text is the line "true" followed by the selected package on its own line.
        assertEquals("true\n" + MAIL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second tap deselects the app. The clipboard still holds the exported text that the
        // import then reads.
        firstRow().performClick();
        assertEquals("", ProxyConfig.getProxyAppsString(screen));

        option(R.id.rl_proxy_option_import);
        Await.until(() -> "Import Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MAIL, ProxyConfig.getProxyAppsString(screen));

        // Here back starts HomeActivity carrying 3002 as home_activity_launch_src. After the
        // failed import in aFailedImportChangesNothing, back starts no activity.
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.syroro.proxy.HomeActivity", home.getComponent().getClassName());
        assertEquals(3002, home.getIntExtra("home_activity_launch_src", -1));
    }

    @Test
    public void globalModeHidesTheListAndProxyModeClearsBypass() {
        screen.findViewById(R.id.rl_global_mode_status).performClick();
        screen.findViewById(R.id.ll_proxy_on).performClick();
        assertTrue(ProxyConfig.isGlobalProxyMode());
        assertFalse(ProxyConfig.isBypassApps());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_app_proxy_list).getVisibility());

        screen.findViewById(R.id.rl_custom_mode_status).performClick();
        assertFalse(ProxyConfig.isGlobalProxyMode());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_app_proxy_list).getVisibility());
    }

    @Test
    public void aFailedImportChangesNothing() {
        screen.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("x", "not a config"));
        option(R.id.rl_proxy_option_import);
        // Waits for any toast at all, so a wrong toast fails the check that follows instead of
        // stalling the wait.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Import Failed! Please Try Again.", ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anAppWhoseLabelIsStyledTextIsListed() {
        // Lets the screen's first load finish before the second app is installed.
        firstRow();
        // The SpannedString goes in as nonLocalizedLabel, which the package manager returns as the
        // label. The listed appName must equal the plain String "Maps".
        install("com.example.maps", 10124, new SpannedString("Maps"));
        AppListUtils.clearAppList();

        List<AppInfo> apps = AppListUtils.loadInstalledApps(screen);
        assertTrue(apps.stream().anyMatch(app -> "Maps".equals(app.appName)));
    }

    @Test
    public void aClearedSelectionStaysClearedOverTheOlderStoresList() {
        // A screen's load (this one's, or one an earlier test left running) copies the older
        // store's list while nothing is saved yet: it is written once this screen's list shows.
        firstRow();
        // commit writes the older store synchronously, so the key is present before the taps.
        // Select then deselect must leave an empty string, not the older store's package.
        screen.getSharedPreferences("go_free_vpn_android", Context.MODE_PRIVATE).edit()
                .putString("key_disallow_proxy_apps_pkg_names", MAIL).commit();
        firstRow().performClick();
        firstRow().performClick();
        assertEquals("", ProxyConfig.getProxyAppsString(screen));
    }

    /**
     * Registers a minimal package with the Robolectric package manager: the package name on both
     * PackageInfo and ApplicationInfo, the given uid, and the label as nonLocalizedLabel.
     */
    private static void install(String packageName, int uid, CharSequence label) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.uid = uid;
        app.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private View firstRow() {
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Opens the import/export dialog from the toolbar and taps one of its rows. */
    private void option(int rowId) {
        shadowOf(screen).clickMenuItem(Menu.FIRST);
        // Fragment commits run later. Executing pending transactions now makes the dialog findable
        // by its tag.
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ProxyOptionDialogFragment.class.getSimpleName());
        // The rows live in the dialog's window, not the activity's, so they are found through
        // getDialog.
        dialog.getDialog().findViewById(rowId).performClick();
    }
}
