package jcolumn;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * The data source of the RSI columns: the relative strength index computed for the ticker.
 */
final class RsiSource {

    private RsiSource() {
    }

    /** The RSI comes with the market data, so the source is always on. */
    static boolean isEnabled() {
        return true;
    }

    static String getName() {
        // The name is the tag's own text, so the name and the tag always match.
        return Tags.RSI.text();
    }

    static Tag getTag() {
        return Tags.RSI;
    }
}
