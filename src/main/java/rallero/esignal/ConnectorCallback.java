package rallero.esignal;

/**
 * What the eSignal connector is initialized with: the sink of all its native callbacks.
 */
interface ConnectorCallback extends EventSink
{
}
