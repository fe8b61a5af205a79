package trader.common.tag;

import javax.swing.JButton;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/** A button showing the language text of a key. */
public class TagButton extends JButton {
    public TagButton(String key) {
        // The text is read once. The name holds the key so the button can be found by it.
        super(Language.get(key));
        setName(key);
    }

    public TagButton(ErrorTag tag) {
        super(tag.getText());
        setName(tag.getKey());
    }
}
