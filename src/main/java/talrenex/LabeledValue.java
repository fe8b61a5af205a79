/*
 * Immutable number paired with a label; a null label is stored as an empty string. Equality
 * tolerates a difference of 0.0001 in the value but needs identical labels.
 */
package talrenex;

import jutils.StringUtils;

public final class LabeledValue {

     // Double.MAX_VALUE marks a missing value
     public static final LabeledValue NOT_AVAILABLE = new LabeledValue(Double.MAX_VALUE, "");

     private final double value;

     private final String label;

     public double getValue() {

          return this.value;
     }

     public String getLabel() {

          return this.label;
     }

     public LabeledValue(double value, String label) {

          this.value = value;
          this.label = label != null ? label : "";
     }

     @Override
     public boolean equals(Object other) {

          if (other == this) return true;

          if (!(other instanceof LabeledValue)) return false;

          LabeledValue value = (LabeledValue) other;

          boolean equals = StringUtils.nearlyEqual(this.value, value.value, 0.0001);

          if (!equals) return false;

          equals = this.label.equals(value.label);

          return equals ? true : false;
     }

     @Override
     public int hashCode() {

          return (int) this.value + this.label.hashCode();
     }

     @Override
     public String toString() {

          StringBuilder builder = new StringBuilder();

          // The marker prints as NA, giving for example NA-X, while 2.5 with label X prints as
          // 2.5-X.
          Object value = this.value != Double.MAX_VALUE ? this.value : "NA";

          builder.append(value).append("-").append(this.label);

          return builder.toString();
     }

     /**
      * Splits the value into a percent share and the remainder, both keeping the label; 200 with
      * 0.25 gives 50 and 150. An unavailable value returns itself twice.
      */
     public LabeledValue[] split(double percent) {

          if (this.value == Double.MAX_VALUE) return new LabeledValue[] { this, this };

          double a = this.value * percent;

          double b = this.value - a;

          return new LabeledValue[] { new LabeledValue(a, label), new LabeledValue(b, label) };
     }

     /**
      * Yields the value only for an exact label match. A different label or an unavailable value
      * gives 0.
      */
     public double valueFor(String label) {

          boolean ok = this.label.equals(label);

          if (!ok) return 0;

          return (this.value != Double.MAX_VALUE) ? this.value : 0;
     }
}
