package jclient;

import elrelin.SecurityDefinition;

import jalrorio.ComboLegs;

/**
 * Makes the combo (bag) contract of a definition and its legs.
 */
public class ComboFactory {

    /** The bag of the definition, made of the legs; null without legs. */
    public Contract2 create(SecurityDefinition definition, ComboLegs legs) {
        if (definition == null || legs == null || !legs.hasLegs()) {
            return null;
        }
        Contract2 combo = new Contract2();
        combo.setConid(definition.getConid());
        combo.setSymbol(definition.getSymbol());
        combo.setExchange(definition.getExchange());
        combo.setCurrency(definition.getCurrency());
        // Both type fields get BAG, so they agree.
        combo.setSecType(jfix.SecurityType.BAG);
        combo.setSecurityType(jfix.SecurityType.BAG);
        combo.setName(definition.getDescription());
        combo.setDescription(definition.getDescription());
        combo.setCombo(true);
        // The leg list is copied, so later changes to the legs' list don't change the contract's.
        // setComboLegs below shares the legs object itself.
        combo.setLegs(new java.util.ArrayList(legs.getLegs()));
        combo.setComboLegs(legs);
        // the definition is complete: the combo can be quoted and ordered
        combo.setReady(true);
        return combo;
    }
}
