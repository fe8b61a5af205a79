package feature.configure;

import javax.swing.event.ChangeListener;

/**
 * Told when the configuration tree changed below the node it listens to; the event is a
 * TreeStructureEvent naming the changed node.
 */
public interface ConfigEventListener extends ChangeListener {
}
