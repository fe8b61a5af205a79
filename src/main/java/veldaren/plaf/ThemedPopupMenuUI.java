/*
 * Popup menu UI whose border, colors and font come from UIManager keys prefixed by a settable
 * theme key. It also pushes popups that would open over a window's title area down to the top of
 * its layered pane. installDefaults reads the prefix when called, so a key set afterwards takes
 * effect only when defaults are installed again.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPopupMenuUI;
import javax.swing.plaf.basic.DefaultMenuLayout;

public class ThemedPopupMenuUI extends BasicPopupMenuUI implements ThemeKeyed {
    private static final String POPUP_KIND = "PopupMenu";

    public static ComponentUI createUI(JComponent c) {
        return new ThemedPopupMenuUI();
    }

    @Override
	public void installDefaults() {
        // A layout the application set itself is kept; only a missing or UIResource layout is
        // replaced by a vertical menu layout.
        if (popupMenu.getLayout() == null || popupMenu.getLayout() instanceof UIResource) {
            popupMenu.setLayout(new DefaultMenuLayout(popupMenu, BoxLayout.Y_AXIS));
        }
        LookAndFeel.installProperty(popupMenu, "opaque", Boolean.TRUE);
        // With theme key Dark this reads DarkPopupMenu.border; with no key set it reads
        // PopupMenu.border.
        LookAndFeel.installBorder(popupMenu, getDefaultsPrefix() + ".border");
        LookAndFeel.installColorsAndFont(
                popupMenu,
                getDefaultsPrefix() + ".background",
                getDefaultsPrefix() + ".foreground",
                getDefaultsPrefix() + ".font");
    }

    @Override
    public Popup getPopup(JPopupMenu popupMenu, int x, int y) {
        if (popupMenu == null) {
            return super.getPopup(popupMenu, x, y);
        }
        Component c = popupMenu.getInvoker();
        Window w = SwingUtilities.getWindowAncestor(c);
        JRootPane rp = SwingUtilities.getRootPane(popupMenu.getInvoker());
        if (w != null && rp != null) {
            Point wLoc = w.getLocation();
            Point rLoc = rp.getLayeredPane().getLocation();
            // The layered pane's y within the root pane measures the area above it, such as the
            // title pane.
            int offset = rLoc.y;
            // Popups opening above the window's top edge are left where requested.
            if (y < wLoc.y) {
                return super.getPopup(popupMenu, x, y);
            }
            // keep the popup below the window's title area
            if (y < wLoc.y + offset) {
                // Moves y to exactly wLoc.y plus offset: with the window at 100, offset 30 and y
                // 110, y becomes 130.
                y += offset + wLoc.y - y;
                return super.getPopup(popupMenu, x, y);
            } else {
                return super.getPopup(popupMenu, x, y);
            }
        } else {
            return super.getPopup(popupMenu, x, y);
        }
    }

    /**
     * Null until setThemeKey is called, in which case getThemeKey reports an empty string.
     */
    private String themeKey;

    @Override
	public void setThemeKey(String key) {
        themeKey = key;
    }

    @Override
	public String getThemeKey() {
        if (themeKey == null) {
            return "";
        }
        return themeKey;
    }

    @Override
	public String getDefaultsPrefix() {
        return getThemeKey() + POPUP_KIND;
    }
}
