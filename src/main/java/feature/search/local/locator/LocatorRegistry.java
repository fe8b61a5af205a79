package feature.search.local.locator;

import java.util.HashMap;
import java.util.Map;

import norrivio.Attribute;

import trader.common.tag.ActionTag;

/**
 * The tags the search finds order attributes by: the attribute's label tag, unless another was
 * registered for its class.
 */
public final class LocatorRegistry {
    private static final LocatorRegistry INSTANCE = new LocatorRegistry();

    /**
     * Keyed by exact class, so a subclass of a registered class falls back to its own label tag.
     */
    private final Map<Class, ActionTag> tags = new HashMap<Class, ActionTag>();

    private LocatorRegistry() {
    }

    public static LocatorRegistry getInstance() {
        return INSTANCE;
    }

    /** The attributes of the class are found by the tag from now on. */
    public synchronized void register(Class attributeType, ActionTag tag) {
        // A second registration for the same class replaces the first.
        tags.put(attributeType, tag);
    }

    /** The tag the attribute is found by; null for none. */
    public synchronized ActionTag tagOf(Attribute attribute) {
        if (attribute == null) {
            return null;
        }
        ActionTag tag = tags.get(attribute.getClass());
        // A registered tag wins over the label tag; the result is null only when neither exists.
        return tag != null ? tag : attribute.getLabelTag();
    }
}
