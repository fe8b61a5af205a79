package portfolio;

/**
 * Marks a page that shows a company research book; such a page neither modifies nor cancels
 * orders.
 */
public interface CompanyResearchBookKind {
}
