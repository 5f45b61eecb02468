package com.telvorix.ads;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f01000a;
        public static final int circleCrop=0x7f010005;
        public static final int colorScheme=0x7f01000b;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int layoutManager=0x7f010006;
        public static final int reverseLayout=0x7f010008;
        public static final int scopeUris=0x7f01000c;
        public static final int spanCount=0x7f010007;
        public static final int stackFromEnd=0x7f010009;
    }
    public static final class string {
        public static final int Ad_ID_Amazon=0x7f06001b;
        public static final int Ad_ID_InMobi=0x7f06001c;
        public static final int Ad_ID_InMobi_Interstitial=0x7f06001d;
        public static final int accept=0x7f060000;
        public static final int common_google_play_services_enable_button=0x7f060001;
        public static final int common_google_play_services_enable_text=0x7f060002;
        public static final int common_google_play_services_enable_title=0x7f060003;
        public static final int common_google_play_services_install_button=0x7f060004;
        public static final int common_google_play_services_install_text=0x7f060005;
        public static final int common_google_play_services_install_title=0x7f060006;
        public static final int common_google_play_services_notification_ticker=0x7f060007;
        public static final int common_google_play_services_unknown_issue=0x7f060008;
        public static final int common_google_play_services_unsupported_text=0x7f060009;
        public static final int common_google_play_services_update_button=0x7f06000a;
        public static final int common_google_play_services_update_text=0x7f06000b;
        public static final int common_google_play_services_update_title=0x7f06000c;
        public static final int common_google_play_services_updating_text=0x7f06000d;
        public static final int common_google_play_services_wear_update_text=0x7f06000e;
        public static final int common_open_on_phone=0x7f06000f;
        public static final int common_signin_button_text=0x7f060010;
        public static final int common_signin_button_text_long=0x7f060011;
        public static final int create_calendar_message=0x7f060012;
        public static final int create_calendar_title=0x7f060013;
        public static final int debug_menu_ad_information=0x7f060014;
        public static final int debug_menu_creative_preview=0x7f060015;
        public static final int debug_menu_title=0x7f060016;
        public static final int debug_menu_troubleshooting=0x7f060017;
        public static final int decline=0x7f060018;
        public static final int store_picture_message=0x7f060019;
        public static final int store_picture_title=0x7f06001a;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] SignInButton = {
            0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0d0002;
    }
    public static final class layout {
        public static final int ad_layout=0x7f030000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0c0000;
    }
    public static final class id {
        public static final int adFrame=0x7f0b000b;
        public static final int adLayout=0x7f0b000a;
        public static final int adjust_height=0x7f0b0001;
        public static final int adjust_width=0x7f0b0002;
        public static final int adview=0x7f0b000c;
        public static final int auto=0x7f0b0007;
        public static final int btnCloseAd=0x7f0b000d;
        public static final int dark=0x7f0b0008;
        public static final int icon_only=0x7f0b0004;
        public static final int item_touch_helper_previous_elevation=0x7f0b0000;
        public static final int light=0x7f0b0009;
        public static final int none=0x7f0b0003;
        public static final int standard=0x7f0b0005;
        public static final int wide=0x7f0b0006;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f0201a2;
        public static final int common_google_signin_btn_icon_dark=0x7f0201a3;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f0201a4;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f0201a5;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f0201a6;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f0201a7;
        public static final int common_google_signin_btn_icon_light=0x7f0201a8;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f0201a9;
        public static final int common_google_signin_btn_icon_light_focused=0x7f0201aa;
        public static final int common_google_signin_btn_icon_light_normal=0x7f0201ab;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f0201ac;
        public static final int common_google_signin_btn_text_dark=0x7f0201ad;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f0201ae;
        public static final int common_google_signin_btn_text_dark_focused=0x7f0201af;
        public static final int common_google_signin_btn_text_dark_normal=0x7f0201b0;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f0201b1;
        public static final int common_google_signin_btn_text_light=0x7f0201b2;
        public static final int common_google_signin_btn_text_light_disabled=0x7f0201b3;
        public static final int common_google_signin_btn_text_light_focused=0x7f0201b4;
        public static final int common_google_signin_btn_text_light_normal=0x7f0201b5;
        public static final int common_google_signin_btn_text_light_pressed=0x7f0201b6;
        public static final int ic_ad_close_btn=0x7f0201bb;
        public static final int house_ad_banner=0x7f0201e6;
        public static final int house_ad_tablet=0x7f0201e7;
    }
    public static final class dimen {
        public static final int adCloseButtonHeight=0x7f080000;
        public static final int adCloseButtonWidth=0x7f080001;
        public static final int adFrameHeight=0x7f080002;
        public static final int adFrameWidth=0x7f080003;
        public static final int adHeight=0x7f080004;
        public static final int adWidth=0x7f080005;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f080006;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f0a0009;
        public static final int common_google_signin_btn_text_dark_default=0x7f0a0000;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f0a0001;
        public static final int common_google_signin_btn_text_dark_focused=0x7f0a0002;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f0a0003;
        public static final int common_google_signin_btn_text_light=0x7f0a000a;
        public static final int common_google_signin_btn_text_light_default=0x7f0a0004;
        public static final int common_google_signin_btn_text_light_disabled=0x7f0a0005;
        public static final int common_google_signin_btn_text_light_focused=0x7f0a0006;
        public static final int common_google_signin_btn_text_light_pressed=0x7f0a0007;
    }
}
