package com.calrirel.picodic;

/**
 * Generated resource identifiers: drawable and id constants.
 */
public final class R {

  public static final class drawable {

    private drawable() {
    }

    public static final int access_locked_review_vocab = 0x7f080077;

    public static final int add_card_24dp = 0x7f080078;

    public static final int add_folder_24dp = 0x7f080079;

    public static final int arrow = 0x7f08007d;

    public static final int audio_head = 0x7f08007e;

    public static final int background_circle_green_white_border = 0x7f080081;

    public static final int backup = 0x7f080082;

    public static final int badge_stroke_white = 0x7f080083;

    public static final int basic_review = 0x7f080084;

    public static final int bazaar_24dp = 0x7f080085;

    public static final int bb_bottom_bar_top_shadow = 0x7f080086;

    public static final int bg_blue = 0x7f080087;

    public static final int bg_border_rounded_primary = 0x7f080088;

    public static final int bg_container_shadow = 0x7f080089;

    public static final int bg_green = 0x7f08008a;

    public static final int bg_level1 = 0x7f08008b;

    public static final int bg_level2 = 0x7f08008c;

    public static final int bg_level3 = 0x7f08008d;

    public static final int bg_level4 = 0x7f08008e;

    public static final int bg_level5 = 0x7f08008f;

    public static final int bg_pager_indicator = 0x7f080090;

    public static final int bg_purple = 0x7f080091;

    public static final int bg_red = 0x7f080092;

    public static final int bg_rounded_carditem = 0x7f080093;

    public static final int bg_rounded_gray = 0x7f080094;

    public static final int bg_rounded_gray_alpha = 0x7f080095;

    public static final int bg_rounded_gray_calendarday = 0x7f080096;

    public static final int bg_rounded_primary = 0x7f080097;

    public static final int bold_24dp = 0x7f080098;

    public static final int btn_primary_background_normal = 0x7f08009d;

    public static final int bullet_list_24dp = 0x7f0800a2;

    public static final int buy_24dp = 0x7f0800a3;

    public static final int cell_divider_horizontal_16dp = 0x7f0800a6;

    public static final int chapter_5 = 0x7f0800a7;

    public static final int checked_black_24dp = 0x7f0800a8;

    public static final int chequered_24dp = 0x7f0800a9;

    public static final int chip_default = 0x7f0800aa;

    public static final int circle_bg_64dp = 0x7f0800ab;

    public static final int circle_words_13 = 0x7f0800ac;

    public static final int circle_words_14 = 0x7f0800ad;

    public static final int circular_progress_blue_thin = 0x7f0800ae;

    public static final int circular_progress_button_shape_default = 0x7f0800af;

    public static final int cloud_backup_restore_18dp = 0x7f0800b0;

    public static final int cloud_backup_restore_24dp = 0x7f0800b1;

    public static final int cloud_backup_restore_96 = 0x7f0800b2;

    public static final int collaboration_24dp = 0x7f0800b3;

    public static final int collapse_arrow_24dp = 0x7f0800b4;

    public static final int corner = 0x7f0800c8;

    public static final int course_16 = 0x7f0800c9;

    public static final int course_80 = 0x7f0800ca;

    public static final int crop_image_menu_flip = 0x7f0800cb;

    public static final int crop_image_menu_rotate_left = 0x7f0800cc;

    public static final int crop_image_menu_rotate_right = 0x7f0800cd;

    public static final int crown_24dp = 0x7f0800ce;

    public static final int cursor_bg = 0x7f0800cf;

    public static final int dash_border = 0x7f0800d0;

    public static final int data_backup_24dp = 0x7f0800d1;

    public static final int deck_1 = 0x7f0800d2;

    public static final int deck_2 = 0x7f0800d3;

    public static final int default_selector_rounded = 0x7f0800d4;

    public static final int default_selector_rounded_with_border = 0x7f0800d5;

    public static final int delete_folder_24dp = 0x7f0800d6;

    public static final int dictionary_24dp = 0x7f0800dc;

    public static final int dictionary_filled_24dp = 0x7f0800dd;

    public static final int double_tick_18dp = 0x7f0800df;

    public static final int download_from_the_cloud_24dp = 0x7f0800e0;

    public static final int downloading_updates_18dp = 0x7f0800e1;

    public static final int drag_24dp = 0x7f0800e2;

    public static final int drop_down_shadow = 0x7f0800e3;

    public static final int edit_folder_24dp = 0x7f0800e4;

    public static final int edit_panel_action_button_color_focused = 0x7f0800e5;

    public static final int edit_panel_action_button_color_normal = 0x7f0800e6;

    public static final int edit_panel_action_button_color_pressed = 0x7f0800e7;

    public static final int email = 0x7f0800e8;

    public static final int email_1 = 0x7f0800e9;

    public static final int enter_36dp = 0x7f0800ea;

    public static final int exam_24dp = 0x7f0800eb;

    public static final int expand_arrow_24dp = 0x7f0800ec;

    public static final int find_72dp_black = 0x7f0800ed;

    public static final int float_service2 = 0x7f0800ee;

    public static final int font_size2_24dp = 0x7f0800ef;

    public static final int gi_cw = 0x7f0800f0;

    public static final int gi_fi = 0x7f0800f1;

    public static final int gi_lc = 0x7f0800f2;

    public static final int gi_mw = 0x7f0800f3;

    public static final int gi_ww = 0x7f0800f4;

    public static final int gmail_24dp = 0x7f0800f5;

    public static final int google_filled_24dp_white = 0x7f0800f6;

    public static final int grad12 = 0x7f0800f9;

    public static final int grad2 = 0x7f0800fa;

    public static final int grad_conversation = 0x7f0800fb;

    public static final int grad_dictionary = 0x7f0800fc;

    public static final int grad_touristic = 0x7f0800fd;

    public static final int gradient_transparent_to_black = 0x7f0800fe;

    public static final int hide = 0x7f0800ff;

    public static final int hp_border = 0x7f080100;

    public static final int hp_layerlist_button_info = 0x7f080101;

    public static final int hp_layerlist_button_success = 0x7f080102;

    public static final int hp_selector_button_info = 0x7f080103;

    public static final int hp_selector_button_success = 0x7f080104;

    public static final int ic_add_black_24dp = 0x7f080105;

    public static final int ic_add_white_24dp = 0x7f080106;

    public static final int ic_alarm_24dp_black = 0x7f080107;

    public static final int ic_arrow_back_black_rtl_24dp = 0x7f080109;

    public static final int ic_arrow_back_white_rtl_24dp = 0x7f08010a;

    public static final int ic_arrow_drop_down_black_24dp = 0x7f08010c;

    public static final int ic_arrow_forward_black_24dp = 0x7f08010d;

    public static final int ic_backup_black_24dp = 0x7f08010e;

    public static final int ic_book3 = 0x7f08010f;

    public static final int ic_box_one_24dp = 0x7f080110;

    public static final int ic_brightness_3_black_24dp = 0x7f080111;

    public static final int ic_check_circle_while_18dp = 0x7f080118;

    public static final int ic_checkmark_primary_18dp = 0x7f080119;

    public static final int ic_checkmark_selected = 0x7f08011a;

    public static final int ic_chevron_left_black_24dp = 0x7f08011b;

    public static final int ic_chevron_right_black_24dp = 0x7f08011c;

    public static final int ic_circle_18dp_black = 0x7f08011d;

    public static final int ic_cirlce_ok_18dp_black = 0x7f08011e;

    public static final int ic_clear_black_24dp = 0x7f080120;

    public static final int ic_close = 0x7f080122;

    public static final int ic_close_black_18dp = 0x7f080123;

    public static final int ic_close_black_24dp = 0x7f080124;

    public static final int ic_close_white_24dp = 0x7f080125;

    public static final int ic_closewindow_24dp = 0x7f080126;

    public static final int ic_content_copy_black_24dp = 0x7f080127;

    public static final int ic_content_copy_white_18dp = 0x7f080128;

    public static final int ic_content_copy_white_24dp = 0x7f080129;

    public static final int ic_controls_correct_icon = 0x7f08012a;

    public static final int ic_controls_wrong_icon = 0x7f08012b;

    public static final int ic_customer_support_24dp = 0x7f08012c;

    public static final int ic_delete_black_24dp = 0x7f08012d;

    public static final int ic_delete_white_24dp = 0x7f08012e;

    public static final int ic_done = 0x7f08012f;

    public static final int ic_downloads_black_24dp = 0x7f080130;

    public static final int ic_edit_white_24dp = 0x7f080131;

    public static final int ic_email = 0x7f080132;

    public static final int ic_empty_box_10_24dp = 0x7f080133;

    public static final int ic_fantasy_primary = 0x7f080134;

    public static final int ic_favorite_white_24dp = 0x7f080135;

    public static final int ic_filter_24dp_black = 0x7f080136;

    public static final int ic_flash_auto_white_24dp = 0x7f080137;

    public static final int ic_flash_off_white_24dp = 0x7f080138;

    public static final int ic_flash_on_white_24dp = 0x7f080139;

    public static final int ic_flip_black_24dp = 0x7f08013a;

    public static final int ic_fullscreen_24dp = 0x7f08013c;

    public static final int ic_help_outline_white_24dp = 0x7f08013d;

    public static final int ic_history_black_24dp = 0x7f08013e;

    public static final int ic_history_book2 = 0x7f08013f;

    public static final int ic_history_white_24dp = 0x7f080140;

    public static final int ic_home_page_24dp = 0x7f080141;

    public static final int ic_image_white_24dp = 0x7f080142;

    public static final int ic_info_color_24dp = 0x7f080143;

    public static final int ic_info_outline_black_24dp = 0x7f080144;

    public static final int ic_iran_apps = 0x7f080145;

    public static final int ic_keyboard_black_24dp = 0x7f080146;

    public static final int ic_keyboard_voice_black_24dp = 0x7f080147;

    public static final int ic_languag_afghanistan = 0x7f080148;

    public static final int ic_languag_albania = 0x7f080149;

    public static final int ic_languag_armenia = 0x7f08014a;

    public static final int ic_languag_australia = 0x7f08014b;

    public static final int ic_languag_azerbaijan = 0x7f08014c;

    public static final int ic_languag_bangladesh = 0x7f08014d;

    public static final int ic_languag_belarus = 0x7f08014e;

    public static final int ic_languag_bosnia = 0x7f08014f;

    public static final int ic_languag_bulgaria = 0x7f080150;

    public static final int ic_languag_cambodia = 0x7f080151;

    public static final int ic_languag_canada = 0x7f080152;

    public static final int ic_languag_china = 0x7f080153;

    public static final int ic_languag_croatia = 0x7f080154;

    public static final int ic_languag_czech = 0x7f080155;

    public static final int ic_languag_denmark = 0x7f080156;

    public static final int ic_languag_estonia = 0x7f080157;

    public static final int ic_languag_finland = 0x7f080158;

    public static final int ic_languag_france = 0x7f080159;

    public static final int ic_languag_georgia = 0x7f08015a;

    public static final int ic_languag_germany = 0x7f08015b;

    public static final int ic_languag_greece = 0x7f08015c;

    public static final int ic_languag_hungary = 0x7f08015d;

    public static final int ic_languag_india = 0x7f08015e;

    public static final int ic_languag_indonesia = 0x7f08015f;

    public static final int ic_languag_iran = 0x7f080160;

    public static final int ic_languag_ireland = 0x7f080161;

    public static final int ic_languag_israel = 0x7f080162;

    public static final int ic_languag_italy = 0x7f080163;

    public static final int ic_languag_japan = 0x7f080164;

    public static final int ic_languag_malaysia = 0x7f080165;

    public static final int ic_languag_mexico = 0x7f080166;

    public static final int ic_languag_nepal = 0x7f080167;

    public static final int ic_languag_netherlands = 0x7f080168;

    public static final int ic_languag_norway = 0x7f080169;

    public static final int ic_languag_pakistan = 0x7f08016a;

    public static final int ic_languag_poland = 0x7f08016b;

    public static final int ic_languag_portugal = 0x7f08016c;

    public static final int ic_languag_romania = 0x7f08016d;

    public static final int ic_languag_russia = 0x7f08016e;

    public static final int ic_languag_saudi = 0x7f08016f;

    public static final int ic_languag_serbia = 0x7f080170;

    public static final int ic_languag_slovakia = 0x7f080171;

    public static final int ic_languag_south_korea = 0x7f080172;

    public static final int ic_languag_spain = 0x7f080173;

    public static final int ic_languag_sweden = 0x7f080174;

    public static final int ic_languag_taiwan = 0x7f080175;

    public static final int ic_languag_tajikistan = 0x7f080176;

    public static final int ic_languag_thailand = 0x7f080177;

    public static final int ic_languag_turkey = 0x7f080178;

    public static final int ic_languag_ukraine = 0x7f080179;

    public static final int ic_languag_united_kingdom = 0x7f08017a;

    public static final int ic_languag_usa = 0x7f08017b;

    public static final int ic_languag_uzbekistn = 0x7f08017c;

    public static final int ic_languag_vietnam = 0x7f08017d;

    public static final int ic_languag_wales = 0x7f08017e;

    public static final int ic_letter_24dp = 0x7f08017f;

    public static final int ic_light_on_24dp_black = 0x7f080180;

    public static final int ic_listen_white_24dp = 0x7f080181;

    public static final int ic_lock_black_24dp = 0x7f080182;

    public static final int ic_marker_active = 0x7f080186;

    public static final int ic_marker_inactive = 0x7f080187;

    public static final int ic_menu_black_24dp = 0x7f080188;

    public static final int ic_mic_black_24dp = 0x7f080189;

    public static final int ic_mic_black_36dp = 0x7f08018a;

    public static final int ic_mic_white_24dp = 0x7f08018b;

    public static final int ic_more_horiz_24dp_black = 0x7f08018c;

    public static final int ic_more_vert = 0x7f08018d;

    public static final int ic_more_vert_black_24dp = 0x7f08018e;

    public static final int ic_mute2_24dp_white = 0x7f080193;

    public static final int ic_online_support_24dp = 0x7f080194;

    public static final int ic_open_box_10_filled_24dp = 0x7f080195;

    public static final int ic_paste24dp = 0x7f080196;

    public static final int ic_pause_black_24dp = 0x7f080197;

    public static final int ic_pencil_white_24dp = 0x7f080198;

    public static final int ic_phone_message_24dp_black = 0x7f080199;

    public static final int ic_photo_camera_white_24dp = 0x7f08019a;

    public static final int ic_play_arrow_black_24dp = 0x7f08019c;

    public static final int ic_popup_window_24dp = 0x7f08019d;

    public static final int ic_pronounce_white_18dp = 0x7f08019e;

    public static final int ic_pronounce_white_18dp_rtl = 0x7f08019f;

    public static final int ic_pronounce_white_24dp = 0x7f0801a0;

    public static final int ic_pronounce_white_24dp_padded = 0x7f0801a1;

    public static final int ic_pronounce_white_24dp_rtl = 0x7f0801a2;

    public static final int ic_reading_filled_24dp_black = 0x7f0801a3;

    public static final int ic_refresh_black_24dp = 0x7f0801a4;

    public static final int ic_remove_black_24dp = 0x7f0801a5;

    public static final int ic_reset_24dp_black = 0x7f0801a7;

    public static final int ic_restore_24dp = 0x7f0801a8;

    public static final int ic_reversed_numerical_sorting_24dp = 0x7f0801a9;

    public static final int ic_rules_24dp = 0x7f0801aa;

    public static final int ic_search_black_24dp = 0x7f0801ac;

    public static final int ic_search_white_24dp = 0x7f0801ad;

    public static final int ic_setting2_white_24dp = 0x7f0801ae;

    public static final int ic_settings_black_24dp = 0x7f0801af;

    public static final int ic_share_black_24dp = 0x7f0801b0;

    public static final int ic_share_black_rtl_24dp = 0x7f0801b1;

    public static final int ic_share_white_24dp = 0x7f0801b2;

    public static final int ic_share_white_rtl_18dp = 0x7f0801b3;

    public static final int ic_share_white_rtl_24dp = 0x7f0801b4;

    public static final int ic_shopping_24dp_black = 0x7f0801b5;

    public static final int ic_shutdown_24dp_black = 0x7f0801b6;

    public static final int ic_speaker_glyph_black_rtl_24dp = 0x7f0801ba;

    public static final int ic_star_filled_white_18dp = 0x7f0801bb;

    public static final int ic_star_filled_white_24dp = 0x7f0801bc;

    public static final int ic_star_white_18dp = 0x7f0801bd;

    public static final int ic_star_white_24dp = 0x7f0801be;

    public static final int ic_stop_black_18dp = 0x7f0801bf;

    public static final int ic_stop_black_24dp = 0x7f0801c0;

    public static final int ic_switch = 0x7f0801c1;

    public static final int ic_sync_24dp = 0x7f0801c2;

    public static final int ic_tap_24dp = 0x7f0801c3;

    public static final int ic_text_24dp_black = 0x7f0801c4;

    public static final int ic_tick_box_10_24dp = 0x7f0801c5;

    public static final int ic_tick_box_10_24dp_white = 0x7f0801c6;

    public static final int ic_tick_white = 0x7f0801c7;

    public static final int ic_tts2 = 0x7f0801c8;

    public static final int ic_tune_24dp_black = 0x7f0801c9;

    public static final int ic_visibility_black_18dp = 0x7f0801ca;

    public static final int ic_visibility_off_black_18dp = 0x7f0801cb;

    public static final int ic_visibility_off_black_24dp = 0x7f0801cc;

    public static final int ic_voice_red_1 = 0x7f0801cd;

    public static final int ic_voice_red_2 = 0x7f0801ce;

    public static final int ic_voice_red_3 = 0x7f0801cf;

    public static final int ic_voice_white_24dp = 0x7f0801d0;

    public static final int icon_flat = 0x7f0801d1;

    public static final int icon_status = 0x7f0801d2;

    public static final int icon_status_white = 0x7f0801d3;

    public static final int icons8_open_box_480px_3 = 0x7f0801d4;

    public static final int image_border = 0x7f0801d5;

    public static final int important_mail_24dp = 0x7f0801d6;

    public static final int inbox = 0x7f0801d7;

    public static final int intelli_service2 = 0x7f0801d9;

    public static final int intelli_service3 = 0x7f0801da;

    public static final int italic_24dp = 0x7f0801db;

    public static final int leitner_system = 0x7f0801dc;

    public static final int like_24dp = 0x7f0801dd;

    public static final int line_divider = 0x7f0801de;

    public static final int line_divider_300 = 0x7f0801df;

    public static final int longman = 0x7f0801e0;

    public static final int m10 = 0x7f0801e1;

    public static final int m7 = 0x7f0801ed;

    public static final int mail_24dp = 0x7f0801ee;

    public static final int match_cards = 0x7f0801ef;

    public static final int match_cell_divider_horizontal = 0x7f0801f0;

    public static final int match_cell_divider_horizontal_10 = 0x7f0801f1;

    public static final int match_cell_divider_vertical = 0x7f0801f2;

    public static final int material_line_divider = 0x7f0801fd;

    public static final int menu_dictionary_selector = 0x7f0801fe;

    public static final int menu_leitner_selector = 0x7f0801ff;

    public static final int menu_person_selector = 0x7f080200;

    public static final int menu_reading_selector = 0x7f080201;

    public static final int mobile_24dp = 0x7f080202;

    public static final int myket_24dp = 0x7f080228;

    public static final int natural_user_interface_2_24dp = 0x7f080229;

    public static final int numbered_list_24dp = 0x7f080238;

    public static final int open_box_24dp = 0x7f080239;

    public static final int oval_complete = 0x7f08023a;

    public static final int p31 = 0x7f08023b;

    public static final int p5 = 0x7f08023c;

    public static final int p7 = 0x7f08023d;

    public static final int pay_hand_72dp_black = 0x7f08023e;

    public static final int person_24dp = 0x7f08023f;

    public static final int person_filled_24dp = 0x7f080240;

    public static final int phone_24dp = 0x7f080241;

    public static final int phonetic_play_anim = 0x7f080242;

    public static final int photos_selection = 0x7f080243;

    public static final int pin_section_divider = 0x7f080244;

    public static final int popup_window_24dp = 0x7f080245;

    public static final int progress_24dp = 0x7f080247;

    public static final int quote_32dp = 0x7f080248;

    public static final int reading_24dp = 0x7f080249;

    public static final int sb_focused = 0x7f08024a;

    public static final int sb_pressed = 0x7f08024b;

    public static final int school_32dp = 0x7f08024c;

    public static final int search_in_page_24dp = 0x7f08024d;

    public static final int search_rtl_24 = 0x7f08024e;

    public static final int select_definition = 0x7f08024f;

    public static final int selectable_background = 0x7f080250;

    public static final int selectable_background_no_mask = 0x7f080251;

    public static final int selector = 0x7f080252;

    public static final int selector_spinner = 0x7f080253;

    public static final int shadow = 0x7f080254;

    public static final int shadow_black = 0x7f080255;

    public static final int shadow_left = 0x7f080256;

    public static final int shadow_right = 0x7f080257;

    public static final int shopping_cart_24dp = 0x7f080258;

    public static final int shopping_list_72dp_black = 0x7f080259;

    public static final int sort_alpha_asc_24dp = 0x7f08025a;

    public static final int sort_alpha_desc_24dp = 0x7f08025b;

    public static final int sort_asc_24dp = 0x7f08025c;

    public static final int sort_desc_24dp = 0x7f08025d;

    public static final int sort_recently_24dp = 0x7f08025e;

    public static final int sort_white_24dp = 0x7f08025f;

    public static final int sound = 0x7f080260;

    public static final int speaker_18 = 0x7f080261;

    public static final int speaker_18_rtl = 0x7f080262;

    public static final int speaker_24 = 0x7f080263;

    public static final int speaker_24_rtl = 0x7f080264;

    public static final int spinner_drawable = 0x7f080265;

    public static final int spkr_b = 0x7f080266;

    public static final int spkr_r = 0x7f080267;

    public static final int survey_24dp = 0x7f08026a;

    public static final int tab_pills_indicator = 0x7f08026b;

    public static final int tab_rounded_line = 0x7f08026c;

    public static final int technical_support_24dp = 0x7f08026d;

    public static final int telegram = 0x7f08026e;

    public static final int telegram_24dp = 0x7f08026f;

    public static final int telegram_app_24dp = 0x7f080270;

    public static final int text_color_24dp = 0x7f080272;

    public static final int toast_frame = 0x7f080273;

    public static final int toolbar_bottom_shadow = 0x7f080274;

    public static final int translation_24dp_black = 0x7f080277;

    public static final int translation_24dp_white = 0x7f080278;

    public static final int transparentgrid = 0x7f080279;

    public static final int tvshow_24dp_white = 0x7f08027a;

    public static final int typography_24dp = 0x7f08027b;

    public static final int underline_24dp = 0x7f08027c;

    public static final int user_1 = 0x7f08027d;

    public static final int voice_btn_change = 0x7f08027e;

    public static final int voice_recognition_24dp = 0x7f08027f;

    public static final int voice_uk = 0x7f080280;

    public static final int voice_us = 0x7f080281;

    public static final int volume = 0x7f080282;

    public static final int writing = 0x7f080285;
  }

  public static final class id {

    public static final int ADD = 0x7f090000;

    public static final int Accelerate = 0x7f090002;

    public static final int AccelerateDecelerate = 0x7f090003;

    public static final int AdobeArabic = 0x7f090004;

    public static final int BaseQuickAdapter_databinding_support = 0x7f090019;

    public static final int BaseQuickAdapter_dragging_support = 0x7f09001a;

    public static final int BaseQuickAdapter_swiping_support = 0x7f09001b;

    public static final int BaseQuickAdapter_viewholder_support = 0x7f09001c;

    public static final int CropOverlayView = 0x7f09001e;

    public static final int CropProgressBar = 0x7f09001f;

    public static final int Decelerate = 0x7f090021;

    public static final int DroidSerifRegular = 0x7f090022;

    public static final int ImageView_image = 0x7f090024;

    public static final int KoodakBold = 0x7f090025;

    public static final int Linear = 0x7f09002b;

    public static final int MULTIPLY = 0x7f09002d;

    public static final int None = 0x7f09002f;

    public static final int RobotoMedium = 0x7f090031;

    public static final int RobotoRegular = 0x7f090032;

    public static final int SCREEN = 0x7f090033;

    public static final int SRC_ATOP = 0x7f090038;

    public static final int SRC_IN = 0x7f090039;

    public static final int SRC_OVER = 0x7f09003a;

    public static final int ShabnamFD = 0x7f09003d;

    public static final int Vazir = 0x7f090042;

    public static final int VazirFD = 0x7f090043;

    public static final int VazirMedium = 0x7f090044;

    public static final int action_AlphaAsc = 0x7f09006c;

    public static final int action_AlphaDesc = 0x7f09006d;

    public static final int action_clear = 0x7f090075;

    public static final int action_delete = 0x7f090078;

    public static final int action_edit = 0x7f09007a;

    public static final int action_export = 0x7f09007b;

    public static final int action_leitner = 0x7f09007d;

    public static final int action_mode_close_button = 0x7f090082;

    public static final int action_move = 0x7f090083;

    public static final int action_navigation_search_to_navigation_search_inner = 0x7f090084;

    public static final int action_progress = 0x7f090085;

    public static final int action_refresh = 0x7f090086;

    public static final int action_revert = 0x7f090087;

    public static final int action_search = 0x7f090088;

    public static final int activity_manage = 0x7f09008c;

    public static final int adParent = 0x7f09008e;

    public static final int add = 0x7f09008f;

    public static final int align = 0x7f090093;

    public static final int app_bar = 0x7f09009d;

    public static final int app_bar_layout = 0x7f09009e;

    public static final int auto = 0x7f0900a2;

    public static final int avatar = 0x7f0900a7;

    public static final int back_progress = 0x7f0900a9;

    public static final int background = 0x7f0900aa;

    public static final int bar = 0x7f0900af;

    public static final int barView = 0x7f0900b0;

    public static final int barrier1 = 0x7f0900b2;

    public static final int bgDim = 0x7f0900b7;

    public static final int body = 0x7f0900b9;
  }
}
