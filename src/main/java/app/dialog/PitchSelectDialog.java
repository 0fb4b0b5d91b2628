/*
 * Dialog that lets the user choose between two pitch modes shown as tabs. A tab click restyles
 * both tabs through selectFirstTab or selectSecondTab and reports the choice with saveHintStatus.
 * When that call answers, the preference readingMusicType becomes "sing" for tab 1 or "voice" for
 * tab 2. Confirm and close both ask the listener, if one is set, to recheck the user status, then
 * dismiss. A UserStatusHelper built around the dialog runs a status check during construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.user.SettingActivity;
import com.normerex.cat_practice.module.user.UserStatusHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.SpManager;

import java.util.HashMap;

public class PitchSelectDialog extends Dialog implements View.OnClickListener {

    public final RelativeLayout firstTab;
    public final TextView firstLabel;
    public final ImageView firstIcon;
    public final RelativeLayout secondTab;
    public final TextView secondLabel;
    public final ImageView secondIcon;
    public final ImageView firstBackground;
    public final ImageView secondBackground;
    /**
     * Set by the caller; when non-null it must be a SettingActivity, because onClick casts it to
     * reach its userStatusHelper.
     */
    public PitchStatusListener listener;

    /**
     * The select methods keep these two flags opposite. Both start false, so the first click on
     * either tab always restyles.
     */
    public boolean firstSelected;
    public boolean secondSelected;

    public PitchSelectDialog(@NonNull Context context) {
        super(context, 2131886312);

        setContentView(2131492957);
        setCanceledOnTouchOutside(false);

        firstTab = findViewById(R.id.tab_1);
        secondTab = findViewById(R.id.tab_2);
        firstLabel = findViewById(R.id.pitch_label_1);
        secondLabel = findViewById(R.id.pitch_label_2);
        TextView confirmButton = findViewById(2131296390);
        firstIcon = findViewById(R.id.pitch_icon_1);
        secondIcon = findViewById(R.id.pitch_icon_2);
        firstBackground = findViewById(R.id.bg_tab_1);
        secondBackground = findViewById(R.id.bg_tab_2);
        ImageView closeButton = findViewById(R.id.img_close);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);

        // The check runs as soon as the dialog is built, before it is shown.
        UserStatusHelper userStatusHelper = new UserStatusHelper(this);
        userStatusHelper.checkUserStatus();
    }

    /**
     * The preference is written inside onResult, so it changes only after the request answers,
     * whatever the response body contains. Statuses other than 0 and 1 write nothing.
     */
    public final void reportPitchStatus(final int status) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("pitchStatus", status);
        RetrofitClient.getApiService().saveHintStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver(){
                    @Override
                    public void onResult(Object data) {
                        BaseResponse responseBody = (BaseResponse) data;
                        switch (status){
                            case 0:
                                Log.e("status1", status + "");
                                SpManager.getInstance().putString2("readingMusicType","sing");
                                break;
                            case 1:
                                Log.e("status2", status + "");
                                SpManager.getInstance().putString2("readingMusicType","voice");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Marks tab 1 as selected and swaps the background, icon and label colour of both tabs: label
     * 1 becomes #FF9600 and label 2 #4A4A4A. selectSecondTab does the exact mirror of this.
     */
    public final void selectFirstTab() {
        firstSelected = true;
        secondSelected = false;

        firstBackground.setImageResource(2131623965);
        secondBackground.setImageResource(2131623966);

        firstIcon.setImageResource(2131624050);
        secondIcon.setImageResource(2131230897);

        firstLabel.setTextColor(Color.parseColor("#FF9600"));
        secondLabel.setTextColor(Color.parseColor("#4A4A4A"));

        firstTab.setSelected(true);
        secondTab.setSelected(false);
    }

    public final void selectSecondTab() {
        firstSelected = false;
        secondSelected = true;

        firstBackground.setImageResource(2131623964);
        secondBackground.setImageResource(2131623967);

        firstIcon.setImageResource(2131230897);
        secondIcon.setImageResource(2131624050);

        firstLabel.setTextColor(Color.parseColor("#4A4A4A"));
        secondLabel.setTextColor(Color.parseColor("#FF9600"));

        firstTab.setSelected(false);
        secondTab.setSelected(true);
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        // Confirm and close share one path: the user status is rechecked through the listener
        // before the dialog is dismissed.
        if (id == 2131296390 || id == R.id.img_close) {
            if(null != listener){
                ((SettingActivity)listener).userStatusHelper.checkUserStatus();
            }
            dismiss();
        } else if (id == R.id.tab_1) {
            // Clicking a tab that is already selected skips the restyle but still sends its status
            // again.
            if (!firstSelected) {
                selectFirstTab();
            }
            reportPitchStatus(0);

        } else if (id == R.id.tab_2) {
            if (!secondSelected) {
                selectSecondTab();
            }
            reportPitchStatus(1);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    /**
     * Declares no methods; it only types the listener field.
     */
    public interface PitchStatusListener {
    }



}
