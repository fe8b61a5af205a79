package jclient;

/**
 * Returned by {@link AppContext#settings()}.
 */
public class SessionSettings {

    private boolean allowsEdit;
    private boolean newsLogging;
    private boolean showIds;
    private boolean serviceLogEnabled;
    private boolean calendarOption;

    public boolean allowsEdit() {
        return allowsEdit;
    }

    public void setAllowsEdit(boolean allowsEdit) {
        this.allowsEdit = allowsEdit;
    }

    public boolean isNewsLogging() {
        return newsLogging;
    }

    public void setNewsLogging(boolean newsLogging) {
        this.newsLogging = newsLogging;
    }

    public boolean isShowIds() {
        return showIds;
    }

    public void setShowIds(boolean showIds) {
        this.showIds = showIds;
    }

    public boolean isServiceLogEnabled() {
        return serviceLogEnabled;
    }

    public void setServiceLogEnabled(boolean serviceLogEnabled) {
        this.serviceLogEnabled = serviceLogEnabled;
    }

    public boolean calendarOption() {
        return calendarOption;
    }

    public void setCalendarOption(boolean calendarOption) {
        this.calendarOption = calendarOption;
    }
}
