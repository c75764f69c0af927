/*
 * Gathers the app's R ids into nested holders by resource type, so code can name a resource
 * through one class. Every field copies an R id and holds no logic. The groups are independent of
 * each other. Adding a resource means adding a field with the same name to the group for its type.
 */
package com.syroro.proxy.config;

import com.syroro.proxy.R;

/**
 * Resource ids, grouped by type, for the classes that reach resources through this holder.
 * Each field is the R id of the resource of the same name.
 */
public final class AppResources {

    /**
     * The private constructor means this class is never instantiated. Only the nested classes hold
     * fields.
     */
    private AppResources() {
    }

    /** Layouts. */
    public static final class Layout {
        /**
         * Layout names match the view-binding classes used in the app, with underscores removed
         * and words capitalised. For example, activity_about becomes ActivityAboutBinding and
         * activity_webview becomes ActivityWebviewBinding.
         */
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_faq = R.layout.activity_faq;
        public static final int activity_feedback = R.layout.activity_feedback;
        public static final int activity_proxy_app = R.layout.activity_proxy_app;
        public static final int activity_share = R.layout.activity_share;
        /**
         * ToolbarBaseActivity inflates this frame through ActivityToolbarBaseBinding. Its
         * content_wrapper_view, toolbar_view and toolbar_title_tv ids appear in the Id group
         * below.
         */
        public static final int activity_toolbar_base = R.layout.activity_toolbar_base;
        public static final int activity_webview = R.layout.activity_webview;
        public static final int dialog_proxy_option = R.layout.dialog_proxy_option;
        public static final int dialog_vpn_running_hint = R.layout.dialog_vpn_running_hint;
        public static final int faq_list_item = R.layout.faq_list_item;
        public static final int invite_channel_grid_item = R.layout.invite_channel_grid_item;
        public static final int item_vip_purchase = R.layout.item_vip_purchase;
        public static final int item_vip_subscribe = R.layout.item_vip_subscribe;
        public static final int layout_ad_mode_select = R.layout.layout_ad_mode_select;
        public static final int layout_server_list_item = R.layout.layout_server_list_item;
        public static final int loading_dialog = R.layout.loading_dialog;
        public static final int proxy_app_item = R.layout.proxy_app_item;
    }

    /** View ids. */
    public static final class Id {
        /**
         * The three about_ ids are the views AboutActivity reaches through its binding as
         * aboutAppVersionTv, aboutCheckForUpdatesLayout and aboutPrivacyPolicyLayout.
         */
        public static final int about_app_version_tv = R.id.about_app_version_tv;
        public static final int about_check_for_updates_layout = R.id.about_check_for_updates_layout;
        public static final int about_privacy_policy_layout = R.id.about_privacy_policy_layout;
        public static final int app_proxy_app_icon_iv = R.id.app_proxy_app_icon_iv;
        public static final int app_proxy_app_name_tv = R.id.app_proxy_app_name_tv;
        public static final int app_proxy_list = R.id.app_proxy_list;
        public static final int app_proxy_progress_bar = R.id.app_proxy_progress_bar;
        public static final int app_proxy_switch_dot = R.id.app_proxy_switch_dot;
        public static final int content = R.id.content;
        public static final int content_feedback_editText = R.id.content_feedback_editText;
        /**
         * The binding exposes this view as contentWrapperView. It is the container that
         * setToolbarContentView returns for a screen's own layout.
         */
        public static final int content_wrapper_view = R.id.content_wrapper_view;
        public static final int dialog_vpn_running_status_start_btn = R.id.dialog_vpn_running_status_start_btn;
        public static final int diary_title_layout = R.id.diary_title_layout;
        public static final int faq_list = R.id.faq_list;
        public static final int faq_progressbar = R.id.faq_progressbar;
        public static final int img_custom_mode_status = R.id.img_custom_mode_status;
        public static final int img_global_mode_status = R.id.img_global_mode_status;
        public static final int img_purchase_shape_bg = R.id.img_purchase_shape_bg;
        public static final int invite_app_iv = R.id.invite_app_iv;
        public static final int invite_app_tv = R.id.invite_app_tv;
        public static final int iv_faq_forward = R.id.iv_faq_forward;
        public static final int ll_proxy_by_pass = R.id.ll_proxy_by_pass;
        public static final int ll_proxy_on = R.id.ll_proxy_on;
        public static final int loading_animation = R.id.loading_animation;
        public static final int number_about_textView = R.id.number_about_textView;
        public static final int purchase_bg = R.id.purchase_bg;
        public static final int purchase_current_price = R.id.purchase_current_price;
        public static final int purchase_past_price = R.id.purchase_past_price;
        public static final int purchase_type = R.id.purchase_type;
        /**
         * The field name copies the XML id exactly as spelt. Renaming the field alone changes no
         * lookup, because the value still comes from R.
         */
        public static final int recyler_fqa_list = R.id.recyler_fqa_list;
        public static final int rl_app_proxy_list = R.id.rl_app_proxy_list;
        public static final int rl_custom_mode_status = R.id.rl_custom_mode_status;
        public static final int rl_global_mode_status = R.id.rl_global_mode_status;
        public static final int rl_proxy_option_cancel = R.id.rl_proxy_option_cancel;
        public static final int rl_proxy_option_import = R.id.rl_proxy_option_import;
        public static final int rl_proxy_option_output = R.id.rl_proxy_option_output;
        public static final int server_region_iv = R.id.server_region_iv;
        public static final int server_region_name_tv = R.id.server_region_name_tv;
        public static final int server_region_normal_label_tv = R.id.server_region_normal_label_tv;
        public static final int server_region_vip_label_tv = R.id.server_region_vip_label_tv;
        public static final int toolbar_title_tv = R.id.toolbar_title_tv;
        /**
         * The binding exposes these as toolbarView and toolbarTitleTv. setToolbarContentView sets
         * the first as the action bar and writes the screen title into the second.
         */
        public static final int toolbar_view = R.id.toolbar_view;
        public static final int tv_ads = R.id.tv_ads;
        public static final int tv_faq_answer = R.id.tv_faq_answer;
        public static final int tv_faq_question = R.id.tv_faq_question;
        public static final int tv_is_hot = R.id.tv_is_hot;
        public static final int tv_organic = R.id.tv_organic;
        public static final int tv_proxy_by_pass = R.id.tv_proxy_by_pass;
        public static final int tv_proxy_on = R.id.tv_proxy_on;
        public static final int tv_test = R.id.tv_test;
        public static final int view_proxy_by_pass = R.id.view_proxy_by_pass;
        public static final int view_proxy_on = R.id.view_proxy_on;
        public static final int wl_loading = R.id.wl_loading;
        public static final int world = R.id.world;
        public static final int wv_common_webview_webview = R.id.wv_common_webview_webview;
    }

    /** Strings. */
    public static final class StringRes {
        /**
         * Seven answer ids here and seven question ids below share the numbers 1 to 7.
         */
        public static final int answer_id_1 = R.string.answer_id_1;
        public static final int answer_id_2 = R.string.answer_id_2;
        public static final int answer_id_3 = R.string.answer_id_3;
        public static final int answer_id_4 = R.string.answer_id_4;
        public static final int answer_id_5 = R.string.answer_id_5;
        public static final int answer_id_6 = R.string.answer_id_6;
        public static final int answer_id_7 = R.string.answer_id_7;
        public static final int app_name_str = R.string.app_name_str;
        public static final int email_addr = R.string.email_addr;
        public static final int question_id_1 = R.string.question_id_1;
        public static final int question_id_2 = R.string.question_id_2;
        public static final int question_id_3 = R.string.question_id_3;
        public static final int question_id_4 = R.string.question_id_4;
        public static final int question_id_5 = R.string.question_id_5;
        public static final int question_id_6 = R.string.question_id_6;
        public static final int question_id_7 = R.string.question_id_7;
    }

    /** Colours. */
    public static final class ColorRes {
        /**
         * Each field holds a colour resource id, not a colour value, so it must be resolved
         * through a Context before it is drawn.
         */
        public static final int color_00D981 = R.color.color_00D981;
        public static final int color_5CD74B = R.color.color_5CD74B;
        public static final int color_909090 = R.color.color_909090;
        public static final int color_C39B56 = R.color.color_C39B56;
        public static final int color_D8D8D8 = R.color.color_D8D8D8;
        public static final int color_EB983B = R.color.color_EB983B;
    }

    /** Drawables. */
    public static final class Drawable {
        /**
         * Drawable ids are passed as resource ids, the way AssetReader passes its region flags to
         * setImageResource.
         */
        public static final int bg_circle_purple = R.drawable.bg_circle_purple;
        public static final int bg_gray_dot = R.drawable.bg_gray_dot;
        public static final int bg_proxy_app_item_selected = R.drawable.bg_proxy_app_item_selected;
        public static final int bg_proxy_app_item_unselected = R.drawable.bg_proxy_app_item_unselected;
    }

    /** XML resources. */
    public static final class Xml {
        /**
         * Only the id is held here. The file's content is read by whatever code receives the id.
         */
        public static final int remote_config_defaults = R.xml.remote_config_defaults;
    }

    /** Raw files. */
    public static final class Raw {
        /** The key file; a raw file name is lower case. */
        public static final int aesKey = R.raw.aeskey;
    }
}
