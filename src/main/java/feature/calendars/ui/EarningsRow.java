package feature.calendars.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsType;
import feature.calendars.content.data.GuideItem;

import jclient.Contract2;

/**
 * The earnings report of a company: the reported and estimated earnings per share, the other
 * reported figures by type, and the company's guidance. Double.MAX_VALUE marks a value that was
 * not sent.
 */
public class EarningsRow extends CalendarEntry {
    private final String text;
    private final String periodLabel;
    /**
     * Double.MAX_VALUE until setEps; ValueChecks.isValid treats it as not sent, so the text
     * getters give null.
     */
    private double actual = Double.MAX_VALUE;
    private double estimate = Double.MAX_VALUE;
    private double epsChange = Double.MAX_VALUE;
    /**
     * Never null: the setter turns null into "", so the suffix can be appended without a check.
     */
    private String estimateSuffix = "";
    private boolean priceFormat;
    private boolean tooltipIcon;
    /**
     * EnumMap keeps the types in declaration order; a type's list is made at its first addEntry,
     * so a type never added gives null.
     */
    private final Map<EarningsType, List<EarningsEntry>> entries = new EnumMap<>(EarningsType.class);
    /**
     * getGuideItems hands out this list itself, so callers see later additions.
     */
    private final List<GuideItem> guideItems = new ArrayList<>();
    private Date guideDate;
    private String guideText;

    public EarningsRow(Contract2 contract, Date date, DateTimeType timeType, String text, String periodLabel) {
        super(contract, date, timeType);
        this.text = text;
        this.periodLabel = periodLabel;
    }

    /**
     * Not an event; EventEntry is the kind that answers true.
     */
    public boolean isEvent() {
        return false;
    }

    /** The name the row is listed under; blank for a row without a company. */
    public String getText() {
        return text;
    }

    public String getPeriodLabel() {
        return periodLabel;
    }

    public double getActual() {
        return actual;
    }

    public double getEstimate() {
        return estimate;
    }

    /** The reported earnings per share as text; null when they are not out yet. */
    public String getActualText() {
        // Formatted as EPS, so the value is never shortened to K, M or B.
        return EarningsUtils.formatValue(actual, EarningsType.EPS);
    }

    /** The estimated earnings per share as text, with their suffix; null when none was sent. */
    public String getEstimateText() {
        String text = EarningsUtils.formatValue(estimate, EarningsType.EPS);
        // The suffix is added only to a valid estimate, so a missing one does not show the suffix
        // alone.
        return text == null ? null : text + estimateSuffix;
    }

    /** The change of the earnings per share against the estimate. */
    public double getEpsChange() {
        return epsChange;
    }

    /**
     * All three are replaced together; pass Double.MAX_VALUE for one that was not sent.
     */
    public void setEps(double actual, double estimate, double change) {
        this.actual = actual;
        this.estimate = estimate;
        this.epsChange = change;
    }

    /** The text after the estimate, such as its currency. */
    public String getEstimateSuffix() {
        return estimateSuffix;
    }

    public void setEstimateSuffix(String estimateSuffix) {
        this.estimateSuffix = estimateSuffix != null ? estimateSuffix : "";
    }

    /** Whether the earnings are shown as prices, with the price precision. */
    public boolean isPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(boolean priceFormat) {
        this.priceFormat = priceFormat;
    }

    /** Whether the row's period cell shows the icon of the earnings tooltip. */
    public boolean hasTooltipIcon() {
        return tooltipIcon;
    }

    public void setTooltipIcon(boolean tooltipIcon) {
        this.tooltipIcon = tooltipIcon;
    }

    /** The reported figures of the type; null when the report has none. */
    public List<EarningsEntry> getEntries(EarningsType type) {
        return entries.get(type);
    }

    public void addEntry(EarningsType type, EarningsEntry entry) {
        // Within a type the entries keep the order they were added in.
        entries.computeIfAbsent(type, t -> new ArrayList<>()).add(entry);
    }

    public List<GuideItem> getGuideItems() {
        return guideItems;
    }

    public void addGuideItem(GuideItem item) {
        guideItems.add(item);
    }

    public Date getGuideDate() {
        return guideDate;
    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuide(Date guideDate, String guideText) {
        this.guideDate = guideDate;
        this.guideText = guideText;
    }
}
