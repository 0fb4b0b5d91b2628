package lunar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar calendar tables for the years 1900 to 2099, worked out from Android's ICU
 * ChineseCalendar. Each lunarInfo entry, indexed by year - 1900, packs: bits 0-4 the solar day of the
 * lunar new year, bits 5-6 its solar month, bit 19 - (m - 1) set when lunar month m has 30 days, and
 * bits 20-23 the leap month (0 for none).
 */
public class LunarData {
    public static final int[] lunarInfo = new int[200];
    /** Days of a common solar year before the end of each month: monthDays[m] for month m. */
    public static final int[] monthDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    static {
        ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+8"));
        GregorianCalendar solar = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        for (int i = 0; i < lunarInfo.length; i++) {
            int info = 0;
            for (int month = 0; month < 12; month++) {
                setLunar(lunar, 1900 + i, month, 0);
                if (month == 0) {
                    solar.setTimeInMillis(lunar.getTimeInMillis());
                    info |= solar.get(Calendar.DAY_OF_MONTH) | (solar.get(Calendar.MONTH) + 1) << 5;
                }
                if (lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) == 30) {
                    info |= 0x80000 >> month;
                }
                setLunar(lunar, 1900 + i, month, 1);
                if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && lunar.get(ChineseCalendar.MONTH) == month) {
                    info |= (month + 1) << 20;
                }
            }
            lunarInfo[i] = info;
        }
    }

    private static void setLunar(ChineseCalendar lunar, int year, int month, int leap) {
        lunar.clear();
        lunar.set(ChineseCalendar.EXTENDED_YEAR, year + 2637);
        lunar.set(ChineseCalendar.MONTH, month);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, leap);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        lunar.getTimeInMillis();
    }
}
