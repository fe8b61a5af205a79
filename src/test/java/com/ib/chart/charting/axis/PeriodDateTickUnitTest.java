package com.ib.chart.charting.axis;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import solleza.data.DataPoint;
import solleza.data.DurationParser;

import org.junit.Test;

/** Ticks of a daily-bar chart axis step by the chart's period and land on the bars' dates. */
public class PeriodDateTickUnitTest {

    private static final long DAY = 86400000L;

    /** Historical data whose bars are given by the day they start on. */
    private static class Bars extends ChartData {
        /**
         * Keyed by the bar's start time; a day without a bar gives null.
         */
        final Map<Long, DataPoint> bars = new HashMap<>();

        Bars() {
            super(0, DAY, 0, false, false);
        }

        protected Object getKey() {
            return "test";
        }

        public DataPoint getPoint(long time) {
            return bars.get(time);
        }
    }

    private static SimpleDateFormat gmt(String pattern) {
        // GMT keeps the parsed days and formatted results independent of the machine's time zone.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    private static long at(String day) throws Exception {
        return gmt("yyyyMMdd").parse(day).getTime();
    }

    private static PeriodDateTickUnit unit(DurationParser period, int count, ChartData data) {
        Locale was = Locale.getDefault();
        // Construction runs under the US locale, whose weeks start on Sunday as the weekly case
        // expects; the previous default is restored even if construction throws.
        Locale.setDefault(Locale.US);
        try {
            return new PeriodDateTickUnit(period, count, gmt("yyyyMMdd"), data);
        } finally {
            Locale.setDefault(was);
        }
    }

    private static String next(PeriodDateTickUnit unit, String from) throws Exception {
        // The step starts from 15:00 of the given day, so results at 00:00 show that ticks snap to
        // the start of a day.
        return gmt("yyyyMMdd HH:mm").format(unit.addToDate(new Date(at(from) + 15 * 3600000L)));
    }

    @Test
    public void stepsByThePeriodFromTheStartOfTheDay() throws Exception {
        Bars none = new Bars();
        // Month and quarter steps land on the first of a month; a 3-day step lands on midnight
        // three days later.
        assertEquals("20240401 00:00", next(unit(DurationParser.MONTH, 1, none), "20240315"));
        assertEquals("20240901 00:00", next(unit(DurationParser.QUARTER, 2, none), "20240315"));
        assertEquals("20240318 00:00", next(unit(DurationParser.DAY, 3, none), "20240315"));
        // a week later, back to the Sunday of that week
        assertEquals("20240317 00:00", next(unit(DurationParser.WEEK, 1, none), "20240313"));
    }

    @Test
    public void aClosedBarGivesItsEndAndAnOpenBarMovesOnToTheNextDay() throws Exception {
        Bars bars = new Bars();
        // A closed bar on the target day gives that bar's end, 16:00; an open one moves the tick
        // on to the next midnight.
        bars.bars.put(at("20240318"), new DataPoint(at("20240318"), at("20240318") + 16 * 3600000L, true));
        assertEquals("20240318 16:00", next(unit(DurationParser.DAY, 3, bars), "20240315"));
        bars.bars.put(at("20240318"), new DataPoint(at("20240318"), at("20240318") + 16 * 3600000L, false));
        assertEquals("20240319 00:00", next(unit(DurationParser.DAY, 3, bars), "20240315"));
    }
}
