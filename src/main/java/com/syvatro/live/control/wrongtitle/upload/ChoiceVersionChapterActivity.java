/*
 * Shows the book versions for one subject and publishing version, and lets the user pick a version
 * and chapters. The result is either returned to the caller or, when an image path was passed in,
 * sent on by uploading that image and posting it with the chosen chapters. startForResult packs
 * the arguments as extras and initData(Bundle) reads them back into fields. onCreate checks the
 * login and then calls initData(), which fetches the versions. The two adapters draw rows against
 * the shared selectedBookVersionId and selectedChapters state. submitSelection and
 * skipChapterSelection then pick a branch, and the back key can cancel whatever upload or request
 * is under way.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionParam;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;
import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleParam;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.progressbar.KProgressDialog;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChoiceVersionChapterActivity extends CommonActivity {
    private static final String EXTRA_SUBJECTID = "subjectID";
    private static final String EXTRA_SUBJECTNAME = "subjectName";
    private static final String EXTRA_VERSIONID = "publishVersionID";
    private static final String EXTRA_VERSIONNAME = "publishVersionName";
    private static final String EXTRA_BOOKID = "bookVersionID";
    private static final String EXTRA_BOOKNAME = "bookVersionName";
    private static final String EXTRA_IS_CAN_CONTINUE = "is_can_continue";
    private static final String EXTRA_IMAGE = "image";
    /**
     * Request code passed to startActivityForResult by both launchers, so the caller gets the
     * picked version and chapters back under this code.
     */
    private static final int REQUEST_ADD_CHAPTER = 1062;


    /**
     * These view and state fields are package-private, so other classes in this package can read
     * and write them directly.
     */
    LImageRTextTitle titleBar;
    ListView versionListView;
    private ListView chapterListView;
    LinearLayout dividerLayout;
    TextView selectedStateTextView;

    // 空状态
    private LinearLayout contentLayout;
    private CommonTipsView emptyTipsView;
    private GifTipsView loadingTipsView;
    private TextView versionTextView;
    TextView confirmButton;

    private KProgressDialog loadingDialog;
    String subjectId;
    String subjectName;
    private String publishVersionId;
    private String publishVersionName;
    /**
     * Starts equal to originalBookVersionId. submitSelection compares the two to decide whether
     * the version must be saved to the server before uploading.
     */
    String selectedBookVersionId;
    String selectedBookVersionName;
    String originalBookVersionId;
    private String originalBookVersionName;
    String imageUrl;
    private ApiSubscriber<EmptyEntity> setVersionSubscriber;
    /**
     * Raw-typed handle on the current title upload, disposed before a new upload starts, on
     * destroy, and when the back key dismisses the loading dialog.
     */
    ApiSubscriber uploadSubscriber;

    /**
     * Holds the running image upload started by loadChapters, so onDestroy and the back-key
     * handlers can cancel it.
     */
    OssUploader chapterFetchTask;
    /**
     * 是否可跳过
     */
    private boolean canContinue = true;
    VersionListAdapter versionAdapter;
    ChapterListAdapter chapterAdapter;
    /**
     * 已经选中的章节
     */
    HashMap<Integer, String> selectedChapters = new HashMap<>();

    private final DebouncedClickListener clickListener = new ChoiceVersionChapterClickListener(this);

    /**
     * Both overloads fill the same eight extras and differ only in what they launch from. The
     * subject, version, book and image values are all stored as strings.
     */
    public static void startForResult(Fragment fragment, String subjectId, String publishVersionId, String bookVersionId, String subjectName,
                                      String publishVersionName, String bookVersionName,
                                      String image, boolean canContinue){
        Intent intent = new Intent(fragment.getContext(), ChoiceVersionChapterActivity.class);
        intent.putExtra(EXTRA_SUBJECTID,subjectId);
        intent.putExtra(EXTRA_SUBJECTNAME,subjectName);
        intent.putExtra(EXTRA_VERSIONID,publishVersionId);
        intent.putExtra(EXTRA_VERSIONNAME,publishVersionName);
        intent.putExtra(EXTRA_BOOKID,bookVersionId);
        intent.putExtra(EXTRA_BOOKNAME,bookVersionName);
        intent.putExtra(EXTRA_IMAGE,image);
        intent.putExtra(EXTRA_IS_CAN_CONTINUE,canContinue);
        fragment.startActivityForResult(intent,REQUEST_ADD_CHAPTER);
    }

    public static void startForResult(Activity activity, String subjectId, String publishVersionId, String bookVersionId, String subjectName,
                                      String publishVersionName, String bookVersionName,
                                      String image, boolean canContinue){
        Intent intent = new Intent(activity, ChoiceVersionChapterActivity.class);
        intent.putExtra(EXTRA_SUBJECTID,subjectId);
        intent.putExtra(EXTRA_SUBJECTNAME,subjectName);
        intent.putExtra(EXTRA_VERSIONID,publishVersionId);
        intent.putExtra(EXTRA_VERSIONNAME,publishVersionName);
        intent.putExtra(EXTRA_BOOKID,bookVersionId);
        intent.putExtra(EXTRA_BOOKNAME,bookVersionName);
        intent.putExtra(EXTRA_IMAGE,image);
        intent.putExtra(EXTRA_IS_CAN_CONTINUE,canContinue);
        activity.startActivityForResult(intent,REQUEST_ADD_CHAPTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_version_chapter;
    }

    @Override
    public void initializeViews() {
        titleBar = findViewById(R.id.activity_choice_version_chapter_titlebar);
        versionListView = findViewById(R.id.activity_choice_version_chapter_version_listview);
        chapterListView = findViewById(R.id.activity_choice_version_chapter_chapter_listview);
        dividerLayout = findViewById(R.id.activity_choice_version_chapter_divider_layout);
        selectedStateTextView = findViewById(R.id.activity_choice_version_chapter_selected_state_textview);
        contentLayout = findViewById(R.id.activity_choice_version_chapter_content_layout);
        emptyTipsView = findViewById(R.id.activity_choice_version_chapter_tips_view);
        loadingTipsView = findViewById(R.id.activity_choice_version_chapter_tips_view_loading);
        versionTextView = findViewById(R.id.activity_choice_version_chapter_version_textview);
        confirmButton = findViewById(R.id.activity_choice_version_chapter_btn_ok);
        titleBar.setTitle("选择所属章节");
        // The right-hand text is shown only when skipping is allowed. Otherwise it is removed from
        // the layout with GONE.
        if (canContinue) {
            titleBar.getRightTextView().setText("跳过");
            titleBar.getRightTextView().setTextColor(Color.parseColor("#5A5A5A"));
            titleBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }

        dividerLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
        selectedStateTextView.setText("未选择");
        versionTextView.setText("版本：" + publishVersionName);
        // Stays disabled here. Nothing in this class enables it.
        confirmButton.setEnabled(false);

        versionAdapter = new VersionListAdapter();
        chapterAdapter = new ChapterListAdapter();
        versionListView.setAdapter(versionAdapter);
        chapterListView.setAdapter(chapterAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        subjectId = getIntent().getStringExtra(EXTRA_SUBJECTID);
        publishVersionId = getIntent().getStringExtra(EXTRA_VERSIONID);
        originalBookVersionId = getIntent().getStringExtra(EXTRA_BOOKID);
        // The selection starts at the version the caller passed in, so if it is left unchanged
        // submitSelection skips the save step.
        selectedBookVersionId = originalBookVersionId;
        subjectName = getIntent().getStringExtra(EXTRA_SUBJECTNAME);
        publishVersionName = getIntent().getStringExtra(EXTRA_VERSIONNAME);
        originalBookVersionName = getIntent().getStringExtra(EXTRA_BOOKNAME);
        selectedBookVersionName = originalBookVersionName;
        imageUrl = getIntent().getStringExtra(EXTRA_IMAGE);
        // A missing extra yields true, so callers that omit it still get the skip option.
        canContinue = getIntent().getBooleanExtra(EXTRA_IS_CAN_CONTINUE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user is sent straight back, so no fetch or dialog is ever started.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chapterFetchTask != null) {
            chapterFetchTask.cancel();
        }
        ApiClient.dispose(uploadSubscriber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading dialog is up, back only closes it and cancels the upload and request
        // in flight. Because super is not called, the press does not go on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (chapterFetchTask != null) {
                    chapterFetchTask.cancel();
                }
                ApiClient.dispose(uploadSubscriber);
                return false;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown for a long press, so holding back also only stops the pending work
        // while loading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (chapterFetchTask != null) {
                    chapterFetchTask.cancel();
                }
                ApiClient.dispose(uploadSubscriber);
                return false;
            }
            return super.onKeyLongPress(keyCode, event);
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightTextView().setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    protected String getLogTag() {
        return "ChoiceVersionChapterActivity";
    }

    void handleBackClick() {
        finish();
    }

    void dismissProgressDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void showErrorState() {
        loadingTipsView.hide();
        contentLayout.setVisibility(View.GONE);
        emptyTipsView.setVisibility(View.VISIBLE);
        emptyTipsView.setTips(R.drawable.world_qution, getString(R.string.tips_load_error), getString(R.string.txt_retry_text));
        // A new retry listener is attached each time the error state is shown, replacing the one
        // set before.
        emptyTipsView.getButtonTextView().setOnClickListener(new VersionChapterRetryClickListener(this));
    }

    void showContent() {
        loadingTipsView.hide();
        emptyTipsView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadingTips() {
        loadingTipsView.showGif(R.drawable.wrongtitle_loading_photo, null);
        emptyTipsView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading animation first, then requests the versions for the current subject and
     * publishing version. The callback is registered with addRetrofitSubscriber as well as
     * subscribed.
     */
    final void initData() {
        showLoadingTips();
        Observable observable = ApiClient.getInstance().getApiService().wrongTitleApi().fetchBookVersions(subjectId, publishVersionId);
        BookVersionCallback callback = new BookVersionCallback(this);
        ApiClient.subscribe(observable, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * Three outcomes. With no image path, the chosen version and chapters go back at once as
     * RESULT_OK. With an image and a changed version (original "A", selected "B"), the version is
     * saved first. With an image and the same version, the image upload starts with the selected
     * chapters.
     */
    void submitSelection() {
        if (TextUtils.isEmpty(imageUrl)) {
            dismissProgressDialog();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BOOKID, selectedBookVersionId);
            intent.putExtra(EXTRA_BOOKNAME, selectedBookVersionName);
            // The result reuses the launch keys for the book id and name and adds the chapter list
            // under "chapters".
            intent.putExtra("chapters", getMyChapterselectionsList(selectedChapters));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (!originalBookVersionId.equals(selectedBookVersionId)) {
            //登录后需要保存版本到服务器
            saveSubjectVersion();
        } else {
            loadChapters(imageUrl, getMyChapterselectionsList(selectedChapters));
        }
    }

    /**
     * With no image path it still returns the current selection, like submitSelection, but with
     * the exit animation turned off by overridePendingTransition(0, 0). With an image it uploads
     * with an empty chapter list, ignoring any picks.
     */
    void skipChapterSelection() {
        if (TextUtils.isEmpty(imageUrl)) {
            dismissProgressDialog();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BOOKID, selectedBookVersionId);
            intent.putExtra(EXTRA_BOOKNAME, selectedBookVersionName);
            intent.putExtra("chapters", getMyChapterselectionsList(selectedChapters));
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            loadChapters(imageUrl, new ArrayList<Chapter>());
        }
    }

    private void saveSubjectVersion() {
        showProgressDialog();
        // Any earlier save request is disposed first, so a repeated tap replaces the pending call
        // rather than adding a second one.
        ApiClient.dispose(setVersionSubscriber);
        SetSubjectVersionsParam param = new SetSubjectVersionsParam();
        // The request wraps a single subject entry in a list, carrying the newly selected book
        // version alongside the unchanged subject and publishing version.
        SetSubjectVersionParam param1 = new SetSubjectVersionParam();
        param1.setSubjectID(subjectId);
        param1.setSubjectName(subjectName);
        param1.setPublishVersionID(publishVersionId);
        param1.setPublishVersionName(publishVersionName);
        param1.setBookVersionID(selectedBookVersionId);
        param1.setBookVersionName(selectedBookVersionName);
        ArrayList<SetSubjectVersionParam> list = new ArrayList<>();
        list.add(param1);
        param.setParams(list);
        Observable observable = ApiClient.getInstance().getApiService().userApi().saveSubjectVersions(param);
        VersionChapterAddCallback callback = new VersionChapterAddCallback(this);
        ApiClient.subscribe(observable, callback);
        setVersionSubscriber = callback;
        addRetrofitSubscriber(setVersionSubscriber);
    }

    /**
     * Uploads the single file at filePath through OssUploader rather than fetching chapters. The
     * callback gets both the path and the chapter list to use once the upload reports back.
     */
    void loadChapters(String filePath, ArrayList<Chapter> selectedBookChapters){
        showProgressDialog();
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(filePath);
        // Kept in a field so a later back press or destroy can cancel this upload.
        chapterFetchTask = new OssUploader(imagePaths, true, new ChapterUploadCallback(this,filePath,selectedBookChapters));
        chapterFetchTask.startUpload();
    }

    /**
     * 上传
     * @param imageInfos 答题卡
     * @param chapters 章节
     */
    void uploadTitle(final ArrayList<TitleImageInfo> imageInfos, final ArrayList<Chapter> chapters) {
        UploadTitleParam param = new UploadTitleParam();
        param.setImageList(imageInfos);
        param.setSubjectID(subjectId);
        param.setChapters(chapters);
        // Disposing the previous upload subscription keeps at most one title upload tracked in
        // uploadSubscriber.
        ApiClient.dispose(uploadSubscriber);
        Observable observable = ApiClient.getInstance().getApiService().wrongTitleApi().uploadTitle(param);
        VersionChapterAddWrongTitleCallback callback = new VersionChapterAddWrongTitleCallback(this);
        ApiClient.subscribe(observable, callback);
        uploadSubscriber = callback;
        addRetrofitSubscriber(uploadSubscriber);
    }

    private void showProgressDialog() {
        // The dialog is built once and is cancelable through ChoiceCancelListener. Later calls
        // reuse it and call show only if it is hidden.
        if (null == loadingDialog) {
            loadingDialog = KProgressDialog.show(this, null, getString(R.string.tips_loading), true, true, new ChoiceCancelListener(this));
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Turns each map entry into a Chapter of id and name, so {3:"Unit 1", 7:"Unit 2"} gives two
     * chapters and an empty map gives an empty list. The order follows HashMap iteration, not the
     * order of selection.
     */
    public ArrayList<Chapter> getMyChapterselectionsList( HashMap<Integer, String> chapterselectionsMap ){
        ArrayList<Chapter> list = new ArrayList<>();
        for( Map.Entry<Integer, String> entry : chapterselectionsMap.entrySet() ) {
            Integer key = entry.getKey();
            String value = entry.getValue();
            Chapter ep = new Chapter( key ,value );
            list.add( ep );
        }
        return list;
    }

    class VersionListAdapter extends BaseAdapter {
        final ChoiceVersionChapterActivity activity = ChoiceVersionChapterActivity.this;
        ArrayList<BookVersion> versions = new ArrayList<>();

        /**
         * A null list is replaced with an empty one, so getView and getCount never see null after
         * this call.
         */
        public void setVersions(ArrayList<BookVersion> versions) {
            this.versions = versions;
            if (this.versions == null) {
                this.versions = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return versions == null ? 0 : versions.size();
        }

        @Override
        public Object getItem(int position) {
            return versions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through ItemViewHolder. The version rows hide the chapter tick icon
         * and use the side mark instead.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoiceVersionChapterActivity.this).inflate(R.layout.item_wrongtitle_chapter, parent, false);
                holder = new ItemViewHolder();
                holder.titleTextView = convertView.findViewById(R.id.item_wrongtitle_chapter_title_textview);
                holder.iconImageView = convertView.findViewById(R.id.imageView_selected_chapterName);
                holder.itemLayout = convertView.findViewById(R.id.item_wrongtitle_chapter_item_layout);
                holder.selectedMarkView = convertView.findViewById(R.id.activity_choice_chapter_item_selected_mark_view);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            BookVersion version = versions.get(position);
            holder.titleTextView.setText(version.getName());
            // A row is highlighted only when its id is non-empty and equals selectedBookVersionId.
            // A version with an empty id can never show as selected.
            if (!TextUtils.isEmpty(version.getId()) && version.getId().equals(selectedBookVersionId)) {
                holder.itemLayout.setBackgroundColor(Color.WHITE);
                holder.selectedMarkView.setVisibility(View.VISIBLE);
                holder.titleTextView.setTextColor(Color.parseColor("#00D078"));
            } else {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
                holder.selectedMarkView.setVisibility(View.INVISIBLE);
                holder.titleTextView.setTextColor(Color.parseColor("#5A5A5A"));
            }
            holder.iconImageView.setVisibility(View.GONE);
            // Zeroes the top padding and keeps the other three sides as they were.
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), convertView.getPaddingBottom());
            // A new listener is bound on every getView call, so a recycled row always refers to
            // the version it currently shows.
            convertView.setOnClickListener(new BookVersionClickListener(this, version));
            return convertView;
        }
    }

    class ChapterListAdapter extends BaseAdapter {
        final ChoiceVersionChapterActivity activity = ChoiceVersionChapterActivity.this;
        ArrayList<Chapter> chapters = new ArrayList<>();

        /**
         * Like setVersions, null becomes an empty list before the list is redrawn.
         */
        public void setChapters(ArrayList<Chapter> chapters) {
            this.chapters = chapters;
            if (this.chapters == null) {
                this.chapters = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return chapters == null ? 0 : chapters.size();
        }

        @Override
        public Object getItem(int i) {
            return chapters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoiceVersionChapterActivity.this).inflate(R.layout.item_wrongtitle_chapter, viewGroup, false);
                holder = new ItemViewHolder();
                holder.titleTextView = convertView.findViewById(R.id.item_wrongtitle_chapter_title_textview);
                holder.iconImageView = convertView.findViewById(R.id.imageView_selected_chapterName);
                holder.itemLayout = convertView.findViewById(R.id.item_wrongtitle_chapter_item_layout);
                holder.selectedMarkView = convertView.findViewById(R.id.activity_choice_chapter_item_selected_mark_view);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            Chapter chapter = chapters.get(i);
            holder.titleTextView.setText(chapter.getName());
            // Selected only when the map holds a non-empty name for this chapter's id and that
            // name equals the row's name. With {5:"Ch 2"}, chapter 5 named "Ch 2" shows the tick,
            // and the same id named "Ch 3" does not.
            if ((null != chapter) && (!TextUtils.isEmpty(selectedChapters.get(chapter.getId()))) && (selectedChapters.get(chapter.getId()).equals(chapter.getName()))) {
                holder.titleTextView.setTextColor(Color.parseColor("#00D078"));
                holder.iconImageView.setVisibility(View.VISIBLE);
            } else {
                holder.titleTextView.setTextColor(Color.parseColor("#5A5A5A"));
                holder.iconImageView.setVisibility(View.INVISIBLE);
            }

            // Chapter rows never show the side mark used by version rows. Their selection is shown
            // by the tick icon and the text colour.
            holder.selectedMarkView.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(new VersionChapterItemClickListener(this, chapter));
            return convertView;
        }
    }

    /**
     * Shared by both adapters because they inflate the same row layout. Each adapter shows a
     * different subset of these views.
     */
    private class ItemViewHolder {
        TextView titleTextView;
        ImageView iconImageView;
        LinearLayout itemLayout;
        View selectedMarkView;
    }

}
