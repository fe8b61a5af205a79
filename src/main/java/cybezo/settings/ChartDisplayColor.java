package cybezo.settings;

import java.awt.Color;

/**
 * A role a color plays in a chart; a color scheme maps it to the color drawn.
 */
public interface ChartDisplayColor {

    /** The color of this role when no scheme overrides it. */
    Color getColor();
}
