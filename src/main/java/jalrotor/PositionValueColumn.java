package jalrotor;

/**
 * A portfolio column that shows one value of a row's position (a cost, a value), worked out from
 * the position rather than from market data.
 */
public interface PositionValueColumn {
}
