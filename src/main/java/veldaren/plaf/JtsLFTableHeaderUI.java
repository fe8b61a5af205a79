/*
 * Paints a Swing table header through its own renderer pane, with a font and foreground taken from
 * header client properties when they hold the right type. Otherwise it falls back to the
 * application's default font or the look-and-feel header foreground. installUI wires the header,
 * renderer pane, defaults, listeners and keyboard actions in order, and both the pane and the
 * mouse listener are built with a reference to this UI. Each cell is filled with the shared header
 * background and then given black vertical edges. Two static sets of window classes let the header
 * test whether its enclosing window is excluded or included.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;

import jclient.AppContext;

import jalrorio.ComboOrderWindow;

import talrenex.ExecutionFrame;

import jutils.StringUtils;

import mivalia.DontObfuscate;

/**
 * Table header UI with its own header painting, fonts and colours; some
 * behaviour depends on the class of the enclosing window.
 *
 */
public class JtsLFTableHeaderUI extends BasicTableHeaderUI implements DontObfuscate {
    /**
     * Client property keys read by getHeaderFont and getHeaderForeground; a missing value or one
     * of the wrong type falls back to the default.
     */
    public static String customForegroundKey = "thCustomRegFg";
    public static String customFontKey = "thCustomRegFont";
    /** Client property of a header: the colour of its cell borders. */
    public static final String BORDER_COLOR_KEY = "thCustomBorderColor";
    private static final String uiForegroundKey = "TableHeader.foreground";
    /**
     * Column index and mouse-inside flag that isColumnHovered compares; subclasses read them
     * through the accessors below.
     */
    private int								m_columnAt;
    private boolean							m_mouseEntered;
    /**
     * Windows are matched by their exact class through contains on the Class object, so a subclass
     * of a listed window does not match.
     */
    private final static Set excludedWindowClasses = new HashSet();
    private static final Set				includedWindowClasses = new HashSet();
    static { 
    	excludedWindowClasses.add(trader.order.entry.OrderEntryWindow.class); 
    	excludedWindowClasses.add(feature.configure.ConfigurationDialog.class); 
    	excludedWindowClasses.add(ComboOrderWindow.class); 
    	excludedWindowClasses.add(elrelin.ColumnRules.class); 
    	excludedWindowClasses.add(feature.farm.FarmWindow.class); 
    	excludedWindowClasses.add(jalrotor.AccountWindow.class);
    	excludedWindowClasses.add(ExecutionFrame.class);
    	includedWindowClasses.add(feature.integratedticket.IntegratedTicketWindow.class); 
    }
	
	protected JTableHeader getHeader(){return header;}
	protected boolean isMouseEntered(){return m_mouseEntered;}
	protected int getColumnAt(){return m_columnAt;}
	
    /**
     * If construction throws, the error is logged and a plain BasicTableHeaderUI is returned, so
     * the header still gets a working UI.
     */
    public static ComponentUI createUI(JComponent header) {
        try{
            return new JtsLFTableHeaderUI();
        }catch(final Exception ex){
            StringUtils.logError(ex);
            return new BasicTableHeaderUI();
        }
    }
	
    protected MouseInputListener createMouseInputListener() {
        return new HeaderMouseListener(this);
    }
    
	@Override
	public void installUI(JComponent c) {
		// The renderer pane comes from createRendererPane so subclasses can supply their own, and
		// it is added to the header before defaults and listeners are installed.
		header = (JTableHeader)c;	
		rendererPane = createRendererPane();
		header.add(rendererPane);
		installDefaults();
		installListeners();
		installKeyboardActions();
	}

	protected CellRendererPane createRendererPane() {
		return new HeaderRendererPane(this);
	}

	protected Font getHeaderFont() {
		Object thFont=header.getClientProperty(customFontKey);
		if(thFont == null)
			return AppContext.getInstance().getDefaultFont();
		return (!(thFont instanceof Font)) ? 
				AppContext.getInstance().getDefaultFont() : (Font)thFont; 
	}
	
	// false only when the component sits in one of the excluded window classes
	private boolean isInExcludedWindow(Component cpt) { 
   	 	final Window wa = SwingUtilities.getWindowAncestor(cpt);
   	 	boolean includedWindow = true;
   	 	if(wa!=null){
   		 	includedWindow = !this.excludedWindowClasses.contains(wa.getClass());
   	 	}
		return includedWindow;
   }
	
	/**
	 * Unlike isInExcludedWindow, a header with no window ancestor gets false here.
	 */
	private boolean isInIncludedWindow(Component cpt) {
		boolean includedWindow = false;
		final Window wa = SwingUtilities.getWindowAncestor(cpt);
		if(wa!=null)  {
			includedWindow = this.includedWindowClasses.contains(wa.getClass());
		}
		return includedWindow;
	}
	
	/**
	 * vi and mi are ignored; a column counts as hovered only while a table is attached, the mouse
	 * flag is set and col equals the stored column.
	 */
	public boolean isColumnHovered(int col, int vi, int mi) {
		boolean ret = false;
		JTable table = header.getTable();
		if(table!=null) {
			ret = m_mouseEntered && col == m_columnAt;
		}
		return ret;
	}
	protected Color getHeaderForeground(int col) {
		Object thFgC=header.getClientProperty(customForegroundKey);
		if(thFgC == null)
			return UIManager.getColor(uiForegroundKey);
		else
			return (!(thFgC instanceof Color)) ? 
					UIManager.getColor(uiForegroundKey) : (Color)thFgC;			
	}

	/**
	 * The background is filled first so the border lines drawn next sit on top of it.
	 */
	public void paintCell(Component c, Graphics g, int x, int y, int w, int h) {
		g.setColor(DefaultColorsFactory.getInstance().getHeaderBackground());
		g.fillRect(x, y, w, h);
		paintCellBorders(c, g, x, y, w, h);
	}

	public static void paintCellBorders(Component c, Graphics g, int x, int y, int w, int h) {
		g.setColor(Color.BLACK);
		// Left edge is drawn one pixel before the cell, clamped to 0: x=50 puts it at 49, x=0 at
		// 0; the right edge for x=50, w=80 is at 129.
		final int xPlus = x - 1;
        final int xBis = xPlus >= 0 ? x-1 : 0;                    
                        
		g.drawLine(x+w-1, y, x+w-1, y+h);
		g.drawLine(xBis, y, xBis, y+h);		
	}	
}
