package feature.spread.strategy;

/**
 * The selection part of a spread strategy's panel; it follows user selections only while active.
 */
public interface SelectionModel {
	/**
	 * With false it stops following user selections until set true again.
	 */
	void setActive( boolean active);
}
