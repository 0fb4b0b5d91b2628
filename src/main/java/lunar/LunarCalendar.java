package lunar;

/**
 * Chinese lunar calendar lookups over LunarData's tables.
 */
public class LunarCalendar {

    /** The leap month of a lunar year (1900 to 2099), or 0 when it has none. */
    public static int leapMonth(int year) {
        return (LunarData.lunarInfo[year - 1900] & 0xF00000) >> 20;
    }
}
