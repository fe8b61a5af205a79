package com.ib.chart.charting.gui;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A small icon-only button of the customize popup (OK, Cancel).
 */
class ScaleTraderKind extends JButton {
    private static final long serialVersionUID = 1L;

    ScaleTraderKind(Icon icon) {
        super(icon);
        // No margin, border, fill or focus, so only the icon shows and a click never takes the
        // keyboard focus.
        setMargin(new Insets(0, 0, 0, 0));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
    }
}
