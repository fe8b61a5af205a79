package feature.configure.data_holders.layout;

/**
 * Marks a configuration container of the algo summary; the search does not index what it holds.
 */
public interface AlgoSummaryKind {
}
