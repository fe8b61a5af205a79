package trader.common;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarSubItem;

/**
 * An entry of the resized toolbar's drop-down list for one component that did not fit; without a
 * component it is a separator. Choosing it clicks the component's button.
 */
class ExecutionSummaryKind implements ToolbarSubItem {
    private final ToolbarResizer resizer;
    private final Component component;
    private final Icon rolloverIcon;

    ExecutionSummaryKind(ToolbarResizer resizer, Component component, Icon rolloverIcon) {
        this.resizer = resizer;
        this.component = component;
        this.rolloverIcon = rolloverIcon;
    }

    @Override
    public void addTo(JPopupMenu menu) {
        if (component == null) {
            menu.addSeparator();
            return;
        }
        JMenuItem mi = new JMenuItem(textOf(component));
        ToolbarResizer.installIconPair(mi, rolloverIcon, iconOf(component));
        // Copied once, when the menu is built; later changes to the component do not reach the
        // item.
        mi.setEnabled(component.isEnabled());
        mi.addActionListener((ActionEvent e) -> {
            // Only buttons react; choosing the entry of a label or other component does nothing.
            if (component instanceof AbstractButton) {
                ((AbstractButton) component).doClick();
            }
        });
        menu.add(mi);
    }

    private static String textOf(Component c) {
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getText();
        }
        if (c instanceof JLabel) {
            return ((JLabel) c).getText();
        }
        // Other components show their name, which may be null, as the item text.
        return c.getName();
    }

    private static Icon iconOf(Component c) {
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getIcon();
        }
        if (c instanceof JLabel) {
            return ((JLabel) c).getIcon();
        }
        // Components other than buttons and labels give no icon.
        return null;
    }

    ToolbarResizer getResizer() {
        return resizer;
    }
}
