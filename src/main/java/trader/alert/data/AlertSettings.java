package trader.alert.data;

import jutils.ContractDetails;

/**
 * A condition that is met at a start time, such as the time of a calendar event.
 */
public class AlertSettings extends BasicAlertCondition {

    /**
     * Stays null until it is set; null also stands for a start without a time of day.
     */
    private ContractDetails startTime;

    /**
     * @param ignoreTime true when only the date counts
     */
    public AlertSettings(boolean ignoreTime) {
        setType(ConditionType.TIME);
    }

    public ContractDetails getStartTime() {
        return startTime;
    }

    /** The start time, or null for a start without a time of day. */
    public void setStartTime(ContractDetails startTime) {
        this.startTime = startTime;
    }
}
