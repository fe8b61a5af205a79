package rallero.esignal;

/**
 * The bar history of a symbol as the history listener is handed it.
 */
public interface HistoryData
{
}
