package trader.common;

/**
 * A window whose settings the user can configure.
 */
public interface ConfigurableWindow {
}
