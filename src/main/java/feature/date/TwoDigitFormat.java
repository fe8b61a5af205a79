/*
 * DecimalFormat with pattern "##" that parses empty text as 0 and sets the parse index to 1, so
 * the empty input counts as a successful parse.
 */
package feature.date;

import java.text.DecimalFormat;
import java.text.ParsePosition;

class TwoDigitFormat extends DecimalFormat {
   private TwoDigitFormat() {
      super("##"); }

   @Override
   public Number parse(String text, ParsePosition position) {
      if (text.length()==0) {
         position.setIndex(1);
         return 0; }
      return super.parse(text, position); }

   TwoDigitFormat(SyntheticMarker marker) {
      this(); }
}
