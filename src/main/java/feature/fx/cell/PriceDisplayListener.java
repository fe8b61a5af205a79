package feature.fx.cell;

/** Told when the price display settings change. */
public interface PriceDisplayListener {

	/**
	 * Carries no details of what changed.
	 */
	void priceDisplayChanged();
}
