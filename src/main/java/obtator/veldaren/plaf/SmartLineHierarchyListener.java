/*
 * Passes only showing-state changes on to SmartLineBorder, which updates its shared set of showing
 * components and clears every cached result.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class SmartLineHierarchyListener implements HierarchyListener
{

    @Override
    public void hierarchyChanged(HierarchyEvent e)
    {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0)
        {
            return;
        }

        Component changed = e.getComponent();
        SmartLineBorder.onHierarchyChange(changed);

    }

}
