package talrenex;

/**
 * Takes the rows of a position's Level II book, one at a time (see AccountPositions.forEachRow). A
 * row is handed both as a report and as an entry; implementers take the one they need.
 */
interface BranchFlags {
    /**
     * Calls onReport before onEntry; both do nothing unless overridden.
     */
    default void accept(LevelIIKind row) {
        onReport(row);
        onEntry(row);
    }

    default void onReport(LevelIIKind row) {
    }

    default void onEntry(LevelIIKind row) {
    }
}
