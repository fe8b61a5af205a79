/*
 * Supplies the entries of a combo box for choosing an order default for one table row. setSource
 * rebuilds the list from the application's order default set and keeps only the selectable
 * defaults that NamedDefaults accepts for the source. getElementAt places that list between a none
 * entry and the configure action. Keys passed as selections resolve to their default or to the
 * none label, and choosing configure runs the source's action without changing the selection.
 */
package jcolumn.namedef;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import jclient.AppContext;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import trader.common.tag.ActionTags;

	public final class DefaultComboModel extends AbstractListModel implements ComboBoxModel
	{
	    public static final String NONE_LABEL = "<" + ActionTags.NONE.getText() + ">";
	    private Object selected;
	    private SelectionSource source;
	    /**
	     * Holds selectable defaults only; getElementAt supplies the none and configure entries.
	     */
	    private final List items = new ArrayList<>();

	    private static AppContext getTrader()
	    {
	        return AppContext.getInstance();
	    }

	    public Object getSelectedItem()
	    {
	        return selected;
	    }

	    public void setSource(SelectionSource newSource)
	    {
	    	boolean x = OrderDefaultColumn.suppressed;
	        source = newSource;
	        items.clear();
	        if(x)
	        	return;
	        if(getDefaultSet() != null)
	        {
	        	// A null source counts as having no link, so every group is scanned instead.
	        	OrderDefaultLink link = source == null ? null : source.getLink();
	        	// The root's own selectable children come first, then the children of the source's
	        	// link or of every group.
	        	addItems(getDefaultSet().getRoot());
	        	if(link != null)
	        		addItems(link);
	        	else
	        		addAllItems();
	        }
	        // getSize is at least 2, so the range stays valid when no default set exists and only
	        // the none and configure entries remain.
	        fireContentsChanged(this, 0, getSize() - 1);
	    }

	    private void addItems(OrderDefaultLink link)
	    {
	    	boolean x = OrderDefaultColumn.suppressed;
		        if(link != null)
		            for(int i = 0; i < link.getChildCount(); i++)
		            {
		                OrderDefaultLink childLink = link.getChild(i);
		                if(x) 
		                	break;
		                // Non-selectable children are skipped here; addAllItems scans them as
		                // groups.
		                if(childLink.getOrderDefault().isSelectable() && feature.namedef.NamedDefaults.isApplicable(childLink, source))
		                	items.add(childLink.getOrderDefault());
		            }
	    }

	    private void addAllItems()
	    {
	    	boolean x = OrderDefaultColumn.suppressed;
	        OrderDefaultLink link0 = getDefaultSet().getRoot();

	        for(int i = 0; i < link0.getChildCount(); i++)
	        {
	            OrderDefaultLink link = link0.getChild(i);
                if(x) 
                	break;
                // groups contribute their selectable children
                if(!link.getOrderDefault().isSelectable())
                	addItems(link);
	        }

	    }

	    public void setSelectedItem(Object item)
	    {
	    	boolean x = OrderDefaultColumn.suppressed;
	        if(!x)
	        {
	        	// Needs a source to have been set, since configure runs its action and keeps the
	        	// previous selection.
	        	if(item == ActionTags.CONFIGURE)
	            {
	                source.apply();
	                return;
	            }
	        	if(item instanceof NamedDefaultKey)
	        	{
	        		setSelectedKey((NamedDefaultKey)item);
	        		return;
	        	}
	        }
	        if(item != null)
	        {
	        	selected = item;
	        	return;
	        }
	        setSelectedKey(null);
	        if(x)
	        	selected = item;
	    }

	    // first entry is the none label, last entry the configure action
	    public Object getElementAt(int index)
	    {
	    	boolean x = OrderDefaultColumn.suppressed;
	        if(!x)
	        {
	        	// With three items getSize is 5: index 0 gives the none label, 1 to 3 give items 0
	        	// to 2, and 4 gives the configure action. Negative or too-large indexes also give
	        	// the none label.
	        	if(index <= 0 || index >= getSize())
	        		return NONE_LABEL;
	        	if(index == getSize() - 1)
	        		return ActionTags.CONFIGURE;
	        }
	        else if(index == getSize())
	        	return ActionTags.CONFIGURE;
	        return items.get(index - 1);
	    }

	    public int getSize()
	    {
	        int size = items.size();
	        return size + 2;
	    }

	    public void setSelectedKey(NamedDefaultKey key)
	    {
	    	boolean x = OrderDefaultColumn.suppressed;
		        // A null key selects the none label, and a key with no default also ends on the
		        // none label below.
		        if(!x && key == null)
		        {
		           setSelectedItem(NONE_LABEL);
		           return;
		        }
		        if(key.getOrderDefault() != null)
		        {
		        	setSelectedItem(key.getOrderDefault());
		        	if(!x)
		        		return;
		        }
		        setSelectedItem(NONE_LABEL);
	    }

	    private static OrderDefaultSet getDefaultSet()
	    {
	        AppContext t = getTrader();
	        if(!OrderDefaultColumn.suppressed)
	        {
	        	if(t.getOrderDefaultSet() == null) return null;
	        	t = getTrader();
	        }
	        return t.getOrderDefaultSet();
	    }

	}
