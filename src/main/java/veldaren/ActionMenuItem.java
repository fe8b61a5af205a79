package veldaren;

/**
 * The menu item of a group of actions: a submenu that holds a menu item for each action of the
 * group. Turning it off turns off the whole group in the menu.
 */
public class ActionMenuItem extends ActionMenu {

    public ActionMenuItem(String text) {
        // Always needs a label, used as the submenu's title.
        super(text);
    }
}
