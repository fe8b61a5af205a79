package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.JTextArea;
import javax.swing.JSeparator;
import javax.swing.JScrollPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

import ji18n.Language;
import jtable.basic.NavigableTable;
import veldaren.FixedWidthLayout;
import veldaren.PlainInsets;
import veldaren.plaf.BorderSettings;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.SmartLineBorder;
import jutils.StringUtils;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.trader.common.ColorUtils;
import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TreeTable;

/**
 * Static helpers for Swing sizes, layouts, fonts, borders and windows.
 */
public class SwingUiUtils extends ColorUtils {

	/** Empty; calling it makes sure this class is loaded */
	public static void initialize() {};

	private SwingUiUtils() {}

	/** Lays the table out again and repaints it, so changed rows and sizes show. */
	public static void refreshTable(javax.swing.JTable table) {
		if (table != null) {
			table.revalidate();
			table.repaint();
		}
	}

	private static JButton deleteButton = null;

	/** Default spacing of 5 pixels */
	public static final Dimension spacerSize = new Dimension(5,5);

	private final static int maxHeightLimit = 5000;

	/** Use this when a flag is not set */
	public static final int noValue = -1;


	/** Cached bold condensed attributes */
	private static final Hashtable boldAttributes = createBoldAttributes();

	/** Use this as button margin to make them smaller. */
	public static final Insets buttonMargin = new Insets(1,2,1,2);

	/** A good insets for padding. */
	public static final Insets paddingInsets = new Insets(2,5,2,5);

	/** Insets with the same padding on all sides. */
	public static final Insets uniformInsets = new Insets(2,2,2,2);

	public static final Insets topInsets = new Insets(2,5,0,5);

	/** Keystrokes */
	private static final KeyStroke pageDownKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_MASK);
	private static final KeyStroke pageUpKey = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_MASK);
	public static final KeyStroke tabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
	public static final KeyStroke shiftTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
	public static final KeyStroke ctrlTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_MASK);
	public static final KeyStroke ctrlShiftTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);

	public static final KeyStroke upArrowKey = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
	public static final KeyStroke downArrowKey = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

	/**
	 * The -1 left and right reduce the default margin for radio buttons.
	 */
	public static final Insets zeroInsets = new Insets(0,-1,0,-1);

	private final static int iconSize = 16;

	public static final String serifFontName = "Serif";

	private static final String translucencyErrorPrefix = "Can't paint Translucent Window:";


	public static Color labelBackground() {
		return UIManager.getColor("Label.background");
	}


	public static Color labelForeground() {
		return UIManager.getColor("Label.foreground");
	}


	public static Color comboBoxBackground() {
		return UIManager.getColor("ComboBox.background");
	}


	public static Color comboBoxForeground() {
		return UIManager.getColor("ComboBox.foreground");
	}


	public static Color textFieldBackground() {
		return UIManager.getColor("TextField.background");
	}


	public static Color textFieldForeground() {
		return UIManager.getColor("TextField.foreground");
	}


	public static Color toolbarBackground() {
		return UIManager.getColor("Toolbar.background");
	}


	public static Color unselectedTabBackground() {
		return UIManager.getColor("TabbedPane.unselectedBackground");
	}


	public static Color defaultBackground() {
		return UIManager.getColor("Label.background");
	}


	/** for example table selection */
	public static Color tableSelectionBackground() {
		return UIManager.getColor("Table.selectionBackground");
	}


	public static Color tableGridColor() {
		return UIManager.getColor("Table.gridColor");
	}


	public static Color selectionColor() {
		String pallet = DefaultColorsFactory.getPaletteName();
		Color color;
		if ("light".equals(pallet) ) {
			color = lightSelectionColor;
		} else {
			color = baseColor();
		}
		return color;
	}


	public static Color fallbackColor() {
		return baseColor();
	}


	public static Color blackColor() {
		return Color.black;
	}


	public static Font labelFont() {
		return UIManager.getFont("Label.font");
	}


	public static final Color lightBlue = new Color(153,204,255);
	public static final Color whiteColor = Color.white;
	public static final Color lightRed = new Color(255, 210, 210);
	public static final Color lightSelectionColor = new Color(169,216,255);



	/**
	 * Created lazily with no locking, so it should only be reached on one thread, such as the
	 * event dispatch thread. The shared instance serves only as a size reference.
	 */
	public static JButton getDeleteButton() {
		if ( deleteButton==null ) {
			deleteButton = new JButton("Delete");
		}
		return deleteButton;
	}



	public static Font shrinkFont(int points) {
		Font font = labelFont();
		// The size is not checked, so a large value can make it zero or negative.
		return new Font(font.getName(), font.getStyle(), font.getSize()-points);
	}



	public static Font growFont(int points) {
		Font font = labelFont();
		return new Font(font.getName(), font.getStyle(), font.getSize()+points);
	}



	public static void addWindowActionListener(Window edlg, ActionListener closeAction) {
		edlg.addWindowListener(
			new WindowActionAdapter(closeAction));
	}


	private static final String okActionKey = "action:ok";

	public static void bindOkAction(RootPaneContainer dlg, ActionListener okAction) {

		dlg.getRootPane().getActionMap().put(
			okActionKey, new ListenerAction(okAction));

		// Enter triggers okAction anywhere in the window, even when a child has focus.
		dlg.getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put(
			KeyStroke.getKeyStroke("ENTER"), okActionKey
		);

	}



	public static void lockToMinimumSize(Component[] items) {
		for (Component item : items) {
			item.setPreferredSize(item.getMinimumSize());
			item.setMaximumSize(item.getMinimumSize());
		}
	}



	public static void lockToPreferredSize(Component[] items) {
		for (Component item : items) {
			item.setMinimumSize(item.getPreferredSize());
			item.setMaximumSize(item.getPreferredSize());
		}
	}



	public static void setMinimumWidth(Component item, int width) {
		Dimension min = item.getMinimumSize();
		item.setMinimumSize(new Dimension(width, min.height));
	}



	public static void setMinimumHeight(Component item, int height) {
		Dimension min = item.getMinimumSize();
		item.setMinimumSize(new Dimension(min.width, height));
	}



	public static void setMaximumWidth(Component item, int width) {
		Dimension max = item.getMaximumSize();
		item.setMaximumSize(new Dimension(width, max.height));
	}



	/** Resets the Maximum Height to the given value, while keeping the width intact */
	public static void setMaximumHeight(Component item, int height) {
		Dimension max = item.getMaximumSize();
		item.setMaximumSize(new Dimension(max.width, height));
	}



	/** Scales the preferred width by the given ratio, while keeping the height intact */
	public static void setPreferredWidthRatio(Component item, double ratio) {
		int width = (int)( ratio * item.getPreferredSize().width) ;
		setPreferredWidth(item, width);
	}



	/** Grows the preferred size by the given amounts and uses it as maximum size too */
	public static void growPreferredSize(Component item, int widthDiff, int heightDiff) {
		Dimension oldSize = item.getPreferredSize();
		Dimension newSize = new Dimension(oldSize.width+widthDiff, oldSize.height+heightDiff);
		item.setPreferredSize(newSize);
		item.setMaximumSize(newSize);
	}



	/** Resets the preferred height of all items to the given value, while keeping the widths intact */
	public static void setPreferredHeightAll(int height, Component[] items) {
		for (Component item : items) {
			setPreferredHeight(item, height);
		}
	}



	/** Resets the prefered height to the given value, while keeping the current width intact */
	public static void setPreferredHeight(Component item, int height) {
		Dimension preferred = item.getPreferredSize();
		item.setPreferredSize(new Dimension(preferred.width,height));
	}



	/** Same as setPreferredWidth. */
	public static void setWidth(Component item, int width) {
		setPreferredWidth(item, width);
	}

	/** Resets the prefered width to the given value, while keeping the current height intact */
	public static void setPreferredWidth(Component item, int width) {
		Dimension preferred = item.getPreferredSize();
		item.setPreferredSize(new Dimension(width, preferred.height));
	}



	/**
	 *  Make sure that the width of all field is the same.
	 *  This works regardless of ordering in the given list.
	 */
	public static void equalizePreferredWidth(Component[] items) {
		int maxWidth = 0;
		for ( Component item : items ) {
			maxWidth = Math.max(maxWidth, item.getPreferredSize().width);
		}
		for (Component item : items) {
			setPreferredWidth(item, maxWidth);
		}
		return;
	}



	/** Creates a spacer with some width and height. It works only for Box or BoxLayout */
	public static Component createSpacer() {
		return Box.createRigidArea(spacerSize);
	}



	public static Component createHorizontalGap() {
		return Box.createHorizontalStrut( 5 );
	}



	public static Component createNarrowGap() {
		return Box.createHorizontalStrut( 1 );
	}



	public static Component createWideGap() {
		return Box.createHorizontalStrut( 20 );
	}



	public static Component createGlueFiller() {
		// Zero width; the height can stretch to any size, so it fills vertical space.
		return new Box.Filler(new Dimension(0,0), new Dimension(0,Integer.MAX_VALUE), new Dimension(0,Integer.MAX_VALUE));
	}


	public static Border createPaddedBorder() {
		return BorderFactory.createEmptyBorder(3,5,5,3);
	}

	/** Gives the panel the padded border of the settings pages. */
	public static void decorate(javax.swing.JComponent panel) {
		panel.setBorder(createPaddedBorder());
	}



	/** Returns an empty border of the default spacing */
	public static Border createPaddingBorder() {
		return BorderFactory.createEmptyBorder(spacing.height, spacing.width,spacing.height,spacing.width);
	}



	/** Returns an empty border of the default spacing on top only */
	public static Border createTopPaddingBorder() {
		return BorderFactory.createEmptyBorder(spacing.height, 0,0,0);
	}



	public static void setSizeFromIcon(JComponent aComp, Icon an_icon, int delta) {
		Dimension dim = new Dimension(an_icon.getIconWidth()+delta, an_icon.getIconHeight()+delta);

		aComp.setMinimumSize(dim);
		aComp.setPreferredSize(dim);
		aComp.setMaximumSize(dim);
		aComp.setSize(dim);
	}



	/** Adjust the size of the given window if it is exceeding the available screen real estate */
	public static void fitWindowToScreen(Window aMainFrame) {
		final Dimension size = aMainFrame.getSize();
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(aMainFrame.getGraphicsConfiguration());

		final int width  = Math.min(size.width,  screen.width  - insets.left - insets.right);
		final int height = Math.min(size.height, screen.height - insets.top - insets.bottom);

		// Only update if necessary
		if ( height != size.height || width != size.width)  {
			// Only the size shrinks to fit the screen less its insets; the location is unchanged.
			aMainFrame.setSize(width, height);
		}
	}



	/**
	 * Make sure that there is a fixed width and height for all the buttons.
	 * This method aligns to the Delete button.
	 */
	public static void ensureButtonMinSize(JButton aButton) {
		aButton.setMargin(buttonMargin);
		final JButton deleteButton = getDeleteButton();

		// Align the width
		if (aButton.getMinimumSize().width < deleteButton.getPreferredSize().width) {
			aButton.setMinimumSize(new Dimension(
				deleteButton.getMinimumSize().width, aButton.getMinimumSize().height));
		}

		if (aButton.getPreferredSize().width < deleteButton.getPreferredSize().width) {
			aButton.setPreferredSize(new Dimension(
				deleteButton.getPreferredSize().width, aButton.getPreferredSize().height));
		}

		// Align the height
		if (aButton.getMinimumSize().height < deleteButton.getPreferredSize().height) {
			aButton.setMinimumSize(new Dimension(
				aButton.getMinimumSize().width,deleteButton.getMinimumSize().height));
		}

		if (aButton.getPreferredSize().height < deleteButton.getPreferredSize().height) {
			aButton.setPreferredSize(new Dimension(
				aButton.getPreferredSize().width, deleteButton.getPreferredSize().height));
		}

	}

	/** Sets the max height to a large value */
	public static void limitMaximumHeight(JComponent aComp) {
		// 5000 pixels is large enough to let the height stretch while keeping a finite limit.
		aComp.setMaximumSize(new Dimension(aComp.getMaximumSize().width, maxHeightLimit));
	}


	public static void clearMinimumSize( JComponent aComp ) {
		aComp.setMinimumSize(new Dimension(0,0));
	}



	public static void applyButtonMargin(AbstractButton button) {
		button.setMargin(compactMargin);
	}


	public static void randomizeBackgrounds(JComponent[] components) {
		for (JComponent component : components) {
			// 0xFFFFFF keeps a random 24-bit RGB value; opaque so the color shows.
			component.setBackground(new Color((int) (Math.random() * 0xFFFFFF)));
			component.setOpaque(true);
		}
	}



	public static void applyThemeIfDefault(JComponent aComp ) {
		// Only a default background inside a dialog gets the pallet background.
		Window anc = SwingUtilities.getWindowAncestor(aComp);
		// The theme applies only while the background is still a look-and-feel default, so a color
		// set by the caller is never overwritten.
		boolean hasDefaultBg = aComp.getBackground() instanceof ColorUIResource
			&& ( anc instanceof JDialog || anc instanceof NewswireOwnerBinding );

		if ( hasDefaultBg ) {
			applyPalletBackground(aComp);
		}
	}



	/**
	 *  Method will apply the pallet background, if required,
	 *  unless the component is inside a cell renderer or belongs to a pallet owner
	 */
	public static void applyPalletBackground(JComponent aComp ) {

		// Skipped inside cell renderers and under a PaletteOwner. Otherwise the background is
		// reset when it equals the palette default or was set under another palette name.
		CellRendererPane renderPane = (CellRendererPane)SwingUtilities.getAncestorOfClass(CellRendererPane.class, aComp);
		boolean nullpallet = !(aComp instanceof PaletteOwner)
			&& SwingUtilities.getAncestorOfClass(PaletteOwner.class, aComp)==null;
		String curPalette = (String)aComp.getClientProperty("pallet_name");
		if( renderPane==null && nullpallet &&
			(aComp.getBackground().equals(DefaultColorsFactory.getPalette().defaultBackground())
			|| !StringUtils.isEqual(curPalette, DefaultColorsFactory.getPaletteName()) ) ) {
			aComp.setBackground(DefaultColorsFactory.getPalette().panelBackground());
			// Records the palette so a later call with the same palette does nothing unless the
			// background is still the default.
			aComp.putClientProperty("pallet_name", DefaultColorsFactory.getPaletteName());
		}

	}



	/** Moves the mouse to the top center given component */
	public static void moveMouseToTopCenter(Component comp) {

		if ( comp==null ) {
			return;
		}

		// Uses the component's own coordinates, so the point is converted relative to that
		// component.
		Point point = new Point(comp.getWidth()/2, 0);
		moveMouseTo( point, comp );

	}



	/** Moves the mouse to the center of the given rectangle */
	public static void moveMouseToCenter( Rectangle rect, Component refc ) {

		if ( rect==null ) {
			return;
		}

		Point point = new Point(rect.x + (rect.width/2), rect.y + (rect.height/2));
		moveMouseTo( point, refc );

	}


	/** Moves the mouse to the given point relative to the given component */
	private static void moveMouseTo(Point point, Component comp) {

		try {
			// Converts to screen coordinates in place and brings the window to front before the
			// Robot moves the pointer. A failure, such as having no display for the Robot, is only
			// logged.
			SwingUtilities.convertPointToScreen(point, comp);
			Component root = SwingUtilities.getRoot(comp);
			if ( root instanceof Window ) {
				( (Window)root ).toFront();
			}
			Robot lRobot = new Robot();
			lRobot.mouseMove((int)point.getX(), (int)point.getY());
		}
		catch (Exception aTe ) {
			StringUtils.logError("Error", aTe);
		}

	}



	/**
	 * JMenu popups are not child components, so they are walked separately to reach the menu
	 * items.
	 */
	public static void applyFontRecursively(Font font, Container container ) {
		container.setFont(font);
		for (Component comp : container.getComponents()) {
			comp.setFont(font);
			if ( comp instanceof Container ) {
				applyFontRecursively(font, (Container)comp);
			}
			if ( comp instanceof JMenu ) {
				applyFontRecursively(font, ( (JMenu)comp ).getPopupMenu());
			}
		}
	}



	/** Draws the given text */
	public static void paintTextFieldContent( Graphics2D g, JTextComponent aTxtc, String aText, boolean paintCaret, int hXOffset, int halign, boolean vertical) {

		// remember the current color to restore it at the end
		Color curColor = g.getColor();
		Rectangle vwr = new Rectangle(aTxtc.getSize());
		Rectangle boxr = new Rectangle(vwr);
		boxr.grow(-1, -1); // leave room for the frame

		int xPos = 0;
		Rectangle2D textSize = g.getFont().getStringBounds(aText, g.getFontRenderContext());

		// halign 2 places the text at hXOffset from the left. halign 4 right-aligns it hXOffset
		// from the right edge, minus the text width. Any other value starts the text at x = 0.
		if( halign==2 ) {
			xPos = hXOffset;
		}
		else if ( halign==4 ) {
			xPos = vwr.width - hXOffset;
			// Adjust by the string length...
			xPos -= Math.floor(textSize.getWidth());
		}

		// Controls where to start the text,
		// Use the height of the text as reference (apparently, the height corresponds to the hObase rather than the real bounding box)
		double hObase = textSize.getHeight()-5; // the height offset of the "o" letter (arbitrary minus from the bounding box)
		double yPos = vwr.height - hObase; // The alphabetic base of the text
		if ( yPos>0 ) {
			yPos =  hObase + (yPos/2);
		}
		else { // use 75% of the box size
			yPos = vwr.height*0.75;
		}

		// Obtain the final text position
		int xfpos = xPos;
		int yfpos = (int) Math.round(yPos);

		// Draw the standard background once
		g.setColor(aTxtc.getBackground());
		// In vertical mode only the text bounds, moved to the baseline, are filled. Otherwise the
		// whole field is filled, inset 1 pixel for the frame.
		if ( vertical ) {
			g.translate(xfpos, yfpos);
			g.fill(textSize);
			g.translate(-xfpos, -yfpos);
		}
		else {
			g.fill(boxr);
		}

		// Depending on enabled state, draw the foreground
		if ( aTxtc.isEnabled()) {
			g.setColor(Color.GRAY);
		}
		else {
			g.setColor(aTxtc.getDisabledTextColor());
		}
		LauncherPaintUtils.drawString(g, aText, xfpos, yfpos);

		if ( paintCaret ) {
			if ( aTxtc.getCaret()!=null ) {
				aTxtc.getCaret().paint(g);
			}
		}

		// Restores the caller's color, since the Graphics may be shared with later painting.
		g.setColor(curColor);

	}

	public static void paintTextFieldText( Graphics2D g, JTextComponent aTxtc, String aText) {
		// Left aligned, 4 pixels in from the left edge, with the caret painted.
		paintTextFieldContent(g, aTxtc, aText, true, 4, 2, false);
	}


	/** Cache of derived fonts */
	private static final HashMap derivedFontCache = new HashMap();

	/**
	 * Cached by font, value and mode, so deriveFontSize with the same number gets its own entry.
	 * The caches are plain HashMaps with no locking and are never cleared.
	 */
	public static Font deriveFontOffset(Font aFont, int relativeSize) {
		final ChartLayoutKind key = new ChartLayoutKind(aFont, relativeSize, false);
		Font resp = (Font)derivedFontCache.get(key);
		if ( resp==null ) {
			resp = new Font(aFont.getName(), aFont.getStyle(), aFont.getSize()+relativeSize);
			derivedFontCache.put(key,resp);
		}
		return resp;
	}


	public static Font deriveFontSize(Font aFont, int newSize) {
		final ChartLayoutKind key = new ChartLayoutKind(aFont, newSize, true);
		Font resp = (Font)derivedFontCache.get(key);
		if ( resp==null ) {
			resp = new Font(aFont.getName(), aFont.getStyle(), newSize);
			derivedFontCache.put(key,resp);
		}
		return resp;
	}


	private static final HashMap smallerFontCache = new HashMap();

	/**
	 * The smaller, larger, large, italic, plain and bold caches are keyed by the source font, so
	 * each font gets one derived instance per cache for the life of the process.
	 */
	public static Font smallerFont(Font aFont) {
		Font resp = (Font)smallerFontCache.get(aFont);
		if ( resp==null ) {
			resp = new Font(aFont.getName(), aFont.getStyle(), aFont.getSize()-1);
			smallerFontCache.put(aFont,resp);
		}
		return resp;
	}

	private static final HashMap largerFontCache = new HashMap();

	public static Font largerFont(Font aFont) {
		Font resp = (Font)largerFontCache.get(aFont);
		if ( resp==null ) {
			resp = new Font(aFont.getName(), aFont.getStyle(), aFont.getSize()+2);
			largerFontCache.put(aFont,resp);
		}
		return resp;
	}

	private static final HashMap largeFontCache = new HashMap();

	public static Font largeFont(Font aFont) {
		Font resp = (Font)largeFontCache.get(aFont);
		if ( resp==null ) {
			resp = new Font(aFont.getName(), aFont.getStyle(), aFont.getSize()+1);
			largeFontCache.put(aFont,resp);
		}
		return resp;
	}


	private static final HashMap italicFontCache = new HashMap();


	/**
	 * A font that is already italic is returned as it is. Any other style, including bold italic,
	 * is replaced by plain italic rather than adding italic to it.
	 */
	public static Font italicFont(Font aFont) {
		Font resp = aFont;
		if ( resp.getStyle()!=Font.ITALIC) {
			resp =  (Font)italicFontCache.get(aFont);
			if ( resp==null ) {
				resp = new Font(aFont.getName(), Font.ITALIC, aFont.getSize());
				italicFontCache.put(aFont,resp);
			}
		}
		return resp;
	}

	private static final HashMap plainFontCache = new HashMap();


	/**
	 * Any style other than plain is replaced; name and size are kept.
	 */
	public static Font plainFont(Font aFont) {
		Font resp = aFont;
		if ( resp.getStyle()!=Font.PLAIN ) {
			resp =  (Font)plainFontCache.get(aFont);
			if ( resp==null ) {
				resp = new Font(aFont.getName(), Font.PLAIN, aFont.getSize());
				plainFontCache.put(aFont,resp);
			}
		}
		return resp;
	}


	/** For example for bold titles */
	private static final HashMap boldFontCache = new HashMap();

	/**
	 * Bold italic is not equal to BOLD, so it becomes plain bold.
	 */
	public static Font boldFont(Font aFont) {
		Font resp = aFont;
		if ( resp.getStyle()!=Font.BOLD) {
			resp =  (Font)boldFontCache.get(aFont);
			if ( resp==null ) {
				resp = new Font(aFont.getName(), Font.BOLD, aFont.getSize());
				boldFontCache.put(aFont,resp);
			}
		}
		return resp;
	}

	public static Box.Filler createHorizontalFiller(final JComponent aComp, final int anAdddative) {
		Box.Filler filler;
		if ( aComp!=null ) {
			filler = new Box.Filler(
				new Dimension(anAdddative+aComp.getMinimumSize().width, 0),
				new Dimension(anAdddative+aComp.getPreferredSize().width, 0),
				new Dimension(anAdddative+aComp.getMaximumSize().width, 0)
				);
			aComp.addComponentListener(new HorizontalFillerSync(filler, aComp, anAdddative) );
		}
		else {
			filler = new Box.Filler(
				new Dimension(0, 0),
				new Dimension(0, 0),
				new Dimension(0, 0)
				);
		}
		return filler;
	}

	public static Box.Filler createVerticalFiller(final JComponent aComp, final int anAddative) {
		Box.Filler filler;
		if ( aComp!=null ) {
			filler = new Box.Filler(
				new Dimension(0, anAddative+ aComp.getMinimumSize().height),
				new Dimension(0, anAddative+ aComp.getPreferredSize().height),
				new Dimension(0, anAddative+ aComp.getMaximumSize().height)
				);
			aComp.addComponentListener(new VerticalFillerSync(filler, aComp, anAddative) );
		}
		else {
			filler = new Box.Filler(
				new Dimension(0, 0),
				new Dimension(0, 0),
				new Dimension(0, 0)
				);
		}
		return filler;
	}

	public static JComponent createTransparentHStrut(final int w) {
		final JComponent strut = (JComponent)Box.createHorizontalStrut( w );
		strut.setOpaque(false);
		return strut;
	}

	public static JComponent createTransparentVStrut(final int h) {
		final JComponent strut = (JComponent)Box.createVerticalStrut( h );
		strut.setOpaque(false);
		return strut;
	}

	/** The visibility of the second component is kept inverse to the first one */
	public static void bindVisibility(final Component hideme, final Component showme ) {
		if ( hideme!=null ) {
			// The listener keeps showme visible exactly when hideme is hidden. A null hideme just
			// hides showme.
			LayoutUtil.addVisibilityListener(hideme, new VisibilityInverter(showme, hideme));
		}
		else {
			if ( showme!=null ) {
				showme.setVisible(false);
			}
		}
	}

	/** The visibility of the first component is kept inverse to the given ones */
	public static void bindVisibilityToAny(final Component hideme, final Component[] showme ) {
		for ( Component comp : showme ) {
			LayoutUtil.addVisibilityListener(comp, new GroupVisibilityInverter(showme, hideme));
		}
	}


	/**
	 * Link the size of the two given components: <br>
	 * The second component will be set to the size of the first component
	 */
	public static void linkSizeTo( JComponent master, JComponent disciple ) {
		copySizes(master, disciple);
		// Copies the sizes now, then again on each change of the master.
		master.addComponentListener(new FlagBits(master, disciple));
	}


	/** Copies the widths from master into disciple */
	public static void copySizes(JComponent master, JComponent disciple) {
		// copy the widths, keep the heights
		disciple.setSize( new Dimension(master.getSize().width, disciple.getSize().height) );
		disciple.setMaximumSize( new Dimension(master.getMaximumSize().width, disciple.getMaximumSize().height) );
		disciple.setMinimumSize( new Dimension(master.getMinimumSize().width, disciple.getMinimumSize().height) );
		disciple.setPreferredSize( new Dimension(master.getPreferredSize().width, disciple.getPreferredSize().height) );
	}


	/**
	 * GridLayout takes rows first, so ncol is used as the row count and nrow as the column count.
	 */
	public static GridLayout createGridLayout(final int ncol, final int nrow) {
		return new GridLayout(ncol, nrow, spacing.width, spacing.height);
	}


	public static void applyRadioMargin(final JRadioButton aButton) {
		aButton.setMargin(zeroInsets);
	}


	/** Returns a dimension which holds at least the give height */
	public static Dimension atLeastHeight( Dimension dim, int lim ) {
		Dimension dlim = dim;
		if ( dlim.height< lim ) {
			dlim = new Dimension(dim.width, lim);
		}
		return dlim;
	}

	/**
	 * Sets the height if it is exceeding the given amount
	 */
	public static Dimension atMostHeight( Dimension dim, int lim ) {
		Dimension dlim = dim;
		if ( dlim.height> lim ) {
			dlim = new Dimension(dim.width, lim);
		}
		return dlim;
	}


	/** Returns a dimension which holds at least the give width */
	public static Dimension atLeastWidth( Dimension dim, int lim ) {
		Dimension dlim = dim;
		if ( dlim.width< lim ) {
			dlim = new Dimension(lim, dim.height);
		}
		return dlim;
	}

	/**
	 * Sets the width if it is exceeding the given amount
	 */
	public static Dimension atMostWidth( Dimension dim, int lim ) {
		Dimension dlim = dim;
		if ( dlim.width> lim ) {
			dlim = new Dimension(lim, dim.height);
		}
		return dlim;
	}



	/**
	 * Shrinks the given button to its icon and sets the tooltip from the given key.
	 *
	 * The key "NULL" sets no tooltip.
	 */
	public static void setIconButton(AbstractButton aBtn, String akey) {
		aBtn.setText("");
		aBtn.setMargin(new PlainInsets(0, 0, 0, 0));
		aBtn.setIconTextGap(0);
		// Needs an icon already set; sized to the icon plus 1 pixel, fixed as the minimum,
		// preferred and maximum size.
		aBtn.setPreferredSize(new Dimension(aBtn.getIcon().getIconWidth()+1,aBtn.getIcon().getIconHeight()+1));
		aBtn.setMaximumSize(aBtn.getPreferredSize());
		aBtn.setMinimumSize(aBtn.getPreferredSize());

		// An empty key or "NULL" in any case leaves the tooltip as it was. A key with no
		// translation is used as the text itself.
		if ( StringUtils.isNotEmpty(akey) && !"NULL".equalsIgnoreCase(akey) ) {
			if ( Language.hasText(akey) ) {
				akey = Language.getText(akey);
			}
			aBtn.setToolTipText( akey );
		}

	}



	/** Creates a panel with the a vertical box layout */
	public static JPanel createVerticalBoxPanel() {
		return createBoxPanel(BoxLayout.Y_AXIS);
	}



	/**
	 * Lays a cell out in a vertical box: aligned left, as wide as the box and as high as it needs.
	 */
	public static void setCellLayout(JComponent cell) {
		cell.setAlignmentX(Component.LEFT_ALIGNMENT);
		cell.setMaximumSize(new Dimension(Integer.MAX_VALUE, cell.getPreferredSize().height));
	}

	public static JPanel createBoxPanel(int alayout) {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, alayout));
		return pane;
	}



	public static JPanel createBoxPanelOf( int alayout, Component[] items) {
		JPanel resp = createBoxPanel(alayout);
		for (Component item : items) {
			resp.add(item);
		}
		return resp;

	}


	public static JPanel createTransparentLabeledPanel( JComponent aComp, String aLbel ) {
		final JPanel pane = createBorderLayoutPanel(aComp, aLbel);
		pane.setOpaque(false);
		return pane;
	}


	public static JPanel createOpaqueBoxPanelOf( int alayout, Component[] items) {
		final JPanel pane = createBoxPanel(alayout);
		pane.setOpaque(false);
		for (Component item : items) {
			pane.add(item);
		}
		return pane;
	}



	public static JPanel createBoxPanelFromList(int alayout, List items) {
		JPanel pane = createBoxPanel(alayout);
		for (Component __item : (List<Component>) items) {
			pane.add((Component)__item);
		}
		return pane;
	}



	public static JPanel createLeftAlignedPanel(Component comp) {
		JPanel resp = createBoxPanel(BoxLayout.LINE_AXIS);
		resp.add(comp);
		resp.add(Box.createHorizontalGlue());
		return resp;
	}



	public static JPanel createGridPanel(Component[] items) {
		// One row with one column per item; an empty array makes zero columns.
		JPanel resp = new JPanel(new GridLayout(1, items.length));
		for (Component item : items) {
			resp.add(item);
		}
		return resp;
	}


	public static JPanel createTopAlignedPanel( Component comp ) {
		JPanel resp = createBoxPanel(BoxLayout.PAGE_AXIS);
		resp.add(comp);
		resp.add(Box.createVerticalGlue());
		return resp;
	}



	public static JPanel createCenteredPanel(Component comp) {
		return createLeftFlowPanel(comp, 0, 0);
	}



	/** A transparent, uncentered panel */
	public static JPanel createTransparentCenteredPanel(Component comp) {
		JPanel resp = createLeftFlowPanel(comp, 0, 0);
		resp.setOpaque(false);
		return resp;
	}



	public static JPanel createFlowPanelWithAlignment(Component comp, int ahori, int avert, int aalignment ) {
		JPanel resp = new JPanel(new FlowLayout(aalignment, ahori, avert) );
		resp.add(comp);
		return resp;
	}



	public static JPanel createLeftFlowPanel(Component comp, int ahori, int avert) {
		return createFlowPanelWithAlignment(comp, ahori, avert, FlowLayout.LEFT);
	}



	public static JPanel createFlowPanelOf( int ahori, int avert, int aalignment, Component[] items ) {
		JPanel resp = new JPanel(new FlowLayout(aalignment, ahori, avert) );
		for (Component item : items) {
			resp.add( item );
		}
		return resp;
	}



	public static JPanel wrapTableWithHeader(JTable table) {

		JPanel resp = new JPanel(new BorderLayout());
		resp.add( table.getTableHeader(), BorderLayout.NORTH);
		resp.add(table, BorderLayout.CENTER);
		return resp;
	}



	public static void setStandardRowHeight(JTable table) {

		Font font = UIManager.getFont("TextField.font");
		// Row height is the text field font size plus 4 pixels of padding.
		table.setRowHeight(font.getSize() + 4);
	}



	public static void hideTableGrid( JTable aTable ) {

		aTable.setShowGrid(false);
		// Zero spacing so hidden grid lines leave no gaps between cells.
		aTable.setIntercellSpacing(new Dimension());

	}



	public static String translate(String atoken) {
		return translateLabel(atoken, false);
	}



	public static String translateLabel(String atoken, boolean aellipse) {
		String resp = null;
		// check if the txt label exists
		if ( Language.hasText(atoken+"_Txt") ) {
			resp = Language.getText(atoken+"_Txt");
		}
		else {
			resp = Language.getText(atoken);
		}
		if ( aellipse ) {
			resp = resp + "...";
		}
		return resp;
	}



	public static void traverseAndSet(Container panel, final boolean state ) {

		TreeTable.create(new StateSetter(state), panel).run();

	}



	/**
	 * Identifies an object by
	 *  "o.getClass().getName() + o.hashCode()"
	 */
	public static String identityString(Object ainstance) {
		// Uses hashCode(), which a class may override, so equal objects can give the same string.
		return ainstance.getClass().getName() + ainstance.hashCode();
	}


	/** Gives the component and every component inside it the background. */
	public static void applyTheme(java.awt.Color background, java.awt.Component c) {
		c.setBackground(background);
		if (c instanceof java.awt.Container) {
			for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
				applyTheme(background, child);
			}
		}
	}

	public static void hideTooltips() {
		try {
			// A null event makes the shared manager hide its tooltip; any exception is logged
			// quietly.
			ToolTipManager.sharedInstance().mousePressed(null);
		}
		catch (Exception aTe) {
			StringUtils.logQuietly(aTe);
		}

	}



	public static void clearListenerList(final EventListenerList listenerList) {
		try {
			// Empties the private listener array by reflection. Any failure, such as a renamed
			// field, is logged as a warning and the listeners stay registered.
			final Field deals = listenerList.getClass().getDeclaredField("listenerList");
			deals.setAccessible(true);
			// Replaces the array with an empty one, which drops every listener at once.
			deals.set(listenerList, new Object[0]);
		}
		catch (Exception aTe) {
			StringUtils.logWarning( aTe.getMessage() );
		}
	}

	public static Border createTitledBorder(final String atitle) {
		return createLabelledBorder( atitle );
	}

	public static Border createTitledBorderOfType(final String atitle) {
		return createLabelledBorderOfType( atitle, BorderSettings.titled);
	}


	public static Border createStyledBorder(final String atitle, final BorderSettings style) {
		return createThemedBorder(  atitle, style );
	}


	public static Border createPlainLabelBorder(final String atitle) {
		return createFramedBorder( atitle );
	}

	public static Border createTopLineBorder() {
		return BorderFactory.createMatteBorder(0,0,1,0, DefaultColorsFactory.getPalette().separatorColor());
	}

	/** Creates a lightweight component which can be used to hold actual components. */
	public static JComponent createPlaceholder() {
		final PlaceholderComponent layer = new PlaceholderComponent();
		return  layer;
	}

	/** Just like createPlaceholder(), but with the given width and height factors */
	public static JComponent createSizedPlaceholder(final double wfact, final double hfact) {
		final PlaceholderComponent layer = new PlaceholderComponent(wfact, hfact );
		return  layer;
	}



	public static ConditionComponent bindAncestorChange(final Container comp, final AncestorChangeListener aListener ) {
		final BookTraderKind alisn = new BookTraderKind( aListener );
		// Reacts only to "ancestor" changes; the returned object holds the component and listener.
		comp.addPropertyChangeListener(ancestorProperty, alisn);
		return new ThumbmarketKind(comp, alisn);
	}
	private static final String ancestorProperty = "ancestor";


	/**
	 * Ctrl+PageDown and Ctrl+PageUp switch tabs while focus is anywhere inside the component.
	 */
	public static void bindNavigationKeys(final JComponent tcomp) {
		InputMap input = tcomp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap amap = tcomp.getActionMap();
		// bind the page-down/up keys to the input map
		input.put( pageDownKey, TabUtils.NEXT_TAB.getValue(Action.NAME));
		amap.put( TabUtils.NEXT_TAB.getValue(Action.NAME) , TabUtils.NEXT_TAB);

		input.put( pageUpKey, TabUtils.PREV_TAB.getValue(Action.NAME));
		amap.put( TabUtils.PREV_TAB.getValue(Action.NAME),TabUtils.PREV_TAB);

	}


	/**
	 * Keeps only plain Tab and Shift+Tab for focus traversal; the Ctrl variants are no longer
	 * traversal keys.
	 */
	public static void setTabTraversalKeys(final JTable table) {

		Set keys;
		keys = new HashSet();
		keys.add(tabKey);
		table.setFocusTraversalKeys(
			KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

		keys = new HashSet();
		keys.add(shiftTabKey);
		table.setFocusTraversalKeys(
			KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);

	}

	/** Searches among components and returns the first component which is instance of the given class */
	public static Component findComponent( final Container aCont, final Class acls ) {
		// Depth first in child order; a match at a shallower level does not take precedence over
		// one found earlier in a deeper branch.
		Component result=null;
		for ( Component comp : aCont.getComponents() ) {
			if ( acls.isInstance(comp)) {
				result = comp;
				break;
			}
			else if ( comp instanceof Container ) {
				result = findComponent((Container)comp, acls);
				if ( result!=null ) {
					break;
				}
			}
		}
		return result;
	}

	public static NavigableTable findFocusableTable(Component comp, boolean upward ) {

		// The ancestor is cast to NavigableTable, so any other JTable ancestor makes this throw.
		NavigableTable source = (NavigableTable)SwingUtilities.getAncestorOfClass(
			JTable.class, comp);
		if ( source!=null ) {
			boolean focusable=false;
			Set keys =
				upward ? source.getFocusTraversalKeys(
					KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)
						: source.getFocusTraversalKeys(
							KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
			// Returns the table only when its traversal keys still include plain Tab going upward,
			// or Shift+Tab going downward, as set by setTabTraversalKeys.
			focusable = upward ? (keys!=null && keys.contains( tabKey )) : (keys!=null && keys.contains( shiftTabKey ));
			if ( !focusable ) {
				source=null;
			}
		}
		return source;

	}



	/** Sets the look and feel and installs the AWT exception handler */
	public static void applyLookAndFeel(String feel) {
		setLookAndFeel(feel);
		installExceptionHandler();
	}



	/**
	 * Installs the palette theme before switching the look and feel so the new look and feel picks
	 * it up. A failure is logged and the current look and feel is kept.
	 */
	public static void setLookAndFeel(String feel) {

		try {
			MetalLookAndFeel.setCurrentTheme(DefaultColorsFactory.createTheme(feel));

			UIManager.setLookAndFeel("veldaren.plaf.BladeLookAndFeel");

			StringUtils.logInfo("Current LAF: " + UIManager.getLookAndFeel().getName());

		} catch (Exception e) {
			StringUtils.logStackTrace( e );
			StringUtils.logWarning("Error setting Look&Feel: " + e);
		}

	}



	/** Invalidates the component and all its children */
	public static void revalidateTree(final Component aComp) {
		// Invalidates the whole subtree first, so validate() lays out every descendant and not
		// just the invalid path.
		if ( aComp==null ) {
			return;
		}
		invalidateTree(aComp);
		aComp.validate();
	}



	/** Invalidates the component and all its children */
	public static void invalidateTree(final Component aComp) {
		aComp.invalidate();
		if ( aComp instanceof Container ) {
			Container acont = (Container)aComp;
			for ( int i=0 ; i<acont.getComponentCount(); i++ ) {
				Component comp = acont.getComponent(i);
				invalidateTree(comp);
			}

		}
	}



	/** Registers the AWT exception handler */
	private static void installExceptionHandler() {
		// Names the class the AWT event thread uses for uncaught exceptions. It has to be set
		// before the event thread starts handling them.
		System.setProperty("sun.awt.exception.handler", AlertsKind.class.getName());
	}



	/**
	 * A new, scaled image.
	 * <br>
	 * The image will always have the size {@see #iconSize}
	 */
	public static ImageIcon scaleIcon(Image origimg) {
		ImageIcon sicon = null;
		if ( origimg!=null ) {
			// Always 16 by 16 pixels, scaled with pixel replication; a null image gives null.
			Image img = origimg.getScaledInstance(iconSize,iconSize,Image.SCALE_REPLICATE);
			sicon = new ImageIcon(img);
		}
		return sicon;
	}


	/** Makes a JComponen click-aware by inserting the given action */
	public static void addClickAction(final JComponent label, final ActionListener aAction ) {
		final Border plainb = BorderFactory.createEmptyBorder(1,1,1,1);
		final Border lineb = BorderFactory.createLineBorder( DefaultColorsFactory.getPalette().borderColor() );

		label.setBorder( plainb );
		label.addMouseListener(
			new InverseFormat(aAction, lineb, plainb, label) );

	}


	public static Border createFramedBorder(final String aLabel) {
		return createThemedBorder(aLabel, BorderSettings.framed);
	}


	public static Border createThemedBorder(final String aLabel, final BorderSettings aStyle) {
		return new SmartLineBorder(aLabel, aStyle);
	}


	/** Creates a line border with a label in it. */
	public static Border createLabelledBorder(final String atitle) {
		return new FieldValue( atitle );
	}

	public static Border createLabelledBorderOfType(final String atitle, final BorderSettings astyle) {
		return new FieldValue( atitle, astyle );
	}

	/** Sets the window icons by reflection, ignoring any failure */
	public static void setWindowIcons(Window dlg, List entries) {
		try {
			// Looked up by reflection so the call does nothing on runtimes without setIconImages;
			// every exception is swallowed.
			Method meth = Window.class.getDeclaredMethod("setIconImages", new Class[] {List.class});
			meth.invoke(dlg, new Object[] {entries});
		}
		catch (Exception aTe) {
			// not available, ignore
		}

	}


	public static void groupRadioButtons( final JRadioButton[] components ) {

		ButtonGroup bgroup = new ButtonGroup();
		for (JRadioButton component : components) {
			bgroup.add(component);
		}
	}



	/** Retrieves the standard font and computes the suggested content width of the given text strings */
	public static int maxStringWidth(final JComponent parent, final String [] entries ) {
		int longest = 0;
		final FontMetrics fmet = parent.getFontMetrics(parent.getFont());
		for ( String entry : entries) {
			int ilen = fmet.stringWidth( entry );
			longest = Math.max(longest, ilen);
		}
		return longest;
	}



	public static int maxCollectionStringWidth(final JComponent parent, final Collection entries ) {
		int longest = 0;
		final FontMetrics fmet = parent.getFontMetrics(parent.getFont());
		// Every element must be a String, or the loop throws ClassCastException.
		for ( String entry : (Collection<String>) entries) {
			int ilen = fmet.stringWidth( entry );
			longest = Math.max(longest, ilen);
		}
		return longest;
	}


	public static void setButtonColors( final JButton comp, Color fore, final Color back ) {

		comp.setForeground(fore);
		comp.setBackground(back);

	}



	public static final JPanel createTransparentHorizontalPanel(final Component[] entries) {

		JPanel panel = SwingUiUtils.createHorizontalPanel( entries );
		panel.setOpaque(false);
		return panel;
	}



	public static final JPanel createHorizontalPanel(final Component[] entries) {

		JPanel panel = SwingUiUtils.createBoxPanel(BoxLayout.X_AXIS);
		for (Component comp : entries) {

			panel.add(comp);
			// Each item, the last one too, is followed by a 5-pixel strut, then glue pushes them
			// left.
			panel.add(Box.createHorizontalStrut(5));
		}
		panel.add(Box.createHorizontalGlue());

		return panel;
	}




	/** Create a classic button panel */
	public static JPanel createLayoutPanelOf(final int abuttonWidth, final JComponent[] widgetEntries) {

		JPanel buttonPanel = new JPanel(new FixedWidthLayout(abuttonWidth));
		for ( JComponent obj : widgetEntries ) {
			buttonPanel.add( obj );
		}
		return buttonPanel;
	}



	public static JPanel createBorderLayoutPanel( final JComponent acomp, final String pos ) {

		JPanel resp = new JPanel( new BorderLayout() );
		resp.add( acomp, pos);
		return resp;

	}



	/** Creates a text field with a custom alignment */
	public static JTextField createRightAlignedField(final String atext, final int awidth) {

		final JTextField field = new JTextField( atext, awidth );
		field.setHorizontalAlignment( JTextField.RIGHT);
		return field;

	}

	public static JComponent makeBold(final JComponent aComp) {
		aComp.setFont( aComp.getFont().deriveFont(Font.BOLD));
		return aComp;
	}

	/**
	 * Shows the window 4 pixels right and below the click, on screen.
	 */
	public static void showWindowAt(final Window w, final MouseEvent clicks) {
		Point pp = StringUtils.getScreenLocation(clicks);
		pp.x = pp.x + 4;
		pp.y = pp.y + 4;
		w.setLocation(pp);
		w.setVisible(true);
	}


	/** Places the drag component on the window's drag layer and follows the given drag bar. */
	public static void makeDraggable(final Window edlg, final Component dragbar, final JComponent dragme, final int xpos, final int ypos, final boolean relocated) {

		// The cast needs a window that is a RootPaneContainer, such as a JFrame or JDialog.
		dragbar.addComponentListener( new DragBarListener(dragme, dragbar, relocated, xpos, ypos, edlg) );
		((RootPaneContainer)edlg).getLayeredPane().add(dragme, JLayeredPane.DRAG_LAYER);

	}


	/**
	 * Cached per source font; applies bold weight with semi-condensed width.
	 */
	public static Font condensedFont(final Font aFont) {
		Font resp = (Font)condensedFontCache.get(aFont);
		if ( resp==null ) {
			resp = aFont.deriveFont(boldAttributes);
			condensedFontCache.put(aFont, resp);
		}
		return resp;
	}

	/** Helper */
	private static Hashtable createBoldAttributes() {
		Hashtable tbl = new Hashtable();
		tbl.put( TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD );
		tbl.put( TextAttribute.WIDTH,  TextAttribute.WIDTH_SEMI_CONDENSED);
		return tbl;
	}


	private static final HashMap condensedFontCache = new HashMap();

	/**
	 * Spreads a grid of rectangles apart. Each distinct x counts as a column and each distinct y
	 * as a row. A rectangle is shifted by one extent per column or row that starts before it and
	 * grows by one extent per column or row that starts inside its span. Example: an extent width
	 * of 4 and columns at x = 0, 10 and 20 give the rectangle at x = 10, width 10, x = 14 and
	 * width 14.
	 */
	public static Rectangle[] expandRectangles(
		Rectangle[] rects, final Rectangle extents) {

		Rectangle[] final_rects = new Rectangle[rects.length];
		Set columnX = new HashSet();
		Set rowY = new HashSet();

		for (int i = 0; i < rects.length; i++) {
			// Copies each input, so the given rectangles are never changed.
			final_rects[i] = new Rectangle(rects[i]);
			columnX.add(final_rects[i].x);
			rowY.add(final_rects[i].y);
		}

		// Counts use the original rects[i] values, so the shifts of earlier rectangles don't
		// affect later counts.
		for (int i = 0; i < rects.length; i++) {
			int howTallBelow = 0;
			int wideOnRight = 0;
			int tallAbove = 0;
			int wideOnLeft = 0;

			// count the columns before the rectangle and the columns it spans
			Iterator iter = columnX.iterator();
			while (iter.hasNext()) {
				int colX = (Integer) iter.next();
				// The column at the rectangle's own x is not before it, so it lands in wideOnRight
				// and always adds at least one extent to the width.
				if (colX < rects[i].x) {
					wideOnLeft++;
				}
				else if (colX < rects[i].x + rects[i].width) {
					wideOnRight++;
				}
			}

			// count the rows above the rectangle and the rows it spans
			iter = rowY.iterator();
			while (iter.hasNext()) {
				int rowPos = (Integer) iter.next();
				if (rowPos < rects[i].y) {
					tallAbove++;
				}
				else if (rowPos < rects[i].y + rects[i].height) {
					howTallBelow++;
				}
			}

			final_rects[i].width += extents.width * wideOnRight;
			final_rects[i].height += extents.height * howTallBelow;
			final_rects[i].x += extents.width * wideOnLeft;
			final_rects[i].y += extents.height * tallAbove;

		}

		return final_rects;
	}


	/**
	 * An empty array gives an empty rectangle at the origin, not null.
	 */
	public static Rectangle unionRectangles(Rectangle rects[]) {
		Rectangle reg = null;

		if (rects.length > 0) {

			// Starts from a copy so the first rectangle is not enlarged by add().
			reg = new Rectangle(rects[0]);

			for (int i = 1; i < rects.length; i++) {
				reg.add(rects[i]);
			}
		}
		else {
			reg = new Rectangle();
		}

		return reg;
	}



	/**
	 * True only when the static probe found translucency support and the setWindowOpaque method.
	 */
	public static boolean isWindowOpaqueSupported() {
		return SwingUiUtils.setWindowOpaqueMethod != null;
	}

	/**
	 * Retrieve the field with the given name from the given class
	 *
	 * @param cls the class
	 * @param name the name of field
	 *
	 * @return the field or null if it's not found
	 */
	private static Field findField(final Class cls, final String name){
		// Returns null when the public field is missing, so the caller stops probing without
		// throwing.
		Field field = null;
		try {
			field = cls.getField(name);
		}
		catch (final NoSuchFieldException e) {
			StringUtils.logDebug("Can't paint Translucent Window:"
			+ "the field " + name + " isn't available in class "
			+ cls.getName() + " for java " + System.getProperty("java.version"));
		}

		return field;
	}


	/**
	 * load the class with the given name
	 *
	 * @param name the class name
	 *
	 * @return the class or null if it's not found
	 */
	private static Class loadClass(final String name) {
		// Returns null when the class is not on this runtime, which the static probe treats as no
		// support.
		Class cls = null;
		try {
			cls = Class.forName(name);
		}
		catch (final ClassNotFoundException e) {
			StringUtils.logDebug("Can't paint Translucent Window:"
			+ " class " + name + " isn't available for java "
			+ System.getProperty("java.version"));
		}

		return cls;
	}


	/**
	 * Invoke the static method with the arguments
	 *
	 * @param m the method
	 * @param args the agruments
	 *
	 * @return the return value or null
	 */
	private static Object invokeStatic(final Method m, final Object[] args){
		// Returns null when access or the call fails; other runtime exceptions are not caught
		// here.
		Object ret = null;
		try {
			ret = m.invoke(null, args);
		}
		catch (final IllegalAccessException e) {
			StringUtils.logDebug("Can't paint Translucent Window:" + "Security permission.");
		}
		catch (final InvocationTargetException e) {
			StringUtils.logDebug("Can't paint Translucent Window:" + "the method "
			+ m.toGenericString() + " call error for java "
			+ System.getProperty("java.version"));
		}

		return ret;
	}


	/**
	 * Retrieve a method with the given name from the given class
	 *
	 * @param cls the class
	 * @param name the name of method
	 * @param args the argument's types
	 *
	 * @return the method or null if it's not found
	 */
	private static Method findMethod(final Class cls, final String name, final Class[] args){
		// Looks up public methods only; returns null on a missing method or a security refusal.
		Method m = null;
		try {
			m = cls.getMethod(name, args);
		}
		catch (final SecurityException e) {
			StringUtils.logDebug("Can't paint Translucent Window:" + "Security permission.");
		}
		catch (final NoSuchMethodException e) {
			StringUtils.logDebug("Can't paint Translucent Window:"
			+ "the method " + name + " isn't available in class "
			+ cls.getName() + " for java " + System.getProperty("java.version"));
		}

		return m;
	}


	/**
	 * read the value from the given field
	 *
	 * @param f the field
	 * @return the value or null if it's not available
	 */
	private static Object readStaticField(final Field f){
		// Reads a static field, so the object argument is null; returns null when access is
		// refused.
		Object value = null;
		try {
			value = f.get(null);
		}
		catch (final IllegalAccessException e) {
			StringUtils.logDebug("Can't paint Translucent Window:" + "the value of field "
			+ f.toGenericString() + " isn't available for java "
			+ System.getProperty("java.version"));
		}

		return value;
	}



	private static final Method setWindowOpaqueMethod;
	private static final Method setWindowOpacityMethod;

	static {
		// Detects the translucency helpers by reflection so the class still loads where that class
		// is absent; every step that fails leaves a method handle null, which later calls treat as
		// "unsupported".
		final Class util = loadClass("com.sun.awt.AWTUtilities");
		boolean support = false;
		// When translucency is disabled or the helper class is missing, both handles are null and
		// the opacity setters do nothing.
		if ( !StringUtils.isTranslucencyDisabled() && util!=null) {
			final Class translucencyClass = loadClass("com.sun.awt.AWTUtilities$Translucency");
			if (translucencyClass!=null) {
				// first check if the "translucency" support is available
				final Field field = findField(translucencyClass, "TRANSLUCENT");
				Object value = null;
				if (field!=null) {
					value = readStaticField(field);
					if (value!=null) {
						Method m =  findMethod(util, "isTranslucencySupported", new Class[]{translucencyClass});
						if (m!=null) {
							final Object[] args = new Object[]{value};
							final Object retval = invokeStatic(m, args);
							// Opaque support is reported only when the probe returns a Boolean
							// true; a null from a failed invoke counts as unsupported.
							if (retval!=null && retval instanceof Boolean) {
								support = ((Boolean)retval).booleanValue();
							}
						}
					}
				}
			}


			// set the handle to perform setWindowOpaque and setWindowOpacity, if the AWTUtilities contains those methods
			if (support) {
				setWindowOpaqueMethod = findMethod(util, "setWindowOpaque", new Class[]{java.awt.Window.class, Boolean.TYPE});
			}
			else {
				setWindowOpaqueMethod = null;
			}

			// The opacity method is looked up even when translucent support is false, so it can be
			// non-null while the opaque method is null.
			Method m = null;
			try {
				m = util.getMethod("setWindowOpacity", new Class[]{java.awt.Window.class, Float.TYPE});
			}
			catch (final Exception exp) {
				m = null;
			}
			setWindowOpacityMethod = m;
		}
		else {
			setWindowOpaqueMethod = null;
			setWindowOpacityMethod = null;
		}
	}



	/** Set the opaque flag of the window */
	public static void setWindowNotOpaque(final Window w) {
		//  Make the window translucent if it is supported by the current graphics device
		if ( isWindowOpaqueSupported() ) {

			try {
				// Passes FALSE for the boolean parameter; any reflective failure is logged and the
				// window stays as it was.
				SwingUiUtils.setWindowOpaqueMethod.invoke(null, ( new Object[]{w, Boolean.FALSE} ));
			}
			catch ( Exception aTe ) {
				StringUtils.logError(translucencyErrorPrefix, aTe);
			}
		}
	}


	public static void setWindowOpacity(final Window w, float aGraphics) {
		//  Make the window translucent if it is supported by the current graphics device
		if ( isWindowOpaqueSupported() ) {

			try {
				// The float is boxed to match the float parameter found by reflection; any failure
				// is logged and the window keeps its opacity.
				SwingUiUtils.setWindowOpacityMethod.invoke(null, ( new Object[]{w, aGraphics} ));
			}
			catch ( Exception aTe ) {
				StringUtils.logError(translucencyErrorPrefix, aTe);
			}
		}
	}



	/** Returns true if the frame is given and not iconified */
	public static boolean isFrameMaximized(Frame frame) {
		boolean result = false;
		if ( frame!=null ) {
			// True for any state that is not iconified, including normal size; null gives false.
			result = (frame.getExtendedState() & Frame.ICONIFIED) == 0;
		}
		return result;
	}


	/* -- Members named by the other packages -- */

	/** Nonzero skips the optional image transforms; stays 0. */
	public static int stopFlag = 0;
	/** The default spacing between components. */
	public static final Dimension spacing = spacerSize;
	public static final Dimension SPACING = spacerSize;
	public static final Dimension gapSize = spacerSize;
	public static final Insets compactMargin = buttonMargin;
	public static final Color HIGHLIGHT_COLOR = lightSelectionColor;

	public static Color baseColor() {
		Color color = tableSelectionBackground();
		return color != null ? color : lightSelectionColor;
	}

	public static Color partialHighlightColor() {
		return lightBlue;
	}

	public static Color readOnlyBackground() {
		Color color = UIManager.getColor("TextField.inactiveBackground");
		return color != null ? color : defaultBackground();
	}

	public static Color getPanelBackground() {
		return UIManager.getColor("Panel.background");
	}

	public static Color getNeutralColor() {
		return labelForeground();
	}

	public static Color getLabelTextColor(Component label) {
		return label.isEnabled() ? labelForeground() : UIManager.getColor("Label.disabledForeground");
	}

	public static Color buttonTextColor(Component button) {
		return button.isEnabled() ? UIManager.getColor("Button.foreground") : UIManager.getColor("Button.disabledText");
	}

	// -- gaps and fillers

	public static Component createGap() {
		return createHorizontalGap();
	}

	public static Component createLabelGap() {
		return createHorizontalGap();
	}

	public static Component createSmallGap() {
		return Box.createHorizontalStrut(3);
	}

	public static Component smallGap() {
		return createSmallGap();
	}

	public static Component largeGap() {
		return createWideGap();
	}

	public static Component createGroupGap() {
		return Box.createHorizontalStrut(10);
	}

	public static Component createVerticalGap() {
		return Box.createVerticalStrut(spacing.height);
	}

	public static Component createStrutGap() {
		return createSpacer();
	}

	public static Component createDefaultSpacer() {
		return createSpacer();
	}

	public static Component createSmallSpacer() {
		return Box.createRigidArea(new Dimension(2, 2));
	}

	public static Component createBottomSpacer() {
		return Box.createVerticalGlue();
	}

	public static Component createGlue() {
		return Box.createHorizontalGlue();
	}

	public static Component createFiller() {
		return Box.createHorizontalGlue();
	}

	/** A vertical line between the items of a row; it does not stretch. */
	public static Component createSeparator() {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		Dimension size = separator.getPreferredSize();
		separator.setMaximumSize(new Dimension(size.width, Integer.MAX_VALUE));
		return separator;
	}

	// -- panels

	public static JPanel wrap(Component comp, String position) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(comp, position);
		return panel;
	}

	public static JPanel wrapInPanel(Component comp) {
		return wrap(comp, BorderLayout.CENTER);
	}

	public static JPanel wrapInPanel(Component comp, String position) {
		return wrap(comp, position);
	}

	public static JPanel wrapInBorderPanel(JScrollPane pane, String position) {
		return wrap(pane, position);
	}

	public static JPanel wrapLeft(JRadioButton button) {
		return createLeftAlignedPanel(button);
	}

	public static Component alignLeft(Component comp) {
		if (comp instanceof JComponent) {
			((JComponent) comp).setAlignmentX(Component.LEFT_ALIGNMENT);
		}
		return comp;
	}

	public static JPanel createBox(int axis, Component[] items) {
		return createBoxPanelOf(axis, items);
	}

	public static JLabel createTitle(String text) {
		JLabel label = new JLabel(text);
		label.setFont(boldFont(label.getFont()));
		return label;
	}

	public static Border createCustomTitledBorder(String key, BorderSettings style) {
		return createStyledBorder(translate(key), style);
	}

	// -- styles

	public static void styleButton(JButton button) {
		applyButtonMargin(button);
	}

	public static void applyButtonStyle(JButton button) {
		styleButton(button);
	}

	public static void applyDefaultStyle(JButton button) {
		styleButton(button);
	}

	/** Gives a component that is not a button the default font of labels. */
	public static void applyDefaultStyle(javax.swing.JComponent component) {
		component.setFont(javax.swing.UIManager.getFont("Label.font"));
	}

	public static void applyDefaultLayout(JButton button) {
		styleButton(button);
	}

	/** Lays a message pane out like the dialog around it: see-through, with a small margin. */
	public static void applyDefaultLayout(javax.swing.JComponent component) {
		component.setOpaque(false);
		component.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	public static void applyToggleStyle(AbstractButton button) {
		button.setMargin(compactMargin);
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
	}

	public static void configureComponent(JComponent comp) {
		if (comp instanceof AbstractButton) {
			applyButtonMargin((AbstractButton) comp);
		}
	}

	/** Gives every label of the panel the preferred width of the widest one. */
	public static void alignLabels(Container panel) {
		int width = 0;
		for (Component comp : panel.getComponents()) {
			if (comp instanceof JLabel) {
				width = Math.max(width, comp.getPreferredSize().width);
			}
		}
		for (Component comp : panel.getComponents()) {
			if (comp instanceof JLabel) {
				setPreferredWidth(comp, width);
			}
		}
	}

	/** Scales the preferred width of the component by the factor. */
	public static void scaleWidth(JComponent comp, double factor) {
		Dimension size = comp.getPreferredSize();
		comp.setPreferredSize(new Dimension((int) (size.width * factor), size.height));
	}

	/** Gives the component the preferred height of the other one. */
	public static void alignWith(JComponent comp, Component other) {
		comp.setPreferredSize(new Dimension(comp.getPreferredSize().width, other.getPreferredSize().height));
	}

	public static void setUniformSize(JComponent comp) {
		Dimension size = comp.getPreferredSize();
		comp.setMinimumSize(size);
		comp.setMaximumSize(size);
	}

	/** Gives both buttons the width of the wider one. */
	public static void matchWidth(JButton first, JButton second) {
		equalizePreferredWidth(new Component[] {first, second});
	}

	/** Makes the button at least as wide as the given text needs. */
	public static void matchWidth(String text, JButton button) {
		int width = button.getFontMetrics(button.getFont()).stringWidth(text) + button.getInsets().left
				+ button.getInsets().right;
		Dimension size = button.getPreferredSize();
		if (size.width < width) {
			button.setPreferredSize(new Dimension(width, size.height));
		}
	}

	public static void adjustSize(JComponent comp) {
		comp.setMaximumSize(comp.getPreferredSize());
	}

	public static void fitLabel(JLabel label) {
		label.setSize(label.getPreferredSize());
	}

	public static void fitTextArea(JTextArea area) {
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		area.setOpaque(false);
	}

	public static void applyColors(JComponent comp) {
		comp.setBackground(defaultBackground());
		comp.setForeground(labelForeground());
	}

	public static void applyFont(JComponent comp) {
		comp.setFont(labelFont());
	}

	public static void applyDefaults(JPanel panel) {
		panel.setOpaque(false);
		panel.setBorder(createPaddingBorder());
	}

	public static void applyStyle(JPanel panel) {
		applyDefaults(panel);
	}

	public static void applyDialogDefaults(Window window) {
		if (window instanceof RootPaneContainer) {
			setupRootPane((RootPaneContainer) window);
		}
	}

	public static void refreshLayout(Component comp) {
		revalidateTree(comp);
	}

	// -- fonts

	public static Font resize(Font font, int relativeSize) {
		return deriveFontOffset(font, relativeSize);
	}

	public static Font deriveFont(Font font, int relativeSize) {
		return deriveFontOffset(font, relativeSize);
	}

	public static Font toBold(Font font) {
		return boldFont(font);
	}

	public static Font toScannerFont(Font font) {
		return condensedFont(font);
	}

	// -- key bindings of windows

	private static final String cancelActionKey = "action:cancel";
	private static final String closeActionKey = "action:close";

	/** Escape runs the cancel action anywhere in the window. */
	public static void bindCancelAction(RootPaneContainer dlg, ActionListener cancelAction) {
		dlg.getRootPane().getActionMap().put(cancelActionKey, new ListenerAction(cancelAction));
		dlg.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke("ESCAPE"), cancelActionKey);
	}

	public static void registerCancelAction(RootPaneContainer dlg, ActionListener cancelAction) {
		bindCancelAction(dlg, cancelAction);
	}

	/** Escape runs the close action anywhere in the window. */
	public static void registerCloseAction(RootPaneContainer dlg, ActionListener closeAction) {
		dlg.getRootPane().getActionMap().put(closeActionKey, new ListenerAction(closeAction));
		dlg.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke("ESCAPE"), closeActionKey);
	}

	public static void registerDefaultAction(RootPaneContainer dlg, ActionListener okAction) {
		bindOkAction(dlg, okAction);
	}

	/** Escape closes (hides) the window. */
	public static void installKeyBindings(RootPaneContainer dlg) {
		final Component root = dlg.getRootPane();
		registerCloseAction(dlg, new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(root);
				if (window != null) {
					window.setVisible(false);
				}
			}
		});
	}

	public static void setupRootPane(RootPaneContainer dlg) {
		installKeyBindings(dlg);
	}

    /** What a row needs to lay out text the way the table draws it: the table font's render context. */
    public static java.awt.font.FontRenderContext renderContextOf(javax.swing.JTable table) {
        return table.getFontMetrics(table.getFont()).getFontRenderContext();
    }
}
