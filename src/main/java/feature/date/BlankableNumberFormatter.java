/*
 * Swing number formatter that turns empty text into the value 0 and a null value into empty text,
 * handing everything else to the wrapped NumberFormat, and asks for a four-column field.
 */
package feature.date;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

import trader.common.ColumnsAware;

class BlankableNumberFormatter extends NumberFormatter implements ColumnsAware {
   private BlankableNumberFormatter(NumberFormat format) { super(format); }

   @Override
   public Object stringToValue(String text) throws ParseException { if (text.length()==0) {
         return new Integer(0); }
      return super.stringToValue(text); }

   @Override
   public String valueToString(Object value) throws ParseException { Number number=(Number)value;
      if (number==null) {
         return ""; }
      return super.valueToString(value); }

   public int getColumns() {
      return 4; }
   /**
    * The marker argument is unused and only gives package code a way to reach the private
    * constructor.
    */
   BlankableNumberFormatter(NumberFormat format, SyntheticMarker marker) {
      this(format); }
}
