package trader.option;

import java.awt.Color;

import trader.tab.TradeWindow;

/**
 * A window of option pages. In option mode its pages count as option tabs; the option pages take
 * the palette's background colour when one is set.
 */
public class OptionPalette extends TradeWindow {
    private static final long serialVersionUID = 1L;

    /**
     * Shared by every palette. Volatile, so a colour set on one thread is seen on others.
     */
    private static volatile Color backgroundColor;
    /**
     * A new window starts in option mode.
     */
    private boolean optionMode = true;

    public OptionPalette(String title) {
        super(title);
    }

    /** The background of the option pages; null keeps their own colours. */
    public static Color getBackgroundColor() {
        return backgroundColor;
    }

    public static void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    public boolean isOptionMode() {
        return optionMode;
    }

    public void setOptionMode(boolean optionMode) {
        this.optionMode = optionMode;
    }
}
