/*
 * Holds the views of a full-screen reward dialog with a transparent background: a title, a points
 * total and three reward rows. The dialog animates nothing itself. Separate animator listeners
 * read its public row fields to reset each row's scale and translation when its animation ends,
 * and the total-row listener also updates the points text and dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerex.cat_practice.R;

/**
 * 奖励积分提示框
 */
public class PointsRewardDialog extends Dialog {

	/**
	 * Read by the total-row animation listener after its delay; when null, the dialog is just
	 * dismissed.
	 */
	public RewardListener listener;
	public TextView titleView;
	public TextView pointsView;
	public TextView rewardView1;
	public TextView rewardView2;
	public TextView rewardView3;
	public TextView rewardView4;
	/**
	 * Rows reset by ScaleResetAnimatorListener, ScaleResetAnimatorListenerB and
	 * PointsRewardAnimatorListener, in that order of fields.
	 */
	public LinearLayout rewardLayout1;
	public LinearLayout rewardLayout2;
	public LinearLayout rewardLayout3;


	public PointsRewardDialog(Context context) {
		super(context, 2131886312);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2131492938);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		getWindow().setLayout(-1, -1);

		titleView = findViewById(R.id.rewardTitle);
		pointsView = findViewById(R.id.points);
		rewardView1 = findViewById(R.id.reward1);
		rewardView2 = findViewById(R.id.reward2);
		rewardView3 = findViewById(R.id.reward3);
		rewardView4 = findViewById(R.id.reward4);
		rewardLayout1 = findViewById(R.id.pointsReward);
		rewardLayout2 = findViewById(R.id.pointsLesson);
		rewardLayout3 = findViewById(R.id.pointsTotal);
	}

	/**
	 * Declares no methods; the total-row listener casts it to ClassRoomCallback to reach the
	 * activity.
	 */
	public interface RewardListener {
	}

}
