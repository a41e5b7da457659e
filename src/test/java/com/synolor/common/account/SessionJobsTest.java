/*
 * Exercises the logged-in session: learning time cached while logged in and sent at logout, and a
 * login rebuilt from stored data after in-memory state is wiped. Each test resets the backend data
 * and logs in first and logs out afterwards, so tests do not see each other's data.
 */
package com.synolor.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.synolor.common.biz.learningtime.LearningTimeModule;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.LearningTimePref;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The session across its life: learning time kept while logged in and uploaded at logout, and the
 * login restored when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; per-test state is reset in logIn.
        TestBackend.start();
    }

    /** Each test starts from the stand-in's data files, logged in as the data file's parent (小明). */
    @Before
    public void logIn() {
        // Reset precedes login so the login uses the data files' accounts.
        Backend.get().reset();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    @Test
    public void learningTimeIsKeptAndUploadedAtLogout() throws Exception {
        // Running a module for about two seconds and switching away should cache at least 2 of
        // learning time for student s1.
        Application app = RuntimeEnvironment.getApplication();
        LearningTimeModule.INSTANCE.setMODULE("learning");
        // 2100 ms rather than 2000 leaves room so the measured time cannot fall just short of 2.
        Thread.sleep(2100);
        LearningTimeModule.INSTANCE.setMODULE("errorbook");
        assertTrue(LearningTimePref.INSTANCE.getLearningTime(app, "s1", LearningTimePref.KEY_LEARNING_TIME_CACHE).getLearningTime() >= 2);

        AppTesting.logOut();
        // The upload happens asynchronously after logout, so the test polls the backend until a
        // learning time appears.
        AppTesting.waitUntil("the upload", () -> Backend.text(Backend.get().find("learningTimes", "studentId", "s1"), "learningTime") != null);

        JsonObject uploaded = Backend.get().find("learningTimes", "studentId", "s1");
        assertTrue(uploaded.get("learningTime").getAsInt() >= 2);
        // After the upload the cached learning time is cleared, so the cache reads null.
        assertEquals(null, LearningTimePref.INSTANCE.getLearningTime(app, "s1", LearningTimePref.KEY_LEARNING_TIME_CACHE).getLearningTime());
    }

    @Test
    public void theLoginIsRestoredWhenTheAppStartsAgain() throws Exception {
        // Saved to compare against the restored values; the test treats getAccount and
        // getLoginToken as the same value.
        String token = UserSession.getInstance().getAccount();
        // The process ends: nothing held in memory survives, only what was stored.
        for (String field : new String[]{"token", "account", "student"}) {
            // Reflection nulls the private fields, copying what a process restart leaves in
            // memory.
            java.lang.reflect.Field f = UserSession.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(UserSession.getInstance(), null);
        }
        // AccountManager's copies are cleared too, or they would hide whether restoring worked.
        AccountManager.getInstance().loginPhone = null;
        AccountManager.getInstance().loginToken = null;
        AccountManager.getInstance().loginStudent = null;
        // Precondition: with memory cleared the session must read as logged out.
        assertFalse(UserSession.getInstance().isLoggedIn());

        // Rebuilds the session from what was stored.
        UserSession.restoreSession(RuntimeEnvironment.getApplication());

        assertTrue(UserSession.getInstance().isLoggedIn());
        // Both the session and AccountManager must get back the same account, student and phone.
        assertEquals(token, UserSession.getInstance().getAccount());
        assertEquals("s1", UserSession.getInstance().getStudentId());
        assertEquals(token, AccountManager.getInstance().getLoginToken());
        assertEquals("小明", AccountManager.getInstance().getLoginStudent().getName());
        assertEquals(AppTesting.PHONE, AccountManager.getInstance().getLoginPhone());
    }
}
