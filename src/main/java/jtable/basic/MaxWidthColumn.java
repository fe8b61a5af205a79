package jtable.basic;

/**
 * A column whose TableColumn may not grow past its preferred width.
 */
public interface MaxWidthColumn {

    int getPreferredWidth();

    default int getMaxWidth() {
        // Defaults to the preferred width, so the column never grows past it.
        return getPreferredWidth();
    }
}
