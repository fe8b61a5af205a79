package veldaren.plaf;

import java.awt.event.MouseEvent;

/**
 * An area inside a title pane that has its own right-click popup; the title pane shows it instead
 * of the title menu for clicks inside the area.
 */
public interface ChildRegistry {
    /**
     * Given the right-click event that fell inside this area.
     */
    void showPopup(MouseEvent event);
}
