package veldaren.wintab;

import java.awt.Window;

import javax.swing.TransferHandler;

import belvalio.AbstractContent;
import jclient.ApplicationMode;
import jclient.Contract2;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionProvider;
import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * The controller behind a window tab: it owns the tab's content and the window it shows in.
 */
public interface TabController {

    ApplicationMode getApplicationMode();

    /**
     * Read once when a TabSelectionProvider is built, which passes it to SelectionProvider.
     */
    Context getContext();

    String getConfigKey();

    TabHost getTabHost();

    DataPanel getDataPanel();

    WintabColorSchemaStyle getColorStyle();

    WindowTab getWindow();

    ContentListener getContentListener();

    QuickBar getQuickBar();

    HotkeyHandler getHotkeyHandler();

    TransferHandler getTransferHandler();

    SelectionProvider getSelectionProvider();

    /** The persistent settings of the tab's window. */
    TraderConfig getPersistentConfig();

    HotkeyMgr getHotkeyMgr();

    /** Called before the tab closes; an ActionException stops the close. */
    void preClose() throws ActionException;

    boolean canHandle(Contract2 contract);

    void onSelection(Selection result);

    /** The content embedded in the tab. */
    EmbeddedContent getEmbedAsTab();

    Window getWindowComponent();

    TraderConfig getTraderConfig();

    AbstractContent getContent();
}
