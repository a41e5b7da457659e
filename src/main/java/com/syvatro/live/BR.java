package com.syvatro.live;

/**
 * Ids of the bindable properties and layout variables, as DataBinderMapperImpl's InnerBrLookup
 * gives them: 0 is _all, the others follow the property names in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int alpha = 1;

  public static final int chooseShimmerAlpha = 2;

  public static final int configAlpha = 3;

  public static final int contentItemAlpha = 4;

  public static final int currentVideoVO = 5;

  public static final int fragmentVM = 6;

  public static final int header = 7;

  public static final int isPlaying = 8;

  public static final int module = 9;

  public static final int recommendVideoVO = 10;

  public static final int recommendVideosVO = 11;

  public static final int sentStudyListItemVO = 12;

  public static final int seriesTitle = 13;

  public static final int seriesVideoIntroVO = 14;

  public static final int seriesVideoVO = 15;

  public static final int seriesVideosVO = 16;

  public static final int shimmerAlpha = 17;

  public static final int studiousChildVM = 18;

  public static final int studiousDetailVM = 19;

  public static final int studiousVM = 20;

  public static final int videoData = 21;
}
