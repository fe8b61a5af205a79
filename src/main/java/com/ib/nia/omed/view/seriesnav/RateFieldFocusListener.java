/*
 * Focus listener that selects the percent field's value when it gains focus, leaving the trailing
 * character out of the selection.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RateFieldFocusListener
    extends FocusAdapter
{

    RateFieldFocusListener(SeriesNavPanel2 seriesnavpanel)
    {
        owner = seriesnavpanel;
    }

    // selects the text without the trailing character
    public void focusGained(FocusEvent focusevent)
    {
        SeriesNavPanel2.getPercentField(owner).setSelectionStart(0);
        String s = SeriesNavPanel2.getPercentField(owner).getText();
        // Null text gives an empty selection at 0.
        if(s == null)
            SeriesNavPanel2.getPercentField(owner).setSelectionEnd(0);
        else
        if(s.length() <= 1)
            SeriesNavPanel2.getPercentField(owner).setSelectionEnd(0);
        else
            SeriesNavPanel2.getPercentField(owner).setSelectionEnd(s.length() - 1);
    }

    final SeriesNavPanel2 owner;
}
