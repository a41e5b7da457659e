/*
 * Folder chooser that AlbumActivity opens under request code 1005, passing the folder list and the
 * current folder as parcelable extras. initData builds the adapter from those extras and
 * initializeViews attaches it to a vertical list, so initData must run first. setResultOKAndFinish
 * returns the chosen folder under "current_folder", and AlbumActivity matches it against its own
 * folders. Leaving any other way gives RESULT_CANCELED, Android's default, which makes
 * AlbumActivity cancel the whole picker.
 */
package com.synolor.common.biz.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.imageselector.entity.AlbumFolder;

import java.util.ArrayList;

public class AlbumFolderActivity extends CommonActivity {

    /**
     * Key shared with AlbumActivity, which reads the returned folder under the same string.
     */
    public static final String KEY_CURRENT_FOLDER = "current_folder";

    private AlbumFolderAdapter adapter;
    private View nextView;
    private RecyclerView recyclerView;
    private TextView titleView;

    public static void startForResult(Activity activity, ArrayList<AlbumFolder> folders, AlbumFolder folder) {
        Intent intent = new Intent(activity, AlbumFolderActivity.class);
        intent.putParcelableArrayListExtra("folders", folders);
        intent.putExtra("current_folder", folder);
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_album_folder;
    }

    @Override
    public void initData(Bundle bundle) {
        ArrayList folders = getIntent().getParcelableArrayListExtra("folders");
        AlbumFolder currentFolder = (AlbumFolder) getIntent().getParcelableExtra("current_folder");
        adapter = new AlbumFolderAdapter(this, folders, currentFolder);
    }

    @Override
    public void initializeViews() {
        nextView = findViewById(ViewIds.title_next_text);
        titleView = (TextView) findViewById(ViewIds.title_title_text);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration makes rows update at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the given folder with RESULT_OK and closes, sliding the opposite way from how
     * AlbumActivity opened this screen.
     */
    public void setResultOKAndFinish(AlbumFolder folder) {
        Intent intent = new Intent();
        intent.putExtra("current_folder", folder);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(AnimRes.slide_in_right, AnimRes.slide_out_left);
    }

    @Override
    public void setViewListeners() {
        nextView.setOnClickListener(new CloseClickListener(this));
        // The adapter supplies the scroll listener for the list.
        recyclerView.addOnScrollListener(adapter.getScrollListener());
    }

    @Override
    protected String getLogTag() {
        return "AlbumFolderActivity";
    }
}
