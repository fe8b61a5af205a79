package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jclient.AppContext;

import jtoolbar.ToolbarAction;

import jutils.StringUtils;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Shows a hotkey action as a button or menu item: a click runs the hotkey action on the
 * component clicked, in the session of the hotkey manager.
 */
public class HotkeyBindableAction extends TaggedAction implements ToolbarAction {

    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction hotkeyAction;
    private final boolean checkable;

    public HotkeyBindableAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, ActionTag tag) {
        this(hotkeyMgr, hotkeyAction, tag, null);
    }

    public HotkeyBindableAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, ActionTag tag, Icon2 icon) {
        // Not checkable by default.
        this(hotkeyMgr, hotkeyAction, tag, false, icon);
    }

    public HotkeyBindableAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, ActionTag tag, boolean checkable,
            Icon2 icon) {
        super(tag, icon);
        this.hotkeyMgr = hotkeyMgr;
        this.hotkeyAction = hotkeyAction;
        this.checkable = checkable;
    }

    /** Shown under the label of the hotkey action itself. */
    public HotkeyBindableAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction) {
        // Takes the hotkey action's own label, so hotkeyAction must not be null here.
        this(hotkeyMgr, hotkeyAction, hotkeyAction.getLabel(), null);
    }

    public HotkeyBindableAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, String label) {
        this(hotkeyMgr, hotkeyAction, label, null);
    }

    public HotkeyBindableAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, String label, Icon2 icon) {
        super(label, icon);
        this.hotkeyMgr = hotkeyMgr;
        this.hotkeyAction = hotkeyAction;
        // Actions made from a label are never checkable.
        this.checkable = false;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public HotkeyAction getHotkeyAction() {
        return hotkeyAction;
    }

    /** The hotkey action this button or item runs. */
    public HotkeyAction getTarget() {
        // The same object as getHotkeyAction.
        return hotkeyAction;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Without a hotkey action a click does nothing.
        if (hotkeyAction == null) {
            return;
        }
        // Falls back to the shared session when the manager or its context is missing.
        AppContext context = hotkeyMgr != null && hotkeyMgr.getContext() != null
                ? hotkeyMgr.getContext() : AppContext.getInstance();
        // Only a component source is passed on; any other source reaches the hotkey action as
        // null.
        Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : null;
        try {
            hotkeyAction.execute(context, source);
        } catch (HotkeyException ex) {
            // A failing hotkey action is reported, not thrown, so the click handler returns
            // normally.
            StringUtils.error(ex);
        }
    }

    /** A menu item for the action; a checkable one shows the hotkey action's selected state. */
    public JMenuItem createMenuItem(boolean withIcon) {
        // An item that isn't checkable is built the usual way.
        if (!checkable) {
            return buildMenuItem(withIcon);
        }
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(this);
        // The selected state is read once here, so later changes to the hotkey action don't update
        // this item.
        item.setSelected(hotkeyAction != null && hotkeyAction.isSelected());
        if (!withIcon) {
            // Drops the icon the item took from the action.
            item.setIcon(null);
        }
        return item;
    }

    /** A button that carries the hotkey action's id, so that a hotkey bound to that id finds it. */
    public JButton createBindableButton() {
        JButton button = createButton();
        if (hotkeyAction != null) {
            button.setActionCommand(hotkeyAction.getId());
        }
        return button;
    }
}
