package belvalio;

/**
 * A window that keeps its state in a window configuration.
 */
public interface IWindowConfigurationProvider {

    /**
     * Each window answers with its own configuration.
     */
    WindowConfiguration getWindowConfiguration();
}
