package feature.date;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.ContractDetails;

/**
 * Puts a spinner's new value into the editor's calendar. A step has already moved the calendar, so
 * then only the change is told.
 */
class SpinnerChangeListener implements ChangeListener {
   final FieldBinder owner;

   SpinnerChangeListener(FieldBinder binder) { this.owner=binder; }

   public void stateChanged(ChangeEvent event) {
      FieldSpinner spinner=(FieldSpinner)event.getSource();
      Object value=spinner.getValue();
      // A null or non-numeric value leaves the calendar untouched.
      if (!(value instanceof Number)) {
         return; }
      int field=spinner.getCalendarField();
      int newValue=((Number)value).intValue();
      ContractDetails calendar=FieldBinder.calendarOf(this.owner);
      // An equal value means the calendar already holds it after a step, so only the change is
      // told.
      if (calendar.get(field)!=newValue) {
         this.owner.updateField(field, newValue);
      } else {
         this.owner.onTimeChanged(); } }
}
