package trader.configuration;

/**
 * A setting that belongs to a configuration node and is told when that node's configuration
 * changes.
 */
public interface ConfigurationSetting extends ChartOrder {
}
