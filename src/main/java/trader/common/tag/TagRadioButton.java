package trader.common.tag;

import javax.swing.JRadioButton;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/** A radio button showing the language text of a key. */
public class TagRadioButton extends JRadioButton {
    public TagRadioButton(String key) {
        // The text is read once. The name keeps the key.
        super(Language.get(key));
        setName(key);
    }

    public TagRadioButton(ErrorTag tag) {
        super(tag.getText());
        setName(tag.getKey());
    }
}
