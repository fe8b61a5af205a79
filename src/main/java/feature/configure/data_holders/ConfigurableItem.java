package feature.configure.data_holders;

/**
 * An item the user can place and arrange in the configuration, such as a toolbar button.
 */
public interface ConfigurableItem {
}
