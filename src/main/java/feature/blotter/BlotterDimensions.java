package feature.blotter;

import java.awt.Dimension;

/**
 * The sizes of the blotter panels.
 */
final class BlotterDimensions {
    /**
     * The preferred size is 600 pixels wide and 200 high.
     */
    static final Dimension PREFERRED = new Dimension(600, 200);

    private BlotterDimensions() {
    }
}
