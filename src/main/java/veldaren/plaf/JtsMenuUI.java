/*
 * Menu UI with a JMenuItemState, bound to the menu in installUI, that hides the menu at zero size
 * and paints a disabled fade over the background.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;

import mivalia.DontObfuscate;

public class JtsMenuUI extends BaseMenuUI implements DontObfuscate, DepthPublisher {
    
    public static ComponentUI createUI( JComponent c ) {
        return new JtsMenuUI();
    }
	private final JMenuItemState m_menuItemSupport;
    public MenuItemState getSupport(){return m_menuItemSupport;}
    
    public JtsMenuUI() {
    	m_menuItemSupport = new JMenuItemState();
    }
    
	@Override
	public Dimension getMinimumSize(JComponent c) {
		return getPreferredSize(c);
	}
	
	@Override
	public void installUI( JComponent c ) {
		super.installUI(c);
		// Runs after super.installUI, which assigns menuItem.
		m_menuItemSupport.setMenuItem(menuItem);
	}
	

	@Override
	public Dimension getPreferredSize( JComponent c ) {
		// Hidden when actionable or when not selectable; unlike the menu item UIs, this check does
		// not depend on ToolFrame.mode.
		boolean actionVisible = m_menuItemSupport.isActionable();
		if(actionVisible){
		    return DepthPublisher.ZERO_SIZE;
		}
		actionVisible = m_menuItemSupport.isSelectable();
		if (!actionVisible) {
		    return DepthPublisher.ZERO_SIZE;
		}
		return super.getPreferredSize(c);
	}
		
	@Override
	protected void paintBackground( Graphics g, JMenuItem item, Color bgColor ) {
		super.paintBackground(g, item, bgColor);
		m_menuItemSupport.paintDisabledFade(g, item);
	}
}
