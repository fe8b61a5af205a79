/*
 * Holds one raw string value of a ratio field and converts it for display or for numeric use
 * through a field's FlagBits format. parseValue signals empty or unparsable text with
 * Double.MAX_VALUE, and evaluate turns that into Double.MIN_VALUE, so callers of evaluate check
 * for a single no-value marker.
 */
package feature.company.ratios;

import jutils.StringUtils;

public class FieldValue {

   public static final String EMPTY = "";
   private final RatiosHtml field;
   private final String value;


   public String getValue() {
      return this.value;
   }


   public RatiosHtml getField() {
      return this.field;
   }


   public FieldValue(RatiosHtml field, String value) {
      this.field = field;
      this.value = value;
   }


   /**
    * Only the exact empty string counts; whitespace-only text is not empty here, but it fails to
    * parse in parseValue.
    */
   public boolean isEmpty() {
      return "".equals(this.value);
   }


   public String format(double scale, double factor) {
      return this.format(scale, factor, this.field);
   }


   /**
    * With frozen unset, empty text gives "" and any other text goes through the target's format,
    * which need not be this value's own field; with frozen set the raw text comes back.
    */
   public String format(double scale, double factor, RatiosHtml target) {
      String formatted = "";
      String result = this.value;
      if (!RatiosHtml.frozen) {
         if (StringUtils.isNotEmpty(result)) {
            formatted = target.getFormat().format(this.value, scale, factor);
         }

         result = formatted;
      }

      return result;
   }


   /**
    * Example with frozen unset: "12.5" with an InverseFormat target and scale 2 parses to 12.5,
    * and compute returns 12.5 / 2 = 6.25; empty or unparsable text gives Double.MIN_VALUE.
    */
   public Double evaluate(double scale, double factor, RatiosHtml target) {
      boolean flag = RatiosHtml.frozen;
      if (!flag) {
         if (!StringUtils.isNotEmpty(this.value)) {
            return Double.MIN_VALUE;
         }
      }

      double number = this.parseValue();
      if (flag) {
         return number;
      } else if (number != Double.MAX_VALUE) {
         return target.getFormat().compute(number, scale, factor);
      } else {
         return Double.MIN_VALUE;
      }
   }


   /**
    * Returns Double.MAX_VALUE when the text is empty or Double.parseDouble throws, as it does for
    * "n/a"; "3.5" gives 3.5.
    */
   public double parseValue() {
      boolean flag = RatiosHtml.frozen;
      double number = Double.MAX_VALUE;
      boolean check = StringUtils.isNotEmpty(this.value);
      if (!flag) {
         if (!check) {
            return number;
         }

         check = this.isEmpty();
      }

      if (check) {
         return number;
      } else {
         try {
            number = Double.parseDouble(this.value);
         } catch (Exception ignored) {
         }

         return number;
      }
   }


   public static boolean isBlankValue(String text) {
      boolean flag = RatiosHtml.frozen;
      boolean check = StringUtils.isNotEmpty(text);
      if (!flag) {
         if (!check) {
            return false;
         }

         check = text.startsWith("");
      }

      return flag ? check : !check;
   }


   @Override
   public String toString() {
      return this.field + "=" + this.value;
   }
}
