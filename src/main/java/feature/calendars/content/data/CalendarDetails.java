package feature.calendars.content.data;

/**
 * The details of a calendar event: its description, the text of its alert, and the dividend or
 * offering details it carries.
 */
public class CalendarDetails {
    private final DetailsType detailsType;
    private final String description;
    private final String alertText;
    private DividendInfo dividendInfo;
    private IpoInfo ipoInfo;
    private DateInfo period;
    private java.util.List<CallInfo> callInfos;

    /**
     * Only these three are fixed; dividend, offering, period and calls stay null until set.
     */
    public CalendarDetails(DetailsType detailsType, String description, String alertText) {
        this.detailsType = detailsType;
        this.description = description;
        this.alertText = alertText;
    }

    public DetailsType getDetailsType() {
        return detailsType;
    }

    public String getDescription() {
        return description;
    }

    public String getAlertText() {
        return alertText;
    }

    public DividendInfo getDividendInfo() {
        return dividendInfo;
    }

    /**
     * Any of the setters may be called again; the last value wins.
     */
    public void setDividendInfo(DividendInfo dividendInfo) {
        this.dividendInfo = dividendInfo;
    }

    /** The period of the event, such as a fiscal period; null when none is given. */
    public DateInfo getPeriod() {
        return period;
    }

    public void setPeriod(DateInfo period) {
        this.period = period;
    }

    /** The ratings and conference calls of the event; null when none are given. */
    public java.util.List<CallInfo> getCallInfos() {
        return callInfos;
    }

    public void setCallInfos(java.util.List<CallInfo> callInfos) {
        // The caller's list itself is kept, so later changes to that list show here.
        this.callInfos = callInfos;
    }

    public IpoInfo getIpoInfo() {
        return ipoInfo;
    }

    public void setIpoInfo(IpoInfo ipoInfo) {
        this.ipoInfo = ipoInfo;
    }
}
