/*
 * Key listener that appends a "%" to the owner panel's percent field after each key release if the
 * text lacks one.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PercentSuffixKeyListener
    extends KeyAdapter
{

     PercentSuffixKeyListener(SeriesNavPanel2 seriesnavpanel)
    {
        owner = seriesnavpanel;
    }

    public void keyReleased(KeyEvent keyevent)
    {
        String s = SeriesNavPanel2.getPercentField(owner).getText();
        if(s == null)
            return;
        // Empty text is left as it is, so clearing the field does not produce a lone "%".
        if(s.length() <= 0)
            return;
        int i = s.lastIndexOf("%");
        // The suffix is added only when no "%" appears anywhere in the text.
        if(i == -1)
        {
            SeriesNavPanel2.getPercentField(owner).setText(s + "%");
            // The caret goes to the old length, just before the new "%": typing "12" gives "12%"
            // with the caret at 2, so later keystrokes land before the suffix.
            SeriesNavPanel2.getPercentField(owner).setCaretPosition(s.length());
        }
    }

    final SeriesNavPanel2 owner;
}
