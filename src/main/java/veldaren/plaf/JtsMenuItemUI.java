/*
 * Menu item UI that ties a per-item MenuItemState to its item in installUI. The state hides
 * actionable items at zero size when ToolFrame.mode is 0 and paints a disabled fade over the
 * background. A property change listener is added in installListeners and removed in
 * uninstallListeners, and applyExplicitFont sets the accelerator font to any non-null font passed
 * in. getPath builds the selection path to this item from the current MenuSelectionManager path.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.ComponentUI;

import mivalia.DontObfuscate;

public class JtsMenuItemUI extends BaseMenuItemUI implements DontObfuscate, DepthPublisher {

    
    private final MenuItemState m_menuItemSupport;
    private final PropertyChangeListener m_fontListener;
    public MenuItemState getSupport(){return m_menuItemSupport;}
    
    public JtsMenuItemUI() {
        super();
		m_menuItemSupport = new MenuItemState();
		// One listener per UI, so the exact instance added in installListeners can be removed in
		// uninstallListeners.
		m_fontListener = new NewswireListener(this); //ExplicitFont
    }

    public static ComponentUI createUI(JComponent c) {
        return new JtsMenuItemUI();
    }

    @Override
	public void installUI(JComponent c) {
    	super.installUI(c);
    	// menuItem is assigned by super.installUI, so the state can only be bound after that call.
    	m_menuItemSupport.setMenuItem(menuItem);
    }

	@Override
	public Dimension getPreferredSize(JComponent c) {
	    // Zero size removes the item from layout only when mode is 0 and the item is actionable;
	    // otherwise normal sizing applies.
	    if(ToolFrame.mode == 0){
			if(m_menuItemSupport.isActionable()){
				return DepthPublisher.ZERO_SIZE;
			}
		}
	    return super.getPreferredSize(c);
	}

    
    @Override
    protected void installDefaults() {
    	super.installDefaults();
        // Accelerator text uses the item's own font; a null font keeps whatever
        // super.installDefaults set.
        final Font ftemp = menuItem.getFont();
        if(ftemp != null) {
        	acceleratorFont = ftemp;   
        }
    }
    
	@Override
	protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect, String text) {
		g.setColor(menuItem.getForeground());
		super.paintText(g, menuItem, textRect, text);
	}
	
	@Override
	public MenuElement[] getPath() {
	    // An empty selection returns an empty path. In mode 0, when the parent, or a MenuHost's
	    // host component, is the last element, the item is appended: [bar, menu, popup] becomes
	    // [bar, menu, popup, item].
	    MenuElement[] tmp = MenuSelectionManager.defaultManager().getSelectedPath();
		int i=tmp.length;
		if(i!=0) {
			Component pathComp = menuItem.getParent();
			if(ToolFrame.mode == 0) {
				if(pathComp instanceof trader.common.MenuHost) {
					pathComp = ((trader.common.MenuHost)pathComp).getHostComponent();
				}
				if(pathComp == tmp[i-1].getComponent()) {
					final MenuElement[] tmp2=new MenuElement[i+1];
					System.arraycopy(tmp,0,tmp2,0,i);
					tmp2[i]=menuItem;
					return tmp2;
				}
			}
			// In mode 0 the search walks back to the parent and ends at -1 if it is absent; in
			// other modes i stays at the last index, so the whole path is kept.
			i=tmp.length-1;
			if(ToolFrame.mode == 0) {
				for(;i>=0;i--) {
					if(tmp[i].getComponent()==pathComp) {
						break;
					}
				}
			}
			// Keeps elements up to index i, then the item: a four-element path with the parent at
			// index 1 gives [tmp0, tmp1, item], and i=-1 gives [item].
			final MenuElement[] tmp2 = new MenuElement[i+2];
			System.arraycopy(tmp,0,tmp2,0,i+1);
			tmp2[i+1] = menuItem;
			return tmp2;
		}
		return new MenuElement[0];
	}

	@Override
	protected void installListeners() {
    	super.installListeners();
    	menuItem.addPropertyChangeListener(m_fontListener); //ExplicitFont	
	}
	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
    	menuItem.removePropertyChangeListener(m_fontListener);//ExplicitFont	
	}
	@Override
	public Dimension getMinimumSize(JComponent c) {
	    // Minimum equals preferred, so an item hidden at zero preferred size also has zero minimum
	    // size.
	    return getPreferredSize(c);
	}
	
	@Override
	protected void paintBackground( Graphics g, JMenuItem item, Color bgColor) {
		super.paintBackground(g, item, bgColor);
    	// The fade is painted after the base background so it lies over it.
    	m_menuItemSupport.paintDisabledFade(g, item);
	}

    /** Called by NewswireListener when the item's font is replaced: the accelerator text follows it. */
    void applyExplicitFont(Font font) {
        if (font != null) {
            acceleratorFont = font;
        }
    }
}
