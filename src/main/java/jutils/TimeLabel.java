package jutils;

import java.util.Date;

/**
 * A label and the time it stands for.
 */
public class TimeLabel {
    private final String label;
    private final Date time;

    public TimeLabel(String label, Date time) {
        this.label = label;
        // The Date is stored as given, so the caller's later changes to it show here.
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public Date getTime() {
        return time;
    }
}
