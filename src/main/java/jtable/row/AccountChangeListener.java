/*
 * Reacts to account model changes for one AccountRowView by passing the event's AccountSpec to
 * AccountRowView.applyAccount, unless the row's account exists and is inactive.
 */
package jtable.row;

import jalrotor.Account;
import jalrotor.def.AccountSpec;
import jalrotor.ModelEvent;
import jalrotor.ModelListenerBase;

class AccountChangeListener extends ModelListenerBase {
   final AccountRowView rowView;

   AccountChangeListener(AccountRowView rowView) {
      this.rowView = rowView;
   }

   @Override
   public void onAccountChange(ModelEvent ev) {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      Account account = AccountRowView.getRow(this.rowView).getAccount();
      accountCheck: {
         if(!unsafeMode) {
            // A row with no account skips the active check and still applies the change.
            if(account == null) {
               break accountCheck;
            }

            account = AccountRowView.getRow(this.rowView).getAccount();
         }

         // a present account that is not active ignores the change
         if(!account.isActive()) {
            return;
         }
      }

      // A null event applies AccountSpec.EMPTY rather than reading from the event.
      AccountSpec spec = unsafeMode?ev.getAccountSpec():(ev == null?AccountSpec.EMPTY:ev.getAccountSpec());
      AccountRowView.applyAccount(spec);
   }
}
