/*
 * Holds a flat table of named int constants, one public static final field per name, for other
 * code to read by name. The class keeps no state and has no methods, so nothing here runs; the
 * whole contract is the mapping from name to value. Fields are listed in case-sensitive
 * character-code order of their names, with uppercase letters before lowercase. Each value is
 * larger than the one above it, so no two names share a number. Each field is a compile-time
 * constant, so any class that reads one copies the number into itself when that class is compiled.
 */
package cn.seltarel.im;

/**
 * Declared final, so it cannot be subclassed. Because it has only static constants, an instance
 * would carry nothing. Read the fields through the class name; for example, R$id.BOTTOM_END
 * evaluates to 0x7f090001.
 */
public final class R$id {
  /**
   * Every value in the table starts with the same upper sixteen bits, 0x7f09. A top byte of 0x7f
   * keeps each int positive, so no field equals zero or any negative number. A caller can
   * therefore use such numbers as an 'absent' marker without colliding with a real entry.
   */
  public static final int BOTTOM_END=0x7f090001;
  public static final int BOTTOM_START=0x7f090002;
  /**
   * Backward sorts after BOTTOM_START because names compare by character code. Uppercase 'O' is
   * 0x4F and lowercase 'a' is 0x61, so BOTTOM_ names come before any B name whose second letter is
   * lowercase.
   */
  public static final int Backward=0x7f090003;
  public static final int BaseQuickAdapter_databinding_support=0x7f090004;
  public static final int BaseQuickAdapter_dragging_support=0x7f090005;
  public static final int BaseQuickAdapter_swiping_support=0x7f090006;
  public static final int BaseQuickAdapter_viewholder_support=0x7f090007;
  /**
   * The value jumps from 0x7f090007 to 0x7f090009, and 0x7f090008 has no field here. Code must not
   * loop over a numeric range of these constants and expect every step to match a name.
   */
  public static final int Clear=0x7f090009;
  public static final int FixedBehind=0x7f09000b;
  public static final int FixedFront=0x7f09000c;
  public static final int Forward=0x7f09000d;
  public static final int MatchLayout=0x7f09000f;
  public static final int NO_DEBUG=0x7f090010;
  public static final int SHOW_ALL=0x7f090012;
  public static final int SHOW_PATH=0x7f090013;
  public static final int SHOW_PROGRESS=0x7f090014;
  /**
   * Scale here (0x7f090016) and lowercase scale further down (0x7f090677) are separate constants.
   * Java names are case-sensitive, so picking the wrong spelling still compiles but yields a
   * different number. The same applies to Translate, Clear and the other capitalised names.
   */
  public static final int Scale=0x7f090016;
  public static final int TOP_END=0x7f090017;
  public static final int TOP_START=0x7f090018;
  public static final int Translate=0x7f090019;
  public static final int accelerate=0x7f09001e;
  public static final int accessibility_action_clickable_span=0x7f09001f;
  /**
   * The numbered series is ordered as text, not as numbers: _0, _1, _10 to _19, _2, _20 and so on.
   * The value for index n therefore cannot be computed as _0 plus n. For example, _1 is 0x7f090021
   * while _2 is 0x7f09002c, eleven higher. Look each one up by its own name, or build an explicit
   * array in index order.
   */
  public static final int accessibility_custom_action_0=0x7f090020;
  public static final int accessibility_custom_action_1=0x7f090021;
  public static final int accessibility_custom_action_10=0x7f090022;
  public static final int accessibility_custom_action_11=0x7f090023;
  public static final int accessibility_custom_action_12=0x7f090024;
  public static final int accessibility_custom_action_13=0x7f090025;
  public static final int accessibility_custom_action_14=0x7f090026;
  public static final int accessibility_custom_action_15=0x7f090027;
  public static final int accessibility_custom_action_16=0x7f090028;
  public static final int accessibility_custom_action_17=0x7f090029;
  public static final int accessibility_custom_action_18=0x7f09002a;
  public static final int accessibility_custom_action_19=0x7f09002b;
  /**
   * Worked check of the text order: _19 is 0x7f09002b, _2 follows at 0x7f09002c and _20 at
   * 0x7f09002d. Every two-digit suffix starting with 2 lands directly after the single digit 2.
   */
  public static final int accessibility_custom_action_2=0x7f09002c;
  public static final int accessibility_custom_action_20=0x7f09002d;
  public static final int accessibility_custom_action_21=0x7f09002e;
  public static final int accessibility_custom_action_22=0x7f09002f;
  public static final int accessibility_custom_action_23=0x7f090030;
  public static final int accessibility_custom_action_24=0x7f090031;
  public static final int accessibility_custom_action_25=0x7f090032;
  public static final int accessibility_custom_action_26=0x7f090033;
  public static final int accessibility_custom_action_27=0x7f090034;
  public static final int accessibility_custom_action_28=0x7f090035;
  public static final int accessibility_custom_action_29=0x7f090036;
  public static final int accessibility_custom_action_3=0x7f090037;
  /**
   * Suffixes stop at 31, giving thirty-two entries from _0 to _31. Code that needs an index of 32
   * or more has no constant here to use.
   */
  public static final int accessibility_custom_action_30=0x7f090038;
  public static final int accessibility_custom_action_31=0x7f090039;
  /**
   * Single-digit suffixes 4 to 9 come last because no other suffix in this series starts with
   * those digits. Their values run without gaps from 0x7f09003a to 0x7f09003f, which is the only
   * stretch where index order and value order agree after _3.
   */
  public static final int accessibility_custom_action_4=0x7f09003a;
  public static final int accessibility_custom_action_5=0x7f09003b;
  public static final int accessibility_custom_action_6=0x7f09003c;
  public static final int accessibility_custom_action_7=0x7f09003d;
  public static final int accessibility_custom_action_8=0x7f09003e;
  public static final int accessibility_custom_action_9=0x7f09003f;
  /**
   * action0 precedes action_bar because the digit '0' (0x30) sorts below '_' (0x5F). The value
   * 0x7f090041 between them has no field.
   */
  public static final int action0=0x7f090040;
  public static final int action_bar=0x7f090042;
  public static final int action_bar_activity_content=0x7f090043;
  public static final int action_bar_container=0x7f090044;
  public static final int action_bar_root=0x7f090045;
  public static final int action_bar_spinner=0x7f090046;
  public static final int action_bar_subtitle=0x7f090047;
  public static final int action_bar_title=0x7f090048;
  public static final int action_container=0x7f090049;
  public static final int action_context_bar=0x7f09004a;
  public static final int action_divider=0x7f09004c;
  public static final int action_image=0x7f09004e;
  public static final int action_menu_divider=0x7f090050;
  public static final int action_menu_presenter=0x7f090051;
  public static final int action_mode_bar=0x7f090052;
  public static final int action_mode_bar_stub=0x7f090053;
  public static final int action_mode_close_button=0x7f090054;
  public static final int action_text=0x7f090059;
  public static final int actions=0x7f09005d;
  public static final int activity_chooser_view_content=0x7f09005e;
  public static final int add=0x7f090061;
  public static final int album_cover=0x7f09006a;
  public static final int album_media_count=0x7f09006b;
  public static final int album_name=0x7f09006c;
  public static final int alertTitle=0x7f09006d;
  public static final int aligned=0x7f090070;
  /**
   * The eight analytics_tag_view_ names fill 0x7f090076 through 0x7f09007d with no holes. Because
   * the values are distinct, comparing numbers always tells any two of them apart.
   */
  public static final int analytics_tag_view_activity=0x7f090076;
  public static final int analytics_tag_view_fragment_name=0x7f090077;
  public static final int analytics_tag_view_fragment_name2=0x7f090078;
  public static final int analytics_tag_view_id=0x7f090079;
  public static final int analytics_tag_view_ignored=0x7f09007a;
  public static final int analytics_tag_view_onclick_timestamp=0x7f09007b;
  public static final int analytics_tag_view_properties=0x7f09007c;
  public static final int analytics_tag_view_value=0x7f09007d;
  public static final int animateToEnd=0x7f09007f;
  public static final int animateToStart=0x7f090080;
  public static final int arc=0x7f090083;
  public static final int asConfigured=0x7f090085;
  public static final int async=0x7f090086;
  public static final int auto=0x7f090090;
  public static final int autoComplete=0x7f090091;
  public static final int autoCompleteToEnd=0x7f090092;
  public static final int autoCompleteToStart=0x7f090093;
  public static final int automatic=0x7f090094;
  /**
   * avatar_iv (0x7f09009b) and iv_avatar further down (0x7f0903b6) are different constants built
   * from the same words. An equality test between them is always false, so take care which
   * spelling a caller uses.
   */
  public static final int avatar_iv=0x7f09009b;
  public static final int bannerContainer=0x7f0900a7;
  public static final int bannerDefaultImage=0x7f0900a8;
  public static final int bannerTitle=0x7f0900a9;
  public static final int bannerViewPager=0x7f0900aa;
  public static final int barrier=0x7f0900b0;
  public static final int baseline=0x7f0900b1;
  public static final int blocking=0x7f0900c4;
  public static final int bottom=0x7f0900c8;
  public static final int bottom_container=0x7f0900cc;
  public static final int bottom_toolbar=0x7f0900d1;
  public static final int bounce=0x7f0900d3;
  /**
   * The btn_ names run from 0x7f0900d6 to 0x7f0900dc with a hole at 0x7f0900d8. Nothing in this
   * table owns that number.
   */
  public static final int btn_audio=0x7f0900d6;
  public static final int btn_back=0x7f0900d7;
  public static final int btn_emoji=0x7f0900d9;
  public static final int btn_img=0x7f0900da;
  public static final int btn_more=0x7f0900db;
  public static final int btn_send=0x7f0900dc;
  public static final int buttonPanel=0x7f0900df;
  public static final int button_apply=0x7f0900e0;
  public static final int button_back=0x7f0900e1;
  public static final int button_preview=0x7f0900e4;
  public static final int cancel_action=0x7f0900eb;
  public static final int cancel_button=0x7f0900ed;
  public static final int cd_center=0x7f0900f4;
  public static final int center=0x7f0900f5;
  public static final int center_container=0x7f0900f8;
  public static final int center_crop=0x7f0900f9;
  public static final int center_inside=0x7f0900fb;
  public static final int chain=0x7f0900fe;
  public static final int chat_emotion_panel=0x7f090104;
  public static final int chat_not_emotion_panel=0x7f090109;
  public static final int check_view=0x7f09010d;
  public static final int checkbox=0x7f09010e;
  public static final int checked=0x7f09010f;
  public static final int chip=0x7f090114;
  /**
   * chip1 through chip3 happen to be consecutive, 0x7f090115 to 0x7f090117, so chip2 equals chip1
   * + 1 for these literal values. The accessibility series above shows that text order can break
   * such arithmetic, so prefer the names.
   */
  public static final int chip1=0x7f090115;
  public static final int chip2=0x7f090116;
  public static final int chip3=0x7f090117;
  public static final int chip_group=0x7f090118;
  public static final int chronometer=0x7f090122;
  public static final int chronometer_view=0x7f090123;
  public static final int circleIndicator=0x7f090124;
  public static final int circle_center=0x7f090125;
  public static final int clear_text=0x7f09013b;
  public static final int clockwise=0x7f090140;
  public static final int confirm_button=0x7f090171;
  /**
   * Since this is a compile-time constant, a class that reads container stores 0x7f090176 in its
   * own bytecode. If the value here changes, callers compiled earlier keep using the old number
   * until they are rebuilt.
   */
  public static final int container=0x7f090176;
  public static final int content=0x7f090179;
  public static final int contentPanel=0x7f09017a;
  public static final int content_container=0x7f09017b;
  public static final int content_iv=0x7f09017c;
  public static final int content_txt=0x7f090180;
  /**
   * Because each field is a constant int, contiguous and its neighbours can serve as case labels
   * in a switch. Any duplicate value would make such a switch fail to compile, and the strictly
   * rising values here rule that out.
   */
  public static final int contiguous=0x7f090182;
  public static final int coordinator=0x7f09018b;
  public static final int cos=0x7f09018d;
  public static final int counterclockwise=0x7f090190;
  /**
   * cs_people_enter at 0x7f0901ca follows counterclockwise at 0x7f090190. The 57 values between
   * them have no field. Gaps of any size occur, so the number of fields says nothing about how
   * widely the values spread.
   */
  public static final int cs_people_enter=0x7f0901ca;
  public static final int cs_people_enter_root=0x7f0901cb;
  public static final int cs_root=0x7f0901cd;
  public static final int cs_title=0x7f0901d0;
  public static final int custom=0x7f0901d4;
  public static final int customPanel=0x7f0901d5;
  public static final int cut=0x7f0901d7;
  public static final int date_picker_actions=0x7f0901db;
  public static final int decelerate=0x7f0901dd;
  public static final int decelerateAndComplete=0x7f0901de;
  public static final int decor_content_parent=0x7f0901df;
  public static final int default_activity_button=0x7f0901e1;
  /**
   * The default_footer_ and default_header_ names form one run from 0x7f0901e2 to 0x7f0901e8. The
   * footer names sort first because 'f' precedes 'h'.
   */
  public static final int default_footer_progressbar=0x7f0901e2;
  public static final int default_footer_title=0x7f0901e3;
  public static final int default_header_arrow=0x7f0901e4;
  public static final int default_header_progressbar=0x7f0901e5;
  public static final int default_header_text=0x7f0901e6;
  public static final int default_header_time=0x7f0901e7;
  public static final int default_header_title=0x7f0901e8;
  public static final int deltaRelative=0x7f0901f0;
  public static final int design_bottom_sheet=0x7f0901f4;
  public static final int design_menu_item_action_area=0x7f0901f5;
  public static final int design_menu_item_action_area_stub=0x7f0901f6;
  public static final int design_menu_item_text=0x7f0901f7;
  public static final int design_navigation_view=0x7f0901f8;
  public static final int dialog_button=0x7f0901fa;
  public static final int disjoint=0x7f090207;
  /**
   * The six drag names fill 0x7f09020c through 0x7f090211 in alphabetical order: Down, End, Left,
   * Right, Start, Up. That is not any direction order, so map a direction to its constant by name,
   * not by offset from dragDown.
   */
  public static final int dragDown=0x7f09020c;
  public static final int dragEnd=0x7f09020d;
  public static final int dragLeft=0x7f09020e;
  public static final int dragRight=0x7f09020f;
  public static final int dragStart=0x7f090210;
  public static final int dragUp=0x7f090211;
  public static final int dropdown_menu=0x7f090212;
  public static final int easeIn=0x7f090213;
  public static final int easeInOut=0x7f090214;
  public static final int easeOut=0x7f090215;
  public static final int edit_desc_bg=0x7f090217;
  public static final int edit_query=0x7f09021a;
  public static final int elastic=0x7f090220;
  public static final int emojiLayout=0x7f090221;
  /**
   * emotion_lottie and emotion_svga are two apart, at 0x7f090224 and 0x7f090226. Nothing in this
   * table owns 0x7f090225.
   */
  public static final int emotion_gif=0x7f090222;
  public static final int emotion_iv=0x7f090223;
  public static final int emotion_lottie=0x7f090224;
  public static final int emotion_svga=0x7f090226;
  public static final int empty_view=0x7f09022e;
  public static final int empty_view_content=0x7f09022f;
  public static final int end=0x7f090231;
  public static final int endToStart=0x7f090232;
  public static final int end_padder=0x7f090233;
  public static final int et_message=0x7f090244;
  public static final int expand_activities_button=0x7f090262;
  public static final int expanded_menu=0x7f090265;
  public static final int fade=0x7f090266;
  public static final int fast=0x7f090269;
  public static final int fastest=0x7f09026a;
  public static final int fill=0x7f09026c;
  public static final int filled=0x7f09026f;
  public static final int fit_center=0x7f090283;
  public static final int fit_end=0x7f090284;
  public static final int fit_start=0x7f090285;
  public static final int fit_xy=0x7f090286;
  public static final int fixed=0x7f090288;
  public static final int fl_contain=0x7f09028b;
  public static final int fl_msg_container=0x7f09028f;
  public static final int fl_top_view=0x7f090294;
  public static final int flip=0x7f090298;
  public static final int floating=0x7f090299;
  public static final int forever=0x7f09029f;
  public static final int fragment_container_view_tag=0x7f0902a2;
  /**
   * The six game_voice_room_ names are consecutive, 0x7f0902d6 to 0x7f0902db. The run holds only
   * while no other name sorts between them.
   */
  public static final int game_voice_room_button_tv=0x7f0902d6;
  public static final int game_voice_room_cl=0x7f0902d7;
  public static final int game_voice_room_hint_txt=0x7f0902d8;
  public static final int game_voice_room_image=0x7f0902d9;
  public static final int game_voice_room_people_number_tv=0x7f0902da;
  public static final int game_voice_room_status_tv=0x7f0902db;
  public static final int ghost_view=0x7f0902dd;
  public static final int ghost_view_holder=0x7f0902de;
  public static final int gif=0x7f0902df;
  public static final int glide_custom_view_target_tag=0x7f0902f6;
  public static final int gone=0x7f0902ff;
  public static final int grid_view=0x7f090304;
  public static final int group_divider=0x7f090305;
  public static final int guideline=0x7f090313;
  public static final int hardware=0x7f090315;
  public static final int header_title=0x7f090316;
  public static final int hint=0x7f09031d;
  public static final int home=0x7f09032e;
  public static final int honorRequest=0x7f09033b;
  public static final int horizontal=0x7f09033c;
  public static final int icon=0x7f090344;
  public static final int icon_delete=0x7f09034b;
  public static final int icon_group=0x7f09034d;
  public static final int ignore=0x7f09035e;
  public static final int ignoreRequest=0x7f09035f;
  /**
   * im_trend_hint_txt, im_trend_image and im_trend_time_text sit at 0x7f090360 to 0x7f090362, with
   * image directly after at 0x7f090363. Adjacent values do not mean the names belong together.
   */
  public static final int im_trend_hint_txt=0x7f090360;
  public static final int im_trend_image=0x7f090361;
  public static final int im_trend_time_text=0x7f090362;
  public static final int image=0x7f090363;
  public static final int image_view=0x7f09036f;
  public static final int immersion_fits_layout_overlap=0x7f090372;
  public static final int immersion_navigation_bar_view=0x7f090373;
  public static final int immersion_status_bar_view=0x7f090374;
  public static final int include_emotion=0x7f090376;
  public static final int include_layout=0x7f090378;
  public static final int include_title_bar=0x7f09037a;
  public static final int indicator=0x7f09037c;
  public static final int indicatorInside=0x7f09037f;
  public static final int indicator_container=0x7f090380;
  public static final int info=0x7f090381;
  public static final int invisible=0x7f09038a;
  public static final int inward=0x7f09038b;
  public static final int italic=0x7f09038c;
  public static final int item_touch_helper_previous_elevation=0x7f09039e;
  /**
   * The iv_ names span 0x7f0903b5 to 0x7f090419 but leave many holes. For example, no field lies
   * between iv_bg (0x7f0903c2) and iv_crops_emoji (0x7f0903cf).
   */
  public static final int iv_audio_animation=0x7f0903b5;
  public static final int iv_avatar=0x7f0903b6;
  public static final int iv_bg=0x7f0903c2;
  public static final int iv_crops_emoji=0x7f0903cf;
  /**
   * iv_emoji, iv_emoji_item, iv_emotion and the earlier emotion_iv are four distinct numbers.
   * Similar words across these names never imply a shared value.
   */
  public static final int iv_emoji=0x7f0903d4;
  public static final int iv_emoji_item=0x7f0903d5;
  public static final int iv_emotion=0x7f0903d6;
  public static final int iv_empty=0x7f0903d7;
  public static final int iv_gift=0x7f0903d9;
  public static final int iv_guess_emoji=0x7f0903db;
  public static final int iv_icon=0x7f0903df;
  public static final int iv_image=0x7f0903e2;
  public static final int iv_image_end=0x7f0903e3;
  public static final int iv_image_start=0x7f0903e4;
  /**
   * The three iv_inner_avatar names are consecutive, 0x7f0903e5 to 0x7f0903e7. The shorter name
   * sorts first because a name that is a prefix of another always compares lower.
   */
  public static final int iv_inner_avatar=0x7f0903e5;
  public static final int iv_inner_avatar_dress=0x7f0903e6;
  public static final int iv_inner_avatar_dress_svga=0x7f0903e7;
  public static final int iv_record=0x7f0903f8;
  public static final int iv_record_animator=0x7f0903f9;
  public static final int iv_record_cancel=0x7f0903fa;
  public static final int iv_red_packet=0x7f0903fd;
  public static final int iv_svga=0x7f09040e;
  public static final int iv_target_avatar=0x7f090410;
  public static final int iv_tongji_clear=0x7f090413;
  public static final int iv_tongji_switch=0x7f090414;
  public static final int iv_top=0x7f090415;
  public static final int iv_topic=0x7f090416;
  public static final int iv_video=0x7f090417;
  public static final int iv_wealth=0x7f090419;
  public static final int jumpToEnd=0x7f09041d;
  public static final int jumpToStart=0x7f09041e;
  public static final int labeled=0x7f090423;
  public static final int layout=0x7f090424;
  public static final int layout_record=0x7f09042c;
  public static final int left=0x7f090434;
  public static final int leftToRight=0x7f090435;
  /**
   * line1 and line3 have adjacent values, 0x7f090439 and 0x7f09043a, even though their names skip
   * a number. No line2 exists here, so code that refers to one will not compile.
   */
  public static final int line1=0x7f090439;
  public static final int line3=0x7f09043a;
  public static final int linear=0x7f09043e;
  /**
   * listMode, listView and list_contain sort in that order because 'M' (0x4D) and 'V' (0x56) are
   * below '_' (0x5F). The values follow the same order: 0x7f090441, 0x7f090442 and 0x7f090443.
   */
  public static final int listMode=0x7f090441;
  public static final int listView=0x7f090442;
  public static final int list_contain=0x7f090443;
  public static final int list_item=0x7f090446;
  public static final int ll_content=0x7f09045e;
  public static final int ll_item_top=0x7f090462;
  public static final int ll_voice=0x7f09046b;
  /**
   * The three load_more_ names and the next three names form one unbroken run from 0x7f09046c to
   * 0x7f090470. The run is then cut by a hole before loading_progress at 0x7f090473.
   */
  public static final int load_more_load_end_view=0x7f09046c;
  public static final int load_more_load_fail_view=0x7f09046d;
  public static final int load_more_loading_view=0x7f09046e;
  public static final int load_view=0x7f09046f;
  public static final int loadingRoot=0x7f090470;
  public static final int loading_progress=0x7f090473;
  public static final int loading_text=0x7f090474;
  public static final int lottie_layer_name=0x7f09047d;
  public static final int lottie_view=0x7f09047e;
  public static final int masked=0x7f0904aa;
  public static final int material_clock_display=0x7f0904ad;
  public static final int material_clock_face=0x7f0904ae;
  public static final int material_clock_hand=0x7f0904af;
  public static final int material_clock_period_am_button=0x7f0904b0;
  public static final int material_clock_period_pm_button=0x7f0904b1;
  public static final int material_clock_period_toggle=0x7f0904b2;
  public static final int material_hour_text_input=0x7f0904b4;
  public static final int material_hour_tv=0x7f0904b5;
  public static final int material_label=0x7f0904b6;
  public static final int material_minute_text_input=0x7f0904b7;
  public static final int material_minute_tv=0x7f0904b8;
  public static final int material_textinput_timepicker=0x7f0904b9;
  public static final int material_timepicker_cancel_button=0x7f0904ba;
  public static final int material_timepicker_container=0x7f0904bb;
  public static final int material_timepicker_edit_text=0x7f0904bc;
  public static final int material_timepicker_mode_button=0x7f0904bd;
  public static final int material_timepicker_ok_button=0x7f0904be;
  public static final int material_timepicker_view=0x7f0904bf;
  public static final int material_value_index=0x7f0904c0;
  public static final int matrix=0x7f0904c1;
  public static final int media_actions=0x7f0904c2;
  public static final int media_thumbnail=0x7f0904c3;
  public static final int message=0x7f0904c7;
  public static final int middle=0x7f0904d1;
  public static final int mike_tv=0x7f0904d6;
  public static final int mini=0x7f0904e4;
  public static final int month_grid=0x7f0904e7;
  public static final int month_navigation_bar=0x7f0904e8;
  public static final int month_navigation_fragment_toggle=0x7f0904e9;
  public static final int month_navigation_next=0x7f0904ea;
  public static final int month_navigation_previous=0x7f0904eb;
  public static final int month_title=0x7f0904ec;
  public static final int motion_base=0x7f0904f0;
  /**
   * The mtrl_ names fill 0x7f0904f2 through 0x7f090508 without a hole: 23 fields for 23 values.
   */
  public static final int mtrl_anchor_parent=0x7f0904f2;
  public static final int mtrl_calendar_day_selector_frame=0x7f0904f3;
  public static final int mtrl_calendar_days_of_week=0x7f0904f4;
  public static final int mtrl_calendar_frame=0x7f0904f5;
  public static final int mtrl_calendar_main_pane=0x7f0904f6;
  public static final int mtrl_calendar_months=0x7f0904f7;
  public static final int mtrl_calendar_selection_frame=0x7f0904f8;
  public static final int mtrl_calendar_text_input_frame=0x7f0904f9;
  public static final int mtrl_calendar_year_selector_frame=0x7f0904fa;
  public static final int mtrl_card_checked_layer_id=0x7f0904fb;
  public static final int mtrl_child_content_container=0x7f0904fc;
  public static final int mtrl_internal_children_alpha_tag=0x7f0904fd;
  public static final int mtrl_motion_snapshot_view=0x7f0904fe;
  public static final int mtrl_picker_fullscreen=0x7f0904ff;
  public static final int mtrl_picker_header=0x7f090500;
  public static final int mtrl_picker_header_selection_text=0x7f090501;
  public static final int mtrl_picker_header_title_and_selection=0x7f090502;
  public static final int mtrl_picker_header_toggle=0x7f090503;
  public static final int mtrl_picker_text_input_date=0x7f090504;
  public static final int mtrl_picker_text_input_range_end=0x7f090505;
  public static final int mtrl_picker_text_input_range_start=0x7f090506;
  public static final int mtrl_picker_title_text=0x7f090507;
  public static final int mtrl_view_tag_bottom_padding=0x7f090508;
  public static final int multiply=0x7f090509;
  public static final int navigation_bar_item_icon_view=0x7f090525;
  public static final int navigation_bar_item_labels_group=0x7f090526;
  public static final int navigation_bar_item_large_label_view=0x7f090527;
  public static final int navigation_bar_item_small_label_view=0x7f090528;
  public static final int navigation_header_container=0x7f09052a;
  public static final int newest_trend_cl=0x7f09052f;
  public static final int nick_bg_iv=0x7f090531;
  public static final int nick_fl=0x7f090532;
  public static final int none=0x7f09053a;
  public static final int normal=0x7f09053b;
  public static final int notification_background=0x7f09053e;
  public static final int notification_main_column=0x7f09053f;
  public static final int notification_main_column_container=0x7f090540;
  public static final int numIndicator=0x7f090542;
  public static final int numIndicatorInside=0x7f090543;
  /**
   * off (0x7f090546) and on (0x7f090548) are not adjacent, and their values encode no boolean
   * meaning. Compare against the named constant instead of testing bits or ordering.
   */
  public static final int off=0x7f090546;
  public static final int on=0x7f090548;
  public static final int ordinary=0x7f090551;
  public static final int original=0x7f090552;
  public static final int originalLayout=0x7f090553;
  public static final int outerIndicator=0x7f090557;
  public static final int outline=0x7f090558;
  public static final int outward=0x7f09055a;
  public static final int packed=0x7f09055c;
  public static final int pager=0x7f09055d;
  public static final int panel_container=0x7f09055e;
  public static final int panel_switch_layout=0x7f09055f;
  public static final int parallax=0x7f090560;
  public static final int parent=0x7f090561;
  public static final int parentPanel=0x7f090562;
  public static final int parentRelative=0x7f090563;
  public static final int parent_matrix=0x7f090565;
  public static final int password_toggle=0x7f09056c;
  public static final int path=0x7f09056f;
  public static final int pathRelative=0x7f090570;
  public static final int percent=0x7f090575;
  public static final int pin=0x7f090583;
  public static final int position=0x7f0905a8;
  public static final int postLayout=0x7f0905a9;
  public static final int progress=0x7f0905af;
  public static final int progress_circular=0x7f0905b0;
  public static final int progress_horizontal=0x7f0905b1;
  public static final int pull_refresh=0x7f0905d0;
  public static final int radio=0x7f0905e9;
  public static final int read_status_tv=0x7f0905f0;
  public static final int rectangles=0x7f0905f5;
  /**
   * recycler_view and recyclerview differ only by the underscore and sit one value apart, at
   * 0x7f0905f6 and 0x7f0905f7. A typo between them still compiles, so check which spelling is
   * intended.
   */
  public static final int recycler_view=0x7f0905f6;
  public static final int recyclerview=0x7f0905f7;
  public static final int red_packet_space=0x7f0905fa;
  public static final int refresh=0x7f0905fc;
  public static final int refreshPagView=0x7f0905fd;
  public static final int restart=0x7f090604;
  public static final int reverse=0x7f090606;
  public static final int reverseSawtooth=0x7f090607;
  public static final int right=0x7f090609;
  public static final int rightToLeft=0x7f09060a;
  public static final int right_icon=0x7f09060b;
  public static final int right_side=0x7f09060d;
  public static final int rl_action_item=0x7f09060e;
  public static final int rl_audio_container=0x7f09060f;
  public static final int rl_root=0x7f090610;
  /**
   * root (0x7f09064f), rl_root (0x7f090610) and root_item (0x7f090654) are three separate
   * constants. Only the exact name matches.
   */
  public static final int root=0x7f09064f;
  public static final int root_item=0x7f090654;
  public static final int rounded=0x7f090658;
  public static final int row_index_key=0x7f09065a;
  public static final int rv_action=0x7f090667;
  public static final int rv_images=0x7f090669;
  public static final int rv_list=0x7f09066a;
  public static final int save_non_transition_alpha=0x7f090672;
  public static final int save_overlay_view=0x7f090673;
  public static final int sawtooth=0x7f090674;
  public static final int scale=0x7f090677;
  public static final int screen=0x7f09067a;
  /**
   * scrollIndicatorDown, scrollView, scroll_view and scrollable follow code order: 'I' and 'V' are
   * uppercase, then '_', then lowercase 'a'. scrollView and scroll_view are distinct numbers,
   * 0x7f09067e and 0x7f09067f.
   */
  public static final int scrollIndicatorDown=0x7f09067c;
  public static final int scrollIndicatorUp=0x7f09067d;
  public static final int scrollView=0x7f09067e;
  public static final int scroll_view=0x7f09067f;
  public static final int scrollable=0x7f090680;
  public static final int search_badge=0x7f090682;
  public static final int search_bar=0x7f090683;
  public static final int search_button=0x7f090684;
  public static final int search_close_btn=0x7f090686;
  public static final int search_edit_frame=0x7f090687;
  public static final int search_go_btn=0x7f090689;
  public static final int search_mag_icon=0x7f09068a;
  public static final int search_plate=0x7f09068d;
  public static final int search_src_text=0x7f090690;
  public static final int search_voice_btn=0x7f090692;
  public static final int select_dialog_listview=0x7f090699;
  public static final int selected=0x7f0906a5;
  public static final int selected_album=0x7f0906a6;
  public static final int selection_type=0x7f0906a7;
  /**
   * shortcut at 0x7f090707 follows selection_type at 0x7f0906a7. The 95 values between them have
   * no field, one of the widest holes in the table.
   */
  public static final int shortcut=0x7f090707;
  public static final int sin=0x7f09070e;
  public static final int size=0x7f09070f;
  public static final int slide=0x7f090714;
  public static final int slow=0x7f090715;
  public static final int slowest=0x7f090716;
  public static final int snackbar_action=0x7f090717;
  public static final int snackbar_text=0x7f090718;
  public static final int software=0x7f09071b;
  public static final int spacer=0x7f090726;
  public static final int special_effects_controller_view_tag=0x7f090727;
  public static final int spline=0x7f090728;
  public static final int split_action_bar=0x7f090729;
  public static final int spread=0x7f09072a;
  public static final int spread_inside=0x7f09072b;
  public static final int square=0x7f09072c;
  public static final int src_atop=0x7f09072d;
  public static final int src_in=0x7f09072e;
  public static final int src_over=0x7f09072f;
  /**
   * The five srl_classics_ names are consecutive, 0x7f090730 to 0x7f090734. They sit inside a
   * longer unbroken run that ends at standard (0x7f090735).
   */
  public static final int srl_classics_arrow=0x7f090730;
  public static final int srl_classics_center=0x7f090731;
  public static final int srl_classics_progress=0x7f090732;
  public static final int srl_classics_title=0x7f090733;
  public static final int srl_classics_update=0x7f090734;
  public static final int standard=0x7f090735;
  public static final int start=0x7f09076f;
  public static final int startHorizontal=0x7f090770;
  public static final int startToEnd=0x7f090771;
  public static final int startVertical=0x7f090772;
  public static final int staticLayout=0x7f090777;
  public static final int staticPostLayout=0x7f090778;
  public static final int status_bar=0x7f090779;
  public static final int status_bar_latest_event_content=0x7f09077a;
  public static final int stop=0x7f090780;
  public static final int stretch=0x7f090781;
  public static final int submenuarrow=0x7f090784;
  public static final int submit_area=0x7f090785;
  public static final int tabMode=0x7f09078f;
  /**
   * The tag_ names run from 0x7f090799 to 0x7f0907a8 with holes at 0x7f09079d, 0x7f0907a4 and
   * 0x7f0907a7. The numbers are not a dense block.
   */
  public static final int tag_accessibility_actions=0x7f090799;
  public static final int tag_accessibility_clickable_spans=0x7f09079a;
  public static final int tag_accessibility_heading=0x7f09079b;
  public static final int tag_accessibility_pane_title=0x7f09079c;
  public static final int tag_on_apply_window_listener=0x7f09079e;
  public static final int tag_on_receive_content_listener=0x7f09079f;
  public static final int tag_on_receive_content_mime_types=0x7f0907a0;
  public static final int tag_screen_reader_focusable=0x7f0907a1;
  public static final int tag_state_description=0x7f0907a2;
  public static final int tag_transition_group=0x7f0907a3;
  public static final int tag_unhandled_key_event_manager=0x7f0907a5;
  public static final int tag_unhandled_key_listeners=0x7f0907a6;
  public static final int tag_window_insets_animation_callback=0x7f0907a8;
  public static final int test_checkbox_android_button_tint=0x7f0907ba;
  public static final int test_checkbox_app_button_tint=0x7f0907bb;
  public static final int test_radiobutton_android_button_tint=0x7f0907bc;
  public static final int test_radiobutton_app_button_tint=0x7f0907bd;
  public static final int text=0x7f0907be;
  public static final int text2=0x7f0907bf;
  public static final int textSpacerNoButtons=0x7f0907c1;
  public static final int textSpacerNoTitle=0x7f0907c2;
  /**
   * text_input_ and textinput_ are separate groups. '_' (0x5F) sorts below 'i' (0x69), so every
   * text_input_ name comes before every textinput_ name. Their values follow that order:
   * 0x7f0907c6 to 0x7f0907c8, then 0x7f0907cd to 0x7f0907d2.
   */
  public static final int text_input_end_icon=0x7f0907c6;
  public static final int text_input_error_icon=0x7f0907c7;
  public static final int text_input_start_icon=0x7f0907c8;
  public static final int textinput_counter=0x7f0907cd;
  public static final int textinput_error=0x7f0907ce;
  public static final int textinput_helper_text=0x7f0907cf;
  public static final int textinput_placeholder=0x7f0907d0;
  public static final int textinput_prefix_text=0x7f0907d1;
  public static final int textinput_suffix_text=0x7f0907d2;
  /**
   * time (0x7f0907d3), tv_time (0x7f090916) and im_trend_time_text are unrelated numbers. Each
   * must be referenced by its exact name.
   */
  public static final int time=0x7f0907d3;
  public static final int title=0x7f0907da;
  public static final int titleDividerNoCustom=0x7f0907de;
  public static final int titleView=0x7f0907df;
  public static final int title_container=0x7f0907e3;
  public static final int title_template=0x7f0907ed;
  public static final int toolbar=0x7f0907f1;
  public static final int top=0x7f0907f2;
  public static final int topPanel=0x7f0907f3;
  public static final int top_container=0x7f0907f6;
  public static final int top_tips=0x7f0907fa;
  public static final int top_toolbar=0x7f0907fb;
  public static final int touch_outside=0x7f09080f;
  public static final int transition_current_scene=0x7f090813;
  public static final int transition_layout_save=0x7f090814;
  public static final int transition_position=0x7f090815;
  public static final int transition_scene_layoutid_cache=0x7f090816;
  public static final int transition_transform=0x7f090817;
  public static final int triangle=0x7f09082d;
  /**
   * The tv_ names span 0x7f090868 to 0x7f09091e but are scattered. For example, tv_audio_duration
   * and tv_cancel_tip are 0x11 apart with nothing between them.
   */
  public static final int tv_audio_duration=0x7f090868;
  public static final int tv_cancel_tip=0x7f090879;
  public static final int tv_content=0x7f090884;
  public static final int tv_count=0x7f090885;
  public static final int tv_desc=0x7f09088a;
  public static final int tv_empty=0x7f090890;
  public static final int tv_gift_name=0x7f09089a;
  public static final int tv_gift_nick=0x7f09089b;
  public static final int tv_message_status=0x7f0908bf;
  public static final int tv_name=0x7f0908c7;
  public static final int tv_nick=0x7f0908cb;
  public static final int tv_notice=0x7f0908d2;
  public static final int tv_open_red_package_tips=0x7f0908de;
  public static final int tv_post_time=0x7f0908e3;
  public static final int tv_prompt=0x7f0908e8;
  public static final int tv_record=0x7f0908eb;
  public static final int tv_record_last_tip=0x7f0908ec;
  public static final int tv_record_tip=0x7f0908ed;
  public static final int tv_right_title=0x7f0908f3;
  /**
   * tv_send (0x7f09090e) is a different constant from btn_send (0x7f0900dc) and send-related names
   * elsewhere. Swapping them still compiles but selects another number.
   */
  public static final int tv_send=0x7f09090e;
  public static final int tv_status=0x7f090911;
  public static final int tv_tag=0x7f090913;
  public static final int tv_time=0x7f090916;
  public static final int tv_tip=0x7f090919;
  public static final int tv_tips=0x7f09091d;
  public static final int tv_title=0x7f09091e;
  /**
   * unchecked, uniform and unlabeled take the consecutive values 0x7f09092e to 0x7f090930.
   * unchecked is unrelated in value to checked (0x7f09010f).
   */
  public static final int unchecked=0x7f09092e;
  public static final int uniform=0x7f09092f;
  public static final int unlabeled=0x7f090930;
  public static final int up=0x7f090933;
  public static final int vertical=0x7f090957;
  public static final int video_duration=0x7f090959;
  public static final int video_play_button=0x7f09095a;
  public static final int view=0x7f09095c;
  public static final int view_guide=0x7f090968;
  public static final int view_line=0x7f09096b;
  public static final int view_lottie_load=0x7f09096e;
  public static final int view_offset_helper=0x7f09096f;
  public static final int view_pager=0x7f090971;
  public static final int view_status_bar=0x7f090979;
  public static final int view_stub_audio_record=0x7f09097a;
  /**
   * The three view_tree_ names are consecutive, 0x7f090980 to 0x7f090982, and view_unread follows
   * at 0x7f090983. The run ends before visible at 0x7f090985.
   */
  public static final int view_tree_lifecycle_owner=0x7f090980;
  public static final int view_tree_saved_state_registry_owner=0x7f090981;
  public static final int view_tree_view_model_store_owner=0x7f090982;
  public static final int view_unread=0x7f090983;
  public static final int visible=0x7f090985;
  public static final int visible_removing_fragment_view_tag=0x7f090986;
  /**
   * withinBounds at 0x7f0909ab follows visible_removing_fragment_view_tag at 0x7f090986, leaving
   * 36 values with no field. Its neighbours wrap and wrap_content follow directly at 0x7f0909ac
   * and 0x7f0909ad.
   */
  public static final int withinBounds=0x7f0909ab;
  public static final int wrap=0x7f0909ac;
  public static final int wrap_content=0x7f0909ad;
  /**
   * As the last name in sort order, this field also holds the largest value, 0x7f0909b4. The range
   * from 0x7f090001 to here spans 2484 values, but the table has 612 fields, so most numbers in
   * that range have no name.
   */
  public static final int zero_corner_chip=0x7f0909b4;
}
