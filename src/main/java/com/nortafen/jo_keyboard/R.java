package com.nortafen.jo_keyboard;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int list_ClickSound = 2130903040;
        public static final int list_ClickSoundVals = 2130903041;
        public static final int list_ColorSchemeNames = 2130903042;
        public static final int list_ColorSchemeValues = 2130903043;
        public static final int list_ColorSchemesNames = 2130903044;
        public static final int list_ColorSchemesValues = 2130903045;
        public static final int list_LayCodes = 2130903046;
        public static final int list_LayNames = 2130903047;
        public static final int list_LayShort = 2130903048;
        public static final int list_NonSlavLayoutNames = 2130903049;
        public static final int list_NonSlavLayoutValues = 2130903050;
        public static final int list_RusLayoutNames = 2130903051;
        public static final int list_RusLayoutValues = 2130903052;
        public static final int list_SgnCodes = 2130903053;
        public static final int list_SgnNames = 2130903054;
        public static final int list_SgnShort = 2130903055;
        public static final int list_ShiftBtnIcon = 2130903056;
        public static final int list_ShiftBtnVals = 2130903057;
        public static final int list_SpaceButtonNames = 2130903058;
        public static final int list_SpaceButtonValues = 2130903059;
        public static final int list_UserWords = 2130903060;
        public static final int list_kbWidthHoriz = 2130903061;
        public static final int list_kbWidthHorizVals = 2130903062;
        public static final int list_keySizeVert = 2130903063;
        public static final int list_keySizeVertVals = 2130903064;
        public static final int reply_entries = 2130903065;
        public static final int reply_values = 2130903066;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black_auto_clear = 2131099682;
        public static final int black_autow_auto = 2131099683;
        public static final int black_autow_hard = 2131099684;
        public static final int black_autow_text = 2131099685;
        public static final int black_autow_user = 2131099686;
        public static final int black_board_back = 2131099687;
        public static final int black_caps_green = 2131099688;
        public static final int black_inner_back = 2131099689;
        public static final int black_keys_cntrl = 2131099690;
        public static final int black_keys_digit = 2131099691;
        public static final int black_keys_funcs = 2131099692;
        public static final int black_keys_lettr = 2131099693;
        public static final int black_labl_cntrl = 2131099694;
        public static final int black_labl_text2 = 2131099695;
        public static final int black_labl_texts = 2131099696;
        public static final int black_prevw_back = 2131099697;
        public static final int black_prevw_text = 2131099698;
        public static final int cloud_auto_clear = 2131099711;
        public static final int cloud_autow_auto = 2131099712;
        public static final int cloud_autow_hard = 2131099713;
        public static final int cloud_autow_text = 2131099714;
        public static final int cloud_autow_user = 2131099715;
        public static final int cloud_board_back = 2131099716;
        public static final int cloud_caps_green = 2131099717;
        public static final int cloud_inner_back = 2131099718;
        public static final int cloud_keys_cntrl = 2131099719;
        public static final int cloud_keys_digit = 2131099720;
        public static final int cloud_keys_funcs = 2131099721;
        public static final int cloud_keys_lettr = 2131099722;
        public static final int cloud_labl_cntrl = 2131099723;
        public static final int cloud_labl_text2 = 2131099724;
        public static final int cloud_labl_texts = 2131099725;
        public static final int cloud_prevw_back = 2131099726;
        public static final int cloud_prevw_text = 2131099727;
        public static final int color_accent = 2131099728;
        public static final int color_auto_clear = 2131099729;
        public static final int color_autow_auto = 2131099730;
        public static final int color_autow_hard = 2131099731;
        public static final int color_autow_text = 2131099732;
        public static final int color_autow_user = 2131099733;
        public static final int color_board_back = 2131099734;
        public static final int color_board_main = 2131099735;
        public static final int color_caps_green = 2131099736;
        public static final int color_inner_back = 2131099737;
        public static final int color_keys_cntrl = 2131099738;
        public static final int color_keys_digit = 2131099739;
        public static final int color_keys_funcs = 2131099740;
        public static final int color_keys_lettr = 2131099741;
        public static final int color_labl_cntrl = 2131099742;
        public static final int color_labl_text2 = 2131099743;
        public static final int color_labl_texts = 2131099744;
        public static final int color_prevw_back = 2131099745;
        public static final int color_prevw_text = 2131099746;
        public static final int color_primary = 2131099747;
        public static final int dgold_auto_clear = 2131099786;
        public static final int dgold_autow_auto = 2131099787;
        public static final int dgold_autow_hard = 2131099788;
        public static final int dgold_autow_text = 2131099789;
        public static final int dgold_autow_user = 2131099790;
        public static final int dgold_board_back = 2131099791;
        public static final int dgold_caps_green = 2131099792;
        public static final int dgold_inner_back = 2131099793;
        public static final int dgold_keys_cntrl = 2131099794;
        public static final int dgold_keys_digit = 2131099795;
        public static final int dgold_keys_funcs = 2131099796;
        public static final int dgold_keys_lettr = 2131099797;
        public static final int dgold_labl_cntrl = 2131099798;
        public static final int dgold_labl_text2 = 2131099799;
        public static final int dgold_labl_texts = 2131099800;
        public static final int dgold_prevw_back = 2131099801;
        public static final int dgold_prevw_text = 2131099802;
        public static final int green_auto_clear = 2131099811;
        public static final int green_autow_auto = 2131099812;
        public static final int green_autow_hard = 2131099813;
        public static final int green_autow_text = 2131099814;
        public static final int green_autow_user = 2131099815;
        public static final int green_board_back = 2131099816;
        public static final int green_caps_green = 2131099817;
        public static final int green_inner_back = 2131099818;
        public static final int green_keys_cntrl = 2131099819;
        public static final int green_keys_digit = 2131099820;
        public static final int green_keys_funcs = 2131099821;
        public static final int green_keys_lettr = 2131099822;
        public static final int green_labl_cntrl = 2131099823;
        public static final int green_labl_text2 = 2131099824;
        public static final int green_labl_texts = 2131099825;
        public static final int green_prevw_back = 2131099826;
        public static final int green_prevw_text = 2131099827;
        public static final int light_auto_clear = 2131099883;
        public static final int light_autow_auto = 2131099884;
        public static final int light_autow_hard = 2131099885;
        public static final int light_autow_text = 2131099886;
        public static final int light_autow_user = 2131099887;
        public static final int light_board_back = 2131099888;
        public static final int light_caps_green = 2131099889;
        public static final int light_inner_back = 2131099890;
        public static final int light_keys_cntrl = 2131099891;
        public static final int light_keys_digit = 2131099892;
        public static final int light_keys_funcs = 2131099893;
        public static final int light_keys_lettr = 2131099894;
        public static final int light_labl_cntrl = 2131099895;
        public static final int light_labl_text2 = 2131099896;
        public static final int light_labl_texts = 2131099897;
        public static final int light_prevw_back = 2131099898;
        public static final int light_prevw_text = 2131099899;
        public static final int night_auto_clear = 2131100420;
        public static final int night_autow_auto = 2131100421;
        public static final int night_autow_hard = 2131100422;
        public static final int night_autow_text = 2131100423;
        public static final int night_autow_user = 2131100424;
        public static final int night_board_back = 2131100425;
        public static final int night_caps_green = 2131100426;
        public static final int night_inner_back = 2131100427;
        public static final int night_keys_cntrl = 2131100428;
        public static final int night_keys_digit = 2131100429;
        public static final int night_keys_funcs = 2131100430;
        public static final int night_keys_lettr = 2131100431;
        public static final int night_labl_cntrl = 2131100432;
        public static final int night_labl_text2 = 2131100433;
        public static final int night_labl_texts = 2131100434;
        public static final int night_prevw_back = 2131100435;
        public static final int night_prevw_text = 2131100436;
        public static final int orange = 2131100440;
        public static final int settings_btns_text = 2131100456;
        public static final int settings_labs_text = 2131100457;
        public static final int settings_main_panel = 2131100458;
        public static final int settings_white = 2131100459;
        public static final int settings_yellow = 2131100460;
        public static final int silvr_auto_clear = 2131100461;
        public static final int silvr_autow_auto = 2131100462;
        public static final int silvr_autow_hard = 2131100463;
        public static final int silvr_autow_text = 2131100464;
        public static final int silvr_autow_user = 2131100465;
        public static final int silvr_board_back = 2131100466;
        public static final int silvr_caps_green = 2131100467;
        public static final int silvr_inner_back = 2131100468;
        public static final int silvr_keys_cntrl = 2131100469;
        public static final int silvr_keys_digit = 2131100470;
        public static final int silvr_keys_funcs = 2131100471;
        public static final int silvr_keys_lettr = 2131100472;
        public static final int silvr_labl_cntrl = 2131100473;
        public static final int silvr_labl_text2 = 2131100474;
        public static final int silvr_labl_texts = 2131100475;
        public static final int silvr_prevw_back = 2131100476;
        public static final int silvr_prevw_text = 2131100477;
        public static final int smoke_auto_clear = 2131100478;
        public static final int smoke_autow_auto = 2131100479;
        public static final int smoke_autow_hard = 2131100480;
        public static final int smoke_autow_text = 2131100481;
        public static final int smoke_autow_user = 2131100482;
        public static final int smoke_board_back = 2131100483;
        public static final int smoke_caps_green = 2131100484;
        public static final int smoke_inner_back = 2131100485;
        public static final int smoke_keys_cntrl = 2131100486;
        public static final int smoke_keys_digit = 2131100487;
        public static final int smoke_keys_funcs = 2131100488;
        public static final int smoke_keys_lettr = 2131100489;
        public static final int smoke_labl_cntrl = 2131100490;
        public static final int smoke_labl_text2 = 2131100491;
        public static final int smoke_labl_texts = 2131100492;
        public static final int smoke_prevw_back = 2131100493;
        public static final int smoke_prevw_text = 2131100494;
        public static final int storm_auto_clear = 2131100495;
        public static final int storm_autow_auto = 2131100496;
        public static final int storm_autow_hard = 2131100497;
        public static final int storm_autow_text = 2131100498;
        public static final int storm_autow_user = 2131100499;
        public static final int storm_board_back = 2131100500;
        public static final int storm_caps_green = 2131100501;
        public static final int storm_inner_back = 2131100502;
        public static final int storm_keys_cntrl = 2131100503;
        public static final int storm_keys_digit = 2131100504;
        public static final int storm_keys_funcs = 2131100505;
        public static final int storm_keys_lettr = 2131100506;
        public static final int storm_labl_cntrl = 2131100507;
        public static final int storm_labl_text2 = 2131100508;
        public static final int storm_labl_texts = 2131100509;
        public static final int storm_prevw_back = 2131100510;
        public static final int storm_prevw_text = 2131100511;
        public static final int textColorPrimary = 2131100518;
        public static final int textColorSecondary = 2131100519;
        public static final int white = 2131100525;
        public static final int white_auto_clear = 2131100526;
        public static final int white_autow_auto = 2131100527;
        public static final int white_autow_hard = 2131100528;
        public static final int white_autow_text = 2131100529;
        public static final int white_autow_user = 2131100530;
        public static final int white_board_back = 2131100531;
        public static final int white_caps_green = 2131100532;
        public static final int white_inner_back = 2131100533;
        public static final int white_keys_cntrl = 2131100534;
        public static final int white_keys_digit = 2131100535;
        public static final int white_keys_funcs = 2131100536;
        public static final int white_keys_lettr = 2131100537;
        public static final int white_labl_cntrl = 2131100538;
        public static final int white_labl_text2 = 2131100539;
        public static final int white_labl_texts = 2131100540;
        public static final int white_prevw_back = 2131100541;
        public static final int white_prevw_text = 2131100542;
        public static final int yellow = 2131100543;

        private color() {
        }
    }

    public static final class id {
        public static final int auto_Remov = 2131361892;
        public static final int auto_clear = 2131361893;
        public static final int auto_dict = 2131361894;
        public static final int auto_getUp = 2131361895;
        public static final int auto_group0 = 2131361896;
        public static final int auto_group1 = 2131361897;
        public static final int auto_toUsr = 2131361898;
        public static final int exitButton = 2131362038;
        public static final int exitImageView = 2131362039;
        public static final int imageView = 2131362113;
        public static final int keyboard = 2131362130;
        public static final int linearExitLay = 2131362172;
        public static final int linearLayout = 2131362173;
        public static final int linearLayout2 = 2131362174;
        public static final int list_auto = 2131362176;
        public static final int logoHoriz = 2131362180;
        public static final int logoSdCard = 2131362181;
        public static final int logoVert = 2131362182;
        public static final int main_layout = 2131362189;
        public static final int pref_button = 2131362310;
        public static final int prefsButton = 2131362314;
        public static final int rightsButton = 2131362327;
        public static final int rights_button = 2131362328;
        public static final int sdcardImageView = 2131362346;
        public static final int sdcard_imageview = 2131362347;
        public static final int settings = 2131362381;
        public static final int settings_container = 2131362382;
        public static final int textLine1 = 2131362441;
        public static final int user_Remov = 2131362483;
        public static final int user_dict = 2131362484;
        public static final int user_getDn = 2131362485;
        public static final int user_getUp = 2131362486;
        public static final int user_group0 = 2131362487;
        public static final int user_group1 = 2131362488;

        private id() {
        }
    }

    public static final class drawable {
        public static final int apply_settings = 2131230840;
        public static final int apply_settings_30x30 = 2131230841;
        public static final int backspace_2 = 2131230844;
        public static final int cap = 2131230853;
        public static final int cap0_2 = 2131230854;
        public static final int cap1_2 = 2131230855;
        public static final int caps_2 = 2131230856;
        public static final int delete_2 = 2131230857;
        public static final int drop_word_2 = 2131230863;
        public static final int entr_2 = 2131230864;
        public static final int favicon = 2131230865;
        public static final int favicon0 = 2131230866;
        public static final int favicon1 = 2131230867;
        public static final int favicon2 = 2131230868;
        public static final int favicon3 = 2131230869;
        public static final int favicon4 = 2131230870;
        public static final int favicon5 = 2131230871;
        public static final int favicon6 = 2131230872;
        public static final int favicon_ = 2131230873;
        public static final int favicon_170 = 2131230874;
        public static final int favicon_220 = 2131230875;
        public static final int favicon_256 = 2131230876;
        public static final int favicon_280 = 2131230877;
        public static final int favicon_306 = 2131230878;
        public static final int ic_launcher_background = 2131230884;
        public static final int ic_launcher_foreground = 2131230885;
        public static final int icon_getup = 2131230894;
        public static final int icon_remov = 2131230895;
        public static final int icon_tousr = 2131230896;
        public static final int jojo_new = 2131230897;
        public static final int jojo_right = 2131230898;
        public static final int light_backspace_2 = 2131230949;
        public static final int light_cap0_2 = 2131230950;
        public static final int light_cap1_2 = 2131230951;
        public static final int light_caps_2 = 2131230952;
        public static final int light_delete_2 = 2131230953;
        public static final int light_drop_word_2 = 2131230954;
        public static final int light_entr_2 = 2131230955;
        public static final int light_logo_horz_2 = 2131230956;
        public static final int light_logo_vert_2 = 2131230957;
        public static final int light_sdcard_er_2 = 2131230958;
        public static final int light_sdcard_no_2 = 2131230959;
        public static final int light_sdcard_ok_2 = 2131230960;
        public static final int logo_horiz = 2131230961;
        public static final int logo_horz_2 = 2131230962;
        public static final int logo_vert = 2131230963;
        public static final int logo_vert_2 = 2131230964;
        public static final int night_backspace_2 = 2131231024;
        public static final int night_cap0_2 = 2131231025;
        public static final int night_cap1_2 = 2131231026;
        public static final int night_caps_2 = 2131231027;
        public static final int night_delete_2 = 2131231028;
        public static final int night_drop_word_2 = 2131231029;
        public static final int night_entr_2 = 2131231030;
        public static final int night_logo_horz_2 = 2131231031;
        public static final int night_logo_vert_2 = 2131231032;
        public static final int night_sdcard_er_2 = 2131231033;
        public static final int night_sdcard_no_2 = 2131231034;
        public static final int night_sdcard_ok_2 = 2131231035;
        public static final int sdcard_er_2 = 2131231049;
        public static final int sdcard_error = 2131231050;
        public static final int sdcard_error_2 = 2131231051;
        public static final int sdcard_no = 2131231052;
        public static final int sdcard_no_2 = 2131231053;
        public static final int sdcard_ok = 2131231054;
        public static final int sdcard_ok_2 = 2131231055;
        public static final int favicon_22 = 2131231056;
        public static final int light_logo_horz = 2131231057;
        public static final int light_logo_vert = 2131231058;
        public static final int light_sdcard_no = 2131231059;
        public static final int light_sdcard_er = 2131231060;
        public static final int light_sdcard_ok = 2131231061;
        public static final int night_logo_horz = 2131231062;
        public static final int night_logo_vert = 2131231063;
        public static final int night_sdcard_no = 2131231064;
        public static final int night_sdcard_er = 2131231065;
        public static final int night_sdcard_ok = 2131231066;

        private drawable() {
        }
    }

    public static final class integer {
        public static final int auto_padding_bottom = 2131427331;
        public static final int auto_padding_left = 2131427332;
        public static final int auto_padding_right = 2131427333;
        public static final int auto_padding_top = 2131427334;
        public static final int auto_size = 2131427335;
        public static final int auto_text_size = 2131427336;
        public static final int keyboard_shiftDown = 2131427343;
        public static final int keyboard_shiftRight = 2131427344;
        public static final int keysBackGnd_padHorz = 2131427345;
        public static final int keysBackGnd_padVert = 2131427346;
        public static final int keysBackGnd_ronudRd = 2131427347;
        public static final int keysCaps1Led_radius = 2131427348;
        public static final int keysCaps2Led_radius = 2131427349;
        public static final int keysCapsLed_shftDwn = 2131427350;
        public static final int keysCapsLed_shftRgt = 2131427351;
        public static final int keysCaption_textSize = 2131427352;
        public static final int keysLabel1_shdwRadius = 2131427353;
        public static final int keysLabel1_shiftDown = 2131427354;
        public static final int keysLabel1_shiftRight = 2131427355;
        public static final int keysLabel1_textSize = 2131427356;
        public static final int keysLabel2_shdwRadius = 2131427357;
        public static final int keysLabel2_shiftDown = 2131427358;
        public static final int keysLabel2_shiftLeft = 2131427361;
        public static final int keysLabel2_shiftRight = 2131427359;
        public static final int keysLabel2_textSize = 2131427360;
        public static final int light_keysBackGnd_padHorz = 2131427394;
        public static final int light_keysBackGnd_padVert = 2131427395;
        public static final int light_keysBackGnd_ronudRd = 2131427396;
        public static final int night_keysBackGnd_padHorz = 2131427446;
        public static final int night_keysBackGnd_padVert = 2131427447;
        public static final int night_keysBackGnd_ronudRd = 2131427448;
        public static final int words_margin_bottom = 2131427455;
        public static final int words_margin_left = 2131427456;
        public static final int words_margin_right = 2131427457;
        public static final int words_margin_top = 2131427458;

        private integer() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int custom_input = 2131558429;
        public static final int custom_keyboard = 2131558430;
        public static final int custom_preview = 2131558431;
        public static final int logo_layout_horiz = 2131558508;
        public static final int logo_layout_vert = 2131558509;
        public static final int method = 2131558529;
        public static final int preview = 2131558593;
        public static final int qwerty_bel_std = 2131558594;
        public static final int qwerty_bel_std_0 = 2131558595;
        public static final int qwerty_bel_std_1 = 2131558596;
        public static final int qwerty_bel_std_2 = 2131558597;
        public static final int qwerty_bel_std_thin = 2131558598;
        public static final int qwerty_bel_std_thin_0 = 2131558599;
        public static final int qwerty_bel_std_thin_1 = 2131558600;
        public static final int qwerty_bel_std_thin_2 = 2131558601;
        public static final int qwerty_bel_typ = 2131558602;
        public static final int qwerty_bel_typ_0 = 2131558603;
        public static final int qwerty_bel_typ_1 = 2131558604;
        public static final int qwerty_bel_typ_2 = 2131558605;
        public static final int qwerty_bel_typ_thin = 2131558606;
        public static final int qwerty_bel_typ_thin_0 = 2131558607;
        public static final int qwerty_bel_typ_thin_1 = 2131558608;
        public static final int qwerty_bel_typ_thin_2 = 2131558609;
        public static final int qwerty_chuvash = 2131558610;
        public static final int qwerty_chuvash_0 = 2131558611;
        public static final int qwerty_chuvash_1 = 2131558612;
        public static final int qwerty_chuvash_2 = 2131558613;
        public static final int qwerty_chuvash_thin = 2131558614;
        public static final int qwerty_chuvash_thin_0 = 2131558615;
        public static final int qwerty_chuvash_thin_1 = 2131558616;
        public static final int qwerty_chuvash_thin_2 = 2131558617;
        public static final int qwerty_english = 2131558618;
        public static final int qwerty_english_0 = 2131558619;
        public static final int qwerty_english_1 = 2131558620;
        public static final int qwerty_english_2 = 2131558621;
        public static final int qwerty_english_thin = 2131558622;
        public static final int qwerty_english_thin_0 = 2131558623;
        public static final int qwerty_english_thin_1 = 2131558624;
        public static final int qwerty_english_thin_2 = 2131558625;
        public static final int qwerty_kyrgizg = 2131558626;
        public static final int qwerty_kyrgizg_0 = 2131558627;
        public static final int qwerty_kyrgizg_1 = 2131558628;
        public static final int qwerty_kyrgizg_2 = 2131558629;
        public static final int qwerty_kyrgizg_thin = 2131558630;
        public static final int qwerty_kyrgizg_thin_0 = 2131558631;
        public static final int qwerty_kyrgizg_thin_1 = 2131558632;
        public static final int qwerty_kyrgizg_thin_2 = 2131558633;
        public static final int qwerty_monghol = 2131558634;
        public static final int qwerty_monghol_0 = 2131558635;
        public static final int qwerty_monghol_1 = 2131558636;
        public static final int qwerty_monghol_2 = 2131558637;
        public static final int qwerty_monghol_thin = 2131558638;
        public static final int qwerty_monghol_thin_0 = 2131558639;
        public static final int qwerty_monghol_thin_1 = 2131558640;
        public static final int qwerty_monghol_thin_2 = 2131558641;
        public static final int qwerty_numbers = 2131558642;
        public static final int qwerty_numbers_0 = 2131558643;
        public static final int qwerty_numbers_1 = 2131558644;
        public static final int qwerty_numbers_2 = 2131558645;
        public static final int qwerty_numbers_thin = 2131558646;
        public static final int qwerty_numbers_thin_0 = 2131558647;
        public static final int qwerty_numbers_thin_1 = 2131558648;
        public static final int qwerty_numbers_thin_2 = 2131558649;
        public static final int qwerty_rus_std = 2131558650;
        public static final int qwerty_rus_std_0 = 2131558651;
        public static final int qwerty_rus_std_1 = 2131558652;
        public static final int qwerty_rus_std_2 = 2131558653;
        public static final int qwerty_rus_std_thin = 2131558654;
        public static final int qwerty_rus_std_thin_0 = 2131558655;
        public static final int qwerty_rus_std_thin_1 = 2131558656;
        public static final int qwerty_rus_std_thin_2 = 2131558657;
        public static final int qwerty_rus_typ = 2131558658;
        public static final int qwerty_rus_typ_0 = 2131558659;
        public static final int qwerty_rus_typ_1 = 2131558660;
        public static final int qwerty_rus_typ_2 = 2131558661;
        public static final int qwerty_rus_typ_thin = 2131558662;
        public static final int qwerty_rus_typ_thin_0 = 2131558663;
        public static final int qwerty_rus_typ_thin_1 = 2131558664;
        public static final int qwerty_rus_typ_thin_2 = 2131558665;
        public static final int qwerty_rusins = 2131558666;
        public static final int qwerty_rusins_0 = 2131558667;
        public static final int qwerty_rusins_1 = 2131558668;
        public static final int qwerty_rusins_2 = 2131558669;
        public static final int qwerty_rusins_thin = 2131558670;
        public static final int qwerty_rusins_thin_0 = 2131558671;
        public static final int qwerty_rusins_thin_1 = 2131558672;
        public static final int qwerty_rusins_thin_2 = 2131558673;
        public static final int qwerty_simbols = 2131558674;
        public static final int qwerty_simbols_0 = 2131558675;
        public static final int qwerty_simbols_1 = 2131558676;
        public static final int qwerty_simbols_2 = 2131558677;
        public static final int qwerty_simbols_thin = 2131558678;
        public static final int qwerty_simbols_thin_0 = 2131558679;
        public static final int qwerty_simbols_thin_1 = 2131558680;
        public static final int qwerty_simbols_thin_2 = 2131558681;
        public static final int qwerty_tadjick = 2131558682;
        public static final int qwerty_tadjick_0 = 2131558683;
        public static final int qwerty_tadjick_1 = 2131558684;
        public static final int qwerty_tadjick_2 = 2131558685;
        public static final int qwerty_tadjick_thin = 2131558686;
        public static final int qwerty_tadjick_thin_0 = 2131558687;
        public static final int qwerty_tadjick_thin_1 = 2131558688;
        public static final int qwerty_tadjick_thin_2 = 2131558689;
        public static final int qwerty_udmurts = 2131558690;
        public static final int qwerty_udmurts_0 = 2131558691;
        public static final int qwerty_udmurts_1 = 2131558692;
        public static final int qwerty_udmurts_2 = 2131558693;
        public static final int qwerty_udmurts_thin = 2131558694;
        public static final int qwerty_udmurts_thin_0 = 2131558695;
        public static final int qwerty_udmurts_thin_1 = 2131558696;
        public static final int qwerty_udmurts_thin_2 = 2131558697;
        public static final int settings_activity = 2131558701;
        public static final int start_activity = 2131558702;
        public static final int qwerty_cherkes_lig = 2131558703;
        public static final int qwerty_cherkes_cyr = 2131558704;

        private layout() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132213760;
        public static final int data_extraction_rules = 2132213761;
        public static final int root_preferences = 2132213762;

        private xml() {
        }
    }

    public static final class menu {
        public static final int auto_popup = 2131689472;
        public static final int user_popup = 2131689473;

        private menu() {
        }
    }

    public static final class dimen {
        public static final int candidate_font_height = 2131165266;
        public static final int candidate_vertical_padding = 2131165267;
        public static final int fab_margin = 2131165330;
        public static final int key_height = 2131165344;

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951644;
        public static final int chu_a = 2131951655;
        public static final int chu_c = 2131951656;
        public static final int chu_e = 2131951657;
        public static final int chu_u = 2131951658;
        public static final int ime = 2131951674;
        public static final int kbWidthHoriz = 2131951678;
        public static final int keyAboutScreen = 2131951679;
        public static final int keyAutoDictClrAll = 2131951680;
        public static final int keyAutoDictDel = 2131951681;
        public static final int keyAutoDictDel2 = 2131951682;
        public static final int keyAutoDictDisplayText = 2131951683;
        public static final int keyAutoDictFilter = 2131951684;
        public static final int keyAutoDictPrefScreen = 2131951685;
        public static final int keyAutoDictReload = 2131951686;
        public static final int keyAutoDictTable = 2131951687;
        public static final int keyAutoDictToDisc = 2131951688;
        public static final int keyAutoDictUseUp = 2131951689;
        public static final int keyCategoryAutoDict = 2131951690;
        public static final int keyCategoryButtons = 2131951691;
        public static final int keyCategoryHardDict = 2131951692;
        public static final int keyCategoryLayouts = 2131951693;
        public static final int keyCategorySchemes = 2131951694;
        public static final int keyCategoryUserDict = 2131951695;
        public static final int keyHardDictPrefScreen = 2131951696;
        public static final int keyHardDictReload = 2131951697;
        public static final int keyHardDictTable = 2131951698;
        public static final int keyListClickSound = 2131951699;
        public static final int keyListColorSchemeLight = 2131951700;
        public static final int keyListColorSchemeNight = 2131951701;
        public static final int keyListOtherLayout = 2131951702;
        public static final int keyListRussianLayout = 2131951703;
        public static final int keyListShiftBtnIco = 2131951704;
        public static final int keySavePrefsAndExit = 2131951705;
        public static final int keySchemeImgLight = 2131951706;
        public static final int keySchemeImgNight = 2131951707;
        public static final int keySizeVert = 2131951708;
        public static final int keyUseColorScheme = 2131951709;
        public static final int keyUseCustomScheme = 2131951710;
        public static final int keyUseEnglishLayout = 2131951711;
        public static final int keyUseNumericLayout = 2131951712;
        public static final int keyUseOtherAlphabet = 2131951713;
        public static final int keyUseRussicAlphabet = 2131951714;
        public static final int keyUseSpaceBtnHint = 2131951715;
        public static final int keyUseUpperCaseBtn = 2131951716;
        public static final int keyUserDictAdd = 2131951717;
        public static final int keyUserDictDel = 2131951718;
        public static final int keyUserDictFilter = 2131951719;
        public static final int keyUserDictListSize = 2131951720;
        public static final int keyUserDictPrefScreen = 2131951721;
        public static final int keyUserDictReload = 2131951722;
        public static final int keyUserDictTable = 2131951723;
        public static final int keyUserDictToDisc = 2131951724;
        public static final int keyUserDictUseDn = 2131951725;
        public static final int keyUserDictUseUp = 2131951726;
        public static final int keysLabel1_textStyle = 2131951727;
        public static final int keysLabel2_textStyle = 2131951728;
        public static final int krg_n = 2131951729;
        public static final int krg_o = 2131951730;
        public static final int krg_u = 2131951731;
        public static final int labAlph = 2131951732;
        public static final int labBaks = 2131951733;
        public static final int labEuro = 2131951734;
        public static final int labMDot = 2131951735;
        public static final int labMinus = 2131951736;
        public static final int labMinus2 = 2131951737;
        public static final int labNum = 2131951738;
        public static final int labPercent = 2131951739;
        public static final int labRubl = 2131951740;
        public static final int labStar = 2131951741;
        public static final int labYena = 2131951742;
        public static final int label_shared_user = 2131951743;
        public static final int light_keysLabel1_textStyle = 2131951782;
        public static final int light_keysLabel2_textStyle = 2131951783;
        public static final int menu_act_addToUser = 2131951817;
        public static final int menu_act_remTheWord = 2131951818;
        public static final int menu_act_upTheWord = 2131951819;
        public static final int next = 2131951883;
        public static final int night_keysLabel1_textStyle = 2131951884;
        public static final int night_keysLabel2_textStyle = 2131951885;
        public static final int previous = 2131951897;
        public static final int rsn_g = 2131951898;
        public static final int rsn_i = 2131951899;
        public static final int rsn_o = 2131951900;
        public static final int rsn_u = 2131951901;
        public static final int rus_ch = 2131951902;
        public static final int rus_he = 2131951903;
        public static final int rus_hrd = 2131951904;
        public static final int rus_ij = 2131951905;
        public static final int rus_o = 2131951906;
        public static final int rus_sft = 2131951907;
        public static final int rus_sha = 2131951908;
        public static final int rus_tc = 2131951909;
        public static final int settings_name = 2131951915;
        public static final int subtype_ru_Jo = 2131951919;
        public static final int tdj_g = 2131951922;
        public static final int tdj_h = 2131951923;
        public static final int tdj_i = 2131951924;
        public static final int tdj_k = 2131951925;
        public static final int tdj_x = 2131951926;
        public static final int title_activity_settings = 2131951928;
        public static final int u = 2131951929;
        public static final int udm_h = 2131951930;
        public static final int udm_i = 2131951931;
        public static final int udm_j = 2131951932;
        public static final int udm_o = 2131951933;
        public static final int udm_z = 2131951934;
        public static final int v = 2131951935;
        public static final int z = 2131951938;
        public static final int circ_i2 = 2131951939;
        public static final int circ_k2 = 2131951940;
        public static final int circ_ii = 2131951941;
        public static final int circ_ge = 2131951942;
        public static final int circ_de = 2131951943;
        public static final int circ_zh = 2131951944;
        public static final int circ_ka = 2131951945;
        public static final int circ_el = 2131951946;
        public static final int circ_pe = 2131951947;
        public static final int circ_te = 2131951948;
        public static final int circ_ha = 2131951949;
        public static final int circ_ts = 2131951950;
        public static final int circ_ch = 2131951951;
        public static final int circ_sh = 2131951952;
        public static final int circ_si = 2131951953;
        public static final int keyUseCherkesAlphabet = 2131951954;
        public static final int keyListCherkesLayout = 2131951955;
        public static final int keyCapsAuto = 2131951956;

        private string() {
        }
    }

    public static final class style {
        public static final int AppThemeDark = 2132017161;
        public static final int Theme_Jo_Keyboard = 2132017751;
        public static final int Theme_Jo_Keyboard_Param = 2132017752;
        public static final int Theme_Jo_Keyboard_Param_AppBarOverlay = 2132017753;
        public static final int Theme_Jo_Keyboard_Param_PopupOverlay = 2132017754;
        public static final int Theme_Transparent = 2132017840;

        private style() {
        }
    }
}
