package com.jaldevik.ecoradios;

public final class R {
    public static final class anim {
        public static final int nothing = 0x7f010000;
        public static final int slide_in_from_bottom = 0x7f010001;
        public static final int slide_in_from_left = 0x7f010002;
        public static final int slide_in_from_right = 0x7f010003;
        public static final int slide_in_from_top = 0x7f010004;
        public static final int slide_out_to_bottom = 0x7f010005;
        public static final int slide_out_to_left = 0x7f010006;
        public static final int slide_out_to_right = 0x7f010007;
        public static final int slide_out_to_top = 0x7f010008;
    }

    public static final class array {
        public static final int list_share = 0x7f020000;
    }

    public static final class attr {
        public static final int adSize = 0x7f030000;
        public static final int adSizes = 0x7f030001;
        public static final int adUnitId = 0x7f030002;
        public static final int coordinatorLayoutStyle = 0x7f030003;
        public static final int font = 0x7f030004;
        public static final int fontProviderAuthority = 0x7f030005;
        public static final int fontProviderCerts = 0x7f030006;
        public static final int fontProviderFetchStrategy = 0x7f030007;
        public static final int fontProviderFetchTimeout = 0x7f030008;
        public static final int fontProviderPackage = 0x7f030009;
        public static final int fontProviderQuery = 0x7f03000a;
        public static final int fontStyle = 0x7f03000b;
        public static final int fontWeight = 0x7f03000c;
        public static final int keylines = 0x7f03000d;
        public static final int layout_anchor = 0x7f03000e;
        public static final int layout_anchorGravity = 0x7f03000f;
        public static final int layout_behavior = 0x7f030010;
        public static final int layout_dodgeInsetEdges = 0x7f030011;
        public static final int layout_insetEdge = 0x7f030012;
        public static final int layout_keyline = 0x7f030013;
        public static final int statusBarBackground = 0x7f030014;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class color {
        public static final int black = 0x7f050000;
        public static final int blue = 0x7f050001;
        public static final int cyan = 0x7f050002;
        public static final int green = 0x7f050003;
        public static final int grey = 0x7f050004;
        public static final int light_grey = 0x7f050005;
        public static final int light_grey1 = 0x7f050006;
        public static final int main_color = 0x7f050007;
        public static final int normal_tab1 = 0x7f050008;
        public static final int normal_tab2 = 0x7f050009;
        public static final int notification_action_color_filter = 0x7f05000a;
        public static final int notification_icon_bg_color = 0x7f05000b;
        public static final int notification_material_background_media_default_color = 0x7f05000c;
        public static final int primary_text_default_material_dark = 0x7f05000d;
        public static final int red = 0x7f05000e;
        public static final int ripple_material_light = 0x7f05000f;
        public static final int secondary_text_default_material_dark = 0x7f050010;
        public static final int secondary_text_default_material_light = 0x7f050011;
        public static final int white = 0x7f050012;
        public static final int yellow = 0x7f050013;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060000;
        public static final int compat_button_inset_vertical_material = 0x7f060001;
        public static final int compat_button_padding_horizontal_material = 0x7f060002;
        public static final int compat_button_padding_vertical_material = 0x7f060003;
        public static final int compat_control_corner_material = 0x7f060004;
        public static final int height_ads = 0x7f060005;
        public static final int notification_action_icon_size = 0x7f060006;
        public static final int notification_action_text_size = 0x7f060007;
        public static final int notification_big_circle_margin = 0x7f060008;
        public static final int notification_content_margin_start = 0x7f060009;
        public static final int notification_large_icon_height = 0x7f06000a;
        public static final int notification_large_icon_width = 0x7f06000b;
        public static final int notification_main_column_padding_top = 0x7f06000c;
        public static final int notification_media_narrow_margin = 0x7f06000d;
        public static final int notification_right_icon_size = 0x7f06000e;
        public static final int notification_right_side_padding_top = 0x7f06000f;
        public static final int notification_small_icon_background_padding = 0x7f060010;
        public static final int notification_small_icon_size_as_large = 0x7f060011;
        public static final int notification_subtext_size = 0x7f060012;
        public static final int notification_top_pad = 0x7f060013;
        public static final int notification_top_pad_large_text = 0x7f060014;
    }

    public static final class drawable {
        public static final int alternative = 0x7f070000;
        public static final int bg = 0x7f070001;
        public static final int bg_grey_selector = 0x7f070002;
        public static final int bt_default = 0x7f070003;
        public static final int bt_rect = 0x7f070004;
        public static final int btn_default_normal = 0x7f070005;
        public static final int btn_default_pressed = 0x7f070006;
        public static final int electro = 0x7f070007;
        public static final int facebook = 0x7f070008;
        public static final int ic_action_about = 0x7f070009;
        public static final int ic_action_next_item = 0x7f07000a;
        public static final int ic_action_search = 0x7f07000b;
        public static final int ic_dark_action_refresh = 0x7f07000c;
        public static final int ic_launcher = 0x7f07000d;
        public static final int ic_launcher_background = 0x7f07000e;
        public static final int ic_launcher_foreground = 0x7f07000f;
        public static final int ic_launcher_round = 0x7f070010;
        public static final int ic_radio_default = 0x7f070011;
        public static final int ic_youtube = 0x7f070012;
        public static final int icon_email = 0x7f070013;
        public static final int icon_facebook = 0x7f070014;
        public static final int icon_gplus = 0x7f070015;
        public static final int icon_instagram = 0x7f070016;
        public static final int icon_pause = 0x7f070017;
        public static final int icon_play = 0x7f070018;
        public static final int icon_twitter = 0x7f070019;
        public static final int icon_website = 0x7f07001a;
        public static final int lastest = 0x7f07001b;
        public static final int logo = 0x7f07001c;
        public static final int logo_no_border = 0x7f07001d;
        public static final int navbar = 0x7f07001e;
        public static final int notification_action_background = 0x7f07001f;
        public static final int notification_bg = 0x7f070020;
        public static final int notification_bg_low = 0x7f070021;
        public static final int notification_bg_low_normal = 0x7f070022;
        public static final int notification_bg_low_pressed = 0x7f070023;
        public static final int notification_bg_normal = 0x7f070024;
        public static final int notification_bg_normal_pressed = 0x7f070025;
        public static final int notification_icon_background = 0x7f070026;
        public static final int notification_template_icon_bg = 0x7f070027;
        public static final int notification_template_icon_low_bg = 0x7f070028;
        public static final int notification_tile_bg = 0x7f070029;
        public static final int notify_panel_notification_icon_bg = 0x7f07002a;
        public static final int pop = 0x7f07002b;
        public static final int progress_horizontal_orange = 0x7f07002c;
        public static final int rap = 0x7f07002d;
        public static final int red_rect_active = 0x7f07002e;
        public static final int red_rect_normal = 0x7f07002f;
        public static final int red_round_rect = 0x7f070030;
        public static final int rock = 0x7f070031;
        public static final int round_rect_distance = 0x7f070032;
        public static final int seekbar_progress = 0x7f070033;
        public static final int sound_max = 0x7f070034;
        public static final int sound_min = 0x7f070035;
        public static final int thumb = 0x7f070036;
        public static final int white_round_rect = 0x7f070037;
    }

    public static final class id {
        public static final int action0 = 0x7f080000;
        public static final int action_container = 0x7f080001;
        public static final int action_divider = 0x7f080002;
        public static final int action_image = 0x7f080003;
        public static final int action_info = 0x7f080004;
        public static final int action_search = 0x7f080005;
        public static final int action_text = 0x7f080006;
        public static final int actions = 0x7f080007;
        public static final int all = 0x7f080008;
        public static final int async = 0x7f080009;
        public static final int blocking = 0x7f08000a;
        public static final int bottom = 0x7f08000b;
        public static final int btn_play = 0x7f08000c;
        public static final int cancel_action = 0x7f08000d;
        public static final int center = 0x7f08000e;
        public static final int center_horizontal = 0x7f08000f;
        public static final int center_vertical = 0x7f080010;
        public static final int chronometer = 0x7f080011;
        public static final int clip_horizontal = 0x7f080012;
        public static final int clip_vertical = 0x7f080013;
        public static final int devider2 = 0x7f080014;
        public static final int end = 0x7f080015;
        public static final int end_padder = 0x7f080016;
        public static final int fill = 0x7f080017;
        public static final int fill_horizontal = 0x7f080018;
        public static final int fill_vertical = 0x7f080019;
        public static final int forever = 0x7f08001a;
        public static final int icon = 0x7f08001b;
        public static final int icon_group = 0x7f08001c;
        public static final int img_icon = 0x7f08001d;
        public static final int img_indicator = 0x7f08001e;
        public static final int img_sound_max = 0x7f08001f;
        public static final int img_sound_min = 0x7f080020;
        public static final int info = 0x7f080021;
        public static final int italic = 0x7f080022;
        public static final int layout_ad = 0x7f080023;
        public static final int layout_bottom = 0x7f080024;
        public static final int layout_contact_container = 0x7f080025;
        public static final int layout_content = 0x7f080026;
        public static final int layout_event_container = 0x7f080027;
        public static final int layout_root = 0x7f080028;
        public static final int left = 0x7f080029;
        public static final int line1 = 0x7f08002a;
        public static final int line3 = 0x7f08002b;
        public static final int list_abouts = 0x7f08002c;
        public static final int media_actions = 0x7f08002d;
        public static final int none = 0x7f08002e;
        public static final int normal = 0x7f08002f;
        public static final int notification_background = 0x7f080030;
        public static final int notification_main_column = 0x7f080031;
        public static final int notification_main_column_container = 0x7f080032;
        public static final int pager = 0x7f080033;
        public static final int progressBar1 = 0x7f080034;
        public static final int right = 0x7f080035;
        public static final int right_icon = 0x7f080036;
        public static final int right_side = 0x7f080037;
        public static final int seek_volumne = 0x7f080038;
        public static final int start = 0x7f080039;
        public static final int status_bar_latest_event_content = 0x7f08003a;
        public static final int tag_transition_group = 0x7f08003b;
        public static final int text = 0x7f08003c;
        public static final int text2 = 0x7f08003d;
        public static final int time = 0x7f08003e;
        public static final int title = 0x7f08003f;
        public static final int top = 0x7f080040;
        public static final int tv_content = 0x7f080041;
        public static final int tv_copyright = 0x7f080042;
        public static final int tv_name = 0x7f080043;
        public static final int tv_song = 0x7f080044;
        public static final int tv_status = 0x7f080045;
        public static final int tv_version = 0x7f080046;
        public static final int webview = 0x7f080047;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f090000;
        public static final int google_play_services_version = 0x7f090001;
        public static final int status_bar_notification_info_maxnum = 0x7f090002;
    }

    public static final class layout {
        public static final int activity_main = 0x7f0a0000;
        public static final int activity_show_url = 0x7f0a0001;
        public static final int fragment_about_us = 0x7f0a0002;
        public static final int fragment_stream = 0x7f0a0003;
        public static final int item_about_us = 0x7f0a0004;
        public static final int notification_action = 0x7f0a0005;
        public static final int notification_action_tombstone = 0x7f0a0006;
        public static final int notification_media_action = 0x7f0a0007;
        public static final int notification_media_cancel_action = 0x7f0a0008;
        public static final int notification_template_big_media = 0x7f0a0009;
        public static final int notification_template_big_media_custom = 0x7f0a000a;
        public static final int notification_template_big_media_narrow = 0x7f0a000b;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a000c;
        public static final int notification_template_custom_big = 0x7f0a000d;
        public static final int notification_template_icon_group = 0x7f0a000e;
        public static final int notification_template_lines_media = 0x7f0a000f;
        public static final int notification_template_media = 0x7f0a0010;
        public static final int notification_template_media_custom = 0x7f0a0011;
        public static final int notification_template_part_chronometer = 0x7f0a0012;
        public static final int notification_template_part_time = 0x7f0a0013;
        public static final int splash = 0x7f0a0014;
    }

    public static final class menu {
        public static final int activity_genre = 0x7f0b0000;
        public static final int activity_search = 0x7f0b0001;
        public static final int activity_stream = 0x7f0b0002;
    }

    public static final class string {
        public static final int app_name = 0x7f0c0000;
        public static final int common_google_play_services_unknown_issue = 0x7f0c0001;
        public static final int copyright = 0x7f0c0002;
        public static final int format_info_default = 0x7f0c0003;
        public static final int format_status_info = 0x7f0c0004;
        public static final int hello_world = 0x7f0c0005;
        public static final int info_close_app = 0x7f0c0006;
        public static final int info_contact_us = 0x7f0c0007;
        public static final int info_empty = 0x7f0c0008;
        public static final int info_facebook = 0x7f0c0009;
        public static final int info_google_plus = 0x7f0c000a;
        public static final int info_instagram = 0x7f0c000b;
        public static final int info_login_facebook_error = 0x7f0c000c;
        public static final int info_login_twitter_error = 0x7f0c000d;
        public static final int info_lose_internet = 0x7f0c000e;
        public static final int info_server_error = 0x7f0c000f;
        public static final int info_twitter = 0x7f0c0010;
        public static final int info_version_format = 0x7f0c0011;
        public static final int info_web1 = 0x7f0c0012;
        public static final int info_web2 = 0x7f0c0013;
        public static final int info_web3 = 0x7f0c0014;
        public static final int info_web4 = 0x7f0c0015;
        public static final int info_website = 0x7f0c0016;
        public static final int info_youtube = 0x7f0c0017;
        public static final int link_contact_us = 0x7f0c0018;
        public static final int loading = 0x7f0c0019;
        public static final int loading_more = 0x7f0c001a;
        public static final int menu_settings = 0x7f0c001b;
        public static final int quit_message = 0x7f0c001c;
        public static final int s1 = 0x7f0c001d;
        public static final int s2 = 0x7f0c001e;
        public static final int s3 = 0x7f0c001f;
        public static final int s4 = 0x7f0c0020;
        public static final int s5 = 0x7f0c0021;
        public static final int s6 = 0x7f0c0022;
        public static final int s7 = 0x7f0c0023;
        public static final int status_bar_notification_info_overflow = 0x7f0c0024;
        public static final int title_cancel = 0x7f0c0025;
        public static final int title_channel_error = 0x7f0c0026;
        public static final int title_confirm = 0x7f0c0027;
        public static final int title_contact_us = 0x7f0c0028;
        public static final int title_facebook = 0x7f0c0029;
        public static final int title_google_plus = 0x7f0c002a;
        public static final int title_info = 0x7f0c002b;
        public static final int title_instagram = 0x7f0c002c;
        public static final int title_name = 0x7f0c002d;
        public static final int title_no = 0x7f0c002e;
        public static final int title_ok = 0x7f0c002f;
        public static final int title_play = 0x7f0c0030;
        public static final int title_send = 0x7f0c0031;
        public static final int title_stop = 0x7f0c0032;
        public static final int title_tab_about_us = 0x7f0c0033;
        public static final int title_tab_radio = 0x7f0c0034;
        public static final int title_twitter = 0x7f0c0035;
        public static final int title_unsupported = 0x7f0c0036;
        public static final int title_warning = 0x7f0c0037;
        public static final int title_warning_close = 0x7f0c0038;
        public static final int title_web1 = 0x7f0c0039;
        public static final int title_web2 = 0x7f0c003a;
        public static final int title_web3 = 0x7f0c003b;
        public static final int title_web4 = 0x7f0c003c;
        public static final int title_website = 0x7f0c003d;
        public static final int title_yes = 0x7f0c003e;
        public static final int title_youtube = 0x7f0c003f;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0d0000;
        public static final int AppBaseTheme1 = 0x7f0d0001;
        public static final int AppTheme = 0x7f0d0002;
        public static final int MyActionBar = 0x7f0d0003;
        public static final int TextAppearance_Compat_Notification = 0x7f0d0004;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0005;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d0006;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d0007;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d0008;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d0009;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d000a;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d000b;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d000c;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d000d;
        public static final int Theme_IAPTheme = 0x7f0d000e;
        public static final int Theme_MyAppTheme_ActionBar_TitleTextStyle = 0x7f0d000f;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d0010;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0011;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0d0012;
        public static final int myPopupMenuTextAppearanceLarge = 0x7f0d0013;
        public static final int myPopupMenuTextAppearanceSmall = 0x7f0d0014;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130903040, 2130903041, 2130903042};
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int[] CoordinatorLayout = {2130903053, 2130903060};
        public static final int[] CoordinatorLayout_Layout = {0x010100b3, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int[] FontFamily = {2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050};
        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 2130903044, 2130903051, 2130903052};
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
    }
}
