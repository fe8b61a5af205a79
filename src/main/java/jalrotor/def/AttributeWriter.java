package jalrotor.def;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * The components of one column of a default account choice, whose widths are lined up.
 */
class AttributeWriter extends ArrayList<JComponent> {

    private static final long serialVersionUID = 1L;

    /** The name of the column, or null. */
    private final String name;

    /**
     * The name may be null; the list starts empty and is filled with the column's components.
     */
    AttributeWriter(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
