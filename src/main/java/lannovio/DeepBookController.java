package lannovio;

import jclient.AppContext;
import jclient.Contract2;
import pelbetec.HotkeyMgr;
import trader.action.IBasicActions;
import trader.common.TraderContext;
import trader.common.hotkey.HotkeyHandler;

/**
 * The manager of a deep book window: it holds the window's session, book config, hotkeys and
 * depth data, and the contract the window shows. A symbol typed into the window's quote row comes
 * to it, and the window moves to the symbol's contract.
 */
public class DeepBookController extends BookWindow implements IBasicActions, NewswireOwner,
        trader.common.data.table.InputAccepter {

    /** The account contract the window trades. */
    public static class AccountModel {
        private Contract2 contract;

        public Contract2 getContract() {
            return contract;
        }

        public void setContract(Contract2 contract) {
            this.contract = contract;
        }
    }

    /** The symbol the window shows. */
    public static class SymbolModel {
        private String symbol;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }

    private final DepthSession session;
    private final BookConfig bookConfig;
    private final HotkeyHandler hotkeys;
    private final BookModel depthModel;
    private final AccountModel accountModel = new AccountModel();
    private final SymbolModel symbolModel = new SymbolModel();
    private boolean released;

    public DeepBookController(AppContext client, TraderContext context, DepthSession session, BookConfig bookConfig,
            HotkeyHandler hotkeys, BookModel depthModel) {
        super(client, context);
        this.session = session;
        this.bookConfig = bookConfig;
        // The given handler is wrapped, so getHotkeys returns one whose frame and hotkey manager
        // are this window's; the given one is only the opener.
        this.hotkeys = new BookHotkeys(hotkeys);
        this.depthModel = depthModel;
    }

    public AppContext getClient() {
        return getApplication();
    }

    public DepthSession getSession() {
        return session;
    }

    public BookConfig getBookConfig() {
        return bookConfig;
    }

    public HotkeyHandler getHotkeys() {
        return hotkeys;
    }

    /**
     * The window's hotkeys: those of its book config, acting in its frame; the rest is the handler
     * of the window it was opened from.
     */
    private final class BookHotkeys extends HotkeyHandler {
        private final HotkeyHandler opener;

        BookHotkeys(HotkeyHandler opener) {
            // The opener must not be null; its origin is read here.
            super(DeepBookController.this.getApplication(), opener.getOrigin());
            this.opener = opener;
        }

        @Override
        public javax.swing.JFrame getFrame() {
            return DeepBookController.this.getFrame();
        }

        @Override
        public void refresh() {
            // Refresh, columns and selection contexts come from the window this one was opened
            // from.
            opener.refresh();
        }

        @Override
        public HotkeyMgr getHotkeyMgr() {
            return DeepBookController.this.getHotkeyMgr();
        }

        @Override
        public jcolumn.Columns getColumns() {
            return opener.getColumns();
        }

        @Override
        public pelbetec.selection.Context getSelectionContext() {
            return opener.getSelectionContext();
        }

        @Override
        public pelbetec.selection.Context getAlternateContext() {
            return opener.getAlternateContext();
        }
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Read from the book config on each call, so a changed hotkey config takes effect at once.
        return bookConfig.getHotkeyConfig();
    }

    public BookModel getDepthModel() {
        return depthModel;
    }

    /** The activity settings of the window, kept in its book config. */
    public BookConfig getActivitySettings() {
        return bookConfig;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }

    public SymbolModel getSymbolModel() {
        return symbolModel;
    }

    /** The account contract the window trades. */
    public Contract2 getAccount() {
        return accountModel.getContract();
    }

    /** Moves the session's windows of this controller to the contract. */
    public void selectContract(Contract2 contract) {
        // After release, or for no contract, no window moves.
        if (released || contract == null) {
            return;
        }
        // Only frames whose context is this controller move; other windows of the same session
        // keep their contract.
        for (DeepBookFrame frame : session.getFrames()) {
            if (frame.getContext() == this) {
                frame.updateAccount(contract);
            }
        }
    }

    @Override
    public boolean canAccept(jclient.ColumnRow row) {
        // Typed input is refused once the controller is released.
        return !released;
    }

    /** Resolves the symbol; the window moves to the first contract found. */
    @Override
    public void acceptText(String text, jclient.ColumnRow row) {
        // Only the first contract found counts, and only if it is a Contract2; an empty result
        // leaves the window as it is. A result arriving after release is dropped by
        // selectContract.
        jclient.SymbolResolver.resolve(text, new elrelin.RegistrationDelegate() {
            @Override
            public void onContracts(jclient.LookupSource source, elrelin.ContractList contracts, jclient.ResponseInfo info) {
                if (!contracts.isEmpty() && contracts.get(0) instanceof Contract2) {
                    selectContract((Contract2) contracts.get(0));
                }
            }
        }, getFrame());
    }

    @Override
    public void acceptContract(Contract2 contract, jclient.ColumnRow row) {
        selectContract(contract);
    }

    public void showConfiguration() {
        getClient().getConfigDialogs().show(bookConfig.getConfigKey(), "Settings", getFrame());
    }

    /** Lets go of the session's windows; the controller takes no selection afterwards. */
    public void release() {
        // Set first, so no selection is taken while the windows are being detached. Detaching
        // while walking the frames works because the session's list is copy-on-write.
        released = true;
        for (DeepBookFrame frame : session.getFrames()) {
            if (frame.getContext() == this) {
                session.detach(frame);
            }
        }
    }

    public boolean isReleased() {
        return released;
    }
}
