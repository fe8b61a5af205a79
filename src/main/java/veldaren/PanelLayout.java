package veldaren;

import java.awt.FlowLayout;

/**
 * Lays the components out in a row from the left, with the given gaps.
 */
public class PanelLayout extends FlowLayout {

    public PanelLayout(int hgap, int vgap) {
        // Components line up from the left and wrap to a new row when the container is too narrow.
        super(FlowLayout.LEFT, hgap, vgap);
    }
}
