/*
 * Gathers string constants that name resources. Sixteen of them hold relative paths of XML files
 * under gfx/, and the rest hold bare keys with no path or extension. XML_ALL collects fourteen of
 * those paths into one array. Four more String arrays hold ordered key lists that are read by
 * index. porkData works with getPorkIndex, the only method here, which turns a card byte into its
 * position in that table. BIG_ZJH_ALL_PORK has the same 52 positions, in four groups of 13, so an
 * index from the method fits either table. Nothing here changes at run time, so no order of calls
 * matters.
 */
package com.sylelin.ttzft.res;

/**
 * A holder of static members only: it declares no fields of its own and no constructor, so an
 * instance carries no state. Each String constant here is initialised from a literal, so Java
 * inlines its value into every class that uses it; after changing a value, those classes must be
 * recompiled or they keep the old string.
 */
public class Res {

    /**
     * The XML_ constants are the only values that carry a folder and a file extension. Every other
     * String constant is a bare key, so a path must not be passed where a key is expected, or a
     * key where a path is expected.
     */
    public static final String XML_BIG_PLAZA = "gfx/big_plaza.xml";
    /**
     * This is the only key with the tx_ prefix. Its constant sits among the plaza and button
     * constants, but nothing in the key ties it to any XML path.
     */
    public static final String TX_LOGIN_APP_NAME = "tx_login_appname";
// 按钮
    public static final String XML_BIG_BTN = "gfx/big_btn.xml";
    /**
     * The constant's name and its key match word for word, apart from case. That is the usual
     * pattern in this class, and the exceptions are noted where they occur.
     */
    public static final String BIG_BTN_ANIM_RAIN = "big_btn_anim_rain";

    /**
     * BIG_COMM_TITLE_HY and the two BTN_COMM_ constants after it share the comm fragment. A key is
     * matched by its exact string, so renaming a constant is harmless, but editing a value changes
     * what gets looked up.
     */
    public static final String BIG_COMM_TITLE_HY = "big_comm_title_hy";
    public static final String BTN_COMM_WDHY = "btn_comm_wdhy";
    public static final String BTN_COMM_TJHY = "btn_comm_tjhy";

    public static final String BIG_COMM_TITLE_TJHY = "big_comm_title_tjhy";
    public static final String BTN_COMM_SEND = "btn_comm_send";
    public static final String BTN_COMM_LQJL = "btn_comm_lqjl";
    public static final String BTN_COMM_SCHY = "btn_comm_schy";
    public static final String BTN_COMM_QCJL = "btn_comm_qcjl";
    public static final String BTN_COMM_ZSB = "btn_comm_zsb";
    public static final String BTN_COMM_JFB = "btn_comm_jfb";
    public static final String BTN_COMM_MLB = "btn_comm_mlb";
    public static final String BTN_COMM_CFB = "btn_comm_cfb";
    /**
     * In this constant and the next, the final part of the key differs from the constant's name:
     * QT holds "btn_comm_qd" and CZB holds "btn_comm_thb". Search by the string value, not the
     * name, when tracing where a key is used.
     */
    public static final String BTN_COMM_QT = "btn_comm_qd";
    public static final String BTN_COMM_CZB = "btn_comm_thb";
    public static final String BTN_COMM_MTZL = "btn_comm_mtzl";

    public static final String BTN_COMM_XTXX = "btn_comm_xtxx";
    public static final String BTN_COMM_ZXKF = "btn_comm_zxkf";
    /**
     * The key repeats btn inside it, as "btn_comm_btn_xx". A lookup needs that exact spelling, not
     * the shorter "btn_comm_xx" that the constant's name suggests.
     */
    public static final String BTN_COMM_XX = "btn_comm_btn_xx";
    public static final String BTN_COMM_YZXX = "btn_comm_yzxx";
    public static final String BTN_COMM_ZZ = "btn_comm_zz";

//动画资源
    public static final String BIG_COMM_ANIM_VIP_TYPE = "big_comm_anim_vip";
    /**
     * The key is "user_photo", which has none of the big_comm_ prefix that the neighbouring
     * constants use. Code that filters keys by prefix will not group it with them.
     */
    public static final String BIG_COMM_ANIM_HEAD = "user_photo";
    /**
     * The value is the single letter "V", the shortest key in the class. It shares no prefix with
     * any other constant.
     */
    public static final String BIG_COMM_ANIM_VIP_LEVEL = "V";
    public static final String BIG_COMM_ANIM_QD = "big_comm_qd";

    public static final String BIG_COMM_GB_INPUT = "big_comm_gb_input";

//精灵
    public static final String BIG_COMM_TITLE_KFXT = "big_comm_title_kfxt";
    public static final String BIG_COMM_SP_CZYJ = "big_comm_sp_czyj";
    public static final String BIG_COMM_SP_YLQ = "big_comm_sp_ylq";
    public static final String BIG_COMM_SP_HEAD_FRAME = "head_frame";  //头像框
    /**
     * The key's last part is vipqdjl, not the VIPLQJL in the constant's name. Match on the string
     * value.
     */
    public static final String BIG_COMM_SP_VIPLQJL = "big_comm_sp_vipqdjl";

//按钮文字
    public static final String BTN_COMM_CLOSE = "btn_com_close";

//背景
    public static final String BG_FRAME_TCYX = "bg_frame_tcyx";
    /**
     * The login group mostly uses the bg_login and btn_login prefixes. The two CHK_ keys form a
     * pair that differs only in check versus uncheck.
     */
    public static final String BG_LOGIN = "bg_login";
    public static final String BG_LOGIN_FRAME = "bg_login_frame";
    public static final String BTN_LOGIN_CANCEL = "btn_login_cancel";
    public static final String BTN_LOGIN_OK = "btn_login_ok";
    public static final String BTN_LOGIN_LOGIN = "btn_login";
    public static final String BTN_LOGIN_REG = "btn_login_reg";
    /**
     * The key spells out "btn_login_visitor" instead of the YKDL in the constant's name.
     */
    public static final String BTN_LOGIN_YKDL = "btn_login_visitor";
    public static final String BTN_LOGIN_WJMM = "btn_login_wjmm";
    public static final String CHK_LOGIN_CHECK = "chk_login_check";
    public static final String CHK_LOGIN_UNCHECK = "chk_login_uncheck";

    /**
     * XML_BIG_COMM is the third path listed in XML_ALL.
     */
    public static final String XML_BIG_COMM = "gfx/big_comm.xml";

    /**
     * Declared above the plaza group's comment, but it shares that group's bg_plaza prefix.
     */
    public static final String BG_PLAZA = "bg_plaza";
//主界面
    public static final String BG_PLAZA_BOTTOM = "bg_plaza_bottom";
    public static final String BG_PLAZA_TOP = "bg_plaza_top";
    public static final String BG_PLAZA_JB = "bg_plaza_jb";
    public static final String BG_PLAZA_ZS = "bg_plaza_zs";
    public static final String BTN_PLAZA_ZB = "btn_plaza_zb";
    /**
     * BTN_PLAZA_TIGER holds "btn_plaza_jh", so the constant's name gives no hint of its key.
     */
    public static final String BTN_PLAZA_TIGER = "btn_plaza_jh";
    public static final String BTN_PLAZA_QD = "btn_plaza_qd";
    public static final String BTN_PLAZA_RW = "btn_plaza_rw";
    public static final String BTN_PLAZA_TY = "btn_plaza_ty";
    public static final String BTN_PLAZA_HY = "btn_plaza_hy";
    public static final String BTN_PLAZA_HB = "btn_plaza_hb";
    public static final String BTN_PLAZA_SC = "btn_plaza_sc";
    public static final String BG_PLAZA_XX = "bg_plaza_xx";
    public static final String BTN_PLAZA_GG = "btn_plaza_gg";
    /**
     * BTN_PLAZA_MSG holds "btn_plaza_xlb". The same xlb fragment appears in BIG_MAIL_SP_XLB,
     * BIG_OTHER_JF_XLB, BIG_OTHER_SP_XLB and BTN_REWARD_XLB1.
     */
    public static final String BTN_PLAZA_MSG = "btn_plaza_xlb";
    public static final String BTN_PLAZA_CZ = "btn_plaza_cz";
    public static final String BTN_PLAZA_DHM = "btn_plaza_dhm";
    public static final String BTN_PLAZA_JJ = "btn_plaza_jj";
    public static final String BTN_PLAZA_SZ = "btn_plaza_sz";

    /**
     * The keys in this group start with bg_mail or btn_mail, while the related path is
     * gfx/big_mail.xml, declared further down.
     */
    public static final String BG_MAIL = "bg_mail";
    public static final String BTN_MAIL_GM = "btn_mail_gm";
    public static final String BTN_MAIL_JB = "btn_mail_jb";
    public static final String BTN_MAIL_DJ = "btn_mail_dj";
    public static final String BTN_MAIL_WDDJ = "btn_mail_wddj";
    public static final String BTN_MAIL_ZSDH = "btn_mail_zsdh";
    public static final String BTN_MAIL_CZ = "btn_mail_cz";
    public static final String BTN_MAIL_JFDH = "btn_mail_jfdh";
    public static final String BTN_MAIL_RETURN = "btn_mail_return";
    public static final String BTN_MAIL_CR = "btn_mail_cr";
    public static final String BTN_MAIL_QC = "btn_mail_qc";
    public static final String BTN_MAIL_SZMM = "btn_mail_szmm";

    public static final String BG_GUANGBO = "bg_guangbo";
    public static final String BG_GONGGAO = "bg_gonggao";

    public static final String BG_EXIST_GAME = "bg_exit_game";

    public static final String BG_PLAZA_JF = "bg_plaza_jf";
    /**
     * XML_BIG_MAIL is declared here but is listed fifth in XML_ALL.
     */
    public static final String XML_BIG_MAIL = "gfx/big_mail.xml";
    public static final String BG_LOGIN_REG = "bg_login_reg";

    /**
     * Both this key and the next use a bg_main prefix, even though the constants are named
     * BIG_LOGIN_.
     */
    public static final String BIG_LOGIN_BG_INPUT = "bg_main_input";
    public static final String BIG_LOGIN_BG_REG_INPUT = "bg_main_enroll_input";

    /**
     * XML_BIG_LOGIN is one of the two XML paths left out of XML_ALL, so code that walks that array
     * never reaches this path.
     */
    public static final String XML_BIG_LOGIN = "gfx/big_login.xml";

    public static final String BIG_MAIL_TITLE_GG = "big_mail_title_gg";
    public static final String BIG_MAIL_TITLE_BXX = "big_mail_title_bxx";
    public static final String BIG_MAIL_TITLE_PHB = "big_mail_title_phb";
    /**
     * The key is the bare prefix "big_mail_title" with no suffix, unlike the three BIG_MAIL_TITLE_
     * keys above it.
     */
    public static final String BIG_MAIL_TITLE_YXSC = "big_mail_title";
    public static final String BIG_MAIL_ANIM_DG = "big_mail_dg";
    public static final String BIG_MAIL_ANIM_LIGHT = "big_mail_light";
    public static final String BIG_MAIL_BG_BXX = "big_mail_bg_bxx";
    public static final String BIG_MAIL_BG_COMPARE = "big_mail_bg_compare";
    /**
     * The key is "bg_gg_input2", which has no big_mail_ prefix despite the constant's name.
     */
    public static final String BIG_MAIL_BG_INPUT2 = "bg_gg_input2";
    public static final String BIG_MAIL_BXX_INPUT = "big_mail_bxx_input";
    public static final String BIG_MAIL_SHOP_ITEM = "big_mail_shop_item";
    public static final String BIG_MAIL_SP_BXX = "big_mail_sp_bxx";
    /**
     * The constant says SP, but the key contains bg: "big_mail_bg_dj".
     */
    public static final String BIG_MAIL_SP_DJ = "big_mail_bg_dj";
    public static final String BIG_MAIL_SP_FGF = "big_mail_sp_fgf";
    public static final String BIG_MAIL_SP_GMK = "big_mail_sp_gmk";
    public static final String BIG_MAIL_SP_HJVIP = "big_mail_sp_hjvip";
    /**
     * BIG_MAIL_SP_JB is followed by six numbered keys whose trailing digit runs from 1 to 6 and
     * matches the constant's name.
     */
    public static final String BIG_MAIL_SP_JB = "big_mail_sp_jb";
    public static final String BIG_MAIL_SP_JB1 = "big_mail_sp_jb1";
    public static final String BIG_MAIL_SP_JB2 = "big_mail_sp_jb2";
    public static final String BIG_MAIL_SP_JB3 = "big_mail_sp_jb3";
    public static final String BIG_MAIL_SP_JB4 = "big_mail_sp_jb4";
    public static final String BIG_MAIL_SP_JB5 = "big_mail_sp_jb5";
    public static final String BIG_MAIL_SP_JB6 = "big_mail_sp_jb6";
    public static final String BIG_MAIL_SP_JKYXGG = "big_mail_sp_gkyxgg";
    public static final String BIG_MAIL_SP_JKYXZG = "big_mail_sp_jgyxzg";
    public static final String BIG_MAIL_SP_JZ = "big_mail_sp_jz";
    /**
     * BIG_MAIL_SP_KB holds "big_mail_tips_compare". Compare BIG_MAIL_BG_COMPARE above it, whose
     * key is "big_mail_bg_compare".
     */
    public static final String BIG_MAIL_SP_KB = "big_mail_tips_compare";
    public static final String BIG_MAIL_SP_LW = "big_mail_sp_lw";
    public static final String BIG_MAIL_SP_QTVIP = "big_mail_sp_qtvip";
    /**
     * R1 to R3 differ only in their trailing digit. BIG_HELP_SP_R1 to R12 follow the same pattern
     * with the big_help_ prefix.
     */
    public static final String BIG_MAIL_SP_R1 = "big_mail_sp_r1";
    public static final String BIG_MAIL_SP_R2 = "big_mail_sp_r2";
    public static final String BIG_MAIL_SP_R3 = "big_mail_sp_r3";
    public static final String BIG_MAIL_SP_TRK = "big_mail_sp_trk";
    public static final String BIG_MAIL_SP_XLB = "big_mail_sp_xlb";
    /**
     * Like the JB series, BIG_MAIL_SP_ZS is followed by ZS1 to ZS6, each with the matching digit
     * at the end of its key.
     */
    public static final String BIG_MAIL_SP_ZS = "big_mail_sp_zs";
    public static final String BIG_MAIL_SP_ZS1 = "big_mail_sp_zs1";
    public static final String BIG_MAIL_SP_ZS2 = "big_mail_sp_zs2";
    public static final String BIG_MAIL_SP_ZS3 = "big_mail_sp_zs3";
    public static final String BIG_MAIL_SP_ZS4 = "big_mail_sp_zs4";
    public static final String BIG_MAIL_SP_ZS5 = "big_mail_sp_zs5";
    public static final String BIG_MAIL_SP_ZS6 = "big_mail_sp_zs6";
    /**
     * The key is "big_mail_zsvip", with no sp_ part, unlike BIG_MAIL_SP_HJVIP and
     * BIG_MAIL_SP_QTVIP above it.
     */
    public static final String BIG_MAIL_SP_ZSVIP = "big_mail_zsvip";
    /**
     * XML_BIG_FRAME is the other XML path missing from XML_ALL.
     */
    public static final String XML_BIG_FRAME = "gfx/big_frame.xml";

    public static final String BG_FRAME_ZHMM = "bg_frame_zhmm";

//player
    public static final String XML_BIG_PLAYER = "gfx/big_player.xml";
    /**
     * The player group mostly uses the bg_player and btn_player prefixes. The path for this group
     * is XML_BIG_PLAYER.
     */
    public static final String BG_PLAYER = "bg_player";
    public static final String BTN_PLAYER_XGMM = "btn_player_xgmm";
    public static final String BTN_PLAYER_WSZH = "btn_player_wszh";
    public static final String BTN_PLAYER_ZHGL = "btn_player_zhgl";
    public static final String BTN_PLAYER_XGXX = "btn_player_xgxx";
    /**
     * The key ends in plus, not ADD. BTN_PLAYER_DEC below keeps dec in both its name and its key.
     */
    public static final String BTN_PLAYER_ADD = "btn_player_plus";
    public static final String BTN_PLAYER_BMLW = "btn_player_bmlw";
    public static final String BTN_PLAYER_DEC = "btn_player_dec";
    public static final String BTN_PLAYER_GHTX = "btn_player_ghtx";
    public static final String BTN_PLAYER_GMVIP = "btn_player_gmvip";
    public static final String BTN_PLAYER_JB = "btn_player_jb";
    public static final String BTN_PLAYER_QCJD = "btn_player_qcjd";
    public static final String BTN_PLAYER_QHZH = "btn_player_qhzh";
    public static final String BTN_PLAYER_SCYL = "btn_player_scyl";
    public static final String BTN_PLAYER_YXGZ = "btn_player_yxgz";
    public static final String BG_PLAYER_XGXX = "bg_player_xgxx";
    /**
     * The constant says BINDACCOUNT, but the key is "bg_comm_binduid".
     */
    public static final String BG_COMM_BINDACCOUNT = "bg_comm_binduid";

    public static final String BG_QIANDAO = "bg_qiandao";

    public static final String BG_TASK_CJFJ = "bg_task_cjfj";
    public static final String BTN_TASK_CJFJ = "btn_task_cjfj";
    public static final String BTN_TASK_LOCK = "btn_task_lock";
    /**
     * The key is the bare word "loading", with no prefix.
     */
    public static final String ANIM_FRAME_LOADING = "loading";
    /**
     * This constant and the next form a pair whose keys differ only in load versus unload.
     */
    public static final String BG_FRAME_LOAD = "bg_frame_load";
    public static final String BG_FRAME_UN_LOAD = "bg_frame_unload";

    public static final String BTN_PLAYER_MC = "btn_player_mc";
    /**
     * The key is "title_hd", with no big_player_ prefix.
     */
    public static final String BIG_PLAYER_TITLE_HD = "title_hd";
    public static final String BIG_PLAYER_TITLE_RW = "titl_rw";
    public static final String BIG_PLAYER_TITLE_SZ = "big_player_title_sz";
    public static final String BIG_PLAYER_TITLE_BZ = "big_player_title_bz";

    public static final String BTN_PLAYER_ZSLW = "btn_player_zslw";
    public static final String BTN_PLAYER_DSZZ = "btn_player_dszz";
    //任务界面
    public static final String BTN_PLAYER_MRRW = "btn_player_mrrw";
    public static final String BTN_PLAYER_XTRW = "btn_player_xtrw";

    /**
     * The key is "hall_set_slider", which shares no prefix with the player constants around it.
     */
    public static final String BIG_PLAYER_SLIDE_BAR = "hall_set_slider";

    public static final String BIG_INPUT_PLAYER = "bg_input_playerinfo";

    /**
     * Listed sixth in XML_ALL. The BIG_OTHER_ keys below use the big_other_ prefix, with one
     * exception.
     */
    public static final String XML_BIG_OTHER = "gfx/big_other.xml";
    public static final String BIG_OTHER_BG_SZ = "big_ohter_bg_sz";
    public static final String BIG_OTHER_BG_WIN = "big_other_bg_win";
    public static final String BIG_OTHER_BG_WZ = "big_other_bg_wz";
    public static final String BIG_OTHER_JF_GMK = "big_other_jf_gmk";
    public static final String BIG_OTHER_JF_HJVIP = "big_other_jf_hjvip";
    public static final String BIG_OTHER_JF_QTVIP = "big_other_jf_qtvip";
    public static final String BIG_OTHER_JF_XLB = "big_other_jf_xlb";
    public static final String BIG_OTHER_JF_ZSVIP = "big_other_jf_zsvip";
    /**
     * In these keys the digits are part of the literal text. Each constant's name repeats them, so
     * keep the two in step when adding a similar entry.
     */
    public static final String BIG_OTHER_SP_100YZS = "big_other_sp_100yzs";
    public static final String BIG_OTHER_SP_10YZS = "big_other_sp_10yzs";
    public static final String BIG_OTHER_SP_1500WJB = "big_other_sp_1500wjb";
    public static final String BIG_OTHER_SP_21WJB = "big_other_sp_21wjb";
    public static final String BIG_OTHER_SP_220WJB = "big_other_sp_220wjb";
    public static final String BIG_OTHER_SP_3OYZS = "big_other_sp_30yzs";
    public static final String BIG_OTHER_SP_43WJB = "big_other_sp_43wjb";
    public static final String BIG_OTHER_SP_450WJB = "big_other_sp_450wjb";
    public static final String BIG_OTHER_SP_4WJB = "big_other_sp_4wjb";
    public static final String BIG_OTHER_SP_500YZS = "big_other_sp_500yzs";
    public static final String BIG_OTHER_SP_50YZS = "big_other_sp_50yzs";
    public static final String BIG_OTHER_SP_6YZS = "big_other_sp_6yzs";
    public static final String BIG_OTHER_SP_GMK = "big_other_sp_gmk";
    public static final String BIG_OTHER_SP_HJVIP = "big_other_sp_hjvip";
    public static final String BIG_OTHER_SP_HPK = "big_other_sp_hpk";
    public static final String BIG_OTHER_SP_JBK = "big_other_sp_jbk";
    public static final String BIG_OTHER_SP_QTVIP = "big_other_sp_qtvip";
    public static final String BIG_OTHER_SP_TRK = "big_other_sp_trk";
    public static final String BIG_OTHER_SP_XLB = "big_other_sp_xlb";
    /**
     * BIG_OTHER_SP_ZSVIP holds "big_other_sp_bjvip", so its name and key differ in their last
     * part.
     */
    public static final String BIG_OTHER_SP_ZSVIP = "big_other_sp_bjvip";
    /**
     * The constant name ends in lower case, and its key is "big_other_sp_jingbicar".
     */
    public static final String BIG_OTHER_SP_jingbk = "big_other_sp_jingbicar";
    public static final String BIG_OTHER_TIPS_QD = "big_other_tips_qd";

    public static final String BIG_TASK_ZXGX = "big_task_zxgx";

    public static final String BIG_PLAYER_BG_DHM = "big_player_bg_dhm";
    public static final String BIG_PLAYER_BG_VIP = "big_player_bg_vip";


    public static final String BIG_PLAYER_INPUT_DHM = "big_player_input_dhm";
    /**
     * XML_BIG_HD is the last entry in XML_ALL.
     */
    public static final String XML_BIG_HD = "gfx/big_hd.xml";


    /**
     * This key and the next share their suffixes with BIG_MAIL_SP_JKYXZG and BIG_MAIL_SP_JKYXGG.
     * Only the big_hd_ versus big_mail_ prefix tells the two pairs apart.
     */
    public static final String BIG_HD_SP_JKYXZG = "big_hd_sp_jgyxzg";
    public static final String BIG_HD_SP_JKYXGG = "big_hd_sp_gkyxgg";
    public static final String BIG_HD_SP_FPZG = "big_hd_sp_fpzg";
    /**
     * The scyl fragment appears in this sprite key and also in BTN_HD_SCYL, BTN_PLAYER_SCYL and
     * BIG_PLAYER_SP_SCYL, each with a different prefix.
     */
    public static final String BIG_HD_SP_SCYL = "big_hd_sp_scyl";
    public static final String BIG_HD_TITLE_HD = "big_hd_title_hd";
    public static final String BTN_HD_SCYL = "btn_hd_scyl";

    public static final String XML_BIG_HELP = "gfx/big_help.xml";

    /**
     * The reward keys use the big_reward_ prefix for backgrounds, animations and sprites, and
     * btn_reward_ for the buttons below.
     */
    public static final String BIG_REWARD_BG_ZSLW = "big_reward_bg_zslw";
    public static final String BIG_REWARD_ANIM_G = "big_reward_g";
    public static final String BIG_REWARD_ANIM_NUM = "big_reward_num";
    public static final String BIG_REWARD_BG_JH = "big_reward_bg_jh";
    public static final String BIG_REWARD_SP_JH = "big_reward_sp_jh";
    public static final String BIG_REWARD_SP_JHTS = "big_reward_sp_jhts";
    public static final String BIG_REWARD_SP_KG = "big_reward_sp_kg";

    /**
     * Six BTN_REWARD_D keys follow, each named exactly as its key.
     */
    public static final String BTN_REWARD_DERT = "btn_reward_dert";
    public static final String BTN_REWARD_DLT = "btn_reward_dlt";
    public static final String BTN_REWARD_DSANT = "btn_reward_dsant";
    public static final String BTN_REWARD_DST = "btn_reward_dst";
    public static final String BTN_REWARD_DWT = "btn_reward_dwt";
    public static final String BTN_REWARD_DYT = "btn_reward_dyt";
    public static final String BTN_REWARD_GMK1 = "btn_reward_gmk1";
    /**
     * The number in each GOLD constant's name matches the number inside its key, for example
     * BTN_REWARD_GOLD10000 and "btn_reward_gold10000". They are declared as 1000, 10000, 20000,
     * 3000, 5000, which is not numeric order.
     */
    public static final String BTN_REWARD_GOLD1000 = "btn_reward_gold1000";
    public static final String BTN_REWARD_GOLD10000 = "btn_reward_gold10000";
    public static final String BTN_REWARD_GOLD20000 = "btn_reward_gold20000";
    public static final String BTN_REWARD_GOLD3000 = "btn_reward_gold3000";
    public static final String BTN_REWARD_GOLD5000 = "btn_reward_gold5000";
    public static final String BTN_REWARD_LQJB = "btn_reward_lqjb";
    public static final String BTN_REWARD_LYJH = "btn_reward_lyjh";
    public static final String BTN_REWARD_TRK1 = "btn_reward_trk1";
    public static final String BTN_REWARD_XLB1 = "btn_reward_xlb1";

    /**
     * Listed eighth in XML_ALL.
     */
    public static final String XML_BIG_REWARD = "gfx/big_reward.xml";
    /**
     * The key is "bg_sold_num", with no big_ prefix.
     */
    public static final String BIG_INPUT_SOLD_NUM = "bg_sold_num";
    /**
     * The key is "big_room_wlyc", with no sp_ part despite the SP in the constant's name.
     */
    public static final String BIT_ROOM_SP_WLYC = "big_room_wlyc";


    //背景资源名称
    public static final String BIG_ROOM_ZJH_BG = "big_room";
    public static final String BIG_ROOM_BG_V_HEADER = "room_player_bg";///竖头像框
    public static final String BIG_ROOM_BG_H_HEADER = "room_player_bg1";///横头像框
    /**
     * The key is the short "bg_gift". BG_SOLD_GIFT further down holds a different key.
     */
    public static final String BIG_PLAYER_BG_GIFT = "bg_gift";

    /**
     * The R and L variants differ only in their final letter.
     */
    public static final String BIG_ROOM_BG_LTBJ_R = "big_room_ltbj_r";
    public static final String BIG_ROOM_BG_LTBJ_L = "big_room_ltbj_l";
    //精灵资源名称
    public static final String BIG_ROOM_SHIP_L = "big_room_sp_ship_l";
    /**
     * Each of the ship, plane and car pairs differs only in the trailing _l or _r of its key.
     */
    public static final String BIG_ROOM_SHIP_R = "big_room_sp_ship_r";

    public static final String BIG_ROOM_PLANE_L = "big_room_sp_plane_l";
    public static final String BIG_ROOM_PLANE_R = "big_room_sp_plane_r";

    public static final String BIG_ROOM_CAR_L = "big_room_sp_car_l";
    public static final String BIG_ROOM_CAR_R = "big_room_sp_car_r";

    /**
     * The egg, flower and house keys use the big_room_sp_ prefix. Their player counterparts below
     * use sprite_egg, sprite_flower and sprite_room.
     */
    public static final String BIG_ROOM_EGG = "big_room_sp_egg";
    public static final String BIG_ROOM_FLOWER = "big_room_sp_flower";
    public static final String BIG_ROOM_HOUSE = "big_room_sp_house";
    public static final String BIG_ROOM_SP_LTBJ = "big_room_sp_ltbj";
    /**
     * "room_card_bg" shares the room_card_ prefix with every entry of BIG_ZJH_ALL_PORK.
     */
    public static final String BIG_ROOM_ANIM_PORK = "room_card_bg";
    public static final String BIG_ROOM_ANIM_WORDS = "big_room_chat";

    /**
     * The room buttons use the btn_room_ prefix; BTN_ROOM_LEAVE_ROOM, BTN_ROOM_COMPARE and
     * BIG_ROOM_SP_YZGZ below have keys that do not echo their names.
     */
    public static final String BTN_ROOM_READY = "btn_room_ready";
    public static final String BTN_ROOM_FQ = "btn_room_fq";
    public static final String BTN_ROOM_QY = "btn_room_qy";
    public static final String BTN_ROOM_LB = "btn_room_lb";
    public static final String BTN_ROOM_LT = "btn_room_lt";
    public static final String BTN_ROOM_TCFJ = "btn_room_tcfj";
    public static final String BTN_ROOM_FHDT = "btn_room_fhdt";
    public static final String BTN_ROOM_GZ = "btn_room_gz";
    public static final String BTN_ROOM_HZ = "btn_room_hz";
    public static final String BTN_ROOM_JZ = "btn_room_jz";
    public static final String BTN_ROOM_KP = "btn_room_kp";

    /**
     * Listed twelfth in XML_ALL, just before XML_BIG_BRC and XML_BIG_HD.
     */
    public static final String XML_BIG_CHAT = "gfx/big_chat.xml";
    public static final String BIG_ZJH_SP_TJBJ = "big_zjh_sp_tjbj";
    public static final String BIG_ZJH_BG_GAMEEND = "big_zjh_bg_gameend";

    public static final String BIG_ZJH_ANIM_GAMERES = "big_zjh_ainm_gameres";
    public static final String BIG_ZJH_TITLE_GAMEEND = "big_zjh_gameend_title";
    public static final String BIG_ZJH_BG_WINGOLD = "big_zjh_bg_wingold";
    public static final String BIG_ZJH_BG_WINOTHER = "big_zjh_bg_winother";

    /**
     * The key is "room_chip_bg", with no big_room_ prefix.
     */
    public static final String BIG_ROOM_BG_INPUT_CHIP = "room_chip_bg";
    public static final String BIG_ROOM_ANIM_PLAYER_STATUS = "big_room_sp_player_status";
    public static final String BIG_ROOM_SP_READFLAG = "big_room_sp_ready";
    public static final String BIG_ROOM_SP_ZHUANG = "big_room_sp_zhuang";
    public static final String BIG_ROOM_SP_KJLTBJ = "big_room_sp_kjltbj";
    /**
     * This constant uses the big_reward_ prefix but is declared among the room constants.
     */
    public static final String BIG_REWARD_BG_LEVEL = "big_reward_bg_level";
    /**
     * BTN_ROOM_LEAVE_ROOM holds "btn_room_tc".
     */
    public static final String BTN_ROOM_LEAVE_ROOM = "btn_room_tc";
    public static final String BTN_ROOM_JWHY = "btn_room_jwhy";

    public static final String BTN_ZJH_KJLT = "btn_zjh_kjlt";
    public static final String BTN_ROOM_BP = "btn_room_bp";
    /**
     * The constant starts with BIG_ROOM_SP, but its key starts with "btn_room_sp".
     */
    public static final String BIG_ROOM_SP_YZGZ = "btn_room_sp_yzgz";
    /**
     * BTN_ROOM_COMPARE holds "btn_room_zd".
     */
    public static final String BTN_ROOM_COMPARE = "btn_room_zd";
    public static final String BIG_ZJH_BG_CHAT = "big_zjh_bg_chat";

    /**
     * Task sprite keys use the big_task_sp_ prefix. Most of the BIG_TASK_ keys that follow drop
     * the sp_ part.
     */
    public static final String BIG_TASK_SP_FJMC = "big_task_sp_fjmc";
    public static final String BIG_TASK_SP_MM = "big_task_sp_mm";
    public static final String BIG_TASK_SP_RS = "big_task_sp_rs";
    public static final String BIG_TASK_SP_SJ = "big_task_sp_sj";
    public static final String BIG_TASK_SP_FZ = "big_task_sp_fz";
    /**
     * Many of these suffixes, for example xymq, dxss and cczg, appear again in the sprite_ keys of
     * BIG_PLAYER_SP_. The two sets are told apart only by their prefix.
     */
    public static final String BIG_TASK_XYMQ = "big_task_xymq";
    public static final String BIG_TASK_DXSS = "big_task_dxss";
    public static final String BIG_TASK_GWTY = "big_task_gwty";
    public static final String BIG_TASK_CCZG = "big_task_cczg";
    public static final String BIG_TASK_WSZH = "big_task_wszh";
    public static final String BIG_TASK_LHCQ = "big_task_lhcq";
    public static final String BIG_TASK_WFBM = "big_task_wfbm";
    public static final String BIG_TASK_CLFM = "big_task_clfm";
    public static final String BIG_TASK_CZYL = "big_task_czyl";

    public static final String BIG_TASK_TITLE_SRFJ = "big_task_title_srfj";

    public static final String BIG_TASK_HYLX = "big_task_hylx";
    public static final String BIG_TASK_SZLX = "big_task_szlx";
    public static final String BIG_TASK_JXZ = "big_task_jxz";
    public static final String BIG_TASK_XSND = "big_task_xsnd";
    public static final String BIG_TASK_XYSC = "big_task_xysc";

    /**
     * The sprite_ keys do not use the big_player_ prefix their constants carry;
     * BIG_PLAYER_SP_ONLINE is the one exception.
     */
    public static final String BIG_PLAYER_SP_CAR = "sprite_car";
    public static final String BIG_PLAYER_SP_CCZG = "sprite_cczg";
    public static final String BIG_PLAYER_SP_CLFM = "sprite_clfm";
    public static final String BIG_PLAYER_SP_DXSS = "sprite_dxss";
    public static final String BIG_PLAYER_SP_EGG = "sprite_egg";
    public static final String BIG_PLAYER_SP_FLOWER = "sprite_flower";
    public static final String BIG_PLAYER_SP_GWTY = "sprite_gwty";
    /**
     * BIG_PLAYER_SP_HOUSE holds "sprite_room", not "sprite_house".
     */
    public static final String BIG_PLAYER_SP_HOUSE = "sprite_room";
    public static final String BIG_PLAYER_SP_HYLX = "sprite_hylx";
    public static final String BIG_PLAYER_SP_LHCQ = "sprite_lhcq";
    /**
     * The only BIG_PLAYER_SP_ key that keeps the big_player_sp_ prefix.
     */
    public static final String BIG_PLAYER_SP_ONLINE = "big_player_sp_online";
    public static final String BIG_PLAYER_SP_SCYL = "sprite_scyl";
    public static final String BIG_PLAYER_SP_SHIP = "sprite_ship";
    public static final String BIG_PLAYER_SP_SZLX = "sprite_szlx";
    public static final String BIG_PLAYER_SP_WFBM = "sprite_wfbm";
    public static final String BIG_PLAYER_SP_WSZH = "sprite_wszh";
    public static final String BIG_PLAYER_SP_XSND = "sprite_xsnd";
    public static final String BIG_PLAYER_SP_XYMQ = "sprite_xymq";
    public static final String BIG_PLAYER_SP_XYSC = "sprite_xysc";

    /**
     * These four paths are the last XML constants declared. All four appear in XML_ALL.
     */
    public static final String XML_BIG_ROOM = "gfx/big_room.xml";
    public static final String XML_BIG_TASK = "gfx/big_task.xml";
    public static final String XML_BIG_ZJH = "gfx/big_zjh.xml";
    public static final String XML_BIG_BRC = "gfx/big_brc.xml";

    /**
     * Holds 14 of the 16 XML paths, in a different order from their declarations; XML_BIG_LOGIN
     * and XML_BIG_FRAME are absent. The reference is final, but the array's elements can still be
     * assigned, and any such change is visible to every reader.
     */
    public static final String[] XML_ALL = {
        XML_BIG_PLAZA, XML_BIG_BTN, XML_BIG_COMM,
        XML_BIG_PLAYER, XML_BIG_MAIL, XML_BIG_OTHER, XML_BIG_HELP, XML_BIG_REWARD, XML_BIG_TASK, XML_BIG_ROOM, XML_BIG_ZJH, XML_BIG_CHAT,
        XML_BIG_BRC, XML_BIG_HD
    };

    //牌子
    public static final String[] BIG_ZJH_ALL_PORK = {"room_card_A4", "room_card_2D", "room_card_3D", "room_card_4D", "room_card_5D", "room_card_6D",
        "room_card_7D", "room_card_8D", "room_card_9D", "room_card_10D", "room_card_J4", "room_card_Q4", "room_card_K4",
        "room_card_A3", "room_card_2C", "room_card_3C", "room_card_4C", "room_card_5C", "room_card_6C", "room_card_7C", "room_card_8C", "room_card_9C",
        "room_card_10C", "room_card_J3", "room_card_Q3", "room_card_K3",
        "room_card_A2", "room_card_2B", "room_card_3B", "room_card_4B", "room_card_5B", "room_card_6B", "room_card_7B", "room_card_8B", "room_card_9B",
        "room_card_10B", "room_card_J2", "room_card_Q2", "room_card_K2",
        "room_card_A1", "room_card_2A", "room_card_3A", "room_card_4A", "room_card_5A", "room_card_6A", "room_card_7A", "room_card_8A", "room_card_9A",
        "room_card_10A", "room_card_J1", "room_card_Q1", "room_card_K1"};
    /**
     * Holds 52 byte values in four groups of 13. Within each group the high hex digit is fixed at
     * 0, 1, 2 or 3, and the low digit runs from 1 to D. No value repeats. getPorkIndex reads this
     * table on every call, so reordering it changes every index the method returns.
     */
    public static final byte[] porkData = {
        0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D,
        0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D,
        0x21, 0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x28, 0x29, 0x2A, 0x2B, 0x2C, 0x2D,
        0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x3A, 0x3B, 0x3C, 0x3D,};

    // Index of the card in porkData, or 1 when the card is unknown
    public static int getPorkIndex(byte bPorkData) {
        // Starts at 1, so input that matches nothing, such as 0x00, 0x0E or 0x3E, gives 1.
        int index = 1;
        // Walks all 52 entries from index 0. Because the values are distinct, at most one position
        // can match.
        for (int i = 0; i < porkData.length; i++) {
            // Both bytes widen to int in the same way, so a negative input such as (byte) 0x81
            // simply never matches, because every table value lies between 0x01 and 0x3D.
            if (bPorkData == porkData[i]) {
                index = i;
                // Stops at the match. For example, 0x2A sits in the third group, which starts at
                // index 26 with 0x21, so the loop ends at i = 35, and BIG_ZJH_ALL_PORK[35] holds
                // "room_card_10B".
                break;
            }
        }
        // The result always lies between 0 and 51, so it can index either 52-entry table without a
        // bounds error.
        return index;
    }

    /**
     * Holds 24 keys in which the key at index i ends in i + 1: index 0 is "big_info_kjlt1" and
     * index 23 is "big_info_kjlt24". Index 24 throws ArrayIndexOutOfBoundsException. The keys use
     * the big_info_ prefix, not big_zjh_.
     */
    public static final String[] BIG_ZJH_SP_KJLT = {"big_info_kjlt1", "big_info_kjlt2", "big_info_kjlt3",
        "big_info_kjlt4", "big_info_kjlt5", "big_info_kjlt6", "big_info_kjlt7",
        "big_info_kjlt8", "big_info_kjlt9", "big_info_kjlt10", "big_info_kjlt11",
        "big_info_kjlt12", "big_info_kjlt13", "big_info_kjlt14", "big_info_kjlt15",
        "big_info_kjlt16", "big_info_kjlt17", "big_info_kjlt18", "big_info_kjlt19",
        "big_info_kjlt20", "big_info_kjlt21", "big_info_kjlt22", "big_info_kjlt23",
        "big_info_kjlt24"};

    // buttons
    public static final String BTN_BRC_SQXZ = "btn_brc_sqxz";
    /**
     * Most BRC buttons use the btn_brc_ prefix.
     */
    public static final String BTN_BRC_TC = "btn_brc_tc";
    public static final String BTN_BRC_F = "btn_brc_f";
    public static final String BTN_BRC_G = "btn_brc_g";
    public static final String BTN_BRC_C = "btn_brc_c";
    public static final String BTN_BRC_SZ = "btn_brc_sz";
    public static final String BTN_BRC_ZS = "btn_brc_zs";
    /**
     * The three rank keys are "rank_1st", "rank_2nd" and "rank_3rd", with no btn_ prefix. Their
     * constants are declared out of rank order.
     */
    public static final String BTN_BRC_3RD = "rank_3rd";
    public static final String BTN_BRC_2nd = "rank_2nd";
    public static final String BTN_BRC_PHB = "btn_brc_phb";
    public static final String BTN_BRC_X = "btn_brc_x";
    public static final String BTN_BRC_1ST = "rank_1st";
    public static final String BTN_BRC_SQSZ = "btn_brc_sqsz";
    public static final String BTN_BRC_LT = "btn_brc_lt";
    public static final String BTN_BRC_GZ = "btn_brc_gz";

    //背景
    public static final String BIG_BRC_BG_BRC = "big_brc_bg_brc";
    /**
     * BTN_BRC_SITDOWN is declared within this background group, but its key has the btn_brc_
     * prefix.
     */
    public static final String BIG_BRC_BG_TOP = "big_brc_bg_top";
    public static final String BIG_BRC_BG_BOTTOM = "big_brc_bg_bottom";
    public static final String BTN_BRC_SITDOWN = "btn_brc_sitdown";
    public static final String BIG_BRC_BG_PLAYER = "big_brc_bg_player";

    public static final String BIG_BRC_SP_JC = "big_brc_sp_jc";
    public static final String BIG_BRC_SP_TSBJ = "big_brc_sp_tsbj";
    /**
     * The BTN_BTN_ constants all hold btn_plaza_ keys.
     */
    public static final String BTN_BTN_BRC = "btn_plaza_brc";
    public static final String BTN_BTN_ZJC = "btn_plaza_zjc";
    public static final String BTN_BTN_CJC = "btn_plaza_cjc";
    public static final String BTN_BTN_GJC = "btn_plaza_gjc";
    public static final String BTN_BTN_THC = "btn_plaza_thc";
    public static final String BTN_BTN_MSC = "btn_plaza_msc";
    public static final String BTN_BTN_CWC = "btn_plaza_cwc";
    /**
     * BTN_PLAZA_PHB and BTN_BRC_PHB differ only by their btn_plaza_ and btn_brc_ prefixes.
     */
    public static final String BTN_PLAZA_PHB = "btn_plaza_phb";
    public static final String BG_FRAME_UPDATE = "bg_frame_update";
    public static final String BTN_PLAZA_HD = "btn_plaza_hd";
    /**
     * BG_SOLD_GIFT holds "bg_bmlw", which shares the bmlw fragment with BTN_PLAYER_BMLW.
     */
    public static final String BG_SOLD_GIFT = "bg_bmlw";

    /**
     * BIG_PLAZA_TITLE_XXGL holds "big_plaza_title_msg", unlike the other two titles here, whose
     * keys echo their names.
     */
    public static final String BIG_PLAZA_SP_REDPOINT = "big_plaza_sp_redpoint";
    public static final String BIG_PLAZA_TITLE_XGMM = "big_plaza_title_xgmm";
    public static final String BIG_PLAZA_TITLE_XXGL = "big_plaza_title_msg";
    public static final String BIG_PLAZA_TITLE_ZSLW = "big_plaza_title_zslw";

    public static final String BIG_PLAYER_SP_TDLW = "big_player_sp_tdlw";
    public static final String BIG_PLAYER_SP_WDLW = "big_player_sp_wdlw";
    public static final String BIG_PLAYER_SP_KFTX = "big_player_sp_kftx";

    /**
     * BTN_HELP_CJWT and BIG_HELP_SP_CJWT share the cjwt fragment; the sprite key has no sp_ part.
     */
    public static final String BTN_HELP_CJWT = "btn_help_cjwt";
    public static final String BIG_HELP_SP_CJWT = "big_help_cjwt";
    /**
     * R1 to R12 hold big_help_r1 to big_help_r12, each digit matching its constant's name.
     */
    public static final String BIG_HELP_SP_R1 = "big_help_r1";
    public static final String BIG_HELP_SP_R2 = "big_help_r2";
    public static final String BIG_HELP_SP_R3 = "big_help_r3";
    public static final String BIG_HELP_SP_R4 = "big_help_r4";
    public static final String BIG_HELP_SP_R5 = "big_help_r5";
    public static final String BIG_HELP_SP_R6 = "big_help_r6";
    public static final String BIG_HELP_SP_R7 = "big_help_r7";
    public static final String BIG_HELP_SP_R8 = "big_help_r8";
    public static final String BIG_HELP_SP_R9 = "big_help_r9";
    public static final String BIG_HELP_SP_R10 = "big_help_r10";
    public static final String BIG_HELP_SP_R11 = "big_help_r11";
    public static final String BIG_HELP_SP_R12 = "big_help_r12";

    /**
     * The three chat buttons share the btn_chat_ prefix. Their key lists, BIG_CHAT_SP_BQ and
     * BIG_CHAT_ANIM_BQ, follow.
     */
    public static final String BTN_CHAT_LTJL = "btn_chat_ltjl";
    public static final String BTN_CHAT_CYY = "btn_chat_cyy";
    public static final String BTN_CHAT_BQ = "btn_chat_bq";

    /**
     * Holds 27 keys, "button1" to "button27", so index i holds "button" followed by i + 1. It is
     * the same length as BIG_CHAT_ANIM_BQ, so any index valid in one is valid in the other.
     */
    public static final String[] BIG_CHAT_SP_BQ = {"button1", "button2",
        "button3", "button4", "button5", "button6", "button7", "button8", "button9", "button10",
        "button11", "button12", "button13", "button14", "button15", "button16", "button17",
        "button18", "button19", "button20", "button21", "button22", "button23", "button24",
        "button25", "button26", "button27"};

    /**
     * Holds 27 keys, "b1" to "b27", in the same index order as BIG_CHAT_SP_BQ: index 0 is "b1"
     * beside "button1", and index 26 is "b27" beside "button27".
     */
    public static final String[] BIG_CHAT_ANIM_BQ = {"b1", "b2",
        "b3", "b4", "b5", "b6", "b7", "b8", "b9", "b10",
        "b11", "b12", "b13", "b14", "b15", "b16", "b17",
        "b18", "b19", "b20", "b21", "b22", "b23", "b24", "b25", "b26", "b27"};

//按钮
    public static final String BTN_PLAZA_BZ = "btn_plaza_bz";
    /**
     * Further plaza buttons, declared apart from the main plaza group but using the same
     * btn_plaza_ prefix.
     */
    public static final String BTN_PLAZA_BXX = "btn_plaza_bxx";
    public static final String BTN_PLAZA_SRC = "btn_plaza_src";
    public static final String BTN_PLAZA_LB = "btn_plaza_lb";

    /**
     * BTN_PLAZA_YQS holds "btn_plaza_yqs", matching its name.
     */
    public static final String BTN_PLAZA_YQS = "btn_plaza_yqs";

    /**
     * The last constant in the class; its key, "btn_plaza_ksks", matches its name.
     */
    public static final String BTN_PLAZA_KSKS = "btn_plaza_ksks";

}
