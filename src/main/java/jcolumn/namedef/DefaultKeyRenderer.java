/*
 * Renders combo entries as text. Links and order defaults show their display name from
 * OrderDefaultLink, the configure action shows its label, and anything else, such as the none
 * label, goes through StringUtils.valueOf.
 */
package jcolumn.namedef;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

	public final class DefaultKeyRenderer extends DefaultListCellRenderer
	{
	
	    @Override
	    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	    {
	        // Only the text is swapped; colours, focus and selection painting stay with the
	        // default renderer.
	        return super.getListCellRendererComponent(list, 
	        		getDisplayText(value), 
	        		index, isSelected, cellHasFocus);
	    }
	
	    public static String getDisplayText(Object value)
	    {
	        boolean x = OrderDefaultColumn.suppressed;
	        OrderDefault od = toDefault(value);
	        Object shown = od;
	        if(!x)
	        {
	        	if(od != null)
	        		return OrderDefaultLink.getDisplayName(od);
	        	if(value == ActionTags.CONFIGURE)
	        		return ActionTags.CONFIGURE.getLabel();
	        	shown = value;
	        }
	        return StringUtils.valueOf(shown);
	    }
	
	    private static OrderDefault toDefault(Object value)
	    {
	        boolean x = OrderDefaultColumn.suppressed;
	        // A link is unwrapped to its order default, an order default is returned as it is, and
	        // any other value gives null.
	        boolean isLink = value instanceof OrderDefaultLink;
	        Object orderDefault;
	        if(!x)
	        {
	        	if(isLink)
	        		return ((OrderDefaultLink)value).getOrderDefault();
	        	orderDefault = value instanceof OrderDefault ? value : null;
	        }
	        else
	        	orderDefault = isLink ? value : null;
	        return (OrderDefault) orderDefault;
	    }
	
	}
