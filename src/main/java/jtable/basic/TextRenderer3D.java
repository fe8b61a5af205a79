package jtable.basic;

import java.awt.Color;

import javax.swing.plaf.LabelUI;

import jtable.basic.ui3d.Renderer3D;

import obtator.jtable.basic.ui3d.GradientLabelUI;

/**
 * The raised look of table cells: a label UI painting gradient bands from the label background
 * under the mouse, and the shared renderer using it.
 */
public final class TextRenderer3D {

    /** Shades of the bands, from the background lightened at the top to darkened at the bottom. */
    private static final class Label3DUI extends GradientLabelUI {
        @Override
        protected Color lightestColor(Color background) {
            // brighter divides each channel by 0.7 and darker multiplies by 0.7, e.g. 100 gives
            // 142 and 203 up, 70 and 49 down.
            return background.brighter().brighter();
        }

        @Override
        protected Color lightColor(Color background) {
            return background.brighter();
        }

        @Override
        protected Color midColor(Color background) {
            return background;
        }

        @Override
        protected Color darkColor(Color background) {
            return background.darker();
        }

        @Override
        protected Color darkestColor(Color background) {
            return background.darker().darker();
        }
    }

    /**
     * One UI instance is shared by every label that uses it.
     */
    public static final LabelUI LABEL_UI = new Label3DUI();
    public static final LabelUI INSTANCE = LABEL_UI;
    /**
     * Must stay after LABEL_UI: constructing the renderer calls updateUI, which reads LABEL_UI
     * while this class is still initialising.
     */
    public static final Renderer3D RENDERER = new Renderer3D();

    private TextRenderer3D() {
    }
}
