package trader.common;

import java.awt.Container;

/** Told when a component is put into another parent, or taken out (new parent null). */
public interface AncestorChangeListener {
    /**
     * oldParent is null when the component had no parent before.
     */
    void ancestorChanged(Container oldParent, Container newParent);
}
