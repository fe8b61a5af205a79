package trader.common.tag;

import javax.swing.JCheckBox;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/** A check box showing the language text of a key. */
public class TagOption extends JCheckBox {
    public TagOption(String key) {
        // The text is read once. The name keeps the key.
        super(Language.get(key));
        setName(key);
    }

    public TagOption(ErrorTag tag) {
        super(tag.getText());
        setName(tag.getKey());
    }
}
