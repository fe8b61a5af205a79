package veldaren.plaf;

/**
 * A combo box renderer that sets some of its own font and colours; the combo box UI leaves those
 * as they are.
 */
public interface ComponentOwner {
    /**
     * True keeps the renderer's own font; the combo box UI then does not set one.
     */
    boolean hasOwnFont();

    boolean hasOwnBackground();

    boolean hasOwnForeground();
}
