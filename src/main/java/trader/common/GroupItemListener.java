package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.WindowGroup;

/** Sets the button's window group to the group of the chosen menu item. */
class GroupItemListener implements ActionListener {
    private final WindowGroupButton button;
    private final WindowGroup group;

    GroupItemListener(WindowGroupButton button, WindowGroup group) {
        this.button = button;
        this.group = group;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The group is fixed when the item is built; later changes of the button's group do not
        // alter it.
        button.setGroup(group);
    }
}
