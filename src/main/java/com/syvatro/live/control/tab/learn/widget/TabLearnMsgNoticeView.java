/*
 * A frame view that shows one pending message notice, with an avatar, a subject-and-creator line
 * and the content text, plus ignore and check buttons. updateMsgNotice is the entry point: it
 * stores the notice and animates the panel in, or hides it when given null or when no user is
 * logged in. Both button handlers need a live CommonActivity host and a stored notice. They send
 * closeMsgNotice to the server (true for check, false for ignore), clear the notice, and animate
 * the panel out through updateMsgNotice(null, true). Check then routes the notice by its type id.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.response.curriculum.ten.supinfo.SupInfoBean;
import com.synolor.common.network.bean.response.dynamic.Dynamic;
import com.synolor.common.network.bean.response.dynamic.DynamicContent;
import com.synolor.common.network.bean.response.dynamic.DynamicCurriculum;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.statistics.GrowingIOSource;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.dynamic.list.SubjectMsgListActivity;
import com.syvatro.live.control.dynamic.list.SubjectMsgListAdapter;

import java.util.HashMap;

public class TabLearnMsgNoticeView extends FrameLayout {
    private View noticeLayout;
    private ImageView avatarImage;
    private TextView line1Text,line2Text;
    private View btnLayout;
    private TextView ignoreBtn;
    private TextView checkBtn;

    /**
     * The notice on screen, or null while the panel is hidden or hiding. Both handlers null it
     * before acting and return early when it is already null, so a second tap on either button
     * does nothing.
     */
    private Dynamic notice;
    /**
     * Kept so the network callbacks in checkNotice have a context for their toasts.
     */
    private Context context;

    /**
     * Every constructor ends in initView, so the panel is always inflated and hidden once
     * construction finishes.
     */
    public TabLearnMsgNoticeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TabLearnMsgNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLearnMsgNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabLearnMsgNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void checkNotice()
    {
        // With any other host context a tap does nothing, and no server call is made.
        if(!(getContext() instanceof CommonActivity))
            return;

        CommonActivity activity = (CommonActivity) getContext();
        if (!activity.isAlive())
        {
            return;
        }

        if(notice == null)
            return;

        // The close request is registered with the activity and not awaited, so the panel closes
        // before any response arrives.
        activity.addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance()
                .getNewXiaoHttpsService()
                .getFeedApi()
                .closeMsgNotice(true)));

        new HashMap<>();

        // Copied to a local because the field is cleared next, and the branches and the
        // asynchronous callback below still need the notice.
        final Dynamic data = notice;
        notice = null;

        updateMsgNotice(null,true);

        GrowingIOSource.INSTANCE.setSOURCE("消息弹窗");
        GrowingIOSource.INSTANCE.setSOURCE_FROM_POPUP(true);

        // Assumes getType() is non-null for every notice that reaches this point.
        if ("NoticeKHLXPG".equals(data.getType().getId())) {
            // 课后练习评估通知
            SubjectMsgListAdapter.handleClick(getContext(), data);
        } else if ("NoticeTKKHLXPG".equals(data.getType().getId())) {
            SubjectMsgListAdapter.handleClick(getContext(), data);
        }else if ("NoticeBCZL".equals(data.getType().getId())) {
            //补充资料
            final DynamicContent content = data.getContent();
            // Needs non-null content and curriculum, and an assignment ID that is a decimal
            // integer string, since Integer.parseInt throws on anything else.
            DynamicCurriculum curriculum = content.getCurriculum();
            //接口验证课节是否存在
            KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getTenCurriculumApi().getSupInfoDetail(
                    curriculum.getId(),curriculum.getLessonNo(),Integer.parseInt(content.getAssignmentID())), new BaseNewSubscriber<SupInfoBean>() {
                @Override
                public void onNewFailed(int errorCode, @NonNull String errorMsg, @Nullable SupInfoBean supInfoDetailBean, boolean hasShowToast) {
                    // Every failure shows the same toast, whatever the error code.
                    XToast.show(context,"课次不存在", null, 1, 1);
                }

                @Override
                public void onNewSuccess(@Nullable SupInfoBean supInfoDetailBean) {
                    // A successful response with no body counts as a missing lesson, so the notice
                    // only opens when detail data comes back.
                    if (supInfoDetailBean == null) {
                        XToast.show(context,"课次不存在", null, 1, 1);
                    }else {
                        SubjectMsgListAdapter.handleClick(TabLearnMsgNoticeView.this.getContext(), data);
                    }

                }
            });
        }else{
            Log.e("learn", "handleMsgNoticeCheckClick: " );
            // 普通消息点击
             SubjectMsgListActivity.start(getContext(), data);
        }
    }

    private void ignoreNotice()
    {
        if(!(getContext() instanceof CommonActivity))
            return;

        CommonActivity activity = (CommonActivity) getContext();
        if (!activity.isAlive())
        {
            return;
        }

        if(notice == null)
            return;

        // The ignore path sets only the source value, not the popup flag that checkNotice sets.
        GrowingIOSource.INSTANCE.setSOURCE("学习");

        activity.addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance()
                .getNewXiaoHttpsService()
                .getFeedApi()
                .closeMsgNotice(false)));

        // Cleared before hiding, so repeated taps during the out animation return early.
        notice = null;
        updateMsgNotice(null,true);
    }

    private void initView(Context context)
    {
        this.context = context;
        // attachToRoot is true, so the returned view is this frame, and the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_learn_msg_notice_layout,this,true);
        noticeLayout = view.findViewById(R.id.msg_notice_layout);
        avatarImage = view.findViewById(R.id.msg_notice_avatar_image);
        line1Text = view.findViewById(R.id.msg_notice_line1_text);
        line2Text = view.findViewById(R.id.msg_notice_line2_text);
        btnLayout = view.findViewById(R.id.msg_notice_btn_layout);
        ignoreBtn = view.findViewById(R.id.msg_notice_ignore_btn_text);
        checkBtn = view.findViewById(R.id.msg_notice_check_btn_text);

        ignoreBtn.setOnClickListener(clickListener);
        checkBtn.setOnClickListener(clickListener);
        // Setting a null listener still makes the panel clickable on Android, so taps on its body
        // are consumed and do not reach views behind it.
        noticeLayout.setOnClickListener(null);

        noticeLayout.setVisibility(GONE);
    }

    /**
     * Dispatches by view identity; a view that is neither button is ignored.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == ignoreBtn) {
                ignoreNotice();
            } else if (v == checkBtn) {
                checkNotice();
            }
        }
    };

    /**
     * isUserVisibility picks an animated exit over an immediate hide when msgNotice is null. The
     * logged-out check runs first, so a notice passed while logged out is discarded and the panel
     * is hidden without animation.
     */
    public void updateMsgNotice(Dynamic msgNotice, boolean isUserVisibility)
    {
        //未登录，直接隐藏
        if (!AccountManager.getInstance().hasUserLogined()) {
            notice = null;
            noticeLayout.setVisibility(GONE);
            return;
        }

        notice = msgNotice;

        if(notice == null)
        {
            if (isUserVisibility) {
                AnimationUtil.out(getContext(), noticeLayout, R.anim.tab_learn_msg_notice_out);
            }
            else
            {
                noticeLayout.setVisibility(GONE);
            }
        }
        else
        {
            // Assumes getCreatedBy() is non-null; the avatar is loaded at the standard avatar
            // size, with the teacher-avatar default options.
            GlideLoader.get(this).displayImageWithWidth(notice.getCreatedBy().getPortraitUrl(),
                    getResources().getDimensionPixelSize(R.dimen.image_size_avatar),avatarImage,GlideLoader.DEFAULT_OPTIONS_TEACHER_AVATAR);

            // Joins the subject and creator names with a middle dot, skipping empty parts. For
            // example, subject "Math" and creator "Teacher" give "Math·Teacher", a missing subject
            // gives "Teacher", and neither gives an empty line.
            StringBuilder builder =new StringBuilder();
            if (notice.getSubject() != null && !TextUtils.isEmpty(notice.getSubject().getName())) {
                builder.append(notice.getSubject().getName());
            }
            if (!TextUtils.isEmpty(notice.getCreatedBy().getName())) {
                if (builder.length() >0) {
                    builder.append("·").append(notice.getCreatedBy().getName());
                }else {
                    builder.append(notice.getCreatedBy().getName());
                }
            }

            line1Text.setText(builder.toString());
            // Content text is set to null, which shows an empty line, when the notice has no
            // content.
            line2Text.setText(notice.getContent() != null ?notice.getContent().getText():null);

            // Runs on every non-null update, so replacing the notice plays the in animation again.
            AnimationUtil.in(getContext(), noticeLayout, R.anim.tab_learn_msg_notice_in);
        }
    }
}
