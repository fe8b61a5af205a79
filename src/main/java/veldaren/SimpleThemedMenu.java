package veldaren;

/**
 * A themed menu with plain items, rebuilt by its owner.
 */
public class SimpleThemedMenu extends ThemedMenu {

    private static final long serialVersionUID = 1L;

    public SimpleThemedMenu(String title) {
        // The title goes to ThemedMenu unchanged.
        super(title);
    }
}
