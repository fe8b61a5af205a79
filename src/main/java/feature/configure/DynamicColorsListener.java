package feature.configure;

/**
 * The owner of a layout manager page; the page's commands run through it.
 */
public interface DynamicColorsListener {

    void runCommand(ConfigurationCommand command);
}
