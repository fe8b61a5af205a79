package jalrotor.marketvalue;

/**
 * Which market data a market value row subscribes to; the combined positions take them as given.
 */
public class TickFlags {
}
