package lannovio;

import java.util.Observable;

import pelbetec.HotkeyMgr;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The settings of the book trader (market depth) windows: which bars show, how the depth is laid
 * out, its buttons and hotkeys. Windows observe the change
 * notifier.
 */
public class BookConfig extends TraderConfig {

    /** The kind under which the book trader settings and hotkeys are kept. */
    private static final class BookKind extends ConfigKind {
        BookKind() {
            super("BookTrader");
        }
    }

    /** Tells its observers that the settings changed. */
    public static final class ChangeNotifier extends Observable {
    }

    /**
     * One kind shared by all book configs, so they keep their settings and hotkeys together.
     */
    private static final ConfigKind BOOK_TRADER = new BookKind();

    /**
     * All bars show by default; layoutMode 0 is the default layout.
     */
    private boolean toolbarVisible = true;
    private boolean quotePanelVisible = true;
    private boolean menuVisible = true;
    private boolean footerVisible = true;
    private int layoutMode;
    /**
     * Transient: not saved with the settings, and made again on demand by getChangeNotifier.
     */
    private transient ChangeNotifier changeNotifier;

    public BookConfig() {
        super(BOOK_TRADER, ExecTableColumnCollection.WinType.MAIN_WIN);
    }

    /** The key under which listeners of these settings register. */
    public String getConfigKey() {
        // The config id doubles as the key listeners register under.
        return getId();
    }

    public ButtonsMgr getButtonsConfig() {
        return getButtonsMgr();
    }

    public HotkeyMgr getHotkeyConfig() {
        return getHotkeyMgr();
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new pelbetec.BookHotkeyMgr();
    }

    public ChangeNotifier getChangeNotifier() {
        // Made on first use, so a config read back without its notifier still gets one.
        if (changeNotifier == null) {
            changeNotifier = new ChangeNotifier();
        }
        return changeNotifier;
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }


    public boolean isQuotePanelVisible() {
        return quotePanelVisible;
    }


    public boolean isMenuVisible() {
        return menuVisible;
    }


    public boolean isFooterVisible() {
        return footerVisible;
    }


    /** How the depth panels are laid out; 0 is the default layout. */
    public int getLayoutMode() {
        return layoutMode;
    }

}
