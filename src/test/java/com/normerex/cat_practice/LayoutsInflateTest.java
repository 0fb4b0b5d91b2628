package com.normerex.cat_practice;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// base.App is not in the build yet (README): a plain Application hosts this test until it is
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    // layouts whose views wait for classes not in the build yet (README); each leaves when its class comes in
    private static final Set<String> WAITING = new HashSet<>(Arrays.asList(
            "activity_login", "activity_splash_login", "activity_search", "activity_search_horizontal", // ClearEditTextView
            "item_home_banner", // MyBanner
            "dialog_class_loading", "dialog_class_loading2", // GifImageView's native library
            "item_music_svg", // LargeImageView's UpdateImageView
            "pickerview_birthday")); // PickerView's WheelView

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            if (WAITING.contains(name)) {
                continue;
            }
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (Exception | Error e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
