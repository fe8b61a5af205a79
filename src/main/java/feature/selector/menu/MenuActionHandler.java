package feature.selector.menu;

import java.awt.event.ActionEvent;

/**
 * A component whose primary and secondary actions a menu or hotkey can run.
 */
public interface MenuActionHandler {

    /**
     * Runs the component's main action for the given event.
     */
    void handlePrimaryAction(ActionEvent ev);

    void handleSecondaryAction(ActionEvent ev);
}
