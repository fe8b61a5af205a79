/*
 * Spinner model whose next and previous values come from stepping one field of a shared
 * ContractDetails by one unit; the InputField chooses which field. Unlike a plain
 * SpinnerNumberModel, asking for a next or previous value changes the shared object itself. When
 * the input field disallows date rollover, a step that lands on another day is undone by restoring
 * year, month and day.
 */
package feature.date;

import javax.swing.SpinnerNumberModel;

import jutils.ContractDetails;

class DateFieldSpinnerModel extends SpinnerNumberModel {
   final InputField spinnerField;
   final ContractDetails calendar;

   DateFieldSpinnerModel(InputField inputField, int value, int minimum, int maximum, int stepSize, ContractDetails calendar) { super(value, minimum, maximum, stepSize);
      this.spinnerField=inputField;
      this.calendar=calendar; }

   @Override
   public Object getNextValue() {
      return shiftCalendar(1, this.calendar); }

   @Override
   public Object getPreviousValue() {
      return shiftCalendar(-1, this.calendar); }

   private Object shiftCalendar(int amount, ContractDetails calendar) { String dateBefore=calendar.toDateString();
      calendar.add(InputField.getCalendarField(this.spinnerField), amount);
      int value;
      if (!InputField.allowsDateRollover(this.spinnerField)) {
         // the step moved into another day: restore the original date
         if (!dateBefore.equals(calendar.toDateString())) {
            // This reads the saved date string as eight digits: the first four are the year, the
            // next two the 1-based month (hence minus one), and the last two the day.
            calendar.set(Integer.parseInt(dateBefore.substring(0, 4)), Integer.parseInt(dateBefore.substring(4, 6))-1, Integer.parseInt(dateBefore.substring(6, 8)));
            calendar.getTimeInMillis(); }
         value=calendar.get(InputField.getCalendarField(this.spinnerField));
      } else { value=calendar.get(InputField.getCalendarField(this.spinnerField)); }
      return new Integer(value); }
}
