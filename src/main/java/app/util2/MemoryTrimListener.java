/*
 * Listens for system memory-trim callbacks and files a Bugly report with memory figures when the
 * process is under pressure.
 */
package app.util2;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

public class MemoryTrimListener implements ComponentCallbacks2 {
    public final Application application;

    public MemoryTrimListener(Application application) {
        this.application = application;
    }

    @Override
    public void onTrimMemory(int level) {
        // Only RUNNING_CRITICAL (15) reports while in the foreground. Of the background levels,
        // MODERATE (60) and COMPLETE (80) report, while BACKGROUND (40) and UI_HIDDEN (20) do not.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            CrashReporter.reportException(application,"前台运行，系统已杀大部分缓存进程\n");
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            CrashReporter.reportException(application,"后台运行,有被杀风险或即将被杀\n");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {

    }
}
