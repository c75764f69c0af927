/*
 * Shows server groups in a RecyclerView and saves the user's pick. onCreate draws the cached
 * response, observes ServerResponseViewModel for later ones and calls fetchServerList(false).
 * Every response goes through showGroups, which rebuilds groups from ServerHelper.autoGroup plus
 * the response's groups, then notifies the adapter. A group row calls choose, while the last row
 * opens RequestNewLocationDialog.
 */
package com.syroro.proxy.regions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.R;
import com.syroro.proxy.binding.RegionsFreeBinding;
import com.syroro.proxy.common.regions.server.bean.ServerGroup;
import com.syroro.proxy.common.regions.server.bean.ServerResponse;
import com.syroro.proxy.common.tool.AppPrefs;
import com.syroro.proxy.common.tool.AssetReader;
import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.config.remote.NetworkConfigLoader;
import com.syroro.proxy.config.remote.ServerConfigManager;
import com.syroro.proxy.databinding.ServerListItemBinding;
import com.syroro.proxy.events.model.ChangeServerEvent;
import com.syroro.proxy.regions.newlocation.RequestNewLocationDialog;
import com.syroro.proxy.server.events.ServerResponseViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The server list: "auto", then each group of the published server response, then a row that
 * asks for a new location. A choice is saved, posted to Home as a ChangeServerEvent, and closes
 * the list.
 */
public class RegionsActivity extends CommonActivity {
    /**
     * Read by the adapter. It stays empty until a list arrives; after that, index 0 is the auto
     * group.
     */
    private final List<ServerGroup> groups = new ArrayList<>();
    private final RegionAdapter adapter = new RegionAdapter();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegionsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegionsFreeBinding binding = RegionsFreeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.regionsFreeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.regionsFreeRecyclerView.setAdapter(adapter);

        // The list known now, then each one the loader publishes (a fresh one when a refresh is due).
        showGroups(ServerConfigManager.getServerResponse());
        new ViewModelProvider(this).get(ServerResponseViewModel.class).getResponseData().observe(this, this::showGroups);
        NetworkConfigLoader.getInstance().fetchServerList(false);
    }

    private void showGroups(ServerResponse response) {
        // Null without a usable list; the old rows are then kept, not cleared.
        ServerGroup auto = ServerHelper.autoGroup(response);
        if (auto == null) {
            return;
        }
        // Clearing first keeps repeated responses from doubling the rows. For example, three
        // groups give four entries and, with the request row, five rows.
        groups.clear();
        groups.add(auto);
        groups.addAll(response.serverGroups);
        adapter.notifyDataSetChanged();
    }

    private void choose(ServerGroup group) {
        // Saved before the post and finish, so the choice is stored whether or not anyone is
        // subscribed.
        AppPrefs.setSelectedServer(group.groupId);
        EventBus.getDefault().post(new ChangeServerEvent(group));
        finish();
    }

    /**
     * Group rows (ServerListItemBinding), then the new-location row.
     */
    private class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One extra for the request row, so an empty list still shows one row.
            return groups.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 is a group row and 1 is the request row; onCreateViewHolder builds by these
            // values.
            return position < groups.size() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = ServerListItemBinding.inflate(getLayoutInflater(), parent, false).getRoot();
            } else {
                TextView request = new TextView(parent.getContext());
                // 16 dp in pixels for this display, e.g. 32 px at density 2.0.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                request.setPadding(padding, padding, padding, padding);
                request.setText(R.string.request_new_location);
                // The click is set here once because onBindViewHolder returns early for this row.
                request.setOnClickListener(v -> RequestNewLocationDialog.showRequestDialog(getSupportFragmentManager()));
                view = request;
            }
            // Anonymous subclass, as RecyclerView.ViewHolder is abstract; group rows bind their
            // views at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position >= groups.size()) {
                return;
            }
            ServerGroup group = groups.get(position);
            ServerListItemBinding item = ServerListItemBinding.bind(holder.itemView);
            AssetReader.showRegion(item.serverRegionNameTv, item.serverRegionIv, RegionsActivity.this, group);
            // Every listed group is free.
            item.serverRegionVipLabelTv.setVisibility(View.GONE);
            // Set on every bind, so a recycled row never keeps another group's click.
            holder.itemView.setOnClickListener(v -> choose(group));
        }
    }
}
