package norrivio;

import jclient.AppContext;

/**
 * An attribute that can explain each of its values to the user, e.g. in a tooltip.
 */
public interface DescribedAttribute {

    /** The explanation of the value, or null when there is none. */
    String describe(Object value, AppContext context);
}
