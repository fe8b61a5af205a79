/*
 * Shows the current window group as the button's icon and offers the other groups in its popup
 * menu. The constructor fills the menu with one item per group from GROUP_NONE to GROUP_7, a
 * separator and a window group action item, then calls setGroup so an icon is present. The group
 * item listeners and the menu listener all receive this button. setGroup updates the icon and
 * notifies one optional change listener, and show moves the menu left when it would overflow the
 * invoker.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowGroup;

import trader.action.WindowGroupAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class WindowGroupButton extends PopupMenuButton {
    private WindowGroup group = WindowGroup.GROUP_NONE;
    /**
     * Built once per button by the action's createMenuItem(true) and added to the menu after the
     * separator.
     */
    private JMenuItem actionItem = new WindowGroupAction(ActionTags.WINDOW_GROUP)
            .createMenuItem(true);
    /**
     * Holds at most one listener; each setChangeListener call replaces the previous one.
     */
    private ChangeListener changeListener;

    public WindowGroup getGroup() {
        return group;
    }

    protected JMenuItem getActionItem() {
        return actionItem;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public WindowGroupButton(Container invoker, WindowGroup group, ActionTag actionTag) {
        // Passes suppressAction as true, so the superclass adds no PopupActionListener.
        this(invoker, group, actionTag, true);
    }

    public WindowGroupButton(Container invoker, WindowGroup group, ActionTag actionTag, boolean suppressAction) {
        super(invoker, suppressAction);
        getPopupMenu().addPopupMenuListener(new GroupMenuListener(this));
        setName(ActionTags.WINDOW_GROUP_BUTTON.getText());
        // A null tag leaves the button without a tooltip.
        if (actionTag != null) {
            setToolTipText(actionTag.getText());
        }
        addGroupItems();
        getPopupMenu().addSeparator();
        getPopupMenu().add(getActionItem());
        // The icon is still null at this point, so setGroup sets it even when the requested group
        // is GROUP_NONE, the field's initial value.
        setGroup(group);
    }

    /**
     * Protected so a subclass can offer a different set of groups; items appear in the order they
     * are added here.
     */
    protected void addGroupItems() {
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_NONE));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_1));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_2));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_3));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_4));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_5));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_6));
        getPopupMenu().add(createGroupItem(WindowGroup.GROUP_7));
    }

    protected JMenuItem createGroupItem(WindowGroup group) {
        // Each item shows the group's display name and icon, and its listener receives this button
        // and that group.
        JMenuItem result = new JMenuItem(group.getDisplayName(), group.getIconRef().getIcon());
        result.addActionListener(new GroupItemListener(this, group));
        return result;
    }

    public void setGroup(WindowGroup group) {
        // Null and GROUP_UNKNOWN are ignored, leaving both the group and the icon unchanged.
        if (group == null || group == WindowGroup.GROUP_UNKNOWN) {
            return;
        }
        // Updates only on a real change or when no icon is set yet, so repeating the current group
        // fires no change event.
        if (this.group != group || getIcon() == null) {
            this.group = group;
            setIcon(group.getIconRef().getIcon());
            if (changeListener != null) {
                changeListener.stateChanged(new ChangeEvent(this));
            }
        }
    }

    @Override
    public void show(Component invoker, int x, int y) {
        // Default path example: invoker 100 wide, menu 80 wide, x = 30. Since 30 > 20, x becomes
        // 30 - 80 + 16 (icon width) = -34, so the menu's right edge lands at 46, the old x plus
        // the icon width. getIcon must be non-null here, which holds once the constructor has
        // called setGroup.
        int menuWidth = getPopupMenu().getPreferredSize().width;
        int invokerWidth = invoker.getSize().width;
        int stopFlag = RuntimeFlags.stopFlag;
        if (stopFlag != 0) {
            x += invokerWidth - menuWidth;
        } else if (x > invokerWidth - menuWidth) {
            // the menu would extend past the invoker's right edge: shift it left
            x -= menuWidth;
            x += getIcon().getIconWidth();
        }
        super.show(invoker, x, y);
    }
}
