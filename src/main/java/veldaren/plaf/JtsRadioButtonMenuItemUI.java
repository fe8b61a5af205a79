/*
 * Radio-button menu item UI with a per-item MenuItemState bound in installUI, used to hide
 * actionable items at zero size in mode 0 and to paint a disabled fade. An optional theme key set
 * through setThemeKey is prefixed to the UIManager property prefix, so defaults can be looked up
 * per theme.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

import mivalia.DontObfuscate;

public class JtsRadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI
	implements DontObfuscate, ThemeKeyed, DepthPublisher {
    
    private String m_themeKey;
    private final MenuItemState m_menuItemSupport;
    public MenuItemState getSupport(){return m_menuItemSupport;}
	
	public JtsRadioButtonMenuItemUI() {
		super();
		m_menuItemSupport = new MenuItemState();
	}	
	
    public static ComponentUI createUI(JComponent c) {
        return new JtsRadioButtonMenuItemUI();
    }    
    
	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		m_menuItemSupport.setMenuItem(menuItem);
	}

    @Override
    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }
    
    @Override
    public String getPropertyPrefix() {
        // With key "X" the prefix becomes "X" followed by the base prefix, so UIManager defaults
        // are read under the keyed names.
        return getThemeKey()+super.getPropertyPrefix();
    }
    
    
    public String getThemeKey() {
        // In mode 0 a null key becomes the empty string, leaving the prefix equal to the base one.
        return (ToolFrame.mode == 0 && m_themeKey==null) ? "" : m_themeKey;
    }
    
    public void setThemeKey(String key) {
        m_themeKey = key;
    }
    
    
	protected void paintBackground(
			Graphics g, JMenuItem item, Color bgColor) {
		super.paintBackground(g, item, bgColor);
		m_menuItemSupport.paintDisabledFade(g, item);
	}
	
	@Override
	public Dimension getPreferredSize( JComponent c ) {
		// Zero size applies only in mode 0 for actionable items; other modes always use the base
		// size.
		boolean actionVisible = false;
		if(ToolFrame.mode == 0){
			actionVisible = m_menuItemSupport.isActionable();
			if(actionVisible){
				return DepthPublisher.ZERO_SIZE;
			}
		}
		return super.getPreferredSize(c);
	}
}
