package trader.common;

/**
 * A set of ids that requests or contracts can be matched against.
 */
public interface IdSet extends ConIdSet {

    boolean containsId(int id);

    @Override
    default boolean contains(int id) {
        // Lets an IdSet serve as a ConIdSet by answering through containsId.
        return containsId(id);
    }
}
