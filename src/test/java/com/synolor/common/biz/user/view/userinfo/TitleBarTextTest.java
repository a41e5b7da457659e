/*
 * Logs in, opens MyInfoActivity and checks its title bar text, then taps the name row and checks
 * the title bar of ModifyNameActivity, which should show a title and a visible right-hand save
 * text. The backend is started once for the class, and each test logs out afterwards so its
 * session does not reach the next one.
 */
package com.synolor.common.biz.user.view.userinfo;

import static com.synolor.common.biz.user.view.login.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.userinfo.modify.ModifyNameActivity;
import com.synolor.common.widget.titlebar.LImageRTextTitle;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The title bars show the texts their layouts give them: my info, as the personal tab opens it,
 * and its name row's edit screen with its save button.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTextTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Runs after each test even when an assert fails, so the session that logIn set is always
     * cleared.
     */
    @After
    public void signOut() {
        AppTesting.logOut();
    }

    @Test
    public void myInfoAndTheNameEditShowTheirTitlesAndTheSaveButton() {
        AppTesting.logIn();
        MyInfoActivity.start(RuntimeEnvironment.getApplication(), true);
        // MyInfoActivity is started from the application context, so the intent is read from the
        // application's shadow and not from an activity's.
        Intent infoIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, infoIntent).setup().get();
        assertEquals("我的信息", ((LImageRTextTitle) info.findViewById(ViewIds.title_view)).getTitle().toString());

        tap(info.findViewById(ViewIds.my_info_item_name_layout));
        // nextStarted(info) reads the intent that the row tap made info start.
        ModifyNameActivity name = Robolectric.buildActivity(ModifyNameActivity.class, AppTesting.nextStarted(info)).setup().get();
        LImageRTextTitle bar = name.findViewById(ViewIds.title_view);
        assertEquals("姓名", bar.getTitle().toString());
        assertEquals("保存", bar.getRightTextView().getText().toString());
        assertEquals(View.VISIBLE, bar.getRightTextView().getVisibility());
    }
}
