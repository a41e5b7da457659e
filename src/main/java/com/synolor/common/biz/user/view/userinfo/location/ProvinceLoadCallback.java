/*
 * Handles the province download. On success it stores the response text in the LocationDataManager
 * singleton and then shows the list and fetches provinces. On failure it shows the error state.
 * All view work is posted with runOnUiThread, and it is skipped once the activity is destroyed.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ProvinceLoadCallback implements Callback {
    final ModifyProvinceActivity activity;

    ProvinceLoadCallback(ModifyProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> activity.showError());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            // A non-2xx response is closed and then treated like a network failure, with a message
            // such as "HTTP 404".
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // The JSON is cached before the destroyed check, so it is stored even when the screen is
        // gone.
        LocationDataManager.getInstance().setLocationJson(response.body().string());
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.showList();
            activity.fetchProvinces();
        });
    }
}
