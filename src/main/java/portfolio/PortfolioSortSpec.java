package portfolio;

import jcolumn.sort.SortSpec;

/**
 * A sortable portfolio table model: its columns keep their own ordering.
 */
public interface PortfolioSortSpec extends SortSpec {
}
