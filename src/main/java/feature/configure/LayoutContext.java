package feature.configure;

/**
 * A node of the configuration tree that can hold layout pages.
 */
public interface LayoutContext {
}
