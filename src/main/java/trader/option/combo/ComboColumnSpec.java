package trader.option.combo;

import jcolumn.StandardLayoutKind;

/** The fixed column layout of the combo order panel. */
class ComboColumnSpec extends StandardLayoutKind {
    ComboColumnSpec(String name, int[] leftColumnIds, int[] rightColumnIds) {
        // Takes the left and right column id lists and passes them on unchanged.
        super(name, leftColumnIds, rightColumnIds);
    }
}
