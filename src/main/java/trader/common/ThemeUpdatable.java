package trader.common;

/**
 * Marks a component that follows changes of the look-and-feel theme.
 */
public interface ThemeUpdatable {
}
