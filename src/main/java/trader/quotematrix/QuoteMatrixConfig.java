package trader.quotematrix;

import java.awt.Font;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the quote matrix windows.
 */
public class QuoteMatrixConfig extends TraderConfig {

    public QuoteMatrixConfig() {
        super(ConfigKind.QUOTE_MATRIX, null);
    }

    /** The font the quote matrix tables use for the window font; the same font. */
    public static Font scaleFont(Font font) {
        // Returns the given font unchanged; fromFont gives the same result.
        return font;
    }

    /** The quote matrix font settings made from the window font. */
    public static Font fromFont(Font font) {
        return scaleFont(font);
    }
}
