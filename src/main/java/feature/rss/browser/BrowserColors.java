package feature.rss.browser;

import java.awt.Color;

import veldaren.plaf.DefaultColorsFactory;

/** The colours of the news browsers. */
public final class BrowserColors {

    private BrowserColors() {
    }

    /** The header is a shade darker than the panels below it. */
    public static Color headerBackground() {
        // Read on each call, so it follows a change of the panel colour.
        return DefaultColorsFactory.getInstance().getPanelBackground().darker();
    }
}
