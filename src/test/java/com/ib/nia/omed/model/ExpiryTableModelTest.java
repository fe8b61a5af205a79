package com.ib.nia.omed.model;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.ref.time.TimeEntry;
import com.ib.jolt.ref.time.TimeSeries;

import org.junit.Test;

public class ExpiryTableModelTest {

    /** A curve that only knows its expiries, in order. */
    private static TimeSeries curve(String... days) throws Exception {
        ArrayList<Expiry> expiries = new ArrayList<Expiry>();
        for (String day : days) {
            expiries.add(new Expiry(day));
        }
        // Only the methods the cutoff uses are answered; any other returns null, which throws if
        // that method returns a primitive.
        return (TimeSeries) Proxy.newProxyInstance(TimeSeries.class.getClassLoader(), new Class<?>[] {TimeSeries.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getExpiries": return new ArrayList<Expiry>(expiries);
                        case "getEntries": return new ArrayList<Object>();
                        case "size": return expiries.size();
                        // Clone hands back the same proxy, so nothing is copied.
                        case "clone": return proxy;
                        default: return null;
                    }
                });
    }

    private static ExpiryTableModel model(TimeSeries times) {
        // The abstract parts are stubbed; only findCutoffIndexOf is exercised.
        return new ExpiryTableModel(times) {
            protected void onDataChanged() { }
            public String getColumnName(int column) { return ""; }
            public String getSeriesName() { return "rates"; }
            public Class<?> getValueClass() { return Double.class; }
            public Number toNumber(Object value) { return (Number) value; }
            public String formatValue(Object value) { return String.valueOf(value); }
            public Object fromNumber(Number number) { return number; }
            public Object parseValue(String value) { return Double.valueOf(value); }
            public Object scaleValue(Object value, double coef) { return value; }
            public Object shiftValue(Object value, double coef) { return value; }
            public Object createEmptyValue() { return null; }
            protected ExpiryEntry mergeEntries(ExpiryEntry oldEntry, ExpiryEntry newEntry) { return newEntry; }
            protected TimeEntry mergeEntries(TimeEntry oldEntry, TimeEntry newEntry) { return newEntry; }
        };
    }

    private static int cutoff(String... days) throws Exception {
        return ExpiryTableModel.findCutoffIndexOf(model(curve(days)));
    }

    @Test
    public void sliderEndsAtTheFirstExpiryWithinTwoYearsOfTheLast() throws Exception {
        // Last expiry 20250115, so two years back is 20230115; the first expiry on or after it is
        // 20240115, index 2. With one expiry fewer it is index 1, and an empty curve gives 0.
        assertEquals(2, cutoff("20200115", "20210115", "20240115", "20250115"));
        assertEquals(1, cutoff("20200115", "20240115", "20250115"));
        assertEquals(0, cutoff("20240115", "20250115"));
        assertEquals(0, cutoff());
    }
}
