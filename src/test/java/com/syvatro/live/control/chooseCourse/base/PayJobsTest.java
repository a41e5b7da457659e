/*
 * Drives the choose-course tab's web page from the app side and checks what the app answers back.
 * The test starts MainActivity and finds the TabChooseCourseFragment among its fragments. It then
 * searches that fragment's view tree for the WebView and takes the JS bridge registered on it
 * under "XiaoAppNativeBridge". Pay requests go in as JSON strings through postMessage, and answers
 * are read from the last JavaScript the page evaluated, matched by responseId. The backend starts
 * once for the class, each test resets its data and logs in, and it logs out afterwards.
 */
package com.syvatro.live.control.chooseCourse.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.synolor.common.biz.user.view.login.LoginSteps;
import com.syvatro.live.MainActivity;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;
import com.syvatro.live.control.chooseCourse.tab.TabChooseCourseFragment;
import com.syvatro.live.testing.AppTesting;
import com.syvatro.live.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;

/**
 * Paying for a course: the choose-course page asks the app to pay through its JS bridge; the
 * payment SDK's stand-in answers every order unpaid, and the answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Runs once for the whole class; between tests the data is reset in logIn rather than by
     * starting the backend again.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Each test starts from the stand-in's data files, logged in as the data file's parent (小明). */
    @Before
    public void logIn() {
        // Reset comes before logIn so the login and the test both work on freshly reset data.
        Backend.get().reset();
        AppTesting.logIn();
    }

    @After
    public void signOut() {
        AppTesting.logOut();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView pageOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = pageOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChooseCoursePagesPayIsAnsweredUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        // MainActivity.start only records the intent on the shadow application, so the activity is
        // built from that recorded intent and gets its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment tab = null;
        // Keeps the last matching fragment; if none matches, tab stays null and tab.getView()
        // throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabChooseCourseFragment) {
                tab = fragment;
            }
        }
        ShadowWebView page = shadowOf(pageOf(tab.getView()));
        // Taking the registered interface lets the test call postMessage directly, the way the
        // page's script would.
        ChooseCourseBaseWebFragment.JsBridge bridge = (ChooseCourseBaseWebFragment.JsBridge) page.getJavascriptInterface("XiaoAppNativeBridge");

        // callbackId 7 must come back as responseId 7; payChannel "02" with an orderId is the
        // request whose failed answer is checked below.
        bridge.postMessage("{\"action\":\"requestUPMSUnionPay\",\"callbackId\":7,"
                + "\"data\":{\"payChannel\":\"02\",\"payData\":{\"orderId\":\"o-1\"}}}");
        // Waiting for responseId 7 in particular means that a script the page evaluated earlier,
        // or for another reason, does not end the wait.
        AppTesting.waitUntil("the answer to the page", () -> page.getLastEvaluatedJavascript() != null
                && page.getLastEvaluatedJavascript().contains("\"responseId\":7"));
        // The unpaid answer carries resultCode "2003" and the text "订单支付失败".
        assertTrue(page.getLastEvaluatedJavascript().contains("\"resultCode\":\"2003\""));
        assertTrue(page.getLastEvaluatedJavascript().contains("订单支付失败"));

        // The pay SDK may answer in plain text, not JSON; the page still gets the answer.
        new WebPayResultCallback((ChooseCourseBaseWebFragment) tab, new Gson(),
                new Gson().fromJson("{\"callbackId\":9}", ChooseCourseJsMessage.class)).onResult("1000", "支付成功");
        // The callback above takes callbackId 9 from a message parsed out of JSON, and onResult
        // gets a code with plain text; the checks follow without any wait.
        assertTrue(page.getLastEvaluatedJavascript().contains("\"responseId\":9"));
        assertTrue(page.getLastEvaluatedJavascript().contains("支付成功"));

        // payChannel "01" with a userName takes a different path, whose outcome is a toast read
        // back through LoginSteps.toastTexts.
        bridge.postMessage("{\"action\":\"requestUPMSUnionPay\",\"callbackId\":8,"
                + "\"data\":{\"payChannel\":\"01\",\"payData\":{\"userName\":\"mini\"}}}");
        AppTesting.waitUntil("the WeChat prompt", () -> LoginSteps.toastTexts().contains("您还未安装微信"));
    }
}
