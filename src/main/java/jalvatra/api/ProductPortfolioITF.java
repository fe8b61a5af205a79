package jalvatra.api;

/**
 * A portfolio of products of one category.
 */
public interface ProductPortfolioITF {
    enum ProductCategory {
        ALL,
        STOCK,
        OPTION,
        FUTURE,
        FUTURE_OPTION
    }

    /**
     * The one category that the portfolio's products belong to.
     */
    ProductCategory getProductCategory();
}
