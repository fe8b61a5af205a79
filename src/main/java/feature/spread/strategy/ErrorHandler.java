package feature.spread.strategy;

/**
 * What a strategy's chain load reports its failures about: the strategy, by its description.
 */
public interface ErrorHandler {
	/**
	 * The text a chain load failure names the strategy by.
	 */
	String getDescription();
}
