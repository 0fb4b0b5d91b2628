package datepicker;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

/**
 * Helpers for the date wheels.
 */
public class WheelUtils {

    /** The day wheel shows the days from start to end. */
    public static void setDayRange(int start, int end, WheelView dayWheel) {
        dayWheel.setAdapter(new NumericWheelAdapter(start, end));
    }
}
