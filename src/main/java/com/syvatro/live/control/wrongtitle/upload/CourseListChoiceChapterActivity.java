/*
 * Lets the user pick one lesson of a curriculum and attaches an image to it. Launch data comes in
 * through startForResult and is read in initData(Bundle), and onCreate loads the lesson list for
 * logged-in users. Confirming uploads the image with OssUploader. ImageRecognitionCallback and
 * ImageUploadRunnable then turn the upload result into a TitleImageInfo list, and uploadImages
 * sends it, with AddTitleSubscriber handling the reply. The uploader and both request subscribers
 * are kept in fields so the dialog's cancel listener and onDestroy can stop them.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.Course;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleFormCourseListParam;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.progressbar.KProgressDialog;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;

public class CourseListChoiceChapterActivity extends CommonActivity{

    LImageRImageTitle titleBar;
    private ListView listView;
    ChapterAdapter adapter;
    /**
     * Read by uploadImages to find the selected lesson; it is a separate field from the adapter's
     * own courses list.
     */
    ArrayList<Course> courses;
    TextView hintView;
    TextView confirmButton;
    /**
     * These curriculum and subject fields are package-private because AddTitleSubscriber passes
     * them on to AddedResultActivity.
     */
    String curriculumId;
    String curriculumType;
    String curriculumName;
    String subjectId;
    String subjectName;
    /**
     * The image handed in under the "image" extra. It is uploaded on confirm, and its dimensions
     * are later read from it.
     */
    private String imageUrl;
    /**
     * The current lesson-list request, kept so that a reload or onDestroy can dispose it.
     */
    private ApiSubscriber chapterSubscriber;
    /**
     * The current add request; package-private so ProgressCancelListener can dispose it.
     */
    ApiSubscriber addSubscriber;
    /**
     * Created on first use by showProgressDialog and reused after that.
     */
    private KProgressDialog progressDialog;
    /**
     * Replaced on each confirm; cancelled from onDestroy and from the dialog's cancel listener.
     */
    OssUploader uploader;
    private View contentView;
    private CommonTipsView tipsView;
    private GifTipsView loadingView;

    /**
     * One debounced listener serves both the back icon and the confirm button, told apart by view
     * identity.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == titleBar.getLeftImageView()) {
                handleBackClick();
            }else if(v == confirmButton){
                recognizeCurrentImage();
            }
        }
    };

    /**
     * Closes without setting a result.
     */
    final void handleBackClick() {
        finish();
    }

    /**
     * Shows the loading state and disposes any earlier lesson request so only one is tracked. It
     * then fetches lessons for curriculumId and curriculumType, with CourseLoadCallback receiving
     * the result. It can be called again to reload.
     */
    final void initData(){
        hideTips();
        ApiClient.dispose(chapterSubscriber);
        Observable call = ApiClient.getInstance().getApiService().wrongTitleApi().fetchCourses(curriculumId,curriculumType);
        CourseLoadCallback subscriber = new CourseLoadCallback(CourseListChoiceChapterActivity.this);
        ApiClient.subscribe(call, subscriber);
        chapterSubscriber = subscriber;
        addRetrofitSubscriber(chapterSubscriber);
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so every result path
     * can call it.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The extra keys must match the ones read in initData(Bundle). The caller sees request code
     * 1063 together with the RESULT_OK that AddTitleSubscriber sets.
     */
    public static void startForResult(Activity activity, String subjectId, String subjectName, String image, String curriculumId, String curriculumType,String curriculumName) {
        Intent intent = new Intent(activity, CourseListChoiceChapterActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("image", image);
        intent.putExtra("curriculumID", curriculumId);
        intent.putExtra("curriculumType", curriculumType);
        intent.putExtra("curriculumName", curriculumName);
        activity.startActivityForResult(intent, 1063);
    }

    final void recognizeCurrentImage() {
        startRecognition(imageUrl);
    }

    /**
     * Swaps both the loading view and the content for an error view whose button retries through
     * RetryClickListener.
     */
    final void showEmptyTips(){
        loadingView.hide();
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        tipsView.setTips(R.drawable.img_error, getString(R.string.app_error_title), getString(R.string.app_retry));
        tipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Starts the loading animation and hides both the content and the tips; showContent or
     * showEmptyTips ends this state.
     */
    private void hideTips() {
        loadingView.showGifWithDelay(R.drawable.img_loading, null);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
    }

    /**
     * The dialog can be cancelled, and its cancel goes to ProgressCancelListener, but a touch
     * outside it does not cancel it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = KProgressDialog.show(CourseListChoiceChapterActivity.this, null, getString(R.string.app_loading), true, true, new ProgressCancelListener(this));
            progressDialog.setCanceledOnTouchOutside(false);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
            VdsAgent.showDialog(progressDialog);
        }
    }

    final void showContent() {
        loadingView.hide();
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(R.id.titleBar);
        listView = findViewById(R.id.listview_choice_chapter);
        hintView = findViewById(R.id.tv_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        contentView = findViewById(R.id.layout_content);
        tipsView = findViewById(R.id.layout_tips);
        loadingView = findViewById(R.id.layout_loading);

        // Stays disabled until ChapterSelectListener records a selection.
        confirmButton.setEnabled(false);

        titleBar.setTitle("选择所属课次");
        adapter = new ChapterAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user leaves at once and no lessons are loaded.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        // The uploader is null when confirm was never pressed.
        if(uploader != null){
            uploader.cancel();
        }
        ApiClient.dispose(addSubscriber);
        ApiClient.dispose(chapterSubscriber);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrong_question_add_pick_course_chapter;
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    protected String getLogTag() {
        return "CourseListChoiceChapterActivity";
    }

    // Submits the uploaded image to the first selected course
    void uploadImages(ArrayList<TitleImageInfo> images) {
        // Only the first selected lesson is used, because the loop breaks after sending. With no
        // lesson selected, nothing is sent.
        for(int i = 0;i < courses.size(); i++){
            if(courses.get(i).isChoiceChapterSeleced()){
                UploadTitleFormCourseListParam param = new UploadTitleFormCourseListParam();
                param.setImageList(images);
                param.setSubjectID(subjectId);
                param.setLessonID(courses.get(i).getCourseId());
                param.setCurriculumType(curriculumType);
                // Drops any earlier add request so only the newest reply is tracked.
                ApiClient.dispose(addSubscriber);
                Observable call = ApiClient.getInstance().getApiService().wrongTitleApi().uploadFromCourseList(param);
                AddTitleSubscriber subscriber = new AddTitleSubscriber(this);
                ApiClient.subscribe(call, subscriber);
                addSubscriber = subscriber;
                addRetrofitSubscriber(addSubscriber);
                break;
            }
        }
    }

    /**
     * Shows the progress dialog, then uploads a one-item list holding the image. The dialog stays
     * up until ImageUploadRunnable or AddTitleSubscriber dismisses it.
     */
    private void startRecognition(String url) {
        showProgressDialog();

        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        uploader = new OssUploader(list, true, new ImageRecognitionCallback(this, url));
        uploader.startUpload();
    }

    @Override
    public void initData(Bundle saveInstance) {
        subjectId = getIntent().getStringExtra("subjectID");
        subjectName = getIntent().getStringExtra("subjectName");
        imageUrl = getIntent().getStringExtra("image");
        curriculumId = getIntent().getStringExtra("curriculumID");
        curriculumType = getIntent().getStringExtra("curriculumType");
        curriculumName = getIntent().getStringExtra("curriculumName");
    }

    /**
     * Shows each lesson with a check icon and a highlighted title when selected. The selection
     * flag lives on each Course and is changed by ChapterSelectListener.
     */
    class ChapterAdapter extends BaseAdapter{

        /**
         * Gives ChapterSelectListener access to the outer activity's confirm button.
         */
        final CourseListChoiceChapterActivity activity = CourseListChoiceChapterActivity.this;

        ArrayList<Course> courses;

        private ChapterAdapter() {
        }

        @Override
        public int getCount() {
            // Returns zero before setCourses is first called, while courses is still null.
            return courses == null ? 0 : courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its views cached in a ViewHolder tag; a recycled row
            // reuses the cached views.
            if (convertView == null) {
                convertView = LayoutInflater.from(CourseListChoiceChapterActivity.this).inflate(R.layout.layout_choice_chapter, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.titleView = convertView.findViewById(R.id.tv_title);
                viewHolder.iconView = convertView.findViewById(R.id.icon);
                viewHolder.selectArea = convertView.findViewById(R.id.select_area);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.titleView.setText(getChapterTitle(courses.get(position)));
            viewHolder.titleView.setTextColor(Color.parseColor(courses.get(position).isChoiceChapterSeleced() ? "#00D078" : "#5A5A5A"));;
            // A new listener is bound on every call because a recycled row may now show a
            // different position.
            viewHolder.selectArea.setOnClickListener(new ChapterSelectListener(this,position));

            viewHolder.iconView.setImageResource(courses.get(position).isChoiceChapterSeleced() ? R.drawable.icon_classifiction_checked:R.drawable.icon_classifiction_uncheck);
            return convertView;
        }

        private class ViewHolder {
            TextView titleView;
            ImageView iconView;
            View selectArea;
        }

        /**
         * A null list becomes an empty one, so getView and the selection loop never see null.
         */
        public void setCourses(ArrayList<Course> data) {
            this.courses = data;
            if (this.courses == null) {
                this.courses = new ArrayList<>();
            }
            this.notifyDataSetChanged();
        }

        /**
         * Returns null for a null course or an empty curriculumType. Every type, "xhOneOnOne"
         * included, falls to the default branch, which builds the title from the order number:
         * order 3 gives "第3次课".
         */
        private String getChapterTitle(Course course) {

            if (course == null) {
                return null;
            }
            String title = null;
            if (TextUtils.isEmpty(curriculumType)) {
                return null;
            }
            switch (curriculumType) {
                case "xhOneOnOne":
                default:
                    title = "第" + course.getOrderNumber() + "次课";
                    break;
            }
            return title;
        }
    }

}
