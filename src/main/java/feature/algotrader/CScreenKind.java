package feature.algotrader;

/**
 * A screen of the algo trader that follows the selection of its table.
 */
interface CScreenKind {

    /** The table's selection changed (also while it is still being adjusted). */
    void onSelectionChanged();
}
