package trader.common.tag;

import javax.swing.border.Border;

/** A text tag that can also make the titled border of a panel. */
public class TextKey extends ActionTag {
    public TextKey(String key) {
        super(key);
    }

    public Border toBorder() {
        // The border title is read once, when the border is made.
        return createBorder();
    }
}
