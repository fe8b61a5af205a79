package trader.workspace;

import java.io.File;
import java.util.UUID;

import javax.swing.filechooser.FileFilter;

import belvalio.FontSettings;
import belvalio.WindowsSettings;

import trader.tab.TradeWindow;

/**
 * A saved arrangement of windows under a name, with its fonts. Workspaces are exported to and
 * imported from .wsp files.
 */
public class Workspace {

    public static final String DEFAULT_NAME = "Workspace";
    public static final String FILE_EXTENSION = ".wsp";

    /** Picks workspace files (and folders, to move through them). */
    public static final FileFilter FILE_FILTER = new FileFilter() {
        @Override
        public boolean accept(File f) {
            // The extension check ignores case, so "A.WSP" matches. Folders are accepted so the
            // chooser can move through them.
            return f.isDirectory() || f.getName().toLowerCase().endsWith(FILE_EXTENSION);
        }

        @Override
        public String getDescription() {
            return "Workspace (*" + FILE_EXTENSION + ")";
        }
    };

    /**
     * Every workspace starts with a random UUID, which copy() overwrites.
     */
    private String id = UUID.randomUUID().toString();
    private String name;
    private WindowsSettings windowsSettings;
    private FontSettings fontSettings;
    private TradeWindow tradeWindow;

    /** For the settings reader, which fills the fields. */
    private Workspace() {
    }

    public Workspace(String name, WindowsSettings windowsSettings, FontSettings fontSettings) {
        this.name = name;
        this.windowsSettings = windowsSettings;
        this.fontSettings = fontSettings;
    }

    public String getId() {
        return id;
    }

    /** Gives the workspace a new id, so a copy is not taken for the workspace it was copied from. */
    public void assignNewIds() {
        id = UUID.randomUUID().toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FontSettings getFontSettings() {
        return fontSettings;
    }

    public void setFontSettings(FontSettings fontSettings) {
        this.fontSettings = fontSettings;
    }

    /** The windows of the workspace. */
    public WindowsSettings getLayout() {
        return windowsSettings;
    }

    public WindowsSettings getMainLayout() {
        return windowsSettings;
    }

    public void setLayout(WindowsSettings windowsSettings) {
        this.windowsSettings = windowsSettings;
    }

    public WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    public void setWindowsSettings(WindowsSettings windowsSettings) {
        this.windowsSettings = windowsSettings;
    }

    /** The main trade window of the workspace while it is open, or null. */
    public TradeWindow getTradeWindow() {
        return tradeWindow;
    }

    public void setTradeWindow(TradeWindow tradeWindow) {
        this.tradeWindow = tradeWindow;
    }

    /** A deep copy with the same id; call assignNewIds to make it a workspace of its own. */
    public Workspace copy() {
        // The settings are copied rather than shared, so edits to the copy leave this workspace
        // unchanged. The trade window is not carried over and stays null.
        Workspace copy = new Workspace(name, (WindowsSettings) WindowsSettings.copy(windowsSettings),
                (FontSettings) WindowsSettings.copy(fontSettings));
        // The id is kept, so the copy counts as the same workspace until assignNewIds is called.
        copy.id = id;
        return copy;
    }

    @Override
    public String toString() {
        // A workspace with no name gives null here.
        return name;
    }

    /** A part of the screen, not a setting: not written out. */
    private final transient veldaren.JtsMenuBar menuBar = new veldaren.JtsMenuBar();

    /** The menu bar of the workspace. */
    public veldaren.JtsMenuBar getMenuBar() {
        return menuBar;
    }
}
