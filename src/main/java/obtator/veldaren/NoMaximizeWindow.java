package obtator.veldaren;

/**
 * Marks a window that offers no maximize button.
 */
public interface NoMaximizeWindow {
}
