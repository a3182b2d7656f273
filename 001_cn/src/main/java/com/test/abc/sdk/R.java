package com.test.abc.sdk;

public final class R {
    public static final class string {
        public final static int start_download = 2131165340;
        public final static int downloading = 2131165333;
        public final static int install = 2131165334;
        public final static int installed = 2131165336;
        public final static int download_failed = 2131165331;
        public final static int notification_waiting_for_download = 2131165339;
        public final static int notification_touch_to_retry = 2131165338;
        public final static int wait_wifi = 2131165378;
        public final static int download_failed_toast = 2131165332;
        public final static int install_format = 2131165335;
        public final static int cancel = 2131165321;
        public final static int app_wall_action_bar_title = 2131165320;
    }

    public static final class id {
        public final static int wdj_ad_cancel = 2131623999;
        public final static int wdj_ad_close = 2131624000;
        public final static int wdj_ad_description = 2131624001;
        public final static int wdj_ad_editor_comment = 2131624002;
        public final static int wdj_ad_editor_comment_container = 2131624003;
        public final static int wdj_ad_icon = 2131624004;
        public final static int wdj_ad_install = 2131624005;
        public final static int wdj_ad_install_count = 2131624006;
        public final static int wdj_ad_interstitial_banner = 2131624007;
        public final static int wdj_ad_interstitial_banner_img = 2131624008;
        public final static int wdj_ad_interstitial_non_banner = 2131624009;
        public final static int wdj_ad_notification_progress_bar = 2131624010;
        public final static int wdj_ad_notification_root = 2131624011;
        public final static int wdj_ad_screen_shot_container = 2131624012;
        public final static int wdj_ad_size = 2131624013;
        public final static int wdj_ad_sub_title = 2131624014;
        public final static int wdj_ad_title = 2131624015;
        public final static int wdj_ads_activity_root = 2131624394;

        public final static int star_rating = 2131624395;
        public static final int main_line = 2131624396;
        public static final int gridview = 2131624397;

        public final static int back_button = 2131624491;
        public final static int fake_root = 2131624492;
    }

    public static final class drawable {
        public final static int card_background = 2130837647;
        public final static int install_button_disable = 2130837841;
        public final static int install_button_enable = 2130837842;
        public final static int install_button = 2130837840;
        public final static int appwall_ratingbar_star = 2130837606;
        public final static int appwall_ratingbar_starclose = 2130837607;
        public final static int interstitial_close_banner = 2130837843;
        public final static int interstitial_close_non_banner = 2130837844;
        public final static int white_corner_background = 2130838520;
        public final static int back = 2130837610;
    }

    public static final class layout {
        public final static int app_grid_item = 2130903143;
        public final static int interstitial = 2130903273;
        public final static int confirm_download = 2130903174;
        public final static int app_list_item = 2130903144;
        public final static int appwall_gridlayout = 2130903145;
        public final static int app_detail_hsep = 2130903142;
        public final static int app_detail = 2130903141;
        public final static int banner = 2130903146;
        public final static int fake_actionbar = 2130903208;
    }

    public static final class style {
        public final static int InstallButton = 2131362013;
        public final static int InterstitialActivity = 2131362014;
        public final static int roomRatingBar = 2131362233;
        public final static int Activity = 2131361942;
    }

    public static final class dimen {
        public final static int image_size = 2131296473;
        public final static int text_size = 2131296307;
        public final static int app_wall_title_height = 2131296373;
        public final static int app_detail_screenshot_width = 2131296367;
        public final static int app_detail_screenshot_height = 2131296366;
    }

    public static final class color {
        public final static int action_bar_background_color = 2131558408;
        public final static int ratingbar_star_color = 2131558673;

        public final static int app_wall_under_line_color = 2131558429;
        public final static int translucent_background_color = 2131558729;
    }
}
