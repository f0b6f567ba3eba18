package com.evraria.function_remove_watermark;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int bigValue = 2130903167;
        public static int csb_background_color = 2130903460;
        public static int csb_max_value = 2130903461;
        public static int csb_min_value = 2130903462;
        public static int csb_orientation = 2130903463;
        public static int csb_overspread_enable = 2130903464;
        public static int csb_progress_color = 2130903465;
        public static int csb_progress_corner = 2130903466;
        public static int csb_progress_height = 2130903467;
        public static int csb_section_enable = 2130903468;
        public static int csb_section_radius = 2130903469;
        public static int csb_thumb_anim_enable = 2130903470;
        public static int csb_thumb_point = 2130903471;
        public static int csb_thumb_radius = 2130903472;
        public static int csb_thumb_scale_enable = 2130903473;
        public static int equal = 2130903553;
        public static int hasRule = 2130903646;
        public static int imageBig = 2130903677;
        public static int imageLow = 2130903679;
        public static int imageheight = 2130903684;
        public static int imagewidth = 2130903685;
        public static int inColor = 2130903686;
        public static int lineHeight = 2130903833;
        public static int outColor = 2130903999;
        public static int ruleColor = 2130904101;
        public static int ruleLineHeight = 2130904102;
        public static int ruleTextColor = 2130904103;
        public static int ruleTextSize = 2130904104;
        public static int ruleUnit = 2130904105;
        public static int smallValue = 2130904341;
        public static int timeImageheight = 2130904575;
        public static int timeImagewidth = 2130904576;
        public static int timeTextColor = 2130904577;
        public static int timeTextSize = 2130904578;
        public static int unit = 2130904654;

        private attr() {
        }
    }

    public static final class color {
        public static int about_name = 2131034137;
        public static int about_version = 2131034138;
        public static int black = 2131034152;
        public static int check_box_text = 2131034186;
        public static int colorAccent = 2131034188;
        public static int colorPrimary = 2131034191;
        public static int colorPrimaryDark = 2131034192;
        public static int colorThemeLight = 2131034196;
        public static int dialog_clip = 2131034239;
        public static int dialog_share_back = 2131034240;
        public static int hint_color = 2131034261;
        public static int home_item_un = 2131034262;
        public static int lightcoral = 2131034267;
        public static int login_blue = 2131034269;
        public static int login_foget = 2131034270;
        public static int main_text_ask_answer = 2131034589;
        public static int main_text_ask_answerword = 2131034590;
        public static int main_text_explain = 2131034591;
        public static int main_text_support = 2131034592;
        public static int paylist_color = 2131034755;
        public static int recharge_back = 2131034817;
        public static int recharge_line = 2131034818;
        public static int share_heand_color = 2131034826;
        public static int share_invite_text = 2131034827;
        public static int shareimg_back_down = 2131034828;
        public static int shareimg_back_up = 2131034829;
        public static int start_bar = 2131034831;
        public static int start_jump = 2131034832;
        public static int tran = 2131034846;
        public static int user_title_back = 2131034884;
        public static int white = 2131034885;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_cursor = 2131165603;
        public static int ic_left_slider = 2131165606;
        public static int ic_left_top_rect = 2131165607;
        public static int ic_remove_water_cursor = 2131165617;
        public static int ic_remove_watermark_banner = 2131165618;
        public static int ic_remove_watermark_video = 2131165619;
        public static int ic_remove_watermark_video_extract = 2131165620;
        public static int ic_remove_wather_video_play = 2131165621;
        public static int ic_remove_wather_video_stop = 2131165622;
        public static int ic_right_slider = 2131165623;
        public static int ic_right_top_rect = 2131165624;
        public static int icon_remov_black_white = 2131165635;
        public static int icon_remove_arrow_back_black = 2131165636;
        public static int icon_remove_arrow_back_write = 2131165637;
        public static int icon_remove_time_video = 2131165638;
        public static int icon_remove_video_cut = 2131165639;
        public static int icon_remove_video_speed = 2131165640;
        public static int icon_remove_video_upend = 2131165641;
        public static int shape_api_analysis = 2131166122;
        public static int shape_api_clear = 2131166123;
        public static int shape_api_stick = 2131166124;
        public static int shape_eeapi_bg = 2131166126;
        public static int shape_remove_water_bg = 2131166131;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_analysis = 2131230859;
        public static int btn_clear = 2131230861;
        public static int btn_stick = 2131230867;
        public static int clipView = 2131230907;
        public static int etVideoUrl = 2131230982;
        public static int flAd = 2131231001;
        public static int free = 2131231012;
        public static int horizontal = 2131231033;
        public static int img = 2131231046;
        public static int ivBanner = 2131231061;
        public static int ivCover = 2131231062;
        public static int ivVideoDownload = 2131231068;
        public static int ivVideoStatus = 2131231069;
        public static int ivVideoWater = 2131231070;
        public static int jzvd = 2131231086;
        public static int llTool = 2131231107;
        public static int ratio1 = 2131231261;
        public static int ratio34 = 2131231262;
        public static int ratio43 = 2131231263;
        public static int rlVideo = 2131231284;
        public static int rvTool = 2131231294;
        public static int seekBar = 2131231324;
        public static int slBrowers = 2131231340;
        public static int svView = 2131231395;
        public static int title = 2131231437;
        public static int titleBar = 2131231438;
        public static int tool_img = 2131231445;
        public static int tv1 = 2131231477;
        public static int tvTitle = 2131231485;
        public static int vertical = 2131231622;
        public static int videoSeekBar = 2131231624;
        public static int viewBg = 2131231629;
        public static int vvVideo = 2131231645;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_remove_base = 2131427361;
        public static int activity_remove_eeapi = 2131427362;
        public static int activity_remove_time_cut = 2131427363;
        public static int activity_remove_variable_speed_video = 2131427364;
        public static int activity_remove_video_black = 2131427365;
        public static int activity_remove_video_clip = 2131427366;
        public static int activity_remove_watermark = 2131427367;
        public static int activity_renove_preview_play_video = 2131427368;
        public static int adapter_remove_video_tool = 2131427372;
        public static int fragment_remove_watermark = 2131427394;
        public static int layout_remove_video_seekbar = 2131427418;

        private layout() {
        }
    }

    public static final class string {
        public static int colorThemeLightString = 2131820589;
        public static int colorThemeString = 2131820590;

        private string() {
        }
    }

    public static final class styleable {
        public static int CustomSeekBar_csb_background_color = 0;
        public static int CustomSeekBar_csb_max_value = 1;
        public static int CustomSeekBar_csb_min_value = 2;
        public static int CustomSeekBar_csb_orientation = 3;
        public static int CustomSeekBar_csb_overspread_enable = 4;
        public static int CustomSeekBar_csb_progress_color = 5;
        public static int CustomSeekBar_csb_progress_corner = 6;
        public static int CustomSeekBar_csb_progress_height = 7;
        public static int CustomSeekBar_csb_section_enable = 8;
        public static int CustomSeekBar_csb_section_radius = 9;
        public static int CustomSeekBar_csb_thumb_anim_enable = 10;
        public static int CustomSeekBar_csb_thumb_point = 11;
        public static int CustomSeekBar_csb_thumb_radius = 12;
        public static int CustomSeekBar_csb_thumb_scale_enable = 13;
        public static int DoubleSlideSeekBar_bigValue = 0;
        public static int DoubleSlideSeekBar_equal = 1;
        public static int DoubleSlideSeekBar_hasRule = 2;
        public static int DoubleSlideSeekBar_imageBig = 3;
        public static int DoubleSlideSeekBar_imageLow = 4;
        public static int DoubleSlideSeekBar_inColor = 5;
        public static int DoubleSlideSeekBar_lineHeight = 6;
        public static int DoubleSlideSeekBar_outColor = 7;
        public static int DoubleSlideSeekBar_ruleColor = 8;
        public static int DoubleSlideSeekBar_ruleLineHeight = 9;
        public static int DoubleSlideSeekBar_ruleTextColor = 10;
        public static int DoubleSlideSeekBar_ruleTextSize = 11;
        public static int DoubleSlideSeekBar_ruleUnit = 12;
        public static int DoubleSlideSeekBar_smallValue = 13;
        public static int DoubleSlideSeekBar_timeImageheight = 14;
        public static int DoubleSlideSeekBar_timeImagewidth = 15;
        public static int DoubleSlideSeekBar_timeTextColor = 16;
        public static int DoubleSlideSeekBar_timeTextSize = 17;
        public static int DoubleSlideSeekBar_unit = 18;
        public static int VideoSeekBar_imageheight = 0;
        public static int VideoSeekBar_imagewidth = 1;
        public static int[] CustomSeekBar = {2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473};
        public static int[] DoubleSlideSeekBar = {2130903167, 2130903553, 2130903646, 2130903677, 2130903679, 2130903686, 2130903833, 2130903999, 2130904101, 2130904102, 2130904103, 2130904104, 2130904105, 2130904341, 2130904575, 2130904576, 2130904577, 2130904578, 2130904654};
        public static int[] VideoSeekBar = {2130903684, 2130903685};

        private styleable() {
        }
    }
}
