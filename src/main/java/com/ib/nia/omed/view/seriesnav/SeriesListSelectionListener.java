/*
 * List selection listener that shows the card panel card named after the selected list item. It
 * keeps an item selected whenever the list is non-empty.
 */
package com.ib.nia.omed.view.seriesnav;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SeriesListSelectionListener
    implements ListSelectionListener
{

    SeriesListSelectionListener(SeriesNavPanel seriesnavpanel)
    {
        owner = seriesnavpanel;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        Object selected = SeriesNavPanel.getContentList(owner).getSelectedValue();
        // A cleared selection on a non-empty list selects index 0. That fires this listener again,
        // and the second call shows the first item's card; an empty list leaves the current card
        // showing.
        if(selected == null) {
            if(SeriesNavPanel.getContentList(owner).getModel().getSize() > 0)
                SeriesNavPanel.getContentList(owner).setSelectedIndex(0);
        } else {
            String cardName = selected.toString();
            // The card name is the item's toString, so it must match the name the card was added
            // under, or CardLayout shows nothing new.
            SeriesNavPanel.getCardLayout(owner).show(SeriesNavPanel.getCardPanel(owner), cardName);
        }
    }

    final SeriesNavPanel owner;
}
