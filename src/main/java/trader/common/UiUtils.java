package trader.common;

import java.awt.Component;

import javax.swing.Box;

/**
 * Small user interface helpers.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** A component that takes the free space of a box layout. */
    public static Component createSpacerComponent() {
        // Glue has no minimum size and stretches along either axis.
        return Box.createGlue();
    }
}
