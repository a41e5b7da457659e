/*
 * Queries the media store for JPEG and PNG images and turns the result into the folders held on
 * AlbumActivity. Rows are read newest first. Each existing file becomes an AlbumImage and is
 * grouped into a folder keyed by its parent directory, and the first 100 also go into a recent
 * folder at index 0. The callbacks write activity.folders and activity.currentFolder directly,
 * then call switchFolder with the recent folder, which is created even when no image is found.
 */
package com.synolor.common.biz.imageselector;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.synolor.common.StringResources;
import com.synolor.common.biz.imageselector.entity.AlbumFolder;
import com.synolor.common.biz.imageselector.entity.AlbumImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库获取图片的Loader回调
 */
class AlbumImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final AlbumActivity activity;
    /**
     * Order matters: the query and the row loop pick columns by index, with 0 the data path, 2
     * date added, 3 MIME type, 4 size and 5 id.
     */
    private final String[] projection;

    AlbumImageLoaderCallbacks(AlbumActivity activity) {
        this.activity = activity;
        projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID
        };
    }

    /**
     * Searches linearly by folderName, which holds a folder's absolute directory path, and returns
     * null when nothing matches.
     */
    private AlbumFolder findFolder(String folderName) {
        for (AlbumFolder folder : activity.folders) {
            if (TextUtils.equals(folder.getFolderName(), folderName)) {
                return folder;
            }
        }

        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds SIZE>0 AND (MIME_TYPE=? OR MIME_TYPE=?), bound to image/jpeg and image/png, so
        // zero-size files and other formats are left out.
        String selection = projection[4] + ">0" +
                " AND (" +
                projection[3] + "=? OR " +
                projection[3] + "=?) ";

        String[] selectionArgs = {
                "image/jpeg",
                "image/png"
        };

        // Newest first, so both the recent folder and each folder's cover start with the most
        // recently added image.
        String sortOrder = projection[2] + " DESC";

        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
    }


    private boolean fileExists(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }

        return false;
    }

    /**
     * Replaces the folder list with one recent folder that has no cover and no images, so the
     * activity still has a folder to switch to.
     */
    private void addEmptyRecentFolder() {
        AlbumFolder recentFolder = new AlbumFolder();
        recentFolder.setFolderName(null);
        recentFolder.setFolderPath(activity.getString(StringResources.album_recent_image));
        recentFolder.setCover(null);
        recentFolder.setImages(new ArrayList<AlbumImage>());
        activity.folders = new ArrayList<>();
        activity.folders.add(0, recentFolder);
        activity.switchFolder(recentFolder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A result can arrive after the activity is destroyed, and its state is then left
        // untouched.
        if (activity.isDestroyed()) {
            return;
        }

        List<AlbumImage> images = new ArrayList<>();
        boolean hasRecent = false;
        if (cursor == null || cursor.getCount() == 0) {
            addEmptyRecentFolder();
            return;
        } else {
            activity.folders = new ArrayList<>();
            activity.currentFolder = null;

            AlbumFolder folder;
            AlbumImage image;
            File imageFolder;
            String folderPath;
            String path;
            if (cursor != null && cursor.getCount() > 0) {
                int recentCount = 0;
                cursor.moveToFirst();
                do {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                    // A row whose file is missing on disk is skipped entirely and counts toward
                    // neither the recent folder nor any directory folder.
                    if (!fileExists(path)) {
                        continue;
                    }

                    // From API 29, the image is identified by a content URI built from the row id;
                    // earlier versions use the file path. The path is still used below to find the
                    // parent directory.
                    if (Build.VERSION.SDK_INT >= 29) {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[5]));
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        image = new AlbumImage(contentUri.toString());
                    } else {
                        image = new AlbumImage(path);
                    }

                    // 最近图片最多保留100张
                    if (recentCount < 100) {
                        images.add(image);
                        recentCount++;
                    }

                    // Folders are keyed by absolute path but display the short directory name, and
                    // the first image added, which is the newest, becomes the cover.
                    imageFolder = new File(path).getParentFile();
                    if (imageFolder == null || !imageFolder.exists()) {
                        continue;
                    }

                    folderPath = imageFolder.getAbsolutePath();
                    folder = findFolder(folderPath);
                    if (folder == null) {
                        folder = new AlbumFolder();
                        folder.setFolderName(folderPath);
                        folder.setFolderPath(imageFolder.getName());
                        folder.setCover(image);
                        folder.getImages().add(image);
                        activity.folders.add(folder);
                    } else {
                        folder.getImages().add(image);
                    }
                } while (cursor.moveToNext());
                cursor.close();
                hasRecent = recentCount > 0;
            }

            // If every row was skipped as missing, no recent images exist and the empty recent
            // folder is used instead.
            if (hasRecent) {
                AlbumFolder recentFolder = new AlbumFolder();
                recentFolder.setFolderName(null);
                recentFolder.setFolderPath(activity.getString(StringResources.album_recent_image));
                recentFolder.setCover(images.get(0));
                recentFolder.setImages(images);
                activity.folders.add(0, recentFolder);
                activity.switchFolder(recentFolder);
            } else {
                addEmptyRecentFolder();
            }
        }
        // Destroys loader 0 so it delivers no further results.
        LoaderManager.getInstance(activity).destroyLoader(0);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
