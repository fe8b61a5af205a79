package talrenex.history;

/**
 * Told of each order that completes; registered with the completed orders manager as an observer.
 */
public interface CompletionListener extends InverseFormat
{
}
