package jtable.basic;

/**
 * A column whose TableColumn may not shrink below its preferred width.
 */
public interface MinWidthColumn {

    int getPreferredWidth();

    default int getMinWidth() {
        // Defaults to the preferred width, so the column never shrinks below it.
        return getPreferredWidth();
    }
}
