/*
 * Multi-image picker that shows images in a three-column grid and returns the chosen paths to its
 * caller. Callers start it under request code 1002 with a maximum count, pre-selected paths and an
 * empty-choice flag, and the result intent carries "selected_paths" and "can_empty_choice".
 * onCreate asks for read storage permission, and only a full grant lets AlbumPermissionCallback
 * start loader 0, which AlbumImageLoaderCallbacks serves. The folder list opens
 * AlbumFolderActivity under request 1005, and switchFolder shows the folder it returns. Results
 * for request 1004 carry "select_list" and either finish the picker or restore that selection.
 * Clicks on the title and finish views go through AlbumClickListener.
 */
package com.synolor.common.biz.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.AnimRes;
import com.synolor.common.CommonResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.biz.imageselector.entity.AlbumFolder;
import com.synolor.common.biz.imageselector.entity.AlbumImage;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumActivity extends CommonActivity {

    /**
     * Extra keys for the empty-choice flag and the paths; the code below uses the same literals
     * directly.
     */
    public static final String KEY_CAN_EMPTY_CHOICE = "can_empty_choice";
    public static final String KEY_SELECTED_PATHS = "selected_paths";

    private AlbumAdapter adapter;
    /**
     * Upper bound passed to the adapter. It defaults to 1 when the starting intent has no
     * "max_count".
     */
    private int maxCount;
    TextView finishView;
    View nextView;
    /**
     * Folder whose images the grid shows. It stays null until switchFolder sets it, and while it
     * is null openFolderList does nothing and an OK folder result is ignored.
     */
    AlbumFolder currentFolder;
    View backView;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Paths to pre-select: taken from the intent on a fresh start and from saved state after
     * recreation, and never null once initData returns.
     */
    private ArrayList<String> selectedPaths2;
    private boolean canEmptyChoice;
    /**
     * Folders the grid can switch between. openFolderList casts this to ArrayList, which relies on
     * it being the ArrayList created here.
     */
    List<AlbumFolder> folders = new ArrayList<AlbumFolder>();

    /**
     * Item decoration that splits a screen-wide three-column grid into items of equal width, with
     * outer padding and spacing between columns. The first row and later rows get separate top
     * gaps, and only the last row gets bottom padding.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int bottomPadding;
        private int spacing;
        private int paddingRight;
        private int spanCount;
        private int paddingLeft;
        private int firstRowTop;
        private int otherRowTop;
        private int[] rightOffsets;
        private int[] leftOffsets;

        public GridSpacingDecoration(int paddingLeft, int paddingRight, int firstRowTop, int bottomPadding,
                int otherRowTop, int spacing, int colNum, int totalWidth) {

            // Offsets are worked out only for columns 0, 1 and 2, so any other count is rejected.
            if (colNum != 3) {
                throw new RuntimeException("colnumCount must = 3");
            }
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.firstRowTop = firstRowTop;
            this.bottomPadding = bottomPadding;
            this.otherRowTop = otherRowTop;
            this.spacing = spacing;
            spanCount = colNum;
            leftOffsets = new int[colNum];
            rightOffsets = new int[colNum];
            // Example: totalWidth 1080, spacing 10 and paddings 20 and 20 give itemWidth (1080 -
            // 20 - 20 - 20) / 3 = 340 and cellWidth 360. The columns then get left/right offsets
            // 20/0, 10/10 and 0/20, and the gaps between them are 0 + 10 = 10 and 10 + 0 = 10,
            // matching spacing.
            int itemWidth = (totalWidth - spacing * (colNum - 1) - paddingLeft - paddingRight) / colNum;
            int cellWidth = totalWidth / colNum;
            leftOffsets[0] = paddingLeft;
            rightOffsets[0] = (cellWidth - leftOffsets[0] - itemWidth);
            rightOffsets[2] = paddingRight;
            leftOffsets[2] = (cellWidth - rightOffsets[2] - itemWidth);
            leftOffsets[1] = ((cellWidth - itemWidth) / 2);
            rightOffsets[1] = leftOffsets[1];
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            // A view with no adapter position, such as one being removed, gets no offsets set
            // here.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int column = position % spanCount;
            outRect.left = leftOffsets[column];
            outRect.right = rightOffsets[column];
            // The first row uses firstRowTop and every later row uses otherRowTop, which the
            // caller fills with the vertical space.
            outRect.top = (position < spanCount ? firstRowTop : otherRowTop);
            int itemCount = parent.getAdapter().getItemCount();
            // Row count rounds up: 7 items give 7 / 3 = 2 plus 1 for the remainder, so 3 rows, and
            // position 6 (row 2) gets the bottom padding.
            int rowCount = itemCount / spanCount;
            if (itemCount % spanCount != 0) {
                rowCount++;
            }
            int row = position / spanCount;
            // only the last row gets the bottom padding
            if (rowCount - 1 == row) {
                outRect.bottom = bottomPadding;
            } else {
                outRect.bottom = 0;
            }
        }
    }

    private DebouncedClickListener clickListener = new AlbumClickListener(this);
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new AlbumImageLoaderCallbacks(this);

    /**
     * Request code 2002 identifies this permission request. AlbumPermissionCallback starts the
     * loader only when every permission is granted and shows a toast otherwise.
     */
    private void requestStoragePermission() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("android.permission.READ_EXTERNAL_STORAGE");
        getPermissions(list, 2002, new AlbumPermissionCallback(this));
    }

    /**
     * Activity overload: the result comes back to the caller's onActivityResult under request code
     * 1002.
     */
    public static void startForResult(Activity activity,
            int maxCount,
            ArrayList<String> selectedPaths,
            boolean canEmptyChoice) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putStringArrayListExtra("selected_paths", selectedPaths);
        intent.putExtra("can_empty_choice", canEmptyChoice);
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Loader id 0 is the one destroyed in onDestroy. LoaderManager.initLoader reuses an existing
     * loader with that id instead of starting a new one.
     */
    final void initLoader() {
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
    }

    /**
     * Ends the picker with RESULT_CANCELED and no data.
     */
    final void cancelSelection() {
        setCancelledResult();
        finish();
    }

    /**
     * Returns the adapter's selected images as paths with RESULT_OK, then finishes.
     */
    final void confirmSelection() {
        ArrayList<String> paths = new ArrayList<String>();
        List<AlbumImage> images = adapter.getSelectedImages();
        for (AlbumImage image : images) {
            paths.add(image.getPath());
        }
        setSelectionResult(paths);
        finish();
    }

    /**
     * Each folder's image count is refreshed from its current image list before the list is sent
     * to AlbumFolderActivity. Nothing opens while no folder is shown.
     */
    final void openFolderList() {
        if (currentFolder == null) {
            return;
        }
        for (AlbumFolder folder : folders) {
            folder.setImageCount(folder.getImages().size());
        }
        AlbumFolderActivity.startForResult(this, (ArrayList<AlbumFolder>) folders, currentFolder);
        // AlbumFolderActivity uses the reverse slide pair when it returns a folder.
        overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_right);
    }

    private void setCancelledResult() {
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_album;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initializeViews builds the adapter from these values, so this must run before it.
        maxCount = getIntent().getIntExtra("max_count", 1);
        canEmptyChoice = getIntent().getBooleanExtra("can_empty_choice", false);
        // A saved bundle wins over the intent, so selections made before recreation are kept
        // instead of being reset to the caller's list.
        if (savedInstanceState == null) {
            selectedPaths2 = getIntent().getStringArrayListExtra("selected_paths");
        } else {
            selectedPaths2 = savedInstanceState.getStringArrayList("selected_paths");
        }
        if (selectedPaths2 == null) {
            selectedPaths2 = new ArrayList<String>();
        }
    }

    @Override
    public void initializeViews() {
        backView = findViewById(ViewIds.title_back_layout);
        nextView = findViewById(ViewIds.title_next_text);
        titleView = (TextView) findViewById(ViewIds.title_title_text);
        finishView = (TextView) findViewById(ViewIds.finish_textview);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerview);
        int gridPaddingLeft = getResources().getDimensionPixelSize(CommonResources.album_grid_padding_left);
        int gridPaddingRight = getResources().getDimensionPixelSize(CommonResources.album_grid_padding_right);
        int gridPaddingTop = getResources().getDimensionPixelSize(CommonResources.album_grid_padding_top);
        int gridPaddingBottom = getResources().getDimensionPixelSize(CommonResources.album_grid_padding_bottom);
        int gridVerticalSpace = getResources().getDimensionPixelSize(CommonResources.album_grid_vertical_space);
        int gridHorizontalSpace = getResources().getDimensionPixelSize(CommonResources.album_grid_horizontal_space);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Three columns, the only count GridSpacingDecoration accepts.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(gridPaddingLeft,
                gridPaddingRight,
                gridPaddingTop,
                gridPaddingBottom,
                gridVerticalSpace,
                gridHorizontalSpace,
                3,
                screenWidth));
        // A zero change duration makes items redraw at once on notify calls instead of
        // cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        adapter = new AlbumAdapter(this, finishView, maxCount, canEmptyChoice);
        ArrayList<AlbumImage> selectedImages = new ArrayList<AlbumImage>();
        Iterator<String> pathIterator = selectedPaths2.iterator();
        while (pathIterator.hasNext()) {
            selectedImages.add(new AlbumImage(pathIterator.next()));
        }
        // The image list starts null, and only the pre-selected paths are given at first, wrapped
        // as AlbumImage objects.
        adapter.setData(null, (List<AlbumImage>) selectedImages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK a non-empty "select_list" becomes the picker's result and the picker
        // finishes. With any other result the list replaces the adapter's selection and the grid
        // stays open.
        if (requestCode == 1004) {
            ArrayList<String> selectList = data.getStringArrayListExtra("select_list");
            if ((selectList != null) && (!selectList.isEmpty())) {
                if (resultCode == Activity.RESULT_OK) {
                    setSelectionResult(selectList);
                    finish();
                } else {
                    ArrayList<AlbumImage> albumImageArrayList = new ArrayList<AlbumImage>();
                    for (String path : selectList) {
                        albumImageArrayList.add(new AlbumImage(path));
                    }
                    adapter.setData(this.adapter.getImages(), albumImageArrayList);
                    adapter.notifyDataSetChanged();
                }
            } else if (resultCode != Activity.RESULT_OK) {
                adapter.setData(this.adapter.getImages(), new ArrayList());
                adapter.notifyDataSetChanged();
            } else {
                setSelectionResult(new ArrayList<String>());
                finish();
            }
        } else if (requestCode == 1005) {
            AlbumFolder folder;
            if (resultCode == Activity.RESULT_OK) {
                if (currentFolder == null) {
                    return;
                }
                // The returned folder is a new object read from the intent. It is matched by
                // equals against the held folders, and the held instance, not the copy, is passed
                // to switchFolder.
                folder = (AlbumFolder) data.getParcelableExtra("current_folder");
                for (AlbumFolder folder1 : folders) {
                    if (folder.equals(folder1)) {
                        switchFolder(folder1);
                        break;
                    }
                }
            } else {
                setCancelledResult();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission is requested on every creation, and images load only after the callback
        // reports that every permission is granted.
        requestStoragePermission();
    }

    @Override
    protected void onDestroy() {
        // Destroys loader 0, which initLoader started.
        LoaderManager.getInstance(this).destroyLoader(0);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's current selection under the key that initData reads back after
        // recreation.
        ArrayList<String> paths = new ArrayList<String>();
        for (AlbumImage image : adapter.getSelectedImages()) {
            paths.add(image.getPath());
        }
        outState.putStringArrayList("selected_paths", paths);
    }

    @Override
    protected String getLogTag() {
        return "AlbumActivity";
    }

    @Override
    public void setViewListeners() {
        backView.setOnClickListener(clickListener);
        nextView.setOnClickListener(clickListener);
        finishView.setOnClickListener(clickListener);
        // The adapter supplies its own scroll listener for the grid.
        recyclerView.addOnScrollListener(adapter.getScrollListener());
    }

    /**
     * Uses the same keys that CommonFragment.onActivityResult reads. canEmptyChoice tells the
     * receiver whether an empty list is acceptable.
     */
    private void setSelectionResult(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putExtra("selected_paths", paths);
        intent.putExtra("can_empty_choice", canEmptyChoice);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Fragment overload: the result comes back to the fragment's onActivityResult, where
     * CommonFragment handles code 1002.
     */
    public static void startForResult(Fragment fragment,
            int maxCount,
            ArrayList<String> selectedPaths,
            boolean canEmptyChoice) {
        Intent intent = new Intent(fragment.getContext(), AlbumActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putStringArrayListExtra("selected_paths", selectedPaths);
        intent.putExtra("can_empty_choice", canEmptyChoice);
        fragment.startActivityForResult(intent, 1002);
    }

    /**
     * Shows the folder's path as the title and switches the grid to its images, keeping the
     * current selection.
     */
    void switchFolder(AlbumFolder folder) {
        currentFolder = folder;
        titleView.setText(currentFolder.getFolderPath());
        adapter.setData(currentFolder.getImages(), adapter.getSelectedImages());
        adapter.notifyDataSetChanged();
    }
}
