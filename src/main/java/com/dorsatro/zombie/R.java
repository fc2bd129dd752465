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

   /**
    * View ids used by findViewById and XML id references. Each value must match the id in the app's
    * compiled resource table, so editing a number here without regenerating makes lookups return null
    * or the wrong view.
    */
   public static final class id {
      /**
       * Values run consecutively in ASCII name order, which is why the camelCase names sort ahead of
       * the underscore ones. 2131362497 through 2131362683 gives 187 ids, one per line, with no gaps
       * or duplicates.
       */
      public static final int mbridgeAttached = 2131362497;
      public static final int mbridgeClicked = 2131362498;
      public static final int mbridgeDetached = 2131362499;
      /**
       * Adding or renaming an id shifts every later value when the table is regenerated, so code
       * must refer to these by name, never by the literal number.
       */
      public static final int mbridge_alertview_close_button = 2131362500;
      public static final int mbridge_alertview_contentview = 2131362501;
      public static final int mbridge_alertview_continue_button = 2131362502;
      public static final int mbridge_alertview_titleview = 2131362503;
      public static final int mbridge_animation_click_view = 2131362504;
      public static final int mbridge_bottom_finger_bg = 2131362505;
      public static final int mbridge_bottom_icon_iv = 2131362506;
      public static final int mbridge_bottom_item_rl = 2131362507;
      public static final int mbridge_bottom_iv = 2131362508;
      public static final int mbridge_bottom_play_bg = 2131362509;
      public static final int mbridge_bottom_ration = 2131362510;
      public static final int mbridge_bottom_title_tv = 2131362511;
      public static final int mbridge_bt_container = 2131362512;
      public static final int mbridge_bt_container_root = 2131362513;
      public static final int mbridge_center_view = 2131362514;
      public static final int mbridge_choice_frl = 2131362515;
      public static final int mbridge_choice_one_countdown_tv = 2131362516;
      public static final int mbridge_cta_layout = 2131362517;
      public static final int mbridge_ec_layout_center = 2131362518;
      public static final int mbridge_ec_layout_top = 2131362519;
      /**
       * The mbridge_full_ ids are separate views from the similarly named mbridge_iv_ and
       * mbridge_tv_ ids further down. A shared suffix does not mean the same view.
       */
      public static final int mbridge_full_animation_content = 2131362520;
      public static final int mbridge_full_animation_player = 2131362521;
      public static final int mbridge_full_iv_close = 2131362522;
      public static final int mbridge_full_pb_loading = 2131362523;
      public static final int mbridge_full_player_parent = 2131362524;
      public static final int mbridge_full_rl_close = 2131362525;
      public static final int mbridge_full_rl_playcontainer = 2131362526;
      public static final int mbridge_full_tv_display_content = 2131362527;
      public static final int mbridge_full_tv_display_description = 2131362528;
      public static final int mbridge_full_tv_display_icon = 2131362529;
      public static final int mbridge_full_tv_display_title = 2131362530;
      public static final int mbridge_full_tv_feeds_star = 2131362531;
      public static final int mbridge_full_tv_install = 2131362532;
      /**
       * These are compile-time int constants, so other classes inline the literal. Changing a value
       * means recompiling every user, not just this file.
       */
      public static final int mbridge_interstitial_iv_close = 2131362533;
      public static final int mbridge_interstitial_pb = 2131362534;
      public static final int mbridge_interstitial_wv = 2131362535;
      public static final int mbridge_iv_adbanner = 2131362536;
      public static final int mbridge_iv_adbanner_bg = 2131362537;
      public static final int mbridge_iv_appicon = 2131362538;
      public static final int mbridge_iv_close = 2131362539;
      public static final int mbridge_iv_flag = 2131362540;
      public static final int mbridge_iv_icon = 2131362541;
      public static final int mbridge_iv_iconbg = 2131362542;
      public static final int mbridge_iv_link = 2131362543;
      public static final int mbridge_iv_logo = 2131362544;
      public static final int mbridge_iv_pause = 2131362545;
      public static final int mbridge_iv_play = 2131362546;
      public static final int mbridge_iv_playend_pic = 2131362547;
      public static final int mbridge_iv_sound = 2131362548;
      public static final int mbridge_iv_sound_animation = 2131362549;
      public static final int mbridge_iv_vastclose = 2131362550;
      public static final int mbridge_iv_vastok = 2131362551;
      public static final int mbridge_layout_bottomLayout = 2131362552;
      public static final int mbridge_ll_loading = 2131362553;
      public static final int mbridge_ll_playerview_container = 2131362554;
      public static final int mbridge_lv_desc_tv = 2131362555;
      public static final int mbridge_lv_icon_iv = 2131362556;
      public static final int mbridge_lv_item_rl = 2131362557;
      public static final int mbridge_lv_iv = 2131362558;
      public static final int mbridge_lv_iv_bg = 2131362559;
      public static final int mbridge_lv_iv_burl = 2131362560;
      public static final int mbridge_lv_iv_cover = 2131362561;
      public static final int mbridge_lv_sv_starlevel = 2131362562;
      public static final int mbridge_lv_title_tv = 2131362563;
      public static final int mbridge_lv_tv_install = 2131362564;
      /**
       * mbridge_more_offer_ll_item and mbridge_moreoffer_hls differ in their underscores. Both
       * spellings are distinct ids and must stay as written to match their XML.
       */
      public static final int mbridge_more_offer_ll_item = 2131362565;
      public static final int mbridge_moreoffer_hls = 2131362566;
      public static final int mbridge_my_big_img = 2131362567;
      public static final int mbridge_native_ec_controller = 2131362568;
      public static final int mbridge_native_ec_layer_layout = 2131362569;
      public static final int mbridge_native_ec_layout = 2131362570;
      public static final int mbridge_native_ec_rl = 2131362571;
      public static final int mbridge_native_endcard_feed_btn = 2131362572;
      public static final int mbridge_native_order_camp_controller = 2131362573;
      public static final int mbridge_native_order_camp_feed_btn = 2131362574;
      public static final int mbridge_native_pb = 2131362575;
      public static final int mbridge_native_rl_root = 2131362576;
      public static final int mbridge_nativex_webview_layout = 2131362577;
      public static final int mbridge_nativex_webview_layout_webview = 2131362578;
      public static final int mbridge_order_view_h_lv = 2131362579;
      public static final int mbridge_order_view_iv_close = 2131362580;
      public static final int mbridge_order_view_lv = 2131362581;
      public static final int mbridge_order_viewed_tv = 2131362582;
      public static final int mbridge_playercommon_ll_loading = 2131362583;
      public static final int mbridge_playercommon_ll_sur_container = 2131362584;
      public static final int mbridge_playercommon_rl_root = 2131362585;
      public static final int mbridge_progress = 2131362586;
      /**
       * mbridge_progressBar and mbridge_progressBar1 are two distinct ids despite the near-identical
       * names. 2131362587 and 2131362588 are adjacent only because of name order.
       */
      public static final int mbridge_progressBar = 2131362587;
      public static final int mbridge_progressBar1 = 2131362588;
      /**
       * The mbridge_reward_ group spans 2131362589 to 2131362608, which is 20 ids. Inserting another
       * reward id would renumber everything after it.
       */
      public static final int mbridge_reward_bottom_layout = 2131362589;
      public static final int mbridge_reward_bottom_widget = 2131362590;
      public static final int mbridge_reward_choice_one_like_iv = 2131362591;
      public static final int mbridge_reward_click_tv = 2131362592;
      public static final int mbridge_reward_cta_layout = 2131362593;
      public static final int mbridge_reward_desc_tv = 2131362594;
      public static final int mbridge_reward_end_card_item_iv = 2131362595;
      public static final int mbridge_reward_end_card_item_title_tv = 2131362596;
      public static final int mbridge_reward_end_card_like_tv = 2131362597;
      public static final int mbridge_reward_end_card_more_offer_rl = 2131362598;
      public static final int mbridge_reward_end_card_offer_title_rl = 2131362599;
      public static final int mbridge_reward_header_layout = 2131362600;
      public static final int mbridge_reward_icon_riv = 2131362601;
      public static final int mbridge_reward_logo_iv = 2131362602;
      public static final int mbridge_reward_popview = 2131362603;
      public static final int mbridge_reward_root_container = 2131362604;
      public static final int mbridge_reward_scale_webview_layout = 2131362605;
      public static final int mbridge_reward_segment_progressbar = 2131362606;
      public static final int mbridge_reward_stars_mllv = 2131362607;
      public static final int mbridge_reward_title_tv = 2131362608;
      public static final int mbridge_rl_content = 2131362609;
      public static final int mbridge_rl_mediaview_root = 2131362610;
      public static final int mbridge_rl_playing_close = 2131362611;
      public static final int mbridge_sound_switch = 2131362612;
      /**
       * The mbridge_splash_ ids run from 2131362613 to 2131362631, which is 19 ids. The same order
       * rule holds, so mbridge_splash_tv_skip comes before mbridge_splash_tv_title.
       */
      public static final int mbridge_splash_feedback = 2131362613;
      public static final int mbridge_splash_iv_foregroundimage = 2131362614;
      public static final int mbridge_splash_iv_icon = 2131362615;
      public static final int mbridge_splash_iv_image = 2131362616;
      public static final int mbridge_splash_iv_image_bg = 2131362617;
      public static final int mbridge_splash_iv_link = 2131362618;
      public static final int mbridge_splash_landscape_foreground = 2131362619;
      public static final int mbridge_splash_layout_appinfo = 2131362620;
      public static final int mbridge_splash_layout_foreground = 2131362621;
      public static final int mbridge_splash_topcontroller = 2131362622;
      public static final int mbridge_splash_tv_adcircle = 2131362623;
      public static final int mbridge_splash_tv_adrect = 2131362624;
      public static final int mbridge_splash_tv_app_desc = 2131362625;
      public static final int mbridge_splash_tv_appinfo = 2131362626;
      public static final int mbridge_splash_tv_click = 2131362627;
      public static final int mbridge_splash_tv_permission = 2131362628;
      public static final int mbridge_splash_tv_privacy = 2131362629;
      public static final int mbridge_splash_tv_skip = 2131362630;
      public static final int mbridge_splash_tv_title = 2131362631;
      public static final int mbridge_sv_starlevel = 2131362632;
      public static final int mbridge_tag_icon = 2131362633;
      public static final int mbridge_tag_title = 2131362634;
      public static final int mbridge_temp_container = 2131362635;
      public static final int mbridge_textView = 2131362636;
      public static final int mbridge_text_layout = 2131362637;
      public static final int mbridge_textureview = 2131362638;
      public static final int mbridge_title_layout = 2131362639;
      public static final int mbridge_top_control = 2131362640;
      /**
       * The mbridge_top_ ids mirror the mbridge_bottom_ ids name for name, but each keeps its own
       * value. They are not interchangeable.
       */
      public static final int mbridge_top_finger_bg = 2131362641;
      public static final int mbridge_top_icon_iv = 2131362642;
      public static final int mbridge_top_item_rl = 2131362643;
      public static final int mbridge_top_iv = 2131362644;
      public static final int mbridge_top_play_bg = 2131362645;
      public static final int mbridge_top_ration = 2131362646;
      public static final int mbridge_top_title_tv = 2131362647;
      public static final int mbridge_tv_appdesc = 2131362648;
      public static final int mbridge_tv_apptitle = 2131362649;
      public static final int mbridge_tv_count = 2131362650;
      public static final int mbridge_tv_cta = 2131362651;
      public static final int mbridge_tv_desc = 2131362652;
      public static final int mbridge_tv_flag = 2131362653;
      public static final int mbridge_tv_install = 2131362654;
      public static final int mbridge_tv_number = 2131362655;
      public static final int mbridge_tv_number_layout = 2131362656;
      public static final int mbridge_tv_reward_status = 2131362657;
      public static final int mbridge_tv_title = 2131362658;
      public static final int mbridge_tv_vasttag = 2131362659;
      public static final int mbridge_tv_vasttitle = 2131362660;
      public static final int mbridge_vec_btn = 2131362661;
      public static final int mbridge_vec_iv_close = 2131362662;
      public static final int mbridge_vec_iv_icon = 2131362663;
      public static final int mbridge_vec_tv_desc = 2131362664;
      public static final int mbridge_vec_tv_title = 2131362665;
      public static final int mbridge_vfpv = 2131362666;
      public static final int mbridge_vfpv_fl = 2131362667;
      /**
       * The mbridge_video_common_alertview_ ids are a separate set from the mbridge_alertview_ ids
       * above. Both sets exist side by side with their own values.
       */
      public static final int mbridge_video_common_alertview_cancel_button = 2131362668;
      public static final int mbridge_video_common_alertview_confirm_button = 2131362669;
      public static final int mbridge_video_common_alertview_contentview = 2131362670;
      public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362671;
      public static final int mbridge_video_common_alertview_private_action_button = 2131362672;
      public static final int mbridge_video_common_alertview_titleview = 2131362673;
      public static final int mbridge_video_progress_bar = 2131362674;
      public static final int mbridge_video_templete_container = 2131362675;
      public static final int mbridge_video_templete_progressbar = 2131362676;
      public static final int mbridge_video_templete_videoview = 2131362677;
      public static final int mbridge_video_templete_webview_parent = 2131362678;
      public static final int mbridge_videoview_bg = 2131362679;
      public static final int mbridge_view_cover = 2131362680;
      public static final int mbridge_viewgroup_ctaroot = 2131362681;
      /**
       * This is the last id, 2131362683. A new id sorting after mbridge_windwv_content_rl would take
       * 2131362684.
       */
      public static final int mbridge_windwv_close = 2131362682;
      public static final int mbridge_windwv_content_rl = 2131362683;
   }

   /**
    * No integer resources are declared, so this class has no members.
    */
   public static final class integer {
   }

   /**
    * No interpolator resources are declared, so the class is empty.
    */
   public static final class interpolator {
   }

   /**
    * Layout resource ids for inflating views. Each value must match the compiled resource table, so
    * names are the stable reference, not the numbers.
    */
   public static final class layout {
      /**
       * The ids run consecutively from 2131558674 to 2131558720, giving 47 layouts in name order.
       * Adding one that sorts earlier shifts every later value.
       */
      public static final int mbridge_activity = 2131558674;
      public static final int mbridge_alertview_layout = 2131558675;
      public static final int mbridge_bt_container = 2131558676;
      public static final int mbridge_cm_alertview = 2131558677;
      public static final int mbridge_cm_feedback_notice_layout = 2131558678;
      public static final int mbridge_cm_feedbackview = 2131558679;
      public static final int mbridge_cm_loading_layout = 2131558680;
      public static final int mbridge_interstitial_activity = 2131558681;
      public static final int mbridge_more_offer_activity = 2131558682;
      public static final int mbridge_nativex_fullbasescreen = 2131558683;
      public static final int mbridge_nativex_fullscreen_top = 2131558684;
      public static final int mbridge_nativex_mbmediaview = 2131558685;
      public static final int mbridge_nativex_playerview = 2131558686;
      public static final int mbridge_order_layout_item = 2131558687;
      /**
       * Landscape and portrait variants are separate resources with their own ids, so the caller
       * must choose between them explicitly.
       */
      public static final int mbridge_order_layout_list_landscape = 2131558688;
      public static final int mbridge_order_layout_list_portrait = 2131558689;
      public static final int mbridge_playercommon_player_view = 2131558690;
      public static final int mbridge_reward_activity_video_templete = 2131558691;
      public static final int mbridge_reward_activity_video_templete_transparent = 2131558692;
      public static final int mbridge_reward_clickable_cta = 2131558693;
      public static final int mbridge_reward_end_card_layout_landscape = 2131558694;
      /**
       * Numeric suffixes are part of the name. mbridge_reward_end_card_layout_landscape_1302 is a
       * distinct layout from the unsuffixed one.
       */
      public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558695;
      public static final int mbridge_reward_end_card_layout_portrait = 2131558696;
      public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558697;
      public static final int mbridge_reward_end_card_more_offer_item = 2131558698;
      public static final int mbridge_reward_endcard_h5 = 2131558699;
      public static final int mbridge_reward_endcard_native_half_landscape = 2131558700;
      public static final int mbridge_reward_endcard_native_half_portrait = 2131558701;
      public static final int mbridge_reward_endcard_native_hor = 2131558702;
      public static final int mbridge_reward_endcard_native_land = 2131558703;
      public static final int mbridge_reward_endcard_vast = 2131558704;
      public static final int mbridge_reward_layer_floor = 2131558705;
      public static final int mbridge_reward_layer_floor_302 = 2131558706;
      public static final int mbridge_reward_layer_floor_5002010 = 2131558707;
      public static final int mbridge_reward_layer_floor_802 = 2131558708;
      public static final int mbridge_reward_layer_floor_902 = 2131558709;
      public static final int mbridge_reward_layer_floor_904 = 2131558710;
      public static final int mbridge_reward_layer_floor_bottom = 2131558711;
      public static final int mbridge_reward_layer_floor_half_portrait = 2131558712;
      public static final int mbridge_reward_more_offer_view = 2131558713;
      public static final int mbridge_reward_videoend_cover = 2131558714;
      public static final int mbridge_reward_videoview_item = 2131558715;
      public static final int mbridge_reward_view_tag_item = 2131558716;
      public static final int mbridge_same_choice_one_layout_landscape = 2131558717;
      public static final int mbridge_same_choice_one_layout_portrait = 2131558718;
      public static final int mbridge_splash_landscape = 2131558719;
      public static final int mbridge_splash_portrait = 2131558720;
   }

   /**
    * No menu resources are declared, so this class holds no constants.
    */
   public static final class menu {
   }

   /**
    * No mipmap resources are declared, so the class stays empty.
    */
   public static final class mipmap {
   }

   /**
    * No plurals resources are declared, so the class stays empty.
    */
   public static final class plurals {
   }

   /**
    * No raw resources are declared, so this class holds no constants.
    */
   public static final class raw {
   }

   /**
    * String resource ids. Resolving them through getString lets the text follow the device locale.
    * Values must match the compiled resource table.
    */
   public static final class string {
      /**
       * The app's own strings, pinned to these ids in res/values/public.xml.
       */
      public static final int alert_title = 2131951648;
      public static final int channel_description = 2131951696;
      public static final int channel_title = 2131951697;
      public static final int close = 2131951729;
      public static final int grant_access = 2131951744;
      public static final int read_storage_reason = 2131951760;
      /**
       * There are 43 consecutive ids, 2131951926 through 2131951968, in name order. Renaming a
       * string renumbers those that sort after it.
       */
      public static final int mbridge_cm_feedback_btn_text = 2131951926;
      public static final int mbridge_cm_feedback_dialog_close_close = 2131951927;
      public static final int mbridge_cm_feedback_dialog_close_submit = 2131951928;
      public static final int mbridge_cm_feedback_dialog_content_fraud = 2131951929;
      public static final int mbridge_cm_feedback_dialog_content_misleading = 2131951930;
      public static final int mbridge_cm_feedback_dialog_content_not_play = 2131951931;
      public static final int mbridge_cm_feedback_dialog_content_other = 2131951932;
      public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131951933;
      public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131951934;
      public static final int mbridge_cm_feedback_dialog_privacy_des = 2131951935;
      public static final int mbridge_cm_feedback_dialog_submit_notice = 2131951936;
      public static final int mbridge_cm_feedback_dialog_title = 2131951937;
      /**
       * The mbridge_download_notify_ strings form one contiguous block of 17 ids, 2131951938 to
       * 2131951954.
       */
      public static final int mbridge_download_notify_cancel = 2131951938;
      public static final int mbridge_download_notify_continue = 2131951939;
      public static final int mbridge_download_notify_download_failed = 2131951940;
      public static final int mbridge_download_notify_download_finish_to_install = 2131951941;
      public static final int mbridge_download_notify_download_interrupt = 2131951942;
      public static final int mbridge_download_notify_downloading = 2131951943;
      public static final int mbridge_download_notify_ins = 2131951944;
      public static final int mbridge_download_notify_ins_progress_des = 2131951945;
      public static final int mbridge_download_notify_network_error = 2131951946;
      public static final int mbridge_download_notify_open = 2131951947;
      public static final int mbridge_download_notify_open_progress_des = 2131951948;
      public static final int mbridge_download_notify_pause = 2131951949;
      public static final int mbridge_download_notify_prefix_download = 2131951950;
      public static final int mbridge_download_notify_prefix_pause = 2131951951;
      public static final int mbridge_download_notify_start_download = 2131951952;
      public static final int mbridge_download_notify_update_finish_to_install = 2131951953;
      public static final int mbridge_download_notify_update_package = 2131951954;
      public static final int mbridge_reward_appdesc = 2131951955;
      public static final int mbridge_reward_apptitle = 2131951956;
      public static final int mbridge_reward_clickable_cta_btntext = 2131951957;
      public static final int mbridge_reward_endcard_ad = 2131951958;
      public static final int mbridge_reward_endcard_vast_notice = 2131951959;
      public static final int mbridge_reward_heat_count_unit = 2131951960;
      public static final int mbridge_reward_install = 2131951961;
      /**
       * Reward countdown text comes as three ids: complete, time left, and time left with skip time.
       */
      public static final int mbridge_reward_video_view_reward_time_complete = 2131951962;
      public static final int mbridge_reward_video_view_reward_time_left = 2131951963;
      public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131951964;
      public static final int mbridge_reward_viewed_text_str = 2131951965;
      /**
       * The three splash countdown strings differ only by suffix. Each is a separate resource and
       * must be looked up by its exact name.
       */
      public static final int mbridge_splash_count_time_can_skip = 2131951966;
      public static final int mbridge_splash_count_time_can_skip_not = 2131951967;
      public static final int mbridge_splash_count_time_can_skip_s = 2131951968;
   }

   /**
    * Four consecutive style ids, 2132018420 to 2132018423, in name order.
    */
   public static final class style {
      public static final int mbridge_common_activity_style = 2132018420;
      public static final int mbridge_reward_theme = 2132018421;
      public static final int mbridge_transparent_common_activity_style = 2132018422;
      public static final int mbridge_transparent_theme = 2132018423;
   }

   /**
    * No xml resources are declared, so the class stays empty.
    */
   public static final class xml {
   }
}
