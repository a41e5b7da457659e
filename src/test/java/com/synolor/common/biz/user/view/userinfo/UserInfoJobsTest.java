/*
 * Exercises my info and the edits it opens against the test backend. Before each test the
 * backend's data is reset and the app logs in. Each screen is opened from a bare host activity,
 * driven with LoginSteps taps, and each edit screen's result is handed back to MyInfoActivity by
 * hand through receiveResult. Assertions then read the backend's records with Backend.get().find
 * and the app's state through AccountManager and UserSession, so each change is checked on both
 * sides. The avatar test also registers MediaStoreStandIn as the media store's provider.
 */
package com.synolor.common.biz.user.view.userinfo;

import static com.synolor.common.biz.user.view.login.LoginSteps.tapAgain;
import static com.synolor.common.biz.user.view.login.LoginSteps.tap;
import static com.synolor.common.biz.user.view.login.LoginSteps.tapRow;
import static com.synolor.common.biz.user.view.login.LoginSteps.toastTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.imageselector.AlbumActivity;
import com.synolor.common.biz.other.CropActivity;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyGenderActivity;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyMaterailActivity;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyNameActivity;
import com.synolor.common.biz.user.view.userinfo.switchstudent.SwitchStudentActivity;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.LiteralAddressShadow;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * My info and its edits (name, gender, grade, textbooks, avatar), and switching the student, each opened
 * the way the personal tab opens it, logged in through the app's own login, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Each test starts from the stand-in's data files, logged in as the data file's parent (小明). */
    @Before
    public void logIn() {
        // Reset comes before login so the login sees the data as loaded, and no edit from an
        // earlier test, such as a rename or a new avatar, remains.
        Backend.get().reset();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /** The screen a caller on another screen starts (the intent its start(...) sends). */
    private static <T extends Activity> T open(Consumer<Activity> caller, Class<T> type) {
        // The host only has to exist so caller can start from it; its shadow keeps the intent it
        // started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails here if caller started a screen other than type, before the wrong class is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** My info as the personal tab opens it, once it shows what the stand-in holds. */
    private static MyInfoActivity myInfo() {
        MyInfoActivity info = open(host -> MyInfoActivity.start(host, true), MyInfoActivity.class);
        // The student loads asynchronously; waiting for the backend's current name of s1 means
        // later taps and asserts see loaded data and not defaults.
        AppTesting.waitUntil("the current student", () -> AppTesting.shownTexts(info).contains(Backend.text(student("s1"), "name")));
        return info;
    }

    /** Opens an edit screen from a row of my info (a debounced tap). */
    private static <T extends Activity> T edit(MyInfoActivity info, int row, Class<T> type) {
        // tapAgain sleeps 420 ms before tapping, past the 400 ms debounce, so a row can be tapped
        // a second time in the same test, as the name test does.
        tapAgain(info.findViewById(row));
        Intent intent = AppTesting.nextStarted(info);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the edit screen's result back to my info, as the system does. */
    private static void returnTo(MyInfoActivity info, Activity edit) {
        // Passes the edit screen's own intent as the request, with the result code and intent that
        // the edit screen set, as the reply to my info.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static JsonObject student(String id) {
        // The returned object is the backend's stored record: the first test changes it in place
        // and expects the screen to show the change.
        return Backend.get().find("students", "id", id);
    }

    @Test
    public void myInfoShowsTheCurrentStudentFromTheServer() {
        // Renamed after login but before my info opens, so seeing 小明明 proves the name was fetched
        // from the server and not taken from the login-time session.
        student("s1").addProperty("name", "小明明");

        MyInfoActivity info = myInfo();

        assertTrue(AppTesting.shownTexts(info).containsAll(Arrays.asList("小明明", "男", "三年级")));
        // The fetched student also updates the session, not only the screen.
        assertEquals("小明明", AccountManager.getInstance().getLoginStudent().getName());
    }

    @Test
    public void myInfoShowsTheAvatarTheServerServes() {
        MyInfoActivity info = myInfo();
        ImageView avatar = info.findViewById(ViewIds.my_info_avatar_imageview);
        // the data's placeholder avatar (images/img-s1.png), fetched from the stand-in and decoded; a 404 leaves the default
        AppTesting.waitUntil("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aNewNameIsSavedAndATakenOneRefused() {
        MyInfoActivity info = myInfo();
        ModifyNameActivity name = edit(info, ViewIds.my_info_item_name_layout, ModifyNameActivity.class);
        ((EditText) name.findViewById(ViewIds.edittext)).setText("小红");
        // The save button is the title bar's right text view.
        tap(((LImageRTextTitle) name.findViewById(ViewIds.title_view)).getRightTextView());
        // 小红 is also the name of the second student listed in the switch test; the backend refuses
        // it with the StudentExists text.
        returnTo(info, name);
        String taken = info.getString(StringResources.StudentExists);
        AppTesting.waitUntil("the refusal", () -> toastTexts().contains(taken));
        // The refused name leaves the backend's record as it was loaded.
        assertEquals("小明", Backend.text(student("s1"), "name"));

        // Second edit of the same row; edit's tapAgain waits out the debounce left by the first
        // tap.
        ModifyNameActivity again = edit(info, ViewIds.my_info_item_name_layout, ModifyNameActivity.class);
        ((EditText) again.findViewById(ViewIds.edittext)).setText("明明");
        tap(((LImageRTextTitle) again.findViewById(ViewIds.title_view)).getRightTextView());
        returnTo(info, again);
        AppTesting.waitUntil("the new name", () -> AppTesting.shownTexts(info).contains("明明"));

        // Checked after the new name shows, by which time the second save's success toast is the
        // latest.
        assertTrue(toastTexts().contains(info.getString(StringResources.modify_success)));
        assertEquals("明明", Backend.text(student("s1"), "name"));
        assertEquals("明明", AccountManager.getInstance().getLoginStudent().getName());
    }

    @Test
    public void theGenderIsChanged() {
        MyInfoActivity info = myInfo();
        ModifyGenderActivity gender = edit(info, ViewIds.my_info_item_gender_layout, ModifyGenderActivity.class);
        // tapRow idles for the tap timeout plus the pressed duration, after which the gender list
        // takes the row tap.
        tapRow(gender.findViewById(ViewIds.listview), "女");
        returnTo(info, gender);
        AppTesting.waitUntil("the new gender", () -> AppTesting.shownTexts(info).contains("女"));

        // The backend stores the gender 女 as "0", and the session's student carries the same
        // value.
        assertEquals("0", Backend.text(student("s1"), "gender"));
        assertEquals("0", UserSession.getInstance().getStudent().getGender());
    }

    @Test
    public void theGradeIsChanged() {
        MyInfoActivity info = myInfo();
        // The grade row opens a dialog instead of a screen, so no result is handed back and the
        // row is picked from the latest dialog's decor view.
        tap(info.findViewById(ViewIds.my_info_item_grade_layout));
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "四年级");
        AppTesting.waitUntil("the new grade", () -> AppTesting.shownTexts(info).contains("四年级"));

        // The grade is stored as an object; choosing 四年级 is expected to store grade id "4".
        assertEquals("4", student("s1").getAsJsonObject("grade").get("id").getAsString());
        assertEquals("四年级", AccountManager.getInstance().getLoginStudent().getGrade().getName());
    }

    @Test
    public void theTextbooksAreListedAndOneIsChosen() {
        MyInfoActivity info = myInfo();
        tap(info.findViewById(ViewIds.my_info_item_material_layout));
        Intent intent = AppTesting.nextStarted(info);
        // This screen returns nothing to my info here; the choice is checked on the screen itself
        // and in the backend.
        ModifyMaterailActivity materials = Robolectric.buildActivity(ModifyMaterailActivity.class, intent).setup().get();
        AppTesting.waitUntil("the textbooks", () -> AppTesting.shownTexts(materials).containsAll(
                Arrays.asList("数学", "人教版 | 三年级上册", "英语", "未设置")));

        tapRow(materials.findViewById(ViewIds.listview), "英语");
        // Tapping a subject opens a dialog of books, and the book is chosen there by its text.
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "三年级下册");
        AppTesting.waitUntil("the chosen textbook", () -> AppTesting.shownTexts(materials).contains("外研版 | 三年级下册"));

        JsonObject english = Backend.get().find("studentSubjectVersions", "studentId", "s1")
                .getAsJsonArray("versionList").get(1).getAsJsonObject();
        // Picking 三年级下册 for the second subject entry is expected to store bookVersionID "b32".
        assertEquals("b32", Backend.text(english, "bookVersionID"));
    }

    /** The media store as the album reads it: one photo on the device's storage. */
    public static final class MediaStoreStandIn extends ContentProvider {
        /**
         * Must be set before the provider is registered and queried; query and openFile both read
         * this one file.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Built on the caller's projection; values are added by column name, so columns the
            // caller did not ask for are dropped and any other columns it requested stay null.
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
            row.add(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
            // DATE_ADDED is in seconds while lastModified gives milliseconds: 5,999 ms becomes 5.
            row.add(MediaStore.Images.Media.DATE_ADDED, photo.lastModified() / 1000);
            row.add(MediaStore.Images.Media.MIME_TYPE, "image/png");
            row.add(MediaStore.Images.Media.SIZE, photo.length());
            // Exactly one row, with id 1, whatever uri, selection or order is passed.
            row.add(MediaStore.Images.Media._ID, 1L);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Gives read-only access to the same file, so the photo's bytes can be read through
            // the provider.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(shadows = LiteralAddressShadow.class)
    public void anAvatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        // Crashes on any thread are collected instead of ending the run, so a failing background
        // thread is reported by the assert at 551 and also ends the wait at 549.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // A 240×240 image, all black since TYPE_INT_RGB starts at zero, is written as a PNG in the
        // app's external files dir as the one photo the provider reports.
        MediaStoreStandIn.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        MediaStoreStandIn.photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB), "png", MediaStoreStandIn.photo);
        // Registered under MediaStore.AUTHORITY, so the album's media-store queries reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MyInfoActivity info = myInfo();

        // The avatar row opens a dialog; galley_textview in that dialog starts AlbumActivity.
        tapAgain(info.findViewById(ViewIds.my_info_avatar_layout));
        tap(AppTesting.shownDialogView(ViewIds.galley_textview));
        Intent albumIntent = AppTesting.nextStarted(info);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        String[] asked = shadowOf(album).getLastRequestedPermission().requestedPermissions;
        // Answers the permission request with a zero-filled array, one entry per permission asked;
        // since PERMISSION_GRANTED is 0, every permission counts as granted.
        album.onRequestPermissionsResult(shadowOf(album).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        RecyclerView photos = album.findViewById(ViewIds.recyclerview);
        // Waits until the provider's single row appears as the list's only child.
        AppTesting.waitUntil("the album's photo", () -> photos.getChildCount() == 1);
        // Selects the photo with its toggle, then finish sets the album's result.
        tap(photos.getChildAt(0).findViewById(ViewIds.toggle_imageview));
        tap(album.findViewById(ViewIds.finish_textview));
        shadowOf(info).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // My info answers the album's result by starting CropActivity.
        Intent cropIntent = AppTesting.nextStarted(info);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        View save = ((LImageRTextTitle) crop.findViewById(ViewIds.title_view)).getRightTextView();
        // Save becomes enabled once the photo has loaded into the cropper.
        AppTesting.waitUntil("the photo in the cropper", save::isEnabled);
        tap(save);
        AppTesting.waitUntil("the saved crop", crop::isFinishing);
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The data's avatar id is img-s1, so a different id means the upload replaced it; a crash
        // also ends the wait so the assert below reports it instead of a timeout.
        AppTesting.waitUntil("the uploaded avatar", () -> !"img-s1".equals(student("s1").getAsJsonObject("avatar").get("id").getAsString()) || !crashes.isEmpty());

        assertEquals(Arrays.asList(), crashes);
        String url = student("s1").getAsJsonObject("avatar").get("url").getAsString();
        // The session's avatar is awaited on its own and not assumed to change together with the
        // backend record.
        AppTesting.waitUntil("the session's avatar", () -> url.equals(UserSession.getInstance().getStudent().getPortraitUrl()));
        assertEquals(url, UserSession.getInstance().getStudent().getPortraitUrl());
        // The stored image under that url must have a positive size, so bytes were actually
        // uploaded.
        assertTrue(Backend.get().find("storedImages", "url", url).get("size").getAsInt() > 0);
    }

    @Test
    public void anotherStudentIsSwitchedTo() {
        // SwitchStudentActivity.start is called with the host as its only argument.
        SwitchStudentActivity switcher = open(SwitchStudentActivity::start, SwitchStudentActivity.class);
        AppTesting.waitUntil("the students", () -> AppTesting.shownTexts(switcher).containsAll(Arrays.asList("小明", "小红")));
        // The first row is expected to be 小明, the current student s1, showing the current mark
        // with a drawable.
        View current = ((ListView) switcher.findViewById(ViewIds.listView)).getChildAt(0);
        ImageView currentMark = current.findViewById(ViewIds.currentFlagImageView);
        assertTrue("小明's row shows the current mark", AppTesting.shownTexts(current).contains("小明") && currentMark.isShown() && currentMark.getDrawable() != null);

        tapRow(switcher.findViewById(ViewIds.listView), "小红");
        // The switch is asynchronous; waiting on the session's student id ensures the toast and
        // stores below are checked after it completes.
        AppTesting.waitUntil("the switch", () -> "s2".equals(UserSession.getInstance().getStudentId()));

        assertTrue(toastTexts().contains("切换成功"));
        assertEquals("s2", AccountManager.getInstance().getLoginStudentId());
        // The backend records s2 as the current student of the parent found by the logged-in
        // phone.
        assertEquals("s2", Backend.text(Backend.get().find("parents", "phone", AppTesting.PHONE), "currentStudentId"));
    }
}
