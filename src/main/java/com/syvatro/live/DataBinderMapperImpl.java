/*
 * Turns layout resource ids and root-view tags into data-binding objects for this module's
 * layouts. A call to getDataBinder converts the R.layout id to a small internal id through
 * layoutIdToInternalId. It then switches on that id, checks that the root view's tag equals the
 * one string expected for that layout, and constructs the matching BindingImpl class. getLayoutId
 * runs the reverse path, from tag string to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding property id into its name through InnerBrLookup. Each table
 * is static and filled by a static initializer when its class loads, so it is complete before any
 * lookup reads it.
 */
package com.syvatro.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.databinding.ActiviryPdfAudioBindingImpl;
import com.syvatro.live.databinding.ActivirySupAudio2BindingImpl;
import com.syvatro.live.databinding.ActivirySupAudioBindingImpl;
import com.syvatro.live.databinding.ActivirySupInfoItemDatailBindingImpl;
import com.syvatro.live.databinding.ActivirySupJzVideo2BindingImpl;
import com.syvatro.live.databinding.ActivirySupJzVideoBindingImpl;
import com.syvatro.live.databinding.ActivirySupVideoBindingImpl;
import com.syvatro.live.databinding.ActivityAddressGuidanceBindingImpl;
import com.syvatro.live.databinding.ActivityAfterClassExplainVideoPlayBindingImpl;
import com.syvatro.live.databinding.ActivityAgvideoBindingImpl;
import com.syvatro.live.databinding.ActivityAiOralParcticeListBindingImpl;
import com.syvatro.live.databinding.ActivityAiOralPracticeChatBindingImpl;
import com.syvatro.live.databinding.ActivityAiOralPracticeReportBindingImpl;
import com.syvatro.live.databinding.ActivityAllWordListBindingImpl;
import com.syvatro.live.databinding.ActivityAudioNewUiBindingImpl;
import com.syvatro.live.databinding.ActivityAudioPlayerBindingImpl;
import com.syvatro.live.databinding.ActivityChangClassConfirmBindingImpl;
import com.syvatro.live.databinding.ActivityChangCourseConfirmBindingImpl;
import com.syvatro.live.databinding.ActivityChangeClassAndCourseDescBindingImpl;
import com.syvatro.live.databinding.ActivityCheckInRankingBindingImpl;
import com.syvatro.live.databinding.ActivityClockInRecordBindingImpl;
import com.syvatro.live.databinding.ActivityCommonPdfPreviewBindingImpl;
import com.syvatro.live.databinding.ActivityCommonVideoPlay2BindingImpl;
import com.syvatro.live.databinding.ActivityCommonVideoPlayBindingImpl;
import com.syvatro.live.databinding.ActivityCourseVideoReplayBindingImpl;
import com.syvatro.live.databinding.ActivityCurriculumScheduleBindingImpl;
import com.syvatro.live.databinding.ActivityEnFollowReadBindingImpl;
import com.syvatro.live.databinding.ActivityEnFollowReadResultBindingImpl;
import com.syvatro.live.databinding.ActivityErrorWordBankBindingImpl;
import com.syvatro.live.databinding.ActivityExoVideoBindingImpl;
import com.syvatro.live.databinding.ActivityExtraMaterialBindingImpl;
import com.syvatro.live.databinding.ActivityFreeReadBindingImpl;
import com.syvatro.live.databinding.ActivityIntegralBindingImpl;
import com.syvatro.live.databinding.ActivityListenLiveBindingImpl;
import com.syvatro.live.databinding.ActivityLiveCourseBindingImpl;
import com.syvatro.live.databinding.ActivityMiniClassDetailBindingImpl;
import com.syvatro.live.databinding.ActivityOfflineCourseDetail2BindingImpl;
import com.syvatro.live.databinding.ActivityOfflineCourseMaterialListBindingImpl;
import com.syvatro.live.databinding.ActivityOfflineCourseMaterialsBindingImpl;
import com.syvatro.live.databinding.ActivityOnlineCourseDetailBindingImpl;
import com.syvatro.live.databinding.ActivityOnlineCourseStudy2BindingImpl;
import com.syvatro.live.databinding.ActivityOnlineCourseStudyBindingImpl;
import com.syvatro.live.databinding.ActivityPlayerTestBindingImpl;
import com.syvatro.live.databinding.ActivityPrevChangeClassBindingImpl;
import com.syvatro.live.databinding.ActivityPreviewBeforeClassBindingImpl;
import com.syvatro.live.databinding.ActivityPreviewVideoBindingImpl;
import com.syvatro.live.databinding.ActivityPreviewVideoPlayBindingImpl;
import com.syvatro.live.databinding.ActivityReplaysBindingImpl;
import com.syvatro.live.databinding.ActivitySelectTurnInClassBindingImpl;
import com.syvatro.live.databinding.ActivitySelectTurnInClassInfoBindingImpl;
import com.syvatro.live.databinding.ActivitySelectTurnInCourseBindingImpl;
import com.syvatro.live.databinding.ActivitySelectTurnOutCourseBindingImpl;
import com.syvatro.live.databinding.ActivitySetAudioSpeedBindingImpl;
import com.syvatro.live.databinding.ActivityStudyErrorWrodBankBindingImpl;
import com.syvatro.live.databinding.ActivityStudyMaterialBindingImpl;
import com.syvatro.live.databinding.ActivityStudyMaterialPdfListBindingImpl;
import com.syvatro.live.databinding.ActivityStudyMaterialRecordBindingImpl;
import com.syvatro.live.databinding.ActivityStudyMaterialVideoBindingImpl;
import com.syvatro.live.databinding.ActivityStudyReportBindingImpl;
import com.syvatro.live.databinding.ActivityStudyUnfamiliarWordBindingImpl;
import com.syvatro.live.databinding.ActivityStudyWordBankBindingImpl;
import com.syvatro.live.databinding.ActivityStudyWorkBankReportBindingImpl;
import com.syvatro.live.databinding.ActivitySupImageBindingImpl;
import com.syvatro.live.databinding.ActivitySuperPlayerBindingImpl;
import com.syvatro.live.databinding.ActivityTestBindingImpl;
import com.syvatro.live.databinding.ActivityTextFollowReadBindingImpl;
import com.syvatro.live.databinding.ActivityTextFollowReadResultBindingImpl;
import com.syvatro.live.databinding.ActivityTextFollowReadTaskBindingImpl;
import com.syvatro.live.databinding.ActivityThisStudyWordListBindingImpl;
import com.syvatro.live.databinding.ActivityWordBankCalendarBindingImpl;
import com.syvatro.live.databinding.ActivityWordBankListBindingImpl;
import com.syvatro.live.databinding.ActivityWordFollowReadBindingImpl;
import com.syvatro.live.databinding.ActivityWordFollowReadResultBindingImpl;
import com.syvatro.live.databinding.ActivityXhJzVideoPlayBindingImpl;
import com.syvatro.live.databinding.ActivityXhSuperPlayerBindingImpl;
import com.syvatro.live.databinding.AdapterSupInfo2BindingImpl;
import com.syvatro.live.databinding.AdapterSupInfoBindingImpl;
import com.syvatro.live.databinding.CalendarHeadView2BindingImpl;
import com.syvatro.live.databinding.CalendarHeadViewBindingImpl;
import com.syvatro.live.databinding.ChooseItemSkeletonContentBindingImpl;
import com.syvatro.live.databinding.ChooseMainSkeletonContentBindingImpl;
import com.syvatro.live.databinding.CourseChangeCourseTitleBarViewBindingImpl;
import com.syvatro.live.databinding.CourseClassCardViewLayoutBindingImpl;
import com.syvatro.live.databinding.CourseItemClassListBindingImpl;
import com.syvatro.live.databinding.CourseItemCourseDetailLectureBindingImpl;
import com.syvatro.live.databinding.CourseItemLectureScheduleBindingImpl;
import com.syvatro.live.databinding.CourseItemTurnInLectureBindingImpl;
import com.syvatro.live.databinding.CourseTabClassViewLayoutBindingImpl;
import com.syvatro.live.databinding.CourseTurnOutLectureViewBindingImpl;
import com.syvatro.live.databinding.CourseTypeTabViewBindingImpl;
import com.syvatro.live.databinding.DailogAiGetReportLoadingBindingImpl;
import com.syvatro.live.databinding.DailogEnPointBindingImpl;
import com.syvatro.live.databinding.DialogAiPracticeShareReportBindingImpl;
import com.syvatro.live.databinding.DialogAllWordListWordInfoBindingImpl;
import com.syvatro.live.databinding.DialogChangCourseResultInfoBindingImpl;
import com.syvatro.live.databinding.DialogCommonConrirmNewBindingImpl;
import com.syvatro.live.databinding.DialogContactTeacherBindingImpl;
import com.syvatro.live.databinding.DialogFilterLectureViewBindingImpl;
import com.syvatro.live.databinding.DialogFilterTurnInClassBindingImpl;
import com.syvatro.live.databinding.DialogIntegralBindingImpl;
import com.syvatro.live.databinding.DialogPreCourseDetailBindingImpl;
import com.syvatro.live.databinding.DialogPreviewCardBindingImpl;
import com.syvatro.live.databinding.DialogRankingRulesBindingImpl;
import com.syvatro.live.databinding.DialogShareRankingPosterBindingImpl;
import com.syvatro.live.databinding.DialogStudyReportShareBindingImpl;
import com.syvatro.live.databinding.DialogUnfamilarWordDescBindingImpl;
import com.syvatro.live.databinding.DialogUnfamilarWordRulesBindingImpl;
import com.syvatro.live.databinding.DialogWordBankConfirm2BindingImpl;
import com.syvatro.live.databinding.DialogWordBankConfirmBindingImpl;
import com.syvatro.live.databinding.DialogWordBankShareBindingImpl;
import com.syvatro.live.databinding.DialogWordDetailInfoBindingImpl;
import com.syvatro.live.databinding.ExampleSentenceItemViewBindingImpl;
import com.syvatro.live.databinding.ExampleSentenceViewBindingImpl;
import com.syvatro.live.databinding.FragmentAlllWordListBindingImpl;
import com.syvatro.live.databinding.FragmentCalendarBindingImpl;
import com.syvatro.live.databinding.FragmentClassMaterialBindingImpl;
import com.syvatro.live.databinding.FragmentCourseTaskAndMaterialBindingImpl;
import com.syvatro.live.databinding.FragmentNewOfflineCourseBindingImpl;
import com.syvatro.live.databinding.FragmentOnlineCourseBindingImpl;
import com.syvatro.live.databinding.FragmentRankingListBindingImpl;
import com.syvatro.live.databinding.FragmentStudyWordBankBindingImpl;
import com.syvatro.live.databinding.FragmentTabPersonalBindingImpl;
import com.syvatro.live.databinding.FragmentWordDetailInfoBindingImpl;
import com.syvatro.live.databinding.HqActivityListenAndReadBindingImpl;
import com.syvatro.live.databinding.HqActivityMemorizeWordsBindingImpl;
import com.syvatro.live.databinding.HqActivityMemorizeWordsHwBindingImpl;
import com.syvatro.live.databinding.HqActivityPracticeQuestionBindingImpl;
import com.syvatro.live.databinding.HqActivityPracticeQuestionHwBindingImpl;
import com.syvatro.live.databinding.HqActivityPracticeQuestionResultHwBindingImpl;
import com.syvatro.live.databinding.HqActivityPrimaryEnglishCourseBindingImpl;
import com.syvatro.live.databinding.HqActivityPrimaryEnglishCourseHwBindingImpl;
import com.syvatro.live.databinding.HqActivityReadSentenceBindingImpl;
import com.syvatro.live.databinding.HqActivityReadSentenceHwBindingImpl;
import com.syvatro.live.databinding.HqFragmentAudioListBottomSheetBindingImpl;
import com.syvatro.live.databinding.HqFragmentMemorizeWordBindingImpl;
import com.syvatro.live.databinding.HqFragmentMemorizeWordHwBindingImpl;
import com.syvatro.live.databinding.HqFragmentPracticeQuestionBindingImpl;
import com.syvatro.live.databinding.HqFragmentPracticeQuestionHwBindingImpl;
import com.syvatro.live.databinding.HqFragmentReadSentenceBindingImpl;
import com.syvatro.live.databinding.HqFragmentReadSentenceHwBindingImpl;
import com.syvatro.live.databinding.HqItemMemorizeIndicatorBindingImpl;
import com.syvatro.live.databinding.HqItemMemorizeIndicatorHwBindingImpl;
import com.syvatro.live.databinding.HqItemOptionImageBindingImpl;
import com.syvatro.live.databinding.HqItemOptionImageHwBindingImpl;
import com.syvatro.live.databinding.HqItemOptionTextBindingImpl;
import com.syvatro.live.databinding.HqItemOptionTextHwBindingImpl;
import com.syvatro.live.databinding.HqItemPracticeQuestionResultGridBindingImpl;
import com.syvatro.live.databinding.HqItemReadSentenceIndicatorBindingImpl;
import com.syvatro.live.databinding.HqItemReadSentenceIndicatorHwBindingImpl;
import com.syvatro.live.databinding.HqItemStemImageBindingImpl;
import com.syvatro.live.databinding.HqItemStemImageHwBindingImpl;
import com.syvatro.live.databinding.IntegralDetailActivity2BindingImpl;
import com.syvatro.live.databinding.IntegralDetailActivityBindingImpl;
import com.syvatro.live.databinding.ItemAfterClassMaterialBindingImpl;
import com.syvatro.live.databinding.ItemAiOralChatAiViewBindingImpl;
import com.syvatro.live.databinding.ItemAlOralPracticeListItemViewBindingImpl;
import com.syvatro.live.databinding.ItemAllWordListBindingImpl;
import com.syvatro.live.databinding.ItemAudioNewUiBindingImpl;
import com.syvatro.live.databinding.ItemCalendraViewBindingImpl;
import com.syvatro.live.databinding.ItemCatalogBindingImpl;
import com.syvatro.live.databinding.ItemChangeClassCourseMsgBindingImpl;
import com.syvatro.live.databinding.ItemClassMaterialBindingImpl;
import com.syvatro.live.databinding.ItemClockinCalendraViewBindingImpl;
import com.syvatro.live.databinding.ItemCurriculumScheduleCalendarBindingImpl;
import com.syvatro.live.databinding.ItemCurriculumScheduleCourseBindingImpl;
import com.syvatro.live.databinding.ItemEditTodayStudyPlanBindingImpl;
import com.syvatro.live.databinding.ItemEnFollowReadBindingImpl;
import com.syvatro.live.databinding.ItemEnFollowReadResultBindingImpl;
import com.syvatro.live.databinding.ItemErrorWordBankListBindingImpl;
import com.syvatro.live.databinding.ItemExtraMaterialListBindingImpl;
import com.syvatro.live.databinding.ItemExtraMaterialsHeadBindingImpl;
import com.syvatro.live.databinding.ItemFilterPhaseTimeViewBindingImpl;
import com.syvatro.live.databinding.ItemFilterPhaseViewBindingImpl;
import com.syvatro.live.databinding.ItemFilterSelectedViewBindingImpl;
import com.syvatro.live.databinding.ItemFilterTeacherViewBindingImpl;
import com.syvatro.live.databinding.ItemFilterTimeViewBindingImpl;
import com.syvatro.live.databinding.ItemIntegralDetailListLayoutBindingImpl;
import com.syvatro.live.databinding.ItemIntegralDetailStickyLayoutBindingImpl;
import com.syvatro.live.databinding.ItemIntegralDetailTopLayoutBindingImpl;
import com.syvatro.live.databinding.ItemIntegralTopImgListBindingImpl;
import com.syvatro.live.databinding.ItemLiveLeftBottomChatBindingImpl;
import com.syvatro.live.databinding.ItemLiveRightBottomChatBindingImpl;
import com.syvatro.live.databinding.ItemLiveRightChatFriendBindingImpl;
import com.syvatro.live.databinding.ItemLiveRightChatMineBindingImpl;
import com.syvatro.live.databinding.ItemLiveRightChatOtherBindingImpl;
import com.syvatro.live.databinding.ItemLiveUseListBindingImpl;
import com.syvatro.live.databinding.ItemMaterialViewBindingImpl;
import com.syvatro.live.databinding.ItemMessageBindingImpl;
import com.syvatro.live.databinding.ItemModuleDetailBindingImpl;
import com.syvatro.live.databinding.ItemModuleDetailHwBindingImpl;
import com.syvatro.live.databinding.ItemOfflineCourseBindingImpl;
import com.syvatro.live.databinding.ItemOfflineCourseMaterialListBindingImpl;
import com.syvatro.live.databinding.ItemOfflineMaterialBindingImpl;
import com.syvatro.live.databinding.ItemOnlineCourseBindingImpl;
import com.syvatro.live.databinding.ItemOnlineCourseDetailBindingImpl;
import com.syvatro.live.databinding.ItemOnlineCourseDetailChildNodeBindingImpl;
import com.syvatro.live.databinding.ItemOralChatMineViewBindingImpl;
import com.syvatro.live.databinding.ItemPreChangeClassBindingImpl;
import com.syvatro.live.databinding.ItemPreFailedClassBindingImpl;
import com.syvatro.live.databinding.ItemPreviewBeforeClassBindingImpl;
import com.syvatro.live.databinding.ItemPreviewBeforeClassHeadBindingImpl;
import com.syvatro.live.databinding.ItemPreviewBeforeClassListBindingImpl;
import com.syvatro.live.databinding.ItemRankingLectureBindingImpl;
import com.syvatro.live.databinding.ItemRankingListLayoutBindingImpl;
import com.syvatro.live.databinding.ItemStudyMaterialLeftBindingImpl;
import com.syvatro.live.databinding.ItemStudyMaterialPdfListBindingImpl;
import com.syvatro.live.databinding.ItemStudyMaterialRecordBindingImpl;
import com.syvatro.live.databinding.ItemStudyMaterialRightBindingImpl;
import com.syvatro.live.databinding.ItemStudyMaterialVideoNormalBindingImpl;
import com.syvatro.live.databinding.ItemSwitchVideoListBindingImpl;
import com.syvatro.live.databinding.ItemTabLearnCourseListViewBindingImpl;
import com.syvatro.live.databinding.ItemTabLearnTopViewBindingImpl;
import com.syvatro.live.databinding.ItemTextFollowReadBindingImpl;
import com.syvatro.live.databinding.ItemTextFollowReadResultBindingImpl;
import com.syvatro.live.databinding.ItemTextFollowReadTaskBindingImpl;
import com.syvatro.live.databinding.ItemTextFollowTaskHeadBindingImpl;
import com.syvatro.live.databinding.ItemTextFollowTaskListBindingImpl;
import com.syvatro.live.databinding.ItemTodayCourseViewBindingImpl;
import com.syvatro.live.databinding.ItemWordBankBindingImpl;
import com.syvatro.live.databinding.ItemWordBankReportWordListBindingImpl;
import com.syvatro.live.databinding.ItemWordFollowReadBindingImpl;
import com.syvatro.live.databinding.ItemWordFollowReadResultBindingImpl;
import com.syvatro.live.databinding.ItemXhVideoPlayListBindingImpl;
import com.syvatro.live.databinding.LayoutLivePortraintLayoutBindingImpl;
import com.syvatro.live.databinding.LayoutNoPermissionBindingImpl;
import com.syvatro.live.databinding.LearnCalendarItemViewBindingImpl;
import com.syvatro.live.databinding.LearnCalendarViewBindingImpl;
import com.syvatro.live.databinding.LiveBottomProViewBindingImpl;
import com.syvatro.live.databinding.LiveBottomViewBindingImpl;
import com.syvatro.live.databinding.LiveLeftBottomChatLayoutBindingImpl;
import com.syvatro.live.databinding.LivePreviewLayoutBindingImpl;
import com.syvatro.live.databinding.LiveRightChatLayoutBindingImpl;
import com.syvatro.live.databinding.LiveTuyaLayoutBindingImpl;
import com.syvatro.live.databinding.NewTabLearnFragmentBindingImpl;
import com.syvatro.live.databinding.OfflineLearnDetailHeadViewBindingImpl;
import com.syvatro.live.databinding.PlayWordBankViewBindingImpl;
import com.syvatro.live.databinding.StudioCollectionItemSkeletonContentBindingImpl;
import com.syvatro.live.databinding.StudioCollectionItemSkeletonTitleBindingImpl;
import com.syvatro.live.databinding.StudioIpItemSkeletonContentBindingImpl;
import com.syvatro.live.databinding.StudioIpItemSkeletonTitleBindingImpl;
import com.syvatro.live.databinding.StudiousDetailActivityBindingImpl;
import com.syvatro.live.databinding.StudiousDetailItemRecommendVideoBindingImpl;
import com.syvatro.live.databinding.StudiousDetailItemSeriesVideoBindingImpl;
import com.syvatro.live.databinding.StudiousDetailItemSkeletonHeaderBindingImpl;
import com.syvatro.live.databinding.StudiousDetailItemSkeletonRecommendContentBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutCurrentVideoDetailBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutCurrentVideoIpBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutRecommendVideoBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutSeriesAndRecommendSkeletonBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutSeriesVideoBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutSeriesVideoIntroBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutSkeletonBindingImpl;
import com.syvatro.live.databinding.StudiousDetailLayoutTipsBindingImpl;
import com.syvatro.live.databinding.StudiousItemSkeletonContentBindingImpl;
import com.syvatro.live.databinding.StudiousItemVideoBindingImpl;
import com.syvatro.live.databinding.StudiousLayoutSkeletonTabBindingImpl;
import com.syvatro.live.databinding.StudiousParentListFragmentBindingImpl;
import com.syvatro.live.databinding.StudiousStudentListFragmentBindingImpl;
import com.syvatro.live.databinding.StudiousTabFragmentBindingImpl;
import com.syvatro.live.databinding.TabItemCustomErrorWordBankBindingImpl;
import com.syvatro.live.databinding.TabLearnFragmentNewUiBindingImpl;
import com.syvatro.live.databinding.TabbarAllWordListBindingImpl;
import com.syvatro.live.databinding.TenItemListenSpeakStartBindingImpl;
import com.syvatro.live.databinding.TenLayoutListenSpeakDoingHeaderBindingImpl;
import com.syvatro.live.databinding.TitlebarWordBankBindingImpl;
import com.syvatro.live.databinding.TtItemEnglishKqyxSentStudyBindingImpl;
import com.syvatro.live.databinding.ViewCorrectGifBindingImpl;
import com.syvatro.live.databinding.ViewRankingFollowTypeTabBindingImpl;
import com.syvatro.live.databinding.ViewRankingTypeTabBindingImpl;
import com.syvatro.live.databinding.ViewUnfamiliarOptionItemBindingImpl;
import com.syvatro.live.databinding.ViewUnfamiliarOptionItemImgBindingImpl;
import com.syvatro.live.databinding.WordBankBottomBtn2BindingImpl;
import com.syvatro.live.databinding.WordBankBottomBtnBindingImpl;
import com.syvatro.live.databinding.WordBankQuestionOneBindingImpl;
import com.syvatro.live.databinding.WordBankQuestionThreeBindingImpl;
import com.syvatro.live.databinding.WordBankQuestionTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own: every method reads the shared static tables, so any
 * number of instances answer identically. An unknown layout id gives null from getDataBinder and
 * an unknown tag gives 0 from getLayoutId; neither throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Internal ids of the binding layouts; 0 means "not a binding layout".
  private static final int LAYOUT_ACTIVIRYPDFAUDIO = 1;
  /**
   * Internal ids 1 to 214 follow the alphabetical order of the layout names (159, 172 and 173 are
   * unused); 215 to 279 follow it again for the layouts added after. They must stay distinct, because each is a case label in getDataBinder and Java rejects
   * duplicate case labels at compile time.
   */
  private static final int LAYOUT_ACTIVIRYSUPAUDIO = 2;
  /**
   * Ids 2 and 3 serve activiry_sup_audio and activiry_sup_audio2, whose tag strings differ by one
   * digit before _0. The case for each compares the whole string, so neither tag can build the
   * other's binding.
   */
  private static final int LAYOUT_ACTIVIRYSUPAUDIO2 = 3;
  /**
   * Like the others, this constant is referenced in two places, its put and its case label, so
   * changing the value here moves both ends together. For lookups, only two things matter: the
   * value is unique and above 0.
   */
  private static final int LAYOUT_ACTIVIRYSUPINFOITEMDATAIL = 4;
  private static final int LAYOUT_ACTIVIRYSUPJZVIDEO = 5;
  private static final int LAYOUT_ACTIVIRYSUPJZVIDEO2 = 6;
  private static final int LAYOUT_ACTIVIRYSUPVIDEO = 7;
  /**
   * 8 is the first id whose layout name starts with activity_. Ids 1 to 7 use the activiry_
   * prefix, and both groups go through the same lookup with no special handling.
   */
  private static final int LAYOUT_ACTIVITYAFTERCLASSEXPLAINVIDEOPLAY = 8;
  private static final int LAYOUT_ACTIVITYAGVIDEO = 9;
  private static final int LAYOUT_ACTIVITYAIORALPARCTICELIST = 10;
  private static final int LAYOUT_ACTIVITYAIORALPRACTICECHAT = 11;
  private static final int LAYOUT_ACTIVITYAIORALPRACTICEREPORT = 12;
  private static final int LAYOUT_ACTIVITYALLWORDLIST = 13;
  private static final int LAYOUT_ACTIVITYAUDIONEWUI = 14;
  private static final int LAYOUT_ACTIVITYCHECKINRANKING = 15;
  private static final int LAYOUT_ACTIVITYCLOCKINRECORD = 16;
  private static final int LAYOUT_ACTIVITYCOMMONVIDEOPLAY = 17;
  /**
   * 17 and 18 pair activity_common_video_play with activity_common_video_play2. Worked path for
   * 18: get(R.layout.activity_common_video_play2) returns 18, and only the tag
   * layout/activity_common_video_play2_0 builds ActivityCommonVideoPlay2BindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCOMMONVIDEOPLAY2 = 18;
  private static final int LAYOUT_ACTIVITYCOURSEVIDEOREPLAY = 19;
  private static final int LAYOUT_ACTIVITYCURRICULUMSCHEDULE = 20;
  private static final int LAYOUT_ACTIVITYENFOLLOWREAD = 21;
  private static final int LAYOUT_ACTIVITYENFOLLOWREADRESULT = 22;
  private static final int LAYOUT_ACTIVITYERRORWORDBANK = 23;
  private static final int LAYOUT_ACTIVITYEXOVIDEO = 24;
  private static final int LAYOUT_ACTIVITYEXTRAMATERIAL = 25;
  private static final int LAYOUT_ACTIVITYFREEREAD = 26;
  private static final int LAYOUT_ACTIVITYINTEGRAL = 27;
  /**
   * With 28, a lookup of R.layout.activity_live_course passes the greater-than-zero check in
   * getDataBinder. A value of 0 or below here would make that layout return null instead of a
   * binding, with no exception.
   */
  private static final int LAYOUT_ACTIVITYLIVECOURSE = 28;
  private static final int LAYOUT_ACTIVITYOFFLINECOURSEDETAIL2 = 29;
  private static final int LAYOUT_ACTIVITYOFFLINECOURSEMATERIALLIST = 30;
  private static final int LAYOUT_ACTIVITYOFFLINECOURSEMATERIALS = 31;
  private static final int LAYOUT_ACTIVITYONLINECOURSEDETAIL = 32;
  private static final int LAYOUT_ACTIVITYONLINECOURSESTUDY = 33;
  /**
   * 33 and 34 split a base layout from its 2 variant. A view tagged for one but passed with the
   * other's layout id throws IllegalArgumentException rather than building the wrong class.
   */
  private static final int LAYOUT_ACTIVITYONLINECOURSESTUDY2 = 34;
  private static final int LAYOUT_ACTIVITYPLAYERTEST = 35;
  private static final int LAYOUT_ACTIVITYPREVIEWBEFORECLASS = 36;
  private static final int LAYOUT_ACTIVITYPREVIEWVIDEO = 37;
  private static final int LAYOUT_ACTIVITYPREVIEWVIDEOPLAY = 38;
  private static final int LAYOUT_ACTIVITYREPLAYS = 39;
  private static final int LAYOUT_ACTIVITYSETAUDIOSPEED = 40;
  private static final int LAYOUT_ACTIVITYSTUDYERRORWRODBANK = 41;
  private static final int LAYOUT_ACTIVITYSTUDYMATERIAL = 42;
  private static final int LAYOUT_ACTIVITYSTUDYMATERIALPDFLIST = 43;
  private static final int LAYOUT_ACTIVITYSTUDYMATERIALRECORD = 44;
  private static final int LAYOUT_ACTIVITYSTUDYMATERIALVIDEO = 45;
  private static final int LAYOUT_ACTIVITYSTUDYREPORT = 46;
  private static final int LAYOUT_ACTIVITYSTUDYUNFAMILIARWORD = 47;
  private static final int LAYOUT_ACTIVITYSTUDYWORDBANK = 48;
  private static final int LAYOUT_ACTIVITYSTUDYWORKBANKREPORT = 49;
  private static final int LAYOUT_ACTIVITYSUPIMAGE = 50;
  private static final int LAYOUT_ACTIVITYSUPERPLAYER = 51;
  /**
   * Worked path for 52: the put maps R.layout.activity_test to 52, getDataBinder reads 52 back, 52
   * > 0 passes, and case 52 returns ActivityTestBindingImpl only for the tag
   * layout/activity_test_0.
   */
  private static final int LAYOUT_ACTIVITYTEST = 52;
  private static final int LAYOUT_ACTIVITYTEXTFOLLOWREAD = 53;
  private static final int LAYOUT_ACTIVITYTEXTFOLLOWREADRESULT = 54;
  private static final int LAYOUT_ACTIVITYTEXTFOLLOWREADTASK = 55;
  private static final int LAYOUT_ACTIVITYTHISSTUDYWORDLIST = 56;
  private static final int LAYOUT_ACTIVITYWORDBANKCALENDAR = 57;
  private static final int LAYOUT_ACTIVITYWORDBANKLIST = 58;
  private static final int LAYOUT_ACTIVITYWORDFOLLOWREAD = 59;
  private static final int LAYOUT_ACTIVITYWORDFOLLOWREADRESULT = 60;
  private static final int LAYOUT_ACTIVITYXHJZVIDEOPLAY = 61;
  private static final int LAYOUT_ACTIVITYXHSUPERPLAYER = 62;
  private static final int LAYOUT_ADAPTERSUPINFO = 63;
  /**
   * 63 and 64 belong to the two adapter_sup_info layouts. Their adjacency has no meaning for
   * lookups: the switch jumps straight to a label by value.
   */
  private static final int LAYOUT_ADAPTERSUPINFO2 = 64;
  private static final int LAYOUT_CALENDARHEADVIEW = 65;
  private static final int LAYOUT_CALENDARHEADVIEW2 = 66;
  private static final int LAYOUT_CHOOSEITEMSKELETONCONTENT = 67;
  private static final int LAYOUT_CHOOSEMAINSKELETONCONTENT = 68;
  private static final int LAYOUT_COURSETYPETABVIEW = 69;
  private static final int LAYOUT_DAILOGAIGETREPORTLOADING = 70;
  /**
   * The dailog_ ids 70 and 71 come before the dialog_ ids that start at 72, because the names
   * differ at their second letter. Lookups do not depend on that order.
   */
  private static final int LAYOUT_DAILOGENPOINT = 71;
  private static final int LAYOUT_DIALOGAIPRACTICESHAREREPORT = 72;
  private static final int LAYOUT_DIALOGALLWORDLISTWORDINFO = 73;
  private static final int LAYOUT_DIALOGCOMMONCONRIRMNEW = 74;
  private static final int LAYOUT_DIALOGINTEGRAL = 75;
  private static final int LAYOUT_DIALOGPREVIEWCARD = 76;
  private static final int LAYOUT_DIALOGRANKINGRULES = 77;
  private static final int LAYOUT_DIALOGSHARERANKINGPOSTER = 78;
  private static final int LAYOUT_DIALOGSTUDYREPORTSHARE = 79;
  private static final int LAYOUT_DIALOGUNFAMILARWORDDESC = 80;
  private static final int LAYOUT_DIALOGUNFAMILARWORDRULES = 81;
  private static final int LAYOUT_DIALOGWORDBANKCONFIRM = 82;
  private static final int LAYOUT_DIALOGWORDBANKCONFIRM2 = 83;
  private static final int LAYOUT_DIALOGWORDBANKSHARE = 84;
  private static final int LAYOUT_DIALOGWORDDETAILINFO = 85;
  private static final int LAYOUT_EXAMPLESENTENCEITEMVIEW = 86;
  private static final int LAYOUT_EXAMPLESENTENCEVIEW = 87;
  private static final int LAYOUT_FRAGMENTALLLWORDLIST = 88;
  private static final int LAYOUT_FRAGMENTCALENDAR = 89;
  private static final int LAYOUT_FRAGMENTCLASSMATERIAL = 90;
  private static final int LAYOUT_FRAGMENTCOURSETASKANDMATERIAL = 91;
  private static final int LAYOUT_FRAGMENTNEWOFFLINECOURSE = 92;
  private static final int LAYOUT_FRAGMENTONLINECOURSE = 93;
  private static final int LAYOUT_FRAGMENTRANKINGLIST = 94;
  private static final int LAYOUT_FRAGMENTSTUDYWORDBANK = 95;
  private static final int LAYOUT_FRAGMENTTABPERSONAL = 96;
  private static final int LAYOUT_FRAGMENTWORDDETAILINFO = 97;
  private static final int LAYOUT_INTEGRALDETAILACTIVITY = 98;
  /**
   * 98 and 99 cover integral_detail_activity and its 2 variant. Passing the layout id for 99 with
   * a tag ending activity_0 throws, and the message names integral_detail_activity2.
   */
  private static final int LAYOUT_INTEGRALDETAILACTIVITY2 = 99;
  private static final int LAYOUT_ITEMAFTERCLASSMATERIAL = 100;
  private static final int LAYOUT_ITEMAIORALCHATAIVIEW = 101;
  private static final int LAYOUT_ITEMALORALPRACTICELISTITEMVIEW = 102;
  private static final int LAYOUT_ITEMALLWORDLIST = 103;
  private static final int LAYOUT_ITEMAUDIONEWUI = 104;
  private static final int LAYOUT_ITEMCALENDRAVIEW = 105;
  private static final int LAYOUT_ITEMCATALOG = 106;
  private static final int LAYOUT_ITEMCLASSMATERIAL = 107;
  private static final int LAYOUT_ITEMCLOCKINCALENDRAVIEW = 108;
  private static final int LAYOUT_ITEMCURRICULUMSCHEDULECALENDAR = 109;
  private static final int LAYOUT_ITEMCURRICULUMSCHEDULECOURSE = 110;
  private static final int LAYOUT_ITEMEDITTODAYSTUDYPLAN = 111;
  private static final int LAYOUT_ITEMENFOLLOWREAD = 112;
  private static final int LAYOUT_ITEMENFOLLOWREADRESULT = 113;
  private static final int LAYOUT_ITEMERRORWORDBANKLIST = 114;
  private static final int LAYOUT_ITEMEXTRAMATERIALLIST = 115;
  private static final int LAYOUT_ITEMEXTRAMATERIALSHEAD = 116;
  private static final int LAYOUT_ITEMINTEGRALDETAILLISTLAYOUT = 117;
  private static final int LAYOUT_ITEMINTEGRALDETAILSTICKYLAYOUT = 118;
  private static final int LAYOUT_ITEMINTEGRALDETAILTOPLAYOUT = 119;
  private static final int LAYOUT_ITEMINTEGRALTOPIMGLIST = 120;
  private static final int LAYOUT_ITEMLIVELEFTBOTTOMCHAT = 121;
  /**
   * Ids 121 to 125 cover five live chat item layouts. Each has its own case and binding class, so
   * no two of these views are bound by a shared class.
   */
  private static final int LAYOUT_ITEMLIVERIGHTBOTTOMCHAT = 122;
  private static final int LAYOUT_ITEMLIVERIGHTCHATFRIEND = 123;
  private static final int LAYOUT_ITEMLIVERIGHTCHATMINE = 124;
  private static final int LAYOUT_ITEMLIVERIGHTCHATOTHER = 125;
  private static final int LAYOUT_ITEMLIVEUSELIST = 126;
  private static final int LAYOUT_ITEMMATERIALVIEW = 127;
  private static final int LAYOUT_ITEMOFFLINECOURSE = 128;
  private static final int LAYOUT_ITEMOFFLINECOURSEMATERIALLIST = 129;
  private static final int LAYOUT_ITEMOFFLINEMATERIAL = 130;
  private static final int LAYOUT_ITEMONLINECOURSE = 131;
  private static final int LAYOUT_ITEMONLINECOURSEDETAIL = 132;
  private static final int LAYOUT_ITEMONLINECOURSEDETAILCHILDNODE = 133;
  private static final int LAYOUT_ITEMORALCHATMINEVIEW = 134;
  private static final int LAYOUT_ITEMPREVIEWBEFORECLASS = 135;
  private static final int LAYOUT_ITEMPREVIEWBEFORECLASSHEAD = 136;
  private static final int LAYOUT_ITEMPREVIEWBEFORECLASSLIST = 137;
  private static final int LAYOUT_ITEMRANKINGLECTURE = 138;
  private static final int LAYOUT_ITEMRANKINGLISTLAYOUT = 139;
  private static final int LAYOUT_ITEMSTUDYMATERIALLEFT = 140;
  private static final int LAYOUT_ITEMSTUDYMATERIALPDFLIST = 141;
  private static final int LAYOUT_ITEMSTUDYMATERIALRECORD = 142;
  private static final int LAYOUT_ITEMSTUDYMATERIALRIGHT = 143;
  private static final int LAYOUT_ITEMSTUDYMATERIALVIDEONORMAL = 144;
  private static final int LAYOUT_ITEMSWITCHVIDEOLIST = 145;
  private static final int LAYOUT_ITEMTABLEARNCOURSELISTVIEW = 146;
  private static final int LAYOUT_ITEMTABLEARNTOPVIEW = 147;
  private static final int LAYOUT_ITEMTEXTFOLLOWREAD = 148;
  private static final int LAYOUT_ITEMTEXTFOLLOWREADRESULT = 149;
  private static final int LAYOUT_ITEMTEXTFOLLOWREADTASK = 150;
  private static final int LAYOUT_ITEMTEXTFOLLOWTASKHEAD = 151;
  private static final int LAYOUT_ITEMTEXTFOLLOWTASKLIST = 152;
  private static final int LAYOUT_ITEMTODAYCOURSEVIEW = 153;
  private static final int LAYOUT_ITEMWORDBANK = 154;
  private static final int LAYOUT_ITEMWORDBANKREPORTWORDLIST = 155;
  private static final int LAYOUT_ITEMWORDFOLLOWREAD = 156;
  private static final int LAYOUT_ITEMWORDFOLLOWREADRESULT = 157;
  /**
   * 158 is followed by 160. No constant holds 159, so layoutIdToInternalId can never return it and
   * the switch needs no label for it.
   */
  private static final int LAYOUT_ITEMXHVIDEOPLAYLIST = 158;
  private static final int LAYOUT_LAYOUTLIVEPORTRAINTLAYOUT = 160;
  private static final int LAYOUT_LAYOUTNOPERMISSION = 161;
  private static final int LAYOUT_LEARNCALENDARITEMVIEW = 162;
  private static final int LAYOUT_LEARNCALENDARVIEW = 163;
  private static final int LAYOUT_LIVEBOTTOMPROVIEW = 164;
  private static final int LAYOUT_LIVEBOTTOMVIEW = 165;
  private static final int LAYOUT_LIVELEFTBOTTOMCHATLAYOUT = 166;
  private static final int LAYOUT_LIVEPREVIEWLAYOUT = 167;
  private static final int LAYOUT_LIVERIGHTCHATLAYOUT = 168;
  private static final int LAYOUT_LIVETUYALAYOUT = 169;
  private static final int LAYOUT_NEWTABLEARNFRAGMENT = 170;
  private static final int LAYOUT_OFFLINELEARNDETAILHEADVIEW = 171;
  /**
   * After 171 the next value is 174. The unused 172 and 173 could be given to a new layout without
   * clashing with any current case label.
   */
  private static final int LAYOUT_PLAYWORDBANKVIEW = 174;
  private static final int LAYOUT_STUDIOCOLLECTIONITEMSKELETONCONTENT = 175;
  private static final int LAYOUT_STUDIOCOLLECTIONITEMSKELETONTITLE = 176;
  private static final int LAYOUT_STUDIOIPITEMSKELETONCONTENT = 177;
  private static final int LAYOUT_STUDIOIPITEMSKELETONTITLE = 178;
  /**
   * 179 to 197 number the studious_ layouts. For example, 179 is stored for
   * R.layout.studious_detail_activity and selects StudiousDetailActivityBindingImpl for the tag
   * layout/studious_detail_activity_0.
   */
  private static final int LAYOUT_STUDIOUSDETAILACTIVITY = 179;
  private static final int LAYOUT_STUDIOUSDETAILITEMRECOMMENDVIDEO = 180;
  private static final int LAYOUT_STUDIOUSDETAILITEMSERIESVIDEO = 181;
  private static final int LAYOUT_STUDIOUSDETAILITEMSKELETONHEADER = 182;
  private static final int LAYOUT_STUDIOUSDETAILITEMSKELETONRECOMMENDCONTENT = 183;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTCURRENTVIDEODETAIL = 184;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTCURRENTVIDEOIP = 185;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTRECOMMENDVIDEO = 186;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTSERIESANDRECOMMENDSKELETON = 187;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTSERIESVIDEO = 188;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTSERIESVIDEOINTRO = 189;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTSKELETON = 190;
  private static final int LAYOUT_STUDIOUSDETAILLAYOUTTIPS = 191;
  private static final int LAYOUT_STUDIOUSITEMSKELETONCONTENT = 192;
  private static final int LAYOUT_STUDIOUSITEMVIDEO = 193;
  private static final int LAYOUT_STUDIOUSLAYOUTSKELETONTAB = 194;
  private static final int LAYOUT_STUDIOUSPARENTLISTFRAGMENT = 195;
  private static final int LAYOUT_STUDIOUSSTUDENTLISTFRAGMENT = 196;
  private static final int LAYOUT_STUDIOUSTABFRAGMENT = 197;
  private static final int LAYOUT_TABITEMCUSTOMERRORWORDBANK = 198;
  private static final int LAYOUT_TABLEARNFRAGMENTNEWUI = 199;
  private static final int LAYOUT_TABBARALLWORDLIST = 200;
  private static final int LAYOUT_TENITEMLISTENSPEAKSTART = 201;
  private static final int LAYOUT_TENLAYOUTLISTENSPEAKDOINGHEADER = 202;
  private static final int LAYOUT_TITLEBARWORDBANK = 203;
  private static final int LAYOUT_TTITEMENGLISHKQYXSENTSTUDY = 204;
  private static final int LAYOUT_VIEWCORRECTGIF = 205;
  private static final int LAYOUT_VIEWRANKINGFOLLOWTYPETAB = 206;
  private static final int LAYOUT_VIEWRANKINGTYPETAB = 207;
  private static final int LAYOUT_VIEWUNFAMILIAROPTIONITEM = 208;
  private static final int LAYOUT_VIEWUNFAMILIAROPTIONITEMIMG = 209;
  private static final int LAYOUT_WORDBANKBOTTOMBTN = 210;
  private static final int LAYOUT_WORDBANKBOTTOMBTN2 = 211;
  private static final int LAYOUT_WORDBANKQUESTIONONE = 212;
  /**
   * 212, 213 and 214 go to question_one, question_three and question_two, which follows word order
   * rather than the numbers the words name. The values are only labels, so this order has no
   * effect on behaviour.
   */
  private static final int LAYOUT_WORDBANKQUESTIONTHREE = 213;
  /**
   * The last id of the first alphabetical run. The 276 layouts are also the initial capacity of
   * both lookup tables.
   */
  private static final int LAYOUT_WORDBANKQUESTIONTWO = 214;
  /**
   * 215 opens the second run. activity_address_guidance would sort before id 8 by name, but the
   * switch matches on value alone, so a layout's place in the numbering changes nothing at run
   * time.
   */
  private static final int LAYOUT_ACTIVITYADDRESSGUIDANCE = 215;
  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 216;
  private static final int LAYOUT_ACTIVITYCHANGCLASSCONFIRM = 217;
  private static final int LAYOUT_ACTIVITYCHANGCOURSECONFIRM = 218;
  private static final int LAYOUT_ACTIVITYCHANGECLASSANDCOURSEDESC = 219;
  private static final int LAYOUT_ACTIVITYCOMMONPDFPREVIEW = 220;
  private static final int LAYOUT_ACTIVITYLISTENLIVE = 221;
  private static final int LAYOUT_ACTIVITYMINICLASSDETAIL = 222;
  private static final int LAYOUT_ACTIVITYPREVCHANGECLASS = 223;
  private static final int LAYOUT_ACTIVITYSELECTTURNINCLASS = 224;
  private static final int LAYOUT_ACTIVITYSELECTTURNINCLASSINFO = 225;
  private static final int LAYOUT_ACTIVITYSELECTTURNINCOURSE = 226;
  private static final int LAYOUT_ACTIVITYSELECTTURNOUTCOURSE = 227;
  private static final int LAYOUT_COURSECHANGECOURSETITLEBARVIEW = 228;
  private static final int LAYOUT_COURSECLASSCARDVIEWLAYOUT = 229;
  private static final int LAYOUT_COURSEITEMCLASSLIST = 230;
  private static final int LAYOUT_COURSEITEMCOURSEDETAILLECTURE = 231;
  private static final int LAYOUT_COURSEITEMLECTURESCHEDULE = 232;
  private static final int LAYOUT_COURSEITEMTURNINLECTURE = 233;
  private static final int LAYOUT_COURSETABCLASSVIEWLAYOUT = 234;
  private static final int LAYOUT_COURSETURNOUTLECTUREVIEW = 235;
  private static final int LAYOUT_DIALOGCHANGCOURSERESULTINFO = 236;
  private static final int LAYOUT_DIALOGCONTACTTEACHER = 237;
  private static final int LAYOUT_DIALOGFILTERLECTUREVIEW = 238;
  private static final int LAYOUT_DIALOGFILTERTURNINCLASS = 239;
  private static final int LAYOUT_DIALOGPRECOURSEDETAIL = 240;
  /**
   * Hq layouts that have an hw variant get consecutive ids, as 242 and 243 do. The variant tag
   * ends in _hw_0, so a view tagged layout/hq_activity_memorize_words_0 cannot reach the 243
   * binding.
   */
  private static final int LAYOUT_HQACTIVITYLISTENANDREAD = 241;
  private static final int LAYOUT_HQACTIVITYMEMORIZEWORDS = 242;
  private static final int LAYOUT_HQACTIVITYMEMORIZEWORDSHW = 243;
  private static final int LAYOUT_HQACTIVITYPRACTICEQUESTION = 244;
  private static final int LAYOUT_HQACTIVITYPRACTICEQUESTIONHW = 245;
  private static final int LAYOUT_HQACTIVITYPRACTICEQUESTIONRESULTHW = 246;
  private static final int LAYOUT_HQACTIVITYPRIMARYENGLISHCOURSE = 247;
  private static final int LAYOUT_HQACTIVITYPRIMARYENGLISHCOURSEHW = 248;
  private static final int LAYOUT_HQACTIVITYREADSENTENCE = 249;
  private static final int LAYOUT_HQACTIVITYREADSENTENCEHW = 250;
  private static final int LAYOUT_HQFRAGMENTAUDIOLISTBOTTOMSHEET = 251;
  private static final int LAYOUT_HQFRAGMENTMEMORIZEWORD = 252;
  private static final int LAYOUT_HQFRAGMENTMEMORIZEWORDHW = 253;
  private static final int LAYOUT_HQFRAGMENTPRACTICEQUESTION = 254;
  private static final int LAYOUT_HQFRAGMENTPRACTICEQUESTIONHW = 255;
  private static final int LAYOUT_HQFRAGMENTREADSENTENCE = 256;
  private static final int LAYOUT_HQFRAGMENTREADSENTENCEHW = 257;
  private static final int LAYOUT_HQITEMMEMORIZEINDICATOR = 258;
  private static final int LAYOUT_HQITEMMEMORIZEINDICATORHW = 259;
  private static final int LAYOUT_HQITEMOPTIONIMAGE = 260;
  private static final int LAYOUT_HQITEMOPTIONIMAGEHW = 261;
  private static final int LAYOUT_HQITEMOPTIONTEXT = 262;
  private static final int LAYOUT_HQITEMOPTIONTEXTHW = 263;
  /**
   * 264 has no hw partner, unlike its neighbours 262 to 263 and 265 to 266. Nothing in the
   * numbering ties variants together; each id stands alone.
   */
  private static final int LAYOUT_HQITEMPRACTICEQUESTIONRESULTGRID = 264;
  private static final int LAYOUT_HQITEMREADSENTENCEINDICATOR = 265;
  private static final int LAYOUT_HQITEMREADSENTENCEINDICATORHW = 266;
  private static final int LAYOUT_HQITEMSTEMIMAGE = 267;
  private static final int LAYOUT_HQITEMSTEMIMAGEHW = 268;
  private static final int LAYOUT_ITEMCHANGECLASSCOURSEMSG = 269;
  private static final int LAYOUT_ITEMFILTERPHASETIMEVIEW = 270;
  private static final int LAYOUT_ITEMFILTERPHASEVIEW = 271;
  private static final int LAYOUT_ITEMFILTERSELECTEDVIEW = 272;
  private static final int LAYOUT_ITEMFILTERTEACHERVIEW = 273;
  private static final int LAYOUT_ITEMFILTERTIMEVIEW = 274;
  private static final int LAYOUT_ITEMMESSAGE = 275;
  /**
   * 276 and 277 split item_module_detail from its hw variant. 276 also equals the layout count,
   * but only by coincidence: the gaps push the top id to 279.
   */
  private static final int LAYOUT_ITEMMODULEDETAIL = 276;
  private static final int LAYOUT_ITEMMODULEDETAILHW = 277;
  private static final int LAYOUT_ITEMPRECHANGECLASS = 278;
  /**
   * 279 is the highest id, three above the 276 layouts because 159, 172 and 173 are unused. Table
   * capacities follow the layout count, not this value.
   */
  private static final int LAYOUT_ITEMPREFAILEDCLASS = 279;

  /**
   * The capacity 276 matches the number of puts below, so filling the table needs no growth. A
   * layout added later still works because SparseIntArray grows as needed. SparseIntArray.get
   * returns 0 for a missing key, which is why 0 is never used as an internal id.
   */
  public static final SparseIntArray layoutIdToInternalId = new SparseIntArray(276);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search. A get over these 276
    // keys therefore takes at most nine comparisons, since two to the ninth is 512.
    layoutIdToInternalId.put(R.layout.activiry_pdf_audio, LAYOUT_ACTIVIRYPDFAUDIO);
    layoutIdToInternalId.put(R.layout.activiry_sup_audio, LAYOUT_ACTIVIRYSUPAUDIO);
    layoutIdToInternalId.put(R.layout.activiry_sup_audio2, LAYOUT_ACTIVIRYSUPAUDIO2);
    // A repeated key would overwrite the earlier value without error. Every layout name here is
    // distinct, and distinct layout resources get distinct R.layout ids, so no put replaces
    // another.
    layoutIdToInternalId.put(R.layout.activiry_sup_info_item_datail, LAYOUT_ACTIVIRYSUPINFOITEMDATAIL);
    layoutIdToInternalId.put(R.layout.activiry_sup_jz_video, LAYOUT_ACTIVIRYSUPJZVIDEO);
    layoutIdToInternalId.put(R.layout.activiry_sup_jz_video2, LAYOUT_ACTIVIRYSUPJZVIDEO2);
    layoutIdToInternalId.put(R.layout.activiry_sup_video, LAYOUT_ACTIVIRYSUPVIDEO);
    layoutIdToInternalId.put(R.layout.activity_after_class_explain_video_play, LAYOUT_ACTIVITYAFTERCLASSEXPLAINVIDEOPLAY);
    // R.layout.activity_agvideo becomes internal 9, and getDataBinder for that layout then expects
    // the tag layout/activity_agvideo_0.
    layoutIdToInternalId.put(R.layout.activity_agvideo, LAYOUT_ACTIVITYAGVIDEO);
    layoutIdToInternalId.put(R.layout.activity_ai_oral_parctice_list, LAYOUT_ACTIVITYAIORALPARCTICELIST);
    layoutIdToInternalId.put(R.layout.activity_ai_oral_practice_chat, LAYOUT_ACTIVITYAIORALPRACTICECHAT);
    layoutIdToInternalId.put(R.layout.activity_ai_oral_practice_report, LAYOUT_ACTIVITYAIORALPRACTICEREPORT);
    layoutIdToInternalId.put(R.layout.activity_all_word_list, LAYOUT_ACTIVITYALLWORDLIST);
    layoutIdToInternalId.put(R.layout.activity_audio_new_ui, LAYOUT_ACTIVITYAUDIONEWUI);
    // Keys are inserted in name order, not in resource-id order. SparseIntArray places each key by
    // binary search, so the order of these puts has no effect on later lookups.
    layoutIdToInternalId.put(R.layout.activity_check_in_ranking, LAYOUT_ACTIVITYCHECKINRANKING);
    layoutIdToInternalId.put(R.layout.activity_clock_in_record, LAYOUT_ACTIVITYCLOCKINRECORD);
    layoutIdToInternalId.put(R.layout.activity_common_video_play, LAYOUT_ACTIVITYCOMMONVIDEOPLAY);
    layoutIdToInternalId.put(R.layout.activity_common_video_play2, LAYOUT_ACTIVITYCOMMONVIDEOPLAY2);
    layoutIdToInternalId.put(R.layout.activity_course_video_replay, LAYOUT_ACTIVITYCOURSEVIDEOREPLAY);
    layoutIdToInternalId.put(R.layout.activity_curriculum_schedule, LAYOUT_ACTIVITYCURRICULUMSCHEDULE);
    layoutIdToInternalId.put(R.layout.activity_en_follow_read, LAYOUT_ACTIVITYENFOLLOWREAD);
    // Each layout gets one put. A layout left out here makes get return 0, so getDataBinder
    // returns null for it even if a case for it exists below.
    layoutIdToInternalId.put(R.layout.activity_en_follow_read_result, LAYOUT_ACTIVITYENFOLLOWREADRESULT);
    layoutIdToInternalId.put(R.layout.activity_error_word_bank, LAYOUT_ACTIVITYERRORWORDBANK);
    layoutIdToInternalId.put(R.layout.activity_exo_video, LAYOUT_ACTIVITYEXOVIDEO);
    layoutIdToInternalId.put(R.layout.activity_extra_material, LAYOUT_ACTIVITYEXTRAMATERIAL);
    layoutIdToInternalId.put(R.layout.activity_free_read, LAYOUT_ACTIVITYFREEREAD);
    layoutIdToInternalId.put(R.layout.activity_integral, LAYOUT_ACTIVITYINTEGRAL);
    // Storing 28 here is what lets activity_live_course reach its case. The constant name, not the
    // number, links this put to the label.
    layoutIdToInternalId.put(R.layout.activity_live_course, LAYOUT_ACTIVITYLIVECOURSE);
    layoutIdToInternalId.put(R.layout.activity_offline_course_detail2, LAYOUT_ACTIVITYOFFLINECOURSEDETAIL2);
    layoutIdToInternalId.put(R.layout.activity_offline_course_material_list, LAYOUT_ACTIVITYOFFLINECOURSEMATERIALLIST);
    layoutIdToInternalId.put(R.layout.activity_offline_course_materials, LAYOUT_ACTIVITYOFFLINECOURSEMATERIALS);
    layoutIdToInternalId.put(R.layout.activity_online_course_detail, LAYOUT_ACTIVITYONLINECOURSEDETAIL);
    layoutIdToInternalId.put(R.layout.activity_online_course_study, LAYOUT_ACTIVITYONLINECOURSESTUDY);
    // Worked: R.layout.activity_online_course_study2 stores 34, the id whose case expects
    // layout/activity_online_course_study2_0.
    layoutIdToInternalId.put(R.layout.activity_online_course_study2, LAYOUT_ACTIVITYONLINECOURSESTUDY2);
    layoutIdToInternalId.put(R.layout.activity_player_test, LAYOUT_ACTIVITYPLAYERTEST);
    layoutIdToInternalId.put(R.layout.activity_preview_before_class, LAYOUT_ACTIVITYPREVIEWBEFORECLASS);
    layoutIdToInternalId.put(R.layout.activity_preview_video, LAYOUT_ACTIVITYPREVIEWVIDEO);
    layoutIdToInternalId.put(R.layout.activity_preview_video_play, LAYOUT_ACTIVITYPREVIEWVIDEOPLAY);
    layoutIdToInternalId.put(R.layout.activity_replays, LAYOUT_ACTIVITYREPLAYS);
    layoutIdToInternalId.put(R.layout.activity_set_audio_speed, LAYOUT_ACTIVITYSETAUDIOSPEED);
    // Both the key and the constant keep the spelling wrod as written. A put using any other name
    // would refer to a different resource or fail to compile.
    layoutIdToInternalId.put(R.layout.activity_study_error_wrod_bank, LAYOUT_ACTIVITYSTUDYERRORWRODBANK);
    layoutIdToInternalId.put(R.layout.activity_study_material, LAYOUT_ACTIVITYSTUDYMATERIAL);
    layoutIdToInternalId.put(R.layout.activity_study_material_pdf_list, LAYOUT_ACTIVITYSTUDYMATERIALPDFLIST);
    layoutIdToInternalId.put(R.layout.activity_study_material_record, LAYOUT_ACTIVITYSTUDYMATERIALRECORD);
    layoutIdToInternalId.put(R.layout.activity_study_material_video, LAYOUT_ACTIVITYSTUDYMATERIALVIDEO);
    layoutIdToInternalId.put(R.layout.activity_study_report, LAYOUT_ACTIVITYSTUDYREPORT);
    layoutIdToInternalId.put(R.layout.activity_study_unfamiliar_word, LAYOUT_ACTIVITYSTUDYUNFAMILIARWORD);
    // 48 is stored for activity_study_word_bank. fragment_study_word_bank gets 95 further down, so
    // the two layouts reach separate cases.
    layoutIdToInternalId.put(R.layout.activity_study_word_bank, LAYOUT_ACTIVITYSTUDYWORDBANK);
    layoutIdToInternalId.put(R.layout.activity_study_work_bank_report, LAYOUT_ACTIVITYSTUDYWORKBANKREPORT);
    layoutIdToInternalId.put(R.layout.activity_sup_image, LAYOUT_ACTIVITYSUPIMAGE);
    layoutIdToInternalId.put(R.layout.activity_super_player, LAYOUT_ACTIVITYSUPERPLAYER);
    layoutIdToInternalId.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    layoutIdToInternalId.put(R.layout.activity_text_follow_read, LAYOUT_ACTIVITYTEXTFOLLOWREAD);
    layoutIdToInternalId.put(R.layout.activity_text_follow_read_result, LAYOUT_ACTIVITYTEXTFOLLOWREADRESULT);
    // 55 is stored for the task variant; the base layout and the result variant took 53 and 54 in
    // the two puts above.
    layoutIdToInternalId.put(R.layout.activity_text_follow_read_task, LAYOUT_ACTIVITYTEXTFOLLOWREADTASK);
    layoutIdToInternalId.put(R.layout.activity_this_study_word_list, LAYOUT_ACTIVITYTHISSTUDYWORDLIST);
    layoutIdToInternalId.put(R.layout.activity_word_bank_calendar, LAYOUT_ACTIVITYWORDBANKCALENDAR);
    layoutIdToInternalId.put(R.layout.activity_word_bank_list, LAYOUT_ACTIVITYWORDBANKLIST);
    layoutIdToInternalId.put(R.layout.activity_word_follow_read, LAYOUT_ACTIVITYWORDFOLLOWREAD);
    layoutIdToInternalId.put(R.layout.activity_word_follow_read_result, LAYOUT_ACTIVITYWORDFOLLOWREADRESULT);
    layoutIdToInternalId.put(R.layout.activity_xh_jz_video_play, LAYOUT_ACTIVITYXHJZVIDEOPLAY);
    // 62 is stored for activity_xh_super_player and closes the activity_ ids that began at 8.
    layoutIdToInternalId.put(R.layout.activity_xh_super_player, LAYOUT_ACTIVITYXHSUPERPLAYER);
    layoutIdToInternalId.put(R.layout.adapter_sup_info, LAYOUT_ADAPTERSUPINFO);
    layoutIdToInternalId.put(R.layout.adapter_sup_info2, LAYOUT_ADAPTERSUPINFO2);
    layoutIdToInternalId.put(R.layout.calendar_head_view, LAYOUT_CALENDARHEADVIEW);
    layoutIdToInternalId.put(R.layout.calendar_head_view2, LAYOUT_CALENDARHEADVIEW2);
    layoutIdToInternalId.put(R.layout.choose_item_skeleton_content, LAYOUT_CHOOSEITEMSKELETONCONTENT);
    layoutIdToInternalId.put(R.layout.choose_main_skeleton_content, LAYOUT_CHOOSEMAINSKELETONCONTENT);
    // 69 is stored for course_type_tab_view, the only course_ layout with a first-run id; the
    // other course_ layouts are put with ids from 228.
    layoutIdToInternalId.put(R.layout.course_type_tab_view, LAYOUT_COURSETYPETABVIEW);
    layoutIdToInternalId.put(R.layout.dailog_ai_get_report_loading, LAYOUT_DAILOGAIGETREPORTLOADING);
    layoutIdToInternalId.put(R.layout.dailog_en_point, LAYOUT_DAILOGENPOINT);
    layoutIdToInternalId.put(R.layout.dialog_ai_practice_share_report, LAYOUT_DIALOGAIPRACTICESHAREREPORT);
    layoutIdToInternalId.put(R.layout.dialog_all_word_list_word_info, LAYOUT_DIALOGALLWORDLISTWORDINFO);
    layoutIdToInternalId.put(R.layout.dialog_common_conrirm_new, LAYOUT_DIALOGCOMMONCONRIRMNEW);
    layoutIdToInternalId.put(R.layout.dialog_integral, LAYOUT_DIALOGINTEGRAL);
    // 76 is stored for dialog_preview_card. The activity and item preview layouts keep their own
    // keys and ids.
    layoutIdToInternalId.put(R.layout.dialog_preview_card, LAYOUT_DIALOGPREVIEWCARD);
    layoutIdToInternalId.put(R.layout.dialog_ranking_rules, LAYOUT_DIALOGRANKINGRULES);
    layoutIdToInternalId.put(R.layout.dialog_share_ranking_poster, LAYOUT_DIALOGSHARERANKINGPOSTER);
    layoutIdToInternalId.put(R.layout.dialog_study_report_share, LAYOUT_DIALOGSTUDYREPORTSHARE);
    layoutIdToInternalId.put(R.layout.dialog_unfamilar_word_desc, LAYOUT_DIALOGUNFAMILARWORDDESC);
    layoutIdToInternalId.put(R.layout.dialog_unfamilar_word_rules, LAYOUT_DIALOGUNFAMILARWORDRULES);
    // Values 82 and 83 keep dialog_word_bank_confirm and its 2 variant apart in the table, so each
    // layout id reaches its own case.
    layoutIdToInternalId.put(R.layout.dialog_word_bank_confirm, LAYOUT_DIALOGWORDBANKCONFIRM);
    layoutIdToInternalId.put(R.layout.dialog_word_bank_confirm2, LAYOUT_DIALOGWORDBANKCONFIRM2);
    layoutIdToInternalId.put(R.layout.dialog_word_bank_share, LAYOUT_DIALOGWORDBANKSHARE);
    layoutIdToInternalId.put(R.layout.dialog_word_detail_info, LAYOUT_DIALOGWORDDETAILINFO);
    layoutIdToInternalId.put(R.layout.example_sentence_item_view, LAYOUT_EXAMPLESENTENCEITEMVIEW);
    layoutIdToInternalId.put(R.layout.example_sentence_view, LAYOUT_EXAMPLESENTENCEVIEW);
    // 88 is stored under the key spelled alll, matching the resource name exactly.
    layoutIdToInternalId.put(R.layout.fragment_alll_word_list, LAYOUT_FRAGMENTALLLWORDLIST);
    layoutIdToInternalId.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    layoutIdToInternalId.put(R.layout.fragment_class_material, LAYOUT_FRAGMENTCLASSMATERIAL);
    layoutIdToInternalId.put(R.layout.fragment_course_task_and_material, LAYOUT_FRAGMENTCOURSETASKANDMATERIAL);
    layoutIdToInternalId.put(R.layout.fragment_new_offline_course, LAYOUT_FRAGMENTNEWOFFLINECOURSE);
    layoutIdToInternalId.put(R.layout.fragment_online_course, LAYOUT_FRAGMENTONLINECOURSE);
    layoutIdToInternalId.put(R.layout.fragment_ranking_list, LAYOUT_FRAGMENTRANKINGLIST);
    layoutIdToInternalId.put(R.layout.fragment_study_word_bank, LAYOUT_FRAGMENTSTUDYWORDBANK);
    // 96 is stored for fragment_tab_personal. Every value here is positive, which is what the
    // greater-than-zero test in both getDataBinder methods relies on.
    layoutIdToInternalId.put(R.layout.fragment_tab_personal, LAYOUT_FRAGMENTTABPERSONAL);
    layoutIdToInternalId.put(R.layout.fragment_word_detail_info, LAYOUT_FRAGMENTWORDDETAILINFO);
    layoutIdToInternalId.put(R.layout.integral_detail_activity, LAYOUT_INTEGRALDETAILACTIVITY);
    layoutIdToInternalId.put(R.layout.integral_detail_activity2, LAYOUT_INTEGRALDETAILACTIVITY2);
    layoutIdToInternalId.put(R.layout.item_after_class_material, LAYOUT_ITEMAFTERCLASSMATERIAL);
    layoutIdToInternalId.put(R.layout.item_ai_oral_chat_ai_view, LAYOUT_ITEMAIORALCHATAIVIEW);
    layoutIdToInternalId.put(R.layout.item_al_oral_practice_list_item_view, LAYOUT_ITEMALORALPRACTICELISTITEMVIEW);
    // 103 is stored for item_all_word_list. activity_all_word_list took 13 earlier, and
    // tabbar_all_word_list takes 200 later.
    layoutIdToInternalId.put(R.layout.item_all_word_list, LAYOUT_ITEMALLWORDLIST);
    layoutIdToInternalId.put(R.layout.item_audio_new_ui, LAYOUT_ITEMAUDIONEWUI);
    layoutIdToInternalId.put(R.layout.item_calendra_view, LAYOUT_ITEMCALENDRAVIEW);
    layoutIdToInternalId.put(R.layout.item_catalog, LAYOUT_ITEMCATALOG);
    layoutIdToInternalId.put(R.layout.item_class_material, LAYOUT_ITEMCLASSMATERIAL);
    layoutIdToInternalId.put(R.layout.item_clockin_calendra_view, LAYOUT_ITEMCLOCKINCALENDRAVIEW);
    layoutIdToInternalId.put(R.layout.item_curriculum_schedule_calendar, LAYOUT_ITEMCURRICULUMSCHEDULECALENDAR);
    // 110 is stored for the schedule course item; the calendar item just above stored 109.
    layoutIdToInternalId.put(R.layout.item_curriculum_schedule_course, LAYOUT_ITEMCURRICULUMSCHEDULECOURSE);
    layoutIdToInternalId.put(R.layout.item_edit_today_study_plan, LAYOUT_ITEMEDITTODAYSTUDYPLAN);
    layoutIdToInternalId.put(R.layout.item_en_follow_read, LAYOUT_ITEMENFOLLOWREAD);
    layoutIdToInternalId.put(R.layout.item_en_follow_read_result, LAYOUT_ITEMENFOLLOWREADRESULT);
    layoutIdToInternalId.put(R.layout.item_error_word_bank_list, LAYOUT_ITEMERRORWORDBANKLIST);
    layoutIdToInternalId.put(R.layout.item_extra_material_list, LAYOUT_ITEMEXTRAMATERIALLIST);
    layoutIdToInternalId.put(R.layout.item_extra_materials_head, LAYOUT_ITEMEXTRAMATERIALSHEAD);
    // 117 starts the three item_integral_detail_ entries, 117 to 119.
    layoutIdToInternalId.put(R.layout.item_integral_detail_list_layout, LAYOUT_ITEMINTEGRALDETAILLISTLAYOUT);
    layoutIdToInternalId.put(R.layout.item_integral_detail_sticky_layout, LAYOUT_ITEMINTEGRALDETAILSTICKYLAYOUT);
    layoutIdToInternalId.put(R.layout.item_integral_detail_top_layout, LAYOUT_ITEMINTEGRALDETAILTOPLAYOUT);
    layoutIdToInternalId.put(R.layout.item_integral_top_img_list, LAYOUT_ITEMINTEGRALTOPIMGLIST);
    layoutIdToInternalId.put(R.layout.item_live_left_bottom_chat, LAYOUT_ITEMLIVELEFTBOTTOMCHAT);
    layoutIdToInternalId.put(R.layout.item_live_right_bottom_chat, LAYOUT_ITEMLIVERIGHTBOTTOMCHAT);
    layoutIdToInternalId.put(R.layout.item_live_right_chat_friend, LAYOUT_ITEMLIVERIGHTCHATFRIEND);
    layoutIdToInternalId.put(R.layout.item_live_right_chat_mine, LAYOUT_ITEMLIVERIGHTCHATMINE);
    // 125 closes the five live chat item entries that began at 121.
    layoutIdToInternalId.put(R.layout.item_live_right_chat_other, LAYOUT_ITEMLIVERIGHTCHATOTHER);
    layoutIdToInternalId.put(R.layout.item_live_use_list, LAYOUT_ITEMLIVEUSELIST);
    layoutIdToInternalId.put(R.layout.item_material_view, LAYOUT_ITEMMATERIALVIEW);
    layoutIdToInternalId.put(R.layout.item_offline_course, LAYOUT_ITEMOFFLINECOURSE);
    layoutIdToInternalId.put(R.layout.item_offline_course_material_list, LAYOUT_ITEMOFFLINECOURSEMATERIALLIST);
    layoutIdToInternalId.put(R.layout.item_offline_material, LAYOUT_ITEMOFFLINEMATERIAL);
    // 131 is stored for item_online_course; the detail and child-node items follow with 132 and
    // 133.
    layoutIdToInternalId.put(R.layout.item_online_course, LAYOUT_ITEMONLINECOURSE);
    layoutIdToInternalId.put(R.layout.item_online_course_detail, LAYOUT_ITEMONLINECOURSEDETAIL);
    layoutIdToInternalId.put(R.layout.item_online_course_detail_child_node, LAYOUT_ITEMONLINECOURSEDETAILCHILDNODE);
    layoutIdToInternalId.put(R.layout.item_oral_chat_mine_view, LAYOUT_ITEMORALCHATMINEVIEW);
    layoutIdToInternalId.put(R.layout.item_preview_before_class, LAYOUT_ITEMPREVIEWBEFORECLASS);
    layoutIdToInternalId.put(R.layout.item_preview_before_class_head, LAYOUT_ITEMPREVIEWBEFORECLASSHEAD);
    layoutIdToInternalId.put(R.layout.item_preview_before_class_list, LAYOUT_ITEMPREVIEWBEFORECLASSLIST);
    layoutIdToInternalId.put(R.layout.item_ranking_lecture, LAYOUT_ITEMRANKINGLECTURE);
    // 139 is stored for item_ranking_list_layout; item_ranking_lecture just above took 138.
    layoutIdToInternalId.put(R.layout.item_ranking_list_layout, LAYOUT_ITEMRANKINGLISTLAYOUT);
    layoutIdToInternalId.put(R.layout.item_study_material_left, LAYOUT_ITEMSTUDYMATERIALLEFT);
    layoutIdToInternalId.put(R.layout.item_study_material_pdf_list, LAYOUT_ITEMSTUDYMATERIALPDFLIST);
    layoutIdToInternalId.put(R.layout.item_study_material_record, LAYOUT_ITEMSTUDYMATERIALRECORD);
    layoutIdToInternalId.put(R.layout.item_study_material_right, LAYOUT_ITEMSTUDYMATERIALRIGHT);
    layoutIdToInternalId.put(R.layout.item_study_material_video_normal, LAYOUT_ITEMSTUDYMATERIALVIDEONORMAL);
    layoutIdToInternalId.put(R.layout.item_switch_video_list, LAYOUT_ITEMSWITCHVIDEOLIST);
    layoutIdToInternalId.put(R.layout.item_tab_learn_course_list_view, LAYOUT_ITEMTABLEARNCOURSELISTVIEW);
    // 147 is stored for item_tab_learn_top_view; the course list item above took 146.
    layoutIdToInternalId.put(R.layout.item_tab_learn_top_view, LAYOUT_ITEMTABLEARNTOPVIEW);
    layoutIdToInternalId.put(R.layout.item_text_follow_read, LAYOUT_ITEMTEXTFOLLOWREAD);
    layoutIdToInternalId.put(R.layout.item_text_follow_read_result, LAYOUT_ITEMTEXTFOLLOWREADRESULT);
    layoutIdToInternalId.put(R.layout.item_text_follow_read_task, LAYOUT_ITEMTEXTFOLLOWREADTASK);
    layoutIdToInternalId.put(R.layout.item_text_follow_task_head, LAYOUT_ITEMTEXTFOLLOWTASKHEAD);
    layoutIdToInternalId.put(R.layout.item_text_follow_task_list, LAYOUT_ITEMTEXTFOLLOWTASKLIST);
    // 153 is stored for item_today_course_view.
    layoutIdToInternalId.put(R.layout.item_today_course_view, LAYOUT_ITEMTODAYCOURSEVIEW);
    layoutIdToInternalId.put(R.layout.item_word_bank, LAYOUT_ITEMWORDBANK);
    layoutIdToInternalId.put(R.layout.item_word_bank_report_word_list, LAYOUT_ITEMWORDBANKREPORTWORDLIST);
    layoutIdToInternalId.put(R.layout.item_word_follow_read, LAYOUT_ITEMWORDFOLLOWREAD);
    layoutIdToInternalId.put(R.layout.item_word_follow_read_result, LAYOUT_ITEMWORDFOLLOWREADRESULT);
    layoutIdToInternalId.put(R.layout.item_xh_video_play_list, LAYOUT_ITEMXHVIDEOPLAYLIST);
    // The jump from 158 to 160 shows here: this put stores 160, and no put anywhere stores 159.
    layoutIdToInternalId.put(R.layout.layout_live_portraint_layout, LAYOUT_LAYOUTLIVEPORTRAINTLAYOUT);
    layoutIdToInternalId.put(R.layout.layout_no_permission, LAYOUT_LAYOUTNOPERMISSION);
    layoutIdToInternalId.put(R.layout.learn_calendar_item_view, LAYOUT_LEARNCALENDARITEMVIEW);
    layoutIdToInternalId.put(R.layout.learn_calendar_view, LAYOUT_LEARNCALENDARVIEW);
    layoutIdToInternalId.put(R.layout.live_bottom_pro_view, LAYOUT_LIVEBOTTOMPROVIEW);
    layoutIdToInternalId.put(R.layout.live_bottom_view, LAYOUT_LIVEBOTTOMVIEW);
    layoutIdToInternalId.put(R.layout.live_left_bottom_chat_layout, LAYOUT_LIVELEFTBOTTOMCHATLAYOUT);
    // 167 is stored for live_preview_layout.
    layoutIdToInternalId.put(R.layout.live_preview_layout, LAYOUT_LIVEPREVIEWLAYOUT);
    layoutIdToInternalId.put(R.layout.live_right_chat_layout, LAYOUT_LIVERIGHTCHATLAYOUT);
    layoutIdToInternalId.put(R.layout.live_tuya_layout, LAYOUT_LIVETUYALAYOUT);
    layoutIdToInternalId.put(R.layout.new_tab_learn_fragment, LAYOUT_NEWTABLEARNFRAGMENT);
    layoutIdToInternalId.put(R.layout.offline_learn_detail_head_view, LAYOUT_OFFLINELEARNDETAILHEADVIEW);
    // The next stored value after 171 is 174; no put stores 172 or 173.
    layoutIdToInternalId.put(R.layout.play_word_bank_view, LAYOUT_PLAYWORDBANKVIEW);
    layoutIdToInternalId.put(R.layout.studio_collection_item_skeleton_content, LAYOUT_STUDIOCOLLECTIONITEMSKELETONCONTENT);
    layoutIdToInternalId.put(R.layout.studio_collection_item_skeleton_title, LAYOUT_STUDIOCOLLECTIONITEMSKELETONTITLE);
    layoutIdToInternalId.put(R.layout.studio_ip_item_skeleton_content, LAYOUT_STUDIOIPITEMSKELETONCONTENT);
    layoutIdToInternalId.put(R.layout.studio_ip_item_skeleton_title, LAYOUT_STUDIOIPITEMSKELETONTITLE);
    // 179 starts the studious_ entries, which continue without gaps to 197.
    layoutIdToInternalId.put(R.layout.studious_detail_activity, LAYOUT_STUDIOUSDETAILACTIVITY);
    layoutIdToInternalId.put(R.layout.studious_detail_item_recommend_video, LAYOUT_STUDIOUSDETAILITEMRECOMMENDVIDEO);
    layoutIdToInternalId.put(R.layout.studious_detail_item_series_video, LAYOUT_STUDIOUSDETAILITEMSERIESVIDEO);
    layoutIdToInternalId.put(R.layout.studious_detail_item_skeleton_header, LAYOUT_STUDIOUSDETAILITEMSKELETONHEADER);
    layoutIdToInternalId.put(R.layout.studious_detail_item_skeleton_recommend_content, LAYOUT_STUDIOUSDETAILITEMSKELETONRECOMMENDCONTENT);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_current_video_detail, LAYOUT_STUDIOUSDETAILLAYOUTCURRENTVIDEODETAIL);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_current_video_ip, LAYOUT_STUDIOUSDETAILLAYOUTCURRENTVIDEOIP);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_recommend_video, LAYOUT_STUDIOUSDETAILLAYOUTRECOMMENDVIDEO);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_series_and_recommend_skeleton, LAYOUT_STUDIOUSDETAILLAYOUTSERIESANDRECOMMENDSKELETON);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_series_video, LAYOUT_STUDIOUSDETAILLAYOUTSERIESVIDEO);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_series_video_intro, LAYOUT_STUDIOUSDETAILLAYOUTSERIESVIDEOINTRO);
    // 190 is stored for studious_detail_layout_skeleton. Other skeleton layouts have their own
    // keys, for example 187 and 192.
    layoutIdToInternalId.put(R.layout.studious_detail_layout_skeleton, LAYOUT_STUDIOUSDETAILLAYOUTSKELETON);
    layoutIdToInternalId.put(R.layout.studious_detail_layout_tips, LAYOUT_STUDIOUSDETAILLAYOUTTIPS);
    layoutIdToInternalId.put(R.layout.studious_item_skeleton_content, LAYOUT_STUDIOUSITEMSKELETONCONTENT);
    layoutIdToInternalId.put(R.layout.studious_item_video, LAYOUT_STUDIOUSITEMVIDEO);
    layoutIdToInternalId.put(R.layout.studious_layout_skeleton_tab, LAYOUT_STUDIOUSLAYOUTSKELETONTAB);
    layoutIdToInternalId.put(R.layout.studious_parent_list_fragment, LAYOUT_STUDIOUSPARENTLISTFRAGMENT);
    layoutIdToInternalId.put(R.layout.studious_student_list_fragment, LAYOUT_STUDIOUSSTUDENTLISTFRAGMENT);
    layoutIdToInternalId.put(R.layout.studious_tab_fragment, LAYOUT_STUDIOUSTABFRAGMENT);
    // 198 is stored for tab_item_custom_error_word_bank; the error word bank activity took 23.
    layoutIdToInternalId.put(R.layout.tab_item_custom_error_word_bank, LAYOUT_TABITEMCUSTOMERRORWORDBANK);
    layoutIdToInternalId.put(R.layout.tab_learn_fragment_new_ui, LAYOUT_TABLEARNFRAGMENTNEWUI);
    layoutIdToInternalId.put(R.layout.tabbar_all_word_list, LAYOUT_TABBARALLWORDLIST);
    layoutIdToInternalId.put(R.layout.ten_item_listen_speak_start, LAYOUT_TENITEMLISTENSPEAKSTART);
    layoutIdToInternalId.put(R.layout.ten_layout_listen_speak_doing_header, LAYOUT_TENLAYOUTLISTENSPEAKDOINGHEADER);
    layoutIdToInternalId.put(R.layout.titlebar_word_bank, LAYOUT_TITLEBARWORDBANK);
    layoutIdToInternalId.put(R.layout.tt_item_english_kqyx_sent_study, LAYOUT_TTITEMENGLISHKQYXSENTSTUDY);
    // 205 is stored for view_correct_gif.
    layoutIdToInternalId.put(R.layout.view_correct_gif, LAYOUT_VIEWCORRECTGIF);
    layoutIdToInternalId.put(R.layout.view_ranking_follow_type_tab, LAYOUT_VIEWRANKINGFOLLOWTYPETAB);
    layoutIdToInternalId.put(R.layout.view_ranking_type_tab, LAYOUT_VIEWRANKINGTYPETAB);
    layoutIdToInternalId.put(R.layout.view_unfamiliar_option_item, LAYOUT_VIEWUNFAMILIAROPTIONITEM);
    layoutIdToInternalId.put(R.layout.view_unfamiliar_option_item_img, LAYOUT_VIEWUNFAMILIAROPTIONITEMIMG);
    layoutIdToInternalId.put(R.layout.word_bank_bottom_btn, LAYOUT_WORDBANKBOTTOMBTN);
    layoutIdToInternalId.put(R.layout.word_bank_bottom_btn2, LAYOUT_WORDBANKBOTTOMBTN2);
    layoutIdToInternalId.put(R.layout.word_bank_question_one, LAYOUT_WORDBANKQUESTIONONE);
    layoutIdToInternalId.put(R.layout.word_bank_question_three, LAYOUT_WORDBANKQUESTIONTHREE);
    // This put stores 214, the end of the first run, for word_bank_question_two.
    layoutIdToInternalId.put(R.layout.word_bank_question_two, LAYOUT_WORDBANKQUESTIONTWO);
    // From here the puts store 215 upward. They go into the same table and need no different
    // handling.
    layoutIdToInternalId.put(R.layout.activity_address_guidance, LAYOUT_ACTIVITYADDRESSGUIDANCE);
    layoutIdToInternalId.put(R.layout.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    layoutIdToInternalId.put(R.layout.activity_chang_class_confirm, LAYOUT_ACTIVITYCHANGCLASSCONFIRM);
    layoutIdToInternalId.put(R.layout.activity_chang_course_confirm, LAYOUT_ACTIVITYCHANGCOURSECONFIRM);
    layoutIdToInternalId.put(R.layout.activity_change_class_and_course_desc, LAYOUT_ACTIVITYCHANGECLASSANDCOURSEDESC);
    layoutIdToInternalId.put(R.layout.activity_common_pdf_preview, LAYOUT_ACTIVITYCOMMONPDFPREVIEW);
    layoutIdToInternalId.put(R.layout.activity_listen_live, LAYOUT_ACTIVITYLISTENLIVE);
    layoutIdToInternalId.put(R.layout.activity_mini_class_detail, LAYOUT_ACTIVITYMINICLASSDETAIL);
    layoutIdToInternalId.put(R.layout.activity_prev_change_class, LAYOUT_ACTIVITYPREVCHANGECLASS);
    layoutIdToInternalId.put(R.layout.activity_select_turn_in_class, LAYOUT_ACTIVITYSELECTTURNINCLASS);
    // 225 is stored for the class info layout, one above 224 for activity_select_turn_in_class.
    layoutIdToInternalId.put(R.layout.activity_select_turn_in_class_info, LAYOUT_ACTIVITYSELECTTURNINCLASSINFO);
    layoutIdToInternalId.put(R.layout.activity_select_turn_in_course, LAYOUT_ACTIVITYSELECTTURNINCOURSE);
    layoutIdToInternalId.put(R.layout.activity_select_turn_out_course, LAYOUT_ACTIVITYSELECTTURNOUTCOURSE);
    layoutIdToInternalId.put(R.layout.course_change_course_title_bar_view, LAYOUT_COURSECHANGECOURSETITLEBARVIEW);
    layoutIdToInternalId.put(R.layout.course_class_card_view_layout, LAYOUT_COURSECLASSCARDVIEWLAYOUT);
    layoutIdToInternalId.put(R.layout.course_item_class_list, LAYOUT_COURSEITEMCLASSLIST);
    layoutIdToInternalId.put(R.layout.course_item_course_detail_lecture, LAYOUT_COURSEITEMCOURSEDETAILLECTURE);
    layoutIdToInternalId.put(R.layout.course_item_lecture_schedule, LAYOUT_COURSEITEMLECTURESCHEDULE);
    layoutIdToInternalId.put(R.layout.course_item_turn_in_lecture, LAYOUT_COURSEITEMTURNINLECTURE);
    // 234 is stored for course_tab_class_view_layout.
    layoutIdToInternalId.put(R.layout.course_tab_class_view_layout, LAYOUT_COURSETABCLASSVIEWLAYOUT);
    layoutIdToInternalId.put(R.layout.course_turn_out_lecture_view, LAYOUT_COURSETURNOUTLECTUREVIEW);
    layoutIdToInternalId.put(R.layout.dialog_chang_course_result_info, LAYOUT_DIALOGCHANGCOURSERESULTINFO);
    layoutIdToInternalId.put(R.layout.dialog_contact_teacher, LAYOUT_DIALOGCONTACTTEACHER);
    layoutIdToInternalId.put(R.layout.dialog_filter_lecture_view, LAYOUT_DIALOGFILTERLECTUREVIEW);
    layoutIdToInternalId.put(R.layout.dialog_filter_turn_in_class, LAYOUT_DIALOGFILTERTURNINCLASS);
    layoutIdToInternalId.put(R.layout.dialog_pre_course_detail, LAYOUT_DIALOGPRECOURSEDETAIL);
    // 241 starts the hq_ entries, which run to 268.
    layoutIdToInternalId.put(R.layout.hq_activity_listen_and_read, LAYOUT_HQACTIVITYLISTENANDREAD);
    layoutIdToInternalId.put(R.layout.hq_activity_memorize_words, LAYOUT_HQACTIVITYMEMORIZEWORDS);
    layoutIdToInternalId.put(R.layout.hq_activity_memorize_words_hw, LAYOUT_HQACTIVITYMEMORIZEWORDSHW);
    layoutIdToInternalId.put(R.layout.hq_activity_practice_question, LAYOUT_HQACTIVITYPRACTICEQUESTION);
    layoutIdToInternalId.put(R.layout.hq_activity_practice_question_hw, LAYOUT_HQACTIVITYPRACTICEQUESTIONHW);
    layoutIdToInternalId.put(R.layout.hq_activity_practice_question_result_hw, LAYOUT_HQACTIVITYPRACTICEQUESTIONRESULTHW);
    layoutIdToInternalId.put(R.layout.hq_activity_primary_english_course, LAYOUT_HQACTIVITYPRIMARYENGLISHCOURSE);
    layoutIdToInternalId.put(R.layout.hq_activity_primary_english_course_hw, LAYOUT_HQACTIVITYPRIMARYENGLISHCOURSEHW);
    layoutIdToInternalId.put(R.layout.hq_activity_read_sentence, LAYOUT_HQACTIVITYREADSENTENCE);
    layoutIdToInternalId.put(R.layout.hq_activity_read_sentence_hw, LAYOUT_HQACTIVITYREADSENTENCEHW);
    // 251 is stored for the audio list bottom sheet, the first of the hq_fragment_ entries.
    layoutIdToInternalId.put(R.layout.hq_fragment_audio_list_bottom_sheet, LAYOUT_HQFRAGMENTAUDIOLISTBOTTOMSHEET);
    layoutIdToInternalId.put(R.layout.hq_fragment_memorize_word, LAYOUT_HQFRAGMENTMEMORIZEWORD);
    layoutIdToInternalId.put(R.layout.hq_fragment_memorize_word_hw, LAYOUT_HQFRAGMENTMEMORIZEWORDHW);
    layoutIdToInternalId.put(R.layout.hq_fragment_practice_question, LAYOUT_HQFRAGMENTPRACTICEQUESTION);
    layoutIdToInternalId.put(R.layout.hq_fragment_practice_question_hw, LAYOUT_HQFRAGMENTPRACTICEQUESTIONHW);
    layoutIdToInternalId.put(R.layout.hq_fragment_read_sentence, LAYOUT_HQFRAGMENTREADSENTENCE);
    layoutIdToInternalId.put(R.layout.hq_fragment_read_sentence_hw, LAYOUT_HQFRAGMENTREADSENTENCEHW);
    // 258 starts the hq_item_ entries, which alternate base and hw where both exist.
    layoutIdToInternalId.put(R.layout.hq_item_memorize_indicator, LAYOUT_HQITEMMEMORIZEINDICATOR);
    layoutIdToInternalId.put(R.layout.hq_item_memorize_indicator_hw, LAYOUT_HQITEMMEMORIZEINDICATORHW);
    layoutIdToInternalId.put(R.layout.hq_item_option_image, LAYOUT_HQITEMOPTIONIMAGE);
    layoutIdToInternalId.put(R.layout.hq_item_option_image_hw, LAYOUT_HQITEMOPTIONIMAGEHW);
    layoutIdToInternalId.put(R.layout.hq_item_option_text, LAYOUT_HQITEMOPTIONTEXT);
    layoutIdToInternalId.put(R.layout.hq_item_option_text_hw, LAYOUT_HQITEMOPTIONTEXTHW);
    layoutIdToInternalId.put(R.layout.hq_item_practice_question_result_grid, LAYOUT_HQITEMPRACTICEQUESTIONRESULTGRID);
    layoutIdToInternalId.put(R.layout.hq_item_read_sentence_indicator, LAYOUT_HQITEMREADSENTENCEINDICATOR);
    layoutIdToInternalId.put(R.layout.hq_item_read_sentence_indicator_hw, LAYOUT_HQITEMREADSENTENCEINDICATORHW);
    layoutIdToInternalId.put(R.layout.hq_item_stem_image, LAYOUT_HQITEMSTEMIMAGE);
    // 268 is the last hq_ value, stored for the hw stem image item.
    layoutIdToInternalId.put(R.layout.hq_item_stem_image_hw, LAYOUT_HQITEMSTEMIMAGEHW);
    layoutIdToInternalId.put(R.layout.item_change_class_course_msg, LAYOUT_ITEMCHANGECLASSCOURSEMSG);
    layoutIdToInternalId.put(R.layout.item_filter_phase_time_view, LAYOUT_ITEMFILTERPHASETIMEVIEW);
    layoutIdToInternalId.put(R.layout.item_filter_phase_view, LAYOUT_ITEMFILTERPHASEVIEW);
    layoutIdToInternalId.put(R.layout.item_filter_selected_view, LAYOUT_ITEMFILTERSELECTEDVIEW);
    layoutIdToInternalId.put(R.layout.item_filter_teacher_view, LAYOUT_ITEMFILTERTEACHERVIEW);
    layoutIdToInternalId.put(R.layout.item_filter_time_view, LAYOUT_ITEMFILTERTIMEVIEW);
    // 275 is stored for item_message.
    layoutIdToInternalId.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    layoutIdToInternalId.put(R.layout.item_module_detail, LAYOUT_ITEMMODULEDETAIL);
    layoutIdToInternalId.put(R.layout.item_module_detail_hw, LAYOUT_ITEMMODULEDETAILHW);
    layoutIdToInternalId.put(R.layout.item_pre_change_class, LAYOUT_ITEMPRECHANGECLASS);
    // This last put stores 279 and brings the count of puts to 276, equal to the table's initial
    // capacity.
    layoutIdToInternalId.put(R.layout.item_pre_failed_class, LAYOUT_ITEMPREFAILEDCLASS);
  }

  /**
   * Returns a new binding for a single root view, or null when the layout id is not in
   * layoutIdToInternalId. The tag must be the exact string for that layout: a null tag throws
   * RuntimeException, and a wrong one throws IllegalArgumentException naming the layout and the
   * received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for a layout id this table does not hold, for example a layout from another
    // module; the next check treats 0 as no match.
    int localizedLayoutId = layoutIdToInternalId.get(layoutId);
    // The view is read only inside this branch, so an unmapped id returns null even when view is
    // null. A mapped id with a null view throws NullPointerException at getTag.
    if(localizedLayoutId > 0) {
      // The tag is read once and held in a final local, so every case compares this same object.
      final Object tag = view.getTag();
      // The check runs before the switch, so a missing tag gets one message for all layouts
      // instead of the per-layout message of the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through into the next one. The
      // switch has no default branch, because every internal id in use has its own case.
      switch(localizedLayoutId) {
        // Reached with internal id 1, which layoutIdToInternalId stores for
        // R.layout.activiry_pdf_audio.
        case  LAYOUT_ACTIVIRYPDFAUDIO: {
          // The literal is the receiver of equals, so the tag's own equals never runs. A tag that
          // is not a String, such as an Integer, simply fails the match and falls to the throw.
          if ("layout/activiry_pdf_audio_0".equals(tag)) {
            return new ActiviryPdfAudioBindingImpl(component, view);
          }
          // Concatenation calls the tag's toString, so the message shows the value actually
          // received, which helps find the view that carried it.
          throw new IllegalArgumentException("The tag for activiry_pdf_audio is invalid. Received: " + tag);
        }
        // Id 2 builds ActivirySupAudioBindingImpl only for layout/activiry_sup_audio_0. The audio2
        // tag fails here because equals compares whole strings, not prefixes.
        case  LAYOUT_ACTIVIRYSUPAUDIO: {
          if ("layout/activiry_sup_audio_0".equals(tag)) {
            return new ActivirySupAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activiry_sup_audio is invalid. Received: " + tag);
        }
        // Id 3 mirrors case 2: the tag without the 2 throws here, and the message names
        // activiry_sup_audio2 together with the tag received.
        case  LAYOUT_ACTIVIRYSUPAUDIO2: {
          if ("layout/activiry_sup_audio2_0".equals(tag)) {
            return new ActivirySupAudio2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activiry_sup_audio2 is invalid. Received: " + tag);
        }
        // Id 4 passes component and view to the binding constructor unchanged; this method neither
        // checks nor stores either of them.
        case  LAYOUT_ACTIVIRYSUPINFOITEMDATAIL: {
          if ("layout/activiry_sup_info_item_datail_0".equals(tag)) {
            return new ActivirySupInfoItemDatailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activiry_sup_info_item_datail is invalid. Received: " + tag);
        }
        // Ids 5 and 6 share the activiry_sup_jz_video stem, and here only the tag without the
        // trailing 2 is accepted.
        case  LAYOUT_ACTIVIRYSUPJZVIDEO: {
          if ("layout/activiry_sup_jz_video_0".equals(tag)) {
            return new ActivirySupJzVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activiry_sup_jz_video is invalid. Received: " + tag);
        }
        // Id 6 requires layout/activiry_sup_jz_video2_0 letter for letter. String.equals is
        // case-sensitive, so an upper-case variant of the tag would throw.
        case  LAYOUT_ACTIVIRYSUPJZVIDEO2: {
          if ("layout/activiry_sup_jz_video2_0".equals(tag)) {
            return new ActivirySupJzVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activiry_sup_jz_video2 is invalid. Received: " + tag);
        }
        // Id 7 ends the activiry_ group. A fresh ActivirySupVideoBindingImpl is made on each call,
        // since nothing here caches bindings.
        case  LAYOUT_ACTIVIRYSUPVIDEO: {
          if ("layout/activiry_sup_video_0".equals(tag)) {
            return new ActivirySupVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activiry_sup_video is invalid. Received: " + tag);
        }
        // Id 8 requires the full tag layout/activity_after_class_explain_video_play_0. A tag with
        // a different trailing digit, such as _1, throws.
        case  LAYOUT_ACTIVITYAFTERCLASSEXPLAINVIDEOPLAY: {
          if ("layout/activity_after_class_explain_video_play_0".equals(tag)) {
            return new ActivityAfterClassExplainVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_class_explain_video_play is invalid. Received: " + tag);
        }
        // For 9 the binding is returned as ViewDataBinding, the result type the overridden method
        // declares.
        case  LAYOUT_ACTIVITYAGVIDEO: {
          if ("layout/activity_agvideo_0".equals(tag)) {
            return new ActivityAgvideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agvideo is invalid. Received: " + tag);
        }
        // For 10 the literal spells parctice, the same as its put and its class name; the match is
        // purely textual.
        case  LAYOUT_ACTIVITYAIORALPARCTICELIST: {
          if ("layout/activity_ai_oral_parctice_list_0".equals(tag)) {
            return new ActivityAiOralParcticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_oral_parctice_list is invalid. Received: " + tag);
        }
        // Ids 10, 11 and 12 share the activity_ai_oral_ prefix. Each literal differs after it, so
        // each tag reaches exactly one of the three cases.
        case  LAYOUT_ACTIVITYAIORALPRACTICECHAT: {
          if ("layout/activity_ai_oral_practice_chat_0".equals(tag)) {
            return new ActivityAiOralPracticeChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_oral_practice_chat is invalid. Received: " + tag);
        }
        // Reached with 12, this builds ActivityAiOralPracticeReportBindingImpl. A chat tag passed
        // with the report layout id throws instead of building a chat binding.
        case  LAYOUT_ACTIVITYAIORALPRACTICEREPORT: {
          if ("layout/activity_ai_oral_practice_report_0".equals(tag)) {
            return new ActivityAiOralPracticeReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_oral_practice_report is invalid. Received: " + tag);
        }
        // For 13, R.layout.activity_all_word_list maps here, and only
        // layout/activity_all_word_list_0 passes the test.
        case  LAYOUT_ACTIVITYALLWORDLIST: {
          if ("layout/activity_all_word_list_0".equals(tag)) {
            return new ActivityAllWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_word_list is invalid. Received: " + tag);
        }
        // A wrong tag at 14 throws IllegalArgumentException, a narrower type than the
        // RuntimeException thrown above the switch for a missing tag, so the two failures can be
        // caught apart.
        case  LAYOUT_ACTIVITYAUDIONEWUI: {
          if ("layout/activity_audio_new_ui_0".equals(tag)) {
            return new ActivityAudioNewUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_new_ui is invalid. Received: " + tag);
        }
        // At 15 the return sits inside the if, so control never reaches the throw when the tag
        // matches.
        case  LAYOUT_ACTIVITYCHECKINRANKING: {
          if ("layout/activity_check_in_ranking_0".equals(tag)) {
            return new ActivityCheckInRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_in_ranking is invalid. Received: " + tag);
        }
        // At 16 any tag other than layout/activity_clock_in_record_0 ends the call with an
        // exception; a mapped id never yields null.
        case  LAYOUT_ACTIVITYCLOCKINRECORD: {
          if ("layout/activity_clock_in_record_0".equals(tag)) {
            return new ActivityClockInRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock_in_record is invalid. Received: " + tag);
        }
        // 17 and 18 differ only by a 2. A view tagged layout/activity_common_video_play2_0 but
        // passed with this layout id throws here.
        case  LAYOUT_ACTIVITYCOMMONVIDEOPLAY: {
          if ("layout/activity_common_video_play_0".equals(tag)) {
            return new ActivityCommonVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_video_play is invalid. Received: " + tag);
        }
        // 18 accepts only the play2 tag, and with it builds ActivityCommonVideoPlay2BindingImpl.
        case  LAYOUT_ACTIVITYCOMMONVIDEOPLAY2: {
          if ("layout/activity_common_video_play2_0".equals(tag)) {
            return new ActivityCommonVideoPlay2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_video_play2 is invalid. Received: " + tag);
        }
        // The braces around 19's block scope nothing shared: each case reads only the common tag,
        // component and view.
        case  LAYOUT_ACTIVITYCOURSEVIDEOREPLAY: {
          if ("layout/activity_course_video_replay_0".equals(tag)) {
            return new ActivityCourseVideoReplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_video_replay is invalid. Received: " + tag);
        }
        // On failure at 20 the message names activity_curriculum_schedule, which points to the
        // layout whose tag did not match.
        case  LAYOUT_ACTIVITYCURRICULUMSCHEDULE: {
          if ("layout/activity_curriculum_schedule_0".equals(tag)) {
            return new ActivityCurriculumScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_curriculum_schedule is invalid. Received: " + tag);
        }
        // 21 accepts layout/activity_en_follow_read_0 only. The _result tag of 22 is longer, so it
        // fails this equals.
        case  LAYOUT_ACTIVITYENFOLLOWREAD: {
          if ("layout/activity_en_follow_read_0".equals(tag)) {
            return new ActivityEnFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_en_follow_read is invalid. Received: " + tag);
        }
        // At 22 a tag belonging to 21 throws, and activity_en_follow_read_result appears in the
        // message.
        case  LAYOUT_ACTIVITYENFOLLOWREADRESULT: {
          if ("layout/activity_en_follow_read_result_0".equals(tag)) {
            return new ActivityEnFollowReadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_en_follow_read_result is invalid. Received: " + tag);
        }
        // 23 follows the standard test: exact tag first, then a new
        // ActivityErrorWordBankBindingImpl from component and view.
        case  LAYOUT_ACTIVITYERRORWORDBANK: {
          if ("layout/activity_error_word_bank_0".equals(tag)) {
            return new ActivityErrorWordBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_word_bank is invalid. Received: " + tag);
        }
        // A null tag never reaches 24, because the check above the switch throws first.
        case  LAYOUT_ACTIVITYEXOVIDEO: {
          if ("layout/activity_exo_video_0".equals(tag)) {
            return new ActivityExoVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exo_video is invalid. Received: " + tag);
        }
        // The literal for 25 has no s, unlike item_extra_materials_head at 116, and the comparison
        // keeps the two apart.
        case  LAYOUT_ACTIVITYEXTRAMATERIAL: {
          if ("layout/activity_extra_material_0".equals(tag)) {
            return new ActivityExtraMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra_material is invalid. Received: " + tag);
        }
        // At 26 success returns at once and failure throws, so the case never falls into 27.
        case  LAYOUT_ACTIVITYFREEREAD: {
          if ("layout/activity_free_read_0".equals(tag)) {
            return new ActivityFreeReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_read is invalid. Received: " + tag);
        }
        // 27 expects layout/activity_integral_0. The dialog_integral tag of 75 differs in its
        // prefix and would throw here.
        case  LAYOUT_ACTIVITYINTEGRAL: {
          if ("layout/activity_integral_0".equals(tag)) {
            return new ActivityIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral is invalid. Received: " + tag);
        }
        // The tag for 28 must be the string stored under the same layout name in
        // InnerLayoutIdLookup, which is the string this literal holds.
        case  LAYOUT_ACTIVITYLIVECOURSE: {
          if ("layout/activity_live_course_0".equals(tag)) {
            return new ActivityLiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_course is invalid. Received: " + tag);
        }
        // 29 requires the tag ending detail2_0. The digit is part of the string, so a tag ending
        // detail_0 would throw.
        case  LAYOUT_ACTIVITYOFFLINECOURSEDETAIL2: {
          if ("layout/activity_offline_course_detail2_0".equals(tag)) {
            return new ActivityOfflineCourseDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_course_detail2 is invalid. Received: " + tag);
        }
        // 30 accepts material_list. The materials tag of 31 differs after material and throws
        // here.
        case  LAYOUT_ACTIVITYOFFLINECOURSEMATERIALLIST: {
          if ("layout/activity_offline_course_material_list_0".equals(tag)) {
            return new ActivityOfflineCourseMaterialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_course_material_list is invalid. Received: " + tag);
        }
        // 31 is the plural form, and it and 30 each get a separate binding class.
        case  LAYOUT_ACTIVITYOFFLINECOURSEMATERIALS: {
          if ("layout/activity_offline_course_materials_0".equals(tag)) {
            return new ActivityOfflineCourseMaterialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_course_materials is invalid. Received: " + tag);
        }
        // A match at 32 allocates one new binding per call, so two calls for the same view yield
        // two distinct objects.
        case  LAYOUT_ACTIVITYONLINECOURSEDETAIL: {
          if ("layout/activity_online_course_detail_0".equals(tag)) {
            return new ActivityOnlineCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_course_detail is invalid. Received: " + tag);
        }
        // For 33 the study2 tag is one character longer and fails this equals.
        case  LAYOUT_ACTIVITYONLINECOURSESTUDY: {
          if ("layout/activity_online_course_study_0".equals(tag)) {
            return new ActivityOnlineCourseStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_course_study is invalid. Received: " + tag);
        }
        // 34 builds ActivityOnlineCourseStudy2BindingImpl only for the study2 tag.
        case  LAYOUT_ACTIVITYONLINECOURSESTUDY2: {
          if ("layout/activity_online_course_study2_0".equals(tag)) {
            return new ActivityOnlineCourseStudy2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_course_study2 is invalid. Received: " + tag);
        }
        // Like every literal in this switch, the one for 35 begins with layout/ and ends with _0,
        // and both parts must be present.
        case  LAYOUT_ACTIVITYPLAYERTEST: {
          if ("layout/activity_player_test_0".equals(tag)) {
            return new ActivityPlayerTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_test is invalid. Received: " + tag);
        }
        // Passing the activity_preview_before_class layout id with the tag
        // layout/item_preview_before_class_0 throws here, because only the activity_ literal
        // passes at 36.
        case  LAYOUT_ACTIVITYPREVIEWBEFORECLASS: {
          if ("layout/activity_preview_before_class_0".equals(tag)) {
            return new ActivityPreviewBeforeClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_before_class is invalid. Received: " + tag);
        }
        // 37 and 38 share activity_preview_video, and here the tag must stop at video_0.
        case  LAYOUT_ACTIVITYPREVIEWVIDEO: {
          if ("layout/activity_preview_video_0".equals(tag)) {
            return new ActivityPreviewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_video is invalid. Received: " + tag);
        }
        // 38 requires the _play suffix, so the shorter tag of 37 fails here.
        case  LAYOUT_ACTIVITYPREVIEWVIDEOPLAY: {
          if ("layout/activity_preview_video_play_0".equals(tag)) {
            return new ActivityPreviewVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_video_play is invalid. Received: " + tag);
        }
        // 39 builds ActivityReplaysBindingImpl for layout/activity_replays_0, and only for that
        // tag.
        case  LAYOUT_ACTIVITYREPLAYS: {
          if ("layout/activity_replays_0".equals(tag)) {
            return new ActivityReplaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replays is invalid. Received: " + tag);
        }
        // At 40 the component reaches the binding exactly as it reached this method.
        case  LAYOUT_ACTIVITYSETAUDIOSPEED: {
          if ("layout/activity_set_audio_speed_0".equals(tag)) {
            return new ActivitySetAudioSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_audio_speed is invalid. Received: " + tag);
        }
        // The literal for 41 spells wrod, matching its put and its class name exactly.
        case  LAYOUT_ACTIVITYSTUDYERRORWRODBANK: {
          if ("layout/activity_study_error_wrod_bank_0".equals(tag)) {
            return new ActivityStudyErrorWrodBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_error_wrod_bank is invalid. Received: " + tag);
        }
        // 42 accepts layout/activity_study_material_0 only, so the three longer study_material
        // tags of 43 to 45 all fail here.
        case  LAYOUT_ACTIVITYSTUDYMATERIAL: {
          if ("layout/activity_study_material_0".equals(tag)) {
            return new ActivityStudyMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_material is invalid. Received: " + tag);
        }
        // The pdf_list layout, 43, gets ActivityStudyMaterialPdfListBindingImpl; tags from 42, 44
        // or 45 throw here.
        case  LAYOUT_ACTIVITYSTUDYMATERIALPDFLIST: {
          if ("layout/activity_study_material_pdf_list_0".equals(tag)) {
            return new ActivityStudyMaterialPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_material_pdf_list is invalid. Received: " + tag);
        }
        // 44 serves the activity record layout. The item-level record layout at 142 has a
        // different prefix and its own case.
        case  LAYOUT_ACTIVITYSTUDYMATERIALRECORD: {
          if ("layout/activity_study_material_record_0".equals(tag)) {
            return new ActivityStudyMaterialRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_material_record is invalid. Received: " + tag);
        }
        // At 45 a tag from 42 throws even though it is a prefix of this one.
        case  LAYOUT_ACTIVITYSTUDYMATERIALVIDEO: {
          if ("layout/activity_study_material_video_0".equals(tag)) {
            return new ActivityStudyMaterialVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_material_video is invalid. Received: " + tag);
        }
        // For 46 the dialog share tag of 79 does not match, so a share dialog view cannot be bound
        // as the report activity.
        case  LAYOUT_ACTIVITYSTUDYREPORT: {
          if ("layout/activity_study_report_0".equals(tag)) {
            return new ActivityStudyReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_report is invalid. Received: " + tag);
        }
        // 47 keeps the spelling unfamiliar. The dialog layouts at 80 and 81 spell unfamilar, so
        // their tags could never equal this one.
        case  LAYOUT_ACTIVITYSTUDYUNFAMILIARWORD: {
          if ("layout/activity_study_unfamiliar_word_0".equals(tag)) {
            return new ActivityStudyUnfamiliarWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_unfamiliar_word is invalid. Received: " + tag);
        }
        // The fragment_study_word_bank tag of 95 throws at 48; only the activity_ tag passes.
        case  LAYOUT_ACTIVITYSTUDYWORDBANK: {
          if ("layout/activity_study_word_bank_0".equals(tag)) {
            return new ActivityStudyWordBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_word_bank is invalid. Received: " + tag);
        }
        // For 49 the literal, the put and the class all read study_work_bank_report as spelled.
        case  LAYOUT_ACTIVITYSTUDYWORKBANKREPORT: {
          if ("layout/activity_study_work_bank_report_0".equals(tag)) {
            return new ActivityStudyWorkBankReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_work_bank_report is invalid. Received: " + tag);
        }
        // 50 uses the activity_ prefix, not the activiry_ of ids 1 to 7, and its tag must use the
        // same.
        case  LAYOUT_ACTIVITYSUPIMAGE: {
          if ("layout/activity_sup_image_0".equals(tag)) {
            return new ActivitySupImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sup_image is invalid. Received: " + tag);
        }
        // 51 serves activity_super_player; the xh variant at 62 has its own tag and binding.
        case  LAYOUT_ACTIVITYSUPERPLAYER: {
          if ("layout/activity_super_player_0".equals(tag)) {
            return new ActivitySuperPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_player is invalid. Received: " + tag);
        }
        // At 52, the worked case, layout/activity_test_0 yields ActivityTestBindingImpl, while
        // layout/activity_player_test_0 would throw.
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // 53 accepts the shortest of three text_follow_read tags, so the _result and _task tags of
        // 54 and 55 fail here.
        case  LAYOUT_ACTIVITYTEXTFOLLOWREAD: {
          if ("layout/activity_text_follow_read_0".equals(tag)) {
            return new ActivityTextFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_follow_read is invalid. Received: " + tag);
        }
        // 54 is the result layout; each of the three text_follow_read layouts has a separate
        // binding class.
        case  LAYOUT_ACTIVITYTEXTFOLLOWREADRESULT: {
          if ("layout/activity_text_follow_read_result_0".equals(tag)) {
            return new ActivityTextFollowReadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_follow_read_result is invalid. Received: " + tag);
        }
        // At 55 the item task tag of 150 starts with item_ and throws.
        case  LAYOUT_ACTIVITYTEXTFOLLOWREADTASK: {
          if ("layout/activity_text_follow_read_task_0".equals(tag)) {
            return new ActivityTextFollowReadTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_follow_read_task is invalid. Received: " + tag);
        }
        // At 56 the all_word_list tag of 13 shares word_list but differs earlier in the string, so
        // it fails.
        case  LAYOUT_ACTIVITYTHISSTUDYWORDLIST: {
          if ("layout/activity_this_study_word_list_0".equals(tag)) {
            return new ActivityThisStudyWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_this_study_word_list is invalid. Received: " + tag);
        }
        // At 57 the fragment_calendar tag of 89 does not equal this one, though both name a
        // calendar.
        case  LAYOUT_ACTIVITYWORDBANKCALENDAR: {
          if ("layout/activity_word_bank_calendar_0".equals(tag)) {
            return new ActivityWordBankCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_bank_calendar is invalid. Received: " + tag);
        }
        // At 58 the item_word_bank tag of 154 differs in prefix and throws.
        case  LAYOUT_ACTIVITYWORDBANKLIST: {
          if ("layout/activity_word_bank_list_0".equals(tag)) {
            return new ActivityWordBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_bank_list is invalid. Received: " + tag);
        }
        // 59 accepts only word_follow_read_0, so the _result tag of 60 throws here.
        case  LAYOUT_ACTIVITYWORDFOLLOWREAD: {
          if ("layout/activity_word_follow_read_0".equals(tag)) {
            return new ActivityWordFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_follow_read is invalid. Received: " + tag);
        }
        // A mismatch at 60 yields a message naming activity_word_follow_read_result.
        case  LAYOUT_ACTIVITYWORDFOLLOWREADRESULT: {
          if ("layout/activity_word_follow_read_result_0".equals(tag)) {
            return new ActivityWordFollowReadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_follow_read_result is invalid. Received: " + tag);
        }
        // 61 returns ActivityXhJzVideoPlayBindingImpl; the jz tags of 5 and 6 use the activiry_
        // prefix and cannot match.
        case  LAYOUT_ACTIVITYXHJZVIDEOPLAY: {
          if ("layout/activity_xh_jz_video_play_0".equals(tag)) {
            return new ActivityXhJzVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xh_jz_video_play is invalid. Received: " + tag);
        }
        // 62 is the last activity_ id of the first run; the next activity_ layouts start again at
        // 215.
        case  LAYOUT_ACTIVITYXHSUPERPLAYER: {
          if ("layout/activity_xh_super_player_0".equals(tag)) {
            return new ActivityXhSuperPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xh_super_player is invalid. Received: " + tag);
        }
        // At 63 the adapter_sup_info2 tag is one character longer and fails.
        case  LAYOUT_ADAPTERSUPINFO: {
          if ("layout/adapter_sup_info_0".equals(tag)) {
            return new AdapterSupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sup_info is invalid. Received: " + tag);
        }
        // 64 requires the 2; without it the tag belongs to 63.
        case  LAYOUT_ADAPTERSUPINFO2: {
          if ("layout/adapter_sup_info2_0".equals(tag)) {
            return new AdapterSupInfo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sup_info2 is invalid. Received: " + tag);
        }
        // 65 accepts calendar_head_view_0, and calendar_head_view2 has its own case at 66.
        case  LAYOUT_CALENDARHEADVIEW: {
          if ("layout/calendar_head_view_0".equals(tag)) {
            return new CalendarHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_head_view is invalid. Received: " + tag);
        }
        // 66 builds CalendarHeadView2BindingImpl only for layout/calendar_head_view2_0.
        case  LAYOUT_CALENDARHEADVIEW2: {
          if ("layout/calendar_head_view2_0".equals(tag)) {
            return new CalendarHeadView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_head_view2 is invalid. Received: " + tag);
        }
        // 67 and 68 differ in the word item versus main, and each builds its own skeleton binding.
        case  LAYOUT_CHOOSEITEMSKELETONCONTENT: {
          if ("layout/choose_item_skeleton_content_0".equals(tag)) {
            return new ChooseItemSkeletonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_item_skeleton_content is invalid. Received: " + tag);
        }
        // Swapping the item and main tags between 67 and 68 throws in either case.
        case  LAYOUT_CHOOSEMAINSKELETONCONTENT: {
          if ("layout/choose_main_skeleton_content_0".equals(tag)) {
            return new ChooseMainSkeletonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_main_skeleton_content is invalid. Received: " + tag);
        }
        // 69 is the only course_ layout in the first run; the other course_ layouts start at 228.
        case  LAYOUT_COURSETYPETABVIEW: {
          if ("layout/course_type_tab_view_0".equals(tag)) {
            return new CourseTypeTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_type_tab_view is invalid. Received: " + tag);
        }
        // The literal for 70 spells dailog_, so a tag written with dialog_ would throw here.
        case  LAYOUT_DAILOGAIGETREPORTLOADING: {
          if ("layout/dailog_ai_get_report_loading_0".equals(tag)) {
            return new DailogAiGetReportLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dailog_ai_get_report_loading is invalid. Received: " + tag);
        }
        // 71 builds DailogEnPointBindingImpl; the class name keeps the same dailog spelling as the
        // tag.
        case  LAYOUT_DAILOGENPOINT: {
          if ("layout/dailog_en_point_0".equals(tag)) {
            return new DailogEnPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dailog_en_point is invalid. Received: " + tag);
        }
        // 72 begins the dialog_ ids of the first run, which continue to 85.
        case  LAYOUT_DIALOGAIPRACTICESHAREREPORT: {
          if ("layout/dialog_ai_practice_share_report_0".equals(tag)) {
            return new DialogAiPracticeShareReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ai_practice_share_report is invalid. Received: " + tag);
        }
        // The word_info suffix keeps 73 apart from dialog_word_detail_info at 85.
        case  LAYOUT_DIALOGALLWORDLISTWORDINFO: {
          if ("layout/dialog_all_word_list_word_info_0".equals(tag)) {
            return new DialogAllWordListWordInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_all_word_list_word_info is invalid. Received: " + tag);
        }
        // For 74 the spelling conrirm is identical in the literal and the class name.
        case  LAYOUT_DIALOGCOMMONCONRIRMNEW: {
          if ("layout/dialog_common_conrirm_new_0".equals(tag)) {
            return new DialogCommonConrirmNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_conrirm_new is invalid. Received: " + tag);
        }
        // activity_integral at 27 and dialog_integral at 75 each accept only their own tag.
        case  LAYOUT_DIALOGINTEGRAL: {
          if ("layout/dialog_integral_0".equals(tag)) {
            return new DialogIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_integral is invalid. Received: " + tag);
        }
        // For 76 the layout id and the tag must both name dialog_preview_card. A matching tag with
        // an unmapped layout id returns null before the switch.
        case  LAYOUT_DIALOGPREVIEWCARD: {
          if ("layout/dialog_preview_card_0".equals(tag)) {
            return new DialogPreviewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preview_card is invalid. Received: " + tag);
        }
        // 77 ends in rules, as 81 does, but the two tags differ earlier and cannot be confused.
        case  LAYOUT_DIALOGRANKINGRULES: {
          if ("layout/dialog_ranking_rules_0".equals(tag)) {
            return new DialogRankingRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ranking_rules is invalid. Received: " + tag);
        }
        // At 78 the binding is constructed before being returned, so an exception from its
        // constructor propagates to the caller.
        case  LAYOUT_DIALOGSHARERANKINGPOSTER: {
          if ("layout/dialog_share_ranking_poster_0".equals(tag)) {
            return new DialogShareRankingPosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_ranking_poster is invalid. Received: " + tag);
        }
        // The dialog tag at 79 and the activity_study_report tag at 46 are distinct strings, so
        // neither layout id accepts the other's view.
        case  LAYOUT_DIALOGSTUDYREPORTSHARE: {
          if ("layout/dialog_study_report_share_0".equals(tag)) {
            return new DialogStudyReportShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_study_report_share is invalid. Received: " + tag);
        }
        // 80 uses the spelling unfamilar, while the activity layout at 47 uses unfamiliar; each
        // literal keeps its own spelling.
        case  LAYOUT_DIALOGUNFAMILARWORDDESC: {
          if ("layout/dialog_unfamilar_word_desc_0".equals(tag)) {
            return new DialogUnfamilarWordDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unfamilar_word_desc is invalid. Received: " + tag);
        }
        // 81 and its sibling desc at 80 differ only in the last word before _0.
        case  LAYOUT_DIALOGUNFAMILARWORDRULES: {
          if ("layout/dialog_unfamilar_word_rules_0".equals(tag)) {
            return new DialogUnfamilarWordRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unfamilar_word_rules is invalid. Received: " + tag);
        }
        // At 82 the confirm2 tag of 83 fails.
        case  LAYOUT_DIALOGWORDBANKCONFIRM: {
          if ("layout/dialog_word_bank_confirm_0".equals(tag)) {
            return new DialogWordBankConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_word_bank_confirm is invalid. Received: " + tag);
        }
        // 83 requires the 2 in confirm2; the shorter tag of 82 throws here.
        case  LAYOUT_DIALOGWORDBANKCONFIRM2: {
          if ("layout/dialog_word_bank_confirm2_0".equals(tag)) {
            return new DialogWordBankConfirm2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_word_bank_confirm2 is invalid. Received: " + tag);
        }
        // 84 builds DialogWordBankShareBindingImpl. The share dialogs at 72 and 79 have tags that
        // differ from this one before the word share.
        case  LAYOUT_DIALOGWORDBANKSHARE: {
          if ("layout/dialog_word_bank_share_0".equals(tag)) {
            return new DialogWordBankShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_word_bank_share is invalid. Received: " + tag);
        }
        // 85 shares its ending with fragment_word_detail_info at 97 but differs in prefix.
        case  LAYOUT_DIALOGWORDDETAILINFO: {
          if ("layout/dialog_word_detail_info_0".equals(tag)) {
            return new DialogWordDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_word_detail_info is invalid. Received: " + tag);
        }
        // At 86, example_sentence_view of 87 lacks item_ and fails.
        case  LAYOUT_EXAMPLESENTENCEITEMVIEW: {
          if ("layout/example_sentence_item_view_0".equals(tag)) {
            return new ExampleSentenceItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for example_sentence_item_view is invalid. Received: " + tag);
        }
        // 87 accepts only the shorter example sentence tag, so the item tag of 86 throws here.
        case  LAYOUT_EXAMPLESENTENCEVIEW: {
          if ("layout/example_sentence_view_0".equals(tag)) {
            return new ExampleSentenceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for example_sentence_view is invalid. Received: " + tag);
        }
        // For 88 the literal, put and class name all spell alll with three l's.
        case  LAYOUT_FRAGMENTALLLWORDLIST: {
          if ("layout/fragment_alll_word_list_0".equals(tag)) {
            return new FragmentAlllWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alll_word_list is invalid. Received: " + tag);
        }
        // 89 is the plain fragment_calendar. The other calendar layouts carry longer names and
        // their own cases.
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        // 90 serves fragment_class_material; item_class_material at 107 has its own binding.
        case  LAYOUT_FRAGMENTCLASSMATERIAL: {
          if ("layout/fragment_class_material_0".equals(tag)) {
            return new FragmentClassMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_material is invalid. Received: " + tag);
        }
        // 91 builds FragmentCourseTaskAndMaterialBindingImpl; only the exact
        // fragment_course_task_and_material tag passes.
        case  LAYOUT_FRAGMENTCOURSETASKANDMATERIAL: {
          if ("layout/fragment_course_task_and_material_0".equals(tag)) {
            return new FragmentCourseTaskAndMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_task_and_material is invalid. Received: " + tag);
        }
        // 92 accepts fragment_new_offline_course_0, whose letters after fragment_ differ from
        // item_offline_course at 128.
        case  LAYOUT_FRAGMENTNEWOFFLINECOURSE: {
          if ("layout/fragment_new_offline_course_0".equals(tag)) {
            return new FragmentNewOfflineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_offline_course is invalid. Received: " + tag);
        }
        // At 93, item_online_course at 131 differs in prefix and would throw.
        case  LAYOUT_FRAGMENTONLINECOURSE: {
          if ("layout/fragment_online_course_0".equals(tag)) {
            return new FragmentOnlineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_course is invalid. Received: " + tag);
        }
        // 94 serves fragment_ranking_list; item_ranking_list_layout at 139 has its own case.
        case  LAYOUT_FRAGMENTRANKINGLIST: {
          if ("layout/fragment_ranking_list_0".equals(tag)) {
            return new FragmentRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_list is invalid. Received: " + tag);
        }
        // 95 and activity_study_word_bank at 48 end alike but each accepts only its own prefix.
        case  LAYOUT_FRAGMENTSTUDYWORDBANK: {
          if ("layout/fragment_study_word_bank_0".equals(tag)) {
            return new FragmentStudyWordBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_word_bank is invalid. Received: " + tag);
        }
        // 96 builds FragmentTabPersonalBindingImpl. An unknown layout id never arrives here,
        // because get returns 0 for it.
        case  LAYOUT_FRAGMENTTABPERSONAL: {
          if ("layout/fragment_tab_personal_0".equals(tag)) {
            return new FragmentTabPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_personal is invalid. Received: " + tag);
        }
        // 97 ends the fragment_ ids that run from 88.
        case  LAYOUT_FRAGMENTWORDDETAILINFO: {
          if ("layout/fragment_word_detail_info_0".equals(tag)) {
            return new FragmentWordDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word_detail_info is invalid. Received: " + tag);
        }
        // At 98 the activity2 tag of 99 is one character longer and throws.
        case  LAYOUT_INTEGRALDETAILACTIVITY: {
          if ("layout/integral_detail_activity_0".equals(tag)) {
            return new IntegralDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_detail_activity is invalid. Received: " + tag);
        }
        // 99 requires the 2 after activity, and with it builds IntegralDetailActivity2BindingImpl.
        case  LAYOUT_INTEGRALDETAILACTIVITY2: {
          if ("layout/integral_detail_activity2_0".equals(tag)) {
            return new IntegralDetailActivity2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_detail_activity2 is invalid. Received: " + tag);
        }
        // 100 begins the item_ layouts of the first run, which continue to 158.
        case  LAYOUT_ITEMAFTERCLASSMATERIAL: {
          if ("layout/item_after_class_material_0".equals(tag)) {
            return new ItemAfterClassMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_after_class_material is invalid. Received: " + tag);
        }
        // 101 serves item_ai_oral_chat_ai_view; item_oral_chat_mine_view at 134 has its own case.
        case  LAYOUT_ITEMAIORALCHATAIVIEW: {
          if ("layout/item_ai_oral_chat_ai_view_0".equals(tag)) {
            return new ItemAiOralChatAiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_oral_chat_ai_view is invalid. Received: " + tag);
        }
        // The literal for 102 spells item_al_oral as written, and the class name carries the same
        // letters.
        case  LAYOUT_ITEMALORALPRACTICELISTITEMVIEW: {
          if ("layout/item_al_oral_practice_list_item_view_0".equals(tag)) {
            return new ItemAlOralPracticeListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_al_oral_practice_list_item_view is invalid. Received: " + tag);
        }
        // 103 shares its ending with activity_all_word_list at 13, but only the item_ tag passes
        // here.
        case  LAYOUT_ITEMALLWORDLIST: {
          if ("layout/item_all_word_list_0".equals(tag)) {
            return new ItemAllWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_word_list is invalid. Received: " + tag);
        }
        // 104 shares its ending with activity_audio_new_ui at 14; each accepts only its own tag.
        case  LAYOUT_ITEMAUDIONEWUI: {
          if ("layout/item_audio_new_ui_0".equals(tag)) {
            return new ItemAudioNewUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_new_ui is invalid. Received: " + tag);
        }
        // For 105 the literal spells calendra, as do the put and the class name.
        case  LAYOUT_ITEMCALENDRAVIEW: {
          if ("layout/item_calendra_view_0".equals(tag)) {
            return new ItemCalendraViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendra_view is invalid. Received: " + tag);
        }
        // 106 serves item_catalog; its short tag must still match in full, including the layout/
        // prefix.
        case  LAYOUT_ITEMCATALOG: {
          if ("layout/item_catalog_0".equals(tag)) {
            return new ItemCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_catalog is invalid. Received: " + tag);
        }
        // 107 accepts item_class_material_0, so the fragment_ tag of 90 throws here.
        case  LAYOUT_ITEMCLASSMATERIAL: {
          if ("layout/item_class_material_0".equals(tag)) {
            return new ItemClassMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_material is invalid. Received: " + tag);
        }
        // The tag for 108 carries both clockin and calendra as spelled.
        case  LAYOUT_ITEMCLOCKINCALENDRAVIEW: {
          if ("layout/item_clockin_calendra_view_0".equals(tag)) {
            return new ItemClockinCalendraViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clockin_calendra_view is invalid. Received: " + tag);
        }
        // 109 and the course item at 110 differ only in the last word.
        case  LAYOUT_ITEMCURRICULUMSCHEDULECALENDAR: {
          if ("layout/item_curriculum_schedule_calendar_0".equals(tag)) {
            return new ItemCurriculumScheduleCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_curriculum_schedule_calendar is invalid. Received: " + tag);
        }
        // 110 builds ItemCurriculumScheduleCourseBindingImpl; the calendar item tag throws here.
        case  LAYOUT_ITEMCURRICULUMSCHEDULECOURSE: {
          if ("layout/item_curriculum_schedule_course_0".equals(tag)) {
            return new ItemCurriculumScheduleCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_curriculum_schedule_course is invalid. Received: " + tag);
        }
        // 111 accepts only item_edit_today_study_plan_0 and returns its binding from component and
        // view.
        case  LAYOUT_ITEMEDITTODAYSTUDYPLAN: {
          if ("layout/item_edit_today_study_plan_0".equals(tag)) {
            return new ItemEditTodayStudyPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_today_study_plan is invalid. Received: " + tag);
        }
        // 112 accepts item_en_follow_read_0, so the _result tag of 113 fails here.
        case  LAYOUT_ITEMENFOLLOWREAD: {
          if ("layout/item_en_follow_read_0".equals(tag)) {
            return new ItemEnFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_en_follow_read is invalid. Received: " + tag);
        }
        // 113 requires _result; the shorter tag of 112 throws here.
        case  LAYOUT_ITEMENFOLLOWREADRESULT: {
          if ("layout/item_en_follow_read_result_0".equals(tag)) {
            return new ItemEnFollowReadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_en_follow_read_result is invalid. Received: " + tag);
        }
        // 114 serves item_error_word_bank_list; activity_error_word_bank at 23 and
        // tab_item_custom_error_word_bank at 198 have their own tags.
        case  LAYOUT_ITEMERRORWORDBANKLIST: {
          if ("layout/item_error_word_bank_list_0".equals(tag)) {
            return new ItemErrorWordBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_error_word_bank_list is invalid. Received: " + tag);
        }
        // At 115, the head layout at 116 uses materials with an s and so cannot match.
        case  LAYOUT_ITEMEXTRAMATERIALLIST: {
          if ("layout/item_extra_material_list_0".equals(tag)) {
            return new ItemExtraMaterialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extra_material_list is invalid. Received: " + tag);
        }
        // 116 is the only extra material layout whose tag has the plural materials.
        case  LAYOUT_ITEMEXTRAMATERIALSHEAD: {
          if ("layout/item_extra_materials_head_0".equals(tag)) {
            return new ItemExtraMaterialsHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extra_materials_head is invalid. Received: " + tag);
        }
        // 117 begins three item_integral_detail_ layouts, 117 to 119, each differing in the word
        // before _layout.
        case  LAYOUT_ITEMINTEGRALDETAILLISTLAYOUT: {
          if ("layout/item_integral_detail_list_layout_0".equals(tag)) {
            return new ItemIntegralDetailListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_detail_list_layout is invalid. Received: " + tag);
        }
        // 118 serves the sticky layout, so tags for 117 or 119 throw here.
        case  LAYOUT_ITEMINTEGRALDETAILSTICKYLAYOUT: {
          if ("layout/item_integral_detail_sticky_layout_0".equals(tag)) {
            return new ItemIntegralDetailStickyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_detail_sticky_layout is invalid. Received: " + tag);
        }
        // 119 serves the top layout; 120 also contains top but differs right after integral_.
        case  LAYOUT_ITEMINTEGRALDETAILTOPLAYOUT: {
          if ("layout/item_integral_detail_top_layout_0".equals(tag)) {
            return new ItemIntegralDetailTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_detail_top_layout is invalid. Received: " + tag);
        }
        // The tag for 120 differs from the tag for 119 after integral_, so neither matches the
        // other's case.
        case  LAYOUT_ITEMINTEGRALTOPIMGLIST: {
          if ("layout/item_integral_top_img_list_0".equals(tag)) {
            return new ItemIntegralTopImgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_integral_top_img_list is invalid. Received: " + tag);
        }
        // 121 serves the left bottom chat item; live_left_bottom_chat_layout at 166 has a live_
        // prefix and its own case.
        case  LAYOUT_ITEMLIVELEFTBOTTOMCHAT: {
          if ("layout/item_live_left_bottom_chat_0".equals(tag)) {
            return new ItemLiveLeftBottomChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_left_bottom_chat is invalid. Received: " + tag);
        }
        // 122 and 121 differ one word in, at right versus left, so each tag reaches one case.
        case  LAYOUT_ITEMLIVERIGHTBOTTOMCHAT: {
          if ("layout/item_live_right_bottom_chat_0".equals(tag)) {
            return new ItemLiveRightBottomChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_right_bottom_chat is invalid. Received: " + tag);
        }
        // 123, 124 and 125 differ only in their last word, and this case takes friend.
        case  LAYOUT_ITEMLIVERIGHTCHATFRIEND: {
          if ("layout/item_live_right_chat_friend_0".equals(tag)) {
            return new ItemLiveRightChatFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_right_chat_friend is invalid. Received: " + tag);
        }
        // 124 takes the mine variant; the friend and other tags throw here.
        case  LAYOUT_ITEMLIVERIGHTCHATMINE: {
          if ("layout/item_live_right_chat_mine_0".equals(tag)) {
            return new ItemLiveRightChatMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_right_chat_mine is invalid. Received: " + tag);
        }
        // 125 takes the other variant and ends the live chat items.
        case  LAYOUT_ITEMLIVERIGHTCHATOTHER: {
          if ("layout/item_live_right_chat_other_0".equals(tag)) {
            return new ItemLiveRightChatOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_right_chat_other is invalid. Received: " + tag);
        }
        // 126 builds ItemLiveUseListBindingImpl for its tag alone.
        case  LAYOUT_ITEMLIVEUSELIST: {
          if ("layout/item_live_use_list_0".equals(tag)) {
            return new ItemLiveUseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_use_list is invalid. Received: " + tag);
        }
        // 127 accepts item_material_view_0; the study and class material items have longer,
        // different tags.
        case  LAYOUT_ITEMMATERIALVIEW: {
          if ("layout/item_material_view_0".equals(tag)) {
            return new ItemMaterialViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_view is invalid. Received: " + tag);
        }
        // 128 accepts item_offline_course_0, so the longer material_list tag of 129 fails here.
        case  LAYOUT_ITEMOFFLINECOURSE: {
          if ("layout/item_offline_course_0".equals(tag)) {
            return new ItemOfflineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offline_course is invalid. Received: " + tag);
        }
        // 129 requires the _material_list suffix after course, so the shorter tag of 128 throws
        // here.
        case  LAYOUT_ITEMOFFLINECOURSEMATERIALLIST: {
          if ("layout/item_offline_course_material_list_0".equals(tag)) {
            return new ItemOfflineCourseMaterialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offline_course_material_list is invalid. Received: " + tag);
        }
        // 130 reads offline_material without course, which keeps it apart from 129.
        case  LAYOUT_ITEMOFFLINEMATERIAL: {
          if ("layout/item_offline_material_0".equals(tag)) {
            return new ItemOfflineMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offline_material is invalid. Received: " + tag);
        }
        // At 131 the two detail tags of 132 and 133 extend this one and fail.
        case  LAYOUT_ITEMONLINECOURSE: {
          if ("layout/item_online_course_0".equals(tag)) {
            return new ItemOnlineCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_online_course is invalid. Received: " + tag);
        }
        // At 132 the child_node tag of 133 fails, though this tag is its prefix.
        case  LAYOUT_ITEMONLINECOURSEDETAIL: {
          if ("layout/item_online_course_detail_0".equals(tag)) {
            return new ItemOnlineCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_online_course_detail is invalid. Received: " + tag);
        }
        // 133 is the longest of the three online course item tags and is reached only with its own
        // layout id.
        case  LAYOUT_ITEMONLINECOURSEDETAILCHILDNODE: {
          if ("layout/item_online_course_detail_child_node_0".equals(tag)) {
            return new ItemOnlineCourseDetailChildNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_online_course_detail_child_node is invalid. Received: " + tag);
        }
        // 134 builds ItemOralChatMineViewBindingImpl; the AI chat item at 101 uses a different
        // tag.
        case  LAYOUT_ITEMORALCHATMINEVIEW: {
          if ("layout/item_oral_chat_mine_view_0".equals(tag)) {
            return new ItemOralChatMineViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_oral_chat_mine_view is invalid. Received: " + tag);
        }
        // 135 accepts only the bare item_preview_before_class tag; head and list at 136 and 137
        // extend it.
        case  LAYOUT_ITEMPREVIEWBEFORECLASS: {
          if ("layout/item_preview_before_class_0".equals(tag)) {
            return new ItemPreviewBeforeClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_before_class is invalid. Received: " + tag);
        }
        // 136 takes the head layout; the list tag of 137 throws here.
        case  LAYOUT_ITEMPREVIEWBEFORECLASSHEAD: {
          if ("layout/item_preview_before_class_head_0".equals(tag)) {
            return new ItemPreviewBeforeClassHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_before_class_head is invalid. Received: " + tag);
        }
        // 137 takes the list layout; the bare tag of 135 throws here.
        case  LAYOUT_ITEMPREVIEWBEFORECLASSLIST: {
          if ("layout/item_preview_before_class_list_0".equals(tag)) {
            return new ItemPreviewBeforeClassListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_before_class_list is invalid. Received: " + tag);
        }
        // 138 accepts item_ranking_lecture_0; the list layout at 139 differs after ranking_.
        case  LAYOUT_ITEMRANKINGLECTURE: {
          if ("layout/item_ranking_lecture_0".equals(tag)) {
            return new ItemRankingLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_lecture is invalid. Received: " + tag);
        }
        // 139 builds ItemRankingListLayoutBindingImpl; fragment_ranking_list at 94 differs in
        // prefix.
        case  LAYOUT_ITEMRANKINGLISTLAYOUT: {
          if ("layout/item_ranking_list_layout_0".equals(tag)) {
            return new ItemRankingListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_list_layout is invalid. Received: " + tag);
        }
        // 140 begins five item_study_material_ layouts, 140 to 144, that differ only in their
        // final words.
        case  LAYOUT_ITEMSTUDYMATERIALLEFT: {
          if ("layout/item_study_material_left_0".equals(tag)) {
            return new ItemStudyMaterialLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_material_left is invalid. Received: " + tag);
        }
        // 141 takes pdf_list; the activity pdf list at 43 has an activity_ prefix and its own
        // case.
        case  LAYOUT_ITEMSTUDYMATERIALPDFLIST: {
          if ("layout/item_study_material_pdf_list_0".equals(tag)) {
            return new ItemStudyMaterialPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_material_pdf_list is invalid. Received: " + tag);
        }
        // 142 takes the record item. A tag for the activity record layout at 44 would throw here.
        case  LAYOUT_ITEMSTUDYMATERIALRECORD: {
          if ("layout/item_study_material_record_0".equals(tag)) {
            return new ItemStudyMaterialRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_material_record is invalid. Received: " + tag);
        }
        // 143 takes right, and left at 140 has a separate binding.
        case  LAYOUT_ITEMSTUDYMATERIALRIGHT: {
          if ("layout/item_study_material_right_0".equals(tag)) {
            return new ItemStudyMaterialRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_material_right is invalid. Received: " + tag);
        }
        // 144 takes video_normal; the activity video tag of 45 throws here.
        case  LAYOUT_ITEMSTUDYMATERIALVIDEONORMAL: {
          if ("layout/item_study_material_video_normal_0".equals(tag)) {
            return new ItemStudyMaterialVideoNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_material_video_normal is invalid. Received: " + tag);
        }
        // 145 builds ItemSwitchVideoListBindingImpl for its tag only.
        case  LAYOUT_ITEMSWITCHVIDEOLIST: {
          if ("layout/item_switch_video_list_0".equals(tag)) {
            return new ItemSwitchVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_switch_video_list is invalid. Received: " + tag);
        }
        // 146 and 147 share item_tab_learn_ and differ after it.
        case  LAYOUT_ITEMTABLEARNCOURSELISTVIEW: {
          if ("layout/item_tab_learn_course_list_view_0".equals(tag)) {
            return new ItemTabLearnCourseListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_learn_course_list_view is invalid. Received: " + tag);
        }
        // 147 takes the top view; the course list tag of 146 throws here.
        case  LAYOUT_ITEMTABLEARNTOPVIEW: {
          if ("layout/item_tab_learn_top_view_0".equals(tag)) {
            return new ItemTabLearnTopViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_learn_top_view is invalid. Received: " + tag);
        }
        // 148 accepts item_text_follow_read_0 only, so the result and task tags of 149 and 150
        // fail.
        case  LAYOUT_ITEMTEXTFOLLOWREAD: {
          if ("layout/item_text_follow_read_0".equals(tag)) {
            return new ItemTextFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_follow_read is invalid. Received: " + tag);
        }
        // 149 takes the result item, one of three tags built on the same stem.
        case  LAYOUT_ITEMTEXTFOLLOWREADRESULT: {
          if ("layout/item_text_follow_read_result_0".equals(tag)) {
            return new ItemTextFollowReadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_follow_read_result is invalid. Received: " + tag);
        }
        // 150 takes the task item, and 55 takes the activity version of it.
        case  LAYOUT_ITEMTEXTFOLLOWREADTASK: {
          if ("layout/item_text_follow_read_task_0".equals(tag)) {
            return new ItemTextFollowReadTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_follow_read_task is invalid. Received: " + tag);
        }
        // 151 uses follow_task without read, so its tag cannot equal any item_text_follow_read
        // tag.
        case  LAYOUT_ITEMTEXTFOLLOWTASKHEAD: {
          if ("layout/item_text_follow_task_head_0".equals(tag)) {
            return new ItemTextFollowTaskHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_follow_task_head is invalid. Received: " + tag);
        }
        // 152 takes the task list item; the head tag of 151 throws here.
        case  LAYOUT_ITEMTEXTFOLLOWTASKLIST: {
          if ("layout/item_text_follow_task_list_0".equals(tag)) {
            return new ItemTextFollowTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_follow_task_list is invalid. Received: " + tag);
        }
        // 153 builds ItemTodayCourseViewBindingImpl for its tag only.
        case  LAYOUT_ITEMTODAYCOURSEVIEW: {
          if ("layout/item_today_course_view_0".equals(tag)) {
            return new ItemTodayCourseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_today_course_view is invalid. Received: " + tag);
        }
        // 154 accepts item_word_bank_0 only, so the report word list tag of 155 fails here.
        case  LAYOUT_ITEMWORDBANK: {
          if ("layout/item_word_bank_0".equals(tag)) {
            return new ItemWordBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_bank is invalid. Received: " + tag);
        }
        // 155 takes the report word list; the bare item_word_bank tag throws here.
        case  LAYOUT_ITEMWORDBANKREPORTWORDLIST: {
          if ("layout/item_word_bank_report_word_list_0".equals(tag)) {
            return new ItemWordBankReportWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_bank_report_word_list is invalid. Received: " + tag);
        }
        // 156 accepts item_word_follow_read_0, and the result tag of 157 fails here.
        case  LAYOUT_ITEMWORDFOLLOWREAD: {
          if ("layout/item_word_follow_read_0".equals(tag)) {
            return new ItemWordFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_follow_read is invalid. Received: " + tag);
        }
        // 157 takes the result layout; the activity result at 60 differs in prefix.
        case  LAYOUT_ITEMWORDFOLLOWREADRESULT: {
          if ("layout/item_word_follow_read_result_0".equals(tag)) {
            return new ItemWordFollowReadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_follow_read_result is invalid. Received: " + tag);
        }
        // 158 is the last label before the unused 159.
        case  LAYOUT_ITEMXHVIDEOPLAYLIST: {
          if ("layout/item_xh_video_play_list_0".equals(tag)) {
            return new ItemXhVideoPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xh_video_play_list is invalid. Received: " + tag);
        }
        // Label 160 follows 158 directly, which Java allows because case labels need not be
        // consecutive.
        case  LAYOUT_LAYOUTLIVEPORTRAINTLAYOUT: {
          if ("layout/layout_live_portraint_layout_0".equals(tag)) {
            return new LayoutLivePortraintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_portraint_layout is invalid. Received: " + tag);
        }
        // 161 builds LayoutNoPermissionBindingImpl; a wrong tag still throws, as for every other
        // layout.
        case  LAYOUT_LAYOUTNOPERMISSION: {
          if ("layout/layout_no_permission_0".equals(tag)) {
            return new LayoutNoPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_permission is invalid. Received: " + tag);
        }
        // 162 and 163 share learn_calendar_, and this case takes the item view.
        case  LAYOUT_LEARNCALENDARITEMVIEW: {
          if ("layout/learn_calendar_item_view_0".equals(tag)) {
            return new LearnCalendarItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_calendar_item_view is invalid. Received: " + tag);
        }
        // 163 takes the calendar view; the item view tag of 162 throws here.
        case  LAYOUT_LEARNCALENDARVIEW: {
          if ("layout/learn_calendar_view_0".equals(tag)) {
            return new LearnCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for learn_calendar_view is invalid. Received: " + tag);
        }
        // At 164 the live_bottom_view tag of 165 lacks pro_ and fails.
        case  LAYOUT_LIVEBOTTOMPROVIEW: {
          if ("layout/live_bottom_pro_view_0".equals(tag)) {
            return new LiveBottomProViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bottom_pro_view is invalid. Received: " + tag);
        }
        // 165 takes the plain bottom view; the pro tag of 164 throws here.
        case  LAYOUT_LIVEBOTTOMVIEW: {
          if ("layout/live_bottom_view_0".equals(tag)) {
            return new LiveBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bottom_view is invalid. Received: " + tag);
        }
        // 166 takes live_left_bottom_chat_layout; the item chat layouts at 121 to 125 have their
        // own cases.
        case  LAYOUT_LIVELEFTBOTTOMCHATLAYOUT: {
          if ("layout/live_left_bottom_chat_layout_0".equals(tag)) {
            return new LiveLeftBottomChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_left_bottom_chat_layout is invalid. Received: " + tag);
        }
        // 167 builds LivePreviewLayoutBindingImpl for layout/live_preview_layout_0 and no other
        // tag.
        case  LAYOUT_LIVEPREVIEWLAYOUT: {
          if ("layout/live_preview_layout_0".equals(tag)) {
            return new LivePreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_preview_layout is invalid. Received: " + tag);
        }
        // 168 takes live_right_chat_layout; the item right chat tags differ in prefix.
        case  LAYOUT_LIVERIGHTCHATLAYOUT: {
          if ("layout/live_right_chat_layout_0".equals(tag)) {
            return new LiveRightChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_right_chat_layout is invalid. Received: " + tag);
        }
        // 169 builds LiveTuyaLayoutBindingImpl only when the tag matches in full.
        case  LAYOUT_LIVETUYALAYOUT: {
          if ("layout/live_tuya_layout_0".equals(tag)) {
            return new LiveTuyaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_tuya_layout is invalid. Received: " + tag);
        }
        // 170 and tab_learn_fragment_new_ui at 199 use the same words in another order, and each
        // has its own case.
        case  LAYOUT_NEWTABLEARNFRAGMENT: {
          if ("layout/new_tab_learn_fragment_0".equals(tag)) {
            return new NewTabLearnFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_tab_learn_fragment is invalid. Received: " + tag);
        }
        // 171 is the last label before the unused 172 and 173.
        case  LAYOUT_OFFLINELEARNDETAILHEADVIEW: {
          if ("layout/offline_learn_detail_head_view_0".equals(tag)) {
            return new OfflineLearnDetailHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_learn_detail_head_view is invalid. Received: " + tag);
        }
        // 174 follows that gap; the empty values need no label.
        case  LAYOUT_PLAYWORDBANKVIEW: {
          if ("layout/play_word_bank_view_0".equals(tag)) {
            return new PlayWordBankViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_word_bank_view is invalid. Received: " + tag);
        }
        // 175 starts the studio_ tags, whose prefix differs from the studious_ prefix of 179 to
        // 197.
        case  LAYOUT_STUDIOCOLLECTIONITEMSKELETONCONTENT: {
          if ("layout/studio_collection_item_skeleton_content_0".equals(tag)) {
            return new StudioCollectionItemSkeletonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studio_collection_item_skeleton_content is invalid. Received: " + tag);
        }
        // 176 takes the title variant of the studio collection skeleton; the content tag of 175
        // throws here.
        case  LAYOUT_STUDIOCOLLECTIONITEMSKELETONTITLE: {
          if ("layout/studio_collection_item_skeleton_title_0".equals(tag)) {
            return new StudioCollectionItemSkeletonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studio_collection_item_skeleton_title is invalid. Received: " + tag);
        }
        // 177 serves studio_ip_item_skeleton_content; the collection tags of 175 and 176 differ
        // after studio_.
        case  LAYOUT_STUDIOIPITEMSKELETONCONTENT: {
          if ("layout/studio_ip_item_skeleton_content_0".equals(tag)) {
            return new StudioIpItemSkeletonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studio_ip_item_skeleton_content is invalid. Received: " + tag);
        }
        // 178 takes the ip title variant; the ip content tag of 177 throws here.
        case  LAYOUT_STUDIOIPITEMSKELETONTITLE: {
          if ("layout/studio_ip_item_skeleton_title_0".equals(tag)) {
            return new StudioIpItemSkeletonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studio_ip_item_skeleton_title is invalid. Received: " + tag);
        }
        // 179 opens the studious_ cases and builds StudiousDetailActivityBindingImpl.
        case  LAYOUT_STUDIOUSDETAILACTIVITY: {
          if ("layout/studious_detail_activity_0".equals(tag)) {
            return new StudiousDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_activity is invalid. Received: " + tag);
        }
        // 180 takes the recommend video item; the layout version at 186 differs in its middle
        // word.
        case  LAYOUT_STUDIOUSDETAILITEMRECOMMENDVIDEO: {
          if ("layout/studious_detail_item_recommend_video_0".equals(tag)) {
            return new StudiousDetailItemRecommendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_item_recommend_video is invalid. Received: " + tag);
        }
        // 181 takes the series video item; the layout version at 188 has its own case.
        case  LAYOUT_STUDIOUSDETAILITEMSERIESVIDEO: {
          if ("layout/studious_detail_item_series_video_0".equals(tag)) {
            return new StudiousDetailItemSeriesVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_item_series_video is invalid. Received: " + tag);
        }
        // 182 takes the skeleton header item, one of several skeleton tags that differ only in
        // their last words.
        case  LAYOUT_STUDIOUSDETAILITEMSKELETONHEADER: {
          if ("layout/studious_detail_item_skeleton_header_0".equals(tag)) {
            return new StudiousDetailItemSkeletonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_item_skeleton_header is invalid. Received: " + tag);
        }
        // 183 takes the skeleton recommend content; the header tag of 182 throws here.
        case  LAYOUT_STUDIOUSDETAILITEMSKELETONRECOMMENDCONTENT: {
          if ("layout/studious_detail_item_skeleton_recommend_content_0".equals(tag)) {
            return new StudiousDetailItemSkeletonRecommendContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_item_skeleton_recommend_content is invalid. Received: " + tag);
        }
        // 184 takes current_video_detail; 185 differs only in its last word.
        case  LAYOUT_STUDIOUSDETAILLAYOUTCURRENTVIDEODETAIL: {
          if ("layout/studious_detail_layout_current_video_detail_0".equals(tag)) {
            return new StudiousDetailLayoutCurrentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_current_video_detail is invalid. Received: " + tag);
        }
        // 185 takes current_video_ip; the detail tag of 184 throws here.
        case  LAYOUT_STUDIOUSDETAILLAYOUTCURRENTVIDEOIP: {
          if ("layout/studious_detail_layout_current_video_ip_0".equals(tag)) {
            return new StudiousDetailLayoutCurrentVideoIpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_current_video_ip is invalid. Received: " + tag);
        }
        // 186 takes the recommend video layout; the item version at 180 throws here.
        case  LAYOUT_STUDIOUSDETAILLAYOUTRECOMMENDVIDEO: {
          if ("layout/studious_detail_layout_recommend_video_0".equals(tag)) {
            return new StudiousDetailLayoutRecommendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_recommend_video is invalid. Received: " + tag);
        }
        // 187 builds StudiousDetailLayoutSeriesAndRecommendSkeletonBindingImpl for the longest tag
        // in the studious_ group.
        case  LAYOUT_STUDIOUSDETAILLAYOUTSERIESANDRECOMMENDSKELETON: {
          if ("layout/studious_detail_layout_series_and_recommend_skeleton_0".equals(tag)) {
            return new StudiousDetailLayoutSeriesAndRecommendSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_series_and_recommend_skeleton is invalid. Received: " + tag);
        }
        // At 188 the intro tag of 189 extends this one and fails.
        case  LAYOUT_STUDIOUSDETAILLAYOUTSERIESVIDEO: {
          if ("layout/studious_detail_layout_series_video_0".equals(tag)) {
            return new StudiousDetailLayoutSeriesVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_series_video is invalid. Received: " + tag);
        }
        // 189 requires the _intro suffix, so the shorter tag of 188 throws here.
        case  LAYOUT_STUDIOUSDETAILLAYOUTSERIESVIDEOINTRO: {
          if ("layout/studious_detail_layout_series_video_intro_0".equals(tag)) {
            return new StudiousDetailLayoutSeriesVideoIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_series_video_intro is invalid. Received: " + tag);
        }
        // 190 takes studious_detail_layout_skeleton; the other skeleton tags carry extra words and
        // fail.
        case  LAYOUT_STUDIOUSDETAILLAYOUTSKELETON: {
          if ("layout/studious_detail_layout_skeleton_0".equals(tag)) {
            return new StudiousDetailLayoutSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_skeleton is invalid. Received: " + tag);
        }
        // 191 builds StudiousDetailLayoutTipsBindingImpl for its tag only.
        case  LAYOUT_STUDIOUSDETAILLAYOUTTIPS: {
          if ("layout/studious_detail_layout_tips_0".equals(tag)) {
            return new StudiousDetailLayoutTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_detail_layout_tips is invalid. Received: " + tag);
        }
        // 192 takes studious_item_skeleton_content, without the detail_ of 183.
        case  LAYOUT_STUDIOUSITEMSKELETONCONTENT: {
          if ("layout/studious_item_skeleton_content_0".equals(tag)) {
            return new StudiousItemSkeletonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_item_skeleton_content is invalid. Received: " + tag);
        }
        // 193 takes studious_item_video; the detail item video tags at 180 and 181 differ.
        case  LAYOUT_STUDIOUSITEMVIDEO: {
          if ("layout/studious_item_video_0".equals(tag)) {
            return new StudiousItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_item_video is invalid. Received: " + tag);
        }
        // 194 takes the skeleton tab layout and builds StudiousLayoutSkeletonTabBindingImpl.
        case  LAYOUT_STUDIOUSLAYOUTSKELETONTAB: {
          if ("layout/studious_layout_skeleton_tab_0".equals(tag)) {
            return new StudiousLayoutSkeletonTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_layout_skeleton_tab is invalid. Received: " + tag);
        }
        // 195 and 196 differ only in parent versus student.
        case  LAYOUT_STUDIOUSPARENTLISTFRAGMENT: {
          if ("layout/studious_parent_list_fragment_0".equals(tag)) {
            return new StudiousParentListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_parent_list_fragment is invalid. Received: " + tag);
        }
        // 196 takes the student list fragment; the parent tag of 195 throws here.
        case  LAYOUT_STUDIOUSSTUDENTLISTFRAGMENT: {
          if ("layout/studious_student_list_fragment_0".equals(tag)) {
            return new StudiousStudentListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_student_list_fragment is invalid. Received: " + tag);
        }
        // 197 ends the studious_ cases with the tab fragment.
        case  LAYOUT_STUDIOUSTABFRAGMENT: {
          if ("layout/studious_tab_fragment_0".equals(tag)) {
            return new StudiousTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studious_tab_fragment is invalid. Received: " + tag);
        }
        // 198 builds TabItemCustomErrorWordBankBindingImpl; the error word bank activity at 23 has
        // its own tag.
        case  LAYOUT_TABITEMCUSTOMERRORWORDBANK: {
          if ("layout/tab_item_custom_error_word_bank_0".equals(tag)) {
            return new TabItemCustomErrorWordBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_custom_error_word_bank is invalid. Received: " + tag);
        }
        // 199 takes tab_learn_fragment_new_ui; 170 uses the same words in another order and throws
        // here.
        case  LAYOUT_TABLEARNFRAGMENTNEWUI: {
          if ("layout/tab_learn_fragment_new_ui_0".equals(tag)) {
            return new TabLearnFragmentNewUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_learn_fragment_new_ui is invalid. Received: " + tag);
        }
        // 200 takes tabbar_all_word_list; the other all_word_list layouts at 13, 88 and 103 differ
        // in prefix.
        case  LAYOUT_TABBARALLWORDLIST: {
          if ("layout/tabbar_all_word_list_0".equals(tag)) {
            return new TabbarAllWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabbar_all_word_list is invalid. Received: " + tag);
        }
        // 201 and 202 share the ten_ prefix, and this case takes the item start layout.
        case  LAYOUT_TENITEMLISTENSPEAKSTART: {
          if ("layout/ten_item_listen_speak_start_0".equals(tag)) {
            return new TenItemListenSpeakStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ten_item_listen_speak_start is invalid. Received: " + tag);
        }
        // 202 takes the doing header; the start item tag of 201 throws here.
        case  LAYOUT_TENLAYOUTLISTENSPEAKDOINGHEADER: {
          if ("layout/ten_layout_listen_speak_doing_header_0".equals(tag)) {
            return new TenLayoutListenSpeakDoingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ten_layout_listen_speak_doing_header is invalid. Received: " + tag);
        }
        // 203 builds TitlebarWordBankBindingImpl for its tag only.
        case  LAYOUT_TITLEBARWORDBANK: {
          if ("layout/titlebar_word_bank_0".equals(tag)) {
            return new TitlebarWordBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_word_bank is invalid. Received: " + tag);
        }
        // 204 compares the tt_ tag character for character like any other.
        case  LAYOUT_TTITEMENGLISHKQYXSENTSTUDY: {
          if ("layout/tt_item_english_kqyx_sent_study_0".equals(tag)) {
            return new TtItemEnglishKqyxSentStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tt_item_english_kqyx_sent_study is invalid. Received: " + tag);
        }
        // 205 builds ViewCorrectGifBindingImpl when the tag is layout/view_correct_gif_0.
        case  LAYOUT_VIEWCORRECTGIF: {
          if ("layout/view_correct_gif_0".equals(tag)) {
            return new ViewCorrectGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_correct_gif is invalid. Received: " + tag);
        }
        // 206 takes the follow type tab; 207 lacks follow_ and fails here.
        case  LAYOUT_VIEWRANKINGFOLLOWTYPETAB: {
          if ("layout/view_ranking_follow_type_tab_0".equals(tag)) {
            return new ViewRankingFollowTypeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ranking_follow_type_tab is invalid. Received: " + tag);
        }
        // 207 takes the plain type tab; the follow tag of 206 throws here.
        case  LAYOUT_VIEWRANKINGTYPETAB: {
          if ("layout/view_ranking_type_tab_0".equals(tag)) {
            return new ViewRankingTypeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ranking_type_tab is invalid. Received: " + tag);
        }
        // At 208 the _img tag of 209 extends this one and fails.
        case  LAYOUT_VIEWUNFAMILIAROPTIONITEM: {
          if ("layout/view_unfamiliar_option_item_0".equals(tag)) {
            return new ViewUnfamiliarOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unfamiliar_option_item is invalid. Received: " + tag);
        }
        // 209 requires _img, so the shorter tag of 208 throws here.
        case  LAYOUT_VIEWUNFAMILIAROPTIONITEMIMG: {
          if ("layout/view_unfamiliar_option_item_img_0".equals(tag)) {
            return new ViewUnfamiliarOptionItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unfamiliar_option_item_img is invalid. Received: " + tag);
        }
        // 210 takes word_bank_bottom_btn; the btn2 tag of 211 fails here.
        case  LAYOUT_WORDBANKBOTTOMBTN: {
          if ("layout/word_bank_bottom_btn_0".equals(tag)) {
            return new WordBankBottomBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for word_bank_bottom_btn is invalid. Received: " + tag);
        }
        // 211 requires the 2 after btn.
        case  LAYOUT_WORDBANKBOTTOMBTN2: {
          if ("layout/word_bank_bottom_btn2_0".equals(tag)) {
            return new WordBankBottomBtn2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for word_bank_bottom_btn2 is invalid. Received: " + tag);
        }
        // 212 takes question_one; the three question tags differ only in their last word.
        case  LAYOUT_WORDBANKQUESTIONONE: {
          if ("layout/word_bank_question_one_0".equals(tag)) {
            return new WordBankQuestionOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for word_bank_question_one is invalid. Received: " + tag);
        }
        // 213 takes question_three; one and two throw here.
        case  LAYOUT_WORDBANKQUESTIONTHREE: {
          if ("layout/word_bank_question_three_0".equals(tag)) {
            return new WordBankQuestionThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for word_bank_question_three is invalid. Received: " + tag);
        }
        // This case matches internal id 214. A new layout needs a new constant, a put, a case here
        // and a key in InnerLayoutIdLookup.
        case  LAYOUT_WORDBANKQUESTIONTWO: {
          // Only layout/word_bank_question_two_0 passes here; the question_one and question_three
          // tags throw.
          if ("layout/word_bank_question_two_0".equals(tag)) {
            return new WordBankQuestionTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for word_bank_question_two is invalid. Received: " + tag);
        }
        // 215 opens the second run's cases. They behave exactly like the first run's: exact tag or
        // exception.
        case  LAYOUT_ACTIVITYADDRESSGUIDANCE: {
          if ("layout/activity_address_guidance_0".equals(tag)) {
            return new ActivityAddressGuidanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_guidance is invalid. Received: " + tag);
        }
        // 216 takes activity_audio_player; activity_audio_new_ui at 14 has a different tag.
        case  LAYOUT_ACTIVITYAUDIOPLAYER: {
          if ("layout/activity_audio_player_0".equals(tag)) {
            return new ActivityAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
        }
        // 217 keeps the spelling chang in its literal; 219 spells change in full and has its own
        // case.
        case  LAYOUT_ACTIVITYCHANGCLASSCONFIRM: {
          if ("layout/activity_chang_class_confirm_0".equals(tag)) {
            return new ActivityChangClassConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chang_class_confirm is invalid. Received: " + tag);
        }
        // 218 takes chang_course_confirm; the class confirm tag of 217 throws here.
        case  LAYOUT_ACTIVITYCHANGCOURSECONFIRM: {
          if ("layout/activity_chang_course_confirm_0".equals(tag)) {
            return new ActivityChangCourseConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chang_course_confirm is invalid. Received: " + tag);
        }
        // 219 builds ActivityChangeClassAndCourseDescBindingImpl for its tag only.
        case  LAYOUT_ACTIVITYCHANGECLASSANDCOURSEDESC: {
          if ("layout/activity_change_class_and_course_desc_0".equals(tag)) {
            return new ActivityChangeClassAndCourseDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_class_and_course_desc is invalid. Received: " + tag);
        }
        // 220 takes activity_common_pdf_preview; the common video tags of 17 and 18 differ after
        // common_.
        case  LAYOUT_ACTIVITYCOMMONPDFPREVIEW: {
          if ("layout/activity_common_pdf_preview_0".equals(tag)) {
            return new ActivityCommonPdfPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_pdf_preview is invalid. Received: " + tag);
        }
        // 221 builds ActivityListenLiveBindingImpl; hq_activity_listen_and_read at 241 differs in
        // prefix.
        case  LAYOUT_ACTIVITYLISTENLIVE: {
          if ("layout/activity_listen_live_0".equals(tag)) {
            return new ActivityListenLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_listen_live is invalid. Received: " + tag);
        }
        // 222 takes activity_mini_class_detail and returns its binding from component and view.
        case  LAYOUT_ACTIVITYMINICLASSDETAIL: {
          if ("layout/activity_mini_class_detail_0".equals(tag)) {
            return new ActivityMiniClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mini_class_detail is invalid. Received: " + tag);
        }
        // 223 takes activity_prev_change_class; item_pre_change_class at 278 has its own tag.
        case  LAYOUT_ACTIVITYPREVCHANGECLASS: {
          if ("layout/activity_prev_change_class_0".equals(tag)) {
            return new ActivityPrevChangeClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prev_change_class is invalid. Received: " + tag);
        }
        // At 224 the class_info tag of 225 extends this one and fails.
        case  LAYOUT_ACTIVITYSELECTTURNINCLASS: {
          if ("layout/activity_select_turn_in_class_0".equals(tag)) {
            return new ActivitySelectTurnInClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_turn_in_class is invalid. Received: " + tag);
        }
        // 225 requires the _info suffix.
        case  LAYOUT_ACTIVITYSELECTTURNINCLASSINFO: {
          if ("layout/activity_select_turn_in_class_info_0".equals(tag)) {
            return new ActivitySelectTurnInClassInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_turn_in_class_info is invalid. Received: " + tag);
        }
        // 226 and 224 differ in course versus class, so each reaches its own binding.
        case  LAYOUT_ACTIVITYSELECTTURNINCOURSE: {
          if ("layout/activity_select_turn_in_course_0".equals(tag)) {
            return new ActivitySelectTurnInCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_turn_in_course is invalid. Received: " + tag);
        }
        // 227 takes turn_out, while 226 takes turn_in; the two tags differ in one word.
        case  LAYOUT_ACTIVITYSELECTTURNOUTCOURSE: {
          if ("layout/activity_select_turn_out_course_0".equals(tag)) {
            return new ActivitySelectTurnOutCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_turn_out_course is invalid. Received: " + tag);
        }
        // 228 starts the course_ cases of the second run, which continue to 235.
        case  LAYOUT_COURSECHANGECOURSETITLEBARVIEW: {
          if ("layout/course_change_course_title_bar_view_0".equals(tag)) {
            return new CourseChangeCourseTitleBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_change_course_title_bar_view is invalid. Received: " + tag);
        }
        // 229 builds CourseClassCardViewLayoutBindingImpl for its tag only.
        case  LAYOUT_COURSECLASSCARDVIEWLAYOUT: {
          if ("layout/course_class_card_view_layout_0".equals(tag)) {
            return new CourseClassCardViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_class_card_view_layout is invalid. Received: " + tag);
        }
        // 230 takes course_item_class_list; the other course_item_ tags differ after that prefix.
        case  LAYOUT_COURSEITEMCLASSLIST: {
          if ("layout/course_item_class_list_0".equals(tag)) {
            return new CourseItemClassListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_class_list is invalid. Received: " + tag);
        }
        // 231 takes the course detail lecture item; the schedule and turn-in items have their own
        // cases.
        case  LAYOUT_COURSEITEMCOURSEDETAILLECTURE: {
          if ("layout/course_item_course_detail_lecture_0".equals(tag)) {
            return new CourseItemCourseDetailLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_course_detail_lecture is invalid. Received: " + tag);
        }
        // 232 takes course_item_lecture_schedule; the tag of 231 throws here.
        case  LAYOUT_COURSEITEMLECTURESCHEDULE: {
          if ("layout/course_item_lecture_schedule_0".equals(tag)) {
            return new CourseItemLectureScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_lecture_schedule is invalid. Received: " + tag);
        }
        // 233 takes course_item_turn_in_lecture; 235 uses turn_out and a different stem.
        case  LAYOUT_COURSEITEMTURNINLECTURE: {
          if ("layout/course_item_turn_in_lecture_0".equals(tag)) {
            return new CourseItemTurnInLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_item_turn_in_lecture is invalid. Received: " + tag);
        }
        // 234 builds CourseTabClassViewLayoutBindingImpl when the tag matches in full.
        case  LAYOUT_COURSETABCLASSVIEWLAYOUT: {
          if ("layout/course_tab_class_view_layout_0".equals(tag)) {
            return new CourseTabClassViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_tab_class_view_layout is invalid. Received: " + tag);
        }
        // 235 takes the turn out lecture view and ends the course_ cases.
        case  LAYOUT_COURSETURNOUTLECTUREVIEW: {
          if ("layout/course_turn_out_lecture_view_0".equals(tag)) {
            return new CourseTurnOutLectureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_turn_out_lecture_view is invalid. Received: " + tag);
        }
        // 236 keeps the chang spelling, as 217 and 218 do.
        case  LAYOUT_DIALOGCHANGCOURSERESULTINFO: {
          if ("layout/dialog_chang_course_result_info_0".equals(tag)) {
            return new DialogChangCourseResultInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chang_course_result_info is invalid. Received: " + tag);
        }
        // 237 builds DialogContactTeacherBindingImpl for its tag only.
        case  LAYOUT_DIALOGCONTACTTEACHER: {
          if ("layout/dialog_contact_teacher_0".equals(tag)) {
            return new DialogContactTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_teacher is invalid. Received: " + tag);
        }
        // 238 and 239 share dialog_filter_, and this case takes the lecture view.
        case  LAYOUT_DIALOGFILTERLECTUREVIEW: {
          if ("layout/dialog_filter_lecture_view_0".equals(tag)) {
            return new DialogFilterLectureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_lecture_view is invalid. Received: " + tag);
        }
        // 239 takes the turn-in class filter; the lecture filter tag of 238 throws here.
        case  LAYOUT_DIALOGFILTERTURNINCLASS: {
          if ("layout/dialog_filter_turn_in_class_0".equals(tag)) {
            return new DialogFilterTurnInClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_turn_in_class is invalid. Received: " + tag);
        }
        // 240 takes dialog_pre_course_detail and ends the second run's dialog cases.
        case  LAYOUT_DIALOGPRECOURSEDETAIL: {
          if ("layout/dialog_pre_course_detail_0".equals(tag)) {
            return new DialogPreCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pre_course_detail is invalid. Received: " + tag);
        }
        // 241 begins the hq_ cases, which continue to 268.
        case  LAYOUT_HQACTIVITYLISTENANDREAD: {
          if ("layout/hq_activity_listen_and_read_0".equals(tag)) {
            return new HqActivityListenAndReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_listen_and_read is invalid. Received: " + tag);
        }
        // At 242 the _hw tag of 243 is longer and fails.
        case  LAYOUT_HQACTIVITYMEMORIZEWORDS: {
          if ("layout/hq_activity_memorize_words_0".equals(tag)) {
            return new HqActivityMemorizeWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_memorize_words is invalid. Received: " + tag);
        }
        // 243 requires _hw before _0.
        case  LAYOUT_HQACTIVITYMEMORIZEWORDSHW: {
          if ("layout/hq_activity_memorize_words_hw_0".equals(tag)) {
            return new HqActivityMemorizeWordsHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_memorize_words_hw is invalid. Received: " + tag);
        }
        // 244 takes hq_activity_practice_question; both longer practice tags at 245 and 246 fail
        // here.
        case  LAYOUT_HQACTIVITYPRACTICEQUESTION: {
          if ("layout/hq_activity_practice_question_0".equals(tag)) {
            return new HqActivityPracticeQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_practice_question is invalid. Received: " + tag);
        }
        // 245 takes the hw variant; the result_hw tag of 246 differs before hw.
        case  LAYOUT_HQACTIVITYPRACTICEQUESTIONHW: {
          if ("layout/hq_activity_practice_question_hw_0".equals(tag)) {
            return new HqActivityPracticeQuestionHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_practice_question_hw is invalid. Received: " + tag);
        }
        // 246 has no base partner in this switch; only its hw tag passes.
        case  LAYOUT_HQACTIVITYPRACTICEQUESTIONRESULTHW: {
          if ("layout/hq_activity_practice_question_result_hw_0".equals(tag)) {
            return new HqActivityPracticeQuestionResultHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_practice_question_result_hw is invalid. Received: " + tag);
        }
        // At 247 the hw tag of 248 fails.
        case  LAYOUT_HQACTIVITYPRIMARYENGLISHCOURSE: {
          if ("layout/hq_activity_primary_english_course_0".equals(tag)) {
            return new HqActivityPrimaryEnglishCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_primary_english_course is invalid. Received: " + tag);
        }
        // 248 builds HqActivityPrimaryEnglishCourseHwBindingImpl for the _hw tag only.
        case  LAYOUT_HQACTIVITYPRIMARYENGLISHCOURSEHW: {
          if ("layout/hq_activity_primary_english_course_hw_0".equals(tag)) {
            return new HqActivityPrimaryEnglishCourseHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_primary_english_course_hw is invalid. Received: " + tag);
        }
        // At 249 the _hw tag of 250 fails.
        case  LAYOUT_HQACTIVITYREADSENTENCE: {
          if ("layout/hq_activity_read_sentence_0".equals(tag)) {
            return new HqActivityReadSentenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_read_sentence is invalid. Received: " + tag);
        }
        // 250 takes the hw read sentence activity; the fragment version at 257 differs in prefix.
        case  LAYOUT_HQACTIVITYREADSENTENCEHW: {
          if ("layout/hq_activity_read_sentence_hw_0".equals(tag)) {
            return new HqActivityReadSentenceHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_activity_read_sentence_hw is invalid. Received: " + tag);
        }
        // 251 builds HqFragmentAudioListBottomSheetBindingImpl for its tag only.
        case  LAYOUT_HQFRAGMENTAUDIOLISTBOTTOMSHEET: {
          if ("layout/hq_fragment_audio_list_bottom_sheet_0".equals(tag)) {
            return new HqFragmentAudioListBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_audio_list_bottom_sheet is invalid. Received: " + tag);
        }
        // 252 takes the hq memorize word fragment; the activity at 242 spells words and differs in
        // prefix.
        case  LAYOUT_HQFRAGMENTMEMORIZEWORD: {
          if ("layout/hq_fragment_memorize_word_0".equals(tag)) {
            return new HqFragmentMemorizeWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_memorize_word is invalid. Received: " + tag);
        }
        // 253 requires _hw after memorize_word.
        case  LAYOUT_HQFRAGMENTMEMORIZEWORDHW: {
          if ("layout/hq_fragment_memorize_word_hw_0".equals(tag)) {
            return new HqFragmentMemorizeWordHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_memorize_word_hw is invalid. Received: " + tag);
        }
        // At 254 the hw tag of 255 fails.
        case  LAYOUT_HQFRAGMENTPRACTICEQUESTION: {
          if ("layout/hq_fragment_practice_question_0".equals(tag)) {
            return new HqFragmentPracticeQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_practice_question is invalid. Received: " + tag);
        }
        // 255 takes the hw practice fragment; the activity hw tag of 245 throws here.
        case  LAYOUT_HQFRAGMENTPRACTICEQUESTIONHW: {
          if ("layout/hq_fragment_practice_question_hw_0".equals(tag)) {
            return new HqFragmentPracticeQuestionHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_practice_question_hw is invalid. Received: " + tag);
        }
        // At 256 the hw tag of 257 fails.
        case  LAYOUT_HQFRAGMENTREADSENTENCE: {
          if ("layout/hq_fragment_read_sentence_0".equals(tag)) {
            return new HqFragmentReadSentenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_read_sentence is invalid. Received: " + tag);
        }
        // 257 takes the hw read sentence fragment.
        case  LAYOUT_HQFRAGMENTREADSENTENCEHW: {
          if ("layout/hq_fragment_read_sentence_hw_0".equals(tag)) {
            return new HqFragmentReadSentenceHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_fragment_read_sentence_hw is invalid. Received: " + tag);
        }
        // 258 begins the hq_item_ cases; the hw tag of 259 fails here.
        case  LAYOUT_HQITEMMEMORIZEINDICATOR: {
          if ("layout/hq_item_memorize_indicator_0".equals(tag)) {
            return new HqItemMemorizeIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_memorize_indicator is invalid. Received: " + tag);
        }
        // 259 requires _hw after indicator.
        case  LAYOUT_HQITEMMEMORIZEINDICATORHW: {
          if ("layout/hq_item_memorize_indicator_hw_0".equals(tag)) {
            return new HqItemMemorizeIndicatorHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_memorize_indicator_hw is invalid. Received: " + tag);
        }
        // At 260 the hw tag of 261 fails, as does the text option tag of 262.
        case  LAYOUT_HQITEMOPTIONIMAGE: {
          if ("layout/hq_item_option_image_0".equals(tag)) {
            return new HqItemOptionImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_option_image is invalid. Received: " + tag);
        }
        // 261 takes the hw image option.
        case  LAYOUT_HQITEMOPTIONIMAGEHW: {
          if ("layout/hq_item_option_image_hw_0".equals(tag)) {
            return new HqItemOptionImageHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_option_image_hw is invalid. Received: " + tag);
        }
        // 262 takes the text option; the image option tags of 260 and 261 throw here.
        case  LAYOUT_HQITEMOPTIONTEXT: {
          if ("layout/hq_item_option_text_0".equals(tag)) {
            return new HqItemOptionTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_option_text is invalid. Received: " + tag);
        }
        // 263 takes the hw text option.
        case  LAYOUT_HQITEMOPTIONTEXTHW: {
          if ("layout/hq_item_option_text_hw_0".equals(tag)) {
            return new HqItemOptionTextHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_option_text_hw is invalid. Received: " + tag);
        }
        // 264 builds HqItemPracticeQuestionResultGridBindingImpl and has no hw sibling.
        case  LAYOUT_HQITEMPRACTICEQUESTIONRESULTGRID: {
          if ("layout/hq_item_practice_question_result_grid_0".equals(tag)) {
            return new HqItemPracticeQuestionResultGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_practice_question_result_grid is invalid. Received: " + tag);
        }
        // At 265 the hw tag of 266 fails.
        case  LAYOUT_HQITEMREADSENTENCEINDICATOR: {
          if ("layout/hq_item_read_sentence_indicator_0".equals(tag)) {
            return new HqItemReadSentenceIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_read_sentence_indicator is invalid. Received: " + tag);
        }
        // 266 takes the hw read sentence indicator; the memorize indicator tags differ earlier.
        case  LAYOUT_HQITEMREADSENTENCEINDICATORHW: {
          if ("layout/hq_item_read_sentence_indicator_hw_0".equals(tag)) {
            return new HqItemReadSentenceIndicatorHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_read_sentence_indicator_hw is invalid. Received: " + tag);
        }
        // At 267 the hw tag of 268 fails.
        case  LAYOUT_HQITEMSTEMIMAGE: {
          if ("layout/hq_item_stem_image_0".equals(tag)) {
            return new HqItemStemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_stem_image is invalid. Received: " + tag);
        }
        // 268 is the last hq_ case.
        case  LAYOUT_HQITEMSTEMIMAGEHW: {
          if ("layout/hq_item_stem_image_hw_0".equals(tag)) {
            return new HqItemStemImageHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_item_stem_image_hw is invalid. Received: " + tag);
        }
        // 269 builds ItemChangeClassCourseMsgBindingImpl for its tag only.
        case  LAYOUT_ITEMCHANGECLASSCOURSEMSG: {
          if ("layout/item_change_class_course_msg_0".equals(tag)) {
            return new ItemChangeClassCourseMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_change_class_course_msg is invalid. Received: " + tag);
        }
        // 270 to 274 share item_filter_. This case takes phase_time, which extends phase and so
        // differs from 271.
        case  LAYOUT_ITEMFILTERPHASETIMEVIEW: {
          if ("layout/item_filter_phase_time_view_0".equals(tag)) {
            return new ItemFilterPhaseTimeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_phase_time_view is invalid. Received: " + tag);
        }
        // 271 takes phase_view; the phase_time tag of 270 throws here.
        case  LAYOUT_ITEMFILTERPHASEVIEW: {
          if ("layout/item_filter_phase_view_0".equals(tag)) {
            return new ItemFilterPhaseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_phase_view is invalid. Received: " + tag);
        }
        // 272 takes selected_view; the other filter tags differ right after item_filter_.
        case  LAYOUT_ITEMFILTERSELECTEDVIEW: {
          if ("layout/item_filter_selected_view_0".equals(tag)) {
            return new ItemFilterSelectedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_selected_view is invalid. Received: " + tag);
        }
        // 273 takes teacher_view and builds ItemFilterTeacherViewBindingImpl.
        case  LAYOUT_ITEMFILTERTEACHERVIEW: {
          if ("layout/item_filter_teacher_view_0".equals(tag)) {
            return new ItemFilterTeacherViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_teacher_view is invalid. Received: " + tag);
        }
        // 274 takes time_view; phase_time_view at 270 has more words before time and throws here.
        case  LAYOUT_ITEMFILTERTIMEVIEW: {
          if ("layout/item_filter_time_view_0".equals(tag)) {
            return new ItemFilterTimeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_time_view is invalid. Received: " + tag);
        }
        // 275 builds ItemMessageBindingImpl for layout/item_message_0 only.
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        // At 276 the hw tag of 277 fails.
        case  LAYOUT_ITEMMODULEDETAIL: {
          if ("layout/item_module_detail_0".equals(tag)) {
            return new ItemModuleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_module_detail is invalid. Received: " + tag);
        }
        // 277 requires _hw after detail.
        case  LAYOUT_ITEMMODULEDETAILHW: {
          if ("layout/item_module_detail_hw_0".equals(tag)) {
            return new ItemModuleDetailHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_module_detail_hw is invalid. Received: " + tag);
        }
        // 278 takes item_pre_change_class; activity_prev_change_class at 223 differs in prefix and
        // spelling.
        case  LAYOUT_ITEMPRECHANGECLASS: {
          if ("layout/item_pre_change_class_0".equals(tag)) {
            return new ItemPreChangeClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_change_class is invalid. Received: " + tag);
        }
        // 279, the highest label, takes item_pre_failed_class; the change class tag of 278 throws
        // here.
        case  LAYOUT_ITEMPREFAILEDCLASS: {
          if ("layout/item_pre_failed_class_0".equals(tag)) {
            return new ItemPreFailedClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_failed_class is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when get returned 0, since every mapped id has a case that returns or throws.
    // The unused values 159, 172 and 173 never come back from the table, so they cannot reach this
    // return either.
    return null;
  }

  /**
   * Variant for roots made of several views, where views[0] supplies the tag. For a mapped id it
   * throws when that tag is null and otherwise returns null, so no layout here gets a binding
   * through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the table is read, so views[0] below is never out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This reads the same table as the single-view method; an id absent there yields 0 and goes
    // straight to the final return.
    int localizedLayoutId = layoutIdToInternalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and views after index 0 are not inspected. A null
      // element at index 0 throws NullPointerException here.
      final Object tag = views[0].getTag();
      // A mapped id whose first view has no tag throws with the same message as the single-view
      // method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every value passes through the switch without effect, so a mapped id
      // with a tagged first view also ends at the final return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id. The result is 0 when the tag is null or is not
   * one of the 276 keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without touching InnerLayoutIdLookup, so it does not cause that
    // nested class to load.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initialises that nested class and runs its 276
    // puts, and later calls reuse the filled map. For example, layout/item_message_0 yields
    // R.layout.item_message.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here. Returning tmpVal unguarded would throw
    // NullPointerException when the null Integer is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 21 return the names put in InnerBrLookup; any other id returns null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, localId 8 gives isPlaying and 0 gives _all. The String is returned as stored in
    // the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: the data binding library's base adapters mapper and the
   * mappers of two other modules. Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 equals the three adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The library's own mapper goes first, and the two module mappers follow in the order they are
    // added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.synolor.common.DataBinderMapperImpl());
    result.add(new com.synolor.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding property names by id for convertBrIdToString. Being a nested class, it
   * initialises on its first use, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 22 matches the 22 puts, one for each id from 0 to 21.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to _all. The names for 1 to 21 are in alphabetical order and their keys rise by
      // one, so each put adds a key larger than all before it.
      sKeys.put(0, "_all");
      sKeys.put(1, "alpha");
      sKeys.put(2, "chooseShimmerAlpha");
      sKeys.put(3, "configAlpha");
      sKeys.put(4, "contentItemAlpha");
      sKeys.put(5, "currentVideoVO");
      sKeys.put(6, "fragmentVM");
      sKeys.put(7, "header");
      // Worked lookup: convertBrIdToString(8) returns isPlaying.
      sKeys.put(8, "isPlaying");
      sKeys.put(9, "module");
      sKeys.put(10, "recommendVideoVO");
      sKeys.put(11, "recommendVideosVO");
      sKeys.put(12, "sentStudyListItemVO");
      sKeys.put(13, "seriesTitle");
      sKeys.put(14, "seriesVideoIntroVO");
      // Ids 14 to 16 hold three seriesVideo names that differ only in their endings; the id, not
      // the text, selects among them.
      sKeys.put(15, "seriesVideoVO");
      sKeys.put(16, "seriesVideosVO");
      sKeys.put(17, "shimmerAlpha");
      sKeys.put(18, "studiousChildVM");
      sKeys.put(19, "studiousDetailVM");
      sKeys.put(20, "studiousVM");
      // 21 is the highest id here, so convertBrIdToString(22) returns null.
      sKeys.put(21, "videoData");
    }
  }

  /**
   * Keeps the tag-to-layout table for getLayoutId in a nested class, so the map of 276 strings is
   * built only when getLayoutId first reads it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 276 matches both the number of puts below and the size of
     * layoutIdToInternalId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(276);

    static {
      // HashMap rounds the requested 276 up to 512 buckets, whose resize threshold at the default
      // load factor of 0.75 is 384, so these 276 puts never trigger a rehash.
      sKeys.put("layout/activiry_pdf_audio_0", com.syvatro.live.R.layout.activiry_pdf_audio);
      // The key here and the literal in case 2 of getDataBinder are the same string,
      // layout/activiry_sup_audio_0, so a tag that resolves here also passes that case.
      sKeys.put("layout/activiry_sup_audio_0", com.syvatro.live.R.layout.activiry_sup_audio);
      // The keys for audio and audio2 differ inside the string, so they hash as unrelated keys and
      // both entries coexist.
      sKeys.put("layout/activiry_sup_audio2_0", com.syvatro.live.R.layout.activiry_sup_audio2);
      sKeys.put("layout/activiry_sup_info_item_datail_0", com.syvatro.live.R.layout.activiry_sup_info_item_datail);
      sKeys.put("layout/activiry_sup_jz_video_0", com.syvatro.live.R.layout.activiry_sup_jz_video);
      sKeys.put("layout/activiry_sup_jz_video2_0", com.syvatro.live.R.layout.activiry_sup_jz_video2);
      sKeys.put("layout/activiry_sup_video_0", com.syvatro.live.R.layout.activiry_sup_video);
      sKeys.put("layout/activity_after_class_explain_video_play_0", com.syvatro.live.R.layout.activity_after_class_explain_video_play);
      sKeys.put("layout/activity_agvideo_0", com.syvatro.live.R.layout.activity_agvideo);
      sKeys.put("layout/activity_ai_oral_parctice_list_0", com.syvatro.live.R.layout.activity_ai_oral_parctice_list);
      sKeys.put("layout/activity_ai_oral_practice_chat_0", com.syvatro.live.R.layout.activity_ai_oral_practice_chat);
      sKeys.put("layout/activity_ai_oral_practice_report_0", com.syvatro.live.R.layout.activity_ai_oral_practice_report);
      sKeys.put("layout/activity_all_word_list_0", com.syvatro.live.R.layout.activity_all_word_list);
      sKeys.put("layout/activity_audio_new_ui_0", com.syvatro.live.R.layout.activity_audio_new_ui);
      sKeys.put("layout/activity_check_in_ranking_0", com.syvatro.live.R.layout.activity_check_in_ranking);
      sKeys.put("layout/activity_clock_in_record_0", com.syvatro.live.R.layout.activity_clock_in_record);
      sKeys.put("layout/activity_common_video_play_0", com.syvatro.live.R.layout.activity_common_video_play);
      // The play2 key resolves to R.layout.activity_common_video_play2, which layoutIdToInternalId
      // turns into 18.
      sKeys.put("layout/activity_common_video_play2_0", com.syvatro.live.R.layout.activity_common_video_play2);
      sKeys.put("layout/activity_course_video_replay_0", com.syvatro.live.R.layout.activity_course_video_replay);
      sKeys.put("layout/activity_curriculum_schedule_0", com.syvatro.live.R.layout.activity_curriculum_schedule);
      sKeys.put("layout/activity_en_follow_read_0", com.syvatro.live.R.layout.activity_en_follow_read);
      sKeys.put("layout/activity_en_follow_read_result_0", com.syvatro.live.R.layout.activity_en_follow_read_result);
      sKeys.put("layout/activity_error_word_bank_0", com.syvatro.live.R.layout.activity_error_word_bank);
      sKeys.put("layout/activity_exo_video_0", com.syvatro.live.R.layout.activity_exo_video);
      sKeys.put("layout/activity_extra_material_0", com.syvatro.live.R.layout.activity_extra_material);
      sKeys.put("layout/activity_free_read_0", com.syvatro.live.R.layout.activity_free_read);
      sKeys.put("layout/activity_integral_0", com.syvatro.live.R.layout.activity_integral);
      sKeys.put("layout/activity_live_course_0", com.syvatro.live.R.layout.activity_live_course);
      sKeys.put("layout/activity_offline_course_detail2_0", com.syvatro.live.R.layout.activity_offline_course_detail2);
      sKeys.put("layout/activity_offline_course_material_list_0", com.syvatro.live.R.layout.activity_offline_course_material_list);
      sKeys.put("layout/activity_offline_course_materials_0", com.syvatro.live.R.layout.activity_offline_course_materials);
      sKeys.put("layout/activity_online_course_detail_0", com.syvatro.live.R.layout.activity_online_course_detail);
      sKeys.put("layout/activity_online_course_study_0", com.syvatro.live.R.layout.activity_online_course_study);
      // A tag for either online course study layout returns its own R.layout id; neither key is a
      // prefix match for the other.
      sKeys.put("layout/activity_online_course_study2_0", com.syvatro.live.R.layout.activity_online_course_study2);
      sKeys.put("layout/activity_player_test_0", com.syvatro.live.R.layout.activity_player_test);
      sKeys.put("layout/activity_preview_before_class_0", com.syvatro.live.R.layout.activity_preview_before_class);
      sKeys.put("layout/activity_preview_video_0", com.syvatro.live.R.layout.activity_preview_video);
      sKeys.put("layout/activity_preview_video_play_0", com.syvatro.live.R.layout.activity_preview_video_play);
      sKeys.put("layout/activity_replays_0", com.syvatro.live.R.layout.activity_replays);
      sKeys.put("layout/activity_set_audio_speed_0", com.syvatro.live.R.layout.activity_set_audio_speed);
      sKeys.put("layout/activity_study_error_wrod_bank_0", com.syvatro.live.R.layout.activity_study_error_wrod_bank);
      sKeys.put("layout/activity_study_material_0", com.syvatro.live.R.layout.activity_study_material);
      sKeys.put("layout/activity_study_material_pdf_list_0", com.syvatro.live.R.layout.activity_study_material_pdf_list);
      sKeys.put("layout/activity_study_material_record_0", com.syvatro.live.R.layout.activity_study_material_record);
      sKeys.put("layout/activity_study_material_video_0", com.syvatro.live.R.layout.activity_study_material_video);
      sKeys.put("layout/activity_study_report_0", com.syvatro.live.R.layout.activity_study_report);
      sKeys.put("layout/activity_study_unfamiliar_word_0", com.syvatro.live.R.layout.activity_study_unfamiliar_word);
      sKeys.put("layout/activity_study_word_bank_0", com.syvatro.live.R.layout.activity_study_word_bank);
      sKeys.put("layout/activity_study_work_bank_report_0", com.syvatro.live.R.layout.activity_study_work_bank_report);
      sKeys.put("layout/activity_sup_image_0", com.syvatro.live.R.layout.activity_sup_image);
      sKeys.put("layout/activity_super_player_0", com.syvatro.live.R.layout.activity_super_player);
      // layout/activity_test_0 maps to R.layout.activity_test, which layoutIdToInternalId turns
      // into 52, so the two tables together take a tag to its binding case.
      sKeys.put("layout/activity_test_0", com.syvatro.live.R.layout.activity_test);
      sKeys.put("layout/activity_text_follow_read_0", com.syvatro.live.R.layout.activity_text_follow_read);
      sKeys.put("layout/activity_text_follow_read_result_0", com.syvatro.live.R.layout.activity_text_follow_read_result);
      sKeys.put("layout/activity_text_follow_read_task_0", com.syvatro.live.R.layout.activity_text_follow_read_task);
      sKeys.put("layout/activity_this_study_word_list_0", com.syvatro.live.R.layout.activity_this_study_word_list);
      sKeys.put("layout/activity_word_bank_calendar_0", com.syvatro.live.R.layout.activity_word_bank_calendar);
      sKeys.put("layout/activity_word_bank_list_0", com.syvatro.live.R.layout.activity_word_bank_list);
      sKeys.put("layout/activity_word_follow_read_0", com.syvatro.live.R.layout.activity_word_follow_read);
      sKeys.put("layout/activity_word_follow_read_result_0", com.syvatro.live.R.layout.activity_word_follow_read_result);
      sKeys.put("layout/activity_xh_jz_video_play_0", com.syvatro.live.R.layout.activity_xh_jz_video_play);
      sKeys.put("layout/activity_xh_super_player_0", com.syvatro.live.R.layout.activity_xh_super_player);
      sKeys.put("layout/adapter_sup_info_0", com.syvatro.live.R.layout.adapter_sup_info);
      sKeys.put("layout/adapter_sup_info2_0", com.syvatro.live.R.layout.adapter_sup_info2);
      sKeys.put("layout/calendar_head_view_0", com.syvatro.live.R.layout.calendar_head_view);
      sKeys.put("layout/calendar_head_view2_0", com.syvatro.live.R.layout.calendar_head_view2);
      sKeys.put("layout/choose_item_skeleton_content_0", com.syvatro.live.R.layout.choose_item_skeleton_content);
      sKeys.put("layout/choose_main_skeleton_content_0", com.syvatro.live.R.layout.choose_main_skeleton_content);
      sKeys.put("layout/course_type_tab_view_0", com.syvatro.live.R.layout.course_type_tab_view);
      sKeys.put("layout/dailog_ai_get_report_loading_0", com.syvatro.live.R.layout.dailog_ai_get_report_loading);
      sKeys.put("layout/dailog_en_point_0", com.syvatro.live.R.layout.dailog_en_point);
      sKeys.put("layout/dialog_ai_practice_share_report_0", com.syvatro.live.R.layout.dialog_ai_practice_share_report);
      sKeys.put("layout/dialog_all_word_list_word_info_0", com.syvatro.live.R.layout.dialog_all_word_list_word_info);
      sKeys.put("layout/dialog_common_conrirm_new_0", com.syvatro.live.R.layout.dialog_common_conrirm_new);
      sKeys.put("layout/dialog_integral_0", com.syvatro.live.R.layout.dialog_integral);
      sKeys.put("layout/dialog_preview_card_0", com.syvatro.live.R.layout.dialog_preview_card);
      sKeys.put("layout/dialog_ranking_rules_0", com.syvatro.live.R.layout.dialog_ranking_rules);
      // A tag that differs from this key in any character, including a missing _0, finds no entry
      // and getLayoutId returns 0.
      sKeys.put("layout/dialog_share_ranking_poster_0", com.syvatro.live.R.layout.dialog_share_ranking_poster);
      sKeys.put("layout/dialog_study_report_share_0", com.syvatro.live.R.layout.dialog_study_report_share);
      sKeys.put("layout/dialog_unfamilar_word_desc_0", com.syvatro.live.R.layout.dialog_unfamilar_word_desc);
      sKeys.put("layout/dialog_unfamilar_word_rules_0", com.syvatro.live.R.layout.dialog_unfamilar_word_rules);
      sKeys.put("layout/dialog_word_bank_confirm_0", com.syvatro.live.R.layout.dialog_word_bank_confirm);
      sKeys.put("layout/dialog_word_bank_confirm2_0", com.syvatro.live.R.layout.dialog_word_bank_confirm2);
      sKeys.put("layout/dialog_word_bank_share_0", com.syvatro.live.R.layout.dialog_word_bank_share);
      sKeys.put("layout/dialog_word_detail_info_0", com.syvatro.live.R.layout.dialog_word_detail_info);
      sKeys.put("layout/example_sentence_item_view_0", com.syvatro.live.R.layout.example_sentence_item_view);
      sKeys.put("layout/example_sentence_view_0", com.syvatro.live.R.layout.example_sentence_view);
      sKeys.put("layout/fragment_alll_word_list_0", com.syvatro.live.R.layout.fragment_alll_word_list);
      sKeys.put("layout/fragment_calendar_0", com.syvatro.live.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_class_material_0", com.syvatro.live.R.layout.fragment_class_material);
      sKeys.put("layout/fragment_course_task_and_material_0", com.syvatro.live.R.layout.fragment_course_task_and_material);
      sKeys.put("layout/fragment_new_offline_course_0", com.syvatro.live.R.layout.fragment_new_offline_course);
      sKeys.put("layout/fragment_online_course_0", com.syvatro.live.R.layout.fragment_online_course);
      sKeys.put("layout/fragment_ranking_list_0", com.syvatro.live.R.layout.fragment_ranking_list);
      sKeys.put("layout/fragment_study_word_bank_0", com.syvatro.live.R.layout.fragment_study_word_bank);
      sKeys.put("layout/fragment_tab_personal_0", com.syvatro.live.R.layout.fragment_tab_personal);
      sKeys.put("layout/fragment_word_detail_info_0", com.syvatro.live.R.layout.fragment_word_detail_info);
      sKeys.put("layout/integral_detail_activity_0", com.syvatro.live.R.layout.integral_detail_activity);
      sKeys.put("layout/integral_detail_activity2_0", com.syvatro.live.R.layout.integral_detail_activity2);
      sKeys.put("layout/item_after_class_material_0", com.syvatro.live.R.layout.item_after_class_material);
      sKeys.put("layout/item_ai_oral_chat_ai_view_0", com.syvatro.live.R.layout.item_ai_oral_chat_ai_view);
      sKeys.put("layout/item_al_oral_practice_list_item_view_0", com.syvatro.live.R.layout.item_al_oral_practice_list_item_view);
      sKeys.put("layout/item_all_word_list_0", com.syvatro.live.R.layout.item_all_word_list);
      sKeys.put("layout/item_audio_new_ui_0", com.syvatro.live.R.layout.item_audio_new_ui);
      sKeys.put("layout/item_calendra_view_0", com.syvatro.live.R.layout.item_calendra_view);
      sKeys.put("layout/item_catalog_0", com.syvatro.live.R.layout.item_catalog);
      sKeys.put("layout/item_class_material_0", com.syvatro.live.R.layout.item_class_material);
      sKeys.put("layout/item_clockin_calendra_view_0", com.syvatro.live.R.layout.item_clockin_calendra_view);
      sKeys.put("layout/item_curriculum_schedule_calendar_0", com.syvatro.live.R.layout.item_curriculum_schedule_calendar);
      sKeys.put("layout/item_curriculum_schedule_course_0", com.syvatro.live.R.layout.item_curriculum_schedule_course);
      // HashMap keys compare with String.equals, so lookups are case-sensitive just like the
      // checks in getDataBinder.
      sKeys.put("layout/item_edit_today_study_plan_0", com.syvatro.live.R.layout.item_edit_today_study_plan);
      sKeys.put("layout/item_en_follow_read_0", com.syvatro.live.R.layout.item_en_follow_read);
      sKeys.put("layout/item_en_follow_read_result_0", com.syvatro.live.R.layout.item_en_follow_read_result);
      sKeys.put("layout/item_error_word_bank_list_0", com.syvatro.live.R.layout.item_error_word_bank_list);
      sKeys.put("layout/item_extra_material_list_0", com.syvatro.live.R.layout.item_extra_material_list);
      sKeys.put("layout/item_extra_materials_head_0", com.syvatro.live.R.layout.item_extra_materials_head);
      sKeys.put("layout/item_integral_detail_list_layout_0", com.syvatro.live.R.layout.item_integral_detail_list_layout);
      sKeys.put("layout/item_integral_detail_sticky_layout_0", com.syvatro.live.R.layout.item_integral_detail_sticky_layout);
      sKeys.put("layout/item_integral_detail_top_layout_0", com.syvatro.live.R.layout.item_integral_detail_top_layout);
      sKeys.put("layout/item_integral_top_img_list_0", com.syvatro.live.R.layout.item_integral_top_img_list);
      sKeys.put("layout/item_live_left_bottom_chat_0", com.syvatro.live.R.layout.item_live_left_bottom_chat);
      sKeys.put("layout/item_live_right_bottom_chat_0", com.syvatro.live.R.layout.item_live_right_bottom_chat);
      sKeys.put("layout/item_live_right_chat_friend_0", com.syvatro.live.R.layout.item_live_right_chat_friend);
      sKeys.put("layout/item_live_right_chat_mine_0", com.syvatro.live.R.layout.item_live_right_chat_mine);
      sKeys.put("layout/item_live_right_chat_other_0", com.syvatro.live.R.layout.item_live_right_chat_other);
      sKeys.put("layout/item_live_use_list_0", com.syvatro.live.R.layout.item_live_use_list);
      sKeys.put("layout/item_material_view_0", com.syvatro.live.R.layout.item_material_view);
      sKeys.put("layout/item_offline_course_0", com.syvatro.live.R.layout.item_offline_course);
      sKeys.put("layout/item_offline_course_material_list_0", com.syvatro.live.R.layout.item_offline_course_material_list);
      sKeys.put("layout/item_offline_material_0", com.syvatro.live.R.layout.item_offline_material);
      sKeys.put("layout/item_online_course_0", com.syvatro.live.R.layout.item_online_course);
      sKeys.put("layout/item_online_course_detail_0", com.syvatro.live.R.layout.item_online_course_detail);
      sKeys.put("layout/item_online_course_detail_child_node_0", com.syvatro.live.R.layout.item_online_course_detail_child_node);
      sKeys.put("layout/item_oral_chat_mine_view_0", com.syvatro.live.R.layout.item_oral_chat_mine_view);
      sKeys.put("layout/item_preview_before_class_0", com.syvatro.live.R.layout.item_preview_before_class);
      sKeys.put("layout/item_preview_before_class_head_0", com.syvatro.live.R.layout.item_preview_before_class_head);
      sKeys.put("layout/item_preview_before_class_list_0", com.syvatro.live.R.layout.item_preview_before_class_list);
      sKeys.put("layout/item_ranking_lecture_0", com.syvatro.live.R.layout.item_ranking_lecture);
      sKeys.put("layout/item_ranking_list_layout_0", com.syvatro.live.R.layout.item_ranking_list_layout);
      sKeys.put("layout/item_study_material_left_0", com.syvatro.live.R.layout.item_study_material_left);
      sKeys.put("layout/item_study_material_pdf_list_0", com.syvatro.live.R.layout.item_study_material_pdf_list);
      sKeys.put("layout/item_study_material_record_0", com.syvatro.live.R.layout.item_study_material_record);
      sKeys.put("layout/item_study_material_right_0", com.syvatro.live.R.layout.item_study_material_right);
      sKeys.put("layout/item_study_material_video_normal_0", com.syvatro.live.R.layout.item_study_material_video_normal);
      sKeys.put("layout/item_switch_video_list_0", com.syvatro.live.R.layout.item_switch_video_list);
      sKeys.put("layout/item_tab_learn_course_list_view_0", com.syvatro.live.R.layout.item_tab_learn_course_list_view);
      sKeys.put("layout/item_tab_learn_top_view_0", com.syvatro.live.R.layout.item_tab_learn_top_view);
      sKeys.put("layout/item_text_follow_read_0", com.syvatro.live.R.layout.item_text_follow_read);
      sKeys.put("layout/item_text_follow_read_result_0", com.syvatro.live.R.layout.item_text_follow_read_result);
      sKeys.put("layout/item_text_follow_read_task_0", com.syvatro.live.R.layout.item_text_follow_read_task);
      sKeys.put("layout/item_text_follow_task_head_0", com.syvatro.live.R.layout.item_text_follow_task_head);
      sKeys.put("layout/item_text_follow_task_list_0", com.syvatro.live.R.layout.item_text_follow_task_list);
      sKeys.put("layout/item_today_course_view_0", com.syvatro.live.R.layout.item_today_course_view);
      sKeys.put("layout/item_word_bank_0", com.syvatro.live.R.layout.item_word_bank);
      sKeys.put("layout/item_word_bank_report_word_list_0", com.syvatro.live.R.layout.item_word_bank_report_word_list);
      sKeys.put("layout/item_word_follow_read_0", com.syvatro.live.R.layout.item_word_follow_read);
      sKeys.put("layout/item_word_follow_read_result_0", com.syvatro.live.R.layout.item_word_follow_read_result);
      sKeys.put("layout/item_xh_video_play_list_0", com.syvatro.live.R.layout.item_xh_video_play_list);
      // Entries after the 159 gap need no adjustment: this map holds R.layout ids, not internal
      // ids, so the gaps do not appear here.
      sKeys.put("layout/layout_live_portraint_layout_0", com.syvatro.live.R.layout.layout_live_portraint_layout);
      sKeys.put("layout/layout_no_permission_0", com.syvatro.live.R.layout.layout_no_permission);
      sKeys.put("layout/learn_calendar_item_view_0", com.syvatro.live.R.layout.learn_calendar_item_view);
      sKeys.put("layout/learn_calendar_view_0", com.syvatro.live.R.layout.learn_calendar_view);
      sKeys.put("layout/live_bottom_pro_view_0", com.syvatro.live.R.layout.live_bottom_pro_view);
      sKeys.put("layout/live_bottom_view_0", com.syvatro.live.R.layout.live_bottom_view);
      sKeys.put("layout/live_left_bottom_chat_layout_0", com.syvatro.live.R.layout.live_left_bottom_chat_layout);
      sKeys.put("layout/live_preview_layout_0", com.syvatro.live.R.layout.live_preview_layout);
      sKeys.put("layout/live_right_chat_layout_0", com.syvatro.live.R.layout.live_right_chat_layout);
      sKeys.put("layout/live_tuya_layout_0", com.syvatro.live.R.layout.live_tuya_layout);
      sKeys.put("layout/new_tab_learn_fragment_0", com.syvatro.live.R.layout.new_tab_learn_fragment);
      sKeys.put("layout/offline_learn_detail_head_view_0", com.syvatro.live.R.layout.offline_learn_detail_head_view);
      // The 174 gap likewise leaves no trace here; play_word_bank_view simply maps to its resource
      // id.
      sKeys.put("layout/play_word_bank_view_0", com.syvatro.live.R.layout.play_word_bank_view);
      sKeys.put("layout/studio_collection_item_skeleton_content_0", com.syvatro.live.R.layout.studio_collection_item_skeleton_content);
      sKeys.put("layout/studio_collection_item_skeleton_title_0", com.syvatro.live.R.layout.studio_collection_item_skeleton_title);
      sKeys.put("layout/studio_ip_item_skeleton_content_0", com.syvatro.live.R.layout.studio_ip_item_skeleton_content);
      sKeys.put("layout/studio_ip_item_skeleton_title_0", com.syvatro.live.R.layout.studio_ip_item_skeleton_title);
      sKeys.put("layout/studious_detail_activity_0", com.syvatro.live.R.layout.studious_detail_activity);
      sKeys.put("layout/studious_detail_item_recommend_video_0", com.syvatro.live.R.layout.studious_detail_item_recommend_video);
      sKeys.put("layout/studious_detail_item_series_video_0", com.syvatro.live.R.layout.studious_detail_item_series_video);
      sKeys.put("layout/studious_detail_item_skeleton_header_0", com.syvatro.live.R.layout.studious_detail_item_skeleton_header);
      sKeys.put("layout/studious_detail_item_skeleton_recommend_content_0", com.syvatro.live.R.layout.studious_detail_item_skeleton_recommend_content);
      sKeys.put("layout/studious_detail_layout_current_video_detail_0", com.syvatro.live.R.layout.studious_detail_layout_current_video_detail);
      sKeys.put("layout/studious_detail_layout_current_video_ip_0", com.syvatro.live.R.layout.studious_detail_layout_current_video_ip);
      sKeys.put("layout/studious_detail_layout_recommend_video_0", com.syvatro.live.R.layout.studious_detail_layout_recommend_video);
      sKeys.put("layout/studious_detail_layout_series_and_recommend_skeleton_0", com.syvatro.live.R.layout.studious_detail_layout_series_and_recommend_skeleton);
      sKeys.put("layout/studious_detail_layout_series_video_0", com.syvatro.live.R.layout.studious_detail_layout_series_video);
      sKeys.put("layout/studious_detail_layout_series_video_intro_0", com.syvatro.live.R.layout.studious_detail_layout_series_video_intro);
      sKeys.put("layout/studious_detail_layout_skeleton_0", com.syvatro.live.R.layout.studious_detail_layout_skeleton);
      sKeys.put("layout/studious_detail_layout_tips_0", com.syvatro.live.R.layout.studious_detail_layout_tips);
      sKeys.put("layout/studious_item_skeleton_content_0", com.syvatro.live.R.layout.studious_item_skeleton_content);
      sKeys.put("layout/studious_item_video_0", com.syvatro.live.R.layout.studious_item_video);
      sKeys.put("layout/studious_layout_skeleton_tab_0", com.syvatro.live.R.layout.studious_layout_skeleton_tab);
      sKeys.put("layout/studious_parent_list_fragment_0", com.syvatro.live.R.layout.studious_parent_list_fragment);
      sKeys.put("layout/studious_student_list_fragment_0", com.syvatro.live.R.layout.studious_student_list_fragment);
      // The studious_ keys from 179 to 197 end here, each mapping to its own layout resource.
      sKeys.put("layout/studious_tab_fragment_0", com.syvatro.live.R.layout.studious_tab_fragment);
      sKeys.put("layout/tab_item_custom_error_word_bank_0", com.syvatro.live.R.layout.tab_item_custom_error_word_bank);
      sKeys.put("layout/tab_learn_fragment_new_ui_0", com.syvatro.live.R.layout.tab_learn_fragment_new_ui);
      sKeys.put("layout/tabbar_all_word_list_0", com.syvatro.live.R.layout.tabbar_all_word_list);
      sKeys.put("layout/ten_item_listen_speak_start_0", com.syvatro.live.R.layout.ten_item_listen_speak_start);
      sKeys.put("layout/ten_layout_listen_speak_doing_header_0", com.syvatro.live.R.layout.ten_layout_listen_speak_doing_header);
      sKeys.put("layout/titlebar_word_bank_0", com.syvatro.live.R.layout.titlebar_word_bank);
      sKeys.put("layout/tt_item_english_kqyx_sent_study_0", com.syvatro.live.R.layout.tt_item_english_kqyx_sent_study);
      sKeys.put("layout/view_correct_gif_0", com.syvatro.live.R.layout.view_correct_gif);
      sKeys.put("layout/view_ranking_follow_type_tab_0", com.syvatro.live.R.layout.view_ranking_follow_type_tab);
      sKeys.put("layout/view_ranking_type_tab_0", com.syvatro.live.R.layout.view_ranking_type_tab);
      sKeys.put("layout/view_unfamiliar_option_item_0", com.syvatro.live.R.layout.view_unfamiliar_option_item);
      sKeys.put("layout/view_unfamiliar_option_item_img_0", com.syvatro.live.R.layout.view_unfamiliar_option_item_img);
      sKeys.put("layout/word_bank_bottom_btn_0", com.syvatro.live.R.layout.word_bank_bottom_btn);
      sKeys.put("layout/word_bank_bottom_btn2_0", com.syvatro.live.R.layout.word_bank_bottom_btn2);
      sKeys.put("layout/word_bank_question_one_0", com.syvatro.live.R.layout.word_bank_question_one);
      sKeys.put("layout/word_bank_question_three_0", com.syvatro.live.R.layout.word_bank_question_three);
      // Key for word_bank_question_two, whose internal id 214 closes the first run; the map itself
      // has no notion of runs.
      sKeys.put("layout/word_bank_question_two_0", com.syvatro.live.R.layout.word_bank_question_two);
      // Keys from here on belong to layouts in the second run of internal ids, and each is looked
      // up the same way as the rest.
      sKeys.put("layout/activity_address_guidance_0", com.syvatro.live.R.layout.activity_address_guidance);
      sKeys.put("layout/activity_audio_player_0", com.syvatro.live.R.layout.activity_audio_player);
      sKeys.put("layout/activity_chang_class_confirm_0", com.syvatro.live.R.layout.activity_chang_class_confirm);
      sKeys.put("layout/activity_chang_course_confirm_0", com.syvatro.live.R.layout.activity_chang_course_confirm);
      sKeys.put("layout/activity_change_class_and_course_desc_0", com.syvatro.live.R.layout.activity_change_class_and_course_desc);
      sKeys.put("layout/activity_common_pdf_preview_0", com.syvatro.live.R.layout.activity_common_pdf_preview);
      sKeys.put("layout/activity_listen_live_0", com.syvatro.live.R.layout.activity_listen_live);
      sKeys.put("layout/activity_mini_class_detail_0", com.syvatro.live.R.layout.activity_mini_class_detail);
      sKeys.put("layout/activity_prev_change_class_0", com.syvatro.live.R.layout.activity_prev_change_class);
      sKeys.put("layout/activity_select_turn_in_class_0", com.syvatro.live.R.layout.activity_select_turn_in_class);
      sKeys.put("layout/activity_select_turn_in_class_info_0", com.syvatro.live.R.layout.activity_select_turn_in_class_info);
      sKeys.put("layout/activity_select_turn_in_course_0", com.syvatro.live.R.layout.activity_select_turn_in_course);
      sKeys.put("layout/activity_select_turn_out_course_0", com.syvatro.live.R.layout.activity_select_turn_out_course);
      sKeys.put("layout/course_change_course_title_bar_view_0", com.syvatro.live.R.layout.course_change_course_title_bar_view);
      sKeys.put("layout/course_class_card_view_layout_0", com.syvatro.live.R.layout.course_class_card_view_layout);
      sKeys.put("layout/course_item_class_list_0", com.syvatro.live.R.layout.course_item_class_list);
      sKeys.put("layout/course_item_course_detail_lecture_0", com.syvatro.live.R.layout.course_item_course_detail_lecture);
      sKeys.put("layout/course_item_lecture_schedule_0", com.syvatro.live.R.layout.course_item_lecture_schedule);
      sKeys.put("layout/course_item_turn_in_lecture_0", com.syvatro.live.R.layout.course_item_turn_in_lecture);
      sKeys.put("layout/course_tab_class_view_layout_0", com.syvatro.live.R.layout.course_tab_class_view_layout);
      sKeys.put("layout/course_turn_out_lecture_view_0", com.syvatro.live.R.layout.course_turn_out_lecture_view);
      sKeys.put("layout/dialog_chang_course_result_info_0", com.syvatro.live.R.layout.dialog_chang_course_result_info);
      sKeys.put("layout/dialog_contact_teacher_0", com.syvatro.live.R.layout.dialog_contact_teacher);
      sKeys.put("layout/dialog_filter_lecture_view_0", com.syvatro.live.R.layout.dialog_filter_lecture_view);
      sKeys.put("layout/dialog_filter_turn_in_class_0", com.syvatro.live.R.layout.dialog_filter_turn_in_class);
      sKeys.put("layout/dialog_pre_course_detail_0", com.syvatro.live.R.layout.dialog_pre_course_detail);
      sKeys.put("layout/hq_activity_listen_and_read_0", com.syvatro.live.R.layout.hq_activity_listen_and_read);
      sKeys.put("layout/hq_activity_memorize_words_0", com.syvatro.live.R.layout.hq_activity_memorize_words);
      // The hw key differs from the base key by its _hw before _0, so the two tags map to
      // different layout ids.
      sKeys.put("layout/hq_activity_memorize_words_hw_0", com.syvatro.live.R.layout.hq_activity_memorize_words_hw);
      sKeys.put("layout/hq_activity_practice_question_0", com.syvatro.live.R.layout.hq_activity_practice_question);
      sKeys.put("layout/hq_activity_practice_question_hw_0", com.syvatro.live.R.layout.hq_activity_practice_question_hw);
      sKeys.put("layout/hq_activity_practice_question_result_hw_0", com.syvatro.live.R.layout.hq_activity_practice_question_result_hw);
      sKeys.put("layout/hq_activity_primary_english_course_0", com.syvatro.live.R.layout.hq_activity_primary_english_course);
      sKeys.put("layout/hq_activity_primary_english_course_hw_0", com.syvatro.live.R.layout.hq_activity_primary_english_course_hw);
      sKeys.put("layout/hq_activity_read_sentence_0", com.syvatro.live.R.layout.hq_activity_read_sentence);
      sKeys.put("layout/hq_activity_read_sentence_hw_0", com.syvatro.live.R.layout.hq_activity_read_sentence_hw);
      sKeys.put("layout/hq_fragment_audio_list_bottom_sheet_0", com.syvatro.live.R.layout.hq_fragment_audio_list_bottom_sheet);
      sKeys.put("layout/hq_fragment_memorize_word_0", com.syvatro.live.R.layout.hq_fragment_memorize_word);
      sKeys.put("layout/hq_fragment_memorize_word_hw_0", com.syvatro.live.R.layout.hq_fragment_memorize_word_hw);
      sKeys.put("layout/hq_fragment_practice_question_0", com.syvatro.live.R.layout.hq_fragment_practice_question);
      sKeys.put("layout/hq_fragment_practice_question_hw_0", com.syvatro.live.R.layout.hq_fragment_practice_question_hw);
      sKeys.put("layout/hq_fragment_read_sentence_0", com.syvatro.live.R.layout.hq_fragment_read_sentence);
      sKeys.put("layout/hq_fragment_read_sentence_hw_0", com.syvatro.live.R.layout.hq_fragment_read_sentence_hw);
      sKeys.put("layout/hq_item_memorize_indicator_0", com.syvatro.live.R.layout.hq_item_memorize_indicator);
      sKeys.put("layout/hq_item_memorize_indicator_hw_0", com.syvatro.live.R.layout.hq_item_memorize_indicator_hw);
      sKeys.put("layout/hq_item_option_image_0", com.syvatro.live.R.layout.hq_item_option_image);
      sKeys.put("layout/hq_item_option_image_hw_0", com.syvatro.live.R.layout.hq_item_option_image_hw);
      sKeys.put("layout/hq_item_option_text_0", com.syvatro.live.R.layout.hq_item_option_text);
      sKeys.put("layout/hq_item_option_text_hw_0", com.syvatro.live.R.layout.hq_item_option_text_hw);
      // The result grid key has no hw sibling, matching the single case for 264.
      sKeys.put("layout/hq_item_practice_question_result_grid_0", com.syvatro.live.R.layout.hq_item_practice_question_result_grid);
      sKeys.put("layout/hq_item_read_sentence_indicator_0", com.syvatro.live.R.layout.hq_item_read_sentence_indicator);
      sKeys.put("layout/hq_item_read_sentence_indicator_hw_0", com.syvatro.live.R.layout.hq_item_read_sentence_indicator_hw);
      sKeys.put("layout/hq_item_stem_image_0", com.syvatro.live.R.layout.hq_item_stem_image);
      sKeys.put("layout/hq_item_stem_image_hw_0", com.syvatro.live.R.layout.hq_item_stem_image_hw);
      sKeys.put("layout/item_change_class_course_msg_0", com.syvatro.live.R.layout.item_change_class_course_msg);
      sKeys.put("layout/item_filter_phase_time_view_0", com.syvatro.live.R.layout.item_filter_phase_time_view);
      sKeys.put("layout/item_filter_phase_view_0", com.syvatro.live.R.layout.item_filter_phase_view);
      sKeys.put("layout/item_filter_selected_view_0", com.syvatro.live.R.layout.item_filter_selected_view);
      sKeys.put("layout/item_filter_teacher_view_0", com.syvatro.live.R.layout.item_filter_teacher_view);
      sKeys.put("layout/item_filter_time_view_0", com.syvatro.live.R.layout.item_filter_time_view);
      sKeys.put("layout/item_message_0", com.syvatro.live.R.layout.item_message);
      sKeys.put("layout/item_module_detail_0", com.syvatro.live.R.layout.item_module_detail);
      sKeys.put("layout/item_module_detail_hw_0", com.syvatro.live.R.layout.item_module_detail_hw);
      sKeys.put("layout/item_pre_change_class_0", com.syvatro.live.R.layout.item_pre_change_class);
      // This is the 276th put. A layout that had a case in getDataBinder but no key here would
      // still bind, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/item_pre_failed_class_0", com.syvatro.live.R.layout.item_pre_failed_class);
    }
  }
}
