/*
 * Holds the six WheelViews of a date-time picker and turns their selected indexes into a date
 * string. The mapping from index to value depends on shared fields: startYear, startMonth and
 * startDay offset the first entries, and lastYear picks which offsets apply. isLunar switches
 * formatDate to a lunar-to-solar conversion that uses LunarCalendar and the LunarData tables.
 * adjustDays resizes the day wheel for a month and clamps its selection. setChangeListener and
 * applyTextSize expect the wheels to be assigned first, and setChangeListener also needs
 * changeListener.
 */
package datepicker;

import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import listener.OnDateChangeListener;
import lunar.LunarCalendar;
import lunar.LunarData;

/**
 * 滚轮时间控件
 */
public class WheelDatePicker {

    /**
     * A static formatter shared by all pickers. Its field order matches what formatDate builds,
     * though formatDate does not zero-pad.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public OnDateChangeListener changeListener;
    public boolean[] type;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;

    public View view;
    public int textSize;
    public int lastYear;
    /**
     * The year wheel index is added to startYear, so index 0 is 1900 unless startYear is changed.
     */
    public int startYear = 1900, endYear = 2100;
    /**
     * In formatDate, startMonth and startDay offset the month and day wheels only when lastYear
     * equals startYear.
     */
    public int startMonth = 1;
    public int endMonth = 12;
    public int startDay = 1;
    public int endDay = 31;
    /**
     * When true, formatDate reads the wheels as a lunar year, month and day, with any leap month
     * as an extra month entry, and converts them to a solar date.
     */
    public boolean isLunar = false;

    public WheelDatePicker(View view, boolean[] type, int textColor, int textSize) {
        this.view = view;
        this.type = type;
        this.textSize = textSize;
    }


    /**
     * Months are looked up as unpadded decimal strings in the two lists, and months in neither
     * list follow February's rule. That rule gives 29 days when the year is divisible by 4 but not
     * by 100, or by 400, and 28 otherwise; for example, 1900 gets 28. endDay is capped at the
     * month's length, so endDay 31 in a 30-day month gives startDay to 30.
     */
    public static void adjustDays(WheelDatePicker wheelDatePicker, final int year, final int month, int startDay, int endDay, List<String> bigMonthStringList, List<String> smallMonthList) {
        // Read before the range changes, so the old index can be checked against the new item
        // count.
        int currentItem = wheelDatePicker.dayWheel.getCurrentItem();
        if (bigMonthStringList.contains(String.valueOf(month))) {
            WheelUtils.setDayRange(startDay, endDay > 31 ? 31 : endDay, wheelDatePicker.dayWheel);
        } else if (smallMonthList.contains(String.valueOf(month))) {
            WheelUtils.setDayRange(startDay, endDay > 30 ? 30 : endDay, wheelDatePicker.dayWheel);
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                WheelUtils.setDayRange(startDay, endDay > 29 ? 29 : endDay, wheelDatePicker.dayWheel);
            } else {
                WheelUtils.setDayRange(startDay, endDay > 28 ? 28 : endDay, wheelDatePicker.dayWheel);
            }
        }

        // An old index past the new last item moves to the last one, so index 30 with 28 items
        // becomes 27. Smaller indexes are kept.
        if (currentItem > wheelDatePicker.dayWheel.getAdapter().getItemsCount() - 1) {
            currentItem = wheelDatePicker.dayWheel.getAdapter().getItemsCount() - 1;
            wheelDatePicker.dayWheel.setCurrentItem(currentItem);
        }
    }

    /**
     * 返回选择的日期
     *
     * @return the date string.
     */
    public String  formatDate() {
        // The result is year-month-day hour:minute:second with unpadded numbers, such as 2024-3-5
        // 8:0:0. Hour, minute and second are the raw wheel indexes.
        if (isLunar) {
            StringBuilder sb = new StringBuilder();
            int month;
            int day;
            boolean isLeap = false;
            int year = yearWheel.getCurrentItem() + startYear;
            // In a year with a leap month, the entry right after that month is the leap month
            // itself, and later entries shift back by one. For example, with leap month 4, index 3
            // is month 4, index 4 is leap month 4 and index 5 is month 5.
            if (LunarCalendar.leapMonth(year) == 0) {
                month = monthWheel.getCurrentItem() + 1;
            } else if (monthWheel.getCurrentItem() + 1 - LunarCalendar.leapMonth(year) > 0) {
                if ((monthWheel.getCurrentItem() + 1 - LunarCalendar.leapMonth(year)) == 1) {
                    month = monthWheel.getCurrentItem();
                    isLeap = true;
                } else {
                    month = monthWheel.getCurrentItem();
                }
            } else {
                month = monthWheel.getCurrentItem() + 1;
            }
            day = dayWheel.getCurrentItem() + 1;


            // Throws IllegalArgumentException outside these ranges; year - 1900 then indexes
            // lunarInfo below.
            if (year < 1900 || year > 2099 || month < 1 || month > 12 || day < 1 || day > 30) {
                throw new IllegalArgumentException("Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30");
            }
            // offset counts days into the solar year. It starts from two fields of lunarInfo[year
            // - 1900] as this code reads them: the low five bits minus one, plus 31 when bits 5
            // and 6 equal 2.
            int offset = 0;
            offset += (LunarData.lunarInfo[year - 1900] & 0x001F) - 1;


            if (((LunarData.lunarInfo[year - 1900] & 0x60) >> 5) == 2) {
                offset += 31;
            }
            // Adds each full lunar month before the target month. The bit at 0x80000 >> (i - 1)
            // gives 30 days when set and 29 when clear.
            for (int i = 1; i < month; i++) {
                if ((LunarData.lunarInfo[year - 1900] & (0x80000 >> (i - 1))) == 0) {
                    offset += 29;
                } else {
                    offset += 30;
                }
            }
            offset += day;

            // The top field gives the leap month. When the target comes after it, or is the leap
            // month itself, one more month's length is added using month's bit.
            int leap = (LunarData.lunarInfo[year - 1900] & 0xF00000) >> 20;
            if (leap != 0) {
                if (month > leap || (month == leap && isLeap)) {
                    if ((LunarData.lunarInfo[year - 1900] & (0x80000 >> (month - 1))) == 0) {
                        offset += 29;
                    } else {
                        offset += 30;
                    }
                }
            }
            int solarYear;
            int solarMonth = 0;
            int solarDay = 0;

            // An offset past the year's length rolls into the next solar year. The code subtracts
            // 366 when the new year % 4 is 1, meaning the year before was divisible by 4, and 365
            // otherwise.
            if (offset > 366 || (year % 4 != 0 && offset > 365)) {
                year += 1;
                if (year % 4 == 1) {
                    offset -= 366;
                } else {
                    offset -= 365;
                }
            }
            solarYear = year;

            // monthDays is used as running day counts at month ends, with one day added after
            // February in years divisible by 4. The loop stops at the first month whose count
            // reaches offset.
            for (int i = 1; i < 13; i++) {
                int iPos = LunarData.monthDays[i];
                if (year % 4 == 0 && i > 2) {
                    iPos = iPos + 1;
                }

                // In a year divisible by 4, an offset one past February's count is the added leap
                // day, and it is placed in month 2.
                if (year % 4 == 0 && i == 2 && iPos + 1 == offset) {
                    solarMonth = i;
                    offset = offset - 31;
                    solarDay = offset;
                    break;
                } else if (iPos < offset) {
                    // 继续查找下一个月
                } else {
                    solarMonth = i;
                    int beforeLen = LunarData.monthDays[i - 1];
                    if (year % 4 == 0 && i > 2) {
                        beforeLen = beforeLen + 1;
                    }

                    // The day is offset minus the previous month's running count. An offset equal
                    // to that count takes month i's length instead.
                    if (offset > beforeLen) {
                        solarDay = offset - beforeLen;
                    }
                    else if (offset == beforeLen) {
                        if (year % 4 == 0 && i == 2) {
                            solarDay = LunarData.monthDays[i] - LunarData.monthDays[i - 1] + 1;
                        } else {
                            solarDay = LunarData.monthDays[i] - LunarData.monthDays[i - 1];
                        }
                    }
                    else {
                        solarDay = offset;
                    }
                    break;
                }
            }
            day = solarDay;
            month = solarMonth;
            year = solarYear;
            sb.append(year)
                    .append("-")
                    .append(month)
                    .append("-")
                    .append(day)
                    .append(" ")
                    .append(hourWheel.getCurrentItem())
                    .append(":")
                    .append(minuteWheel.getCurrentItem())
                    .append(":")
                    .append(secondWheel.getCurrentItem());
            return sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            // Only here do startMonth and startDay apply. The day is index + startDay in the first
            // month and index + 1 in later months. For example, with startMonth 5 and startDay 10,
            // month index 0 and day index 2 give 5-12, while month index 1 gives 6-3.
            if (lastYear == startYear) {
                if (monthWheel.getCurrentItem() + startMonth == startMonth) {
                    sb.append((yearWheel.getCurrentItem() + startYear))
                            .append("-")
                            .append((monthWheel.getCurrentItem() + startMonth))
                            .append("-")
                            .append((dayWheel.getCurrentItem() + startDay))
                            .append(" ")
                            .append(hourWheel.getCurrentItem())
                            .append(":")
                            .append(minuteWheel.getCurrentItem())
                            .append(":")
                            .append(secondWheel.getCurrentItem());
                } else {
                    sb.append((yearWheel.getCurrentItem() + startYear))
                            .append("-")
                            .append((monthWheel.getCurrentItem() + startMonth))
                            .append("-")
                            .append((dayWheel.getCurrentItem() + 1))
                            .append(" ")
                            .append(hourWheel.getCurrentItem())
                            .append(":")
                            .append(minuteWheel.getCurrentItem())
                            .append(":")
                            .append(secondWheel.getCurrentItem());
                }
            } else {
                // In any other year, month and day are counted from 1.
                sb.append((yearWheel.getCurrentItem() + startYear))
                        .append("-")
                        .append((monthWheel.getCurrentItem() + 1))
                        .append("-")
                        .append((dayWheel.getCurrentItem() + 1))
                        .append(" ")
                        .append(hourWheel.getCurrentItem())
                        .append(":")
                        .append(minuteWheel.getCurrentItem())
                        .append(":")
                        .append(secondWheel.getCurrentItem());
            }
            return sb.toString();
        }
    }

    /**
     * Attaches the listener only if changeListener is already set when this runs. onChanged
     * receives no index, so values must be read back from the wheels.
     */
    public final void setChangeListener(WheelView wheelView) {
        if (changeListener != null) {
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    changeListener.onChanged();
                }
            });
        }
    }

    // Apply the same text size to all six wheels
    public final void applyTextSize() {
        // All six wheels must be assigned first, or the first null one throws
        // NullPointerException.
        dayWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        yearWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
        secondWheel.setTextSize(textSize);
    }


}
