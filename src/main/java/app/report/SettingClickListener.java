/*
 * Click handler for the settings screen's dialogs, chosen by mode. Mode 0 closes the clear-cache
 * dialog. Mode 1 clears the internal cache, and the external cache when storage is mounted, then
 * resets the size label. Mode 2 sends the typed SMS code to the unregister API. Any other mode
 * closes the cooldown dialog.
 */
package app.report;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.utils.ImageFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;

import java.util.HashMap;
import java.util.Objects;

public final class SettingClickListener implements View.OnClickListener{
    public final SettingActivity settingActivity;
    public final int mode;

    public SettingClickListener(SettingActivity settingActivity, int mode) {
        this.mode = mode;
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                settingActivity.clearCacheDialog.dismiss();
                break;
            case 1:
                SettingActivity settingActivity = this.settingActivity;
                int i = SettingActivity.ZERO;
                // The external cache is deleted only when external storage is mounted, since
                // getExternalCacheDir can return null otherwise.
                ImageFileUtils.deleteFile(settingActivity.getCacheDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ImageFileUtils.deleteFile(settingActivity.getExternalCacheDir());
                }
                // The label is set to "0K" without measuring the remaining size.
                settingActivity.tvCache.setText("0K");
                settingActivity.clearCacheDialog.dismiss();
                break;
            case 2:
                SettingActivity settingActivity1 = this.settingActivity;
                String charSequence;
                // A missing input view is read as an empty code.
                EditText editText = settingActivity1.cooldownDialog.codeInput;
                if (editText != null) {
                    charSequence = editText.getText().toString();
                } else {
                    charSequence = "";
                }
                // An empty code shows a "code cannot be empty" toast and leaves the dialog open.
                if (!TextUtils.isEmpty(charSequence)) {
                    try {
                        AccountPresenter presenter = settingActivity1.logoutPresenter;
                        EditText editText2 = settingActivity1.cooldownDialog.codeInput;
                        String obj;
                        if (editText2 != null) {
                            obj = editText2.getText().toString();
                        } else {
                            obj = "";
                        }
                        // A null logoutPresenter throws here. The catch only prints the trace, so
                        // no request is sent and the dialog stays open.
                        Objects.requireNonNull(presenter);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // The code is sent as "smsCode". The request runs on an IO thread, and
                        // UnregisterObserver handles its result on the main thread.
                        hashMap.put("smsCode", obj);
                        RetrofitClient.getApiService().getUserUnReg(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnregisterObserver(presenter));
                        // Dismissed right after subscribing, without waiting for the response.
                        settingActivity1.cooldownDialog.dismiss();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    ToastUtils.show("验证码不能为空", 0);
                    break;
                }
            default:
                this.settingActivity.cooldownDialog.dismiss();
                break;
        }
    }
}
