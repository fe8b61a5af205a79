package feature.configure.panels.generic;

/**
 * The filter a user set on a list or tree.
 */
public class FilterSettings {
    public FilterSettings() { }
}
