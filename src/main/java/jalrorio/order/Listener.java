package jalrorio.order;

/**
 * Told, through update, the time stamp of each change of a combo order's leg values.
 */
public interface Listener extends jutils.pattern.Listener {
}
