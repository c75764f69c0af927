/*
 * Shows a rating dialog with five star images. A tap lights every star up to the one tapped,
 * stores the rated flag and disables the stars. After 500 ms it sends one to three stars to the
 * feedback screen and four or five to the rating guide, then dismisses. The layout is inflated in
 * onCreateView, and bindViews and setupListeners run in that order in onActivityCreated, so
 * onClick and disableStars find all five fields filled. Back and outside taps cannot cancel it; in
 * this code only the close button or a star ends it.
 */
package com.syroro.proxy.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.syroro.proxy.R;
import com.syroro.proxy.activity.FeedbackActivity;
import com.syroro.proxy.base.app.BaseApplication;
import com.syroro.proxy.base.widget.RatingGuideToast;
import com.syroro.proxy.common.ui.BaseFullScreenDialogFragment;
import com.syroro.proxy.config.BuildInfo;
import com.syroro.proxy.config.constants.HomeSpKeys;
import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.lib.util.MainHandler;

public class FiveStarDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

    private ImageView oneStarImage;
    private ImageView twoStarImage;
    private ImageView threeStarImage;
    private ImageView fourStarImage;
    private ImageView fiveStarImage;

    private Context context;

    /**
     * Pins the dialog window to the top of the screen, sized from the activity's display metrics.
     */
    private void setWindowLayout() {
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        // Integer math on the screen width, e.g. 1080 px gives 1080 * 8 / 10 = 864 px.
        params.width = dm.widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The margin is a fraction of the display, so with TOP gravity the dialog sits about a
        // quarter of the way down.
        params.verticalMargin = 0.25f;

        window.setAttributes(params);
    }

    private void setupListeners() {
        // The close button only dismisses; it writes no rating flag.
        getView().findViewById(R.id.star_close_btn).setOnClickListener(view -> onCloseClick(view));

        oneStarImage.setOnClickListener(this);
        twoStarImage.setOnClickListener(this);
        threeStarImage.setOnClickListener(this);
        fourStarImage.setOnClickListener(this);
        fiveStarImage.setOnClickListener(this);
    }

    private void bindViews() {
        // The lookups need the view created in onCreateView; without one, nothing is bound.
        if (getView() == null) return;

        oneStarImage = getView().findViewById(R.id.one_call_result_imageView);
        twoStarImage = getView().findViewById(R.id.two_call_result_imageView);
        threeStarImage = getView().findViewById(R.id.three_call_result_imageView);
        fourStarImage = getView().findViewById(R.id.four_call_result_imageView);
        fiveStarImage = getView().findViewById(R.id.five_call_result_imageView);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Runs from the delayed post in onClick, on the clicked star view.
     */
    private void handleStarClick(View v) {
        // Closed within the delay: nothing follows.
        if (!isAdded()) {
            return;
        }
        // Stars one to three open the feedback screen with the application context; four and five
        // call the rating guide with this app's ID.
        switch (v.getId()) {
            case R.id.one_call_result_imageView:
            case R.id.two_call_result_imageView:
            case R.id.three_call_result_imageView:
                FeedbackActivity.start(BaseApplication.getAppContext());
                break;
            case R.id.four_call_result_imageView:
            case R.id.five_call_result_imageView:
                RatingGuideToast.go(getActivity(), BuildInfo.APPLICATION_ID);
                break;
            default:
                break;
        }
        // The app may have been left within the delay, after its state was saved.
        dismissAllowingStateLoss();
    }

    /**
     * Reads the stored counter (0 if absent) and writes it back plus one, e.g. 2 becomes 3.
     */
    private void incrementShowCount() {
        int num = SPUtils.getInstance().getInt(HomeSpKeys.CLICK_STARS_NUM_KEY, 0);
        SPUtils.getInstance().put(HomeSpKeys.CLICK_STARS_NUM_KEY, num + 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        setupListeners();
        // Back presses and outside taps no longer dismiss the dialog.
        setCancelable(false);
    }

    /**
     * Builds the fragment, stores the given context and shows it, tagged with the class's simple
     * name.
     */
    public static FiveStarDialogFragment show(Context context, FragmentManager fragmentManager) {
        FiveStarDialogFragment fragment = new FiveStarDialogFragment();
        fragment.withContext(context);
        fragment.show(fragmentManager, FiveStarDialogFragment.class.getSimpleName());
        return fragment;
    }

    @Override
    public void onClick(final View v) {
        // Written before the switch, so any click on a star, whatever its id, stores the rated
        // flag.
        PreferenceStore.put(HomeSpKeys.RATE_KEY, Boolean.TRUE);

        // Falls through so every star up to the clicked one is lit
        switch (v.getId()) {
            case R.id.five_call_result_imageView:
                fiveStarImage.setImageResource(R.mipmap.ic_star_selected);
            case R.id.four_call_result_imageView:
                fourStarImage.setImageResource(R.mipmap.ic_star_selected);
            case R.id.three_call_result_imageView:
                threeStarImage.setImageResource(R.mipmap.ic_star_selected);
            case R.id.two_call_result_imageView:
                twoStarImage.setImageResource(R.mipmap.ic_star_selected);
            case R.id.one_call_result_imageView:
                oneStarImage.setImageResource(R.mipmap.ic_star_selected);
                break;
            default:
                break;
        }

        // With the stars disabled, further taps during the delay post no second handleStarClick.
        disableStars();

        // The 500 ms delay leaves the lit stars on screen before the dialog moves on.
        MainHandler.getInstance().postDelayed(() -> handleStarClick(v), 500L);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content is added, so the window has no title area.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The parent is passed only for layout parameters; the fragment attaches the view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_five_star, container, false);
    }

    private void disableStars() {
        fiveStarImage.setEnabled(false);
        fourStarImage.setEnabled(false);
        threeStarImage.setEnabled(false);
        twoStarImage.setEnabled(false);
        oneStarImage.setEnabled(false);
    }

    /**
     * Returns this so the call can be chained, as in show.
     */
    public FiveStarDialogFragment withContext(Context context) {
        this.context = context;
        return this;
    }
}
