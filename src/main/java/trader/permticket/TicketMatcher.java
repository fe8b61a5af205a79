/*
 * Tab key for finding ticket tabs for a contract. With the flag clear, any ticket tab matches when
 * the contract is assigned, while an unassigned contract matches only tabs whose embedded ticket
 * accepts it. Tabs that are not tickets never match. With the flag set, every ticket tab matches.
 */
package trader.permticket;

import jclient.Contract2;

import veldaren.wintab.ContractTarget;

import trader.tab.TabItem;
import trader.tab.TabKey;

/**
 * Matches persistent order ticket tabs that can take the given contract.
 */
class TicketMatcher implements TabKey {

    final Contract2 contract;
    final PermTicketUtil util;


    TicketMatcher(PermTicketUtil util,
                  Contract2 contract) {
        this.util = util;
        this.contract = contract;
    }

    @Override
    public boolean matches(final TabItem input) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        boolean matched = false;
        boolean result = input instanceof PersistentOrderTicketPanel;
        if (!modeFlag) {
            if (result) {
                if (!Contract2.isAssigned(contract)) {
                    matched = ((ContractTarget) ((PersistentOrderTicketPanel) input).getTabController().getEmbedAsTab())
                            .accepts(contract);
                } else {
                    matched = true;
                }
            }
            result = matched;
        }
        return result;
    }

}
