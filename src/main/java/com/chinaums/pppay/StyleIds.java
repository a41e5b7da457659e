/*
 * Holds style and theme resource ids as int constants, grouped by a base name with Blue, Red or
 * Black variants. Each value must match the style id in the app's resource table. Being static
 * final literals, they are inlined into the classes that read them, so a change needs those
 * classes recompiled.
 */
package com.chinaums.pppay;

/**
 * Style identifiers.
 */
@SuppressWarnings("unused")
public final class StyleIds {

    public static final int HomePageLinearLayoutItem = 2131820758;

    public static final int AppBaseTheme = 2131820550;
    public static final int AppTheme = 2131820551;

    /**
     * These ids belong where a style or theme int is expected, such as Activity.setTheme or a
     * Dialog constructor; a layout or drawable id passed there is not rejected by the compiler.
     */
    public static final int ChinaumsButtonThemeBlue = 2131820748;

    /**
     * Variants must be picked by name, not by offset. ListLineBgThemeBlue is its base plus 1, but
     * PageTopTitleImageViewThemeBlue is its base plus 2 because a Black variant sits between them.
     */
    public static final int ListLineBgTheme = 2131820760;
    public static final int ListLineBgThemeBlue = 2131820761;
    public static final int ListLineBgThemeRed = 2131820762;

    public static final int PageMainBgTheme = 2131820775;
    public static final int PageMainBgThemeBlue = 2131820776;
    public static final int PageMainBgThemeRed = 2131820777;

    public static final int PageTopTitleButtonTheme = 2131820778;

    public static final int PageTopTitleButtonWithImgBgTheme = 2131820779;
    public static final int PageTopTitleButtonWithImgBgThemeBlue = 2131820780;
    public static final int PageTopTitleButtonWithImgBgThemeRed = 2131820781;

    public static final int PageTopTitleHomeImageView = 2131820782;
    public static final int PageTopTitleHomeImageViewThemeBlue = 2131820783;
    public static final int PageTopTitleHomeImageViewThemeRed = 2131820784;
    public static final int PageTopTitleSettingImageView = 2131820799;

    public static final int PageTopTitleSegmentTheme = 2131820796;
    public static final int PageTopTitleSegmentThemeBlue = 2131820797;
    public static final int PageTopTitleSegmentThemeRed = 2131820798;

    public static final int PageTopTitleImageViewTheme = 2131820785;
    public static final int PageTopTitleImageViewThemeBlack = 2131820786;
    public static final int PageTopTitleImageViewThemeBlue = 2131820787;
    public static final int PageTopTitleImageViewThemeRed = 2131820788;

    public static final int PageTopTitleLayoutTheme = 2131820789;
    public static final int PageTopTitleLayoutThemeBlack = 2131820790;
    public static final int PageTopTitleLayoutThemeBlue = 2131820791;
    public static final int PageTopTitleLayoutThemeRed = 2131820792;

    public static final int PageTopTitleReturnImageView = 2131820793;
    public static final int PageTopTitleReturnImageViewThemeBlue = 2131820794;
    public static final int PageTopTitleReturnImageViewThemeRed = 2131820795;

    public static final int NFCSwitchCheckboxTheme = 2131820768;

    public static final int Dislpay_View_Setting = 2131820757;

    public static final int chinaums_button_style = 2131821129;
    public static final int chinaums_edit_text_style = 2131821130;
    public static final int chinaums_scrollbar_style = 2131821131;

    public static final int myTransparent = 2131821156;
    public static final int umsDialogStyle = 2131821167;
    public static final int umsLoadingDialogTransparentBGStyle = 2131821169;
    public static final int umsLoadingDialogGrayBGStyle = 2131821168;

    /**
     * The plain and full-screen dialog styles are separate ids, so a full-screen dialog must name
     * POSPassportDialogFullScreen explicitly.
     */
    public static final int POSPassportDialog = 2131820773;
    public static final int POSPassportDialogFullScreen = 2131820774;

    public static final int SlideInOut = 2131820832;

    public static final int formBackground = 2131821150;
    public static final int formTextView = 2131821151;
    public static final int formWidget = 2131821152;
    public static final int lineBetweenWidget = 2131821154;

    public static final int NumberPickerDownButton = 2131820769;
    public static final int NumberPickerInputText = 2131820770;
    public static final int NumberPickerUpButton = 2131820771;
}
