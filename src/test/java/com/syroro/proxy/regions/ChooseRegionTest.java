/*
 * Drives the region screen against a local config host, and in the second test a local API host.
 * The first test goes from the home screen's region selector to RegionsActivity, picks the third
 * row and waits for the core to report Connected and the home screen to show the region's name.
 * The second opens the request row's dialog, filters the countries by search, picks one, then
 * checks the request the API host received and that the result dialog survives recreation. Before
 * each test, a static cached response is cleared by reflection, so the list comes from the freshly
 * started host.
 */
package com.syroro.proxy.regions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.syroro.proxy.HomeActivity;
import com.syroro.proxy.R;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.config.remote.LocalHosts;
import com.syroro.proxy.config.remote.ServerConfigManager;
import com.syroro.proxy.drawer.Await;
import com.syroro.proxy.regions.newlocation.RequestNewLocationDialog;
import com.syroro.proxy.regions.newlocation.RequestNewLocationResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;

import flags.store.FlagStore;
import hosts.ApiHost;
import hosts.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class ChooseRegionTest {
    private ConfigHost host;

    @Before
    public void serverListFromTheConfigHost() throws Exception {
        // cachedResponse is a static field; a value left by an earlier test would be shown instead
        // of this host's list.
        Field cached = ServerConfigManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        // The null receiver addresses the static field, and the null value clears it.
        cached.set(null, null);
        AppPrefs.saveInstallDate();
        host = LocalHosts.config(LocalHosts.DATA);
    }

    @After
    public void stopHost() {
        host.stop();
    }

    @Test
    public void theRegionScreenListsTheGroupsAndAChoiceConnectsHomeToIt() {
        // A returning user who has allowed the VPN: no connect at start.
        ShadowVpnService.setPrepareResult(null);
        FlagStore.set("is_finish_connect_action");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_main_select_source).performClick();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand back the intent it finds.
        Intent[] opened = new Intent[1];
        // Each round takes one started intent, skipping others, until one names RegionsActivity.
        Await.until(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(RegionsActivity.class.getName()));
        // Robolectric does not launch the started activity itself, so it is built here from the
        // captured intent.
        RecyclerView list = regions(Robolectric.buildActivity(RegionsActivity.class, opened[0]).setup().get());

        // Position 2 follows auto and us in the host's list. getChildAt matches adapter positions
        // only while all six rows are laid out from the top.
        assertEquals("Germany", nameAt(list, 2));
        list.getChildAt(2).performClick();

        // Waits until Core.a.q() returns BaseService.State.Connected.
        Await.until(() -> Core.a.q() == BaseService.State.Connected);
        assertEquals("Germany", ((TextView) home.findViewById(R.id.tv_main_current_regions_name)).getText().toString());
    }

    @Test
    public void aNewLocationRequestReachesTheApiServer() throws Exception {
        ApiHost api = LocalHosts.api();
        try {
            // Built with no intent, straight onto the region screen.
            ActivityController<RegionsActivity> controller = Robolectric.buildActivity(RegionsActivity.class).setup();
            RegionsActivity screen = controller.get();
            RecyclerView list = regions(screen);
            // The last child is the row that requests a new location.
            list.getChildAt(list.getChildCount() - 1).performClick();
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(RequestNewLocationDialog.dialogTag);
            RecyclerView countries = dialog.getDialog().findViewById(R.id.request_new_location_list);
            // More than three rows means the country list has loaded; the filter below is checked
            // only after that.
            Await.until(() -> countries.getChildCount() > 3);
            ((EditText) dialog.getDialog().findViewById(R.id.search_region_et)).setText("Germany");
            // The search must narrow the list to exactly one row.
            Await.until(() -> countries.getChildCount() == 1);
            countries.getChildAt(0).performClick();

            // Exactly one request must reach the API host; its path and JSON body are then
            // checked, and the body is passed as the message so a failure shows it.
            Await.until(() -> api.getReceived().size() == 1);
            assertEquals("/v1/location/want", api.getReceived().get(0).path);
            assertTrue(api.getReceived().get(0).body, api.getReceived().get(0).body.contains("\"want\":\"DE\""));
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(RequestNewLocationResultDialog.resultDialogTag));
            // Turned, the screen shows the result dialog again.
            controller.recreate();
            // recreate makes a new activity, so controller.get() is read again instead of reusing
            // screen.
            assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(RequestNewLocationResultDialog.resultDialogTag));
        } finally {
            // In finally, so the API host stops even when an assertion fails.
            api.stop();
        }
    }

    /** The screen's list once it shows the host's list: auto, us, de, jp, sg, then "request a new location". */
    private static RecyclerView regions(RegionsActivity screen) {
        // Six children are the five regions plus the request row. Waiting for that count keeps
        // callers from reading rows before the host's list arrives.
        RecyclerView list = screen.findViewById(R.id.regions_free_recyclerView);
        Await.until(() -> list.getChildCount() == 6);
        return list;
    }

    private static String nameAt(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.server_region_name_tv)).getText().toString();
    }
}
