package trader.common;

import java.awt.Component;

/** Told when a component of a watched tree is shown or hidden. */
public interface ActivityMonitorOrdersKind {
    void onShowingChanged(Component component);
}
