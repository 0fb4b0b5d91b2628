/*
 * Connects the central C view to RequestExecutor, holding the view that callbacks reach through
 * the presenter and starting the info load.
 */
package calibration;

import com.normerex.cat_practice.module.centralc.CentralCContract;

import model.CentralCModel;
import app.startup.RequestExecutor;

public class CentralCPresenter extends RequestExecutor implements ICentralCPresenter {
    public final CentralCContract.View view;
    public final CentralCModel model;

    public CentralCPresenter(CentralCContract.View view2) {
        this.view = view2;
        this.model = new CentralCModel(5);
    }

    public void loadData() {
        // Kind 0 builds the info request, kind 1 caches and shows the result, and kind 2 shows any
        // error.
        request(this.view != null ? this.view.getLifecycle() : null, new CentralCCallback(this, 0), new CentralCCallback(this, 1), new CentralCCallback(this, 2));
    }
}
