package jalrotor.def;

import java.util.Collection;

/**
 * A coordinator of default account choices that hands the same values to each of them.
 */
public class ComponentGroup extends InverseFormat {

    /** The choices of the group, in the order they were made. */
    public Collection getComponents() {
        // This is the coordinator's live list, not a copy, so it holds the choices in the order
        // they were registered.
        return getOptions();
    }
}
