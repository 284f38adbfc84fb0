package online.calsarex.client.android;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fade_in = 2130771996;

    public static int fade_out = 2130771997;

    public static int scale_down = 2130772018;

    public static int scale_up = 2130772019;

    public static int slide_in_up = 2130772020;

    public static int slide_out_down = 2130772021;
  }

  public static final class attr {
    private attr() {}

    public static int state_isDeleting = 2130969726;

    public static int state_isUp = 2130969727;

    public static int state_multiselected = 2130969730;
  }

  public static final class bool {
    private bool() {}

    public static int light_navigation_bar = 2131034118;

    public static int light_status_bar = 2131034119;
  }

  public static final class color {
    private color() {}

    public static int colored_button = 2131099695;

    public static int debug_tag_color = 2131099707;

    public static int error_tag_color = 2131099752;

    public static int gray_button = 2131099762;

    public static int green_button = 2131099763;

    public static int ic_launcher_background = 2131099766;

    public static int info_tag_color = 2131099767;

    public static int main_background_dark = 2131100222;

    public static int main_button_disabled = 2131100223;

    public static int main_button_green = 2131100224;

    public static int main_button_primary = 2131100225;

    public static int main_button_red = 2131100226;

    public static int seed = 2131100456;

    public static int tv_list_item_tint = 2131100465;

    public static int warning_tag_color = 2131100468;

    public static int white = 2131100469;
  }

  public static final class dimen {
    private dimen() {}

    public static int bottom_sheet_icon_padding = 2131165266;

    public static int bottom_sheet_item_height = 2131165267;

    public static int bottom_sheet_top_padding = 2131165268;

    public static int fab_margin = 2131165366;

    public static int normal_margin = 2131166021;

    public static int tunnel_list_placeholder_margin = 2131166052;
  }

  public static final class drawable {
    private drawable() {}

    public static int base_circle_button_background = 2131230857;

    public static int baseline_live_help_16 = 2131230858;

    public static int baseline_logout_24 = 2131230859;

    public static int baseline_power_settings_new_24 = 2131230860;

    public static int baseline_question_mark_24 = 2131230861;

    public static int baseline_refresh_24 = 2131230862;

    public static int bg_candy_button = 2131230863;

    public static int bg_candy_button_positive = 2131230864;

    public static int bg_login_root = 2131230865;

    public static int emoji_finish = 2131230898;

    public static int emoji_robot = 2131230899;

    public static int ic_action_add_white = 2131230983;

    public static int ic_action_delete = 2131230984;

    public static int ic_action_edit = 2131230985;

    public static int ic_action_generate = 2131230986;

    public static int ic_action_open = 2131230987;

    public static int ic_action_save = 2131230988;

    public static int ic_action_scan_qr_code = 2131230989;

    public static int ic_action_select_all = 2131230990;

    public static int ic_action_share_white = 2131230991;

    public static int ic_arrow_back = 2131230992;

    public static int ic_banner = 2131230995;

    public static int ic_exit = 2131231004;

    public static int ic_launcher_foreground = 2131231006;

    public static int ic_settings = 2131231015;

    public static int ic_tile = 2131231016;

    public static int list_item_background = 2131231115;

    public static int loadanim = 2131231116;

    public static int pay_squiggle = 2131231189;

    public static int resource_switch = 2131231191;

    public static int ripple_foreground = 2131231192;
  }

  public static final class id {
    private id() {}

    public static int baseline = 2131361902;

    public static int disabled = 2131361992;

    public static int focused = 2131362092;

    public static int indicationView = 2131362129;

    public static int item_change_listener = 2131362174;

    public static int next = 2131362271;

    public static int prev = 2131362317;

    public static int vBuySubscription = 2131362492;

    public static int vClose = 2131362493;

    public static int vEmail = 2131362494;

    public static int vLoginButton = 2131362495;

    public static int vLogoutButton = 2131362496;

    public static int vMainToggleButton = 2131362497;

    public static int vOpenQR = 2131362498;

    public static int vOpenSupportChatButton = 2131362499;

    public static int vOpenUpdate = 2131362500;

    public static int vProgress = 2131362501;

    public static int vQR = 2131362502;

    public static int vRefreshCode = 2131362503;

    public static int vRoot = 2131362504;

    public static int vStatus = 2131362505;

    public static int vTest = 2131362506;

    public static int vTimeLeft = 2131362507;

    public static int vWebView = 2131362508;
  }

  public static final class layout {
    private layout() {}

    public static int alt_main_activity = 2131558428;

    public static int frag_browser = 2131558456;

    public static int frag_email_confirm = 2131558457;

    public static int frag_email_submit = 2131558458;

    public static int frag_email_success = 2131558459;

    public static int frag_login_root = 2131558460;

    public static int frag_payment_link = 2131558461;

    public static int frag_update_required = 2131558462;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }

  public static final class raw {
    private raw() {}

    public static int ru_ca = 2131820551;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886108;

    public static int app_title = 2131886109;

    public static int bad_config_context = 2131886111;

    public static int bad_config_context_top_level = 2131886112;

    public static int bad_config_error = 2131886113;

    public static int bad_config_explanation_pka = 2131886114;

    public static int bad_config_explanation_positive_number = 2131886115;

    public static int bad_config_explanation_udp_port = 2131886116;

    public static int bad_config_reason_invalid_key = 2131886117;

    public static int bad_config_reason_invalid_number = 2131886118;

    public static int bad_config_reason_invalid_value = 2131886119;

    public static int bad_config_reason_missing_attribute = 2131886120;

    public static int bad_config_reason_missing_section = 2131886121;

    public static int bad_config_reason_syntax_error = 2131886122;

    public static int bad_config_reason_unknown_attribute = 2131886123;

    public static int bad_config_reason_unknown_section = 2131886124;

    public static int bad_config_reason_value_out_of_range = 2131886125;

    public static int bad_extension_error = 2131886126;

    public static int biometric_auth_error = 2131886127;

    public static int biometric_auth_error_reason = 2131886128;

    public static int biometric_prompt_private_key_title = 2131886129;

    public static int biometric_prompt_zip_exporter_title = 2131886130;

    public static int button_buy_subscription = 2131886137;

    public static int button_change_email = 2131886138;

    public static int button_confirm = 2131886139;

    public static int button_connect = 2131886140;

    public static int button_connected = 2131886141;

    public static int button_disabled = 2131886142;

    public static int button_download_update = 2131886143;

    public static int button_login = 2131886144;

    public static int button_no = 2131886145;

    public static int button_prolong_subscription = 2131886146;

    public static int button_send = 2131886147;

    public static int button_start_using = 2131886148;

    public static int button_yes = 2131886149;

    public static int cancel = 2131886157;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886164;

    public static int config_delete_error = 2131886183;

    public static int config_exists_error = 2131886184;

    public static int config_file_exists_error = 2131886185;

    public static int config_not_found_error = 2131886186;

    public static int config_rename_error = 2131886187;

    public static int config_save_error = 2131886188;

    public static int config_save_success = 2131886189;

    public static int copied_to_clipboard = 2131886190;

    public static int create_activity_title = 2131886192;

    public static int create_bin_dir_error = 2131886193;

    public static int create_downloads_file_error = 2131886194;

    public static int create_empty = 2131886195;

    public static int create_from_file = 2131886196;

    public static int create_from_qr_code = 2131886197;

    public static int create_output_dir_error = 2131886198;

    public static int create_temp_dir_error = 2131886199;

    public static int create_tunnel = 2131886200;

    public static int dark_theme_summary_off = 2131886201;

    public static int dark_theme_summary_on = 2131886202;

    public static int dark_theme_title = 2131886203;

    public static int delete = 2131886206;

    public static int disable_config_export_description = 2131886207;

    public static int disable_config_export_title = 2131886208;

    public static int dns_search_domains = 2131886209;

    public static int dns_servers = 2131886210;

    public static int edit = 2131886212;

    public static int endpoint = 2131886213;

    public static int error_down = 2131886215;

    public static int error_fetching_apps = 2131886216;

    public static int error_no_qr_found = 2131886218;

    public static int error_prepare = 2131886219;

    public static int error_qr_checksum = 2131886220;

    public static int error_root = 2131886221;

    public static int error_up = 2131886222;

    public static int exclude_private_ips = 2131886223;

    public static int gcm_defaultSenderId = 2131886281;

    public static int generate_new_private_key = 2131886282;

    public static int generic_error = 2131886283;

    public static int google_api_key = 2131886284;

    public static int google_app_id = 2131886285;

    public static int google_crash_reporting_api_key = 2131886286;

    public static int google_storage_bucket = 2131886287;

    public static int hint_automatic = 2131886289;

    public static int hint_code = 2131886290;

    public static int hint_email = 2131886291;

    public static int hint_generated = 2131886292;

    public static int hint_optional = 2131886293;

    public static int hint_optional_discouraged = 2131886294;

    public static int hint_random = 2131886295;

    public static int illegal_filename_error = 2131886297;

    public static int import_error = 2131886298;

    public static int import_from_qr_code = 2131886299;

    public static int import_success = 2131886300;

    public static int init_packet_junk_size = 2131886303;

    public static int init_packet_magic_header = 2131886304;

    public static int interface_title = 2131886756;

    public static int junk_packet_count = 2131886758;

    public static int junk_packet_max_size = 2131886759;

    public static int junk_packet_min_size = 2131886760;

    public static int key_contents_error = 2131886761;

    public static int key_length_error = 2131886762;

    public static int key_length_explanation_base64 = 2131886763;

    public static int key_length_explanation_binary = 2131886764;

    public static int key_length_explanation_hex = 2131886765;

    public static int latest_handshake = 2131886766;

    public static int latest_handshake_ago = 2131886767;

    public static int launch_tunnel = 2131886768;

    public static int listen_port = 2131886769;

    public static int log_export_error = 2131886770;

    public static int log_export_subject = 2131886771;

    public static int log_export_success = 2131886772;

    public static int log_export_title = 2131886773;

    public static int log_saver_activity_label = 2131886774;

    public static int log_viewer_pref_summary = 2131886775;

    public static int log_viewer_pref_title = 2131886776;

    public static int log_viewer_title = 2131886777;

    public static int logcat_error = 2131886778;

    public static int module_enabler_disabled_summary = 2131886872;

    public static int module_enabler_disabled_title = 2131886873;

    public static int module_enabler_enabled_summary = 2131886874;

    public static int module_enabler_enabled_title = 2131886875;

    public static int module_installer_error = 2131886876;

    public static int module_installer_initial = 2131886877;

    public static int module_installer_not_found = 2131886878;

    public static int module_installer_title = 2131886879;

    public static int module_installer_working = 2131886880;

    public static int module_version_error = 2131886881;

    public static int mtu = 2131886944;

    public static int multiple_tunnels_summary_off = 2131886945;

    public static int multiple_tunnels_summary_on = 2131886946;

    public static int multiple_tunnels_title = 2131886947;

    public static int name = 2131886948;

    public static int no_config_error = 2131886950;

    public static int no_configs_error = 2131886951;

    public static int no_tunnels_error = 2131886952;

    public static int parse_error_generic = 2131886957;

    public static int parse_error_inet_address = 2131886958;

    public static int parse_error_inet_endpoint = 2131886959;

    public static int parse_error_inet_network = 2131886960;

    public static int parse_error_integer = 2131886961;

    public static int parse_error_reason = 2131886962;

    public static int peer = 2131886968;

    public static int persistent_keepalive = 2131886969;

    public static int pre_shared_key = 2131886970;

    public static int pre_shared_key_enabled = 2131886971;

    public static int private_key = 2131886973;

    public static int project_id = 2131886974;

    public static int public_key = 2131886975;

    public static int qr_code_hint = 2131886976;

    public static int quick_settings_tile_action = 2131886977;

    public static int quick_settings_tile_add_failure = 2131886978;

    public static int quick_settings_tile_add_summary = 2131886979;

    public static int quick_settings_tile_add_title = 2131886980;

    public static int rationale_qr = 2131886983;

    public static int response_packet_junk_size = 2131886984;

    public static int response_packet_magic_header = 2131886985;

    public static int restore_on_boot_summary_off = 2131886986;

    public static int restore_on_boot_summary_on = 2131886987;

    public static int restore_on_boot_title = 2131886988;

    public static int save = 2131886989;

    public static int select_all = 2131886994;

    public static int settings = 2131886996;

    public static int shell_exit_status_read_error = 2131886997;

    public static int shell_marker_count_error = 2131886998;

    public static int shell_start_error = 2131886999;

    public static int stop_tunnel = 2131887003;

    public static int success_application_will_restart = 2131887004;

    public static int text_ask_support = 2131887009;

    public static int text_code_sent = 2131887010;

    public static int text_enter_caption = 2131887011;

    public static int text_exit_confirmation = 2131887012;

    public static int text_request_email = 2131887013;

    public static int text_status = 2131887014;

    public static int text_time_left = 2131887015;

    public static int text_update_rationale = 2131887016;

    public static int text_update_required = 2131887017;

    public static int text_write_us = 2131887018;

    public static int toast_after_payment = 2131887019;

    public static int toggle_all = 2131887020;

    public static int toggle_error = 2131887021;

    public static int tools_installer_already = 2131887022;

    public static int tools_installer_failure = 2131887023;

    public static int tools_installer_initial = 2131887024;

    public static int tools_installer_initial_magisk = 2131887025;

    public static int tools_installer_initial_system = 2131887026;

    public static int tools_installer_success_magisk = 2131887027;

    public static int tools_installer_success_system = 2131887028;

    public static int tools_installer_title = 2131887029;

    public static int tools_installer_working = 2131887030;

    public static int tools_unavailable_error = 2131887031;

    public static int transfer = 2131887034;

    public static int transfer_bytes = 2131887035;

    public static int transfer_gibibytes = 2131887036;

    public static int transfer_kibibytes = 2131887037;

    public static int transfer_mibibytes = 2131887038;

    public static int transfer_rx_tx = 2131887039;

    public static int transfer_tibibytes = 2131887040;

    public static int transport_packet_magic_header = 2131887041;

    public static int tun_create_error = 2131887042;

    public static int tunnel_config_error = 2131887043;

    public static int tunnel_create_error = 2131887044;

    public static int tunnel_create_success = 2131887045;

    public static int tunnel_dns_failure = 2131887046;

    public static int tunnel_error_already_exists = 2131887047;

    public static int tunnel_error_invalid_name = 2131887048;

    public static int tunnel_list_placeholder = 2131887049;

    public static int tunnel_name = 2131887050;

    public static int tunnel_on_error = 2131887051;

    public static int tunnel_rename_error = 2131887052;

    public static int tunnel_rename_success = 2131887053;

    public static int tv_add_tunnel_get_started = 2131887054;

    public static int tv_delete = 2131887055;

    public static int tv_no_file_picker = 2131887056;

    public static int tv_select_a_storage_drive = 2131887057;

    public static int type_name_go_userspace = 2131887058;

    public static int type_name_kernel_module = 2131887059;

    public static int underload_packet_magic_header = 2131887060;

    public static int unknown_error = 2131887061;

    public static int version_summary = 2131887064;

    public static int version_summary_checking = 2131887065;

    public static int version_summary_unknown = 2131887066;

    public static int version_title = 2131887067;

    public static int vpn_not_authorized_error = 2131887068;

    public static int vpn_start_error = 2131887069;

    public static int zip_export_error = 2131887070;

    public static int zip_export_success = 2131887071;

    public static int zip_export_summary = 2131887072;

    public static int zip_export_title = 2131887073;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951625;

    public static int AppThemeBase = 2131951626;

    public static int NarujuTheme = 2131951982;

    public static int NarujuTheme_BottomSheet = 2131951983;

    public static int NarujuTheme_BottomSheetDialogFragment = 2131951984;

    public static int NarujuTheme_Button = 2131951985;

    public static int NarujuTheme_Button_Colored = 2131951986;

    public static int NarujuTheme_Button_Secondary = 2131951987;
  }

  public static final class styleable {
    private styleable() {}

    public static int Multiselected_state_multiselected = 0;

    public static int TvCardView_state_isDeleting = 0;

    public static int TvCardView_state_isUp = 1;

    public static int[] Multiselected = new int[]{
    
    2130969730
  };

    public static int[] TvCardView = new int[]{
    
    2130969726, 2130969727
  };
  }

  public static final class xml {
    private xml() {}

    public static int _generated_res_locale_config = 2132082688;

    public static int file_paths = 2132082689;

    public static int netsec = 2132082693;
  }
}
