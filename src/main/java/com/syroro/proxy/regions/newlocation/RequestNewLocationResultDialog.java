/*
 * Shows a confirmation dialog after a region has been requested; it closes through its OK button
 * or by being cancelled. The caller passes the region name into targetRegionName through the
 * constructor. onCreateView inflates the layout and clears the window background.
 * onActivityCreated then wires the button and lets the window height wrap its content.
 */
package com.syroro.proxy.regions.newlocation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.syroro.proxy.R;
import com.syroro.proxy.common.ui.BaseFullScreenDialogFragment;

public class RequestNewLocationResultDialog extends BaseFullScreenDialogFragment {
    /**
     * Fragment tag passed to showNow; every instance uses the same value.
     */
    public static final String resultDialogTag = "tag_for_" + RequestNewLocationResultDialog.class.getSimpleName();
    private String targetRegionName;

    /**
     * For the fragment manager, which re-creates a restored dialog with no arguments.
     */
    public RequestNewLocationResultDialog() {
    }

    public RequestNewLocationResultDialog(String targetRegionName) {
        this.targetRegionName = targetRegionName;
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the height is changed; the other window attributes keep their current values.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void setupOkButton(View view) {
        View okButton = view.findViewById(R.id.request_new_location_result_ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; nothing is reported back to the caller.
                dismiss();
            }
        });
    }

    public static void showResultDialog(FragmentManager fragmentManager, String targetRegionName) {
        // The name is held only in a field set by the constructor, so a dialog recreated through
        // the no-argument constructor has a null name.
        new RequestNewLocationResultDialog(targetRegionName).showNow(fragmentManager, resultDialogTag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupOkButton(getView());
        configureWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_request_new_location_result, container);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }
}
