/*
 * Defines the message types passed over an event bus, each as a public static nested class of
 * RxEvents, so callers refer to them as RxEvents.Name. The empty classes carry meaning only
 * through their type: a receiver learns nothing from them except that one was posted. The other
 * classes copy their constructor arguments into public, non-final fields, and most also return
 * those fields through getters. A direct field read and its getter therefore return the same
 * value, and any code holding the object can change it afterwards. Several groups share a shape,
 * such as the download events keyed by download type, lesson id and curriculum id, and the
 * set-current-item events keyed by a big and a small position.
 */
package com.synolor.common.event;

import com.synolor.common.network.bean.response.common.singsound.SingSoundResultBean;
import com.synolor.common.network.bean.response.common.singsound.SingSoundSentDetailBean;
import com.synolor.common.network.bean.response.curriculum.minlive.CourseRemindDialogBO;
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.common.network.bean.response.push.PushEntity;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RxBus事件类，以内部静态类的形式实现，并统一放在一个类里
 */
public class RxEvents {
    /**
     * Pairs a video id with the favorite state to apply to it. There are no getters, so readers
     * use mVideoId and mIsFavorite directly.
     */
    public static class UpdateStudiosFavoriteEvent {
        public long mVideoId;
        public boolean mIsFavorite;

        public UpdateStudiosFavoriteEvent(long videoId, boolean isFavorite) {
            mVideoId = videoId;
            mIsFavorite = isFavorite;
        }
    }

    //详情页面点赞状态更新的event
    public static class DetailUpdateStudiosLikeEvent {
        public long mVideoId;
        /**
         * The flag is spelled mLsLike and is set from the lsLike constructor argument. No getter
         * exists, so receivers read the field itself.
         */
        public boolean mLsLike;
        /**
         * Stored exactly as passed. Nothing here adds or subtracts one when mLsLike flips, so the
         * sender supplies the final count.
         */
        public int mLikeAmount;

        public DetailUpdateStudiosLikeEvent(long videoId, boolean lsLike, int likeAmount) {
            mVideoId = videoId;
            mLsLike = lsLike;
            mLikeAmount = likeAmount;
        }
    }

    //列表视频点赞状态更新的event
    public static class ListUpdateStudiosLikeEvent {
        /**
         * Holds the same three fields as DetailUpdateStudiosLikeEvent. Because it is a separate
         * class, code can tell a list update from a detail update by type alone.
         */
        public long mVideoId;
        public boolean mLsLike;
        public int mLikeAmount;

        public ListUpdateStudiosLikeEvent(long videoId, boolean lsLike, int likeAmount) {
            mVideoId = videoId;
            mLsLike = lsLike;
            mLikeAmount = likeAmount;
        }
    }

    /**
     * Holds no data; the type itself is the whole message.
     */
    public static class TTEnglishKQYXFinishEvent {
    }

    /**
     * Carries a single int with no range check, so any value the sender passes, negatives
     * included, reaches getProgress unchanged.
     */
    public static class UpdateDownloadProgressEvent {
        public int progress;
        public UpdateDownloadProgressEvent(int progress) {
            this.progress = progress;
        }
        public int getProgress() {
            return progress;
        }
    }
    public static class ClickClassHour {
        public boolean isLesson;

        /**
         * The parameter is named lesson but is stored in isLesson, which the getter of the same
         * name returns.
         */
        public ClickClassHour(boolean lesson) {
            isLesson = lesson;
        }

        public boolean isLesson() {
            return isLesson;
        }
    }

    /**
     * Empty marker, like the other member-less classes in this file.
     */
    public static class GetH5TokenSuccess {
    }

    public static class LearningTimeUpdateSuccessEvent {

    }

    public static class ChangeBatteryLevel {
        public int batteryLevel;

        /**
         * The level is stored as given; nothing here scales or clamps it to a percentage range.
         */
        public ChangeBatteryLevel(int level) {
            batteryLevel = level;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }
    }

    public static class CityChangeEvent {
    }
    public static class GradeChangeEvent {
        /**
         * Holds the Grade reference that was passed, not a copy. Later changes made to that Grade
         * object are visible through this field.
         */
        public Grade mSelectedGrade;

        public GradeChangeEvent(Grade selectedGrade) {
            mSelectedGrade = selectedGrade;
        }
    }

    public static class WeChatPayEvent {
        public String extraData;
        public int type;

        /**
         * This one-argument form leaves type at the int default of 0. A receiver cannot tell it
         * apart from an explicit call with a type of 0.
         */
        public WeChatPayEvent(String extraData) {
            this.extraData = extraData;
        }

        public WeChatPayEvent(String extraData, int type) {
            this.extraData = extraData;
            this.type = type;
        }

        public String getExtraData() {
            return extraData;
        }

        /**
         * The setters let any holder rewrite the payload after construction. Every reader of the
         * same instance sees the change.
         */
        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class PushClickedEvent {
        /**
         * Stores the PushEntity reference unchanged; a null entity stays null.
         */
        public PushEntity mPushEntity;
        public PushClickedEvent(PushEntity pushEntity) {
            mPushEntity = pushEntity;
        }
    }
    public static class UpdateAppNotificationClickedEvent {
        /**
         * The file path is stored as a plain string. No check is made here that it is non-null or
         * points to an existing file.
         */
        public String mFilePath;
        public UpdateAppNotificationClickedEvent(String filePath) {
            mFilePath = filePath;
        }
    }
    /**
     * 无效的点击推送
     */
    public static class InvalidPushClickedEvent {
    }

    /**
     * 十分听说完成事件
     */
    public static class TenListenSpeakFinishedEvent {
        /**
         * Stored as id but read back through getAssignmentId, so the constructor argument is the
         * assignment id.
         */
        public int id;

        public TenListenSpeakFinishedEvent(int id) {
            this.id = id;
        }

        public int getAssignmentId() {
            return id;
        }
    }


    /**
     * 十分听说设置当前题目事件
     */
    public static class TenListenSpeakSubSetCurrentItemEvent {
        /**
         * The first constructor argument is returned by getAssignmentId, as in
         * TenListenSpeakFinishedEvent above.
         */
        public int id;
        //大题下标
        public int bigPostion;
        //小题下标
        public int smallPosition;
        /**
         * Returned by isSmooth(). The field and getter names differ, so search for both when
         * renaming.
         */
        public boolean ifSmooth;

        public TenListenSpeakSubSetCurrentItemEvent(int id, int bigPostion, int smallPosition, boolean ifSmooth) {
            this.id = id;
            this.bigPostion = bigPostion;
            this.smallPosition = smallPosition;
            this.ifSmooth = ifSmooth;
        }

        public int getAssignmentId() {
            return id;
        }

        /**
         * Reads the field spelled bigPostion; only the getter uses the full spelling.
         */
        public int getBigPosition() {
            return bigPostion;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

        public boolean isSmooth() {
            return ifSmooth;
        }
    }
    /**
     * Empty marker type; posting it carries no payload.
     */
    public static class TenListenSpeakInfoAudioSubPauseEvent {
    }
    //听说模仿重新完成
    public static class TenListenSpeakImitationReDoneEvent{

        /**
         * The constructor sits above the fields it assigns. Java allows this because declaration
         * order inside a class does not limit where a constructor may use its fields.
         */
        public TenListenSpeakImitationReDoneEvent(TenListenSpeakQuestionBean questionBean, SingSoundResultBean<SingSoundSentDetailBean> singSoundResultBean){
            this.questionBean = questionBean;
            this.singSoundResultBean = singSoundResultBean;
        }

        public TenListenSpeakQuestionBean questionBean;
        /**
         * The type parameter fixes the detail type to SingSoundSentDetailBean, so getResultBean
         * hands back the typed bean without a cast at the receiver.
         */
        public SingSoundResultBean<SingSoundSentDetailBean> singSoundResultBean;

        public TenListenSpeakQuestionBean getQuestionBean() {
            return questionBean;
        }

        public SingSoundResultBean<SingSoundSentDetailBean> getResultBean(){
            return singSoundResultBean;
        }
    }

    /**
     * 十分英语提交成功，报告页面刷新事件
     */
    public static class TenEnglishReportRefreshEvent{
        // true 词评，false 句评
        public boolean mIsWord;
        public int mPapQuestionId;
        public int mNum;
        public String mNewStuUrl;
        public int mNewScore;

        /**
         * Takes isWord, papQuestionId, num, newStuUrl and newScore in that order. Three of these
         * are ints, so swapping papQuestionId, num or newScore still compiles. There are no
         * getters; receivers read the fields.
         */
        public TenEnglishReportRefreshEvent(boolean isWord, int papQuestionId, int num,String newStuUrl,int newScore) {
            this.mIsWord = isWord;
            this.mPapQuestionId = papQuestionId;
            this.mNum = num;
            this.mNewStuUrl = newStuUrl;
            this.mNewScore = newScore;
        }
    }

    public static class TenEnglishFinalExamFinishEvent {
        public int assignmentId;
        public int pageType;

        /**
         * Takes pageType first and assignmentId second, the reverse of the field declarations.
         * Both are ints, so a call with the two swapped still compiles.
         */
        public TenEnglishFinalExamFinishEvent(int pageType, int assignmentId) {
            this.pageType = pageType;
            this.assignmentId = assignmentId;
        }

        public int getPageType() {
            return pageType;
        }

        public int getAssignmentId() {
            return assignmentId;
        }
    }
    /**
     * 十分英语跟读评测提交成功，更新评测成绩
     */
    public static class TtEnglishKQYXUpdatePronunceScoreEvent {
        /**
         * Taken as given, with no bounds check against any question list.
         */
        public int mSmallQuestionIndex;
        public String mNewStuUrl;
        public int mNewScore;
        /**
         * Argument order is index, url, score. The index and score are both ints, so a swap
         * between them still compiles.
         */
        public TtEnglishKQYXUpdatePronunceScoreEvent(int smallQuestionIndex,String newStuUrl,int newScore) {
            this.mSmallQuestionIndex = smallQuestionIndex;
            this.mNewStuUrl = newStuUrl;
            this.mNewScore = newScore;
        }
    }

    /**
     * Empty marker type.
     */
    public static class TtEnglishReportRecordClickEvent {
    }

    /**
     * 十分英语总终测提交成功
     */
    public static class TtEnglishFinalExamFinishEvent {
        /**
         * Unlike TenEnglishFinalExamFinishEvent, the assignment id here is a String and the page
         * field is named pageFrom. Receivers cannot treat the two events interchangeably.
         */
        public int pageFrom;
        public String assignmentId;

        public TtEnglishFinalExamFinishEvent(int page, String id) {
            this.pageFrom = page;
            this.assignmentId = id;
        }

        public int getPageFrom() {
            return pageFrom;
        }

        public String getAssignmentId() {
            return assignmentId;
        }
    }

    /**
     * 作业详情科目点击事件
     */
    public static class AssignmentSubjectClickEvent {
        /**
         * Because the constant is null, receivers must test subject with == null or a null-safe
         * comparison. Calling subject.equals(...) in the "all" case throws NullPointerException.
         */
        public static final String SUBJECT_ALL = null;//"所有"的科目需要传null

        //科目字符串
        public String subject;

        //来源标识，0:作业科目列表适配器发送的；
        public static final int SOURCE_ASSIGNMENT_SUBJECT_ADAPTER = 0;

        //来源标识
        public int source;

        /**
         * Accepts any int as source. The only named value in this class is
         * SOURCE_ASSIGNMENT_SUBJECT_ADAPTER, which is 0.
         */
        public AssignmentSubjectClickEvent(String subject, int source) {
            this.subject = subject;
            this.source = source;
        }

        public String getSubject() {
            return subject;
        }

        public int getSource() {
            return source;
        }
    }

    /**
     * Empty marker type.
     */
    public static class ClickMsgEvent {
    }


    /**
     * 推送消息的event
     */
    public static class PushMsgEvent {
        /**
         * Kept as a raw String; getPushType returns it unchanged, null included.
         */
        public String pushType;

        public PushMsgEvent(String type) {
            pushType = type;
        }

        public String getPushType() {
            return pushType;
        }
    }

    /**
     * zbookKey标签
     */
    public static class ZbooKeyTagShowEvent {
        public int mPos;
        public ZbooKeyTagShowEvent(int pos) {
            this.mPos = pos;
        }

        /**
         * The getter keeps the field's m prefix in its name, getmPos. This matters when searching
         * for callers.
         */
        public int getmPos() {
            return mPos;
        }
    }

    /**
     * 题目答题结果回调
     */
    public static class LiveTimuOptionClickEvent {
        public int pageType;
        public int pagePosition;

        /**
         * The parameter named position is stored in pagePosition and read back by getPagePosition.
         */
        public LiveTimuOptionClickEvent(int pageType, int position) {
            this.pageType = pageType;
            this.pagePosition = position;
        }

        public int getPageType() {
            return pageType;
        }

        public int getPagePosition() {
            return pagePosition;
        }
    }

    /**
     * Empty marker, as is CurriculumPurchasedEvent below; posting either signals only that it
     * happened.
     */
    public static class BackFromCTFXEvent{}

    public static class CurriculumPurchasedEvent{}

    public static class WeChatAwakeEvent {
        /**
         * Wraps one message string. The setter lets the text be replaced after the event is built.
         */
        public String message;

        public WeChatAwakeEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Has the same shape as WeChatLGFailedEvent: a single code string with a getter and setter.
     * Only the class tells the two outcomes apart.
     */
    public static class WeChatLGSuccessEvent {
        public String mCode;

        public WeChatLGSuccessEvent(String code) {
            this.mCode = code;
        }

        public String getCode() {
            return mCode;
        }

        public void setCode(String code) {
            this.mCode = code;
        }
    }

    /**
     * Mirrors WeChatLGSuccessEvent field for field. A receiver that must handle both outcomes has
     * to subscribe to both types.
     */
    public static class WeChatLGFailedEvent {
        public String mCode;

        public WeChatLGFailedEvent(String code) {
            this.mCode = code;
        }

        public String getCode() {
            return mCode;
        }

        public void setCode(String code) {
            this.mCode = code;
        }
    }

    public static class ShareResultEvent {

        /**
         * The SHARE_TYPE_ and BUSINESS_TYPE_ sets overlap, since 1 and 2 appear in both. An int
         * here only means something next to the field it is stored in.
         */
        public static final int SHARE_TYPE_WX = 1;
        public static final int SHARE_TYPE_QQ = 2;
        public static final int BUSINESS_TYPE_NORMAL = 1;
        public static final int BUSINESS_TYPE_XPET = 2;
        public static final int BUSINESS_TYPE_H5_COMMAND = 3;
        public static final int BUSINESS_TYPE_TEN_KHLXPG = 4;

        public boolean isSuccess;

        public int shareType;

        public int businessType;

        /**
         * Untyped extras. The array reference is stored and returned as is, so sender and receiver
         * must agree on the element order and types. A null array stays null.
         */
        public Object[] extraObjects;

        /**
         * Any int is accepted for shareType and businessType. A value outside 1–2 or 1–4 passes
         * through untouched, and receivers must handle it.
         */
        public ShareResultEvent(boolean isSuccess, int shareType, int businessType, Object[] extraObjects) {
            this.isSuccess = isSuccess;
            this.shareType = shareType;
            this.businessType = businessType;
            this.extraObjects = extraObjects;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public int getShareType() {
            return shareType;
        }

        public int getBusinessType() {
            return businessType;
        }

        public Object[] getExtraObjects() {
            return extraObjects;
        }
    }

    /**
     * Same shape as TwoTeacherKHZYVideoFinishEvent below, with the video id as a String. The two
     * classes let the flows be told apart by type.
     */
    public static class TwoTeacherKQYXVideoFinishEvent {
        public String videoId;

        public TwoTeacherKQYXVideoFinishEvent(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoId() {
            return videoId;
        }
    }

    public static class TwoTeacherKHZYVideoFinishEvent {
        public String videoId;

        public TwoTeacherKHZYVideoFinishEvent(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoId() {
            return videoId;
        }
    }

    /**
     * 阅读Doing页面 答题卡
     */
    public static class TimuSingleAnswerSheetEvent {
        //页面类型标识
        public int pageType;
        //作业id
        public int assignmentId;
        //大标题position
        public int bigPosition;

        /**
         * All three arguments are ints. Their order, pageType then assignmentId then bigPosition,
         * is the only guard against mixing them up.
         */
        public TimuSingleAnswerSheetEvent(int pageType, int assignmentId, int bigPosition) {
            this.pageType = pageType;
            this.assignmentId = assignmentId;
            this.bigPosition = bigPosition;
        }

        public int getPageType() {
            return pageType;
        }

        public int getAssignmentId() {
            return assignmentId;
        }

        public int getBigPosition() {
            return bigPosition;
        }
    }
    /**
     * 阅读Doing页面 点击小题
     */
    public static class TimuSingleSubSetCurrentItemEvent {
        //页面类型标识
        public int pageType;
        //作业id
        public int assignmentId;
        //大标题position
        public int bigPosition;
        //小题下标
        public int smallPosition;
        //是否ifSmooth
        public boolean ifSmooth;

        /**
         * Adds smallPosition and ifSmooth to the answer-sheet payload. Here pageType comes first
         * and the assignment id has its own field, unlike TenListenSpeakSubSetCurrentItemEvent,
         * which stores it in id.
         */
        public TimuSingleSubSetCurrentItemEvent(int pageType, int assignmentId, int bigPosition, int smallPosition, boolean ifSmooth) {
            this.pageType = pageType;
            this.assignmentId = assignmentId;
            this.bigPosition = bigPosition;
            this.smallPosition = smallPosition;
            this.ifSmooth = ifSmooth;
        }

        public int getPageType() {
            return pageType;
        }

        public int getAssignmentId() {
            return assignmentId;
        }

        public int getBigPosition() {
            return bigPosition;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

        public boolean isSmooth() {
            return ifSmooth;
        }
    }

    /**
     * Carries only the two positions and the smooth flag, with no page type or assignment id. The
     * event alone does not say which screen it is for.
     */
    public static class TikuSubSetCurrentItemEvent {
        //大题下标
        public int bigPostion;
        //小题下标
        public int smallPosition;
        public boolean ifSmooth;

        public TikuSubSetCurrentItemEvent(int bigPostion, int smallPosition, boolean ifSmooth) {
            this.bigPostion = bigPostion;
            this.smallPosition = smallPosition;
            this.ifSmooth = ifSmooth;
        }

        public int getBigPosition() {
            return bigPostion;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

        public boolean isSmooth() {
            return ifSmooth;
        }
    }

    /**
     * 题库阅读试题结果页面已阅读去作业主页面
     */
    public static class ReportReadEvent {
        /**
         * Curriculum type as a String, returned unchanged by getCurriculumType.
         */
        public String curriculumType;
        public ReportReadEvent(String curriculumType) {
            this.curriculumType = curriculumType;
        }

        public String getCurriculumType() {
            return curriculumType;
        }
    }
    /**
     * 题库阅读试题结果页面已阅读去作业主页面
     */
    public static class OOCTFXReadEvent {
    }

    /**
     * 题库阅读试题结果页面已阅读去作业主页面
     */
    @Deprecated
    public static class OOPDFReadEvent {
    }

    /**
     * 题库阅读试题结果页面已阅读去作业主页面
     */
    @Deprecated
    public static class OOImageListReadEvent {
        /**
         * Same payload as ReportReadEvent but without a getter, so readers use the field directly.
         */
        public String curriculumType;
        public OOImageListReadEvent(String curriculumType) {
            this.curriculumType = curriculumType;
        }
    }

    /**
     * 错题库阅读试题结果页面已阅读去作业主页面
     */
    public static class RMCCMCReadEvent {
    }

    /**
     * more页面 订正完成
     */
    public static class UploadWrongTitleSucceedEvent {
        /**
         * Holds null if the sender passed null. getChapterList replaces null with an empty list
         * the first time it is called.
         */
        public ArrayList<Chapter> mChapterList;
        /**
         * Passed through as given, with no getter.
         */
        public boolean hasChangeBook;

        public UploadWrongTitleSucceedEvent(ArrayList<Chapter> chapterList, boolean hasChangeBook) {
            this.mChapterList = chapterList;
            this.hasChangeBook = hasChangeBook;
        }

        /**
         * Replaces a null list with a new empty ArrayList and stores it back in mChapterList.
         * Every later call, and any direct read of the field, then sees that same list. For
         * example, if the event was built with null, the first call returns an empty list and the
         * field is no longer null.
         */
        public ArrayList<Chapter> getChapterList(){
            if (mChapterList == null) {
                mChapterList = new ArrayList<>();
            }
            return mChapterList;
        }
    }

    /**
     * more页面 订正完成
     */
    public static class UploadWrongTitleFromCourseListSucceedEvent {

    }

    /**
     * 10课精讲阅读
     */
    public static class ReadHandoutEvent {
    }

    /**
     * 10课精讲讲义中toast弹框
     */
    public static class TenJkzyTimuCheckEvent {
    }

    /**
     * 10课精讲已阅
     */
    public static class TenJkzyDoneEvent {
        /**
         * Curriculum id kept as a String; the getter returns it unchanged.
         */
        public String curriculumId;

        public TenJkzyDoneEvent(String curriculumId) {
            this.curriculumId = curriculumId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }
    }

    /**
     * 题库试题提交结果回调
     */
    public static class TikuTimuDoneEvent {
        /**
         * Locates a submission through Strings for the curriculum, lesson, assignment and part,
         * plus two int page codes and a completion rate.
         */
        public String curriculumId;
        public String curriculumType;
        public String lessonId;
        public int pageType;

        /**
         * The seven-argument constructor does not set this, so it stays 0. A receiver sees 0
         * whenever the shorter form was used.
         */
        public int pageSubType;
        public String assignmentId;
        public String partId;
        public double completionRate;//完成进度

        /**
         * The shorter form takes the same arguments as the longer one, in the same order, minus
         * pageSubType.
         */
        public TikuTimuDoneEvent(int pageType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId, double completionRate) {
            this.pageType = pageType;
            this.assignmentId = assignmentId;
            this.partId = partId;
            this.curriculumId = curriculumId;
            this.curriculumType = curriculumType;
            this.lessonId = lessonId;
            this.completionRate = completionRate;
        }

        /**
         * Argument order differs from field order: pageType, pageSubType, assignmentId, partId,
         * curriculumId, curriculumType, lessonId, then completionRate. Five of these are Strings,
         * so a swap among them still compiles.
         */
        public TikuTimuDoneEvent(int pageType, int pageSubType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId, double completionRate) {
            this.pageType = pageType;
            this.pageSubType = pageSubType;
            this.assignmentId = assignmentId;
            this.partId = partId;
            this.curriculumId = curriculumId;
            this.curriculumType = curriculumType;
            this.lessonId = lessonId;
            this.completionRate = completionRate;
        }

        public int getPageType() {
            return pageType;
        }

        public int getPageSubType() {
            return pageSubType;
        }

        public String getAssignmentId() {
            return assignmentId;
        }

        public String getPartId() {
            return partId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getCurriculumType() {
            return curriculumType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public double getCompletionRate() {
            return completionRate;
        }
    }

    /**
     * 十课讲习/直面干货试题提交结果回调
     */
    public static class ImageTimuDoneEvent {

        /**
         * Carries only curriculum and lesson ids, with no page codes or completion rate.
         */
        public String curriculumId;
        public String lessonId;

        public ImageTimuDoneEvent(String curriculumId, String lessonId) {
            this.curriculumId = curriculumId;
            this.lessonId = lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getLessonId() {
            return lessonId;
        }
    }

    /**
     * 题库试题返回回调
     */
    public static class TikuTimuReturnedEvent {
        public String curriculumId;
        public String curriculumType;
        public String lessonId;
        public int pageType;

        public int pageSubType;
        public String assignmentId;
        public String partId;

        /**
         * This is the only constructor, so pageSubType must always be passed. TikuTimuDoneEvent
         * also has a form that leaves it at 0.
         */
        public TikuTimuReturnedEvent(int pageType, int pageSubType, String assignmentId, String partId, String curriculumId, String curriculumType, String lessonId) {
            this.pageType = pageType;
            this.pageSubType = pageSubType;
            this.assignmentId = assignmentId;
            this.partId = partId;
            this.curriculumId = curriculumId;
            this.curriculumType = curriculumType;
            this.lessonId = lessonId;
        }

        public int getPageType() {
            return pageType;
        }

        public int getPageSubType() {
            return pageSubType;
        }

        public String getAssignmentId() {
            return assignmentId;
        }

        public String getPartId() {
            return partId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getCurriculumType() {
            return curriculumType;
        }

        public String getLessonId() {
            return lessonId;
        }
    }

    /**
     * 十课讲习/直面干货试题返回回调
     */
    public static class ImageTimuReturnedEvent {

        /**
         * Same two String ids as ImageTimuDoneEvent; only the class distinguishes a return from a
         * completion.
         */
        public String curriculumId;
        public String lessonId;

        public ImageTimuReturnedEvent(String curriculumId, String lessonId) {
            this.curriculumId = curriculumId;
            this.lessonId = lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getLessonId() {
            return lessonId;
        }
    }

    /**
     * 10课讲习/直面干货试题状态回调弹窗
     */
    public static class ZbClassKhzyCheckEvent {
        /**
         * Same curriculum and lesson id pair as the image events above, under its own type.
         */
        public String curriculumId;
        public String lessonId;

        public ZbClassKhzyCheckEvent(String curriculumId, String lessonId) {
            this.curriculumId = curriculumId;
            this.lessonId = lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getLessonId() {
            return lessonId;
        }
    }

    /**
     * 打开PDF
     */
    public static class OpenPDFEvent {
        /**
         * The URL string is passed through with no parsing or validation here.
         */
        public String url;

        public OpenPDFEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 下载准备成功啦！
     */
    public static class DownloadPendingEvent {
        public int downloadId;
        public int definition;
        public int downloadType;
        public String lessonId;

        /**
         * The constructor order is downloadType, lessonId, downloadId, curriculumId, definition,
         * which differs from field order. downloadId and definition are both ints, so swapping
         * them compiles.
         */
        public DownloadPendingEvent(int downloadType, String lessonId, int downloadId, String curriculumId, int definition) {
            this.downloadType = downloadType;
            this.lessonId = lessonId;
            this.downloadId = downloadId;
            this.curriculumId = curriculumId;
            this.definition = definition;
        }

        public int getDownloadType() {
            return downloadType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public int getDownloadId() {
            return downloadId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public int getDefinition() {
            return definition;
        }

        /**
         * Declared after the methods but still assigned in the constructor. Field placement in a
         * Java class does not affect where it can be used.
         */
        public String curriculumId;//课程id
    }

    /**
     * 下载失败啊傻卟啦！
     */
    public static class DownloadFailedEvent {
        public int downloadType;
        public String lessonId;
        public String curriculumId;
        /**
         * An int status chosen by the sender; this class defines no named values for it.
         */
        public int state;
        public int definition;

        public DownloadFailedEvent(int downloadType, String lessonId, String curriculumId, int state, int definition) {
            this.downloadType = downloadType;
            this.lessonId = lessonId;
            this.curriculumId = curriculumId;
            this.state = state;
            this.definition = definition;
        }

        public int getDownloadType() {
            return downloadType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public int getState() {
            return state;
        }

        public int getDefinition() {
            return definition;
        }
    }

    /**
     * 开始下载啦！
     */
    public static class DownloadRealStartEvent {
        /**
         * The start, pause and failed events share downloadType, lessonId, curriculumId and
         * definition, so one receiver can match them to the same download. Only the failed event
         * adds state.
         */
        public int downloadType;
        public String lessonId;
        public String curriculumId;
        public int definition;

        public DownloadRealStartEvent(int downloadType, String lessonId, String curriculumId, int definition) {
            this.downloadType = downloadType;
            this.lessonId = lessonId;
            this.curriculumId = curriculumId;
            this.definition = definition;
        }

        public int getDownloadType() {
            return downloadType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public int getDefinition() {
            return definition;
        }
    }

    /**
     * 下载暂停啦！
     */
    public static class DownloadPauseEvent {
        /**
         * Same four fields and argument order as DownloadRealStartEvent.
         */
        public int downloadType;
        public String lessonId;
        public String curriculumId;
        public int definition;

        public DownloadPauseEvent(int downloadType, String lessonId, String curriculumId, int definition) {
            this.downloadType = downloadType;
            this.lessonId = lessonId;
            this.curriculumId = curriculumId;
            this.definition = definition;
        }

        public int getDownloadType() {
            return downloadType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public int getDefinition() {
            return definition;
        }
    }

    /**
     * 下载进度啊傻卟啦！
     */
    public static class DownloadProgressEvent {
        /**
         * Unlike the other download events, this one has no curriculumId or definition. It is
         * keyed by downloadType, lessonId and downloadId.
         */
        public int downloadType;
        public String lessonId;
        public int downloadId;
        /**
         * The byte counts are long, so sizes past Integer.MAX_VALUE (about 2 GiB) fit without
         * overflow. Nothing here checks that soFarBytes stays at or below totalBytes, or that
         * totalBytes is non-zero.
         */
        public long soFarBytes;
        public long totalBytes;

        public DownloadProgressEvent(int downloadType, String lessonId, int downloadId, long soFarBytes, long totalBytes) {
            this.downloadType = downloadType;
            this.lessonId = lessonId;
            this.downloadId = downloadId;
            this.soFarBytes = soFarBytes;
            this.totalBytes = totalBytes;
        }

        public int getDownloadType() {
            return downloadType;
        }

        public String getLessonId() {
            return lessonId;
        }

        public int getDownloadId() {
            return downloadId;
        }

        public long getSoFarBytes() {
            return soFarBytes;
        }

        public long getTotalBytes() {
            return totalBytes;
        }
    }

    public static class DownloadingDeleteEvent{
        public String activityName;

        public DownloadingDeleteEvent(String activityName){
            this.activityName = activityName;
        }

        /**
         * Returns the activity name string as stored, despite the getter's name.
         */
        public String getActivityToString(){
            return activityName;
        }
    }

    public static class DownloadedDeleteEvent{
        public int downloadType;
        public String curriculumId;
        public String activityName;

        /**
         * Adds downloadType and curriculumId to the activity name that DownloadingDeleteEvent
         * carries on its own.
         */
        public DownloadedDeleteEvent(int downloadType, String curriculumId, String activityName){
            this.downloadType = downloadType;
            this.curriculumId = curriculumId;
            this.activityName = activityName;
        }

        public int getDownloadType() {
            return downloadType;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getActivityToString(){
            return activityName;
        }
    }

    /**
     * This and the next two classes are empty, one per network state. A receiver picks its branch
     * by class rather than by a field.
     */
    public static class ChangeToMobileNetworkEvent{
    }

    public static class ChangeToWifiNetworkEvent{
    }

    public static class ChangeToNoNetEvent{
    }

    /**
     * Empty; together with the two token classes below it, the type alone carries the message.
     */
    public static class TokenOutOfDateEvent{
    }

    public static class TokenOutOfDataDialogDimissEvent{
    }

    public static class TokenGfOutOfDateEvent{
    }

    public static class VideoFinishEvent{
        public String mVideoType;
        public boolean mLastVideo;

        /**
         * The argument named partID is stored in mVideoType and returned by getmVideoType.
         */
        public VideoFinishEvent(String partID, boolean lastVideo) {
            this.mVideoType = partID;
            this.mLastVideo = lastVideo;
        }

        public String getmVideoType() {
            return mVideoType;
        }

        /**
         * Getter names keep the m prefix: getmVideoType and ismLastVideo.
         */
        public boolean ismLastVideo() {
            return mLastVideo;
        }
    }

    /**
     * 刷新我的-我的详情
     */
    public static class RefreshMyInfo {
    }

    /**
     * Empty marker type.
     */
    public static class RefreshHomeAfterSetCity {
    }

    /**
     * 修改学生信息成功
     */
    public static class ModifyStudentSuccessEvent {
        public boolean mIsAvatarChanged;
        public boolean mIsGenderChanged;
        public boolean mIsGradeChanged;
        public boolean mIsNameChanged;

        /**
         * Takes four booleans in the order avatar, gender, grade, name, and the compiler cannot
         * catch a swap among them. Several flags may be true at once, and all false is also
         * accepted.
         */
        public ModifyStudentSuccessEvent(boolean isAvatarChanged, boolean isGenderChanged, boolean isGradeChanged, boolean isNameChanged) {
            mIsAvatarChanged = isAvatarChanged;
            mIsGenderChanged = isGenderChanged;
            mIsGradeChanged = isGradeChanged;
            mIsNameChanged = isNameChanged;
        }

        public boolean isAvatarChanged() {
            return mIsAvatarChanged;
        }

        public boolean isGenderChanged() {
            return mIsGenderChanged;
        }

        public boolean isGradeChanged() {
            return mIsGradeChanged;
        }

        public boolean isNameChanged() {
            return mIsNameChanged;
        }
    }

    //十课完成通知
    public static class TwoTeacherZSGGFinishEvent {
        public String curriculumId;
        public String lessonId;
        /**
         * An int kept beside the String lessonId. Neither value is derived from the other here.
         */
        public int lessonNum;

        public TwoTeacherZSGGFinishEvent(String curriculumId, String lessonId, int lessonNum) {
            this.curriculumId = curriculumId;
            this.lessonId = lessonId;
            this.lessonNum = lessonNum;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public int getLessonNum() {
            return lessonNum;
        }
    }

    //十课试题状态检查通知
    public static class TtZsggTimuCheckEvent {
        /**
         * Curriculum and lesson ids only; TtKqyxTimuCheckEvent below adds a partId.
         */
        public String curriculumId;
        public String lessonId;

        public TtZsggTimuCheckEvent(String curriculumId, String lessonId) {
            this.curriculumId = curriculumId;
            this.lessonId = lessonId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getLessonId() {
            return lessonId;
        }
    }

    //十课试题状态检查通知
    public static class TtKqyxTimuCheckEvent {
        public String curriculumId;
        public String lessonId;
        public String partId;

        /**
         * Argument order is curriculumId, lessonId, partId, all Strings, so a swap still compiles.
         */
        public TtKqyxTimuCheckEvent(String curriculumId, String lessonId, String partId) {
            this.curriculumId = curriculumId;
            this.lessonId = lessonId;
            this.partId = partId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getPartId() {
            return partId;
        }
    }

    /**
     * 保存错题成功
     */
    public static class WtTimuConfirmResultEvent {

        /**
         * Three ints declared on one line. The constructor's first argument, named type, goes into
         * pageType.
         */
        public int pageType, position, smallPosition;

        public WtTimuConfirmResultEvent(int type, int position, int smallPosition) {
            this.pageType = type;
            this.position = position;
            this.smallPosition = smallPosition;
        }

        public int getQuestionId() {
            return pageType;
        }

        /**
         * Reads the field named position.
         */
        public int getBigPosition() {
            return position;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

    }
    /**
     * 关联学生成功
     */
    public static class RelationStudentSuccessEvent {
        /**
         * Keeps the list reference the sender gave. The getter returns that same list, not a copy,
         * and returns null if null was passed.
         */
        public ArrayList<RelationStudentResultData.RelationStudentResult> relationStudentSuccessNames;

        public RelationStudentSuccessEvent(ArrayList<RelationStudentResultData.RelationStudentResult> relationStudentResults) {
            this.relationStudentSuccessNames = relationStudentResults;
        }

        public ArrayList<RelationStudentResultData.RelationStudentResult> getRelationStudentSuccessNames() {
            return relationStudentSuccessNames;
        }
    }

    /**
     *  作业创建错题试题选中知识点
     */
    public static class WtTimuAddKnowledgeEvent {
        /**
         * Same three int fields and getters as WtTimuConfirmResultEvent; only the class differs.
         */
        public int pageType, position, smallPosition;

        public WtTimuAddKnowledgeEvent(int pageType,int position, int smallPosition) {
            this.pageType = pageType;
            this.position = position;
            this.smallPosition = smallPosition;
        }

        public int getQuestionId() {
            return pageType;
        }

        public int getBigPosition() {
            return position;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

    }
    /**
     *  作业创建Fragment 作答 -> 等待
     */
    public static class WtTimuDoing2WaitingEvent {
        /**
         * Again the same layout, so the class alone separates this transition from the two events
         * above.
         */
        public int pageType, position, smallPosition;

        public WtTimuDoing2WaitingEvent(int type, int position, int smallPosition) {
            this.pageType = type;
            this.position = position;
            this.smallPosition = smallPosition;
        }

        public int getQuestionId() {
            return pageType;
        }

        public int getBigPosition() {
            return position;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

    }
    /**
     * 作业创建错题点击答题卡事件
     */
    public static class WtTikuSubSetCurrentItemEvent {
        //大题下标
        public int bigPostion;
        //小题下标
        public int smallPosition;
        public boolean ifSmooth;
        /**
         * Same payload and getters as TikuSubSetCurrentItemEvent. A separate class keeps the two
         * answer-card flows apart by type.
         */
        public WtTikuSubSetCurrentItemEvent(int bigPostion, int smallPosition, boolean ifSmooth) {
            this.bigPostion = bigPostion;
            this.smallPosition = smallPosition;
            this.ifSmooth = ifSmooth;
        }

        public int getBigPosition() {
            return bigPostion;
        }

        public int getSmallPosition() {
            return smallPosition;
        }

        public boolean isSmooth() {
            return ifSmooth;
        }
    }

    /**
     * Empty marker, as is TenClassChangeEvent below.
     */
    public static class WtTimuChangedEvent{
    }

    public static class TenClassChangeEvent{
    }

    /**
     * 十课选题课后集训中需重新检测
     */
    public static class RecheckKHLXCommandEvent {
    }

    /**
     * 十课选题课后集训中已完成一课
     */
    public static class KHLXSubmitSuccessEvent {
        public String curriculumType;
        public String assignmentId;

        /**
         * Two Strings, curriculumType then assignmentId, with no getters; readers use the fields.
         */
        public KHLXSubmitSuccessEvent(String curriculumType, String assignmentId) {
            this.curriculumType = curriculumType;
            this.assignmentId = assignmentId;
        }
    }

    /**
     * 非好课堂集训中已完成一课
     */
    public static class OOKHLXFinishedEvent {
        /**
         * Assignment id as a String, returned unchanged by the getter.
         */
        public String assignmentId;

        public OOKHLXFinishedEvent(String assignmentId) {
            this.assignmentId = assignmentId;
        }

        public String getAssignmentId() {
            return assignmentId;
        }
    }
    /*课程范讲完成提示*/
    public static class ClassBeginDataGotEvent{
        public CourseRemindDialogBO courseRemindDialogBO;

        public ClassBeginDataGotEvent(CourseRemindDialogBO courseRemindDialogBO){
            // Passes the CourseRemindDialogBO reference through unchanged.
            this.courseRemindDialogBO = courseRemindDialogBO;
        }

        public CourseRemindDialogBO getCourseRemindDialogBO() {
            return courseRemindDialogBO;
        }
    }

    // 当前简谱的播放结束
    public static class PlayMusicEvent{
        // 当前button的位置
        public int position;
        // 当前url
        public String url;

        /**
         * No constructor is declared, so the default one leaves position at 0 and url at null. A
         * sender fills them through setPosition and setUrl.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    // 当前正在播放的简谱id要播放读谱了
    public static class PlayMusicNextEvent{

    }

    /**
     * 句子评测积分事件
     */
    public static class SentencePointEvent implements Serializable {
        /**
         * Implements Serializable and holds only ints, booleans and a String, so the whole object
         * can go through standard Java serialization.
         */
        public int point;
        public int totalPoint;
        public boolean pointStatus;
        public String errMsg;
        public int errCode;
        public boolean originalStatus;
        public int continuousDays;
        public boolean continuousPointStatus;

        /**
         * The eight arguments interleave ints and booleans. Swapping any two of the four ints, or
         * of the three booleans, compiles without error.
         */
        public SentencePointEvent(int point, int totalPoint, boolean pointStatus, String errMsg, int errCode,
                boolean originalStatus, int continuousDays, boolean continuousPointStatus) {
            this.point = point;
            this.totalPoint = totalPoint;
            this.pointStatus = pointStatus;
            this.errMsg = errMsg;
            this.errCode = errCode;
            this.originalStatus = originalStatus;
            this.continuousDays = continuousDays;
            this.continuousPointStatus = continuousPointStatus;
        }

        /**
         * Every field has a getter and a setter, so the event can be filled or adjusted after
         * construction.
         */
        public int getContinuousDays() {
            return continuousDays;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public int getPoint() {
            return point;
        }

        public int getTotalPoint() {
            return totalPoint;
        }

        public boolean isContinuousPointStatus() {
            return continuousPointStatus;
        }

        public boolean isOriginalStatus() {
            return originalStatus;
        }

        public boolean isPointStatus() {
            return pointStatus;
        }

        public void setContinuousDays(int continuousDays) {
            this.continuousDays = continuousDays;
        }

        public void setContinuousPointStatus(boolean continuousPointStatus) {
            this.continuousPointStatus = continuousPointStatus;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public void setOriginalStatus(boolean originalStatus) {
            this.originalStatus = originalStatus;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPointStatus(boolean pointStatus) {
            this.pointStatus = pointStatus;
        }

        public void setTotalPoint(int totalPoint) {
            this.totalPoint = totalPoint;
        }

        @Override
        public String toString() {
            // Lists all eight fields and wraps errMsg in single quotes. A null message prints as
            // 'null', for example "point=5, totalPoint=20, ..., errMsg='null', ...".
            return "SentencePointEvent{point=" + point + ", totalPoint=" + totalPoint + ", pointStatus=" + pointStatus
                    + ", errMsg='" + errMsg + "', errCode=" + errCode + ", originalStatus=" + originalStatus
                    + ", continuousDays=" + continuousDays + ", continuousPointStatus=" + continuousPointStatus + "}";
        }
    }

    public static class MainHomepageTabClickEvent {
        public int position;

        /**
         * Tab index as given, with no range check.
         */
        public MainHomepageTabClickEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class DynamicUploadSuccessEvent {
        public Dynamic dynamic;
        /**
         * A long kept beside the Dynamic reference; no time unit is enforced here.
         */
        public long localTime;

        public DynamicUploadSuccessEvent(Dynamic dynamic, long localTime) {
            this.dynamic = dynamic;
            this.localTime = localTime;
        }

        public Dynamic getDynamic() {
            return dynamic;
        }

        public long getLocalTime() {
            return localTime;
        }
    }

    /**
     * Empty marker type.
     */
    public static class DynamicDealImageEvent {
    }

    public static class TenVideoInterruptEvent {
        public int xPoint;

        public TenVideoInterruptEvent(int xPoint) {
            this.xPoint = xPoint;
        }

        /**
         * Returns xPoint; the getter name keeps the lowercase x, as getxPoint.
         */
        public int getxPoint() {
            return xPoint;
        }
    }

    /**
     * Empty marker type.
     */
    public static class RefreshMeXpetInfoEvent {
    }
}
