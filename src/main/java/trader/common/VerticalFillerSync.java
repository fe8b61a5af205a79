package trader.common;

import javax.swing.Box;
import javax.swing.JComponent;

/** Keeps a filler as high as the component plus an extra amount when the component changes. */
class VerticalFillerSync extends HorizontalFillerSync {
    VerticalFillerSync(Box.Filler filler, JComponent comp, int extra) {
        // The trailing true is what makes the parent track the height rather than the width.
        super(filler, comp, extra, true);
    }
}
