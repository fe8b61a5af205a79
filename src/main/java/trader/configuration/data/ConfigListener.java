package trader.configuration.data;

/**
 * Told when the settings of a window have changed; the same listener as
 * {@link trader.configuration.ConfigListener}, registered on a {@link TraderConfig}.
 */
public interface ConfigListener extends trader.configuration.ConfigListener {
}
