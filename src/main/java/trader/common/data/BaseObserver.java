package trader.common.data;

/**
 * A position observer that is also told about the base currency rows.
 */
public interface BaseObserver extends PositionObserver {
}
