package feature.roe;

import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingContext;
import feature.clearing.DynamicColorsListener;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing context of a trade in a clearing selection dialog: the trade's current clearing,
 * and, for the per-account field, the account that clearing clears.
 */
public class ClearingSource implements ClearingContext {
    private final DynamicColorsListener source;
    private final boolean perAccount;

    public ClearingSource(DynamicColorsListener source, boolean perAccount) {
        this.source = source;
        this.perAccount = perAccount;
    }

    public Clearing getClearing() {
        ClearingAccount2 current = source.getClearing();
        // Never null: with no current clearing, the result is Clearing.NONE.
        return current == null ? Clearing.NONE : current.getClearing();
    }

    public AccountSpec getAccountSpec() {
        ClearingAccount2 current = source.getClearing();
        // DEFAULT unless this is the per-account field and a clearing is set. A new spec is built
        // on each call.
        return perAccount && current != null ? new AccountSpec(current.getAccount()) : AccountSpec.DEFAULT;
    }
}
