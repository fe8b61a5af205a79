package com.ib.nia.omed.view.seriesnav;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SeriesListSelectionListener
    implements ListSelectionListener
{

    SeriesListSelectionListener(ContentListPanel contentlistpanel)
    {
        owner = contentlistpanel;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        Object obj = ContentListPanel.getContentList(owner).getSelectedValue();
        if(obj == null) {
            // When the selection becomes empty, the first item is selected again if the list has
            // any, so a card always stays chosen.
            if(ContentListPanel.getContentList(owner).getModel().getSize() > 0)
                ContentListPanel.getContentList(owner).setSelectedIndex(0);
        } else {
            String s = obj.toString();
            // The card is found by the selected value's toString, which must match the name the
            // card was added under.
            ContentListPanel.getCardLayout(owner).show(ContentListPanel.getCardPanel(owner), s);
        }
    }

    final ContentListPanel owner;
}
