package jalrorio;

import jfix.SecurityType;

/**
 * A spread of two contracts of one type (futures or indexes) on the underlying: the near one
 * bought and the far one sold.
 */
class SecuritySpreadPanel extends OptionLegsPanel {

    SecuritySpreadPanel(SecurityType type, FundamentalsKind model) {
        // INDEX gets the index spread template. Every other type gets the futures spread template.
        super(model, type == SecurityType.INDEX ? ComboTemplates.INDEX_SPREAD : ComboTemplates.FUTURES_SPREAD, type,
                new Leg(1, true, null, 0, -1),
                new Leg(1, false, null, 1, -1));
    }
}
