package rallero.esignal;

/**
 * Listens to the status of the eSignal history requests.
 */
public interface StatusListener
{
}
