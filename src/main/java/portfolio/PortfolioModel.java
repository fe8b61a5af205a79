package portfolio;

/**
 * Has no fields or methods of its own.
 */
public class PortfolioModel {
}
