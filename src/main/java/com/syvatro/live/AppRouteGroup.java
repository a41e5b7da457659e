package com.syvatro.live;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.syvatro.live.control.curriculum.detail.oo.OOCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.live.detail.LiveCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.live.liveroom.LiveVideoActivity;
import com.syvatro.live.control.curriculum.mine.CalendarActivity;
import com.syvatro.live.control.curriculum.mine.MyCurriculumActivity;
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXResultActivity;
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity;
import com.syvatro.live.control.curriculum.ten.tkkhlx.TKKHLXAnswerResultActivity;
import com.syvatro.live.control.curriculum.tt.detail.TTCurriculumDetailActivity;
import com.syvatro.live.control.demand.AliVideoActivity;
import com.syvatro.live.control.me.wrongtitles.MyWrongTitlesActivity;
import com.syvatro.live.control.timu.feedback.ScreenShotFeedBackActivity;

import java.util.Map;

/**
 * The "app" route group: every @Route page of the app under its path. The app registers it at
 * start (SynoLorApplication), so routes work without the annotation processor's generated index.
 * "/app/myCurriculum" is declared on three pages; it opens the curriculum list
 * (control.curriculum.mine.MyCurriculumActivity), the page the learn tab opens too. "/app/login"
 * has no @Route: it opens LoginActivity, where OOCurriculumDetailActivity sends signed-out users.
 */
public class AppRouteGroup implements IRouteGroup {
    public static final String GROUP = "app";

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/app/main", MainActivity.class);
        put(atlas, "/app/login", LoginActivity.class);
        put(atlas, "/app/myCurriculum", MyCurriculumActivity.class);
        put(atlas, "/app/calendar", CalendarActivity.class);
        put(atlas, "/app/ooCurriculumDetail", OOCurriculumDetailActivity.class);
        put(atlas, "/app/tenCurriculumDetail", TenCurriculumDetailActivity.class);
        put(atlas, "/app/ttCurriculumDetail", TTCurriculumDetailActivity.class);
        put(atlas, "/app/liveCurriculumDetail", LiveCurriculumDetailActivity.class);
        put(atlas, "/app/liveRoom", LiveVideoActivity.class);
        put(atlas, "/app/ooKHLX", OOKHLXResultActivity.class);
        put(atlas, "/app/tkkhlx", TKKHLXAnswerResultActivity.class);
        put(atlas, "/app/aliVideo", AliVideoActivity.class);
        put(atlas, "/app/incorrect", MyWrongTitlesActivity.class);
        put(atlas, "/app/screen_shot", ScreenShotFeedBackActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> page) {
        // No params map and no priority or extra flags, as the annotation processor writes them.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, page, path, GROUP, null, -1, Integer.MIN_VALUE));
    }
}
