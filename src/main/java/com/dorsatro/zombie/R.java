package com.dorsatro.zombie;

public final class R {
   public static final class anim {
      public static final int mbridge_reward_activity_open = 2130772011;
      public static final int mbridge_reward_activity_stay = 2130772012;
   }

   public static final class animator {
   }

   public static final class array {
   }

   public static final class attr {
      public static final int mbridge_click = 2130969451;
      public static final int mbridge_data = 2130969452;
      public static final int mbridge_effect = 2130969453;
      public static final int mbridge_effect_strategy = 2130969454;
      public static final int mbridge_report = 2130969455;
      public static final int mbridge_strategy = 2130969456;
   }

   public static final class bool {
   }

   public static final class color {
      public static final int mbridge_black = 2131100417;
      public static final int mbridge_black_66 = 2131100418;
      public static final int mbridge_black_alpha_50 = 2131100419;
      public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100420;
      public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100421;
      public static final int mbridge_color_999999 = 2131100422;
      public static final int mbridge_color_cc000000 = 2131100423;
      public static final int mbridge_color_cc0000001 = 2131100424;
      public static final int mbridge_common_white = 2131100425;
      public static final int mbridge_cpb_blue = 2131100426;
      public static final int mbridge_cpb_blue_dark = 2131100427;
      public static final int mbridge_cpb_green = 2131100428;
      public static final int mbridge_cpb_green_dark = 2131100429;
      public static final int mbridge_cpb_grey = 2131100430;
      public static final int mbridge_cpb_red = 2131100431;
      public static final int mbridge_cpb_red_dark = 2131100432;
      public static final int mbridge_cpb_white = 2131100433;
      public static final int mbridge_dd_grey = 2131100434;
      public static final int mbridge_ee_grey = 2131100435;
      public static final int mbridge_interstitial_black = 2131100436;
      public static final int mbridge_interstitial_white = 2131100437;
      public static final int mbridge_more_offer_list_bg = 2131100438;
      public static final int mbridge_nativex_cta_txt_nor = 2131100439;
      public static final int mbridge_nativex_cta_txt_pre = 2131100440;
      public static final int mbridge_nativex_land_cta_bg_nor = 2131100441;
      public static final int mbridge_nativex_por_cta_bg_nor = 2131100442;
      public static final int mbridge_nativex_por_cta_bg_pre = 2131100443;
      public static final int mbridge_nativex_sound_bg = 2131100444;
      public static final int mbridge_purple_200 = 2131100445;
      public static final int mbridge_purple_500 = 2131100446;
      public static final int mbridge_purple_700 = 2131100447;
      public static final int mbridge_reward_black = 2131100448;
      public static final int mbridge_reward_cta_bg = 2131100449;
      public static final int mbridge_reward_desc_textcolor = 2131100450;
      public static final int mbridge_reward_endcard_hor_bg = 2131100451;
      public static final int mbridge_reward_endcard_land_bg = 2131100452;
      public static final int mbridge_reward_endcard_line_bg = 2131100453;
      public static final int mbridge_reward_endcard_vast_bg = 2131100454;
      public static final int mbridge_reward_kiloo_background = 2131100455;
      public static final int mbridge_reward_layer_text_bg = 2131100456;
      public static final int mbridge_reward_minicard_bg = 2131100457;
      public static final int mbridge_reward_six_black_transparent = 2131100458;
      public static final int mbridge_reward_six_black_transparent1 = 2131100459;
      public static final int mbridge_reward_six_black_transparent2 = 2131100460;
      public static final int mbridge_reward_title_textcolor = 2131100461;
      public static final int mbridge_reward_white = 2131100462;
      public static final int mbridge_splash_count_time_skip_text_color = 2131100463;
      public static final int mbridge_teal_200 = 2131100464;
      public static final int mbridge_teal_700 = 2131100465;
      public static final int mbridge_video_common_alertview_bg = 2131100466;
      public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100467;
      public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100468;
      public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100469;
      public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100470;
      public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100471;
      public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100472;
      public static final int mbridge_video_common_alertview_content_textcolor = 2131100473;
      public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100474;
      public static final int mbridge_video_common_alertview_title_textcolor = 2131100475;
      public static final int mbridge_white = 2131100476;
   }

   public static final class dimen {
      public static final int mbridge_video_common_alertview_bg_padding = 2131165836;
      public static final int mbridge_video_common_alertview_button_height = 2131165837;
      public static final int mbridge_video_common_alertview_button_margintop = 2131165838;
      public static final int mbridge_video_common_alertview_button_radius = 2131165839;
      public static final int mbridge_video_common_alertview_button_textsize = 2131165840;
      public static final int mbridge_video_common_alertview_button_width = 2131165841;
      public static final int mbridge_video_common_alertview_content_margintop = 2131165842;
      public static final int mbridge_video_common_alertview_content_size = 2131165843;
      public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165844;
      public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165845;
      public static final int mbridge_video_common_alertview_title_size = 2131165846;
   }

   public static final class drawable {
      public static final int mbridge_arrow_down_white = 2131231240;
      public static final int mbridge_arrow_down_white_blackbg = 2131231241;
      public static final int mbridge_arrow_up_black = 2131231242;
      public static final int mbridge_arrow_up_white = 2131231243;
      public static final int mbridge_banner_close = 2131231244;
      public static final int mbridge_bottom_media_control = 2131231245;
      public static final int mbridge_cm_alertview_bg = 2131231246;
      public static final int mbridge_cm_alertview_cancel_bg = 2131231247;
      public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231248;
      public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231249;
      public static final int mbridge_cm_alertview_confirm_bg = 2131231250;
      public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231251;
      public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231252;
      public static final int mbridge_cm_backward = 2131231253;
      public static final int mbridge_cm_backward_disabled = 2131231254;
      public static final int mbridge_cm_backward_nor = 2131231255;
      public static final int mbridge_cm_backward_selected = 2131231256;
      public static final int mbridge_cm_browser = 2131231257;
      public static final int mbridge_cm_btn_shake = 2131231258;
      public static final int mbridge_cm_circle_50black = 2131231259;
      public static final int mbridge_cm_end_animation = 2131231260;
      public static final int mbridge_cm_exits = 2131231261;
      public static final int mbridge_cm_exits_nor = 2131231262;
      public static final int mbridge_cm_exits_selected = 2131231263;
      public static final int mbridge_cm_feedback_btn_bg = 2131231264;
      public static final int mbridge_cm_feedback_choice_btn_bg = 2131231265;
      public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231266;
      public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231267;
      public static final int mbridge_cm_feedback_dialog_view_bg = 2131231268;
      public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231269;
      public static final int mbridge_cm_forward = 2131231270;
      public static final int mbridge_cm_forward_disabled = 2131231271;
      public static final int mbridge_cm_forward_nor = 2131231272;
      public static final int mbridge_cm_forward_selected = 2131231273;
      public static final int mbridge_cm_head = 2131231274;
      public static final int mbridge_cm_highlight = 2131231275;
      public static final int mbridge_cm_progress = 2131231276;
      public static final int mbridge_cm_progress_drawable = 2131231277;
      public static final int mbridge_cm_progress_icon = 2131231278;
      public static final int mbridge_cm_refresh = 2131231279;
      public static final int mbridge_cm_refresh_nor = 2131231280;
      public static final int mbridge_cm_refresh_selected = 2131231281;
      public static final int mbridge_cm_tail = 2131231282;
      public static final int mbridge_demo_star_nor = 2131231283;
      public static final int mbridge_demo_star_sel = 2131231284;
      public static final int mbridge_finger_media_control = 2131231285;
      public static final int mbridge_icon_click_circle = 2131231286;
      public static final int mbridge_icon_click_hand = 2131231287;
      public static final int mbridge_icon_play_bg = 2131231288;
      public static final int mbridge_interstitial_close = 2131231289;
      public static final int mbridge_interstitial_over = 2131231290;
      public static final int mbridge_native_advanced_close_icon = 2131231291;
      public static final int mbridge_native_bg_loading_camera = 2131231292;
      public static final int mbridge_nativex_close = 2131231293;
      public static final int mbridge_nativex_cta_land_nor = 2131231294;
      public static final int mbridge_nativex_cta_land_pre = 2131231295;
      public static final int mbridge_nativex_cta_por_nor = 2131231296;
      public static final int mbridge_nativex_cta_por_pre = 2131231297;
      public static final int mbridge_nativex_full_land_close = 2131231298;
      public static final int mbridge_nativex_full_protial_close = 2131231299;
      public static final int mbridge_nativex_fullview_background = 2131231300;
      public static final int mbridge_nativex_pause = 2131231301;
      public static final int mbridge_nativex_play = 2131231302;
      public static final int mbridge_nativex_play_bg = 2131231303;
      public static final int mbridge_nativex_play_progress = 2131231304;
      public static final int mbridge_nativex_sound1 = 2131231305;
      public static final int mbridge_nativex_sound2 = 2131231306;
      public static final int mbridge_nativex_sound3 = 2131231307;
      public static final int mbridge_nativex_sound4 = 2131231308;
      public static final int mbridge_nativex_sound5 = 2131231309;
      public static final int mbridge_nativex_sound6 = 2131231310;
      public static final int mbridge_nativex_sound7 = 2131231311;
      public static final int mbridge_nativex_sound8 = 2131231312;
      public static final int mbridge_nativex_sound_animation = 2131231313;
      public static final int mbridge_nativex_sound_bg = 2131231314;
      public static final int mbridge_nativex_sound_close = 2131231315;
      public static final int mbridge_nativex_sound_open = 2131231316;
      public static final int mbridge_order_layout_list_bg = 2131231317;
      public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231318;
      public static final int mbridge_reward_close = 2131231319;
      public static final int mbridge_reward_close_ec = 2131231320;
      public static final int mbridge_reward_end_card_shape_bg = 2131231321;
      public static final int mbridge_reward_end_close_shape_oval = 2131231322;
      public static final int mbridge_reward_end_land_shape = 2131231323;
      public static final int mbridge_reward_end_pager_logo = 2131231324;
      public static final int mbridge_reward_end_shape_oval = 2131231325;
      public static final int mbridge_reward_flag_cn = 2131231326;
      public static final int mbridge_reward_flag_en = 2131231327;
      public static final int mbridge_reward_more_offer_default_bg = 2131231328;
      public static final int mbridge_reward_notice = 2131231329;
      public static final int mbridge_reward_popview_close = 2131231330;
      public static final int mbridge_reward_shape_choice = 2131231331;
      public static final int mbridge_reward_shape_choice_rl = 2131231332;
      public static final int mbridge_reward_shape_end_pager = 2131231333;
      public static final int mbridge_reward_shape_mf_selector = 2131231334;
      public static final int mbridge_reward_shape_mof_like_normal = 2131231335;
      public static final int mbridge_reward_shape_mof_like_pressed = 2131231336;
      public static final int mbridge_reward_shape_order = 2131231337;
      public static final int mbridge_reward_shape_order_history = 2131231338;
      public static final int mbridge_reward_shape_progress = 2131231339;
      public static final int mbridge_reward_shape_videoend_buttonbg = 2131231340;
      public static final int mbridge_reward_sound_close = 2131231341;
      public static final int mbridge_reward_sound_open = 2131231342;
      public static final int mbridge_reward_two_title_arabia_land = 2131231343;
      public static final int mbridge_reward_two_title_arabia_por = 2131231344;
      public static final int mbridge_reward_two_title_en_land = 2131231345;
      public static final int mbridge_reward_two_title_en_por = 2131231346;
      public static final int mbridge_reward_two_title_france_land = 2131231347;
      public static final int mbridge_reward_two_title_france_por = 2131231348;
      public static final int mbridge_reward_two_title_germany_land = 2131231349;
      public static final int mbridge_reward_two_title_germany_por = 2131231350;
      public static final int mbridge_reward_two_title_japan_land = 2131231351;
      public static final int mbridge_reward_two_title_japan_por = 2131231352;
      public static final int mbridge_reward_two_title_korea_land = 2131231353;
      public static final int mbridge_reward_two_title_korea_por = 2131231354;
      public static final int mbridge_reward_two_title_russian_land = 2131231355;
      public static final int mbridge_reward_two_title_russian_por = 2131231356;
      public static final int mbridge_reward_two_title_zh = 2131231357;
      public static final int mbridge_reward_two_title_zh_trad = 2131231358;
      public static final int mbridge_reward_user = 2131231359;
      public static final int mbridge_reward_vast_end_close = 2131231360;
      public static final int mbridge_reward_vast_end_ok = 2131231361;
      public static final int mbridge_reward_video_icon = 2131231362;
      public static final int mbridge_reward_video_progress_bg = 2131231363;
      public static final int mbridge_reward_video_progressbar_bg = 2131231364;
      public static final int mbridge_reward_video_time_count_num_bg = 2131231365;
      public static final int mbridge_shape_btn = 2131231366;
      public static final int mbridge_shape_corners_bg = 2131231367;
      public static final int mbridge_shape_line = 2131231368;
      public static final int mbridge_shape_splash_circle_14 = 2131231369;
      public static final int mbridge_shape_splash_corners_14 = 2131231370;
      public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131231371;
      public static final int mbridge_slide_hand = 2131231372;
      public static final int mbridge_slide_rightarrow = 2131231373;
      public static final int mbridge_splash_ad_right_bottom_corner_en = 2131231374;
      public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131231375;
      public static final int mbridge_splash_btn_arrow_right = 2131231376;
      public static final int mbridge_splash_btn_circle = 2131231377;
      public static final int mbridge_splash_btn_finger = 2131231378;
      public static final int mbridge_splash_btn_go = 2131231379;
      public static final int mbridge_splash_btn_light = 2131231380;
      public static final int mbridge_splash_button_bg_gray = 2131231381;
      public static final int mbridge_splash_button_bg_gray_55 = 2131231382;
      public static final int mbridge_splash_button_bg_green = 2131231383;
      public static final int mbridge_splash_close_bg = 2131231384;
      public static final int mbridge_splash_m_circle = 2131231385;
      public static final int mbridge_splash_notice = 2131231386;
      public static final int mbridge_splash_pop_ad = 2131231387;
      public static final int mbridge_splash_pop_ad_en = 2131231388;
      public static final int mbridge_splash_popview_close = 2131231389;
      public static final int mbridge_splash_popview_default = 2131231390;
      public static final int mbridge_video_common_full_star = 2131231391;
      public static final int mbridge_video_common_full_while_star = 2131231392;
      public static final int mbridge_video_common_half_star = 2131231393;
   }

   public static final class font {
   }
}
