package rallero;

/**
 * What a market-data subscription delivers to: a contract or a tick subscriber, as the farm
 * dispatcher tells them apart.
 */
public interface DebuggableComponent {
}
