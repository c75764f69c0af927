/*
 * Presents the region list as a bottom-sheet dialog with a search box. On a tap it closes itself
 * and opens the result dialog with the chosen region's name. Setup runs in onActivityCreated,
 * after onCreateView has inflated the layout. The adapter is attached empty, regions arrive
 * asynchronously from RegionRepository, and each text change re-runs the adapter's filter. The
 * window is then sized to nine tenths of the screen height.
 */
package com.syroro.proxy.regions.newlocation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syroro.proxy.R;
import com.syroro.proxy.task.OnCompleteListener;
import com.syroro.proxy.task.TaskResult;
import com.syroro.proxy.regions.newlocation.data.Region;
import com.syroro.proxy.regions.newlocation.data.RegionRepository;

import java.util.List;

public class RequestNewLocationDialog extends BottomSheetDialogFragment {
    /**
     * Fragment tag passed to showNow; every instance uses the same value.
     */
    public static final String dialogTag = "tag_for_" + RequestNewLocationDialog.class.getSimpleName();

    private void setupViews(View view) {
        RecyclerView regionsListRv = view.findViewById(R.id.request_new_location_list);
        regionsListRv.setHasFixedSize(true);

        final LocationListAdapter adapter = new LocationListAdapter(getActivity(), new LocationListAdapter.OnItemClickListener() {
            @Override
            public void onRegionSelected(String targetRegionName) {
                // The sheet is dismissed first, and the result dialog is then shown through the
                // same parent fragment manager.
                dismiss();
                RequestNewLocationResultDialog.showResultDialog(getParentFragmentManager(), targetRegionName);
            }
        });
        regionsListRv.setAdapter(adapter);
        regionsListRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The callback may arrive after the user has typed, and setData then shows the full list
        // whatever the search text is.
        RegionRepository.getInstance().fetchRegions(getContext(), new OnCompleteListener<List<Region>>() {
            @Override
            public void onComplete(@NonNull TaskResult<List<Region>> task) {
                // On failure the list stays empty.
                if(task != null && task.isSuccessful()) {
                    adapter.setData(task.getResult());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        EditText searchEt = view.findViewById(R.id.search_region_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is asynchronous; Android's Filter drops a pending query when a newer
                // one is started.
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens for the
        // search box.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        params.gravity = Gravity.CENTER;
        // The multiplication happens before the integer division, e.g. a height of 1921 px gives
        // 17289 / 10 = 1728 px.
        params.height = displayMetrics.heightPixels * 9/10;
        window.setAttributes(params);
    }

    public static void showRequestDialog(FragmentManager fragmentManager) {
        // showNow commits the fragment transaction synchronously, so the dialog has been added
        // when this returns.
        new RequestNewLocationDialog().showNow(fragmentManager, dialogTag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        setupViews(getView());
        configureWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

        // setStyle takes effect only if called before the dialog is created, which is why it is in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Custom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_request_new_location, container);

        // getDialog can be null when the fragment is not shown as a dialog, hence the checks.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return view;
    }
}
