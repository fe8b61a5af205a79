package trader.common.tag;

import javax.swing.JMenuItem;

import obtator.trader.common.tag.ErrorTag;

/** A menu item showing the text of a tag. */
public class ActionMenuItem extends JMenuItem {
    public ActionMenuItem(ErrorTag tag) {
        // The text is read once here. The name keeps the key so the item can be found by it.
        super(tag.getText());
        setName(tag.getKey());
    }
}
