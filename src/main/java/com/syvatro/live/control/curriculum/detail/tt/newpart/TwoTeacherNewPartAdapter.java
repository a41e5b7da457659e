/*
 * Turns a list of after-class parts into list rows: one row per video of a video part, and one row
 * each for a practice part and a photo part. buildItems flattens the entities into PartItem2 rows
 * whenever the constructor or setData supplies new data, and getView hands each row to a recycled
 * ViewHolder. The holder's bind picks the task title, colors, icons and result figures from the
 * row's type and status. It then installs a click listener that either shows a lock toast or
 * starts the activity that fits the part and its status, passing along the ids held by the
 * adapter.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.common.util.XToast;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.video.TTAfterClassVideoActivity;
import com.syvatro.live.control.timu.tiku.pager.tt.TTZSGGQuestionActivity;
import com.syvatro.live.control.timu.tiku.result.tt.zsgg.TTEnglishLylAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.zsgg.TTZSGGPypAnswerResultActivity;

import java.util.ArrayList;

public class TwoTeacherNewPartAdapter extends BaseAdapter {

    private String curriculumId;
    private String lessonId;
    private int assignmentId;//作业ID
    private int lessonNum;
    /**
     * Derived from afterClassEntities by buildItems, so it must be rebuilt whenever that list is
     * replaced, which both the constructor and setData do.
     */
    private ArrayList<PartItem2> items;
    private ArrayList<TwoTeacherAfterClassEntity> afterClassEntities;
    /**
     * Only the constructor sets subjectId, and merge is set the same way, so setData leaves both
     * unchanged; the click listener reads both at click time.
     */
    private String subjectId;
    private boolean merge;

    public TwoTeacherNewPartAdapter(int assignmentId, int lessonNum, String curriculumId, String lessonId, ArrayList<TwoTeacherAfterClassEntity> afterClassEntities, String subjectId, boolean merge) {
        this.assignmentId = assignmentId;
        this.lessonNum = lessonNum;
        this.curriculumId = curriculumId;
        this.lessonId = lessonId;
        this.afterClassEntities = afterClassEntities;
        this.subjectId = subjectId;
        // buildItems reads afterClassEntities and calls size() on it, so the list must be assigned
        // first and must not be null.
        this.items = buildItems();

        this.merge = merge;
    }

    /**
     * Each video of a part of type 1 becomes its own row, and each part of type 2 or 3 becomes one
     * row. For example, entities [video part with 3 videos, practice part, photo part] give 5
     * rows: positions 0-2 are videos with videoIndex 0, 1 and 2, position 3 is practice and
     * position 4 is photo.
     */
    private ArrayList<TwoTeacherNewPartAdapter.PartItem2> buildItems() {
        ArrayList<TwoTeacherNewPartAdapter.PartItem2> items = new ArrayList<>();
        for (int i = 0; i < afterClassEntities.size(); i++) {
            TwoTeacherAfterClassEntity entity = afterClassEntities.get(i);
            if (entity.getPartType() == 1) {
                ArrayList<TimuVideoEntity> videoEntities = entity.getVideoList();
                // A video part with an empty video list contributes no row at all.
                for (int index = 0; index < videoEntities.size(); index++) {
                    TwoTeacherNewPartAdapter.PartItem2 item = new TwoTeacherNewPartAdapter.PartItem2();
                    item.videoIndex = index;
                    item.type = 1;
                    item.entity = entity;

                    items.add(item);
                }
            } else if (entity.getPartType() == 2) {
                TwoTeacherNewPartAdapter.PartItem2 item = new TwoTeacherNewPartAdapter.PartItem2();
                item.type = 2;
                item.entity = entity;

                items.add(item);
            } else if (entity.getPartType() == 3) {
                TwoTeacherNewPartAdapter.PartItem2 item = new TwoTeacherNewPartAdapter.PartItem2();
                item.type = 3;
                item.entity = entity;

                items.add(item);
            }
        }

        return items;
    }

    @Override
    public int getCount() {
        // Reports an empty list rather than failing when no rows have been built.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PartItem2, so callers cannot reach the row data
        // through getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // A fresh view gets its holder stored as the tag, and a recycled view reuses the holder
        // found there, so the findViewById lookups run only once per view.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_teacher_practice_layout, null);
            viewHolder = new ViewHolder(view, parent.getContext());
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Binding runs on every call, because a recycled view may still show the state of a
        // different row.
        viewHolder.bind(assignmentId, lessonNum, curriculumId, lessonId, items.get(position), position, afterClassEntities);
        return view;
    }

    /**
     * Replaces the row data and rebuilds the rows; it does not notify observers, so the list only
     * redraws after notifyDataSetChanged is called on the adapter.
     */
    public void setData(int assignmentId, int lessonNum, String curriculumId, String lessonId, ArrayList<TwoTeacherAfterClassEntity> afterClassEntities) {
        this.assignmentId = assignmentId;
        this.lessonNum = lessonNum;
        this.curriculumId = curriculumId;
        this.lessonId = lessonId;
        this.afterClassEntities = afterClassEntities;
        this.items = buildItems();
    }


    /**
     * One list row: type 1 is video, 2 is practice, 3 is photo, and entity is the part it came
     * from, shared by all video rows of the same part.
     */
    private class PartItem2 {
        private int type;// 1视频  2随课  3拍照
        private TwoTeacherAfterClassEntity entity;
        /**
         * Index into entity's own video list, used only when type is 1; it restarts at 0 for each
         * video part rather than counting across parts.
         */
        private int videoIndex;
    }

    /**
     * Holds the views of one row. It is an inner class, so bind can read the adapter's items list
     * to look at the previous row.
     */
    private class ViewHolder {
        View itemView;
        RelativeLayout rootView;
        private Context context;
        //标题
        private final TextView taskTitle;
        //补充提示
        private final TextView supplementTip;
        //结果数据
        private final FrameLayout resultData;
        //未完成、未解锁图标
        private final ImageView statusIcon;
        //结果值：准确率、完成率
        private final TextView resultValue;
        //结果名称：准确率、完成率
        private final TextView resultName;
        //总题数
        private final TextView totalCount;
        //已完成图标
        private final ImageView finishIcon;
        //拍照题文案
        private final TextView photoValue;

        public ViewHolder(View itemView, Context context) {
            this.itemView = itemView;
            this.context = context;
            taskTitle = itemView.findViewById(R.id.task_title_tv);
            rootView = itemView.findViewById(R.id.rootView);
            supplementTip = itemView.findViewById(R.id.supple_tip_tv);
            resultData = itemView.findViewById(R.id.result_data);
            statusIcon = itemView.findViewById(R.id.status_iv);
            resultValue = itemView.findViewById(R.id.result_value_tv);
            resultName = itemView.findViewById(R.id.result_name_tv);
            totalCount = itemView.findViewById(R.id.total_count_tv);

            finishIcon = itemView.findViewById(R.id.finish_iv);

            photoValue = itemView.findViewById(R.id.photo_value_tv);
        }

        /**
         * The title and styling depend partly on the previous row in items, so the task numbering
         * assumes the order that buildItems produces.
         */
        void bind(int assignmentId, int lessonNum, String curriculumId, String lessonId, final PartItem2 item, final int position, final ArrayList<TwoTeacherAfterClassEntity> entities) {

            //标题
            if (item.type == 1) {
                if (position >= 1 && items.get(position - 1).type == 1) {
                    taskTitle.setVisibility(View.GONE);
                } else {
                    taskTitle.setVisibility(View.VISIBLE);
                }
            } else {
                taskTitle.setVisibility(View.VISIBLE);
            }

            // Each type branch sets the visibility of every optional view, because a recycled view
            // may still carry the settings of another type.
            if (item.type == 1) {
                taskTitle.setText("任务一：看一看");
                supplementTip.setVisibility(View.GONE);
                totalCount.setVisibility(View.GONE);
                resultData.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                photoValue.setVisibility(View.VISIBLE);
                //1:可播放 2:已播放 5:未解锁
                TimuVideoEntity timuVideoEntity = item.entity.getVideoList().get(item.videoIndex);
                photoValue.setText(timuVideoEntity.getVideoName());
                if (timuVideoEntity.getStatus() == TimuVideoEntity.STATUS_UNDO) {
                    rootView.setBackgroundResource(R.drawable.tt_lay_look_default);
                    photoValue.setTextColor(Color.parseColor("#FF7F1C"));
                    statusIcon.setBackgroundResource(R.drawable.shyy_button_taskvideo_nor);
                    finishIcon.setVisibility(View.GONE);
                } else if (timuVideoEntity.getStatus() == TimuVideoEntity.STATUS_FINISH) {
                    rootView.setBackgroundResource(R.drawable.tt_lay_look_default);
                    photoValue.setTextColor(Color.parseColor("#FF7F1C"));
                    statusIcon.setBackgroundResource(R.drawable.shyy_button_taskvideo_nor);
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setBackgroundResource(R.drawable.shyy_mark_task_complete);
                } else {
                    rootView.setBackgroundResource(R.drawable.tt_lay_all_unlock);
                    photoValue.setTextColor(Color.parseColor("#ffaaacb6"));
                    statusIcon.setBackgroundResource(R.drawable.shyy_mark_task_unlock);
                    finishIcon.setVisibility(View.GONE);
                }
            } else if (item.type == 2) {
                // Numbers the practice task as the second task whenever any row comes before it,
                // and as the first task only at position 0.
                if (position >= 1) {
                    taskTitle.setText("任务二：练一练");
                } else {
                    taskTitle.setText("任务一：练一练");
                }
                photoValue.setVisibility(View.GONE);
                //0 未开始 1 进行中 2 已完成 3 客观题已完成 4 主观题已完成
                supplementTip.setVisibility(View.VISIBLE);
                totalCount.setVisibility(View.VISIBLE);
                totalCount.setText("共" + item.entity.getWorkQuestionSize() + "题");
                // Statuses 2, 3 and 4 all count as finished here and show the accuracy figure.
                if (item.entity.getNewStatus() == 2 || item.entity.getNewStatus() == 3 || item.entity.getNewStatus() == 4) {
                    rootView.setBackgroundResource(R.drawable.tt_lay_practice_default);
                    supplementTip.setTextColor(Color.parseColor("#ff5bc31a"));
                    totalCount.setTextColor(Color.parseColor("#ff5bc31a"));
                    finishIcon.setVisibility(View.VISIBLE);
                    resultData.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    // Accuracy is a fraction scaled to a percentage and truncated: 0.876 becomes
                    // 87.6 and then 87, shown as "87%".
                    int percent = (int) (item.entity.getRightAccuracy() * 100.0);
                    resultValue.setText(percent + "%");
                    resultValue.setTextColor(Color.parseColor("#ff5bc31a"));
                    resultName.setTextColor(Color.parseColor("#ff5bc31a"));
                    finishIcon.setBackgroundResource(R.drawable.shyy_mark_task_complete);
                } else if (item.entity.getNewStatus() == 1) {
                    resultData.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    finishIcon.setVisibility(View.GONE);
                    rootView.setBackgroundResource(R.drawable.tt_lay_practice_default);
                    supplementTip.setTextColor(Color.parseColor("#ff5bc31a"));
                    totalCount.setTextColor(Color.parseColor("#ff5bc31a"));
                    statusIcon.setBackgroundResource(R.drawable.shyy_button_practice_in);
                } else {
                    resultData.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    rootView.setBackgroundResource(R.drawable.tt_lay_all_unlock);
                    supplementTip.setTextColor(Color.parseColor("#ffaaacb6"));
                    totalCount.setTextColor(Color.parseColor("#ffaaacb6"));
                    finishIcon.setVisibility(View.GONE);
                    statusIcon.setBackgroundResource(R.drawable.shyy_mark_task_unlock);
                }
            } else if (item.type == 3) {
                // The number depends on the position and the row before it. In [video, video,
                // photo] the photo is at position 2 after a video row and becomes the second task.
                // In [video, practice, photo] it follows the practice row and becomes the third
                // task.
                if (position == 0) {
                    taskTitle.setText("任务一：拍一拍");
                } else if (position == 1) {
                    taskTitle.setText("任务二：拍一拍");
                } else {
                    if (items.get(position - 1).type == 1) {
                        taskTitle.setText("任务二：拍一拍");
                    } else {
                        taskTitle.setText("任务三：拍一拍");
                    }
                }
                photoValue.setVisibility(View.VISIBLE);
                photoValue.setText("将书本上的任务拍照上传");
                supplementTip.setVisibility(View.GONE);
                totalCount.setVisibility(View.GONE);
                // Statuses 2 and 4 count as finished for a photo part and show the accuracy with
                // the finished mark.
                if (item.entity.getNewStatus() == 4 || item.entity.getNewStatus() == 2) {
                    rootView.setBackgroundResource(R.drawable.tt_lay_photograph_default);
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setBackgroundResource(R.drawable.shyy_mark_task_finish);
                    resultData.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    photoValue.setTextColor(Color.parseColor("#ff3fc4eb"));
                    int percent = (int) (item.entity.getRightAccuracy() * 100.0);
                    resultValue.setText(percent + "%");
                    resultValue.setTextColor(Color.parseColor("#ff3fc4eb"));
                    resultName.setTextColor(Color.parseColor("#ff3fc4eb"));
                } else if (item.entity.getNewStatus() == 3) {
                    rootView.setBackgroundResource(R.drawable.tt_lay_photograph_default);
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setBackgroundResource(R.drawable.shyy_mark_task_processing);
                    resultData.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.shyy_button_photograph_in);
                    photoValue.setTextColor(Color.parseColor("#ff3fc4eb"));
                } else if (item.entity.getNewStatus() == 1) {
                    rootView.setBackgroundResource(R.drawable.tt_lay_photograph_default);
                    finishIcon.setVisibility(View.GONE);
                    resultData.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.shyy_button_photograph_in);
                    photoValue.setTextColor(Color.parseColor("#ff3fc4eb"));
                } else {
                    rootView.setBackgroundResource(R.drawable.tt_lay_all_unlock);
                    finishIcon.setVisibility(View.GONE);
                    resultData.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.shyy_mark_task_unlock);
                    photoValue.setTextColor(Color.parseColor("#ffaaacb6"));
                }
            }


            // A new listener replaces the old one on each bind, so a recycled view always acts on
            // the row it currently shows. assignmentId, lessonNum, curriculumId and lessonId are
            // the values captured at bind time, while subjectId and merge are read from the
            // adapter when the click happens.
            rootView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Video rows are locked per video through STATUS_LOCK. Practice and photo rows
                    // are blocked only when the part status is exactly 5; any other status goes on
                    // to open a screen.
                    if (item.type == 1) {
                        if (item.entity.getVideoList().get(item.videoIndex).getStatus() == TimuVideoEntity.STATUS_LOCK) {
                            XToast.show(context, R.string.after_class_unlock_tip, null, 1, 1);
                            return;
                        }
                    } else {
                        if (item.entity.getNewStatus() == 5) {
                            XToast.show(context, R.string.after_class_unlock_tip, null, 1, 1);
                            return;
                        }
                    }
                    // The video screen gets the whole entity list together with the index within
                    // this part's video list.
                    if (item.type == 1) {
                        //点击视频逻辑
                        TTAfterClassVideoActivity.start(context, assignmentId, curriculumId, lessonId, entities, item.videoIndex, lessonNum);
                    } else if (item.type == 2) {
                        //点击练一练逻辑
                        if (item.entity.getNewStatus() == 2 || item.entity.getNewStatus() == 3 || item.entity.getNewStatus() == 4) {
                            // Finished practice parts (status 2, 3 or 4) open the answer result
                            // screen for this paper part.
                            TTEnglishLylAnswerResultActivity.start(context, 4, 1, 1, String.valueOf(assignmentId), String.valueOf(item.entity.getPaperPartId())
                                    , curriculumId, lessonId, lessonNum, TwoTeacherNewPartAdapter.this.subjectId, merge);

                        } else {
                            // Practice parts that are not finished open the question screen with
                            // the full entity list.
                            TTZSGGQuestionActivity.startLyl(
                                    context, String.valueOf(assignmentId),
                                    String.valueOf(item.entity.getPaperPartId()),
                                    curriculumId,
                                    lessonId, lessonNum, entities, true, false, 0, 0, merge);
                        }
                    } else if (item.type == 3) {
                        //点击拍一拍逻辑
                        if (item.entity.getNewStatus() == 2) {
                            // Status 2 and status 4 make the same call, opening the photo answer
                            // result screen.
                            TTZSGGPypAnswerResultActivity.Companion.start(context, String.valueOf(assignmentId), String.valueOf(item.entity.getPaperPartId()), curriculumId, lessonId, subjectId, true, merge);
                        } else if (item.entity.getNewStatus() == 4) {
                            TTZSGGPypAnswerResultActivity.Companion.start(context, String.valueOf(assignmentId), String.valueOf(item.entity.getPaperPartId()), curriculumId, lessonId, subjectId, true, merge);
                        } else if (item.entity.getNewStatus() == 3) {
                            // Status 3 opens the topic result screen, passing the English subject
                            // id rather than the adapter's subjectId.
                            TwoTeacherZSGGTopicResultActivity.start(context, assignmentId, lessonNum, curriculumId, lessonId, Subject.ENGLISH.getId());
                        } else {
                            // Any other status, for example 0 or 1, opens the photo upload screen
                            // with the part's type and the full entity list.
                            TTAfterClassPhotoActivity.start(context, assignmentId, lessonNum, entities, item.entity.getPartType(), curriculumId, lessonId);
                        }
                    }

                }
            });
        }
    }
}
