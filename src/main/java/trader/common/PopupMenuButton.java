/*
 * Button that owns a heavyweight hotkey popup menu and can open it through a PopupActionListener
 * when pressed. Subclasses fill the menu and may override show to place it. clearMenu and dispose
 * unhook the items' actions, empty the menu and drop its invoker. main builds a small frame
 * holding one WindowGroupButton.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

import pelbetec.HotkeyPopupMenu;

import belvalio.WindowGroup;

import trader.common.tag.ActionTags;

public class PopupMenuButton extends JButton {
    private final HotkeyPopupMenu popupMenu = new HotkeyPopupMenu();

    /**
     * Returns {@link #popupMenu}.
     */
    public HotkeyPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public PopupMenuButton(Container invoker, boolean suppressAction) {
        // With lightweight popups off, the menu is drawn in its own heavyweight window rather than
        // inside the owner's layered pane.
        popupMenu.setLightWeightPopupEnabled(false);
        popupMenu.setInvoker(invoker);
        // When suppressAction is true the button gets no listener, so pressing it opens nothing by
        // itself; the three-argument WindowGroupButton constructor passes true.
        if (!suppressAction) {
            addActionListener(new PopupActionListener(this, invoker));
        }
    }

    public void show(Component invoker, int x, int y) {
        popupMenu.show(invoker, x, y);
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame("Test");
        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new BorderLayout());

        contentPane.add(new WindowGroupButton(frame, WindowGroup.GROUP_1, ActionTags.WINDOW_GROUP_TOOLTIP), BorderLayout.EAST);

        frame.pack();
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    public void clearMenu() {
        int stopFlag = RuntimeFlags.stopFlag;
        for (Component component : popupMenu.getComponents()) {
            if (stopFlag != 0) return;
            if (component instanceof JMenuItem) {
                JMenuItem menuItem = (JMenuItem) component;
                // Setting a null action detaches the item from its Action, so the action no longer
                // holds listeners into this menu.
                menuItem.setAction(null);
            }
        }
        popupMenu.removeAll();
        // Runs after removeAll, so the emptied menu keeps no reference to the container it was
        // built for.
        popupMenu.setInvoker(null);
    }

    /** Same as clearMenu. */
    public void dispose() {
        clearMenu();
    }
}
