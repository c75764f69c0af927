/*
 * Lists the apps that accept a plain-text send and passes the share text to the one tapped.
 * onCreate builds one ACTION_SEND Intent and loads the matching activities on TaskExecutor. Back
 * on the UI thread, it hides the progress bar and sets a TargetAdapter. The query and every tap
 * use the same Intent, so the apps shown are ones that can receive it.
 */
package com.syroro.proxy.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.R;
import com.syroro.proxy.common.ui.ToolbarBaseActivity;
import com.syroro.proxy.core.util.TaskExecutor;
import com.syroro.proxy.databinding.ActivityShareBinding;
import com.syroro.proxy.databinding.InviteChannelGridItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the apps that can send text. Tapping one opens it with the app's share text.
 */
public class ShareActivity extends ToolbarBaseActivity {

    /**
     * With nine targets, the grid fills rows of four, four and one.
     */
    private static final int COLUMNS = 4;

    private ActivityShareBinding binding;
    /**
     * Built in onCreate before the background load, which reads it, and left unchanged afterwards;
     * each tap sends this same Intent.
     */
    private Intent shareIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater(), setToolbarContentView(R.string.drawer_share), true);
        shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getString(R.string.app_name), getPackageName()));
        binding.faqList.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        // Labels and icons are read off the main thread.
        TaskExecutor.get().execute(() -> {
            // The list is complete before any UI change; an empty result still hides the progress
            // bar and leaves an empty grid.
            List<ShareTarget> targets = loadTargets();
            // RecyclerView may be touched only on the UI thread, so the results cross back here.
            runOnUiThread(() -> {
                binding.faqProgressBar.setVisibility(View.GONE);
                binding.faqList.setAdapter(new TargetAdapter(targets));
            });
        });
    }

    private List<ShareTarget> loadTargets() {
        PackageManager pm = getPackageManager();
        List<ShareTarget> targets = new ArrayList<>();
        // Each ResolveInfo the query returns becomes one cell, in query order.
        for (ResolveInfo info : ShareUtils.queryActivities(this, shareIntent, 0)) {
            ShareTarget target = new ShareTarget();
            target.setResolveInfo(info);
            target.setPackageName(info.activityInfo.packageName);
            target.setLabel(String.valueOf(info.loadLabel(pm)));
            target.setIcon(info.loadIcon(pm));
            // Every target is marked available; nothing here filters any out.
            target.setAvailable(true);
            targets.add(target);
        }
        return targets;
    }

    private class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.Holder> {
        private final List<ShareTarget> targets;

        TargetAdapter(List<ShareTarget> targets) {
            this.targets = targets;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(InviteChannelGridItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The list is fixed at construction, so positions never shift under the adapter.
            ShareTarget target = targets.get(position);
            holder.item.inviteAppIv.setImageDrawable(target.getIcon());
            holder.item.inviteAppTv.setText(target.getLabel());
            holder.itemView.setOnClickListener(v ->
                    ShareUtils.startActivityForTarget(ShareActivity.this, shareIntent, target.getResolveInfo()));
        }

        @Override
        public int getItemCount() {
            return targets.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final InviteChannelGridItemBinding item;

            Holder(InviteChannelGridItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
