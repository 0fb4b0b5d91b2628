/*
 * Holds the guide's layouts and its NoviceGuide; dismissGuide closes the guide only when one is
 * attached.
 */
package classroom.callbacks;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class GuideHolder {
    public LinearLayout contentLayout;
    public RelativeLayout rootLayout;
    public NoviceGuide guide;

    /**
     * 关闭指引
     */
    public void dismissGuide() {
        if (guide != null) {
            guide.dismiss();
        }
    }
}
