package feature.cscreen;

import java.awt.Color;

/**
 * The colours of a quote screen row by its state: a normal row keeps the table colours (null), a
 * stale one is greyed, an alerting one is shown in red.
 */
public final class CScreenColors {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_STALE = 1;
    public static final int STATE_ALERT = 2;

    private CScreenColors() {
    }

    /** The background of the state; null for the table's own. */
    public static Color getBackground(int state) {
        switch (state) {
            case STATE_STALE:
                // Stale pairs a light grey background with dark grey text.
                return Color.LIGHT_GRAY;
            case STATE_ALERT:
                // Alert pairs a red background with white text.
                return Color.RED;
            default:
                // Normal and any unknown state keep the table's own colours.
                return null;
        }
    }

    /** The foreground of the state; null for the table's own. */
    public static Color getForeground(int state) {
        switch (state) {
            case STATE_STALE:
                return Color.DARK_GRAY;
            case STATE_ALERT:
                return Color.WHITE;
            default:
                return null;
        }
    }
}
