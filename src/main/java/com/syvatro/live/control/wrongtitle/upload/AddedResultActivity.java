/*
 * Shows a confirmation screen after a wrong title is added, with a result image and a running
 * total of additions kept in SharedPreferences. Two start overloads pass the subject plus either a
 * knowledge flag or curriculum details as intent extras. initData reads these back and notes
 * whether the activity is being restored, and it must run before initializeViews, which needs
 * prefs to read the count. initializeViews raises the stored count once per fresh creation and
 * shows it. Both buttons share one debounced listener.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

public class AddedResultActivity extends CommonActivity {
    /**
     * These fields are package-private, so other classes in this package, such as the click
     * listener, can reach them.
     */
    TextView doneButton;
    TextView homeButton;
    private TextView countText;
    private SharedPreferences prefs;
    boolean showKnowledge;
    String curriculumId;
    String curriculumType;
    String curriculumName;
    String subjectName;
    String subjectId;
    private ImageView resultImage;
    /**
     * True when the activity is restored from saved state. It stops a restore from counting the
     * same addition a second time.
     */
    private boolean recreated;
    /**
     * A single instance is set on both the home and done buttons in setViewListeners.
     */
    private DebouncedClickListener clickListener = new AddedResultClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_title_added_result;
    }

    @Override
    protected String getLogTag() {
        return "AddedResultActivity";
    }

    /**
     * Starts the screen for the knowledge flow. The curriculum extras are not sent, so initData
     * reads them as null.
     */
    public static void start(Activity activity, String subjectId, String subjectName, boolean showKnowledge) {
        Intent intent = new Intent(activity, AddedResultActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("isShowKnowledge", showKnowledge);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in session the screen finishes right after it is created.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
        }
    }

    /**
     * Starts the screen with curriculum details. isShowKnowledge is not sent, so initData falls
     * back to false.
     */
    public static void start(Activity activity, String subjectId, String subjectName, String curriculumId, String curriculumType, String curriculumName) {
        Intent intent = new Intent(activity, AddedResultActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("curriculumID", curriculumId);
        intent.putExtra("curriculumType", curriculumType);
        intent.putExtra("curriculumName", curriculumName);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // prefs has to be set here, because initializeViews reads the count from it.
        prefs = getSharedPreferences("goonaddnum", MODE_PRIVATE);
        // A non-null bundle means the system is rebuilding the activity rather than opening it
        // fresh.
        recreated = savedInstanceState != null;
        subjectId = getIntent().getStringExtra("subjectID");
        subjectName = getIntent().getStringExtra("subjectName");
        showKnowledge = getIntent().getBooleanExtra("isShowKnowledge", false);
        curriculumId = getIntent().getStringExtra("curriculumID");
        curriculumType = getIntent().getStringExtra("curriculumType");
        curriculumName = getIntent().getStringExtra("curriculumName");
    }

    @Override
    public void initializeViews() {
        resultImage = findViewById(R.id.result_image);
        countText = findViewById(R.id.title_count_text);
        homeButton = findViewById(R.id.home_button);
        doneButton = findViewById(R.id.done_button);
        GlideLoader.fromActivity(this)
                .displayResource(this, R.drawable.ic_added_result, resultImage, GlideLoader.imageOptions);

        // Running count of wrong titles added, persisted across sessions
        int addedCount = prefs.getInt("num", 0) + (recreated ? 0 : 1);
        // The first creation of this screen adds one: a stored 4 becomes 5 and shows 5. commit writes
        // synchronously before the count is shown.
        if (!recreated) prefs.edit().putInt("num", addedCount).commit();

        // After a restore the label shows the stored total unchanged: a stored 5 still shows 5.
        countText.setText(
                "已添加错题数量：" + addedCount
        );
    }

    @Override
    public void setViewListeners() {
        homeButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
    }
}
