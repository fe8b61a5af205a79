package trader.quotematrix;

/**
 * Marks a quote matrix page; the page's branch (section) rows are drawn with the matrix renderer.
 */
public interface BranchFlags {
}
