package feature.integratedticket.header;

import jclient.ColumnRow;
import jclient.Contract2;

import elrelin.RegistrationDelegate;

import trader.common.data.table.InputAccepter;

/**
 * The input handler of the header view: a symbol typed there is kept to be shown in the quote
 * table's symbol editor and goes on to the ticket's handler, as do checks and contracts.
 */
class HeaderViewInputHandler implements InputAccepter {
    final IntegratedHeaderPanel owner;
    final InputAccepter delegate;
    final RegistrationDelegate menuSource;

    HeaderViewInputHandler(IntegratedHeaderPanel owner, InputAccepter delegate, RegistrationDelegate menuSource) {
        this.owner = owner;
        this.delegate = delegate;
        this.menuSource = menuSource;
    }

    @Override
    public boolean canAccept(ColumnRow row) {
        // The view accepts exactly what the ticket's handler accepts.
        return delegate.canAccept(row);
    }

    @Override
    public void acceptText(String text, ColumnRow row) {
        // The typed text is recorded before it is passed on; contracts and checks go straight to
        // the delegate unrecorded.
        IntegratedHeaderPanel.setPendingView(owner, text);
        delegate.acceptText(text, row);
    }

    @Override
    public void acceptContract(Contract2 contract, ColumnRow row) {
        delegate.acceptContract(contract, row);
    }
}
