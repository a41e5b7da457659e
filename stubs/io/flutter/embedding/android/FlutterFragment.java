package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for FlutterFragment of the Flutter embedding (not served by any registry). No Flutter
 * UI runs in this build: the fragment shows an empty area and ignores the forwarded callbacks.
 */
public class FlutterFragment extends Fragment {
    static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void onPostResume() {
    }

    public void onNewIntent(@NonNull Intent intent) {
    }

    public void onUserLeaveHint() {
    }

    public void onTrimMemory(int level) {
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            // The engine id is only stored and never looked up, so a cached engine that does not
            // exist goes unnoticed. The real FlutterFragment throws when it is attached without
            // that engine.
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
