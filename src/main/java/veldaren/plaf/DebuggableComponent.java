package veldaren.plaf;

import java.awt.event.MouseEvent;

/**
 * A component that prints its own state when the component inspector is clicked on it.
 */
public interface DebuggableComponent {
    /**
     * The event is the inspector click that fell on this component.
     */
    void printDebugInfo(MouseEvent event);
}
