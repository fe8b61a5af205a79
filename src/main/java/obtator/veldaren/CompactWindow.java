package obtator.veldaren;

/**
 * Marks a window shown in the compact (small) form.
 */
public interface CompactWindow {
}
