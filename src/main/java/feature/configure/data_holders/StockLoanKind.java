package feature.configure.data_holders;

/**
 * Marks a configuration container of the stock loan lists; the search does not index the data
 * holder panels inside it.
 */
public interface StockLoanKind {
}
