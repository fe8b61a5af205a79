package rallero.esignal;

/**
 * Receives the events of the eSignal connector; the native library calls it back.
 */
public interface EventSink {
}
