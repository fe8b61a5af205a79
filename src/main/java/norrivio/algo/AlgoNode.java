package norrivio.algo;

/**
 * A node of an algo's parameter model: one attribute with its value and the conditions that its
 * content puts on that value.
 */
public interface AlgoNode {

    /** The node as the attribute it stands for. */
    AlgoAttribute asAlgoAttribute();

    /** The value held; forFinal when the order is about to be sent. */
    Object getRawValue(boolean forFinal);

    /** The conditions of the node, resolved in the environment. */
    NodeList2 resolveFor(AlgoResolver resolver, boolean forFinal);

    /** Appends the node's own errors (missing value, range, precision) to the buffer. */
    void appendTo(StringBuffer sb);

    /** The value the evaluator compares: the value held. */
    default Object evaluate(boolean last) {
        // evaluate and getRawValue agree unless an implementation overrides one of them.
        return getRawValue(last);
    }

    /** The conditions the evaluator checks the value against. */
    default NodeList2 getConditions(AlgoResolver resolver, boolean last) {
        return resolveFor(resolver, last);
    }

    /** The FIX tag of the node's attribute. */
    default int getTag() {
        // The attribute's index doubles as its FIX tag.
        return asAlgoAttribute().getIndex();
    }

    /** The class of the node's value, which decides how its dates are shown. */
    default Class getContentClass() {
        return asAlgoAttribute().getValueClass();
    }

    /** Lets the node check itself, adding its errors to the buffer. */
    default void validate(StringBuffer msg) {
        // By default validation is just the node's own errors.
        appendTo(msg);
    }
}
