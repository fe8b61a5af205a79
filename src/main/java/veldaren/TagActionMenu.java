package veldaren;

import trader.common.tag.Tag;

/**
 * Action menu named by a tag.
 */
public class TagActionMenu extends ActionMenu {

    public TagActionMenu(Tag tag) {
        // tag must not be null. Its text is read once, when the menu is made.
        super(tag.getText());
    }
}
