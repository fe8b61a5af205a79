package trader.action;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * The action that copies a chart setting to the other graphs; its icon shows whether the setting
 * was applied. What is copied is up to the panel that makes the action.
 */
public abstract class CopyAction extends TaggedAction {

    private static final long serialVersionUID = 1L;

    protected CopyAction(String name) {
        super(name);
    }

    public void setIcon(Icon icon) {
        // Stored as SMALL_ICON, so bound buttons switch icon to show whether the setting was
        // applied.
        putValue(Action.SMALL_ICON, icon);
    }

    public Icon getIcon() {
        return (Icon) getValue(Action.SMALL_ICON);
    }
}
