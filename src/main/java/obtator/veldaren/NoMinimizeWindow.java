package obtator.veldaren;

/**
 * Marks a window that offers no minimize button.
 */
public interface NoMinimizeWindow {
}
