package obtator.veldaren.plaf;

/**
 * A look-and-feel theme.
 */
public interface Theme {
    /**
     * The colors that this theme gives the look and feel.
     */
    ColorScheme getColors();
}
