package feature.spread.options;

/**
 * The spread that makes the sink its filter runs go to, from the sink of the inquiry they answer.
 */
public interface SinkFactory extends SpreadOwner {
	/**
	 * Takes the inquiry's sink and returns the one the answering runs write to.
	 */
	ComboSink createSink(ComboSink inquiry);
}
