package jalrorio;

import veldaren.spinner.NumberSpinner;

/**
 * The spinner of a leg's quantity in a template panel, a whole number.
 */
class QuantitySpinner extends NumberSpinner {
    /**
     * Fixed so serialized forms stay readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    QuantitySpinner() {
        super(true);
    }
}
