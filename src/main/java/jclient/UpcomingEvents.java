package jclient;

/**
 * Returned by {@link InstrumentCompany#getUpcomingEvents()}.
 */
public class UpcomingEvents {
    // The next event of any kind, and the next one of each kind; Long.MIN_VALUE stands for no time.
    private String description;
    private String date;
    /**
     * Each time starts at Long.MIN_VALUE and each description starts null, so test for these
     * before formatting or comparing.
     */
    private long dateMillis = Long.MIN_VALUE;
    private String earningsDescription;
    /**
     * Earnings, analyst meetings and other events each keep their own description and time pair.
     */
    private long earningsTimeMillis = Long.MIN_VALUE;
    private String analystMeetingDescription;
    private long analystMeetingTimeMillis = Long.MIN_VALUE;
    private String miscEventDescription;
    private long miscEventTimeMillis = Long.MIN_VALUE;

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public long getDateMillis() {
        return dateMillis;
    }

    public String getEarningsDescription() {
        return earningsDescription;
    }

    public long getEarningsTimeMillis() {
        return earningsTimeMillis;
    }

    public String getAnalystMeetingDescription() {
        return analystMeetingDescription;
    }

    public long getAnalystMeetingTimeMillis() {
        return analystMeetingTimeMillis;
    }

    public String getMiscEventDescription() {
        return miscEventDescription;
    }

    public long getMiscEventTimeMillis() {
        return miscEventTimeMillis;
    }
}
