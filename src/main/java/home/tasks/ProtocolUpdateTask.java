/*
 * Asks the server for the current protocol version and compares it with the version stored under
 * "key_protocol_version", which defaults to 3. When the server's version is newer, it either
 * records it silently, if PrivacyPolicyDialog.openInBrowser is set, or shows a PrivacyPolicyDialog
 * whose agree button stores it through ClickAction. onComplete calls state.next() only when no
 * dialog was built.
 */
package home.tasks;

import android.app.Activity;
import android.util.Log;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.ProtocolBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;

import app.util2.SpManager;

import app.dialog.PrivacyPolicyDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import homepopup.RefreshState;
import hometask.HomeTask;

public class ProtocolUpdateTask implements HomeTask {

    public PrivacyPolicyDialog protocolDialog;

    @Override
    public void show(Activity act, RefreshState state) {
        RetrofitClient.getApiService().getProtocolVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object model) {
                        BaseResponse<ProtocolBean> dataResponse = (BaseResponse<ProtocolBean>) model;
                        if (dataResponse == null || !dataResponse.isSuccess()) {
                            return;
                        }
                        ProtocolBean protocolBean = dataResponse.getResult();
                        if (protocolBean == null) {
                            return;
                        }
                        int pV = protocolBean.getVersion();
                        // Example: server version 4 with nothing stored compares 3 < 4 and
                        // prompts; after the user agrees, 4 is stored and 4 < 4 stops the prompt.
                        int sV = SpManager.getInstance().getInt("key_protocol_version", 3);
                        Log.d("dqq" , "pV:" + pV + " sV:" + sV);



                        if (sV < pV) {
                            // With the static flag set, the newer version is saved without any
                            // dialog, so protocolDialog stays null and onComplete calls next().
                            if (PrivacyPolicyDialog.openInBrowser){
                                SpManager.getInstance().putInt("key_protocol_version", pV);
                                Log.d("dqq" , "不显示xy");
                                return;
                            }

                            protocolDialog = new PrivacyPolicyDialog(act);

                            // The agree listener captures this task and pV, and dismisses
                            // protocolDialog through the task's field.
                            protocolDialog.findViewById(R.id.btnAgree).setOnClickListener(new ClickAction(ProtocolUpdateTask.this, pV));

                            try {
                                protocolDialog.setupContent(false);
                                protocolDialog.show();
                                // The dialog is attached only after a successful show; if show
                                // throws, the field is still set, so onComplete does not call
                                // next().
                                state.attachDialog(protocolDialog);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (protocolDialog == null) {
                            state.next();
                        }
                    }
                });
    }
}
