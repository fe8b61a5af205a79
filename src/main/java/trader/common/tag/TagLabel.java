package trader.common.tag;

import javax.swing.JLabel;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/** A label showing the language text of a key, optionally followed by a suffix. */
public class TagLabel extends JLabel {
    public TagLabel(String key) {
        // An empty suffix gives the plain language text.
        this(key, "");
    }

    public TagLabel(String key, String suffix) {
        // The text is read once. The suffix is appended with no separator.
        super(Language.get(key) + suffix);
        setName(key);
    }

    public TagLabel(ErrorTag tag) {
        super(tag.getText());
        setName(tag.getKey());
    }
}
