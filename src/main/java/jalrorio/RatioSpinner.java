package jalrorio;

import veldaren.spinner.SpinnerField;

/**
 * The spinner of the stock ratio of a template panel: how many shares go with one option, a whole
 * number.
 */
class RatioSpinner extends SpinnerField {
    /**
     * Fixed so serialized forms stay readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    RatioSpinner() {
        super(true);
    }
}
