package feature.destination;

/**
 * Visits each node of a copied destination tree, as DestinationRegistry.buildTree makes it.
 */
public interface TreeVisitor {

    /** Leaves every node as copied. */
    TreeVisitor DEFAULT = node -> {
    };

    /**
     * Called for each copied node, which it may change in place.
     */
    void visit(Destination node);
}
