/*
 * Opens a document viewer activity with the url, title, flag and report id passed as intent
 * extras, and for report-type flags also fires a statistics event.
 */
package com.syvatro.live.control.curriculum.detail.kczl;

import android.content.Context;
import android.content.Intent;

import com.synolor.common.statistics.ServiceStatisticsApi;
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity;

import java.util.HashMap;

public class XSJADocumentViewActivity extends DocumentViewActivity {

    public static void start(Context context, String url, String title, int flag, String reportID){
        Intent intent = new Intent(context, XSJADocumentViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        intent.putExtra("reportID", reportID);
        context.startActivity(intent);


        // 报告类文件需上报统计
        if(flag == 4 || flag == 5 || flag == 6){
            HashMap<String, String> map = new HashMap<>();
            map.put("report_id", reportID);
            if(flag == 4){
                map.put("report_type", "xhOneOnOneGFFA");
            }else if(flag == 5){
                map.put("report_type", "xhOneOnOneJCFX");
            }else{
                map.put("report_type", "xhOneOnOneXSJA");
            }
            ServiceStatisticsApi.getInstance().onEvent("report", map);
        }
    }

}
