package jclient.action;

/**
 * A menu of the trading window's menu bar; the same as veldaren.ActionMenu.
 */
public class ActionMenu extends veldaren.ActionMenu {
    public ActionMenu() {
    }

    /**
     * Adds nothing to veldaren.ActionMenu; both constructors only pass on.
     */
    public ActionMenu(String text) {
        super(text);
    }
}
