package norrivio.attribs.cross;

import jclient.OrderCreator;

import jfix.FixCrossType;

/**
 * Writes the cross attributes of an order being created: the FIX cross type it goes out with.
 */
public final class CrossAttributes {

    private CrossAttributes() {
    }

    /** Puts the cross type into the attributes of the order the creator makes. */
    public static void apply(OrderCreator creator, FixCrossType type) {
        // Creates an attribute set when the creator has none, so the set call below has one to
        // write into.
        if (creator.getAttributes() == null) {
            creator.setAttributes(new norrivio.Attributes());
        }
        CrossTypeAttrib.set(creator.getAttributes(), type);
    }
}
