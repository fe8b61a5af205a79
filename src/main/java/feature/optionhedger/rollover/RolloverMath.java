package feature.optionhedger.rollover;

import java.time.LocalDate;

/**
 * Date arithmetic of the option rollover.
 */
public class RolloverMath {

    private RolloverMath() {
    }

    /**
     * The first day of the month that lies the given months (plus the offset) after the current
     * one, as a yyyyMMdd number comparable with option expiries: in January, 1 month and no offset
     * give 20xx0201.
     */
    public static long targetExpiry(int months, int offset) {
        // Setting day 1 first means adding months never clamps a month's end. The long cast keeps
        // months + offset from overflowing int.
        LocalDate target = LocalDate.now().withDayOfMonth(1).plusMonths((long) months + offset);
        // March 2024 with 2 months gives 2024*10000 + 5*100 + 1 = 20240501.
        return target.getYear() * 10000L + target.getMonthValue() * 100L + target.getDayOfMonth();
    }
}
