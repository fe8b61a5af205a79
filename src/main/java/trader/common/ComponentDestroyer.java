/*
 * Component visitor that calls destroy on each visited ConditionComponent and passes over every
 * other component; leaving a component does nothing.
 */
package trader.common;

import java.awt.Component;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.ComponentVisitor;

class ComponentDestroyer implements ComponentVisitor
{
    final AttachedToolBar owner;
    ComponentDestroyer(  AttachedToolBar k)
    {
        owner=k;
    }

    public void onVisit( Component comp)
    {
        if (!(comp instanceof ConditionComponent)) return;
        ((ConditionComponent)comp).destroy();
    }

    public void onLeave( Component comp)
    {
    }
}
