/*
 * Serves as the base of the display formats attached to ratio fields. Each subclass implements
 * format to turn raw text into display text, and it may override compute for the numeric value and
 * isInverted. The shared helpers parse text with Double.MAX_VALUE as the marker for text that does
 * not parse. They print through one DecimalFormat with digit grouping and three fixed decimals.
 * The static instances below are the formats the field constants choose from.
 */
package feature.company.ratios;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jutils.StringUtils;

public abstract class FlagBits {

   /**
    * Uses the default locale's symbols; in an English locale 1234.5 prints as "1,234.500".
    */
   private static final NumberFormat numberFormat = new DecimalFormat("###,###,##0.000");
   public static final double ONE = 1.0;
   private static final double THOUSAND = 1000.0;
   private static final double MILLION = 1000000.0;
   private static final double BILLION = 1.0E9;
   public static final FlagBits PLAIN_FORMAT = new TickFlags();
   public static final FlagBits PERCENT_FORMAT = new PercentFormat();
   public static final FlagBits MULTIPLY_FORMAT = new MultiplyFormat();
   public static final FlagBits DIVIDE_FORMAT = new DivideFormat();
   public static final FlagBits SCALED_FORMAT = new ScaledFormat();
   public static final FlagBits CURRENCY_FORMAT = new CurrencyFormat();
   public static final FlagBits SHARE_FORMAT = new ShareFormat();
   public static final FlagBits PRICE_FORMAT = new PriceFormat();
   public static final FlagBits RATIO_FORMAT = new RatioFormat();
   public static final FlagBits INVERSE_FORMAT = new InverseFormat();


   /**
    * Turns raw field text into display text; scale and factor reach whichever helpers the subclass
    * uses.
    */
   public abstract String format(String value, double scale, double factor);


   public boolean isInverted() {
      return false;
   }


   protected String formatText(String value) {
      return this.formatWithSuffix(value, "");
   }


   protected String formatWithSuffix(String value, String suffix) {
      double number = this.parseNumber(value);
      // Unparsable text is shown exactly as it arrived, not replaced by a number.
      return number != Double.MAX_VALUE ? this.formatDecimal(number) + suffix : value;
   }


   protected String formatMultiplied(String value, double scale, String suffix) {
      double number = this.multiply(value, scale);
      return number != Double.MAX_VALUE ? this.formatDecimal(number) + suffix : value;
   }


   /**
    * Multiplies by scale, then by factor, and shortens the result with formatNumber: "2500" with
    * scale 1000 and factor 1 gives 2,500,000, shown as "2.500" in millions; unparsable text is
    * returned unchanged.
    */
   protected String formatProduct(String value, double scale, double factor) {
      double number = this.multiply(value, scale);
      double left = number;
      double right = Double.MAX_VALUE;
      if (!RatiosHtml.frozen) {
         if (left == right) {
            return value;
         }

         right = factor;
      }

      return formatNumber(left * right);
   }


   /**
    * With frozen unset, magnitudes below 1000 print as is, below a million in thousands, below a
    * billion in millions, and otherwise in billions; exactly 1000 already counts as thousands and
    * prints "1.000". Numbers StringUtils.isValidNumber rejects give null.
    */
   public static String formatNumber(double number) {
      boolean flag = RatiosHtml.frozen;
      int comparison = StringUtils.isValidNumber(number) ? 1 : 0;
      if (!flag) {
         if (comparison == 0) {
            return null;
         }

         comparison = compareMagnitude(number, 1000.0);
         if (comparison < 0) {
            return numberFormat.format(number);
         }

         comparison = compareMagnitude(number, 1000000.0);
         if (comparison < 0) {
            return numberFormat.format(number / 1000.0) + "";
         }

         comparison = compareMagnitude(number, 1.0E9);
      }

      if (comparison < 0 && !flag) {
         return numberFormat.format(number / 1000000.0) + "";
      }

      return flag ? null : numberFormat.format(number / 1.0E9) + "";
   }


   /**
    * Returns -1, 0 or 1 from the absolute value, so negative numbers pick the same unit as
    * positive ones.
    */
   private static int compareMagnitude(double number, double limit) {
      double magnitude = Math.abs(number);
      return magnitude < limit ? -1 : (magnitude == limit ? 0 : 1);
   }


   /**
    * Example: "0.25" with divisor 1 gives 25 and so "25.000" plus the suffix; a zero divisor or
    * unparsable text shows "0.000" rather than the raw text.
    */
   protected String formatPercent(String value, double divisor, String suffix) {
      double number = this.divide(value, divisor);
      return number != Double.MAX_VALUE ? this.formatDecimal(number * 100.0D) + suffix : this.formatDecimal(0.0D) + suffix;
   }


   protected String formatDecimal(double number) {
      String formatted = numberFormat.format(number);
      String result = formatted;
      if (!RatiosHtml.frozen) {
         if (result.startsWith(".")) {
            formatted = "" + formatted;
         }

         result = formatted;
      }

      return result;
   }


   /**
    * With frozen unset, a factor of 1 or a marker on either side returns the parsed number as is,
    * which stays Double.MAX_VALUE for unparsable text.
    */
   protected double multiply(String value, double factor) {
      double number = this.parseNumber(value);
      double result = factor;
      if (!RatiosHtml.frozen) {
         if (factor != 1.0D && number != Double.MAX_VALUE && factor != Double.MAX_VALUE) {
            return number * factor;
         }

         result = number;
      }

      return result;
   }


   /**
    * A zero divisor yields the Double.MAX_VALUE marker instead of an infinity, so callers treat it
    * like unparsable text.
    */
   protected double divide(String value, double divisor) {
      double number = this.parseNumber(value);
      double result = divisor;
      if (!RatiosHtml.frozen) {
         if (divisor != 0.0D && number != Double.MAX_VALUE && divisor != Double.MAX_VALUE) {
            return number / divisor;
         }

         result = Double.MAX_VALUE;
      }

      return result;
   }


   /**
    * Any exception from Double.parseDouble, including the NullPointerException for null text,
    * leaves the marker value in place.
    */
   protected double parseNumber(String value) {
      double number = Double.MAX_VALUE;

      try {
         number = Double.parseDouble(value);
      } catch (Exception ignored) {
      }

      return number;
   }


   /**
    * Numeric counterpart of format, used by FieldValue.evaluate; the base returns the value
    * unchanged.
    */
   protected double compute(double value, double scale, double factor) {
      return value;
   }

}
