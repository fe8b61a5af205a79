package trader.common.tag;

import javax.swing.JMenuItem;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/** A menu item showing the language text of a key. */
public class TagMenuItem extends JMenuItem {
    public TagMenuItem(String key) {
        super(Language.get(key));
        setName(key);
    }

    public TagMenuItem(ErrorTag tag, boolean enabled) {
        super(tag.getText());
        setName(tag.getKey());
        // The text is fixed at construction. Only the enabled state is set after.
        setEnabled(enabled);
    }
}
