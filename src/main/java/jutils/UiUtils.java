package jutils;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;

/**
 * Small UI helpers.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** True while tooltips should not open on mouse entry. */
    public static boolean suppressTooltipEnter() {
        // Always false here, so tooltips open on mouse entry.
        return false;
    }

    public static Component createSpacerComponent() {
        // A fixed gap of 5 by 5 pixels.
        return Box.createRigidArea(new Dimension(5, 5));
    }
}
