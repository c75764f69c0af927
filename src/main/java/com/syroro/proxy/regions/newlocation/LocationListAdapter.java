/*
 * Shows a searchable list of regions in a RecyclerView. When a row is tapped, it posts a request
 * carrying that region's code to the API and hands the region's name to a listener. setData
 * installs one list as both the source and the shown list. The Filter then builds the shown list
 * from the source for each query and swaps it in when it publishes. Rows are bound only from the
 * shown list, so positions refer to the current filter result.
 */
package com.syroro.proxy.regions.newlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.syroro.proxy.R;
import com.syroro.proxy.api.ApiClient;
import com.syroro.proxy.api.BaseRequest;
import com.syroro.proxy.config.constants.ApiUrls;
import com.syroro.proxy.task.OnCompleteListener;
import com.syroro.proxy.task.TaskResult;
import com.syroro.proxy.regions.newlocation.data.Region;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.RegionViewHolder> implements Filterable {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Full list from setData; filtering reads it but never changes it.
     */
    private List<Region> mSourceRegions = new ArrayList<>();
    /**
     * List the rows are bound from; it starts as the same list as the source and is replaced by
     * each filter result.
     */
    private List<Region> mFilterRegions = new ArrayList<>();

    public LocationListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise the match is a case-insensitive
                // substring test on the trimmed name and the trimmed query, so " GER " matches
                // "Germany".
                // Runs on a worker thread, so the shown list is left alone until publishResults.
                String charString = charSequence.toString();
                List<Region> filterRegions;
                // An empty query returns the source list itself rather than a copy, so after the
                // search is cleared both fields refer to the same list.
                if (charString.isEmpty()) {
                    filterRegions = mSourceRegions;
                } else {
                    List<Region> filteredList = new ArrayList<>();
                    for (Region region : mSourceRegions) {
                        if (region.getName().trim().toLowerCase().contains(charString.trim().toLowerCase())) {
                            filteredList.add(region);
                        }
                    }
                    filterRegions = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterRegions;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Called on the main thread after performFiltering; the whole list is replaced and
                // every row rebound, since positions can shift in any way between results.
                mFilterRegions = (ArrayList<Region>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilterRegions.size();
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged afterwards, as
     * RequestNewLocationDialog does. An active query is not reapplied, so the full list shows
     * until the search text changes again.
     */
    public void setData(List<Region> regions) {
        mSourceRegions = regions;
        mFilterRegions = regions;
    }



    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        // The click listener below captures this region, so a tap acts on whatever region was
        // bound to the holder most recently.
        Region region = mFilterRegions.get(position);

        if (region == null) return;

        holder.regionNameView.setText(region.getName());

        // The request goes to the API server; only the region name reaches the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewLocationRequest request = new NewLocationRequest();
                request.regionCode = region.getCode();
                // The completion callback is empty, so the listener below is called at once,
                // without waiting for the request's outcome.
                ApiClient.getInstance(mContext).post(ApiUrls.NEW_LOCATION_URL, request, new OnCompleteListener<Object>() {
                    @Override
                    public void onComplete(@NonNull TaskResult<Object> task) {
                    }
                });
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRegionSelected(region.getName());
                }
            }
        });
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the item layout's layout params are applied.
        return new RegionViewHolder(inflater.inflate(R.layout.list_item_reqest_new_location, parent, false));
    }

    private class NewLocationRequest extends BaseRequest {
        /**
         * Serialized under the JSON key "want", holding the uppercase code that Region.setCode
         * stores.
         */
        @SerializedName("want")
        public String regionCode;
    }

    public class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView regionNameView;

        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            regionNameView = itemView.findViewById(R.id.request_new_location_item_region_name_tv);
        }
    }

    /**
     * Receives the display name of the tapped region, not its code.
     */
    public interface OnItemClickListener {
        void onRegionSelected(String targetRegionName);
    }
}
