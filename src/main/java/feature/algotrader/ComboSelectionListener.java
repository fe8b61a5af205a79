/*
 * Remembers the string last selected in a combo box, ignoring item events whose item equals the
 * stored one. The stored selection starts as an empty string.
 */
package feature.algotrader;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jutils.CommonUtils;

class ComboSelectionListener implements ItemListener
{

   private String selected;

   AlgoOrderPanel form;

    ComboSelectionListener(AlgoOrderPanel form)
   {
      this.form = form;
      this.selected = "";
   }

   @Override
   public void itemStateChanged(ItemEvent e)
   {
      if (CommonUtils.equal(this.selected, e.getItem()))
      {
         return;
      }
      // The cast requires the combo's items to be strings.
      this.selected = ((String) e.getItem());
   }
}
