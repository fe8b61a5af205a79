/*
 * Reacts to a dialog's outcome for one order entry component. Cancel re-applies the owner's
 * current selection if there is one. OK records the component as shown in the layout settings,
 * switches it to SHOW_ENABLED and refreshes its display.
 */
package trader.common.composite;

import jclient.AppContext;

import trader.order.entry.OrderEntryComponent;

class SelectionDialogListener implements DynamicColorsListener {
    
    final OrderEntryComponent component;
    final TickBase owner;
    
    SelectionDialogListener(TickBase owner, OrderEntryComponent component) {
        this.owner = owner;
        this.component = component;
    }

    public void onCancel() {
        if (null == owner.m_selectedComponent) {
            return;
        }
        
        owner.setSelectedComponent(owner.m_selectedComponent);
    }

    public void onOK() {
        AppContext.getInstance().getLayoutSettings().setComponentShown(component.getComponentId(), true);
        component.setDisplayMode(ComponentElement.DisplayMode.SHOW_ENABLED);
        component.updateDisplay();
    }
}
