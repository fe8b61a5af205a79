package feature.calendars.content;

import feature.calendars.content.data.DateTimeType;

import java.util.Date;

import jutils.StringUtils;

/**
 * Immutable alert description; EMPTY is a placeholder that never passes isValid.
 */
public class AlertData {

	private final Date startTime;
	private final String name;
	private final String eventId;
	private final DateTimeType startTimeType;
	
	/**
	 * @return Returns the startTime.
	 */
	public Date getStartTime() {
		return startTime;
	}
	
	/**
	 * @return Returns the startTimeType.
	 */
	public DateTimeType getStartTimeType() {
		return startTimeType;
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return Returns the eventId.
	 */
	public String getEventId() {
		return eventId;
	}
	
	public static final AlertData EMPTY = new AlertData( null, null, "", "");
	
	public AlertData( Date startTime, DateTimeType tt, String name, String eventId )
	{
		this.startTime = startTime;
		this.name = name;
		this.eventId = eventId;
		this.startTimeType = tt;
	}

	/**
	 * The alert of a reported event, such as earnings: named by the message when there is one, else
	 * by the event name. The event's time of day is not known, only its date.
	 */
	public AlertData( String eventId, String eventName, String message, Date eventTime )
	{
		this( eventTime, eventTime == null ? DateTimeType.DNS : DateTimeType.TNS,
				StringUtils.isNotEmpty( message) ? message : eventName, eventId );
	}

	/**
	 * Valid only with a non-empty event id, a start time and a start time type other than DNS.
	 */
	public boolean isValid() {
		
		if (!StringUtils.isNotEmpty( eventId))
			return false;
		if (startTime == null)
			return false;
		if (startTimeType == null)
			return false;
		return (startTimeType != DateTimeType.DNS);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("AlertData [");
		buf.append("m_eventId=");
		buf.append(eventId);
		buf.append(", ");
		buf.append("m_name=");
		buf.append(name);
		buf.append(", ");
		buf.append("m_startTime=");
		buf.append(startTime);
		buf.append(", ");
		buf.append("m_startTimeType=");
		buf.append(startTimeType);
		buf.append("]");
		return buf.toString();
	}
	
}
