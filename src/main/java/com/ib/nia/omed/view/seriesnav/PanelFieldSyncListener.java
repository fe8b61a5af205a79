/*
 * Property listener that keeps two lending yield fields in step through the panel's yield model.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//copies the lending yield field into the second lending yield field
    class PanelFieldSyncListener
    implements PropertyChangeListener
{

    PanelFieldSyncListener(LendingYieldPanel lendingyieldpanel)
    {
        panel = lendingyieldpanel;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        // The ready guard stops changes made while the panel is not ready from reaching the model
        // or the second field.
        if(!panel.ready)
            return;
        // The event's new value must be a Double. The model gets the rate before the text is
        // copied.
        LendingYieldPanel.getYieldModel(panel).setRate((Double)propertychangeevent.getNewValue());
        // The displayed text is copied rather than the value, so both fields show the same
        // formatted string.
        LendingYieldPanel.getSecondLendingYieldField(panel).setText(LendingYieldPanel.getLendingYieldField(panel).getText());
    }

    final LendingYieldPanel panel;
}
