package pelbetec;

import java.awt.Component;

import feature.company.fundamentals.logic.FundamentalsTab;

/**
 * The persistent ticket for the company selected in a fundamentals window.
 */
class FundamentalsKind extends PersistentTicketKind implements Level1Data {

    @Override
    public boolean appliesTo(Component source) {
        // Decides by where the source sits, not by what is selected.
        return isInside(source, FundamentalsTab.class);
    }
}
