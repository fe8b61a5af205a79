/*
 * Builds read-only HTML text panes that show text as a clickable link, and sizes them so the text
 * wraps to the width free in an enclosing JScrollPane viewport or ResizableHost. One shared
 * instance owns a hidden JLabel used to measure the text, plus one pair of hierarchy listeners
 * attached to every auto-resizing pane; those listeners call back through handleHierarchyEvent
 * into sizeToViewport. Each factory method ends in newStyledPane, which marks up the text with
 * toHtmlLink; buildLinkPane then adds a PaneClickListener carrying the caller's ActionListener.
 * Several methods read the static flipped flag and take other branches when it is set; the
 * comments below follow the branches taken when it is false.
 */
package obtator.veldaren.html;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.html.HTMLEditorKit;

import obtator.jutils.AppFlags;
import obtator.trader.common.ColorUtils;

public class HtmlLinkPanes {
    private final static HtmlLinkPanes INSTANCE = new HtmlLinkPanes();
    /**
     * Shared scratch label: sizeToViewport loads it with a pane's font and HTML text and reads its
     * preferred size as the text's one-line width and line height.
     */
    private final JLabel measureLabel = new JLabel();
    /**
     * These listener instances are shared by every auto-resizing pane, so adding or removing them
     * on one pane leaves the others untouched.
     */
    private final HierarchyBoundsListener boundsListener = new HierarchyBoundsAdapter2(this);
    private final HierarchyListener hierarchyListener = new PaneHierarchyListener(this);
    private final static int ROW_HEIGHT = 22;
    public static boolean flipped;
    /**
     * Link target that toHtmlLink writes into anchors; the method uses the literal value rather
     * than this constant.
     */
    public static final String ACTION_LINK = "#action";

    public static HtmlLinkPanes getInstance() {
        return INSTANCE;
    }

    private HtmlLinkPanes() {
    }

    /**
     * Resizes only components that are JTextPanes and currently visible, so hierarchy events on
     * hidden panes or other components do nothing.
     */
    private void onHierarchyChanged(HierarchyEvent hierarchyevent) {
        Component component = hierarchyevent.getComponent();
        boolean resize = component instanceof JTextPane;
        if (!flipped) {
            if (!resize) {
                return;
            }
            resize = component.isVisible();
        }
        if (resize) {
            sizeToViewport((JTextPane) component);
        }
    }

    /**
     * Sets the pane's preferred, actual and maximum size to a width that fits its container and a
     * height of enough text lines. Nothing changes if no usable width or position is found, or if
     * the width left after all insets is zero or less.
     */
    public void sizeToViewport(JTextPane jtextpane) {
        boolean wasFlipped = flipped;
        int width = 0;
        Point point = null;
        JScrollPane jscrollpane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, jtextpane);
        if (!wasFlipped) {
            if (jscrollpane != null) {
                // Width starts as the viewport width minus the right insets of every JComponent
                // between the pane's parent and the viewport.
                width = (int) ((jscrollpane.getViewport().getWidth()
                        - horizontalInsetsBetween(jtextpane.getParent(), jscrollpane.getViewport())) * 1.0D);
                // The pane's position in the viewport's view, whose x offset is taken off the
                // width below.
                point = SwingUtilities.convertPoint(jtextpane.getParent(), jtextpane.getLocation(),
                        jscrollpane.getViewport().getView());
            }
        } else {
            point = SwingUtilities.convertPoint(jscrollpane, jtextpane.getLocation(), jscrollpane.getViewport().getView());
        }
        ResizableHost resizablehost = (ResizableHost) SwingUtilities.getAncestorOfClass(ResizableHost.class, jtextpane);
        if (resizablehost != null) {
            if (!wasFlipped) {
                // A scroll pane takes precedence; the host's available size is used only when
                // there is none.
                if (jscrollpane == null) {
                    Dimension dimension = resizablehost.getAvailableSize();
                    width = dimension.width;
                    point = SwingUtilities.convertPoint(jtextpane.getParent(), jtextpane.getLocation(), (Component) resizablehost);
                }
            } else {
                point = SwingUtilities.convertPoint(jscrollpane, jtextpane.getLocation(), (Component) resizablehost);
            }
        }
        if (width > 0 && point != null) {
            // Example: viewport 300 wide, pane at x = 20, no border or insets, gives a width of
            // 280.
            width -= point.x;
            int borderWidth = 0;
            Border border = jtextpane.getBorder();
            if (!wasFlipped) {
                if (border != null) {
                    border = jtextpane.getBorder();
                    Insets insets = border.getBorderInsets(jtextpane);
                    borderWidth = insets.left + insets.right;
                    // The border width is taken off here and added back when setting the preferred
                    // size, so the text measures against the inner width while the pane keeps its
                    // border.
                    width -= borderWidth;
                }
            } else {
                Insets insets = border.getBorderInsets(jtextpane);
                borderWidth = insets.left + insets.right;
                width -= borderWidth;
            }
            if (!wasFlipped) {
                if (resizablehost != null) {
                    Insets insets1 = resizablehost.getPaneInsets(jtextpane);
                    width -= insets1.left + insets1.right;
                }
                // The label's border is cleared so only the text itself is measured.
                measureLabel.setBorder(null);
                measureLabel.setFont(jtextpane.getFont());
                measureLabel.setText(jtextpane.getText());
            }
            if (width <= 0) {
                return;
            }
            Dimension dimension2 = measureLabel.getPreferredSize();
            int textWidth = dimension2.width;
            int lineHeight = dimension2.height;
            // number of lines the text needs at the available width
            int lines = (int) Math.ceil((double) textWidth / width);
            // Example: text measured at 450 by 16 with 200 available needs ceil(450 / 200) = 3
            // lines, so the pane becomes (200 + border) wide and 48 high.
            jtextpane.setPreferredSize(new Dimension(width + borderWidth, lineHeight * lines));
            jtextpane.setSize(jtextpane.getPreferredSize());
            if (!wasFlipped) {
                jtextpane.setMaximumSize(jtextpane.getPreferredSize());
                if (resizablehost != null) {
                    // With a host, the host lays out and repaints and the method returns here, so
                    // revalidate below runs only when there is no host.
                    resizablehost.relayout();
                    ((JComponent) resizablehost).repaint();
                    if (!wasFlipped) {
                        return;
                    }
                    AppFlags.toggled = !AppFlags.toggled;
                }
            }
            jtextpane.revalidate();
        }
    }

    /**
     * Sums the right insets of each JComponent from component up its parent chain, stopping before
     * stop; if stop is never reached, the sum covers the chain to its root.
     */
    private int horizontalInsetsBetween(Component component, Component stop) {
        boolean wasFlipped = flipped;
        int insets = 0;
        Component component2 = component;
        while (component2 != null) {
            Component component3 = component2;
            if (!wasFlipped) {
                if (component3 == stop) {
                    return insets;
                }
                component3 = component2;
            }
            if (!wasFlipped) {
                if (component3 instanceof JComponent) {
                    insets += ((JComponent) component2).getInsets().right;
                }
                component3 = component2;
            }
            component2 = component3.getParent();
            if (wasFlipped) {
                break;
            }
        }
        return insets;
    }

    /**
     * Same as createLinkPaneWithOptions with automatic resizing switched on.
     */
    public JTextPane createLinkPane(String text, ActionListener listener) {
        return createLinkPaneWithOptions(text, listener, true);
    }

    /**
     * autoResize decides whether the pane registers hierarchy listeners that resize it
     * automatically.
     */
    public JTextPane createLinkPaneWithOptions(String text, ActionListener listener, boolean autoResize) {
        return createLinkPaneWithFont(text, UIManager.getFont("Label.font"), listener, autoResize);
    }

    public JTextPane createLinkPaneWithFont(String text, Font font, ActionListener listener, boolean autoResize) {
        return buildLinkPane(text, font, listener, autoResize, true);
    }

    /**
     * Unlike createLinkPane, panes made here and by createLinkPaneWithFontAndListener do not
     * resize themselves.
     */
    public JTextPane createLinkPaneWithDefaultFont(String text, ActionListener listener) {
        return createLinkPaneWithFontAndListener(text, UIManager.getFont("Label.font"), listener);
    }

    public JTextPane createLinkPaneWithFontAndListener(String text, Font font, ActionListener listener) {
        return buildLinkPane(text, font, listener, false, true);
    }

    /**
     * The text is not wrapped in a link and no PaneClickListener is added; clicks go only to the
     * caller's mouse listener, and the pane does not resize itself.
     */
    public JTextPane createClickablePane(String text, Font font, MouseAdapter mouseListener) {
        JTextPane jtp = newStyledPane(text, font, false, true);
        jtp.addMouseListener(mouseListener);
        return jtp;
    }

    /**
     * The PaneClickListener receives this instance, the pane and the caller's listener.
     */
    private JTextPane buildLinkPane(String text, Font font, ActionListener listener, boolean autoResize, boolean asLink) {
        JTextPane jtp = newStyledPane(text, font, autoResize, asLink);
        PaneClickListener p = new PaneClickListener(this, jtp, listener);
        jtp.addMouseListener(p);
        return jtp;
    }

    private JTextPane newStyledPane(String text, Font font, boolean autoResize, boolean asLink) {
        JTextPane jtp = new JTextPane();
        HTMLEditorKit hedit = new HTMLEditorKit();
        jtp.setEditorKit(hedit);
        jtp.setEditable(false);
        jtp.setBackground(ColorUtils.getBackground());
        // Selection drawn in the background colour, so selecting text shows nothing.
        jtp.setSelectionColor(jtp.getBackground());
        jtp.setBorder(null);
        // Makes the HTML view use the font set on the pane instead of the editor kit's default
        // style.
        jtp.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        jtp.setFont(font);
        String paneText = text;
        if (asLink) {
            paneText = toHtmlLink(text);
        }
        jtp.setText(paneText);
        JTextPane jtextpane = jtp;
        // The pane never takes keyboard focus; the shared hierarchy listeners are attached only
        // when autoResize is true.
        if (!flipped) {
            jtextpane.setFocusable(false);
            if (autoResize) {
                jtp.addHierarchyBoundsListener(boundsListener);
                jtp.addHierarchyListener(hierarchyListener);
            }
            jtextpane = jtp;
        }
        return jtextpane;
    }

    /**
     * Ensures the text is an HTML document containing an anchor. Example: "Buy now" becomes
     * "<html><a href=#action>Buy now</a></html>", and "Click <a>here</a>" becomes "<html>Click <a
     * href=#action>here</a></html>".
     */
    public static String toHtmlLink(String s) {
        boolean wasFlipped = flipped;
        String s1 = s;
        int j = s1.indexOf("#action");
        if (!wasFlipped) {
            if (j < 0) {
                int i = s1.indexOf("<a>");
                j = i;
                if (!wasFlipped) {
                    if (j >= 0) {
                        // substring(0, i + 2) keeps "<a", so the href is inserted before the tag's
                        // closing bracket.
                        s1 = (new StringBuilder(String.valueOf(s1.substring(0, i + 2)))).append(" href=").append("#action").append(s1.substring(i + 2)).toString();
                    }
                    j = s1.indexOf("<a");
                }
            } else {
                j = s1.indexOf("<a");
            }
        }
        if (!wasFlipped) {
            if (j < 0) {
                // Text that still has no "<a" is wrapped in one anchor around the whole string.
                s1 = (new StringBuilder(String.valueOf((new StringBuilder(String.valueOf((new StringBuilder("<a href=")).append("#action").toString()))).append(">").toString()))).append(s1).append("</a>").toString();
            }
            // Text already beginning with "<html>" is not wrapped again.
            j = s1.startsWith("<html>") ? 1 : 0;
        }
        if (j == 0) {
            s1 = (new StringBuilder(String.valueOf((new StringBuilder("<html>")).append(s1).toString()))).append("</html>").toString();
        }
        String s2 = s1;
        if (AppFlags.toggled) {
            flipped = !wasFlipped;
        }
        return s2;
    }

    // Entry point for the hierarchy listeners.
    static void handleHierarchyEvent(HtmlLinkPanes panes, HierarchyEvent event) {
        panes.onHierarchyChanged(event);
    }

}
