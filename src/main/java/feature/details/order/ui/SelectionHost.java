package feature.details.order.ui;

import jutils.StringUtils;

/**
 * An element whose value is chosen from options: its current value, the options, and the
 * applying of a chosen one.
 */
interface SelectionHost {

    Object getValue();

    Object getOptions();

    void applySelection(Object selected);

    /** Whether the chosen value is the current one, so nothing needs to be applied. */
    static boolean checkValuesEqual(SelectionHost host, Object currentValue, Object options, Object selected) {
        // Only the current and selected values are compared; the host and the options are not
        // consulted.
        return StringUtils.equalsSafe(currentValue, selected);
    }
}
