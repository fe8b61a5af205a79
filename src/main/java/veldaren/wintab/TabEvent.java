package veldaren.wintab;

import java.util.EventObject;

/**
 * An event of a tab's content, told to its tab listeners.
 */
public class TabEvent extends EventObject {

    public TabEvent(Object source) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
    }
}
