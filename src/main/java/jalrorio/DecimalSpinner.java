package jalrorio;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.SpinnerNumberModel;

import veldaren.spinner.NumberSpinner;

/**
 * A spinner of decimal numbers that steps between whole multiples of its increment and stays
 * within its bounds (a null bound leaves that side open).
 */
class DecimalSpinner extends NumberSpinner {
    private static final long serialVersionUID = 1L;

    final BigDecimal increment;
    private final DecimalFormat format;
    private final SpinnerNumberModel numberModel;
    private final RoundingSpinnerModel rounding;

    DecimalSpinner(Double minimum, Double maximum, double step, int decimals) throws ParseException {
        super(false);
        // Built from the step's decimal text, so a step of 0.1 is exactly 0.1 rather than its
        // binary double value.
        this.increment = new BigDecimal(Double.toString(step));
        this.format = new DecimalFormat();
        // Without grouping, the shown text holds no separators and parses back as one number.
        this.format.setGroupingUsed(false);
        this.format.setMinimumFractionDigits(decimals);
        this.format.setMaximumFractionDigits(decimals);
        // The rounding keeps 15 significant digits.
        this.rounding = new RoundingSpinnerModel(this, Double.valueOf(step), new MathContext(15));
        // Without a minimum the spinner starts at 0.
        Double start = minimum != null ? minimum : Double.valueOf(0);
        this.numberModel = new SpinnerNumberModel(start, minimum, maximum, Double.valueOf(step)) {
            private static final long serialVersionUID = 1L;

            @Override
            public Object getNextValue() {
                return rounding.nextValue((Number) getValue(), true);
            }

            @Override
            public Object getPreviousValue() {
                return rounding.nextValue((Number) getValue(), false);
            }
        };
        applyModel(numberModel);
    }

    SpinnerNumberModel getNumberModel() {
        return numberModel;
    }

    static NumberFormat getFormat(DecimalSpinner spinner) {
        return spinner.format;
    }

    /** The value held within the bounds; a null bound is open. */
    static Object clamp(BigDecimal minimum, BigDecimal value, BigDecimal maximum) {
        if (minimum != null && value.compareTo(minimum) < 0) {
            return minimum;
        }
        if (maximum != null && value.compareTo(maximum) > 0) {
            return maximum;
        }
        return value;
    }
}
