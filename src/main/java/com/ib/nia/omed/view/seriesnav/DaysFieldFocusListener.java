/*
 * Focus listener that selects the owner panel's abs field text when the field gains focus, so
 * typing replaces the current value.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DaysFieldFocusListener extends FocusAdapter
{

    DaysFieldFocusListener(SeriesNavPanel2 seriesnavpanel)
    {
        owner = seriesnavpanel;
    }

    public void focusGained(FocusEvent focusevent)
    {
        SeriesNavPanel2.getAbsField(owner).setSelectionStart(0);
        String s = SeriesNavPanel2.getAbsField(owner).getText();
        if(s == null)
            SeriesNavPanel2.getAbsField(owner).setSelectionEnd(0);
        else
            SeriesNavPanel2.getAbsField(owner).setSelectionEnd(s.length() <= 1 ? 0 : s.length());
    }

    final SeriesNavPanel2 owner;
}
