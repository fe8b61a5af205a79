package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * An action named by an action tag or a plain text. A click runs performAction, which by
 * default runs perform, which by default runs execute; subclasses override the one they use.
 */
public class TaggedAction extends ConfigureAction {

    /**
     * Property name fired by setShown, with the old and the new flag.
     */
    public static final String SHOWN = "shown";

    private final ActionTag tag;
    private boolean shown = true;

    /** The running session. */
    protected jclient.AppContext getApplication() {
        return jclient.AppContext.getInstance();
    }

    /** The running session. */
    protected jclient.AppContext getContext() {
        return getApplication();
    }

    public TaggedAction(ActionTag tag) {
        this(tag, null);
    }

    public TaggedAction(ActionTag tag, Icon2 icon) {
        // A null tag or icon gives an action without a name or icon instead of failing.
        super(tag == null ? null : tag.getText(), icon == null ? null : icon.getIcon());
        this.tag = tag;
    }

    public TaggedAction(String name) {
        this(name, null);
    }

    public TaggedAction(String name, Icon2 icon) {
        super(name, icon == null ? null : icon.getIcon());
        // An action made from a plain name has no tag, so getTag returns null for it.
        this.tag = null;
    }

    public ActionTag getTag() {
        return tag;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A click goes through performAction, so overriding any step of the chain takes effect.
        performAction(e);
    }

    public void performAction(ActionEvent e) {
        perform(e);
    }

    public void perform(ActionEvent e) {
        execute(e);
    }

    /**
     * Empty by default: an action that overrides none of the steps does nothing on a click.
     */
    public void execute(ActionEvent e) {
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        boolean old = this.shown;
        this.shown = shown;
        // AbstractAction fires only when the value really changes; setting the same flag again
        // tells no listener.
        firePropertyChange(SHOWN, old, shown);
    }

    public JMenuItem createMenuItem() {
        return buildMenuItem(true);
    }

    /** A menu item for this action; with withIcon false the item shows the text only. */
    /** A menu item of the action, for a window whose hotkeys the manager holds. */
    public JMenuItem createMenuItem(pelbetec.HotkeyMgr hotkeys, boolean withIcon) {
        return buildMenuItem(withIcon);
    }

    public JMenuItem buildMenuItem(boolean withIcon) {
        JMenuItem item = new JMenuItem(this);
        if (!withIcon) {
            // The item constructor takes the action's icon, so it has to be cleared afterwards.
            item.setIcon(null);
        }
        // Visibility comes from the shown flag as it is when the item is built.
        item.setVisible(shown);
        return item;
    }

    /** A radio menu item of the action; a button group keeps one of several selected. */
    public javax.swing.JRadioButtonMenuItem createRadioButtonMenuItem() {
        javax.swing.JRadioButtonMenuItem item = new javax.swing.JRadioButtonMenuItem(this);
        item.setVisible(shown);
        return item;
    }

    public javax.swing.JRadioButtonMenuItem createRadioMenuItem() {
        return createRadioButtonMenuItem();
    }

    public JRadioButton createRadioButton() {
        JRadioButton button = new JRadioButton(this);
        button.setVisible(shown);
        return button;
    }

    public String getName() {
        // Null when the action was made without a name.
        return (String) getValue(Action.NAME);
    }

    /** Same as setText: the name shown for the action. */
    public void setName(String name) {
        setText(name);
    }
}
