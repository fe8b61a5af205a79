package solleza.update;

/**
 * Computes the put/call ratio series.
 */
public class PutCallRatioUpdater {
}
