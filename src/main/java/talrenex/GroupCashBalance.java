/*
 * Presents one cash balance for a group by holding a balance object per member account, fetched
 * from the client's balance registry under this balance's id. The constructor fills that list
 * once. getBalance sums the list on each call, and update and reset events are passed on to every
 * member so their values are current for the next sum.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jfa.groups.Group;

import jutils.StringUtils;
import jutils.UpdateField;

public class GroupCashBalance extends AccountBalance {
   private final List balances;

   private AppContext getClient() {
      return AppContext.instance();
   }

    public GroupCashBalance(String kind, String id, boolean standalone, Group g) {
        super(new AccountSpec(kind), id);
        this.balances = new ArrayList();
        List subordinateGroups;
        // A non-standalone balance uses the group's members, or none when the group is null; a
        // standalone one spans every account name the client knows.
        if (!standalone) {
            subordinateGroups = new ArrayList(g != null ? g.members() : Collections.emptyList());
        } else {
            subordinateGroups = this.getClient().accounts().names();
        }

        Iterator it = subordinateGroups.iterator();

        while(it.hasNext()) {
            String group = (String)it.next();
            // Skipping the group's own name keeps the balance from containing itself.
            if (group.equals(this.getAccount().name())) {
                StringUtils.warn("Group " + this.getAccount().name() + " contains itself causing an infinite loop in GroupCashBalance");
            } else {
                NewswireOwner balance = (NewswireOwner)this.getClient().balances().balanceFor(new AccountSpec(group), this.getId());
                this.balances.add(balance);
            }
        }

    }

    @Override
    public double getBalance() {
        double balance = 0.0D;

        // Example: members at 100, Double.MAX_VALUE and -30 give 70.
        for(Iterator it = this.balances.iterator(); it.hasNext(); ) {
            NewswireOwner entry = (NewswireOwner)it.next();
            // balances that are not known yet are skipped
            if (entry.getBalance() != Double.MAX_VALUE) {
                balance += entry.getBalance();
            }
        }

        return balance;
    }

    @Override
    public void onUpdate(UpdateField f) {
        Iterator it = this.balances.iterator();

        while(it.hasNext()) {
            NewswireOwner entry = (NewswireOwner)it.next();
            entry.onUpdate(f);
        }

    }

    @Override
    public void onReset(UpdateField f) {
        Iterator it = this.balances.iterator();

        while(it.hasNext()) {
            NewswireOwner entry = (NewswireOwner)it.next();
            entry.onReset(f);
        }

    }
}
