/*
 * Lets the user pick chapters of a subject's textbook, then sends a captured wrong-title image
 * tagged with those chapters. initData fetches the chapter list through ChapterListCallback, while
 * showLoadingState, showFailedState and showContent switch between the loading, error and content
 * views. ChapterAdapter draws a chapter as selected when selectedChapters holds its name under its
 * id. The submit path uses setSubjectVersion, uploadImage and uploadTitles. These share the
 * progress dialog, the OssUploader and two API subscribers, so pressing back or cancelling the
 * dialog can stop all pending work at once.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionParam;
import com.synolor.common.network.bean.reponse.user.SetSubjectVersionsParam;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.common.network.bean.reponse.wrongtitle.TitleImageInfo;
import com.synolor.common.network.bean.reponse.wrongtitle.UploadTitleParam;
import com.synolor.common.oss.OssUploader;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.progressbar.KProgressDialog;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChoiceChapterActivity extends CommonActivity {
    LImageRImageTitle titleBar;
    private ListView listView;
    private LinearLayout contentView;
    private CommonTipsView tipsView;
    private GifTipsView loadingView;
    private TextView materialText;
    String subjectId;
    String subjectName;
    TextView submitButton;
    private String publishVersionId;
    private String bookVersionId;
    private String publishVersionName;
    private String bookVersionName;
    String imageUrl;
    /**
     * Keys are chapter ids and values are chapter names. getView reads this map to mark rows, and
     * uploadTitles turns it into the uploaded chapter list.
     */
    HashMap<Integer, String> selectedChapters = new HashMap<>();
    ChapterAdapter adapter;
    private KProgressDialog progressDialog;
    /**
     * Held so that back or cancelling the dialog can stop an image upload that is still running.
     */
    private OssUploader ossUploader;
    /**
     * Both subscribers are kept so they can be disposed on cancel, and before a new request of the
     * same kind replaces them.
     */
    private ApiSubscriber uploadSubscriber;
    private ApiSubscriber<EmptyEntity> setVersionSubscriber;
    private DebouncedClickListener clickListener = new ChoiceChapterClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_chapter;
    }

    @Override
    protected String getLogTag() {
        return "ChoiceChapterActivity";
    }

    /**
     * The caller's onActivityResult receives the request code 1062 when this screen returns.
     */
    public static void startForResult(Activity activity, String subjectId, String publishVersionId,
                                      String bookVersionId,
                                      String subjectName,
                                      String publishVersionName,
                                      String bookVersionName,
                                      String imageUrl) {
        Intent intent = new Intent(activity, ChoiceChapterActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("publishVersionID", publishVersionId);
        intent.putExtra("publishVersionName", publishVersionName);
        intent.putExtra("bookVersionID", bookVersionId);
        intent.putExtra("bookVersionName", bookVersionName);
        intent.putExtra("image", imageUrl);
        activity.startActivityForResult(intent, 1062);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each extra that is missing from the intent is read as null.
        subjectId = getIntent().getStringExtra("subjectID");
        publishVersionId = getIntent().getStringExtra("publishVersionID");
        bookVersionId = getIntent().getStringExtra("bookVersionID");
        subjectName = getIntent().getStringExtra("subjectName");
        publishVersionName = getIntent().getStringExtra("publishVersionName");
        bookVersionName = getIntent().getStringExtra("bookVersionName");
        imageUrl = getIntent().getStringExtra("image");

    }

    @Override
    public void initializeViews() {
        titleBar = (LImageRImageTitle) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.list_view);

        titleBar.setTitle("选择所属章节");
        contentView = (LinearLayout) findViewById(R.id.content_view);
        tipsView = (CommonTipsView) findViewById(R.id.tips_view);
        loadingView = (GifTipsView) findViewById(R.id.loading_view);
        materialText = (TextView) findViewById(R.id.material_text);
        submitButton = (TextView) findViewById(R.id.submit_button);
        materialText.setText("教材：" + publishVersionName + " | " + bookVersionName);
        submitButton.setEnabled(false);
        // The adapter starts with an empty list until setChapters fills it.
        adapter = new ChapterAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return stops a logged-out user from starting the chapter request.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
            return;
        }

        // This no-argument initData is separate from initData(Bundle). It reads subjectId and the
        // version ids, so those extras must already be loaded when it runs.
        initData();
    }

    final void initData() {
        // The loading view goes up before the request and stays until the callback picks another
        // state.
        showLoadingState();

        Observable observable = ApiClient.getInstance()
                .getApiService()
                .wrongTitleApi()
                .fetchChapters(subjectId, publishVersionId, bookVersionId);
        ChapterListCallback callback = new ChapterListCallback(this);
        ApiClient.subscribe(observable, callback);
        // The callback is registered with addRetrofitSubscriber, as the upload and version
        // requests are.
        addRetrofitSubscriber(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while uploading cancels the upload and pending requests instead of leaving
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (ossUploader != null) {
                    ossUploader.cancel();
                }
                ApiClient.dispose(uploadSubscriber);
                ApiClient.dispose(setVersionSubscriber);
                // super.onKeyDown is not called, so this back press only closes the dialog and
                // cancels the work.
                return false;
            } else {
                // When no dialog is showing, back is handled as usual.
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    /**
     * Closes the screen without setting a result, so the caller gets RESULT_CANCELED.
     */
    final void handleBackClick() {
        finish();
    }

    /**
     * Builds one Chapter per map entry, and an empty map gives an empty list. The order follows
     * HashMap iteration, not the order of selection: picking ids 7 then 3 may list 3 first.
     */
    public ArrayList<Chapter> getMyselectionsList(HashMap<Integer, String> list) {
        ArrayList<Chapter> selectionsList = new ArrayList<>();
        for (Map.Entry<Integer, String> stringEntry : list.entrySet()) {
            Integer id = stringEntry.getKey();
            String name = stringEntry.getValue();
            Chapter selections = new Chapter(id, name);
            selectionsList.add(selections);
        }
        return selectionsList;
    }

    /**
     * The single local path goes to OssUploader as a one-item list, and ImagesUploadCallback also
     * receives the path. The uploader is stored so a cancel can stop it.
     */
    final void uploadImage(String imagePath) {
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imagePath);
        ossUploader = new OssUploader(imageList, true, new ImagesUploadCallback(this, imagePath));
        ossUploader.startUpload();
    }

    /**
     * Chapters are read from selectedChapters when this is called. The previous upload subscriber
     * is disposed first, so this method leaves only one upload request running.
     */
    void uploadTitles(ArrayList<TitleImageInfo> list) {
        UploadTitleParam titlesBean = new UploadTitleParam();
        titlesBean.setImageList(list);
        titlesBean.setSubjectID(subjectId);
        titlesBean.setChapters(getMyselectionsList(selectedChapters));
        ApiClient.dispose(uploadSubscriber);
        Observable observable = ApiClient.getInstance()
                .getApiService()
                .wrongTitleApi()
                .uploadTitle(titlesBean);
        ChapterSelectionAddCallback callback = new ChapterSelectionAddCallback(this);
        ApiClient.subscribe(observable, callback);
        uploadSubscriber = callback;
        addRetrofitSubscriber(uploadSubscriber);
    }

    /**
     * The first call builds and shows the dialog. Later calls only show it again if it is hidden,
     * so the cancel listener built here stays the same. Cancelling runs the same cleanup as the
     * back key.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = KProgressDialog.show(this, null,
                    getString(R.string.upload_title_ing),
                    true, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (ossUploader != null) {
                                ossUploader.cancel();
                            }
                            ApiClient.dispose(uploadSubscriber);
                            ApiClient.dispose(setVersionSubscriber);
                        }
                    });
            // Outside touches can't close it, so back is the path that cancels.
            progressDialog.setCanceledOnTouchOutside(false);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
            VdsAgent.showDialog(progressDialog);
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Saves this subject's textbook choice as a one-element list of SetSubjectVersionParam. The
     * progress dialog is shown and any earlier save is disposed before sending, and
     * ChapterAddCallback handles the reply.
     */
    final void setSubjectVersion() {
        showProgressDialog();

        ApiClient.dispose(setVersionSubscriber);

        SetSubjectVersionsParam versionsParam = new SetSubjectVersionsParam();
        SetSubjectVersionParam versionParam = new SetSubjectVersionParam();
        versionParam.setSubjectID(subjectId);
        versionParam.setSubjectName(subjectName);
        versionParam.setPublishVersionID(publishVersionId);
        versionParam.setPublishVersionName(publishVersionName);
        versionParam.setBookVersionID(bookVersionId);
        versionParam.setBookVersionName(bookVersionName);
        ArrayList<SetSubjectVersionParam> versionParamList = new ArrayList<>();
        versionParamList.add(versionParam);
        versionsParam.setParams(
                versionParamList
        );

        Observable observable = ApiClient.getInstance()
                .getApiService()
                .userApi()
                .saveSubjectVersions(versionsParam);
        ChapterAddCallback callback = new ChapterAddCallback(this);

        ApiClient.subscribe(observable, callback);
        setVersionSubscriber = callback;
        addRetrofitSubscriber(setVersionSubscriber);
    }

    /**
     * Each of the three state methods leaves exactly one of the loading, tips and content views
     * showing.
     */
    final void showFailedState() {
        loadingView.hide();
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        tipsView.setTips(R.drawable.ic_home_network_error, getString(R.string.tips_load_failed), getString(R.string.retry));
        // A new retry listener replaces the previous one on every failure.
        tipsView.getButtonTextView().setOnClickListener(new ChapterRetryClickListener(this));
    }

    private void showLoadingState() {
        loadingView.showGifWithDelay(R.drawable.wrong_title_loading, null);
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(contentView, View.GONE);
    }

    final void showContent() {
        loadingView.hide();
        tipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tipsView, View.GONE);
        contentView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
    }

    /**
     * Caches a row's name and tick views so recycled rows skip findViewById.
     */
    private class ChapterViewHolder {
        TextView nameText;
        ImageView tickIcon;
    }

    class ChapterAdapter extends BaseAdapter {
        final ChoiceChapterActivity activity = ChoiceChapterActivity.this;
        ArrayList<Chapter> chapters = new ArrayList<>();

        private ChapterAdapter() {
        }

        /**
         * A null list is replaced by an empty one, so chapters is never null after this call.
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
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not stay stable across setChapters.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChapterViewHolder viewHolder;
            // A new row inflates the layout once and stores its holder in the tag, and a recycled
            // row reuses that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoiceChapterActivity.this).inflate(R.layout.timu_choice_chapter_list_item, parent, false);
                viewHolder = new ChapterViewHolder();
                viewHolder.nameText = convertView.findViewById(R.id.chapter_name_text);
                viewHolder.tickIcon = convertView.findViewById(R.id.chapter_tick_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChapterViewHolder) convertView.getTag();
            }
            Chapter chapter = chapters.get(position);
            viewHolder.nameText.setText(chapter.getName());
            // The tick stays visible on every row. Only its background and the text color show
            // whether the row is selected.
            viewHolder.tickIcon.setVisibility(View.VISIBLE);
            // A chapter counts as selected when its name is stored under its id
            if (!TextUtils.isEmpty(chapter.getName())
                    && chapter.getName().equals(selectedChapters.get(chapter.getId()))) {
                viewHolder.nameText.setTextColor(Color.parseColor("#00D078"));
                viewHolder.tickIcon.setBackgroundResource(R.drawable.ic_round_tick_green);
            } else {
                viewHolder.nameText.setTextColor(Color.parseColor("#5A5A5A"));
                viewHolder.tickIcon.setBackgroundResource(R.drawable.ic_timu_detail_unanswered);
            }
            // Each bind creates a new listener carrying this row's chapter and position, so a
            // recycled view never acts on its old chapter.
            convertView.setOnClickListener(new ChapterItemClickListener(this, chapter, position));
            return convertView;
        }
    }
}
