package jclient;

public class SymbolResolver {

    /**
     * Resolves the typed symbol among the session's contracts and hands those found to the
     * delegate; when none has the symbol, the server is asked for its definition, which goes to
     * the delegate (nothing does when the server knows none).
     */
    public static void resolve(String text, elrelin.RegistrationDelegate delegate, java.awt.Component source) {
        // Blank input returns at once, and the delegate is not called.
        if (text == null || text.trim().length() == 0) {
            return;
        }
        java.util.List<Contract2> found = AppContext.getInstance().getContracts().findBySymbol(text.trim());
        if (found.isEmpty()) {
            // The server lookup gets the trimmed text, and its completion callback does nothing.
            jclient.selectmenu.ContractLookup.lookup(text.trim(), null, delegate, () -> { });
            return;
        }
        elrelin.ContractList contracts = new elrelin.ContractList();
        contracts.addAll(found);
        // Contracts already held go straight to the delegate, and no server request is made.
        delegate.onContracts(LookupSource.DEFAULT, contracts, new ResponseInfo());
    }
}
