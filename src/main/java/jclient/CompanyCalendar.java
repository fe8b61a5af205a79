package jclient;

/**
 * Returned by {@link ContractEvents#companyCalendar()}.
 */
public class CompanyCalendar {
    // Long.MIN_VALUE stands for no event time.
    private String recentEarnings;
    private long recentEarningsTime = Long.MIN_VALUE;
    private String recentAnalystMeeting;
    private long recentAnalystMeetingTime = Long.MIN_VALUE;
    private String recentMiscEvent;
    private long recentMiscEventTime = Long.MIN_VALUE;

    public String recentEarnings() {
        return recentEarnings;
    }

    /**
     * Long.MIN_VALUE when there is no earnings time; test for it before treating the value as a
     * time.
     */
    public long recentEarningsTime() {
        return recentEarningsTime;
    }

    public String recentAnalystMeeting() {
        return recentAnalystMeeting;
    }

    /**
     * Long.MIN_VALUE when there is no meeting time.
     */
    public long recentAnalystMeetingTime() {
        return recentAnalystMeetingTime;
    }

    public String recentMiscEvent() {
        return recentMiscEvent;
    }

    /**
     * Long.MIN_VALUE when there is no event time.
     */
    public long recentMiscEventTime() {
        return recentMiscEventTime;
    }
}
