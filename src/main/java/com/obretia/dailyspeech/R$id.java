package com.obretia.dailyspeech;

/**
 * Each constant is the integer id of a view resource, used with calls such as findViewById. Each
 * value must match the resource table packaged with the app, so changing a number here without the
 * matching resource change makes lookups return null or the wrong view. Fields are listed
 * alphabetically, not by value, so their order carries no meaning.
 */
public final class R$id {
	/**
	 * Ids follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
	 * index. Here 0x7f07021b splits into package 0x7f, type 0x07 and entry 0x021b, which is 539.
	 * Every value in this class shares the 0x7f07 prefix, so only the low four hex digits tell ids
	 * apart.
	 */
	public static final int HorizontalScrollView01=0x7f07021b;
	public static final int actionbar_actions=0x7f0701a2;
	public static final int actionbar_home=0x7f070199;
	public static final int actionbar_home_is_back=0x7f07019f;
	public static final int actionbar_home_left=0x7f07019e;
	public static final int actionbar_item=0x7f0701a3;
	public static final int actionbar_plus=0x7f0701a1;
	public static final int actionbar_title=0x7f07019b;
	public static final int actionbar_title_indicator=0x7f07019c;
	public static final int actionbar_title_right=0x7f07019d;
	public static final int actionbar_title_view=0x7f07019a;
	public static final int actionbar_view_plus=0x7f0701a0;
	public static final int adview_ad=0x7f07004f;
	public static final int anim_cho_hist=0x7f070050;
	public static final int anim_cho_rank=0x7f070051;
	public static final int appwall_list=0x7f07001c;
	public static final int appwall_trueContent=0x7f07001b;
	public static final int apwall_content=0x7f07001a;
	public static final int both=0x7f070007;
	public static final int btn=0x7f0700ae;
	public static final int btnBindNow=0x7f07007b;
	public static final int btnCancel=0x7f07002b;
	public static final int btnEditInfo=0x7f070040;
	public static final int btnFindPwdFromMail=0x7f070068;
	public static final int btnFindPwdFromPhone=0x7f070069;
	public static final int btnFindPwdSendMail=0x7f070073;
	public static final int btnGoToOpenEmail=0x7f070075;
	public static final int btnOK=0x7f07003f;
	public static final int btnRegisterConfirm=0x7f070070;
	public static final int btnRegisterContinue=0x7f070078;
	public static final int btnRegisterDynamicCode=0x7f07006d;
	public static final int btnRegisterEditUsernameConfirmUpdate=0x7f07003e;
	public static final int btnRegisterEditUsernameDialogConfirm=0x7f070031;
	public static final int btnRegisterEditUsernameDialogGoOnUpdate=0x7f070032;
	public static final int btnRegisterEditUsernameSkip=0x7f07003d;
	public static final int btnRegisterSelectInterestConfirm=0x7f070048;
	public static final int btnRegisterSelectInterestSkip=0x7f070047;
	public static final int btnUnbindUseMail=0x7f07007a;
	public static final int btn_login=0x7f070064;
	public static final int btn_pickdate=0x7f07004a;
	public static final int btn_rank_pickdate=0x7f07007c;
	public static final int btn_try=0x7f070065;
	public static final int button_freeuse=0x7f070028;
	public static final int button_login=0x7f070023;
	public static final int button_register=0x7f070022;
	public static final int clearPasswordIV=0x7f070021;
	public static final int clearUserIDIV=0x7f07001f;
	public static final int common_mask_guide=0x7f0701ef;
	public static final int common_mask_tips=0x7f0701ee;
	public static final int content=0x7f0700af;
	/**
	 * This holds entry 0x0000, the lowest index in the class. Zero is never a valid id, because
	 * the package byte 0x7f is always set, so a zero read from a view's id cannot be one of these
	 * constants.
	 */
	public static final int contentView=0x7f070000;
	public static final int disabled=0x7f070004;
	public static final int divider=0x7f0701cc;
	/**
	 * dlCon (0x7f0701cf) and umeng_xp_dlCon (0x7f0701ad) are different ids despite the shared
	 * suffix. Code must use the field that matches the layout it inflated.
	 */
	public static final int dlCon=0x7f0701cf;
	public static final int edit_password=0x7f070020;
	public static final int edit_userid=0x7f070030;
	public static final int edit_usermail=0x7f070029;
	public static final int edittextAccount=0x7f070067;
	public static final int edittextDynamicCode=0x7f07006c;
	public static final int edittextPasswordAgain=0x7f07006f;
	public static final int edittextRegisterPhoneNumber=0x7f070077;
	public static final int error_layout=0x7f0701ed;
	public static final int etLoginUsername=0x7f07001e;
	public static final int et_thoughts=0x7f0700d1;
	public static final int et_username=0x7f070062;
	public static final int et_userpwd=0x7f070063;
	public static final int findPwdEmail=0x7f070072;
	public static final int findPwdUsername=0x7f070071;
	public static final int fl_inner=0x7f0701b3;
	public static final int flip=0x7f07000c;
	public static final int fragment_container=0x7f0701f5;
	public static final int gridview=0x7f070001;
	public static final int header=0x7f070016;
	public static final int header_back=0x7f070017;
	public static final int header_line=0x7f070019;
	public static final int header_title=0x7f070018;
	public static final int histlist=0x7f07005c;
	public static final int horizontalScrolView_list_id=0x7f07021c;
	public static final int ibtn_done_control=0x7f0700bb;
	public static final int ibtn_done_media_play=0x7f0700b2;
	public static final int ibtn_done_share=0x7f0700b8;
	/**
	 * ibtn_en, ibtn_jp, ibtn_fr and ibtn_kr take consecutive entries 0x004b to 0x004e in that
	 * order, which is not alphabetical. Code that steps through them by arithmetic depends on this
	 * layout holding after a resource change.
	 */
	public static final int ibtn_en=0x7f07004b;
	public static final int ibtn_fr=0x7f07004d;
	public static final int ibtn_jp=0x7f07004c;
	public static final int ibtn_kr=0x7f07004e;
	public static final int ibtn_media_play=0x7f0700c5;
	public static final int ibtn_record=0x7f0700cb;
	public static final int ibtn_speech_play=0x7f0700cc;
	public static final int ibtn_submit=0x7f0700d2;
	public static final int include_bar=0x7f07001d;
	public static final int include_title=0x7f070053;
	public static final int ivBack=0x7f070042;
	public static final int iv_done_head=0x7f0700b9;
	public static final int iv_head=0x7f070082;
	public static final int iv_no=0x7f070087;
	public static final int iv_rank_arrow=0x7f070086;
	public static final int iv_undone_recording=0x7f0700c9;
	public static final int level_r=0x7f07005a;
	/**
	 * list (0x7f0700b1), listView (0x7f070114) and lv_ranking (0x7f070089) are three separate ids.
	 * A view found under one is not reachable through the others.
	 */
	public static final int list=0x7f0700b1;
	public static final int listView=0x7f070114;
	public static final int list_item_date=0x7f07005e;
	public static final int list_item_score=0x7f07005f;
	public static final int list_item_sentence=0x7f07005d;
	public static final int ll_done_myplayer=0x7f0700ba;
	public static final int ll_done_score_area=0x7f0700be;
	public static final int ll_done_thoughts_area=0x7f0700c1;
	public static final int ll_record=0x7f0700c8;
	public static final int ll_submit_area=0x7f0700cf;
	public static final int ll_submit_area_try=0x7f0700d3;
	public static final int loading_bar=0x7f070060;
	public static final int loginQQRL=0x7f070026;
	public static final int loginSinaRL=0x7f070025;
	public static final int loginWeiboRL=0x7f070027;
	public static final int lv_ranking=0x7f070089;
	public static final int lyRegisterSelectInterestBottom=0x7f070046;
	public static final int lyRegisterSelectInterestTitle=0x7f070041;
	public static final int ly_nobind_phone=0x7f07002f;
	public static final int manualOnly=0x7f070008;
	public static final int munion_actionbar=0x7f0701a4;
	public static final int newtip_area=0x7f0700d6;
	public static final int newtip_iv=0x7f0700d7;
	public static final int newtip_tv=0x7f0700d8;
	public static final int pb_done_donwload=0x7f0700bd;
	public static final int pb_done_player=0x7f0700bc;
	public static final int progressBar=0x7f07002e;
	public static final int progress_bar_parent=0x7f070141;
	/**
	 * The four pull-direction ids pullFromStart (0x0005), pullFromEnd (0x0006), pullDownFromTop
	 * (0x0009) and pullUpFromBottom (0x000a) sit in the low block together with both, disabled,
	 * manualOnly, flip and rotate (0x0004 to 0x000c). They are separate values, so a comparison
	 * against one never matches another.
	 */
	public static final int pullDownFromTop=0x7f070009;
	public static final int pullFromEnd=0x7f070006;
	public static final int pullFromStart=0x7f070005;
	public static final int pullUpFromBottom=0x7f07000a;
	public static final int pull_to_refresh_image=0x7f070159;
	public static final int pull_to_refresh_progress=0x7f070158;
	public static final int pull_to_refresh_sub_text=0x7f0701b4;
	public static final int pull_to_refresh_text=0x7f07015a;
	public static final int pull_to_refresh_updated_at=0x7f07015b;
	public static final int rbar_selfscore=0x7f0700d0;
	/**
	 * The rbtn_ and rbtn_ranking_ ids for the same language are different values. For example,
	 * rbtn_en is 0x7f070056 and rbtn_ranking_en is 0x7f07007e, so a check against one group does
	 * not cover the other.
	 */
	public static final int rbtn_en=0x7f070056;
	public static final int rbtn_fr=0x7f070058;
	public static final int rbtn_jp=0x7f070057;
	public static final int rbtn_kr=0x7f070059;
	/**
	 * rbtn_ranking_en, jp, fr and kr take consecutive entries 0x007e to 0x0081. rg_ranking_lang
	 * sits just before them at 0x007d.
	 */
	public static final int rbtn_ranking_en=0x7f07007e;
	public static final int rbtn_ranking_fr=0x7f070080;
	public static final int rbtn_ranking_jp=0x7f07007f;
	public static final int rbtn_ranking_kr=0x7f070081;
	public static final int recommend_image_icon=0x7f07008a;
	public static final int recommend_listView=0x7f07008d;
	public static final int recommend_progressBar=0x7f07008e;
	public static final int recommend_text_desc=0x7f07008c;
	public static final int recommend_text_title=0x7f07008b;
	public static final int regiserEditEmail=0x7f070036;
	public static final int registerDynamicCodeButton=0x7f07003a;
	public static final int registerDynamicCodeEditText=0x7f070039;
	public static final int registerEditPassword=0x7f070034;
	public static final int registerEditPhoneNumber=0x7f070038;
	public static final int registerEditUsername=0x7f070033;
	public static final int registerInterestGridView=0x7f070045;
	public static final int registerIsShowPassword=0x7f07006e;
	public static final int registerPasswordEditText=0x7f07003b;
	public static final int registerShowOrHidePwdButton=0x7f070035;
	public static final int registerUsername=0x7f07002a;
	public static final int register_account=0x7f070093;
	public static final int register_button_activate=0x7f0700ab;
	public static final int register_button_back=0x7f0700ac;
	public static final int register_button_email=0x7f070090;
	public static final int register_button_mobile=0x7f070091;
	public static final int register_button_register=0x7f0700a3;
	public static final int register_button_verify=0x7f0700a7;
	public static final int register_confirm_psw=0x7f070097;
	public static final int register_edit_account=0x7f070094;
	public static final int register_edit_confirm_psw=0x7f070098;
	public static final int register_edit_email=0x7f07009a;
	public static final int register_edit_mobile=0x7f07009d;
	public static final int register_edit_msgVerifyCode=0x7f0700a6;
	public static final int register_edit_password=0x7f070096;
	public static final int register_edit_verifyCode=0x7f0700a2;
	public static final int register_email=0x7f070099;
	public static final int register_ll_activate=0x7f0700a9;
	public static final int register_ll_reg=0x7f070092;
	public static final int register_ll_verifyCode=0x7f07009f;
	public static final int register_mobile=0x7f07009c;
	public static final int register_password=0x7f070095;
	public static final int register_rl_msgVerify=0x7f0700a4;
	public static final int register_rl_phone=0x7f07009b;
	public static final int register_text_activate=0x7f0700aa;
	public static final int register_text_msgVerifyCode=0x7f0700a5;
	public static final int register_text_success=0x7f0700a8;
	public static final int register_verifyCode=0x7f07009e;
	public static final int register_verifyImage=0x7f0700a1;
	public static final int register_viewflipper=0x7f07008f;
	public static final int rg_lang=0x7f070055;
	public static final int rg_ranking_lang=0x7f07007d;
	public static final int rlRegisterFragment=0x7f07002c;
	public static final int rl_wrap=0x7f0700c3;
	public static final int rlayout1=0x7f0700d5;
	public static final int rotate=0x7f07000b;
	public static final int screen=0x7f070198;
	public static final int scrollview=0x7f070003;
	public static final int search_text=0x7f070113;
	public static final int section=0x7f07010e;
	public static final int sendEmailSuccessTip=0x7f070074;
	public static final int slideBar=0x7f070115;
	public static final int sv_content=0x7f0700c4;
	/**
	 * The tag_ ids sit in the low, contiguous range 0x7f07000d to 0x7f070014. View.setTag(int,
	 * Object) accepts only keys whose top byte marks an application resource, and the 0x7f prefix
	 * meets that rule; a plain small integer would be rejected with IllegalArgumentException.
	 */
	public static final int tag_audiourl=0x7f07000f;
	/**
	 * tag_headimg (0x0013) and tag_sid (0x0014) close the tag block. header begins the next run at
	 * 0x0016, so the block's entries are not adjacent to each other's neighbours in name order.
	 */
	public static final int tag_headimg=0x7f070013;
	public static final int tag_score=0x7f070011;
	public static final int tag_selfscore=0x7f070010;
	public static final int tag_sid=0x7f070014;
	public static final int tag_thoughts=0x7f070012;
	public static final int tag_tid=0x7f07000e;
	public static final int tag_userid=0x7f07000d;
	public static final int test_left=0x7f0701b5;
	public static final int test_right=0x7f0701b7;
	public static final int test_step=0x7f0701b6;
	public static final int text=0x7f0701e7;
	public static final int textView1=0x7f070043;
	public static final int textViewChangeRegisterToMail=0x7f07003c;
	public static final int textViewChangeRegisterToPhone=0x7f070037;
	public static final int textViewRegisterUsername=0x7f07006a;
	public static final int textviewFindPwdAccount=0x7f070076;
	public static final int textviewRegisterPhonenumber=0x7f07006b;
	public static final int textviewUnbindTip=0x7f070079;
	public static final int title=0x7f070111;
	public static final int titleEssButtons=0x7f070054;
	public static final int tl_login=0x7f070061;
	public static final int top_ban=0x7f070183;
	public static final int trueContent=0x7f0700b0;
	public static final int tvForgetPWD=0x7f070024;
	public static final int tvRegisterSelectInterestTip=0x7f070044;
	public static final int tv_about_vername=0x7f070015;
	public static final int tv_audition=0x7f0700cd;
	public static final int tv_done_score=0x7f0700bf;
	public static final int tv_done_self_score=0x7f0700c0;
	public static final int tv_done_sentence=0x7f0700b3;
	public static final int tv_done_sentence_point=0x7f0700b5;
	public static final int tv_done_thoughts=0x7f0700c2;
	public static final int tv_done_trans=0x7f0700b4;
	public static final int tv_done_username=0x7f0700b6;
	public static final int tv_done_whose=0x7f0700b7;
	public static final int tv_help_voice=0x7f070052;
	public static final int tv_nohist=0x7f07005b;
	public static final int tv_noranking=0x7f070088;
	public static final int tv_prompt=0x7f0700ca;
	public static final int tv_rank_score=0x7f070084;
	public static final int tv_rank_selfscore=0x7f070085;
	public static final int tv_rank_username=0x7f070083;
	public static final int tv_reg=0x7f070066;
	public static final int tv_retry=0x7f0700ce;
	public static final int tv_sentence=0x7f0700c6;
	public static final int tv_trans=0x7f0700c7;
	public static final int tv_try_score=0x7f0700d4;
	public static final int tv_welcome=0x7f070049;
	public static final int umeng_actionbar=0x7f0701e4;
	public static final int umeng_cityview=0x7f0701e5;
	public static final int umeng_common_app=0x7f0700d9;
	public static final int umeng_common_appIcon=0x7f0700da;
	public static final int umeng_common_description=0x7f0700e1;
	public static final int umeng_common_notification=0x7f0700df;
	public static final int umeng_common_notification_controller=0x7f0700dc;
	public static final int umeng_common_progress_bar=0x7f0700e2;
	public static final int umeng_common_progress_text=0x7f0700db;
	public static final int umeng_common_rich_notification_cancel=0x7f0700de;
	public static final int umeng_common_rich_notification_continue=0x7f0700dd;
	public static final int umeng_common_title=0x7f0700e0;
	public static final int umeng_fb_age_spinner=0x7f0700fa;
	public static final int umeng_fb_atomLinearLayout=0x7f0700e3;
	public static final int umeng_fb_atom_left_margin=0x7f0700e4;
	public static final int umeng_fb_atom_right_margin=0x7f0700e8;
	public static final int umeng_fb_atomtxt=0x7f0700e6;
	public static final int umeng_fb_bottom_sub=0x7f0700ea;
	public static final int umeng_fb_btnSendFb=0x7f0700ec;
	public static final int umeng_fb_bubble=0x7f0700e5;
	public static final int umeng_fb_content=0x7f0700f9;
	public static final int umeng_fb_conversation_title=0x7f0700e9;
	public static final int umeng_fb_dev_reply=0x7f0700f0;
	public static final int umeng_fb_editTxtFb=0x7f0700eb;
	public static final int umeng_fb_exitBtn=0x7f0700f4;
	public static final int umeng_fb_feedbackpreview=0x7f0700ef;
	public static final int umeng_fb_gender_spinner=0x7f0700fb;
	public static final int umeng_fb_goback_btn=0x7f0700f7;
	public static final int umeng_fb_imgBtn_submitFb=0x7f0700ed;
	public static final int umeng_fb_new_dev_reply_box=0x7f0700f3;
	public static final int umeng_fb_new_reply_alert_title=0x7f0700f2;
	public static final int umeng_fb_new_reply_notifier=0x7f0700ee;
	public static final int umeng_fb_rootId=0x7f0700f6;
	public static final int umeng_fb_see_detail_btn=0x7f0700f5;
	public static final int umeng_fb_see_list_btn=0x7f0700f8;
	public static final int umeng_fb_stateOrTime=0x7f0700e7;
	public static final int umeng_fb_state_or_date=0x7f0700f1;
	public static final int umeng_fb_submit=0x7f0700fc;
	public static final int umeng_socialize_action_comment_im=0x7f0700ff;
	public static final int umeng_socialize_action_comment_tv=0x7f070100;
	public static final int umeng_socialize_action_like_tv=0x7f070104;
	public static final int umeng_socialize_action_pv_im=0x7f07010c;
	public static final int umeng_socialize_action_pv_tv=0x7f07010d;
	public static final int umeng_socialize_action_share_im=0x7f070107;
	public static final int umeng_socialize_action_share_tv=0x7f070108;
	public static final int umeng_socialize_action_user_center_im=0x7f07010a;
	public static final int umeng_socialize_action_user_center_tv=0x7f07010b;
	public static final int umeng_socialize_alert_body=0x7f070118;
	public static final int umeng_socialize_alert_button=0x7f07011a;
	public static final int umeng_socialize_alert_footer=0x7f070119;
	public static final int umeng_socialize_avatar_imv=0x7f07010f;
	public static final int umeng_socialize_bind_cancel=0x7f070121;
	public static final int umeng_socialize_bind_douban=0x7f07011f;
	public static final int umeng_socialize_bind_no_tip=0x7f070120;
	public static final int umeng_socialize_bind_qzone=0x7f07011b;
	public static final int umeng_socialize_bind_renren=0x7f07011e;
	public static final int umeng_socialize_bind_sina=0x7f07011d;
	public static final int umeng_socialize_bind_tel=0x7f07011c;
	public static final int umeng_socialize_comment_avatar=0x7f070124;
	public static final int umeng_socialize_comment_bt=0x7f0700fe;
	public static final int umeng_socialize_comment_item=0x7f070122;
	public static final int umeng_socialize_comment_item_content=0x7f070126;
	public static final int umeng_socialize_comment_item_has_location=0x7f070128;
	public static final int umeng_socialize_comment_item_name=0x7f070125;
	public static final int umeng_socialize_comment_item_profile_gp=0x7f070123;
	public static final int umeng_socialize_comment_item_time=0x7f070127;
	public static final int umeng_socialize_comment_list=0x7f070132;
	public static final int umeng_socialize_comment_list_progress=0x7f070133;
	public static final int umeng_socialize_comment_more_root=0x7f07012c;
	public static final int umeng_socialize_comment_write=0x7f070131;
	public static final int umeng_socialize_content=0x7f07012d;
	public static final int umeng_socialize_divider=0x7f070175;
	public static final int umeng_socialize_first_area=0x7f070137;
	public static final int umeng_socialize_first_area_title=0x7f070136;
	public static final int umeng_socialize_follow=0x7f07013f;
	public static final int umeng_socialize_follow_check=0x7f070140;
	public static final int umeng_socialize_full_alert_dialog_divider=0x7f07013d;
	public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f07013a;
	public static final int umeng_socialize_full_alert_dialog_item_status=0x7f07013c;
	public static final int umeng_socialize_full_alert_dialog_item_text=0x7f07013b;
	public static final int umeng_socialize_funcation_area=0x7f0700fd;
	public static final int umeng_socialize_ic=0x7f070169;
	public static final int umeng_socialize_icon=0x7f070172;
	public static final int umeng_socialize_info=0x7f07012b;
	public static final int umeng_socialize_like_bt=0x7f070101;
	public static final int umeng_socialize_like_bt_progress=0x7f070105;
	public static final int umeng_socialize_like_bt_show=0x7f070102;
	public static final int umeng_socialize_like_icon=0x7f070103;
	public static final int umeng_socialize_line_edit=0x7f070130;
	public static final int umeng_socialize_line_serach=0x7f070112;
	public static final int umeng_socialize_load_error=0x7f070167;
	public static final int umeng_socialize_location_ic=0x7f070147;
	public static final int umeng_socialize_location_progressbar=0x7f070148;
	public static final int umeng_socialize_loginAddr=0x7f07016e;
	public static final int umeng_socialize_loginButton=0x7f07016d;
	public static final int umeng_socialize_loginNm=0x7f07016b;
	public static final int umeng_socialize_login_switch=0x7f07016c;
	public static final int umeng_socialize_map=0x7f070129;
	public static final int umeng_socialize_map_invisable=0x7f07012a;
	public static final int umeng_socialize_msg=0x7f070173;
	public static final int umeng_socialize_pb=0x7f07012f;
	public static final int umeng_socialize_post_comment_bottom_area=0x7f070143;
	public static final int umeng_socialize_post_comment_edittext=0x7f07014a;
	public static final int umeng_socialize_post_comment_fetch_img=0x7f070144;
	public static final int umeng_socialize_post_comment_location=0x7f070145;
	public static final int umeng_socialize_post_comment_previewImg=0x7f070146;
	public static final int umeng_socialize_post_comment_titlebar=0x7f070142;
	public static final int umeng_socialize_post_cws_ic=0x7f07014b;
	public static final int umeng_socialize_post_cws_selected=0x7f07014c;
	public static final int umeng_socialize_post_fetch_image=0x7f070150;
	public static final int umeng_socialize_post_ws_area=0x7f070149;
	public static final int umeng_socialize_progress=0x7f070116;
	public static final int umeng_socialize_second_area=0x7f070139;
	public static final int umeng_socialize_second_area_title=0x7f070138;
	public static final int umeng_socialize_share_area=0x7f07016f;
	public static final int umeng_socialize_share_at=0x7f070152;
	public static final int umeng_socialize_share_bottom_area=0x7f07014f;
	public static final int umeng_socialize_share_bt=0x7f070106;
	public static final int umeng_socialize_share_config_area=0x7f070171;
	public static final int umeng_socialize_share_edittext=0x7f070156;
	public static final int umeng_socialize_share_location=0x7f070151;
	public static final int umeng_socialize_share_previewImg=0x7f070153;
	public static final int umeng_socialize_share_previewImg_progressbar=0x7f070155;
	public static final int umeng_socialize_share_previewImg_remove=0x7f070154;
	public static final int umeng_socialize_share_root=0x7f07014d;
	public static final int umeng_socialize_share_titlebar=0x7f07014e;
	public static final int umeng_socialize_share_tv=0x7f070170;
	public static final int umeng_socialize_share_word_num=0x7f070157;
	public static final int umeng_socialize_shareboard_image=0x7f07015c;
	public static final int umeng_socialize_shareboard_pltform_name=0x7f07015d;
	public static final int umeng_socialize_spinner_img=0x7f07015e;
	public static final int umeng_socialize_spinner_txt=0x7f07015f;
	public static final int umeng_socialize_text=0x7f07012e;
	public static final int umeng_socialize_text_view=0x7f070110;
	public static final int umeng_socialize_tipinfo=0x7f070117;
	public static final int umeng_socialize_title=0x7f070134;
	public static final int umeng_socialize_title_bar_leftBt=0x7f070160;
	public static final int umeng_socialize_title_bar_middleTv=0x7f070161;
	public static final int umeng_socialize_title_bar_middle_tab=0x7f070162;
	public static final int umeng_socialize_title_bar_rightBt=0x7f070165;
	public static final int umeng_socialize_title_bar_rightBt_progress=0x7f070166;
	public static final int umeng_socialize_title_middle_left=0x7f070163;
	public static final int umeng_socialize_title_middle_right=0x7f070164;
	public static final int umeng_socialize_title_tv=0x7f07016a;
	public static final int umeng_socialize_titlebar=0x7f07013e;
	public static final int umeng_socialize_toggle=0x7f070174;
	public static final int umeng_socialize_ucenter_info=0x7f070168;
	public static final int umeng_socialize_user_center_bt=0x7f070109;
	public static final int umeng_xp_ScrollView=0x7f070135;
	public static final int umeng_xp_actionBar=0x7f070193;
	public static final int umeng_xp_action_btn=0x7f07020c;
	public static final int umeng_xp_ad_action_btn=0x7f07018e;
	public static final int umeng_xp_addr=0x7f0701de;
	public static final int umeng_xp_adwords=0x7f0701d8;
	/**
	 * umeng_xp_appIcon0 (0x7f07017f) and umeng_xp_appicon0 (0x7f0701bb) differ only in the case of
	 * one letter and are distinct ids. appicon0 through appicon3 use consecutive odd entries, with
	 * apptext0 through apptext3 on the even entries between them.
	 */
	public static final int umeng_xp_appIcon0=0x7f07017f;
	public static final int umeng_xp_appicon0=0x7f0701bb;
	public static final int umeng_xp_appicon1=0x7f0701bd;
	public static final int umeng_xp_appicon2=0x7f0701bf;
	public static final int umeng_xp_appicon3=0x7f0701c1;
	public static final int umeng_xp_appname=0x7f0701a7;
	public static final int umeng_xp_apptext0=0x7f0701bc;
	public static final int umeng_xp_apptext1=0x7f0701be;
	public static final int umeng_xp_apptext2=0x7f0701c0;
	public static final int umeng_xp_apptext3=0x7f0701c2;
	public static final int umeng_xp_back=0x7f0701cb;
	public static final int umeng_xp_banner=0x7f070188;
	public static final int umeng_xp_banner_bg=0x7f07017d;
	public static final int umeng_xp_banner_more_txt=0x7f070190;
	public static final int umeng_xp_bottom=0x7f0701ca;
	public static final int umeng_xp_browser_back=0x7f0701c8;
	public static final int umeng_xp_browser_cancel=0x7f0701c7;
	public static final int umeng_xp_button=0x7f070216;
	public static final int umeng_xp_cancel=0x7f070194;
	public static final int umeng_xp_cm_title_bar=0x7f0701c4;
	public static final int umeng_xp_cm_title_bar_text=0x7f0701a6;
	public static final int umeng_xp_content=0x7f07018f;
	public static final int umeng_xp_content0=0x7f070187;
	public static final int umeng_xp_des=0x7f07018d;
	public static final int umeng_xp_des0=0x7f0701ae;
	public static final int umeng_xp_desc_bg=0x7f070219;
	public static final int umeng_xp_descript=0x7f070217;
	public static final int umeng_xp_detail0=0x7f0701b0;
	public static final int umeng_xp_dev=0x7f0701a8;
	public static final int umeng_xp_display_first=0x7f07017c;
	public static final int umeng_xp_display_second=0x7f070182;
	public static final int umeng_xp_display_switch=0x7f07017b;
	public static final int umeng_xp_dlCon=0x7f0701ad;
	public static final int umeng_xp_download=0x7f0701ce;
	public static final int umeng_xp_download_popup_title=0x7f0701d6;
	public static final int umeng_xp_ew_content_frame=0x7f0701e9;
	public static final int umeng_xp_ew_curtain=0x7f0701fc;
	public static final int umeng_xp_ew_error=0x7f0701ec;
	public static final int umeng_xp_ew_error_btn=0x7f0701f0;
	public static final int umeng_xp_ew_footview=0x7f0701ea;
	public static final int umeng_xp_ew_gridview=0x7f070206;
	public static final int umeng_xp_ew_item_describle=0x7f07020a;
	public static final int umeng_xp_ew_item_imv=0x7f070207;
	public static final int umeng_xp_ew_item_price=0x7f070208;
	public static final int umeng_xp_ew_item_price_symbol=0x7f070209;
	public static final int umeng_xp_ew_item_sells=0x7f07020e;
	public static final int umeng_xp_ew_layout_content=0x7f0701f1;
	public static final int umeng_xp_ew_layout_logo=0x7f0701f6;
	public static final int umeng_xp_ew_layout_search=0x7f0701f9;
	public static final int umeng_xp_ew_pageIndicator=0x7f0701e2;
	public static final int umeng_xp_ew_page_loading=0x7f0701eb;
	public static final int umeng_xp_ew_pager=0x7f0701e3;
	public static final int umeng_xp_ew_root=0x7f0701e8;
	public static final int umeng_xp_ew_search_back=0x7f070203;
	public static final int umeng_xp_ew_search_bar=0x7f0701fe;
	public static final int umeng_xp_ew_search_delete=0x7f070200;
	public static final int umeng_xp_ew_search_edit=0x7f0701fb;
	public static final int umeng_xp_ew_search_result_content=0x7f070201;
	public static final int umeng_xp_ew_search_result_layout=0x7f0701fd;
	public static final int umeng_xp_ew_search_subtitle=0x7f070205;
	public static final int umeng_xp_ew_search_text=0x7f0701ff;
	public static final int umeng_xp_ew_search_text_cancle=0x7f070202;
	public static final int umeng_xp_ew_sub_title_layout=0x7f070204;
	public static final int umeng_xp_ew_title_back=0x7f0701f8;
	public static final int umeng_xp_ew_title_layout=0x7f0701f2;
	public static final int umeng_xp_ew_title_search=0x7f0701f7;
	public static final int umeng_xp_ew_voice_search=0x7f0701fa;
	public static final int umeng_xp_flipper=0x7f070181;
	public static final int umeng_xp_float_dialog_close=0x7f0701e0;
	public static final int umeng_xp_float_dialog_content=0x7f070215;
	public static final int umeng_xp_float_dialog_root=0x7f0701df;
	public static final int umeng_xp_gallery=0x7f0701d0;
	public static final int umeng_xp_gallery_entity=0x7f07020f;
	public static final int umeng_xp_gallery_errorpage=0x7f070211;
	public static final int umeng_xp_gallery_page_pointer=0x7f0701d1;
	public static final int umeng_xp_gallery_parent=0x7f0701aa;
	public static final int umeng_xp_gallery_pointer=0x7f070210;
	public static final int umeng_xp_gallery_progress=0x7f0701ac;
	public static final int umeng_xp_handler_grid_item_icon=0x7f0701d2;
	public static final int umeng_xp_handler_grid_item_tv=0x7f0701d3;
	public static final int umeng_xp_header_frame=0x7f0701f3;
	public static final int umeng_xp_hj_banner_bg=0x7f07017e;
	public static final int umeng_xp_hj_close=0x7f070180;
	public static final int umeng_xp_horizontalstip=0x7f0701ab;
	public static final int umeng_xp_icon=0x7f07018a;
	public static final int umeng_xp_icon_area=0x7f070189;
	public static final int umeng_xp_image=0x7f0701d9;
	public static final int umeng_xp_imagev=0x7f070218;
	public static final int umeng_xp_large_gallery_item_imv=0x7f070212;
	public static final int umeng_xp_large_gallery_item_progressbar=0x7f070213;
	public static final int umeng_xp_list=0x7f0701d4;
	public static final int umeng_xp_loading=0x7f070196;
	public static final int umeng_xp_loading_progress=0x7f070197;
	public static final int umeng_xp_loading_view=0x7f070195;
	public static final int umeng_xp_message=0x7f0701b1;
	public static final int umeng_xp_more=0x7f0701af;
	public static final int umeng_xp_name=0x7f07018c;
	public static final int umeng_xp_name0=0x7f070185;
	public static final int umeng_xp_new_tip=0x7f07018b;
	public static final int umeng_xp_ok=0x7f0701a9;
	public static final int umeng_xp_open_type=0x7f0701d5;
	public static final int umeng_xp_order=0x7f0701da;
	public static final int umeng_xp_orders=0x7f07020b;
	public static final int umeng_xp_panelHeight=0x7f0701a5;
	public static final int umeng_xp_pb=0x7f070191;
	public static final int umeng_xp_photo=0x7f0701b2;
	public static final int umeng_xp_preloading=0x7f0701f4;
	public static final int umeng_xp_price=0x7f0701dc;
	public static final int umeng_xp_progressbar=0x7f0701c9;
	public static final int umeng_xp_promoterPrice=0x7f0701db;
	public static final int umeng_xp_publisher=0x7f07020d;
	public static final int umeng_xp_recom=0x7f07021a;
	public static final int umeng_xp_rootId=0x7f0701c3;
	public static final int umeng_xp_scroll_view_item_id=0x7f070214;
	public static final int umeng_xp_sell=0x7f0701dd;
	public static final int umeng_xp_size=0x7f070186;
	public static final int umeng_xp_size0=0x7f0701cd;
	public static final int umeng_xp_suppose=0x7f0701b9;
	public static final int umeng_xp_suppose_iconparent=0x7f0701ba;
	public static final int umeng_xp_swipeview=0x7f0701b8;
	public static final int umeng_xp_template_content=0x7f0701e1;
	public static final int umeng_xp_text=0x7f0701e6;
	public static final int umeng_xp_title=0x7f0701d7;
	public static final int umeng_xp_titleContainer=0x7f070184;
	public static final int umeng_xp_web_main=0x7f070192;
	public static final int umeng_xp_webview=0x7f0701c5;
	public static final int umeng_xp_webview_contorller_layout=0x7f0701c6;
	public static final int ut_gridView=0x7f07017a;
	public static final int ut_image1=0x7f070177;
	public static final int ut_image2=0x7f070178;
	public static final int ut_image3=0x7f070179;
	public static final int ut_loadpic=0x7f070176;
	public static final int verifyImage_loading=0x7f0700a0;
	/**
	 * This holds entry 0x021d (541), the highest index here. The indices run from 0x0000 to
	 * 0x021d, which is 542 slots, and 542 fields are declared.
	 */
	public static final int wallframe=0x7f07021d;
	public static final int webView=0x7f07002d;
	/**
	 * webView (0x7f07002d) and webview (0x7f070002) differ only in letter case but are separate
	 * ids. A lookup by one name never finds a view declared under the other.
	 */
	public static final int webview=0x7f070002;
	public static final int wv_reg=0x7f0700ad;
}
