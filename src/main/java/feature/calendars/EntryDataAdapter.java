package feature.calendars;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import feature.calendars.ui.CalendarEntry;

import trader.common.data.DataListener;

/** Hands a change of a calendar entry on to the data listener that waits for it. */
class EntryDataAdapter implements PropertyChangeListener {
   private final DataListener listener;
   private final CalendarEntry entry;

   EntryDataAdapter( final DataListener listener, final CalendarEntry entry ) {
      this.listener = listener;
      this.entry = entry;
   }

   @Override
   public void propertyChange( final PropertyChangeEvent event ) {
      // Only changes of this entry count; events from other sources are dropped.
      if( event.getSource() == entry ) {
         listener.refresh();
      }
   }
}
