/*
 * Builds the request that saves the frequency offset scale, sending the float captured at
 * construction as the only entry of a map to the save endpoint.
 */
package calibration;

import com.normerex.cat_practice.http.RetrofitClient;

import app.startup.RequestExecutor;
import io.reactivex.Observable;

import java.util.HashMap;

public final class CentralCInfoSaver implements RequestExecutor.RequestFactory {
    public final CentralCPresenter presenter;
    public final float freqOffsetScale;

    public CentralCInfoSaver(CentralCPresenter centralCPresenter, float freqOffsetScale2) {
        this.presenter = centralCPresenter;
        this.freqOffsetScale = freqOffsetScale2;
    }

    @Override
    public final Observable createRequest() {
        HashMap<String, Object> map = new HashMap<>();
        // The float is boxed into the map, and a fresh map is built on every call.
        map.put("freqOffsetScale", this.freqOffsetScale);
        return RetrofitClient.getApiService().saveCentralCInfo(map);
    }
}
