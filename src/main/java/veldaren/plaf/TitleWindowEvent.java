package veldaren.plaf;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A window event raised by the title pane (the close button or a double click on the icon); it
 * carries the keyboard modifiers of the click that caused it.
 */
public class TitleWindowEvent extends WindowEvent {
    private final int modifiers;

    /** The last argument is unused. */
    TitleWindowEvent(Window source, int id, int modifiers, Object unused) {
        super(source, id);
        // Modifier bits as an ActionEvent reports them; the close button passes 0 when there is no
        // event.
        this.modifiers = modifiers;
    }

    public int getModifiers() {
        return modifiers;
    }
}
