package obtator.veldaren.plaf;

import javax.swing.JList;

/**
 * Gives popup lists the theme's colors.
 */
final class ListStyler {
    private ListStyler() {
    }

    /**
     * The theme is read when this is called, so after the theme changes the list must be styled
     * again.
     */
    static void apply(JList<?> list) {
        ThemeColors colors = DefaultTheme.current();
        list.setForeground(colors.getEditForeground());
        list.setBackground(colors.getEditBackground());
        list.setSelectionForeground(colors.getSelectedForeground());
        list.setSelectionBackground(colors.getSelectedBackground());
    }
}
