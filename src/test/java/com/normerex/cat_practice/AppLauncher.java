package com.normerex.cat_practice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): Robolectric creates the app from its manifest and starts the
 * launcher activity, with the stub server beside it; the main looper runs, the activities that the
 * app starts are followed, and each screen's visible text is printed. The user's taps are given as
 * view id names: -Dtaps=tv_ok,... (one tap a step, after the screen settles).
 * Not a test: surefire runs it only when named (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        Host host = new Host();
        host.launch();
        host.run(3000);
        String shown = host.screen();
        System.out.print(shown);
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            System.out.println(">> tap " + tap.trim() + (host.tap(tap.trim()) ? "" : " (not on screen)"));
            host.run(3000);
            String now = host.screen();
            if (!now.equals(shown)) {
                System.out.print(now);
                shown = now;
            }
        }
    }
}
