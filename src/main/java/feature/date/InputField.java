package feature.date;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;

/**
 * The two-digit text field of one calendar field (11 hour, 12 minute, 13 second). A blank field
 * reads as zero. It tells whether stepping may roll the date over into another day.
 */
class InputField extends JFormattedTextField {
   private final int calendarField;
   /**
    * Stored here and read by other classes through allowsDateRollover.
    */
   private final boolean dateRollover;

   InputField(int calendarField, boolean dateRollover) {
      super(new BlankableNumberFormatter(new TwoDigitFormat(null), null));
      this.calendarField=calendarField;
      this.dateRollover=dateRollover;
      setColumns(((BlankableNumberFormatter)getFormatter()).getColumns()/2);
      setHorizontalAlignment(SwingConstants.RIGHT);
      // When focus leaves, a valid text is committed and any other text is reverted to the last
      // value.
      setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT); }

   static int getCalendarField(InputField field) {
      return field.calendarField; }

   static boolean allowsDateRollover(InputField field) {
      return field.dateRollover; }
}
