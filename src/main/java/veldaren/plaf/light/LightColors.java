package veldaren.plaf.light;

import java.awt.Color;

/**
 * Fixed colours of the light skin.
 */
final class LightColors {

    /** Line around popups and framed panels. */
    static final Color borderColor = new Color(0x7A8A99);

    /**
     * Holds constants only; no instance is made.
     */
    private LightColors() {
    }
}
