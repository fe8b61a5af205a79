/*
 * Supplies a DecimalSpinner's value rules. Text is parsed and formatted through the owner's
 * format, bounds come from the owner's number model, and stepping snaps values onto multiples of a
 * fixed step. Step arithmetic runs on BigDecimal built from each number's decimal string, so a
 * step such as 0.05 stays exact, and results are clamped to the bounds. getChoices combines
 * isValid and nextValue into the values offered around the current one.
 */
package jalrorio;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import veldaren.spinner.SpinnerValueModel;

class RoundingSpinnerModel implements SpinnerValueModel {
   final Double step;
   /**
    * Used to round the snapped value in roundToStep.
    */
   final MathContext mathContext;
   final DecimalSpinner owner;

   RoundingSpinnerModel(DecimalSpinner owner, Double step, MathContext mathContext) throws ParseException {
      this.owner = owner;
      this.step = step;
      this.mathContext = mathContext;
   }

   public Number parse(String text, boolean strict) throws ParseException {
      // Parsed numbers come back as Double, whatever type the format returns.
      return DecimalSpinner.getFormat(this.owner).parse(text).doubleValue();
   }

   public String format(Object value) {
      return DecimalSpinner.getFormat(this.owner).format(value);
   }

   public String formatNumber(Number value) {
      return DecimalSpinner.getFormat(this.owner).format(value);
   }

   public Number getMaximum() {
      return (Number)this.owner.getNumberModel().getMaximum();
   }

   public Number getMinimum() {
      return (Number)this.owner.getNumberModel().getMinimum();
   }

   public boolean isValid(Number value) {
      int flow = ComboLegs.flowState;
      // Comparing unscaled values rather than using BigDecimal.equals lets a remainder such as
      // 0.00 count as zero despite its scale. The divisor here is the owner's increment field.
      Number bound = BigDecimal.ZERO.unscaledValue();
      if (flow == 0) {
         // the value has to be a whole multiple of the increment
         if (!((BigInteger)bound).equals(new BigDecimal(value.toString()).remainder(this.owner.increment).unscaledValue())) {
            return false;
         }
         bound = this.getMinimum();
      }

      if (flow == 0) {
         // A null bound is skipped, leaving that side open. With increment 0.05, 1.23 fails on its
         // 0.03 remainder, and 1.25 passes if it lies within the bounds.
         if (bound != null) {
            bound = this.getMinimum();
            if (flow == 0) {
               if (!(bound.doubleValue() <= value.doubleValue())) {
                  return false;
               }
               bound = this.getMaximum();
            }
         } else {
            bound = this.getMaximum();
         }
      }

      if (flow == 0) {
         if (bound == null) {
            return true;
         }
         bound = this.getMaximum();
      }

      double maximum = bound.doubleValue();
      double number = value.doubleValue();
      int order = maximum > number ? 1 : maximum == number ? 0 : -1;
      if (flow != 0) {
         return (order & 1) != 0;
      }
      return order >= 0;
   }

   public Number getStep(Number value) {
      // The step returned is always the configured step, whatever the value.
      return this.roundToStep(this.step, value, true)[1].doubleValue();
   }

   public Number nextValue(Number value, boolean up) {
      return this.roundToStep(this.step, value, up)[0].doubleValue();
   }

   // Returns the neighbouring step value (clamped to the bounds) and the step itself.
   private BigDecimal[] roundToStep(Number stepValue, Number value, boolean up) {
      int flow = ComboLegs.flowState;
      BigDecimal increment = new BigDecimal(stepValue.toString());
      BigDecimal current = new BigDecimal(value.toString());
      // rounded is current with its remainder by the step removed, moving it toward zero onto a
      // multiple: 1.23 with step 0.05 gives 1.20, and -1.23 gives -1.20.
      BigDecimal rounded = current.subtract(current.divideAndRemainder(increment, new MathContext(increment.precision() + current.precision()))[1]).round(this.mathContext);
      int order = up ? 1 : 0;
      BigDecimal result;
      chosen: {
         BigDecimal left;
         BigDecimal right;
         if (flow == 0) {
            if (order != 0) {
               BigDecimal augend = rounded;
               BigDecimal addend = current;
               if (flow == 0) {
                  // Going up, a rounded value above current (a negative input) is already the next
                  // step; otherwise one step is added. So 1.23 gives 1.25, 1.25 gives 1.30, and
                  // -1.23 gives -1.20.
                  if (augend.compareTo(addend) > 0) {
                     result = rounded;
                     if (flow == 0) {
                        break chosen;
                     }
                  }
                  augend = rounded;
                  addend = increment;
               }
               result = augend.add(addend);
               if (flow == 0) {
                  break chosen;
               }
            }
            left = rounded;
            right = current;
            if (flow != 0) {
               result = left.subtract(right);
               break chosen;
            }
            order = left.compareTo(right);
         }
         // Going down mirrors this: a rounded value below current is used as it is; otherwise one
         // step is subtracted. So 1.23 gives 1.20, 1.25 gives 1.20, and -1.23 gives -1.25.
         if (order < 0) {
            result = rounded;
            if (flow != 0) {
               result = rounded.subtract(increment);
            }
         } else {
            result = rounded.subtract(increment);
         }
      }
      BigDecimal[] values = new BigDecimal[2];
      values[0] = (BigDecimal)DecimalSpinner.clamp(this.getMinimum() == null ? null : new BigDecimal(this.getMinimum().toString()), result, this.getMaximum() == null ? null : new BigDecimal(this.getMaximum().toString()));
      values[1] = increment;
      return values;
   }

   public List getChoices(Number value) {
      int flow = ComboLegs.flowState;
      int count = this.isValid(value) ? 1 : 0;
      List choices;
      if (flow == 0) {
         if (count != 0) {
            // A valid value is offered between its neighbours; 1.25 with step 0.05 gives 1.2, 1.25
            // and 1.3 as Double strings. An invalid value such as 1.23 gives only 1.2 and 1.25.
            choices = Arrays.asList(new String[]{this.nextValue(value, false).toString(), value.toString(), this.nextValue(value, true).toString()});
            if (flow == 0) {
               return choices;
            }
         }
         count = 2;
      }
      String[] values = new String[count];
      values[0] = this.nextValue(value, false).toString();
      values[1] = this.nextValue(value, true).toString();
      choices = Arrays.asList(values);
      return choices;
   }
}
