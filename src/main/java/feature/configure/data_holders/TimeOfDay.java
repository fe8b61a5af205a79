/*
 * Holds a time of day parsed from text of the form HH:MM,XX: the text, a flag set from its
 * two-letter suffix, and an hour and minute derived from both. Ordering and hashing use a key
 * computed from the text and the flag, while getHour, getMinute and toString read the fields set
 * by the last parseTime.
 */
package feature.configure.data_holders;

import jutils.StringUtils;

public class TimeOfDay implements Comparable{
	
	private String timeText;
	private boolean isPm;
	private int hour;
	private int minute;
	
	public String getTimeText() {
		return timeText;
	}
	public boolean isPm() {
		return isPm;
	}
	public void setTimeText(String time) {
		this.timeText = time;
	}
	public void setPm(boolean isAdd) {
		this.isPm = isAdd;
	}
	
	public int getHour(){
		return hour;
	}
	public int getMinute() {
		return minute;
	}
	
	public static final TimeOfDay MIDNIGHT = TimeOfDay.of("00:00,AM");
		
	public static TimeOfDay of(String tempString) { // format HH:MM,AM
		return new TimeOfDay(tempString);
	} // factory
	
	private TimeOfDay(String tempString) {
		parseTime(tempString);
	}
	
	/**
	 * Input that is empty or not exactly 8 characters becomes 10:00 with the flag false, which
	 * gives hour 22. Otherwise the suffix is read from index 6, and AM sets the flag, so 03:15,PM
	 * gives hour 15 and 12:30,AM gives hour 0.
	 */
	public void parseTime(String tempString) {
		if (StringUtils.isEmpty(tempString) || tempString.length()!= 8) {
			setTimeText("10:00");
			setPm(false);
		} else {
			setTimeText(tempString.substring(0, 5));
			String suffix = tempString.substring(6);
			if (suffix.equals("AM")) { // NON-NLS
				setPm(true);
			} else {
				setPm(false);
			}
		}
		
		hour = Integer.parseInt(getTimeText().substring(0, 2));  
		if ((hour == 12 && isPm)) {
			hour = 0;
		} else if (hour != 12 && !isPm) {
			hour = hour + 12;
		}
		
		minute = Integer.parseInt(getTimeText().substring(3, 5));
	}

	@Override
	public int compareTo(Object other) {
		return compareKey((TimeOfDay)other);
	}
	
	public int compareKey(TimeOfDay entry){
		return hashCode()-entry.hashCode();
		}

	@Override
	public int hashCode() { 
		// Uses the hour as written in the text, with 12 read as 0, not the adjusted hour field.
		// "03:15,AM" gives 315, and "03:15,PM" gives 10315.
		int hour = Integer.parseInt(getTimeText().substring(0, 2)) % 12;
		int minute = Integer.parseInt(getTimeText().substring(3, 5));
		int isPm = isPm()?1:0; // AM times sort before PM times
		isPm = isPm==1? 0:10000;
		
		return isPm+(hour*100)+minute;
	}

	@Override
	public String toString() {
		return "Time: " + ((hour*100) + minute);
	}

	
	
}
