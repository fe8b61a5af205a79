package veldaren;

import trader.common.tag.ActionTag;

/**
 * A menu titled by an action tag, e.g. a menu of actions for the selected row.
 */
public class StyledMenu extends JtsMenu {
    private static final long serialVersionUID = 1L;
    private final ActionTag tag;

    public StyledMenu(ActionTag tag) {
        // tag must not be null. Its text is read once here, so later text changes are not shown.
        super(tag.getText());
        this.tag = tag;
    }

    public ActionTag getTag() {
        return tag;
    }
}
