/*
 * Receives QbSdk pre-init callbacks and sets WebInitState.coreReady once the core has loaded; the
 * view-init result is ignored.
 */
package app.util2;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class TbsInitCallback implements QbSdk.PreInitCallback {

    @Override
    public void onViewInitFinished(boolean finished) {
    }

    @Override
    public void onCoreInitFinished() {
        synchronized (WebInitState.class) {
            Log.i("dqq", "onCoreInitFinished");
            WebInitState.coreReady = true;
        }
    }
}
