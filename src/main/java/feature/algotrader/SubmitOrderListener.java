/*
 * On action, clears any record selection. It then parses the price-type box's selected string into
 * an allocation set on both the order entry and the tab context. Finally, it applies to the order
 * options a hotkey order built from the contract's PortfolioKind and the parsed selected value.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jfix.OrderUtil;

import pelbetec.order.HotkeyOrder;

class SubmitOrderListener implements ActionListener
{
   AlgoOrderPanel form;

   SubmitOrderListener(AlgoOrderPanel form)
   {
      this.form = form;
   }

   @Override
   public void actionPerformed(final ActionEvent e)
   {
      if (AlgoOrderPanel.getRecords(form).getSelection() != null)
      {
         AlgoOrderPanel.getRecords(form).clearSelection();
      }
      AlgoOrderPanel.getOrderEntry(form).setAllocation(OrderUtil.parse((String) AlgoOrderPanel.getPriceTypeBox(form).getSelectedItem()));
      AlgoOrderPanel.getTabContext(form).setAllocation(OrderUtil.parse((String) AlgoOrderPanel.getPriceTypeBox(form).getSelectedItem()));
      form.getOrderOptions().applyHotkey(new HotkeyOrder(PortfolioKind.fromContract(AlgoOrderPanel.getOrderSize(form).getContract()), OrderUtil.parse(form.getSelectedValue())));
   }
}
