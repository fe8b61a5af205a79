package feature.values;

/**
 * A value the data service resolved for a contract, such as its next calendar event.
 */
public interface ResolvedValue {
}
