package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;

abstract public class AbstractEventColumn extends AbstractCalendarColumn {
  
  public AbstractEventColumn(int width, boolean autoHide, int alignment) {
    super(width, autoHide, alignment);
  }
  
  public AbstractEventColumn(int width, boolean autoHide) {
    super(width, autoHide);
  }
  
  public AbstractEventColumn(int width) {
    super(width);
  }

  /**
   * Return to formatted String that should be used for an event value
   * 
   * @return Calendar value for calendar type this column supports
   */
  public abstract String getEventText(CalendarEntry e);

  /**
   * Returns Calendar value if a valid event type for column, otherwise returns null
   */
  @Override
  public String getCellText(CalendarEntry e) {
    // Null entries and entries that are not events give null, so subclasses never get a null or
    // non-event entry in getEventText.
    return (e == null || !e.isEvent()) ? null : getEventText(e);
  }

 }
