/*
 * Sits between the integrated quote table and another InputAccepter. Accept checks and contract
 * drops go straight to the delegate, while typed text opens a contract selection menu anchored on
 * the owner's active component.
 */
package feature.integratedticket.header;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ContractSelectMenu;
import jclient.selectmenu.ContractMenuFlavour;

import elrelin.RegistrationDelegate;

class HeaderTableHandler implements trader.common.data.table.InputAccepter {
    final trader.common.data.table.InputAccepter delegate;
    final RegistrationDelegate menuSource;
    final IntegratedHeaderPanel owner;

    HeaderTableHandler(IntegratedHeaderPanel integratedHeaderPanel, trader.common.data.table.InputAccepter inputAccepter, RegistrationDelegate registrationDelegate) {
        this.owner = integratedHeaderPanel;
        this.delegate = inputAccepter;
        this.menuSource = registrationDelegate;
    }

    @Override // trader.common.data.table.InputAccepter
    public boolean canAccept(ColumnRow columnRow) {
        return this.delegate.canAccept(columnRow);
    }

    @Override // trader.common.data.table.InputAccepter
    public void acceptText(String text, ColumnRow columnRow) {
        // state holds the switching flag and is then reused for the text length. With enabled
        // false, text is ignored while the owner is switching, and empty text opens no menu; e.g.
        // "AB" gives length 2, so a menu is shown.
        int state = IntegratedHeaderPanel.isSwitching(this.owner) ? 1 : 0;
        if (!IntegratedHeaderPanel.enabled) {
            if (state != 0) {
                return;
            }
            state = text.length();
        }
        if (state != 0) {
            // A new menu with the INTEGRATED_STOCK flavour is built for each text entry, using the
            // registration delegate passed to the constructor.
            new ContractSelectMenu(this.menuSource, ContractMenuFlavour.INTEGRATED_STOCK).show(text, this.owner.getActiveComponent());
        }
    }

    @Override // trader.common.data.table.InputAccepter
    public void acceptContract(Contract2 contract2, ColumnRow columnRow) {
        this.delegate.acceptContract(contract2, columnRow);
    }
}
