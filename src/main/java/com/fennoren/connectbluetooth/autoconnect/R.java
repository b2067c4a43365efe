package com.fennoren.connectbluetooth.autoconnect;

public final class R {
  private R() {}

  public static final class color {
    public static final int active = 2131034139;

    public static final int app_text_color = 2131034142;

    public static final int background = 2131034143;

    public static final int background_color = 2131034144;

    public static final int black = 2131034149;

    public static final int button_clicked = 2131034160;

    public static final int colorButton = 2131034168;

    public static final int colorWhite = 2131034169;

    public static final int inactive = 2131034229;

    public static final int light_white = 2131034230;

    public static final int primaryback = 2131034722;

    public static final int purple_200 = 2131034723;

    public static final int purple_500 = 2131034724;

    public static final int purple_700 = 2131034725;

    public static final int splash_color = 2131034733;

    public static final int teal_200 = 2131034740;

    public static final int teal_700 = 2131034741;

    public static final int white = 2131034747;

    private color() {}
  }

  public static final class drawable {
    public static final int ad = 2131165273;

    public static final int ad_placeholder = 2131165274;

    public static final int back = 2131165279;

    public static final int bg_gradient = 2131165280;

    public static final int bluetooth = 2131165281;

    public static final int bluetooth_btn = 2131165282;

    public static final int bluetooth_clicked = 2131165283;

    public static final int bluetooth_icon = 2131165284;

    public static final int button_bg = 2131165294;

    public static final int compressed_icon = 2131165314;

    public static final int corner = 2131165315;

    public static final int document_icon = 2131165321;

    public static final int effects = 2131165322;

    public static final int enable_circle = 2131165323;

    public static final int favicon = 2131165324;

    public static final int fileshare = 2131165325;

    public static final int fine_loc = 2131165326;

    public static final int folder_icon = 2131165327;

    public static final int ib_song = 2131165330;

    public static final int ic_baseline_menu_24 = 2131165332;

    public static final int ic_home = 2131165334;

    public static final int ic_next = 2131165343;

    public static final int ic_pause_circle_white = 2131165344;

    public static final int ic_play_circle_white = 2131165345;

    public static final int ic_previous = 2131165346;

    public static final int ic_stat_name = 2131165347;

    public static final int icon_bg = 2131165348;

    public static final int m_off = 2131165357;

    public static final int mic1_off = 2131165368;

    public static final int mic1_on = 2131165369;

    public static final int mic_off = 2131165370;

    public static final int mic_on = 2131165371;

    public static final int mic_setting = 2131165372;

    public static final int micro = 2131165373;

    public static final int music = 2131165390;

    public static final int music_btn = 2131165391;

    public static final int music_icon = 2131165392;

    public static final int music_image = 2131165393;

    public static final int music_note = 2131165394;

    public static final int pa_folder = 2131165408;

    public static final int phair = 2131165409;

    public static final int phair_clicked = 2131165410;

    public static final int pivacy_icon = 2131165411;

    public static final int privacy = 2131165413;

    public static final int real_mic = 2131165414;

    public static final int recording = 2131165415;

    public static final int round_textview = 2131165416;

    public static final int rounded_three = 2131165417;

    public static final int rounded_two = 2131165418;

    public static final int saved_ann = 2131165419;

    public static final int settings = 2131165420;

    public static final int settings_clicked = 2131165421;

    public static final int share_bg = 2131165422;

    public static final int share_bg_clicked = 2131165423;

    public static final int share_btn = 2131165424;

    public static final int speaker = 2131165425;

    public static final int speaker_btn = 2131165426;

    public static final int speaker_btn_clicked = 2131165427;

    public static final int splash_icon = 2131165428;

    public static final int storage = 2131165429;

    public static final int toolbar_bg2 = 2131165432;

    public static final int toolbr = 2131165433;

    public static final int unknown_file_icon = 2131165436;

    public static final int vector_ble = 2131165437;

    public static final int vector_computer = 2131165438;

    public static final int video_icon = 2131165439;

    public static final int wifi_icon = 2131165440;

    public static final int wifi_indicator = 2131165441;

    public static final int wifi_indicator1 = 2131165442;

    public static final int wifi_indicator2 = 2131165443;

    public static final int wifi_indicator3 = 2131165444;

    public static final int wifi_indicator4 = 2131165445;

    public static final int wifi_sahre = 2131165446;

    private drawable() {}
  }

  public static final class id {
    public static final int SwitchHQ = 2131296268;

    public static final int SwitchNC = 2131296269;

    public static final int adViewP = 2131296329;

    public static final int ad_advertiser = 2131296330;

    public static final int ad_app_icon = 2131296331;

    public static final int ad_body = 2131296332;

    public static final int ad_call_to_action = 2131296333;

    public static final int ad_headline = 2131296334;

    public static final int ad_media = 2131296335;

    public static final int ad_price = 2131296336;

    public static final int ad_stars = 2131296337;

    public static final int ad_store = 2131296338;

    public static final int albPicture = 2131296342;

    public static final int albumArt = 2131296343;

    public static final int animationView = 2131296351;

    public static final int audioPly = 2131296358;

    public static final int backbtn = 2131296364;

    public static final int banner_container = 2131296365;

    public static final int banner_container1 = 2131296366;

    public static final int banner_container2 = 2131296367;

    public static final int bleImage = 2131296373;

    public static final int browserAddress = 2131296380;

    public static final int btnBluetooth = 2131296386;

    public static final int btnFileShare = 2131296387;

    public static final int btnPhair = 2131296388;

    public static final int btnScan = 2131296389;

    public static final int btnSettings = 2131296390;

    public static final int btnSpeaker = 2131296391;

    public static final int btnWifi = 2131296392;

    public static final int btn_allow = 2131296393;

    public static final int card = 2131296401;

    public static final int card1 = 2131296402;

    public static final int card2 = 2131296403;

    public static final int card3 = 2131296404;

    public static final int card4 = 2131296405;

    public static final int cardEco = 2131296406;

    public static final int cardSeek = 2131296407;

    public static final int connectBlur = 2131296434;

    public static final int connectDeviceText = 2131296435;

    public static final int contentView = 2131296440;

    public static final int deviceMac = 2131296463;

    public static final int deviceName = 2131296464;

    public static final int ellipse1 = 2131296492;

    public static final int ellipse2 = 2131296493;

    public static final int endLinear = 2131296495;

    public static final int fab = 2131296503;

    public static final int fileShare_animation = 2131296505;

    public static final int firstRelative = 2131296511;

    public static final int fourRelative = 2131296521;

    public static final int fragBanner = 2131296522;

    public static final int frag_frame = 2131296523;

    public static final int idback = 2131296548;

    public static final int imageButtonNext = 2131296553;

    public static final int imageButtonPlayPause = 2131296554;

    public static final int imageButtonPre = 2131296555;

    public static final int imageView = 2131296556;

    public static final int indicator_layout = 2131296559;

    public static final int layoutContent = 2131296573;

    public static final int marqueeText = 2131296584;

    public static final int micBtn = 2131296610;

    public static final int micSet = 2131296611;

    public static final int moreApps = 2131296620;

    public static final int musicList = 2131296646;

    public static final int musicTap = 2131296647;

    public static final int music_gif = 2131296648;

    public static final int myCreation = 2131296649;

    public static final int nativeAdHolder = 2131296650;

    public static final int nativeAdHolderMic = 2131296651;

    public static final int nextbtn = 2131296662;

    public static final int notify = 2131296671;

    public static final int org_mic = 2131296675;

    public static final int pairDevice = 2131296680;

    public static final int pairedRec = 2131296681;

    public static final int policy = 2131296693;

    public static final int pres = 2131296696;

    public static final int privacy_icon = 2131296697;

    public static final int realTimeAnnounce = 2131296702;

    public static final int realTimeMic = 2131296703;

    public static final int recordingTv = 2131296704;

    public static final int recyclerView = 2131296706;

    public static final int relcancelnoice = 2131296709;

    public static final int relhq = 2131296710;

    public static final int rv1 = 2131296720;

    public static final int scanProgress = 2131296725;

    public static final int seekBar = 2131296742;

    public static final int seekbarRate = 2131296744;

    public static final int sendFile = 2131296749;

    public static final int shareText = 2131296750;

    public static final int skipButton = 2131296758;

    public static final int slideViewPager = 2131296762;

    public static final int smalltext = 2131296763;

    public static final int songArtist = 2131296769;

    public static final int songDuration = 2131296770;

    public static final int songList = 2131296771;

    public static final int songName = 2131296772;

    public static final int startStopServer = 2131296789;

    public static final int swEchoNoise = 2131296800;

    public static final int swHighQuality = 2131296801;

    public static final int text = 2131296821;

    public static final int textViewArtist = 2131296828;

    public static final int textViewDuration = 2131296829;

    public static final int textViewElapsedTime = 2131296830;

    public static final int textViewTitle = 2131296831;

    public static final int textbluestate = 2131296837;

    public static final int textdeccription = 2131296838;

    public static final int texttitle = 2131296845;

    public static final int thirdRelative = 2131296846;

    public static final int timer = 2131296848;

    public static final int timerClock = 2131296849;

    public static final int titleImage = 2131296852;

    public static final int tool = 2131296855;

    public static final int toolbar = 2131296856;

    public static final int toolbarId = 2131296857;

    public static final int toolbar_text = 2131296858;

    public static final int vText = 2131296876;

    public static final int wifiBanner = 2131296887;

    public static final int yes = 2131296895;

    private id() {}
  }

  public static final class layout {
    public static final int activity_all_song_list = 2131492892;

    public static final int activity_file_share = 2131492893;

    public static final int activity_intro_main = 2131492894;

    public static final int activity_main = 2131492895;

    public static final int activity_mic = 2131492896;

    public static final int activity_mic_menu = 2131492897;

    public static final int activity_recording = 2131492898;

    public static final int activity_saved_announce = 2131492899;

    public static final int activity_settings = 2131492900;

    public static final int activity_song_player = 2131492901;

    public static final int activity_sound_setting = 2131492902;

    public static final int custom_dialogue = 2131492907;

    public static final int fragment_activity = 2131492924;

    public static final int fragment_frag_paired = 2131492925;

    public static final int fragment_frag_scan = 2131492926;

    public static final int item_song_list = 2131492928;

    public static final int layout_devices = 2131492930;

    public static final int layout_devices_paried = 2131492931;

    public static final int native_ad_view = 2131492981;

    public static final int policy_dailog = 2131492997;

    public static final int slider_layout = 2131493017;

    public static final int splash_layout = 2131493018;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131623936;

    private mipmap() {}
  }

  public static final class raw {
    public static final int bluetooth = 2131755008;

    public static final int empty_box = 2131755009;

    public static final int loading = 2131755011;

    public static final int pair = 2131755012;

    public static final int select_ = 2131755013;

    public static final int start_view_animation = 2131755014;

    public static final int unpair = 2131755015;

    public static final int wifi_anim = 2131755016;

    private raw() {}
  }

  public static final class string {
    public static final int ad = 2131820571;

    public static final int allow = 2131820572;

    public static final int allowed = 2131820573;

    public static final int appId = 2131820575;

    public static final int app_name = 2131820576;

    public static final int banner_id = 2131820578;

    public static final int cancel = 2131820581;

    public static final int desc_fourth = 2131820607;

    public static final int desc_one = 2131820608;

    public static final int desc_three = 2131820609;

    public static final int desc_two = 2131820610;

    public static final int echo_noise_cancellation = 2131820611;

    public static final int enable_wifi = 2131820612;

    public static final int enable_wifi2 = 2131820613;

    public static final int facebook_banner = 2131820619;

    public static final int facebook_intestital = 2131820620;

    public static final int file_shring_on = 2131820624;

    public static final int file_transfer_is_running = 2131820625;

    public static final int generate_add = 2131820626;

    public static final int heading_fourth = 2131820627;

    public static final int heading_one = 2131820628;

    public static final int heading_three = 2131820629;

    public static final int heading_two = 2131820630;

    public static final int high_quality = 2131820632;

    public static final int hold_press_mic_to_ecord_announcement = 2131820633;

    public static final int http = 2131820634;

    public static final int interstitialAds = 2131820636;

    public static final int language = 2131820639;

    public static final int marquee_text = 2131820655;

    public static final int mic_setting = 2131820676;

    public static final int more_apps = 2131820677;

    public static final int nativeAds = 2131820714;

    public static final int next_music = 2131820718;

    public static final int no_data_available_for_share = 2131820719;

    public static final int no_hardware = 2131820720;

    public static final int no_printer_found = 2131820721;

    public static final int not_connected_to_network = 2131820722;

    public static final int notifications = 2131820724;

    public static final int now_playing = 2131820725;

    public static final int null_value = 2131820726;

    public static final int open_ad = 2131820734;

    public static final int pair = 2131820735;

    public static final int paired = 2131820736;

    public static final int play_audio = 2131820742;

    public static final int press_mic_to_start_recording = 2131820744;

    public static final int privacy_policy = 2131820745;

    public static final int rate_us = 2131820746;

    public static final int recording = 2131820747;

    public static final int send_file = 2131820756;

    public static final int send_link = 2131820757;

    public static final int set_audio_threshold = 2131820758;

    public static final int settings = 2131820759;

    public static final int share_again = 2131820760;

    public static final int something_wrong = 2131820761;

    public static final int switch_to_start = 2131820764;

    public static final int testID = 2131820765;

    public static final int testing = 2131820766;

    public static final int turn_on_bluetooth = 2131820767;

    private string() {}
  }

  public static final class style {
    public static final int SplashTheme = 2131886493;

    public static final int Theme_AutoConnectBluetooth = 2131886652;

    public static final int ToolbarStyle1 = 2131886834;

    public static final int progressBarBlue = 2131887183;

    private style() {}
  }

  public static final class xml {
    public static final int net_config = 2132017153;

    public static final int provider_path = 2132017154;

    private xml() {}
  }
}
