package feature.calendars.ui;

import java.util.Date;

import feature.calendars.content.data.DateTimeType;

/**
 * A release of an economic indicator: its actual, estimated, prior and restated values, each a
 * single value or a range. Double.MAX_VALUE marks a value that was not sent.
 */
public class EconomicsEntry extends CalendarEntry {

    /** The values an indicator release carries. */
    public enum Kind {
        /**
         * The ordinal is the index into the value arrays; a change here must match their four
         * slots.
         */
        ACTUAL, ESTIMATE, PRIOR, RESTATED
    }

    private static final double NONE = Double.MAX_VALUE;

    private final String indicatorName;
    private final String alertKey;
    /**
     * One slot per Kind, by ordinal; all start as NONE, so values never set read as not sent.
     */
    private final double[] values = { NONE, NONE, NONE, NONE };
    private final double[] from = { NONE, NONE, NONE, NONE };
    private final double[] to = { NONE, NONE, NONE, NONE };
    private String units;
    private String eventDisplay;
    private boolean primaryDetail;
    private boolean secondaryDetail;
    private boolean tertiaryDetail;

    public EconomicsEntry(Date releaseDate, DateTimeType releaseTimeType, String indicatorName, String alertKey) {
        // An indicator release has no contract.
        super(null, releaseDate, releaseTimeType);
        this.indicatorName = indicatorName;
        this.alertKey = alertKey;
    }

    public boolean isEvent() {
        return false;
    }

    /** Sets one value of the release: the single value and the range it may be given as. */
    public void setValue(Kind kind, double value, double low, double high) {
        // All three slots are overwritten; pass NONE for any part that was not sent, e.g. 2.5 with
        // NONE low and high.
        values[kind.ordinal()] = value;
        from[kind.ordinal()] = low;
        to[kind.ordinal()] = high;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /** The text shown after the values, such as "y/y". */
    public void setEventDisplay(String eventDisplay) {
        this.eventDisplay = eventDisplay;
    }

    /** Which value columns offer a detail tooltip. */
    public void setDetails(boolean primary, boolean secondary, boolean tertiary) {
        this.primaryDetail = primary;
        this.secondaryDetail = secondary;
        this.tertiaryDetail = tertiary;
    }

    public Date getReleaseDate() {
        return getStartDate();
    }

    public DateTimeType getReleaseTimeType() {
        return getStartTimeType();
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    /**
     * The title is the indicator name.
     */
    public String getTitle() {
        return indicatorName;
    }

    public String getAlertKey() {
        return alertKey;
    }

    public String getUnits() {
        return units;
    }

    /** The unit the values are formatted with. */
    public String getValueFormat() {
        // Gives the same field as getUnits.
        return units;
    }

    public String getEventDisplay() {
        return eventDisplay;
    }

    /**
     * Gives the number, not text; NONE when not sent.
     */
    public double getActualText() {
        return values[Kind.ACTUAL.ordinal()];
    }

    public double getActualFrom() {
        return from[Kind.ACTUAL.ordinal()];
    }

    public double getActualTo() {
        return to[Kind.ACTUAL.ordinal()];
    }

    public double getEstimateText() {
        return values[Kind.ESTIMATE.ordinal()];
    }

    public double getEstimateFrom() {
        return from[Kind.ESTIMATE.ordinal()];
    }

    public double getEstimateTo() {
        return to[Kind.ESTIMATE.ordinal()];
    }

    public double getPriorText() {
        return values[Kind.PRIOR.ordinal()];
    }

    public double getPriorFrom() {
        return from[Kind.PRIOR.ordinal()];
    }

    public double getPriorTo() {
        return to[Kind.PRIOR.ordinal()];
    }

    public double getRestatedText() {
        return values[Kind.RESTATED.ordinal()];
    }

    public double getRestatedFrom() {
        return from[Kind.RESTATED.ordinal()];
    }

    public double getRestatedTo() {
        return to[Kind.RESTATED.ordinal()];
    }

    /** The estimate, as the detail tooltip shows it. */
    public double getValue() {
        // getValue, getLow and getHigh all read the ESTIMATE slot.
        return getEstimateText();
    }

    /** The low end of the estimated range. */
    public double getLow() {
        return getEstimateFrom();
    }

    /** The high end of the estimated range. */
    public double getHigh() {
        return getEstimateTo();
    }

    public boolean hasPrimaryDetail() {
        return primaryDetail;
    }

    public boolean hasSecondaryDetail() {
        return secondaryDetail;
    }

    public boolean hasTertiaryDetail() {
        return tertiaryDetail;
    }
}
