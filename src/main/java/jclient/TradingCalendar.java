package jclient;

/**
 * Returned by {@link AppContext#getTradingCalendar()}.
 */
public class TradingCalendar {

    /**
     * Kept as text and null until set; nothing here parses it.
     */
    private String currentDate;

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
