package com.caldalia.diarynotes;

public final class R {
  private R() {}

  public static final class anim {
    public static int item_animation_from_bottom=2130772006;

    public static int layout_animation_from_bottom=2130772007;

    public static int playerdetail_no_anim=2130772015;

    public static int playerdetail_push_bottom_in=2130772016;

    public static int playerdetail_push_bottom_out=2130772017;

    public static int pop_enter_anim=2130772018;

    public static int pop_exit_anim=2130772019;

    private anim() {}
  }

  public static final class array {
    public static int chinese_week_string_array=2130903044;

    public static int switch_analysis_type=2130903051;

    public static int switch_tabs=2130903052;

    public static int total_analysis_type=2130903053;

    private array() {}
  }

  public static final class attr {
    public static int bar_width=2130968673;

    public static int bg_color=2130968687;

    public static int bottomLineColor=2130968694;

    public static int bottomLineHeight=2130968695;

    public static int bottomLineMode=2130968696;

    public static int bstv_big_text_color=2130968711;

    public static int bstv_big_text_size=2130968712;

    public static int bstv_small_text=2130968713;

    public static int bstv_small_text_color=2130968714;

    public static int bstv_small_text_size=2130968715;

    public static int cColor=2130968729;

    public static int cDensity=2130968730;

    public static int cIsAlpha=2130968731;

    public static int cIsFill=2130968732;

    public static int cSpeed=2130968733;

    public static int cStartRadius=2130968734;

    public static int canFoldAgain=2130968740;

    public static int colorClickableText=2130968812;

    public static int dividerColor=2130968919;

    public static int dividerHeight=2130968920;

    public static int dividerWidth=2130968924;

    public static int foldLine=2130969026;

    public static int foldText=2130969027;

    public static int hmv_first_text_color=2130969066;

    public static int hmv_first_text_size=2130969067;

    public static int hmv_second_text_color=2130969068;

    public static int hmv_second_text_size=2130969069;

    public static int progress_color=2130969429;

    public static int second_wave_color=2130969892;

    public static int selectedColor=2130969897;

    public static int selectedTab=2130969898;

    public static int showTrimExpandedText=2130969918;

    public static int starCount=2130970008;

    public static int starDistance=2130970009;

    public static int starEmpty=2130970010;

    public static int starFill=2130970011;

    public static int starSize=2130970012;

    public static int start_angle=2130970018;

    public static int strokeRadius=2130970029;

    public static int strokeWidth=2130970030;

    public static int sweep_angle=2130970039;

    public static int switchTabs=2130970043;

    public static int tabBackground=2130970045;

    public static int tabContentStart=2130970046;

    public static int tabGravity=2130970047;

    public static int tabIndicatorColor=2130970052;

    public static int tabIndicatorHeight=2130970055;

    public static int tabLineOffset=2130970057;

    public static int tabMaxWidth=2130970058;

    public static int tabMinWidth=2130970059;

    public static int tabMode=2130970060;

    public static int tabPadding=2130970061;

    public static int tabPaddingBottom=2130970062;

    public static int tabPaddingEnd=2130970063;

    public static int tabPaddingStart=2130970064;

    public static int tabPaddingTop=2130970065;

    public static int tabSelectedTextColor=2130970067;

    public static int tabTextAppearance=2130970069;

    public static int tabTextColor=2130970070;

    public static int tailTextColor=2130970072;

    public static int textSize=2130970115;

    public static int trimCollapsedText=2130970201;

    public static int trimExpandedText=2130970202;

    public static int trimLength=2130970203;

    public static int trimLines=2130970204;

    public static int trimMode=2130970205;

    public static int typeface=2130970207;

    public static int unFoldText=2130970224;

    public static int wave_bg_color=2130970242;

    public static int wave_color=2130970243;

    public static int wave_height=2130970244;

    public static int wave_width=2130970245;

    private attr() {}
  }

  public static final class color {
    public static int c_008079=2131099704;

    public static int c_148e8e=2131099705;

    public static int c_333333=2131099706;

    public static int c_3c4149=2131099707;

    public static int c_666666=2131099708;

    public static int c_67707e=2131099709;

    public static int c_808896=2131099710;

    public static int c_999999=2131099711;

    public static int c_abb1b6=2131099712;

    public static int c_acb2bd=2131099713;

    public static int c_bg=2131099714;

    public static int c_c7b299=2131099715;

    public static int c_cccccc=2131099716;

    public static int c_dfdfdd=2131099717;

    public static int c_e6edf4=2131099718;

    public static int c_f0f4f6=2131099719;

    public static int c_f5f5f5=2131099720;

    public static int c_fafbfc=2131099721;

    public static int c_ff799d=2131099722;

    public static int c_txt_low=2131099723;

    public static int c_txt_mid=2131099724;

    public static int c_txt_top=2131099725;

    public static int colorAccent=2131099732;

    public static int colorPrimary=2131099733;

    public static int colorPrimaryDark=2131099734;

    public static int color_1e2023=2131099735;

    public static int color_8bd3dd=2131099736;

    public static int color_black=2131099737;

    public static int color_dayview_text_selector=2131099738;

    public static int color_f3d2c1=2131099740;

    public static int color_f3d2c2=2131099741;

    public static int color_f582ae=2131099742;

    public static int color_fef6e4=2131099743;

    public static int color_grey=2131099745;

    public static int color_img_border=2131099746;

    public static int color_t_40_e7f7f4=2131099747;

    public static int color_transparent=2131099748;

    public static int color_white_tra_30=2131099749;

    public static int default_press=2131099750;

    public static int line_bg=2131099799;

    public static int line_color=2131099800;

    public static int readnote2_color_background=2131099987;

    public static int readnote2_color_grey_bg=2131099988;

    public static int readnote2_color_light_grey_bg=2131099989;

    public static int readnote2_color_listdivider0=2131099990;

    public static int readnote2_color_listdivider1=2131099991;

    public static int readnote2_color_listdivider2=2131099992;

    public static int readnote2_color_text_1=2131099993;

    public static int readnote2_color_text_2=2131099994;

    public static int readnote2_color_text_3=2131099995;

    public static int readnote2_color_text_4=2131099996;

    public static int selector_rb_textcolor_grey_green=2131100006;

    public static int spotlightBackground=2131100007;

    public static int switch_thumb_tint=2131100014;

    public static int switch_track_tint=2131100015;

    public static int text_color_primary=2131100018;

    public static int text_second_color_primary=2131100020;

    public static int theme_gray=2131100021;

    public static int vip_color=2131100052;

    public static int white_alpha=2131100054;

    private color() {}
  }

  public static final class dimen {
    public static int base_dpi=2131165268;

    public static int cpb_width=2131165282;

    public static int focus_main_text_size=2131165338;

    public static int focus_tip_text_size=2131165339;

    public static int qb_px_0=2131165559;

    public static int qb_px_1=2131165560;

    public static int qb_px_10=2131165561;

    public static int qb_px_100=2131165562;

    public static int qb_px_101=2131165563;

    public static int qb_px_102=2131165564;

    public static int qb_px_103=2131165565;

    public static int qb_px_104=2131165566;

    public static int qb_px_105=2131165567;

    public static int qb_px_106=2131165568;

    public static int qb_px_107=2131165569;

    public static int qb_px_108=2131165570;

    public static int qb_px_109=2131165571;

    public static int qb_px_11=2131165572;

    public static int qb_px_110=2131165573;

    public static int qb_px_111=2131165574;

    public static int qb_px_112=2131165575;

    public static int qb_px_113=2131165576;

    public static int qb_px_114=2131165577;

    public static int qb_px_115=2131165578;

    public static int qb_px_116=2131165579;

    public static int qb_px_117=2131165580;

    public static int qb_px_118=2131165581;

    public static int qb_px_119=2131165582;

    public static int qb_px_12=2131165583;

    public static int qb_px_120=2131165584;

    public static int qb_px_121=2131165585;

    public static int qb_px_122=2131165586;

    public static int qb_px_123=2131165587;

    public static int qb_px_124=2131165588;

    public static int qb_px_125=2131165589;

    public static int qb_px_126=2131165590;

    public static int qb_px_127=2131165591;

    public static int qb_px_128=2131165592;

    public static int qb_px_129=2131165593;

    public static int qb_px_13=2131165594;

    public static int qb_px_130=2131165595;

    public static int qb_px_131=2131165596;

    public static int qb_px_132=2131165597;

    public static int qb_px_133=2131165598;

    public static int qb_px_134=2131165599;

    public static int qb_px_135=2131165600;

    public static int qb_px_136=2131165601;

    public static int qb_px_137=2131165602;

    public static int qb_px_138=2131165603;

    public static int qb_px_139=2131165604;

    public static int qb_px_14=2131165605;

    public static int qb_px_140=2131165606;

    public static int qb_px_141=2131165607;

    public static int qb_px_142=2131165608;

    public static int qb_px_143=2131165609;

    public static int qb_px_144=2131165610;

    public static int qb_px_145=2131165611;

    public static int qb_px_146=2131165612;

    public static int qb_px_147=2131165613;

    public static int qb_px_148=2131165614;

    public static int qb_px_149=2131165615;

    public static int qb_px_15=2131165616;

    public static int qb_px_150=2131165617;

    public static int qb_px_151=2131165618;

    public static int qb_px_152=2131165619;

    public static int qb_px_153=2131165620;

    public static int qb_px_154=2131165621;

    public static int qb_px_155=2131165622;

    public static int qb_px_156=2131165623;

    public static int qb_px_157=2131165624;

    public static int qb_px_158=2131165625;

    public static int qb_px_159=2131165626;

    public static int qb_px_16=2131165627;

    public static int qb_px_160=2131165628;

    public static int qb_px_161=2131165629;

    public static int qb_px_162=2131165630;

    public static int qb_px_163=2131165631;

    public static int qb_px_164=2131165632;

    public static int qb_px_165=2131165633;

    public static int qb_px_166=2131165634;

    public static int qb_px_167=2131165635;

    public static int qb_px_168=2131165636;

    public static int qb_px_169=2131165637;

    public static int qb_px_17=2131165638;

    public static int qb_px_170=2131165639;

    public static int qb_px_171=2131165640;

    public static int qb_px_172=2131165641;

    public static int qb_px_173=2131165642;

    public static int qb_px_174=2131165643;

    public static int qb_px_175=2131165644;

    public static int qb_px_176=2131165645;

    public static int qb_px_177=2131165646;

    public static int qb_px_178=2131165647;

    public static int qb_px_178_=2131165648;

    public static int qb_px_179=2131165649;

    public static int qb_px_18=2131165650;

    public static int qb_px_180=2131165651;

    public static int qb_px_181=2131165652;

    public static int qb_px_182=2131165653;

    public static int qb_px_183=2131165654;

    public static int qb_px_184=2131165655;

    public static int qb_px_185=2131165656;

    public static int qb_px_186=2131165657;

    public static int qb_px_187=2131165658;

    public static int qb_px_188=2131165659;

    public static int qb_px_189=2131165660;

    public static int qb_px_19=2131165661;

    public static int qb_px_190=2131165662;

    public static int qb_px_191=2131165663;

    public static int qb_px_192=2131165664;

    public static int qb_px_193=2131165665;

    public static int qb_px_194=2131165666;

    public static int qb_px_195=2131165667;

    public static int qb_px_196=2131165668;

    public static int qb_px_197=2131165669;

    public static int qb_px_198=2131165670;

    public static int qb_px_199=2131165671;

    public static int qb_px_2=2131165672;

    public static int qb_px_20=2131165673;

    public static int qb_px_200=2131165674;

    public static int qb_px_201=2131165675;

    public static int qb_px_202=2131165676;

    public static int qb_px_203=2131165677;

    public static int qb_px_204=2131165678;

    public static int qb_px_205=2131165679;

    public static int qb_px_206=2131165680;

    public static int qb_px_207=2131165681;

    public static int qb_px_208=2131165682;

    public static int qb_px_209=2131165683;

    public static int qb_px_21=2131165684;

    public static int qb_px_210=2131165685;

    public static int qb_px_211=2131165686;

    public static int qb_px_212=2131165687;

    public static int qb_px_213=2131165688;

    public static int qb_px_214=2131165689;

    public static int qb_px_215=2131165690;

    public static int qb_px_216=2131165691;

    public static int qb_px_217=2131165692;

    public static int qb_px_218=2131165693;

    public static int qb_px_219=2131165694;

    public static int qb_px_22=2131165695;

    public static int qb_px_220=2131165697;

    public static int qb_px_221=2131165698;

    public static int qb_px_222=2131165699;

    public static int qb_px_223=2131165700;

    public static int qb_px_224=2131165701;

    public static int qb_px_225=2131165702;

    public static int qb_px_226=2131165703;

    public static int qb_px_227=2131165704;

    public static int qb_px_228=2131165705;

    public static int qb_px_229=2131165706;

    public static int qb_px_22_05=2131165696;

    public static int qb_px_23=2131165707;

    public static int qb_px_230=2131165708;

    public static int qb_px_231=2131165709;

    public static int qb_px_232=2131165710;

    public static int qb_px_233=2131165711;

    public static int qb_px_234=2131165712;

    public static int qb_px_235=2131165713;

    public static int qb_px_236=2131165714;

    public static int qb_px_237=2131165715;

    public static int qb_px_238=2131165716;

    public static int qb_px_239=2131165717;

    public static int qb_px_24=2131165718;

    public static int qb_px_240=2131165719;

    public static int qb_px_241=2131165720;

    public static int qb_px_242=2131165721;

    public static int qb_px_243=2131165722;

    public static int qb_px_244=2131165723;

    public static int qb_px_245=2131165724;

    public static int qb_px_246=2131165725;

    public static int qb_px_247=2131165726;

    public static int qb_px_248=2131165727;

    public static int qb_px_249=2131165728;

    public static int qb_px_25=2131165729;

    public static int qb_px_250=2131165730;

    public static int qb_px_250_=2131165731;

    public static int qb_px_251=2131165732;

    public static int qb_px_252=2131165733;

    public static int qb_px_253=2131165734;

    public static int qb_px_254=2131165735;

    public static int qb_px_255=2131165736;

    public static int qb_px_256=2131165737;

    public static int qb_px_257=2131165738;

    public static int qb_px_258=2131165739;

    public static int qb_px_259=2131165740;

    public static int qb_px_25_=2131165741;

    public static int qb_px_26=2131165742;

    public static int qb_px_260=2131165743;

    public static int qb_px_261=2131165744;

    public static int qb_px_262=2131165745;

    public static int qb_px_263=2131165746;

    public static int qb_px_264=2131165747;

    public static int qb_px_265=2131165748;

    public static int qb_px_266=2131165749;

    public static int qb_px_267=2131165750;

    public static int qb_px_268=2131165751;

    public static int qb_px_269=2131165752;

    public static int qb_px_27=2131165753;

    public static int qb_px_270=2131165754;

    public static int qb_px_271=2131165755;

    public static int qb_px_272=2131165756;

    public static int qb_px_273=2131165757;

    public static int qb_px_274=2131165758;

    public static int qb_px_275=2131165759;

    public static int qb_px_276=2131165760;

    public static int qb_px_277=2131165761;

    public static int qb_px_278=2131165762;

    public static int qb_px_279=2131165763;

    public static int qb_px_28=2131165764;

    public static int qb_px_280=2131165765;

    public static int qb_px_281=2131165766;

    public static int qb_px_282=2131165767;

    public static int qb_px_283=2131165768;

    public static int qb_px_284=2131165769;

    public static int qb_px_285=2131165770;

    public static int qb_px_286=2131165771;

    public static int qb_px_287=2131165772;

    public static int qb_px_288=2131165773;

    public static int qb_px_289=2131165774;

    public static int qb_px_29=2131165775;

    public static int qb_px_290=2131165776;

    public static int qb_px_291=2131165777;

    public static int qb_px_292=2131165778;

    public static int qb_px_293=2131165779;

    public static int qb_px_294=2131165780;

    public static int qb_px_295=2131165781;

    public static int qb_px_296=2131165782;

    public static int qb_px_297=2131165783;

    public static int qb_px_298=2131165784;

    public static int qb_px_299=2131165785;

    public static int qb_px_3=2131165786;

    public static int qb_px_30=2131165787;

    public static int qb_px_300=2131165788;

    public static int qb_px_301=2131165789;

    public static int qb_px_302=2131165790;

    public static int qb_px_303=2131165791;

    public static int qb_px_304=2131165792;

    public static int qb_px_305=2131165793;

    public static int qb_px_306=2131165794;

    public static int qb_px_307=2131165795;

    public static int qb_px_308=2131165796;

    public static int qb_px_309=2131165797;

    public static int qb_px_31=2131165798;

    public static int qb_px_310=2131165799;

    public static int qb_px_311=2131165800;

    public static int qb_px_312=2131165801;

    public static int qb_px_313=2131165802;

    public static int qb_px_314=2131165803;

    public static int qb_px_315=2131165804;

    public static int qb_px_316=2131165805;

    public static int qb_px_317=2131165806;

    public static int qb_px_318=2131165807;

    public static int qb_px_319=2131165808;

    public static int qb_px_32=2131165809;

    public static int qb_px_320=2131165810;

    public static int qb_px_321=2131165811;

    public static int qb_px_322=2131165812;

    public static int qb_px_323=2131165813;

    public static int qb_px_324=2131165814;

    public static int qb_px_325=2131165815;

    public static int qb_px_326=2131165816;

    public static int qb_px_327=2131165817;

    public static int qb_px_328=2131165818;

    public static int qb_px_329=2131165819;

    public static int qb_px_33=2131165820;

    public static int qb_px_330=2131165821;

    public static int qb_px_331=2131165822;

    public static int qb_px_332=2131165823;

    public static int qb_px_333=2131165824;

    public static int qb_px_334=2131165825;

    public static int qb_px_335=2131165826;

    public static int qb_px_336=2131165827;

    public static int qb_px_337=2131165828;

    public static int qb_px_338=2131165829;

    public static int qb_px_339=2131165830;

    public static int qb_px_34=2131165831;

    public static int qb_px_340=2131165832;

    public static int qb_px_341=2131165833;

    public static int qb_px_342=2131165834;

    public static int qb_px_343=2131165835;

    public static int qb_px_344=2131165836;

    public static int qb_px_345=2131165837;

    public static int qb_px_346=2131165838;

    public static int qb_px_347=2131165839;

    public static int qb_px_348=2131165840;

    public static int qb_px_349=2131165841;

    public static int qb_px_35=2131165842;

    public static int qb_px_350=2131165843;

    public static int qb_px_351=2131165844;

    public static int qb_px_352=2131165845;

    public static int qb_px_353=2131165846;

    public static int qb_px_354=2131165847;

    public static int qb_px_355=2131165848;

    public static int qb_px_356=2131165849;

    public static int qb_px_357=2131165850;

    public static int qb_px_358=2131165851;

    public static int qb_px_359=2131165852;

    public static int qb_px_36=2131165853;

    public static int qb_px_360=2131165854;

    public static int qb_px_361=2131165855;

    public static int qb_px_362=2131165856;

    public static int qb_px_363=2131165857;

    public static int qb_px_364=2131165858;

    public static int qb_px_365=2131165859;

    public static int qb_px_366=2131165860;

    public static int qb_px_367=2131165861;

    public static int qb_px_368=2131165862;

    public static int qb_px_369=2131165863;

    public static int qb_px_37=2131165864;

    public static int qb_px_370=2131165865;

    public static int qb_px_371=2131165866;

    public static int qb_px_372=2131165867;

    public static int qb_px_373=2131165868;

    public static int qb_px_374=2131165869;

    public static int qb_px_375=2131165870;

    public static int qb_px_376=2131165871;

    public static int qb_px_377=2131165872;

    public static int qb_px_378=2131165873;

    public static int qb_px_379=2131165874;

    public static int qb_px_38=2131165875;

    public static int qb_px_380=2131165876;

    public static int qb_px_381=2131165877;

    public static int qb_px_382=2131165878;

    public static int qb_px_383=2131165879;

    public static int qb_px_384=2131165880;

    public static int qb_px_385=2131165881;

    public static int qb_px_386=2131165882;

    public static int qb_px_387=2131165883;

    public static int qb_px_388=2131165884;

    public static int qb_px_389=2131165885;

    public static int qb_px_39=2131165886;

    public static int qb_px_390=2131165887;

    public static int qb_px_391=2131165888;

    public static int qb_px_392=2131165889;

    public static int qb_px_393=2131165890;

    public static int qb_px_394=2131165891;

    public static int qb_px_395=2131165892;

    public static int qb_px_396=2131165893;

    public static int qb_px_397=2131165894;

    public static int qb_px_398=2131165895;

    public static int qb_px_399=2131165896;

    public static int qb_px_4=2131165897;

    public static int qb_px_40=2131165898;

    public static int qb_px_400=2131165899;

    public static int qb_px_401=2131165900;

    public static int qb_px_402=2131165901;

    public static int qb_px_403=2131165902;

    public static int qb_px_404=2131165903;

    public static int qb_px_405=2131165904;

    public static int qb_px_406=2131165905;

    public static int qb_px_407=2131165906;

    public static int qb_px_408=2131165907;

    public static int qb_px_409=2131165908;

    public static int qb_px_41=2131165909;

    public static int qb_px_410=2131165910;

    public static int qb_px_411=2131165911;

    public static int qb_px_412=2131165912;

    public static int qb_px_413=2131165913;

    public static int qb_px_414=2131165914;

    public static int qb_px_415=2131165915;

    public static int qb_px_416=2131165916;

    public static int qb_px_417=2131165917;

    public static int qb_px_418=2131165918;

    public static int qb_px_419=2131165919;

    public static int qb_px_42=2131165920;

    public static int qb_px_420=2131165921;

    public static int qb_px_421=2131165922;

    public static int qb_px_422=2131165923;

    public static int qb_px_423=2131165924;

    public static int qb_px_424=2131165925;

    public static int qb_px_425=2131165926;

    public static int qb_px_426=2131165927;

    public static int qb_px_427=2131165928;

    public static int qb_px_428=2131165929;

    public static int qb_px_429=2131165930;

    public static int qb_px_43=2131165931;

    public static int qb_px_430=2131165932;

    public static int qb_px_431=2131165933;

    public static int qb_px_432=2131165934;

    public static int qb_px_433=2131165935;

    public static int qb_px_434=2131165936;

    public static int qb_px_435=2131165937;

    public static int qb_px_436=2131165938;

    public static int qb_px_437=2131165939;

    public static int qb_px_438=2131165940;

    public static int qb_px_439=2131165941;

    public static int qb_px_44=2131165942;

    public static int qb_px_440=2131165943;

    public static int qb_px_441=2131165944;

    public static int qb_px_442=2131165945;

    public static int qb_px_443=2131165946;

    public static int qb_px_444=2131165947;

    public static int qb_px_445=2131165948;

    public static int qb_px_446=2131165949;

    public static int qb_px_447=2131165950;

    public static int qb_px_448=2131165951;

    public static int qb_px_449=2131165952;

    public static int qb_px_45=2131165953;

    public static int qb_px_450=2131165954;

    public static int qb_px_451=2131165955;

    public static int qb_px_452=2131165956;

    public static int qb_px_453=2131165957;

    public static int qb_px_454=2131165958;

    public static int qb_px_455=2131165959;

    public static int qb_px_456=2131165960;

    public static int qb_px_457=2131165961;

    public static int qb_px_458=2131165962;

    public static int qb_px_459=2131165963;

    public static int qb_px_46=2131165964;

    public static int qb_px_460=2131165965;

    public static int qb_px_461=2131165966;

    public static int qb_px_462=2131165967;

    public static int qb_px_463=2131165968;

    public static int qb_px_464=2131165969;

    public static int qb_px_465=2131165970;

    public static int qb_px_466=2131165971;

    public static int qb_px_467=2131165972;

    public static int qb_px_468=2131165973;

    public static int qb_px_469=2131165974;

    public static int qb_px_47=2131165975;

    public static int qb_px_470=2131165976;

    public static int qb_px_471=2131165977;

    public static int qb_px_472=2131165978;

    public static int qb_px_473=2131165979;

    public static int qb_px_474=2131165980;

    public static int qb_px_475=2131165981;

    public static int qb_px_476=2131165982;

    public static int qb_px_477=2131165983;

    public static int qb_px_478=2131165984;

    public static int qb_px_479=2131165985;

    public static int qb_px_48=2131165986;

    public static int qb_px_480=2131165987;

    public static int qb_px_481=2131165988;

    public static int qb_px_482=2131165989;

    public static int qb_px_483=2131165990;

    public static int qb_px_484=2131165991;

    public static int qb_px_485=2131165992;

    public static int qb_px_486=2131165993;

    public static int qb_px_487=2131165994;

    public static int qb_px_488=2131165995;

    public static int qb_px_489=2131165996;

    public static int qb_px_49=2131165997;

    public static int qb_px_490=2131165998;

    public static int qb_px_491=2131165999;

    public static int qb_px_492=2131166000;

    public static int qb_px_493=2131166001;

    public static int qb_px_494=2131166002;

    public static int qb_px_495=2131166003;

    public static int qb_px_496=2131166004;

    public static int qb_px_497=2131166005;

    public static int qb_px_498=2131166006;

    public static int qb_px_499=2131166007;

    public static int qb_px_5=2131166008;

    public static int qb_px_50=2131166009;

    public static int qb_px_500=2131166010;

    public static int qb_px_501=2131166011;

    public static int qb_px_502=2131166012;

    public static int qb_px_503=2131166013;

    public static int qb_px_504=2131166014;

    public static int qb_px_505=2131166015;

    public static int qb_px_506=2131166016;

    public static int qb_px_507=2131166017;

    public static int qb_px_508=2131166018;

    public static int qb_px_509=2131166019;

    public static int qb_px_51=2131166020;

    public static int qb_px_510=2131166021;

    public static int qb_px_511=2131166022;

    public static int qb_px_512=2131166023;

    public static int qb_px_513=2131166024;

    public static int qb_px_514=2131166025;

    public static int qb_px_515=2131166026;

    public static int qb_px_516=2131166027;

    public static int qb_px_517=2131166028;

    public static int qb_px_518=2131166029;

    public static int qb_px_519=2131166030;

    public static int qb_px_52=2131166031;

    public static int qb_px_520=2131166032;

    public static int qb_px_521=2131166033;

    public static int qb_px_522=2131166034;

    public static int qb_px_523=2131166035;

    public static int qb_px_524=2131166036;

    public static int qb_px_525=2131166037;

    public static int qb_px_526=2131166038;

    public static int qb_px_527=2131166039;

    public static int qb_px_528=2131166040;

    public static int qb_px_529=2131166041;

    public static int qb_px_53=2131166042;

    public static int qb_px_530=2131166043;

    public static int qb_px_531=2131166044;

    public static int qb_px_532=2131166045;

    public static int qb_px_533=2131166046;

    public static int qb_px_534=2131166047;

    public static int qb_px_535=2131166048;

    public static int qb_px_536=2131166049;

    public static int qb_px_537=2131166050;

    public static int qb_px_538=2131166051;

    public static int qb_px_539=2131166052;

    public static int qb_px_54=2131166053;

    public static int qb_px_540=2131166054;

    public static int qb_px_541=2131166055;

    public static int qb_px_542=2131166056;

    public static int qb_px_543=2131166057;

    public static int qb_px_544=2131166058;

    public static int qb_px_545=2131166059;

    public static int qb_px_546=2131166060;

    public static int qb_px_547=2131166061;

    public static int qb_px_548=2131166062;

    public static int qb_px_549=2131166063;

    public static int qb_px_55=2131166064;

    public static int qb_px_550=2131166065;

    public static int qb_px_551=2131166066;

    public static int qb_px_552=2131166067;

    public static int qb_px_553=2131166068;

    public static int qb_px_554=2131166069;

    public static int qb_px_555=2131166070;

    public static int qb_px_556=2131166071;

    public static int qb_px_557=2131166072;

    public static int qb_px_558=2131166073;

    public static int qb_px_559=2131166074;

    public static int qb_px_56=2131166075;

    public static int qb_px_560=2131166076;

    public static int qb_px_561=2131166077;

    public static int qb_px_562=2131166078;

    public static int qb_px_563=2131166079;

    public static int qb_px_564=2131166080;

    public static int qb_px_565=2131166081;

    public static int qb_px_566=2131166082;

    public static int qb_px_567=2131166083;

    public static int qb_px_568=2131166084;

    public static int qb_px_569=2131166085;

    public static int qb_px_57=2131166086;

    public static int qb_px_570=2131166087;

    public static int qb_px_571=2131166088;

    public static int qb_px_572=2131166089;

    public static int qb_px_573=2131166090;

    public static int qb_px_574=2131166091;

    public static int qb_px_575=2131166092;

    public static int qb_px_576=2131166093;

    public static int qb_px_577=2131166094;

    public static int qb_px_578=2131166095;

    public static int qb_px_579=2131166096;

    public static int qb_px_58=2131166097;

    public static int qb_px_580=2131166098;

    public static int qb_px_581=2131166099;

    public static int qb_px_582=2131166100;

    public static int qb_px_583=2131166101;

    public static int qb_px_584=2131166102;

    public static int qb_px_585=2131166103;

    public static int qb_px_586=2131166104;

    public static int qb_px_587=2131166105;

    public static int qb_px_588=2131166106;

    public static int qb_px_589=2131166107;

    public static int qb_px_59=2131166108;

    public static int qb_px_590=2131166109;

    public static int qb_px_591=2131166110;

    public static int qb_px_592=2131166111;

    public static int qb_px_593=2131166112;

    public static int qb_px_594=2131166113;

    public static int qb_px_595=2131166114;

    public static int qb_px_596=2131166115;

    public static int qb_px_597=2131166116;

    public static int qb_px_598=2131166117;

    public static int qb_px_599=2131166118;

    public static int qb_px_6=2131166119;

    public static int qb_px_60=2131166120;

    public static int qb_px_600=2131166121;

    public static int qb_px_601=2131166122;

    public static int qb_px_602=2131166123;

    public static int qb_px_603=2131166124;

    public static int qb_px_604=2131166125;

    public static int qb_px_605=2131166126;

    public static int qb_px_606=2131166127;

    public static int qb_px_607=2131166128;

    public static int qb_px_608=2131166129;

    public static int qb_px_609=2131166130;

    public static int qb_px_61=2131166131;

    public static int qb_px_610=2131166132;

    public static int qb_px_611=2131166133;

    public static int qb_px_612=2131166134;

    public static int qb_px_613=2131166135;

    public static int qb_px_614=2131166136;

    public static int qb_px_615=2131166137;

    public static int qb_px_616=2131166138;

    public static int qb_px_617=2131166139;

    public static int qb_px_618=2131166140;

    public static int qb_px_619=2131166141;

    public static int qb_px_62=2131166142;

    public static int qb_px_620=2131166143;

    public static int qb_px_621=2131166144;

    public static int qb_px_622=2131166145;

    public static int qb_px_623=2131166146;

    public static int qb_px_624=2131166147;

    public static int qb_px_625=2131166148;

    public static int qb_px_626=2131166149;

    public static int qb_px_627=2131166150;

    public static int qb_px_628=2131166151;

    public static int qb_px_629=2131166152;

    public static int qb_px_63=2131166153;

    public static int qb_px_630=2131166154;

    public static int qb_px_631=2131166155;

    public static int qb_px_632=2131166156;

    public static int qb_px_633=2131166157;

    public static int qb_px_634=2131166158;

    public static int qb_px_635=2131166159;

    public static int qb_px_636=2131166160;

    public static int qb_px_637=2131166161;

    public static int qb_px_638=2131166162;

    public static int qb_px_639=2131166163;

    public static int qb_px_64=2131166164;

    public static int qb_px_640=2131166165;

    public static int qb_px_641=2131166166;

    public static int qb_px_642=2131166167;

    public static int qb_px_643=2131166168;

    public static int qb_px_644=2131166169;

    public static int qb_px_645=2131166170;

    public static int qb_px_646=2131166171;

    public static int qb_px_647=2131166172;

    public static int qb_px_648=2131166173;

    public static int qb_px_649=2131166174;

    public static int qb_px_65=2131166175;

    public static int qb_px_650=2131166176;

    public static int qb_px_651=2131166177;

    public static int qb_px_652=2131166178;

    public static int qb_px_653=2131166179;

    public static int qb_px_654=2131166180;

    public static int qb_px_655=2131166181;

    public static int qb_px_656=2131166182;

    public static int qb_px_657=2131166183;

    public static int qb_px_658=2131166184;

    public static int qb_px_659=2131166185;

    public static int qb_px_65_=2131166186;

    public static int qb_px_66=2131166187;

    public static int qb_px_660=2131166188;

    public static int qb_px_661=2131166189;

    public static int qb_px_662=2131166190;

    public static int qb_px_663=2131166191;

    public static int qb_px_664=2131166192;

    public static int qb_px_665=2131166193;

    public static int qb_px_666=2131166194;

    public static int qb_px_667=2131166195;

    public static int qb_px_668=2131166196;

    public static int qb_px_669=2131166197;

    public static int qb_px_67=2131166198;

    public static int qb_px_670=2131166199;

    public static int qb_px_671=2131166200;

    public static int qb_px_672=2131166201;

    public static int qb_px_673=2131166202;

    public static int qb_px_674=2131166203;

    public static int qb_px_675=2131166204;

    public static int qb_px_676=2131166205;

    public static int qb_px_677=2131166206;

    public static int qb_px_678=2131166207;

    public static int qb_px_679=2131166208;

    public static int qb_px_68=2131166209;

    public static int qb_px_680=2131166210;

    public static int qb_px_681=2131166211;

    public static int qb_px_682=2131166212;

    public static int qb_px_683=2131166213;

    public static int qb_px_684=2131166214;

    public static int qb_px_685=2131166215;

    public static int qb_px_686=2131166216;

    public static int qb_px_687=2131166217;

    public static int qb_px_688=2131166218;

    public static int qb_px_689=2131166219;

    public static int qb_px_69=2131166220;

    public static int qb_px_690=2131166221;

    public static int qb_px_691=2131166222;

    public static int qb_px_692=2131166223;

    public static int qb_px_693=2131166224;

    public static int qb_px_694=2131166225;

    public static int qb_px_695=2131166226;

    public static int qb_px_696=2131166227;

    public static int qb_px_697=2131166228;

    public static int qb_px_698=2131166229;

    public static int qb_px_699=2131166230;

    public static int qb_px_7=2131166231;

    public static int qb_px_70=2131166232;

    public static int qb_px_700=2131166233;

    public static int qb_px_701=2131166234;

    public static int qb_px_702=2131166235;

    public static int qb_px_703=2131166236;

    public static int qb_px_704=2131166237;

    public static int qb_px_705=2131166238;

    public static int qb_px_706=2131166239;

    public static int qb_px_707=2131166240;

    public static int qb_px_708=2131166241;

    public static int qb_px_709=2131166242;

    public static int qb_px_71=2131166243;

    public static int qb_px_710=2131166244;

    public static int qb_px_711=2131166245;

    public static int qb_px_712=2131166246;

    public static int qb_px_713=2131166247;

    public static int qb_px_714=2131166248;

    public static int qb_px_715=2131166249;

    public static int qb_px_716=2131166250;

    public static int qb_px_717=2131166251;

    public static int qb_px_718=2131166252;

    public static int qb_px_719=2131166253;

    public static int qb_px_72=2131166254;

    public static int qb_px_720=2131166255;

    public static int qb_px_73=2131166256;

    public static int qb_px_74=2131166257;

    public static int qb_px_75=2131166258;

    public static int qb_px_76=2131166259;

    public static int qb_px_77=2131166260;

    public static int qb_px_78=2131166261;

    public static int qb_px_79=2131166262;

    public static int qb_px_8=2131166263;

    public static int qb_px_80=2131166264;

    public static int qb_px_81=2131166265;

    public static int qb_px_82=2131166266;

    public static int qb_px_83=2131166267;

    public static int qb_px_84=2131166268;

    public static int qb_px_85=2131166269;

    public static int qb_px_86=2131166270;

    public static int qb_px_87=2131166271;

    public static int qb_px_88=2131166272;

    public static int qb_px_89=2131166273;

    public static int qb_px_9=2131166274;

    public static int qb_px_90=2131166275;

    public static int qb_px_91=2131166276;

    public static int qb_px_92=2131166277;

    public static int qb_px_93=2131166278;

    public static int qb_px_94=2131166279;

    public static int qb_px_95=2131166280;

    public static int qb_px_96=2131166281;

    public static int qb_px_97=2131166282;

    public static int qb_px_98=2131166283;

    public static int qb_px_99=2131166284;

    public static int sp_10=2131166306;

    public static int sp_11=2131166307;

    public static int sp_12=2131166308;

    public static int sp_13=2131166309;

    public static int sp_14=2131166310;

    public static int sp_15=2131166311;

    public static int sp_16=2131166312;

    public static int sp_17=2131166313;

    public static int sp_18=2131166314;

    public static int sp_19=2131166315;

    public static int sp_20=2131166316;

    public static int sp_21=2131166317;

    public static int sp_22=2131166318;

    public static int sp_23=2131166319;

    public static int sp_24=2131166320;

    public static int sp_25=2131166321;

    public static int sp_28=2131166322;

    public static int sp_30=2131166323;

    public static int sp_32=2131166324;

    public static int sp_34=2131166325;

    public static int sp_36=2131166326;

    public static int sp_38=2131166327;

    public static int sp_40=2131166328;

    public static int sp_42=2131166329;

    public static int sp_48=2131166330;

    public static int sp_6=2131166331;

    public static int sp_7=2131166332;

    public static int sp_8=2131166333;

    public static int sp_9=2131166334;

    private dimen() {}
  }

  public static final class drawable {
    public static int background=2131230815;

    public static int bd_ocr_cancel=2131230816;

    public static int bd_ocr_confirm=2131230817;

    public static int bd_ocr_gallery=2131230818;

    public static int bd_ocr_hint_align_bank_card=2131230819;

    public static int bd_ocr_hint_align_id_card=2131230820;

    public static int bd_ocr_id_card_locator_back=2131230821;

    public static int bd_ocr_id_card_locator_front=2131230822;

    public static int bd_ocr_light_off=2131230823;

    public static int bd_ocr_light_on=2131230824;

    public static int bd_ocr_passport_locator=2131230825;

    public static int bd_ocr_rotate=2131230826;

    public static int bd_ocr_round_corner=2131230827;

    public static int bd_ocr_take_photo_highlight=2131230828;

    public static int bd_ocr_take_photo_normal=2131230829;

    public static int bd_ocr_take_photo_selector=2131230830;

    public static int bg_333333_corner_5dp=2131230831;

    public static int bg_all_book_null=2131230832;

    public static int bg_book_read=2131230833;

    public static int bg_book_search_edt=2131230834;

    public static int bg_border_radius_day_green=2131230835;

    public static int bg_border_radius_day_grey=2131230836;

    public static int bg_border_topradius_grey=2131230837;

    public static int bg_detail_sort_selected=2131230838;

    public static int bg_dialog_loading=2131230839;

    public static int bg_dialog_white=2131230840;

    public static int bg_dialog_white2=2131230841;

    public static int bg_free_vip_seleact=2131230842;

    public static int bg_gray_more=2131230843;

    public static int bg_guide_start=2131230844;

    public static int bg_invite=2131230845;

    public static int bg_mine_vip_money=2131230846;

    public static int bg_photo_tag=2131230847;

    public static int bg_pop_top_white=2131230848;

    public static int bg_premium_top=2131230849;

    public static int bg_quit=2131230850;

    public static int bg_quit_fousable=2131230851;

    public static int bg_quit_selector=2131230852;

    public static int bg_radius_border_green=2131230853;

    public static int bg_radius_circle_darkgreen=2131230854;

    public static int bg_radius_green=2131230855;

    public static int bg_radius_grey=2131230856;

    public static int bg_read_note_corner_bg=2131230857;

    public static int bg_read_white_corner_bg=2131230858;

    public static int bg_readinfo_tab_gray=2131230859;

    public static int bg_shade_newyear=2131230860;

    public static int bg_shade_radius=2131230861;

    public static int bg_shape_ccd0d5=2131230862;

    public static int bg_shape_f3d2c1=2131230863;

    public static int bg_shape_gray=2131230864;

    public static int bg_shape_red=2131230865;

    public static int bg_shape_vip=2131230866;

    public static int bg_share_shape_one=2131230867;

    public static int bg_share_shape_three=2131230868;

    public static int bg_share_shape_two=2131230869;

    public static int bg_time_des_con=2131230870;

    public static int bg_time_des_hand_exit=2131230871;

    public static int bg_time_des_quit=2131230872;

    public static int bg_time_notes=2131230873;

    public static int bg_time_pause=2131230874;

    public static int bg_time_start=2131230875;

    public static int bg_time_stop=2131230876;

    public static int bg_vip_seleact=2131230877;

    public static int bg_white_yinying=2131230878;

    public static int bg_white_yinying_zhijiao=2131230879;

    public static int bg_yellow_grey=2131230880;

    public static int bg_yinying_yuanjiao=2131230881;

    public static int book_aeimg_def=2131230882;

    public static int book_share_logo=2131230883;

    public static int bookshelf_empty_book_icon=2131230884;

    public static int browser_ic_close=2131230885;

    public static int btn_checkbox=2131230886;

    public static int common_selector_click_tran_bg=2131230895;

    public static int common_selector_click_tran_bg_shape=2131230896;

    public static int common_selector_click_white_bg=2131230897;

    public static int common_selector_click_white_bg_shape=2131230898;

    public static int corner_bg_black=2131230899;

    public static int cursor=2131230900;

    public static int design_ic_visibility=2131230904;

    public static int design_ic_visibility_off=2131230905;

    public static int dialog_custom=2131230908;

    public static int dialog_progressbar=2131230909;

    public static int disable=2131230910;

    public static int enable=2131230911;

    public static int focus_ic_left=2131230912;

    public static int focus_ic_right=2131230913;

    public static int home_read_pic=2131230914;

    public static int ic_add=2131230915;

    public static int ic_add_hand=2131230916;

    public static int ic_add_scan=2131230917;

    public static int ic_add_search=2131230918;

    public static int ic_analysis=2131230919;

    public static int ic_bg_change=2131230920;

    public static int ic_black_arrow_down=2131230921;

    public static int ic_black_orc=2131230922;

    public static int ic_book_jia_add=2131230923;

    public static int ic_bookshelf_empty=2131230924;

    public static int ic_dou_yin=2131230931;

    public static int ic_filter=2131230933;

    public static int ic_home_1_normal=2131230934;

    public static int ic_home_1_select=2131230935;

    public static int ic_mine_head_no_entered=2131230945;

    public static int ic_more_normal=2131230946;

    public static int ic_more_select=2131230947;

    public static int ic_permission_daily=2131230952;

    public static int ic_permission_notice=2131230953;

    public static int ic_permissions_camera=2131230954;

    public static int ic_permissions_phone=2131230955;

    public static int ic_permissions_save=2131230956;

    public static int ic_permissions_voice=2131230957;

    public static int ic_red_delete=2131230958;

    public static int ic_right_arrow=2131230959;

    public static int ic_scan_bar=2131230960;

    public static int ic_search=2131230961;

    public static int ic_setting=2131230962;

    public static int ic_share=2131230963;

    public static int ic_share_other=2131230964;

    public static int ic_timing_zoom=2131230965;

    public static int ic_user_about=2131230966;

    public static int ic_user_backup=2131230967;

    public static int ic_user_book_recommend=2131230968;

    public static int ic_user_comment=2131230969;

    public static int ic_user_crown=2131230970;

    public static int ic_user_settings=2131230971;

    public static int ic_user_weixin=2131230972;

    public static int ic_vip_crown=2131230973;

    public static int ic_wx=2131230974;

    public static int ic_wx_timeline=2131230975;

    public static int ico_check_color=2131230976;

    public static int ico_without=2131230977;

    public static int icon_back_black=2131230978;

    public static int icon_bing_phone=2131230979;

    public static int icon_book_addrecord=2131230980;

    public static int icon_book_daypage=2131230981;

    public static int icon_book_daytime=2131230982;

    public static int icon_book_pagetime=2131230983;

    public static int icon_book_wordtime=2131230984;

    public static int icon_bookinfo_gone=2131230985;

    public static int icon_bookinfo_show=2131230986;

    public static int icon_booklist_null=2131230987;

    public static int icon_bottom_drawer=2131230988;

    public static int icon_catalogue_add=2131230989;

    public static int icon_catalogue_del=2131230990;

    public static int icon_catalogue_edit=2131230991;

    public static int icon_home_tag_selector=2131230992;

    public static int icon_home_tip=2131230993;

    public static int icon_input_wechatnote=2131230994;

    public static int icon_listitem_move=2131230995;

    public static int icon_more_black=2131230996;

    public static int icon_note_null=2131230997;

    public static int icon_note_search=2131230998;

    public static int icon_note_sort=2131230999;

    public static int icon_note_sort_normal=2131231000;

    public static int icon_note_sort_normal_sel=2131231001;

    public static int icon_note_sort_page_dao=2131231002;

    public static int icon_note_sort_page_dao_sel=2131231003;

    public static int icon_note_sort_page_zheng=2131231004;

    public static int icon_note_sort_page_zheng_sel=2131231005;

    public static int icon_note_sort_time_dao=2131231006;

    public static int icon_note_sort_time_dao_sel=2131231007;

    public static int icon_note_sort_time_zheng=2131231008;

    public static int icon_note_sort_time_zheng_sel=2131231009;

    public static int icon_pay_discount_limit=2131231010;

    public static int icon_reacommend_select_zan=2131231011;

    public static int icon_reacommend_unselect_zan=2131231012;

    public static int icon_read_record_down=2131231013;

    public static int icon_read_record_up=2131231014;

    public static int icon_readinfo_share=2131231015;

    public static int icon_recommend_head=2131231016;

    public static int icon_recommend_share=2131231017;

    public static int icon_state_abandonread=2131231018;

    public static int icon_state_notread=2131231019;

    public static int icon_state_readed=2131231020;

    public static int icon_state_reading=2131231021;

    public static int icon_state_wantread=2131231022;

    public static int icon_user_recommend=2131231023;

    public static int img_arraw_left=2131231025;

    public static int img_arraw_right=2131231026;

    public static int img_arrow_right_grey=2131231027;

    public static int img_back=2131231028;

    public static int img_back_white=2131231029;

    public static int img_book_empty=2131231030;

    public static int img_book_read_tag=2131231031;

    public static int img_book_size=2131231032;

    public static int img_close=2131231033;

    public static int img_home_normal=2131231034;

    public static int img_home_selected=2131231035;

    public static int img_icon_book_camera=2131231036;

    public static int img_icon_book_close=2131231037;

    public static int img_icon_book_del_normal=2131231038;

    public static int img_icon_book_del_selected=2131231039;

    public static int img_icon_book_detail_black_add=2131231040;

    public static int img_icon_book_detail_black_more=2131231041;

    public static int img_icon_book_detail_more=2131231042;

    public static int img_icon_book_jia_selected_add=2131231043;

    public static int img_icon_book_more_del=2131231044;

    public static int img_icon_book_more_edt=2131231045;

    public static int img_icon_book_more_pdf=2131231046;

    public static int img_icon_book_more_slx=2131231047;

    public static int img_icon_book_more_txt=2131231048;

    public static int img_icon_book_more_yinxiang=2131231049;

    public static int img_icon_book_pup_close=2131231050;

    public static int img_icon_book_pup_selected=2131231051;

    public static int img_icon_book_save=2131231052;

    public static int img_icon_book_search_edt=2131231053;

    public static int img_icon_book_share=2131231054;

    public static int img_icon_book_zhai_edt_add=2131231055;

    public static int img_icon_home_date=2131231056;

    public static int img_icon_home_share=2131231057;

    public static int img_icon_qzone=2131231058;

    public static int img_icon_share_qq=2131231059;

    public static int img_icon_share_sina=2131231060;

    public static int img_icon_share_wechat=2131231061;

    public static int img_icon_time_book=2131231062;

    public static int img_icon_time_dao=2131231063;

    public static int img_login_close=2131231064;

    public static int img_oval=2131231065;

    public static int img_scan=2131231066;

    public static int img_score_sanjiao=2131231067;

    public static int img_star_normal=2131231068;

    public static int img_star_selected=2131231069;

    public static int img_wechatnote_step1=2131231070;

    public static int img_wechatnote_step2=2131231071;

    public static int img_wechatnote_step3=2131231072;

    public static int img_wechatnote_step4=2131231073;

    public static int invite_bg=2131231074;

    public static int item_bookshelf_select=2131231075;

    public static int item_normal_bookshelf=2131231076;

    public static int item_normal_discover=2131231077;

    public static int item_select_discover=2131231078;

    public static int line_hidden_h=2131231079;

    public static int main_bottom_navigation=2131231083;

    public static int notification_bg_low_normal=2131231111;

    public static int notification_bg_low_pressed=2131231112;

    public static int notification_bg_normal=2131231113;

    public static int notification_bg_normal_pressed=2131231114;

    public static int notify_panel_notification_icon_bg=2131231119;

    public static int pengyouquan=2131231120;

    public static int pro=2131231123;

    public static int qmui_icon_checkbox_checked=2131231189;

    public static int qmui_icon_checkbox_normal=2131231190;

    public static int qmui_icon_checkmark=2131231191;

    public static int qmui_icon_chevron=2131231192;

    public static int qmui_icon_notify_done=2131231193;

    public static int qmui_icon_notify_error=2131231194;

    public static int qmui_icon_notify_info=2131231195;

    public static int qmui_icon_switch_checked=2131231202;

    public static int qmui_icon_switch_normal=2131231203;

    public static int qmui_icon_tip_new=2131231204;

    public static int qmui_icon_topbar_back=2131231205;

    public static int qmui_popup_arrow_down=2131231206;

    public static int qmui_popup_bg=2131231207;

    public static int rc_pb_file_download_progress=2131231219;

    public static int rc_pb_file_download_progress_background=2131231220;

    public static int rc_pb_file_download_progress_progress=2131231221;

    public static int readnote2_checkbox_red=2131231222;

    public static int readnote2_checkbox_red_fill=2131231223;

    public static int readnote2_checkbox_red_nor=2131231224;

    public static int readnote2_ic_excel=2131231225;

    public static int readnote2_ic_file=2131231226;

    public static int readnote2_ic_file_share=2131231227;

    public static int readnote2_ic_pdf=2131231228;

    public static int readnote2_ic_txt=2131231229;

    public static int readnote2_shape_note_exportpdf_page_bg=2131231230;

    public static int red_point=2131231231;

    public static int select_item_bookshelf=2131231235;

    public static int select_item_discover=2131231236;

    public static int select_item_home=2131231237;

    public static int select_item_mine=2131231238;

    public static int select_item_tab1=2131231239;

    public static int selector_bg_btn_shade_green=2131231240;

    public static int selector_rb_notesort_normal=2131231242;

    public static int selector_rb_notesort_page_dao=2131231243;

    public static int selector_rb_notesort_page_zheng=2131231244;

    public static int selector_rb_notesort_time_dao=2131231245;

    public static int selector_rb_notesort_time_zheng=2131231246;

    public static int shape_bg_edit_text=2131231248;

    public static int shape_bg_white=2131231249;

    public static int shape_count_down_bg=2131231250;

    public static int shape_write_book_bg=2131231252;

    public static int ucrop_ic_angle=2131231259;

    public static int ucrop_ic_crop=2131231260;

    public static int ucrop_ic_cross=2131231262;

    public static int ucrop_ic_done=2131231263;

    public static int ucrop_ic_next=2131231264;

    public static int ucrop_ic_reset=2131231265;

    public static int ucrop_ic_rotate=2131231266;

    public static int ucrop_ic_scale=2131231268;

    private drawable() {}
  }

  public static final class id {
    public static int OkLl=2131296272;

    public static int OkTv=2131296273;

    public static int ShareIv=2131296282;

    public static int accountSettingLl=2131296322;

    public static int account_safe_ll=2131296323;

    public static int account_safe_tv=2131296324;

    public static int addBookIv=2131296349;

    public static int addLl=2131296350;

    public static int addPIcIv=2131296351;

    public static int addRecommend=2131296352;

    public static int add_pic_ll=2131296353;

    public static int allSelectedRec=2131296357;

    public static int allSelectedTv=2131296358;

    public static int anthorTv=2131296363;

    public static int authorDesTv=2131296368;

    public static int authorIv=2131296369;

    public static int authorLl=2131296370;

    public static int authorTv=2131296371;

    public static int autoBackUp=2131296373;

    public static int auto_focus=2131296377;

    public static int auto_sync_data=2131296378;

    public static int backIv=2131296379;

    public static int backRl=2131296380;

    public static int back_iv=2131296381;

    public static int back_up_item_tv_no=2131296382;

    public static int back_up_item_tv_title=2131296383;

    public static int bgLl=2131296389;

    public static int bing_phone_ll=2131296390;

    public static int bookAllLl=2131296393;

    public static int bookAllRecycler=2131296394;

    public static int bookBiglIv=2131296395;

    public static int bookCoverIv=2131296396;

    public static int bookIv=2131296397;

    public static int bookJIaRl=2131296398;

    public static int bookJiaNameEdt=2131296399;

    public static int bookJiaOneRl=2131296400;

    public static int bookLl=2131296401;

    public static int bookMidlIv=2131296402;

    public static int bookNameLl=2131296403;

    public static int bookNameTv=2131296404;

    public static int bookNumTv=2131296405;

    public static int bookOneBiglIv=2131296406;

    public static int bookOneSmallIv=2131296407;

    public static int bookPublishIv=2131296408;

    public static int bookPublishLl=2131296409;

    public static int bookPublishTv=2131296410;

    public static int bookSelectedTv=2131296411;

    public static int bookShopTv=2131296412;

    public static int bookSizeRl=2131296413;

    public static int bookSmallIv=2131296414;

    public static int bookTagIv=2131296415;

    public static int bookTypeIv=2131296416;

    public static int bookTypeLl=2131296417;

    public static int bookTypeTv=2131296418;

    public static int book_info_bottom=2131296419;

    public static int bookae_cl_info_more=2131296420;

    public static int bookae_cl_progressinfo_ebook=2131296421;

    public static int bookae_cl_progressinfo_paper=2131296422;

    public static int bookae_cl_progresstype_page=2131296423;

    public static int bookae_cl_progresstype_percent=2131296424;

    public static int bookae_et_bookauthor=2131296425;

    public static int bookae_et_bookname=2131296426;

    public static int bookae_et_currentprecent=2131296427;

    public static int bookae_et_currentprogress=2131296428;

    public static int bookae_et_isbn=2131296429;

    public static int bookae_et_nowpage=2131296430;

    public static int bookae_et_price=2131296431;

    public static int bookae_et_publishclub=2131296432;

    public static int bookae_et_totalpage=2131296433;

    public static int bookae_et_totalprogress=2131296434;

    public static int bookae_et_translator=2131296435;

    public static int bookae_et_wordscount=2131296436;

    public static int bookae_iv_back=2131296437;

    public static int bookae_iv_bookimg=2131296438;

    public static int bookae_iv_infoshow=2131296439;

    public static int bookae_line_bookauthor=2131296440;

    public static int bookae_line_bookimg=2131296441;

    public static int bookae_line_bookname=2131296442;

    public static int bookae_line_bookrach=2131296443;

    public static int bookae_line_booktype=2131296444;

    public static int bookae_line_isbn=2131296445;

    public static int bookae_line_price=2131296446;

    public static int bookae_line_progresstype=2131296447;

    public static int bookae_line_publishclub=2131296448;

    public static int bookae_line_publishtime=2131296449;

    public static int bookae_line_readstatus=2131296450;

    public static int bookae_line_tag=2131296451;

    public static int bookae_line_totalpage=2131296452;

    public static int bookae_line_totalprogress=2131296453;

    public static int bookae_line_translator=2131296454;

    public static int bookae_line_wordscount=2131296455;

    public static int bookae_nsv=2131296456;

    public static int bookae_tv_bookauthor_txt=2131296457;

    public static int bookae_tv_bookimg_txt=2131296458;

    public static int bookae_tv_bookname_txt=2131296459;

    public static int bookae_tv_bookrach=2131296460;

    public static int bookae_tv_bookrach_txt=2131296461;

    public static int bookae_tv_booktype=2131296462;

    public static int bookae_tv_booktype_txt=2131296463;

    public static int bookae_tv_currentprecent_txt=2131296464;

    public static int bookae_tv_currentprogress_txt=2131296465;

    public static int bookae_tv_info_txt=2131296466;

    public static int bookae_tv_isbn_txt=2131296467;

    public static int bookae_tv_manager_txt=2131296468;

    public static int bookae_tv_nowpage_txt=2131296469;

    public static int bookae_tv_price_txt=2131296470;

    public static int bookae_tv_progressinfo_ebook=2131296471;

    public static int bookae_tv_progressinfo_paper=2131296472;

    public static int bookae_tv_progressinfo_txt=2131296473;

    public static int bookae_tv_progresstype=2131296474;

    public static int bookae_tv_progresstype_txt=2131296475;

    public static int bookae_tv_publishclub_txt=2131296476;

    public static int bookae_tv_publishtime=2131296477;

    public static int bookae_tv_publishtime_txt=2131296478;

    public static int bookae_tv_readstatus=2131296479;

    public static int bookae_tv_readstatus_txt=2131296480;

    public static int bookae_tv_save=2131296481;

    public static int bookae_tv_tag=2131296482;

    public static int bookae_tv_tag_txt=2131296483;

    public static int bookae_tv_totalpage_txt=2131296484;

    public static int bookae_tv_totalprogress_txt=2131296485;

    public static int bookae_tv_translator_txt=2131296486;

    public static int bookae_tv_wordscount_txt=2131296487;

    public static int bookae_v_ebooktop=2131296488;

    public static int bookae_v_infobottom=2131296489;

    public static int bookae_v_progressbottom=2131296490;

    public static int booklistmanage_iv_abandonread=2131296491;

    public static int booklistmanage_iv_allbook=2131296492;

    public static int booklistmanage_iv_readed=2131296493;

    public static int booklistmanage_iv_reading=2131296494;

    public static int booklistmanage_iv_wantread=2131296495;

    public static int booklistmanage_sw_abandonread=2131296496;

    public static int booklistmanage_sw_allbook=2131296497;

    public static int booklistmanage_sw_readed=2131296498;

    public static int booklistmanage_sw_reading=2131296499;

    public static int booklistmanage_sw_wantread=2131296500;

    public static int booklistmanage_tv_abandonread=2131296501;

    public static int booklistmanage_tv_allbook=2131296502;

    public static int booklistmanage_tv_readed=2131296503;

    public static int booklistmanage_tv_reading=2131296504;

    public static int booklistmanage_tv_tip=2131296505;

    public static int booklistmanage_tv_tip_bottom=2131296506;

    public static int booklistmanage_tv_wantread=2131296507;

    public static int boottomLl=2131296508;

    public static int bottomNavigationView=2131296511;

    public static int bottomRl=2131296512;

    public static int bst_day_avg_progress=2131296520;

    public static int bst_read_days=2131296521;

    public static int bst_read_times=2131296522;

    public static int bst_time_avg_progress=2131296523;

    public static int bst_total_book=2131296524;

    public static int bst_total_day=2131296525;

    public static int bst_total_read_note=2131296526;

    public static int bst_total_readed=2131296527;

    public static int bst_type_day=2131296528;

    public static int bst_type_total_book=2131296529;

    public static int bst_type_total_read_note=2131296530;

    public static int bst_type_total_readed=2131296531;

    public static int calendarView=2131296540;

    public static int calendar_rv=2131296541;

    public static int calendar_tv_month=2131296542;

    public static int cameraIv=2131296544;

    public static int camera_ll=2131296545;

    public static int camera_tag_tv=2131296546;

    public static int cancel=2131296547;

    public static int cancelTv=2131296548;

    public static int cardView=2131296551;

    public static int cardView1=2131296552;

    public static int catalogue_iv_add=2131296554;

    public static int catalogue_iv_del=2131296555;

    public static int catalogue_null=2131296556;

    public static int catalogue_tv_add=2131296557;

    public static int catalogue_tv_tip=2131296558;

    public static int cb_book_friend=2131296559;

    public static int cbv_progress=2131296562;

    public static int center=2131296563;

    public static int check=2131296569;

    public static int chooseIv=2131296575;

    public static int cl_avg=2131296578;

    public static int cl_bottom=2131296579;

    public static int cl_left=2131296580;

    public static int cl_page_0=2131296581;

    public static int cl_page_n=2131296582;

    public static int cl_read_note_all=2131296583;

    public static int closeIv=2131296588;

    public static int closeRl=2131296589;

    public static int code_edt=2131296592;

    public static int conTimeTv=2131296594;

    public static int container=2131296597;

    public static int content=2131296598;

    public static int cpb=2131296606;

    public static int creatBookJiaTv=2131296607;

    public static int creatShuJiaTv=2131296608;

    public static int cut_line=2131296613;

    public static int daojishiLl=2131296614;

    public static int daojishi_iv=2131296615;

    public static int daojishi_tv=2131296616;

    public static int dayIv=2131296619;

    public static int decode=2131296622;

    public static int decode_failed=2131296623;

    public static int decode_succeeded=2131296624;

    public static int delBookLl=2131296628;

    public static int delIv=2131296629;

    public static int delLl=2131296630;

    public static int delRl=2131296631;

    public static int desEt=2131296634;

    public static int desTv=2131296635;

    public static int dialog_cancel_tv=2131296642;

    public static int dialog_content_tv=2131296643;

    public static int dialog_draw_tv=2131296644;

    public static int dialog_edit_edt=2131296645;

    public static int dialog_exit_iv=2131296646;

    public static int dialog_sure_tv=2131296647;

    public static int dialog_title_name_tv=2131296648;

    public static int edit=2131296671;

    public static int edtBookLl=2131296673;

    public static int edtLl=2131296674;

    public static int emptyView=2131296675;

    public static int erweimaIv=2131296684;

    public static int et_excerpt=2131296685;

    public static int et_experience=2131296686;

    public static int exit_tv=2131296688;

    public static int export=2131296692;

    public static int file_desc=2131296694;

    public static int file_name=2131296695;

    public static int fill=2131296696;

    public static int filterFl=2131296700;

    public static int firstBookIv=2131296702;

    public static int fixed=2131296706;

    public static int fl_analysis=2131296707;

    public static int fl_book_category=2131296708;

    public static int fl_book_type=2131296709;

    public static int flowLayout=2131296711;

    public static int fourthBookIv=2131296714;

    public static int frame=2131296717;

    public static int galleyIv=2131296720;

    public static int get_code_tv=2131296721;

    public static int gloual_dialog_message=2131296725;

    public static int gloual_dialog_ok_but=2131296726;

    public static int gonOnFl=2131296727;

    public static int guideline=2131296743;

    public static int guideline2=2131296744;

    public static int guideline3=2131296745;

    public static int habitBackup=2131296746;

    public static int habitRecover=2131296747;

    public static int handLl=2131296748;

    public static int hand_cl_readdate=2131296749;

    public static int hand_cl_readtime=2131296750;

    public static int hand_tv_exit=2131296751;

    public static int hand_tv_readdate=2131296752;

    public static int hand_tv_readdate_txt=2131296753;

    public static int hand_tv_readtime=2131296754;

    public static int hand_tv_readtime_txt=2131296755;

    public static int headIv=2131296756;

    public static int headLl=2131296757;

    public static int hmv_day_avg_interval=2131296760;

    public static int hmv_read_interval=2131296761;

    public static int hmv_time_avg_interval=2131296762;

    public static int hmv_total_interval=2131296763;

    public static int hmv_type_avg_interval=2131296764;

    public static int hmv_type_interval=2131296765;

    public static int home_top_iv_bg=2131296768;

    public static int home_top_iv_icon=2131296769;

    public static int home_top_tv_des=2131296770;

    public static int home_top_tv_look=2131296771;

    public static int home_v_bottom_bg=2131296772;

    public static int home_v_top_bg=2131296773;

    public static int home_v_top_grey=2131296774;

    public static int horProBar=2131296776;

    public static int icon=2131296780;

    public static int iconIv=2131296781;

    public static int idTv=2131296783;

    public static int id_ll=2131296784;

    public static int imgIv=2131296794;

    public static int imgRl=2131296795;

    public static int img_close=2131296796;

    public static int infoEdt=2131296802;

    public static int infoLl=2131296803;

    public static int infoTopTv=2131296804;

    public static int infoTv=2131296805;

    public static int inner=2131296806;

    public static int inputEndEdt=2131296807;

    public static int inputStartEdt=2131296808;

    public static int inputWechatNoteLl=2131296809;

    public static int inviteCodeTv=2131296811;

    public static int inviteMineCodeBtn=2131296812;

    public static int inviteMsgTv=2131296813;

    public static int inviteRl=2131296814;

    public static int isEndCheck=2131296815;

    public static int isbnTv=2131296816;

    public static int item_bg_fl=2131296818;

    public static int item_book_rack=2131296819;

    public static int item_count_tv=2131296820;

    public static int item_edit_iv=2131296821;

    public static int item_move_iv=2131296822;

    public static int item_name_tv=2131296823;

    public static int item_select_iv=2131296824;

    public static int item_tab2=2131296825;

    public static int item_tab3=2131296826;

    public static int iv_analysis_interval_statistics_left=2131296832;

    public static int iv_analysis_interval_statistics_right=2131296833;

    public static int iv_back=2131296834;

    public static int iv_bg_change=2131296835;

    public static int iv_check=2131296836;

    public static int iv_close=2131296838;

    public static int iv_douyin=2131296839;

    public static int iv_img=2131296840;

    public static int iv_scan_bar=2131296846;

    public static int iv_share_other=2131296847;

    public static int iv_share_type_wx=2131296848;

    public static int iv_share_type_wx_timeline=2131296849;

    public static int launch_product_query=2131296858;

    public static int layout_item_read_date_top=2131296862;

    public static int line1=2131296872;

    public static int lineBottomTv=2131296874;

    public static int lineIv=2131296875;

    public static int lineTopTv=2131296876;

    public static int lineTv=2131296877;

    public static int line_1=2131296878;

    public static int line_2=2131296879;

    public static int llLeft=2131296883;

    public static int ll_already_read=2131296884;

    public static int ll_beian=2131296885;

    public static int ll_book_friend=2131296886;

    public static int ll_bottom=2131296887;

    public static int ll_main_container=2131296888;

    public static int ll_page=2131296889;

    public static int ll_pic=2131296890;

    public static int ll_time_select_container=2131296893;

    public static int ll_vip_buy=2131296894;

    public static int ll_week=2131296895;

    public static int loading_message=2131296897;

    public static int login_login_tv=2131296899;

    public static int login_qq_ll=2131296902;

    public static int login_weibo_ll=2131296905;

    public static int login_weixin_ll=2131296906;

    public static int mImageView=2131296908;

    public static int magicIndicator=2131296909;

    public static int mine_tv_vip=2131296936;

    public static int model1Iv=2131296942;

    public static int model2Iv=2131296943;

    public static int model3Iv=2131296944;

    public static int msg=2131296954;

    public static int muLuTv=2131296975;

    public static int name=2131296979;

    public static int nameLl=2131296980;

    public static int nameTv=2131296981;

    public static int name_textview=2131296982;

    public static int netScrollView=2131296984;

    public static int noLl=2131296988;

    public static int noShuJIaRl=2131296990;

    public static int no_result_ll=2131296992;

    public static int none=2131296993;

    public static int note_iv_add=2131296996;

    public static int note_rv=2131296997;

    public static int note_srl=2131296998;

    public static int note_tv_null=2131296999;

    public static int noteedit_et_page=2131297000;

    public static int noteedit_line_page=2131297001;

    public static int noteedit_tv_catalogue=2131297002;

    public static int noteitem_cl=2131297003;

    public static int noteitem_cl_img=2131297004;

    public static int noteitem_iv_more=2131297005;

    public static int noteitem_line=2131297006;

    public static int noteitem_sl=2131297007;

    public static int noteitem_topView=2131297008;

    public static int noteitem_tv_catalogue=2131297009;

    public static int noteitem_tv_content=2131297010;

    public static int noteitem_tv_del=2131297011;

    public static int noteitem_tv_page=2131297012;

    public static int noteitem_tv_time=2131297013;

    public static int noteitem_tv_tips=2131297014;

    public static int notesort_hsv=2131297015;

    public static int notesort_rb_normal=2131297016;

    public static int notesort_rb_page_dao=2131297017;

    public static int notesort_rb_page_zheng=2131297018;

    public static int notesort_rb_time_dao=2131297019;

    public static int notesort_rb_time_zheng=2131297020;

    public static int notesort_rg=2131297021;

    public static int numOneTv=2131297025;

    public static int numTv=2131297026;

    public static int outer=2131297039;

    public static int pageTv=2131297044;

    public static int pauseTimeTv=2131297053;

    public static int pdfLl=2131297054;

    public static int pengyouquan=2131297056;

    public static int phone_edt=2131297058;

    public static int phone_tv=2131297059;

    public static int photo_tag_tv=2131297060;

    public static int picIv=2131297061;

    public static int praiseNumTv=2131297075;

    public static int preview_view=2131297077;

    public static int proBarNumTv=2131297078;

    public static int proTv=2131297079;

    public static int progress_bar=2131297081;

    public static int publicherTv=2131297100;

    public static int qmui_ll=2131297111;

    public static int qmui_ll2=2131297112;

    public static int qqCenterIv=2131297125;

    public static int qqIv=2131297126;

    public static int qrIv=2131297127;

    public static int quit=2131297128;

    public static int quitTimeTv=2131297129;

    public static int quitTv=2131297130;

    public static int rc_web_progressbar=2131297134;

    public static int rc_webview=2131297135;

    public static int reSetTv=2131297136;

    public static int readMoreTv=2131297137;

    public static int readTimeTv=2131297138;

    public static int readTv=2131297139;

    public static int read_times_back=2131297140;

    public static int readinfo_add=2131297141;

    public static int readinfo_add_tv=2131297142;

    public static int readinfo_add_zhai_orc_tv=2131297143;

    public static int readinfo_add_zhai_tv=2131297144;

    public static int readinfo_cl_bookreadedcount=2131297145;

    public static int readinfo_cl_bookreview=2131297146;

    public static int readinfo_cl_bottomsheet=2131297147;

    public static int readinfo_cl_bottomsheet_null=2131297148;

    public static int readinfo_cl_calendarview=2131297149;

    public static int readinfo_cl_data_tab1=2131297150;

    public static int readinfo_cl_data_tab2=2131297151;

    public static int readinfo_cl_data_tab3=2131297152;

    public static int readinfo_cl_data_tab4=2131297153;

    public static int readinfo_cl_date=2131297154;

    public static int readinfo_cl_funtion_readdata=2131297155;

    public static int readinfo_cl_histogram=2131297156;

    public static int readinfo_cl_note=2131297157;

    public static int readinfo_cl_readanalyze=2131297158;

    public static int readinfo_cl_readanalyze_border=2131297159;

    public static int readinfo_cl_readdata=2131297160;

    public static int readinfo_et_searchnote=2131297161;

    public static int readinfo_histogram=2131297162;

    public static int readinfo_iv_back=2131297163;

    public static int readinfo_iv_bookimg=2131297164;

    public static int readinfo_iv_bottom_drawer=2131297165;

    public static int readinfo_iv_daypage=2131297166;

    public static int readinfo_iv_daytime=2131297167;

    public static int readinfo_iv_edit=2131297168;

    public static int readinfo_iv_more=2131297169;

    public static int readinfo_iv_notesort=2131297170;

    public static int readinfo_iv_null=2131297171;

    public static int readinfo_iv_pagetime=2131297172;

    public static int readinfo_iv_wordtime=2131297173;

    public static int readinfo_nsv_note=2131297174;

    public static int readinfo_qpb_progress=2131297175;

    public static int readinfo_rv_catalogue=2131297176;

    public static int readinfo_rv_note=2131297177;

    public static int readinfo_rv_readcalendar=2131297178;

    public static int readinfo_share=2131297179;

    public static int readinfo_title=2131297180;

    public static int readinfo_top_cl=2131297181;

    public static int readinfo_tv_add=2131297182;

    public static int readinfo_tv_author=2131297183;

    public static int readinfo_tv_bookname=2131297184;

    public static int readinfo_tv_bookreview_content=2131297185;

    public static int readinfo_tv_bookreview_title=2131297186;

    public static int readinfo_tv_bottom_bookreview=2131297187;

    public static int readinfo_tv_bottom_catalogue=2131297188;

    public static int readinfo_tv_bottom_note=2131297189;

    public static int readinfo_tv_data_txt=2131297190;

    public static int readinfo_tv_daypage=2131297191;

    public static int readinfo_tv_daypage_txt=2131297192;

    public static int readinfo_tv_daypage_unit=2131297193;

    public static int readinfo_tv_daytime_hour=2131297194;

    public static int readinfo_tv_daytime_hour_unit=2131297195;

    public static int readinfo_tv_daytime_min=2131297196;

    public static int readinfo_tv_daytime_min_unit=2131297197;

    public static int readinfo_tv_daytime_txt=2131297198;

    public static int readinfo_tv_histogram_date=2131297199;

    public static int readinfo_tv_histogram_title=2131297200;

    public static int readinfo_tv_more=2131297201;

    public static int readinfo_tv_needdaycount=2131297202;

    public static int readinfo_tv_noanalyze=2131297203;

    public static int readinfo_tv_note_txt=2131297204;

    public static int readinfo_tv_notecount=2131297205;

    public static int readinfo_tv_notecount_unit=2131297206;

    public static int readinfo_tv_null_tip=2131297207;

    public static int readinfo_tv_pagetime_min=2131297208;

    public static int readinfo_tv_pagetime_min_unit=2131297209;

    public static int readinfo_tv_pagetime_sec=2131297210;

    public static int readinfo_tv_pagetime_sec_unit=2131297211;

    public static int readinfo_tv_pagetime_txt=2131297212;

    public static int readinfo_tv_progress_fen=2131297213;

    public static int readinfo_tv_progress_now=2131297214;

    public static int readinfo_tv_progress_total=2131297215;

    public static int readinfo_tv_progress_txt=2131297216;

    public static int readinfo_tv_readanalyze_txt=2131297217;

    public static int readinfo_tv_readcalendar_txt=2131297218;

    public static int readinfo_tv_readed_daycount=2131297219;

    public static int readinfo_tv_readed_daycount_unit=2131297220;

    public static int readinfo_tv_readed_txt=2131297221;

    public static int readinfo_tv_readedcount=2131297222;

    public static int readinfo_tv_readedlook=2131297223;

    public static int readinfo_tv_readtime_hour=2131297224;

    public static int readinfo_tv_readtime_hour_unit=2131297225;

    public static int readinfo_tv_readtime_mark_txt=2131297226;

    public static int readinfo_tv_readtime_min=2131297227;

    public static int readinfo_tv_readtime_min_unit=2131297228;

    public static int readinfo_tv_readtime_txt=2131297229;

    public static int readinfo_tv_startdate=2131297230;

    public static int readinfo_tv_startdate_txt=2131297231;

    public static int readinfo_tv_timecount=2131297232;

    public static int readinfo_tv_top_data_txt=2131297233;

    public static int readinfo_tv_wordscount=2131297234;

    public static int readinfo_tv_wordscount_txt=2131297235;

    public static int readinfo_tv_wordscount_unit=2131297236;

    public static int readinfo_tv_wordstime_min=2131297237;

    public static int readinfo_tv_wordstime_min_unit=2131297238;

    public static int readinfo_tv_wordstime_sec=2131297239;

    public static int readinfo_tv_wordstime_sec_unit=2131297240;

    public static int readinfo_tv_wordstime_txt=2131297241;

    public static int readinfo_v_bookreview=2131297242;

    public static int readinfo_v_catalogue=2131297243;

    public static int readinfo_v_hiddenline=2131297244;

    public static int readinfo_v_note=2131297245;

    public static int readingTv=2131297246;

    public static int recommend_cl_info_paper=2131297247;

    public static int record_item_tv_progres=2131297248;

    public static int record_item_tv_progres_tv=2131297249;

    public static int record_item_tv_progres_unit=2131297250;

    public static int record_item_tv_progreslenth=2131297251;

    public static int record_item_tv_progreslenth_tv=2131297252;

    public static int record_item_tv_progreslenth_unit=2131297253;

    public static int record_item_tv_readdate=2131297254;

    public static int record_item_tv_readtime=2131297255;

    public static int record_item_tv_timelenth=2131297256;

    public static int record_item_tv_timelenth_tv=2131297257;

    public static int record_item_tv_timelenth_unit=2131297258;

    public static int recoverTitleTv=2131297259;

    public static int recyclerView=2131297262;

    public static int recycler_view=2131297264;

    public static int recyclerview=2131297265;

    public static int redBookPointIv=2131297266;

    public static int refreshBookLl=2131297267;

    public static int refreshLayout=2131297268;

    public static int rel=2131297269;

    public static int removeTv=2131297270;

    public static int restart_preview=2131297271;

    public static int resultSelectedTv=2131297272;

    public static int return_scan_result=2131297273;

    public static int rightIv=2131297276;

    public static int rightRl=2131297277;

    public static int rightTv=2131297278;

    public static int right_text_01_fl=2131297281;

    public static int right_text_01_tv=2131297282;

    public static int right_text_fl=2131297283;

    public static int right_text_iv=2131297284;

    public static int right_text_tv=2131297285;

    public static int ripple_view=2131297286;

    public static int riv_bg=2131297287;

    public static int rl_book_url=2131297288;

    public static int rl_bookinfo=2131297289;

    public static int rl_progress=2131297290;

    public static int root=2131297292;

    public static int root_title=2131297295;

    public static int rv_page=2131297300;

    public static int rv_read_note=2131297301;

    public static int rv_read_note_select=2131297302;

    public static int sanjiaoIv=2131297304;

    public static int save1Iv=2131297306;

    public static int saveIv=2131297307;

    public static int saveRl=2131297308;

    public static int saveTv=2131297309;

    public static int save_ll=2131297310;

    public static int scanLl=2131297316;

    public static int scanner_view=2131297317;

    public static int scorePeopleTv=2131297318;

    public static int scoreTv=2131297319;

    public static int scrollable=2131297326;

    public static int searchLl=2131297327;

    public static int search_fl=2131297333;

    public static int search_tv_noresult=2131297338;

    public static int selectedIv=2131297345;

    public static int selectedResultTv=2131297346;

    public static int sencondBookIv=2131297347;

    public static int settingIv=2131297348;

    public static int setting_tv_booklist_show=2131297349;

    public static int sex_ll=2131297350;

    public static int sex_tv=2131297351;

    public static int share=2131297352;

    public static int shareRl=2131297353;

    public static int share_app_name=2131297354;

    public static int share_bookAuthor=2131297355;

    public static int share_bookDes=2131297356;

    public static int share_bookMsgCon=2131297357;

    public static int share_bookName=2131297358;

    public static int share_bookOver=2131297359;

    public static int share_bookPhoto=2131297360;

    public static int share_cancle=2131297361;

    public static int share_logo=2131297362;

    public static int share_qmui_card=2131297363;

    public static int share_scroll=2131297364;

    public static int share_share=2131297365;

    public static int sinaIv=2131297374;

    public static int slxLl=2131297379;

    public static int smart_refresh_layout=2131297381;

    public static int sms_edt=2131297382;

    public static int starBar=2131297405;

    public static int star_bar=2131297406;

    public static int startTv=2131297409;

    public static int stopTimeTv=2131297420;

    public static int style1Iv=2131297422;

    public static int style2Iv=2131297423;

    public static int style3Iv=2131297424;

    public static int style4Iv=2131297425;

    public static int styleNormalIv=2131297426;

    public static int stype2Tv=2131297427;

    public static int stypeTv=2131297428;

    public static int swipe_layout=2131297434;

    public static int switch_auto_local_backup=2131297435;

    public static int switchmultibutton=2131297437;

    public static int tabaleIv=2131297439;

    public static int tableTv=2131297440;

    public static int tagTv=2131297441;

    public static int tag_selector_fl=2131297447;

    public static int tag_selector_iv=2131297448;

    public static int tbtitle=2131297452;

    public static int tdaojishiTimeTv=2131297453;

    public static int textContent=2131297458;

    public static int textTitle=2131297463;

    public static int textView=2131297464;

    public static int textView3=2131297465;

    public static int textView4=2131297466;

    public static int thirdBookIv=2131297475;

    public static int time=2131297476;

    public static int timeAllTv=2131297477;

    public static int timeDes_iv_type=2131297478;

    public static int timeDes_line_progresstype=2131297479;

    public static int timeDes_line_readtime=2131297480;

    public static int timeDes_progresstype_click=2131297481;

    public static int timeDes_readtime_click=2131297482;

    public static int timeDes_tv_ebook_progress_format=2131297483;

    public static int timeDes_tv_time_txt=2131297484;

    public static int timeDes_tv_type=2131297485;

    public static int timeDes_tv_type_txt=2131297486;

    public static int timeDes_tv_zhi=2131297487;

    public static int timeEndFl=2131297488;

    public static int timeTv=2131297489;

    public static int times_item_iv_daypage=2131297491;

    public static int times_item_iv_daytime=2131297492;

    public static int times_item_iv_pagetime=2131297493;

    public static int times_item_iv_record_show=2131297494;

    public static int times_item_iv_wordstime=2131297495;

    public static int times_item_rv_record=2131297496;

    public static int times_item_tv_daypage=2131297497;

    public static int times_item_tv_daypage_tv=2131297498;

    public static int times_item_tv_daypage_unit=2131297499;

    public static int times_item_tv_daytime_hour=2131297500;

    public static int times_item_tv_daytime_hour_unit=2131297501;

    public static int times_item_tv_daytime_min=2131297502;

    public static int times_item_tv_daytime_min_unit=2131297503;

    public static int times_item_tv_daytime_tv=2131297504;

    public static int times_item_tv_note_nuit=2131297505;

    public static int times_item_tv_note_num=2131297506;

    public static int times_item_tv_note_tv=2131297507;

    public static int times_item_tv_pagetime_min=2131297508;

    public static int times_item_tv_pagetime_min_unit=2131297509;

    public static int times_item_tv_pagetime_sec=2131297510;

    public static int times_item_tv_pagetime_sec_unit=2131297511;

    public static int times_item_tv_pagetime_tv=2131297512;

    public static int times_item_tv_read_date=2131297513;

    public static int times_item_tv_read_date_tv=2131297514;

    public static int times_item_tv_readed=2131297515;

    public static int times_item_tv_readed_tv=2131297516;

    public static int times_item_tv_readed_unit=2131297517;

    public static int times_item_tv_readtime_hour=2131297518;

    public static int times_item_tv_readtime_hour_unit=2131297519;

    public static int times_item_tv_readtime_min=2131297520;

    public static int times_item_tv_readtime_min_unit=2131297521;

    public static int times_item_tv_readtime_tv=2131297522;

    public static int times_item_tv_title=2131297523;

    public static int times_item_tv_words=2131297524;

    public static int times_item_tv_words_tv=2131297525;

    public static int times_item_tv_words_unit=2131297526;

    public static int times_item_tv_wordstime_min=2131297527;

    public static int times_item_tv_wordstime_min_unit=2131297528;

    public static int times_item_tv_wordstime_sec=2131297529;

    public static int times_item_tv_wordstime_sec_unit=2131297530;

    public static int times_item_tv_wordstime_tv=2131297531;

    public static int tip_look_notebook_tv=2131297532;

    public static int title=2131297533;

    public static int titleLl=2131297535;

    public static int titleNoResultTv=2131297536;

    public static int titleOneTv=2131297537;

    public static int titleTv=2131297538;

    public static int title_back_fl=2131297539;

    public static int title_back_iv=2131297540;

    public static int title_bar=2131297541;

    public static int title_bar_back=2131297542;

    public static int title_bar_name=2131297544;

    public static int title_name_tv=2131297546;

    public static int to_private_agreement_tv=2131297548;

    public static int to_user_agreement_tv=2131297549;

    public static int toolbar=2131297551;

    public static int topLl=2131297554;

    public static int topPanel=2131297555;

    public static int topTopLl=2131297556;

    public static int trimModeLength=2131297568;

    public static int trimModeLine=2131297569;

    public static int true_tv=2131297570;

    public static int tvDay=2131297573;

    public static int tvGetVIP=2131297574;

    public static int tv_add_progress=2131297576;

    public static int tv_add_read_note=2131297577;

    public static int tv_analysis_interval_title=2131297578;

    public static int tv_async_message=2131297579;

    public static int tv_backup_data=2131297581;

    public static int tv_big=2131297582;

    public static int tv_book_do=2131297583;

    public static int tv_book_type=2131297584;

    public static int tv_choose_orc=2131297585;

    public static int tv_cloud_backup=2131297586;

    public static int tv_cloud_backup_history=2131297587;

    public static int tv_day_avg_interval=2131297593;

    public static int tv_day_avg_progress=2131297594;

    public static int tv_free_vip=2131297598;

    public static int tv_hour=2131297600;

    public static int tv_hour_tag=2131297601;

    public static int tv_ll=2131297602;

    public static int tv_local_backup=2131297603;

    public static int tv_local_backup_history=2131297604;

    public static int tv_minutes=2131297606;

    public static int tv_minutes_tag=2131297607;

    public static int tv_month_day=2131297608;

    public static int tv_note_size=2131297609;

    public static int tv_ocr=2131297610;

    public static int tv_open_buy_code=2131297611;

    public static int tv_open_one_life=2131297612;

    public static int tv_open_one_month=2131297613;

    public static int tv_open_one_year=2131297614;

    public static int tv_open_seven_day=2131297615;

    public static int tv_page=2131297616;

    public static int tv_progress_fen=2131297619;

    public static int tv_progress_now=2131297620;

    public static int tv_progress_total=2131297621;

    public static int tv_progress_type=2131297622;

    public static int tv_read_accumulate=2131297623;

    public static int tv_read_bookinfo=2131297624;

    public static int tv_read_expect=2131297625;

    public static int tv_read_note=2131297626;

    public static int tv_read_note_all=2131297627;

    public static int tv_read_note_count=2131297628;

    public static int tv_read_note_empty=2131297629;

    public static int tv_read_progress=2131297630;

    public static int tv_read_record_all=2131297631;

    public static int tv_read_record_empty=2131297632;

    public static int tv_reset_sync_data=2131297633;

    public static int tv_selected=2131297635;

    public static int tv_share_content=2131297636;

    public static int tv_show_date=2131297637;

    public static int tv_size=2131297638;

    public static int tv_small=2131297639;

    public static int tv_sync_data_info=2131297640;

    public static int tv_tab=2131297641;

    public static int tv_time=2131297643;

    public static int tv_time_avg_interval=2131297644;

    public static int tv_time_avg_progress=2131297645;

    public static int tv_timing=2131297646;

    public static int tv_tip=2131297647;

    public static int tv_title=2131297648;

    public static int tv_title_hide=2131297649;

    public static int tv_total_book=2131297651;

    public static int tv_total_day=2131297652;

    public static int tv_total_interval=2131297654;

    public static int tv_total_read_note=2131297655;

    public static int tv_total_readed=2131297656;

    public static int tv_type_avg_interval=2131297657;

    public static int tv_type_day=2131297658;

    public static int tv_type_interval=2131297659;

    public static int tv_type_total_book=2131297660;

    public static int tv_type_total_read_note=2131297661;

    public static int tv_type_total_readed=2131297662;

    public static int txtLl=2131297664;

    public static int txt_date=2131297665;

    public static int txt_info=2131297666;

    public static int txt_week=2131297667;

    public static int txt_year=2131297668;

    public static int update_context=2131297679;

    public static int userImage=2131297681;

    public static int userName=2131297682;

    public static int userShareTip=2131297683;

    public static int user_agreement_tv=2131297684;

    public static int user_privacy_tv=2131297685;

    public static int user_protocol_tv=2131297686;

    public static int user_vip_im=2131297687;

    public static int v_tab=2131297688;

    public static int versionTv=2131297689;

    public static int versionUpTv=2131297690;

    public static int viewPager=2131297695;

    public static int viewfinder_view=2131297703;

    public static int vipArrawIv=2131297704;

    public static int vipDescribeTl=2131297705;

    public static int vipLl=2131297706;

    public static int vip_cl_halfyear=2131297707;

    public static int vip_cl_permanent=2131297708;

    public static int vip_cl_threemonth=2131297709;

    public static int vip_tv_halfyear_des=2131297710;

    public static int vip_tv_halfyear_lenght=2131297711;

    public static int vip_tv_halfyear_price=2131297712;

    public static int vip_tv_halfyear_price_txt=2131297713;

    public static int vip_tv_permanent_des=2131297714;

    public static int vip_tv_permanent_lenght=2131297715;

    public static int vip_tv_permanent_price=2131297716;

    public static int vip_tv_permanent_price_txt=2131297717;

    public static int vip_tv_threemonth_des=2131297718;

    public static int vip_tv_threemonth_lenght=2131297719;

    public static int vip_tv_threemonth_price=2131297720;

    public static int vip_tv_threemonth_price_txt=2131297721;

    public static int web_view=2131297726;

    public static int wechat=2131297727;

    public static int wechatnote_iv_back=2131297728;

    public static int wechatnote_ll_step=2131297729;

    public static int wechatnote_tv_checknotenum=2131297730;

    public static int wechatnote_tv_input=2131297731;

    public static int wechatnote_tv_title=2131297732;

    public static int wechatnote_vp_step=2131297733;

    public static int week_focus_linechart=2131297734;

    public static int weixin=2131297735;

    public static int wp_time_hour=2131297744;

    public static int wp_time_minute=2131297745;

    public static int writeBookLl=2131297753;

    public static int writeNoteTv=2131297754;

    public static int writePageTv=2131297755;

    public static int xinDeTv=2131297758;

    public static int xindeIv=2131297759;

    public static int yinxiangLl=2131297761;

    public static int zan_logo=2131297762;

    public static int zhaiNumTv=2131297763;

    public static int zhaiTv=2131297764;

    public static int zoomIv=2131297765;

    private id() {}
  }

  public static final class layout {
    public static int activity_about=2131492892;

    public static int activity_about_us=2131492893;

    public static int activity_account=2131492894;

    public static int activity_add_more=2131492895;

    public static int activity_add_search_book=2131492896;

    public static int activity_all_book=2131492897;

    public static int activity_all_book_add_book=2131492898;

    public static int activity_all_book_book=2131492899;

    public static int activity_analysis=2131492900;

    public static int activity_back_up=2131492901;

    public static int activity_bind_account=2131492902;

    public static int activity_book_ae=2131492903;

    public static int activity_book_info=2131492904;

    public static int activity_book_readinfo=2131492905;

    public static int activity_book_search=2131492906;

    public static int activity_book_search_scan=2131492907;

    public static int activity_catalogue=2131492908;

    public static int activity_catalogue_note=2131492909;

    public static int activity_cloud_back_up_history=2131492910;

    public static int activity_common_web_view=2131492911;

    public static int activity_create_book_jia=2131492912;

    public static int activity_dao_time_des=2131492913;

    public static int activity_edt_book_note=2131492914;

    public static int activity_export_book_note=2131492915;

    public static int activity_input_wechatnote=2131492917;

    public static int activity_invite=2131492918;

    public static int activity_local_back_up_history=2131492919;

    public static int activity_main=2131492921;

    public static int activity_mine_recommend=2131492922;

    public static int activity_new_scan=2131492923;

    public static int activity_phone_change=2131492924;

    public static int activity_qa=2131492926;

    public static int activity_read_time=2131492927;

    public static int activity_recommend=2131492928;

    public static int activity_recommend_book=2131492929;

    public static int activity_recycle_book_readinfo=2131492930;

    public static int activity_scan=2131492931;

    public static int activity_setbooklistshow=2131492932;

    public static int activity_setting=2131492933;

    public static int activity_setting_head=2131492934;

    public static int activity_setting_name=2131492935;

    public static int activity_share_book_note_to_douyin=2131492936;

    public static int activity_share_bookread=2131492937;

    public static int activity_share_zhai=2131492938;

    public static int activity_splash=2131492939;

    public static int activity_sync_data=2131492940;

    public static int activity_time=2131492941;

    public static int activity_vip=2131492942;

    public static int custom_week_bar=2131492944;

    public static int dialog_author_edit=2131492962;

    public static int dialog_book_jia_selected=2131492963;

    public static int dialog_book_more=2131492964;

    public static int dialog_book_selected=2131492965;

    public static int dialog_create_book_jia=2131492966;

    public static int dialog_export_note_more=2131492967;

    public static int dialog_loading=2131492968;

    public static int dialog_note_sort=2131492969;

    public static int dialog_one_btn=2131492970;

    public static int dialog_quit_time=2131492971;

    public static int dialog_share=2131492972;

    public static int dialog_share_type_choose=2131492973;

    public static int dialog_show_info=2131492974;

    public static int dialog_time_daojishi=2131492975;

    public static int dialog_user_agreement=2131492976;

    public static int dialog_weal_user_new=2131492977;

    public static int fragment_all_book=2131492978;

    public static int fragment_book=2131492979;

    public static int fragment_book_desk=2131492980;

    public static int fragment_book_digest=2131492981;

    public static int fragment_home=2131492982;

    public static int fragment_recommend=2131492983;

    public static int fragment_search_book=2131492984;

    public static int fragment_user=2131492985;

    public static int include_layout_title=2131492986;

    public static int item_add_book_ae_ebook=2131492988;

    public static int item_add_book_ae_more=2131492989;

    public static int item_add_book_ae_pager=2131492990;

    public static int item_all_book=2131492991;

    public static int item_back_up=2131492992;

    public static int item_book_add_book_bottom=2131492993;

    public static int item_book_digest=2131492994;

    public static int item_book_fragment_book_jia=2131492995;

    public static int item_book_fragment_jia=2131492996;

    public static int item_book_fragment_jia_add=2131492997;

    public static int item_book_jia_selected=2131492998;

    public static int item_book_note_page=2131492999;

    public static int item_book_note_page_select=2131493000;

    public static int item_book_recommend_detail=2131493001;

    public static int item_book_search_biji=2131493002;

    public static int item_book_selected=2131493003;

    public static int item_book_small_jia=2131493004;

    public static int item_bookji_detail=2131493005;

    public static int item_guide=2131493006;

    public static int item_invite_friend_exchange=2131493007;

    public static int item_mine_rv_note=2131493008;

    public static int item_page=2131493009;

    public static int item_permission=2131493010;

    public static int item_pop_bottom_rec=2131493011;

    public static int item_rv_bookread_calendar=2131493012;

    public static int item_rv_catalogue=2131493013;

    public static int item_rv_note=2131493014;

    public static int item_rv_pdf_note=2131493015;

    public static int item_rv_read_record=2131493016;

    public static int item_rv_read_times=2131493017;

    public static int item_search_douban_book=2131493018;

    public static int item_tablayout=2131493019;

    public static int item_user_center=2131493020;

    public static int item_user_center_version=2131493021;

    public static int item_userinfo=2131493022;

    public static int item_vip_type=2131493023;

    public static int layout_back=2131493024;

    public static int layout_big_small_text=2131493026;

    public static int layout_book_fragment_top=2131493027;

    public static int layout_book_out_pdf=2131493028;

    public static int layout_catalogue_null=2131493029;

    public static int layout_dayview_default=2131493030;

    public static int layout_home_tip=2131493031;

    public static int layout_hour_minutes=2131493032;

    public static int layout_item_read_date_funtion=2131493034;

    public static int layout_item_read_times_top=2131493035;

    public static int layout_no_result=2131493036;

    public static int layout_no_result_bookall=2131493037;

    public static int layout_noteitem=2131493038;

    public static int layout_readinfo_book_analyze_histogram=2131493042;

    public static int layout_readinfo_book_data=2131493043;

    public static int layout_readinfo_book_read_analyze=2131493044;

    public static int layout_readinfo_bottomsheet=2131493045;

    public static int layout_readinfo_recycle_analyze=2131493046;

    public static int layout_readinfo_recycle_calender=2131493047;

    public static int layout_readinfo_recycle_funtion=2131493048;

    public static int layout_readinfo_recycle_line=2131493049;

    public static int layout_readinfo_recycle_report=2131493050;

    public static int layout_readinfo_recycle_top=2131493051;

    public static int layout_readinfo_top_book=2131493052;

    public static int layout_readinfo_top_funtion=2131493053;

    public static int layout_search_top=2131493055;

    public static int layout_share_book=2131493056;

    public static int layout_share_pdf_book=2131493057;

    public static int layout_share_zhai=2131493058;

    public static int layout_spotlight=2131493059;

    public static int layout_title=2131493067;

    public static int layout_title2=2131493068;

    public static int layout_title3=2131493069;

    public static int layout_title4=2131493070;

    public static int loading_view=2131493071;

    public static int pop_bottom_rec=2131493139;

    public static int progress_dialog_base=2131493140;

    public static int provider_book_item=2131493141;

    public static int provider_book_item2=2131493142;

    public static int provider_note_item=2131493143;

    public static int provider_note_small_item=2131493144;

    public static int provider_search_book_item=2131493145;

    public static int readnote2_activity_export_files=2131493172;

    public static int readnote2_binder_export_files=2131493173;

    public static int readnote2_binder_note_exportpdf_head_page=2131493174;

    public static int readnote2_binder_note_exportpdf_page=2131493175;

    public static int readnote2_include_layout_titlebar=2131493176;

    public static int readnote2_layout_share_pdf_book=2131493177;

    public static int remote_float_view=2131493178;

    public static int view_recommend_button=2131493206;

    private layout() {}
  }

  public static final class menu {
    public static int menu_main=2131558400;

    private menu() {}
  }

  public static final class mipmap {
    public static int app_logo=2131623936;

    public static int icon_author_select_bg=2131623938;

    public static int icon_author_select_check_bg=2131623939;

    public static int icon_look_notebook_tip_bg=2131623940;

    public static int icon_new_user_weal_bg=2131623941;

    public static int icon_new_user_weal_exit=2131623942;

    public static int scan_line=2131623944;

    private mipmap() {}
  }

  public static final class raw {
    public static int beep=2131755008;

    public static int di=2131755009;

    private raw() {}
  }

  public static final class string {
    public static int abandon_read=2131820547;

    public static int account_bind_setting=2131820575;

    public static int account_safety=2131820576;

    public static int account_setting=2131820577;

    public static int agree=2131820578;

    public static int and=2131820579;

    public static int app_name=2131820580;

    public static int author=2131820582;

    public static int back_up_to_clound=2131820597;

    public static int before_day=2131820598;

    public static int before_half_hour=2131820599;

    public static int before_hour=2131820600;

    public static int before_month=2131820601;

    public static int before_year=2131820602;

    public static int book_case=2131820603;

    public static int book_readover=2131820604;

    public static int bookname=2131820605;

    public static int booknum_0=2131820606;

    public static int bookpage_manage=2131820607;

    public static int bookreview=2131820608;

    public static int can_look_all_note=2131820610;

    public static int cancel=2131820611;

    public static int case_type=2131820612;

    public static int catalogue=2131820613;

    public static int catalogue_tips=2131820614;

    public static int common_permission_setting_tip=2131820620;

    public static int common_permission_suffix=2131820621;

    public static int common_request_permission_cancle=2131820622;

    public static int common_request_permission_exit_app=2131820623;

    public static int common_request_permission_title=2131820624;

    public static int common_request_permission_to_setting=2131820625;

    public static int continue_time=2131820626;

    public static int del=2131820628;

    public static int del_book=2131820629;

    public static int down_time=2131820630;

    public static int edit_book=2131820631;

    public static int edit_note=2131820632;

    public static int end=2131820633;

    public static int errcode_cancel=2131820634;

    public static int errcode_deny=2131820635;

    public static int errcode_success=2131820636;

    public static int errcode_unknown=2131820637;

    public static int errcode_unsupported=2131820638;

    public static int exit=2131820640;

    public static int head_img=2131820655;

    public static int home_tip1=2131820657;

    public static int id=2131820659;

    public static int individuation=2131820660;

    public static int input_wechatnote=2131820661;

    public static int invite_friend=2131820662;

    public static int invite_mark=2131820663;

    public static int jump=2131820664;

    public static int just_now=2131820665;

    public static int main_name=2131820666;

    public static int mark_read_book_setup1=2131820667;

    public static int mark_read_book_setup2=2131820668;

    public static int mark_read_book_setup3=2131820669;

    public static int menu_main_book_rack=2131820670;

    public static int menu_main_tab1=2131820671;

    public static int menu_main_tab2=2131820672;

    public static int menu_main_tab3=2131820673;

    public static int nickname=2131820709;

    public static int no_result=2131820710;

    public static int notagree=2131820711;

    public static int note=2131820712;

    public static int note_tips=2131820713;

    public static int open_close_booklist_tip=2131820714;

    public static int open_close_booklist_tip_bottom=2131820715;

    public static int output_to_enote=2131820716;

    public static int output_to_pdf=2131820717;

    public static int output_to_pic=2131820718;

    public static int output_to_slx=2131820719;

    public static int output_to_txt=2131820720;

    public static int pause=2131820726;

    public static int percent_0=2131820727;

    public static int permission_album_title=2131820728;

    public static int permission_audio_tip=2131820729;

    public static int permission_audio_title=2131820730;

    public static int permission_calendar_read_tip=2131820731;

    public static int permission_calendar_read_title=2131820732;

    public static int permission_calendar_write_tip=2131820733;

    public static int permission_calendar_write_title=2131820734;

    public static int permission_camera_scan_tip=2131820735;

    public static int permission_camera_tip=2131820736;

    public static int permission_camera_title=2131820737;

    public static int permission_notice_tip=2131820738;

    public static int permission_notice_title=2131820739;

    public static int permission_phone_tip=2131820740;

    public static int permission_phone_title=2131820741;

    public static int permission_pick_image_tip=2131820742;

    public static int permission_save_image_tip=2131820743;

    public static int permission_save_tip=2131820744;

    public static int permission_save_title=2131820745;

    public static int permission_storage_tip=2131820746;

    public static int privacy_agreement=2131820762;

    public static int quit_time=2131820841;

    public static int read_less=2131820842;

    public static int read_more=2131820843;

    public static int read_time=2131820844;

    public static int readed=2131820845;

    public static int reading=2131820846;

    public static int recover_from_clound=2131820847;

    public static int save=2131820849;

    public static int search_book_note=2131820850;

    public static int search_noresult=2131820852;

    public static int sex=2131820853;

    public static int share_title=2131820854;

    public static int slogan_string=2131820855;

    public static int start=2131820882;

    public static int start_input=2131820883;

    public static int sure_string=2131820886;

    public static int text_0_100=2131820887;

    public static int this_times_read_end=2131820888;

    public static int time_0=2131820890;

    public static int time_again=2131820891;

    public static int time_progress_change=2131820892;

    public static int tip_title=2131820893;

    public static int to_add=2131820894;

    public static int user_agreement=2131820906;

    public static int user_agreement_tip=2131820907;

    public static int vivo_name=2131820908;

    public static int want_read=2131820909;

    public static int wechatnote_input_step1=2131820910;

    public static int wechatnote_input_step2=2131820911;

    public static int wechatnote_input_step3=2131820912;

    public static int wechatnote_input_step4=2131820913;

    public static int whrit_booknote=2131820915;

    public static int you_can_read=2131820916;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=2131886090;

    public static int AppTheme_StartingWindowTheme=2131886091;

    public static int ProgressDialogStyle=2131886360;

    public static int cancel_string=2131886859;

    public static int dialogNoSoft=2131886861;

    public static int dialog_bottom_full=2131886862;

    public static int dialog_common=2131886863;

    public static int loading_dialog=2131886864;

    public static int popwin_anim_style=2131886867;

    public static int qmui_bookimg_border_radius=2131886868;

    public static int rc_pb_file_download_progress=2131886869;

    public static int setting_content_tv=2131886870;

    public static int setting_title_ll=2131886871;

    public static int setting_title_tv=2131886872;

    private style() {}
  }

  public static final class styleable {
    public static int BigSmallTextView_bstv_big_text_color=0;

    public static int BigSmallTextView_bstv_big_text_size=1;

    public static int BigSmallTextView_bstv_small_text=2;

    public static int BigSmallTextView_bstv_small_text_color=3;

    public static int BigSmallTextView_bstv_small_text_size=4;

    public static int CircleBarView_bar_width=0;

    public static int CircleBarView_bg_color=1;

    public static int CircleBarView_progress_color=2;

    public static int CircleBarView_start_angle=3;

    public static int CircleBarView_sweep_angle=4;

    public static int FolderTextView_canFoldAgain=0;

    public static int FolderTextView_foldLine=1;

    public static int FolderTextView_foldText=2;

    public static int FolderTextView_tailTextColor=3;

    public static int FolderTextView_unFoldText=4;

    public static int HourMinutesView_hmv_first_text_color=0;

    public static int HourMinutesView_hmv_first_text_size=1;

    public static int HourMinutesView_hmv_second_text_color=2;

    public static int HourMinutesView_hmv_second_text_size=3;

    public static int RatingBar_starCount=0;

    public static int RatingBar_starDistance=1;

    public static int RatingBar_starEmpty=2;

    public static int RatingBar_starFill=3;

    public static int RatingBar_starSize=4;

    public static int ReadMoreTextView_colorClickableText=0;

    public static int ReadMoreTextView_showTrimExpandedText=1;

    public static int ReadMoreTextView_trimCollapsedText=2;

    public static int ReadMoreTextView_trimExpandedText=3;

    public static int ReadMoreTextView_trimLength=4;

    public static int ReadMoreTextView_trimLines=5;

    public static int ReadMoreTextView_trimMode=6;

    public static int SwitchMultiButton_selectedColor=0;

    public static int SwitchMultiButton_selectedTab=1;

    public static int SwitchMultiButton_strokeRadius=2;

    public static int SwitchMultiButton_strokeWidth=3;

    public static int SwitchMultiButton_switchTabs=4;

    public static int SwitchMultiButton_textSize=5;

    public static int SwitchMultiButton_typeface=6;

    public static int TabLayout_bottomLineColor=0;

    public static int TabLayout_bottomLineHeight=1;

    public static int TabLayout_bottomLineMode=2;

    public static int TabLayout_dividerColor=3;

    public static int TabLayout_dividerHeight=4;

    public static int TabLayout_dividerWidth=5;

    public static int TabLayout_tabBackground=6;

    public static int TabLayout_tabContentStart=7;

    public static int TabLayout_tabGravity=8;

    public static int TabLayout_tabIconTint=9;

    public static int TabLayout_tabIconTintMode=10;

    public static int TabLayout_tabIndicator=11;

    public static int TabLayout_tabIndicatorAnimationDuration=12;

    public static int TabLayout_tabIndicatorColor=13;

    public static int TabLayout_tabIndicatorFullWidth=14;

    public static int TabLayout_tabIndicatorGravity=15;

    public static int TabLayout_tabIndicatorHeight=16;

    public static int TabLayout_tabInlineLabel=17;

    public static int TabLayout_tabLineOffset=18;

    public static int TabLayout_tabMaxWidth=19;

    public static int TabLayout_tabMinWidth=20;

    public static int TabLayout_tabMode=21;

    public static int TabLayout_tabPadding=22;

    public static int TabLayout_tabPaddingBottom=23;

    public static int TabLayout_tabPaddingEnd=24;

    public static int TabLayout_tabPaddingStart=25;

    public static int TabLayout_tabPaddingTop=26;

    public static int TabLayout_tabRippleColor=27;

    public static int TabLayout_tabSelectedTextColor=28;

    public static int TabLayout_tabTextAppearance=29;

    public static int TabLayout_tabTextColor=30;

    public static int TabLayout_tabUnboundedRipple=31;

    public static int WaveProgressView_second_wave_color=0;

    public static int WaveProgressView_wave_bg_color=1;

    public static int WaveProgressView_wave_color=2;

    public static int WaveProgressView_wave_height=3;

    public static int WaveProgressView_wave_width=4;

    public static int mRippleView_cColor=0;

    public static int mRippleView_cDensity=1;

    public static int mRippleView_cIsAlpha=2;

    public static int mRippleView_cIsFill=3;

    public static int mRippleView_cSpeed=4;

    public static int mRippleView_cStartRadius=5;

    public static int[] BigSmallTextView = {
      2130968711, 2130968712, 2130968713, 2130968714,
      2130968715
    };

    public static int[] CircleBarView = {
      2130968673, 2130968687, 2130969429, 2130970018,
      2130970039
    };

    public static int[] FolderTextView = {
      2130968740, 2130969026, 2130969027, 2130970072,
      2130970224
    };

    public static int[] HourMinutesView = {
      2130969066, 2130969067, 2130969068, 2130969069
    };

    public static int[] RatingBar = {
      2130970008, 2130970009, 2130970010, 2130970011,
      2130970012
    };

    public static int[] ReadMoreTextView = {
      2130968812, 2130969918, 2130970201, 2130970202,
      2130970203, 2130970204, 2130970205
    };

    public static int[] SwitchMultiButton = {
      2130969897, 2130969898, 2130970029, 2130970030,
      2130970043, 2130970115, 2130970207
    };

    public static int[] TabLayout = {
      2130968694, 2130968695, 2130968696, 2130968919,
      2130968920, 2130968924, 2130970045, 2130970046,
      2130970047, 2130970048, 2130970049, 2130970050,
      2130970051, 2130970052, 2130970053, 2130970054,
      2130970055, 2130970056, 2130970057, 2130970058,
      2130970059, 2130970060, 2130970061, 2130970062,
      2130970063, 2130970064, 2130970065, 2130970066,
      2130970067, 2130970069, 2130970070, 2130970071
    };

    public static int[] WaveProgressView = {
      2130969892, 2130970242, 2130970243, 2130970244,
      2130970245
    };

    public static int[] mRippleView = {
      2130968729, 2130968730, 2130968731, 2130968732,
      2130968733, 2130968734
    };

    private styleable() {}
  }

  public static final class xml {
    public static int file_path=2132017152;

    public static int file_provider_paths=2132017153;

    public static int network_security_config=2132017154;

    private xml() {}
  }
}
