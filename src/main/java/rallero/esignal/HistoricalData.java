package rallero.esignal;

/**
 * The tick history (or quote snapshot) of a symbol as the history listener is handed it.
 */
public interface HistoricalData
{
}
