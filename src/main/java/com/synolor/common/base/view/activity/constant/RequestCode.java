/*
 * Holds the integer request codes that an activity or fragment passes when it starts another
 * screen for a result or asks for permissions, so the returning callback can match the code and
 * tell which request answered. Activity codes sit between 1001 and 1201, and permission codes in
 * 2001-2007 plus 3001, with no value repeated.
 */
package com.synolor.common.base.view.activity.constant;

/**
 * A new constant must take an unused value, or two callbacks would handle the same result.
 */
public class RequestCode {

    //startActivityForResult
    public static final int CODE_TAKE_PHOTO = 1001;
    public static final int CODE_ALBUM_SELECT = 1002;
    public static final int CODE_CROP = 1003;
    public static final int CODE_PREVIEW_ALBUM = 1004;
    public static final int CODE_ALBUM_FOLDER = 1005;
    public static final int CODE_HOMEWORK_CROP = 1006;

    /**
     * The login and binding block starts at 1020, leaving 1007-1019 free for more image codes.
     */
    public static final int CODE_LOGIN = 1020;
    public static final int CODE_INPUT_PASSWORD = 1021;
    public static final int CODE_INPUT_CAPTCHA = 1022;
    public static final int CODE_INPUT_PHONE = 1023;
    public static final int CODE_LOGIN_CHOOSE_STUDENT = 1024;
    public static final int CODE_CREATE_OR_BIND_STUDENT = 1025;
    public static final int CODE_LOGIN_INFO = 1026;
    public static final int CODE_BIND_STUDENT = 1027;
    public static final int CODE_HUMANVERIFICATION = 1028;
    public static final int CODE_REGISTER_TIPS = 1029;

    public static final int CODE_MODIFY_NAME = 1040;
    public static final int CODE_MODIFY_GENDER = 1041;
    public static final int CODE_MODIFY_PROVINCE = 1042;
    public static final int CODE_MODIFY_CITY = 1043;
    public static final int CODE_MODIFY_DISTRICT = 1044;
    public static final int CODE_MODIFY_VERSION = 1045;

    /**
     * The search codes carry on from the profile block at 1046 instead of opening a range of their
     * own.
     */
    public static final int CODE_SEARCH_INPUT = 1046;
    public static final int CODE_SEARCH_RESULT = 1047;

    public static final int CODE_WRONGTITLE_CAMERA = 1060;
    public static final int CODE_WRONG_TITLE_EDIT_SUBJECT = 1061;
    public static final int CODE_WRONGTITLE_CHAPTER = 1062;
    public static final int CODE_WRONGTITLE_VERSION = 1063;

    public static final int CODE_H5_SHARE_COMMAND = 1080;
    public static final int CODE_H5_SECOND_PAGE = 1081;

    public static final int CODE_WEBVIEW_FILE_CHOOSER = 1110;

    public static final int CODE_STUDIOUS_DETAIL = 1200;
    public static final int CODE_SCAN_QRCODE = 1201;    /*扫码*/

    //requestPermissions
    public static final int PERMISSION_CODE_CAMERA = 2001;
    public static final int PERMISSION_CODE_ALBUM = 2002;
    public static final int PERMISSION_CODE_RECORD_AUDIO = 2003;
    public static final int PERMISSION_CODE_LOCATION = 2004;
    public static final int PERMISSION_CODE_STORAGE = 2005;
    public static final int PERMISSION_CODE_CALENDAR = 2006;
    public static final int PERMISSION_CODE_SCREEN_SHOT_LISTEN = 2007;

    /**
     * This code stands outside the 2001-2007 permission block.
     */
    public static final int PERMISSION_CODE_KHLX = 3001;
}
