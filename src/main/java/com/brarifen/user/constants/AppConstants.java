/*
 * Collects app-wide values: a directory on external storage, string keys, user-facing messages in
 * Chinese, weekday names, answer status strings and a long run of numeric status codes kept as
 * strings. Only storageDir is computed at run time; every other field is a compile-time constant
 * that is copied into the code that uses it.
 */
package com.brarifen.user.constants;

import android.os.Environment;

import com.brarifen.user.BaseApplication;

/**
 * desc   :存储应用中的共识量
 */
public class AppConstants {
    /**
     * Evaluated once, when the class is first initialized, which reading storageDir triggers;
     * BaseApplication.INSTANCE must be set by then or initialization fails. With an external root
     * of /storage/emulated/0 and package com.example.app the value is
     * /storage/emulated/0/com.example.app.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + BaseApplication.INSTANCE.getPackageName();
    /**
     * Has slashes at both ends, so appending it to storageDir, which has no trailing slash, yields
     * storageDir followed by /downlaod/.
     */
    public static final String downloadPath="/downlaod/";
    public static final String spDownloadUrl="sp_downloadurl";
    public static final String firstRunKey="isFirstRun";
    public static final String firstShowYdKey = "first_showyd";
    public static final String firstLookXiKey = "first_lookxi";
    public static final String codeTen = "10";
    public static final int ten=10;
    public static final int one=1;
    public static final int flagOne=1;
    public static final String networkErrorMsg = "网络异常请稍后再试";
    public static final String noMoreDataMsg = "暂无更多数据";
    public static final String noDataMsg = "暂无数据";
    public static final String spUserCode = "sp_userccode";
    public static final String spUserXmId = "sp_userxmid";
    public static final String spUserXmImage = "sp_userxmimage";
    public static final String loginTypeKey = "login_type";
    /**
     * 180 seconds, that is three minutes.
     */
    public static final int timeoutSeconds = 180;
    public static final String fragmentTag = "xmaudmsgmfragment";
    public static final String wsChatTypeXmAudAMsg = "wschat_type_xmaudamsg";
    public static final String wsChatTypeXmMsgFg = "wschat_type_xmmsgfg";
    public static final String wsChatTypeService = "wschat_type_service";
    //audmsg相关
    public static final String mainImage = "msgaud_main_image";
    public static final String mainName = "msgaud_main_name";
    public static final String mainIsStudio = "msgaud_main_isstudio";
    public static final String mainTuid = "msgaud_main_tuid";
    public static final String mainSubId = "msgaud_main_subid";
    public static final String mainIsShowT = "msgaud_main_isshowt";
    public static final String mainIsShowTId = "msgaud_main_isshowtid";
    public static final String mainTimeLeft = "msgaud_main_timeleft";
    public static final String mainTeacherName = "msgaud_main_teachername";
    public static final String mainTeacherImage = "msgaud_main_teacherimage";
    public static final String mainStatus = "msgaud_main_status";
    public static final String mainIsMute = "msgaud_main_ismute";
    public static final String mainIsSpeak = "msgaud_main_isspeak";

    /**
     * Weekday names from Monday to Sunday; Sunday uses 星期天 rather than 星期日, so text built with the
     * other form will not match these values.
     */
    public static final String monday = "星期一";
    public static final String tuesday = "星期二";
    public static final String wednesday = "星期三";
    public static final String thursday = "星期四";
    public static final String friday = "星期五";
    public static final String saturday = "星期六";
    public static final String sunday = "星期天";
    public static final String websiteUrl = "http://www.site.example";
    public static final String statusToBeAnswered = "TOBEANSWERED";//待回答
    public static final String statusAnswered = "ANSWERED";//已回答
    public static final String statusPeeked = "PEEKED";//已偷瞄
    public static final String statusAskQuestions = "ASKQUESTIONS";//要提问
    public static final String statusRewards = "REWARDS";//要打赏
    public static final String statusUAndAQuestions = "U_AND_A_QUESTIONS";
    public static final String statusUAndAAnswered = "U_AND_A_ANSWERED";

    //状态码
    public static final String codeZero = "0";
    /**
     * Many names below share a value: codeOne and codeOneSet1 through codeOneSet4 are all "1", and
     * codeTen (above), codeTen2, codeTen3 and codeTen4 are all "10", so equals checks cannot tell
     * them apart.
     */
    public static final String codeOne = "1";
    public static final String codeTwoSet0 = "2";
    public static final String codeFive = "5";
    public static final String codeSix = "6";
    public static final String codeNine = "9";
    public static final String codeTen3 = "10";
    public static final String codeEleven2 = "11";
    public static final String codeTwenty2 = "20";
    public static final String codeZeroSet = "0";
    public static final String codeOneSet3 = "1";
    public static final String codeTwoSet3 = "2";
    public static final String codeThree = "3";
    public static final String codeFour2 = "4";
    public static final String codeFive2 = "5";
    public static final String codeSix2 = "6";
    public static final String codeSeven2 = "7";
    public static final String codeEight2 = "8";
    public static final String codeNine2 = "9";
    /**
     * The only negative code in this group.
     */
    public static final String codeMinusOne = "-1";
    public static final String codeOneSet4 = "1";
    public static final String codeTwoSet4 = "2";
    public static final String codeFive3 = "5";
    public static final String codeSix3 = "6";
    public static final String codeSeven3 = "7";
    public static final String codeThirteen = "13";
    public static final String codeNine3 = "9";
    public static final String codeTen4 = "10";
    public static final String codeEleven = "11";
    public static final String codeTwelve = "12";
    public static final String codeSeven = "7";
    public static final String codeEight = "8";
    public static final String codeTen2 = "10";
    public static final String code277 = "277";
    public static final String codeOneSet1 = "1";
    public static final String codeTwoSet1 = "2";
    public static final String codeFour = "4";
    public static final String codeTwenty = "20";
    public static final String codeTwentyOne = "21";
    public static final String codeTwentyTwo = "22";
    public static final String codeOneSet2 = "1";
    public static final String codeTwoSet2 = "2";
    public static final String codeThreeSet2 = "3";
}
