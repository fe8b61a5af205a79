package feature.date;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.ContractDetails;

/**
 * Spinner of one calendar field: the arrows step the shared calendar itself, and the value typed
 * in its input field is handed to the spinner when committed.
 */
class FieldSpinner extends JSpinner {
   private final InputField inputField;
   private final int calendarField;

   FieldSpinner(ContractDetails calendar, int calendarField, boolean dateRollover) {
      this.calendarField=calendarField;
      this.inputField=new InputField(calendarField, dateRollover);
      setModel(createModel(calendar));
      setEditor(this.inputField);
      // The field starts with the model's value, which is the calendar's field at the time the
      // spinner is created.
      this.inputField.setValue(getValue());
      // Typed values go to the spinner; stepped values come back to the field.
      this.inputField.addPropertyChangeListener("value", new PropertyChangeListener() {
         public void propertyChange(PropertyChangeEvent event) {
            Object value=event.getNewValue();
            if (value instanceof Number) {
               // Only numbers are passed on, cut to int; a value that is not a number leaves the
               // spinner as it is.
               setValue(Integer.valueOf(((Number)value).intValue())); } } });
      addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent event) {
            // Keeps the field in step when the arrows change the value.
            inputField.setValue(getValue()); } }); }

   private DateFieldSpinnerModel createModel(ContractDetails calendar) {
      return new DateFieldSpinnerModel(this.inputField, calendar.get(this.calendarField), 0, maximumOf(this.calendarField), 1, calendar); }

   private static int maximumOf(int calendarField) {
      // Calendar field 11 (HOUR_OF_DAY) runs from 0 to 23; every other field here runs from 0 to
      // 59.
      return calendarField==11 ? 23 : 59; }

   InputField getInputField() {
      return this.inputField; }

   int getCalendarField() {
      return this.calendarField; }

   /**
    * The spinner then steps the new calendar; its value is the calendar's field.
    */
   void setCalendar(ContractDetails calendar) {
      // The model is replaced rather than its value changed, so stepping acts on the new calendar;
      // the field is then set by hand.
      setModel(createModel(calendar));
      this.inputField.setValue(getValue()); }
}
