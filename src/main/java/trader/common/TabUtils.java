/*
 * Handles tab switching from inside a tabbed pane. The NEXT_TAB and PREV_TAB actions take the
 * event source, climb its parents to the nearest JTabbedPane and select the next enabled tab in
 * that direction, wrapping at the ends. moveTab does the same for a given component.
 */
package trader.common;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import jutils.StringUtils;

public class TabUtils
{
    protected static JTabbedPane findTabbedPane( Container c)
    {
        if ( c instanceof JTabbedPane) return (JTabbedPane) c;
        if ( c.getParent() == null) return null;
            // Climbing stops with null at a JTable that is editing, so tabs do not switch during a
            // cell edit.
            if (c instanceof JTable){
            if (((JTable)c).isEditing()) return null;
            c = c.getParent();
        } else {
            c = c.getParent();
        }
            return findTabbedPane( c);
    }
    
    private static void selectTab( JComponent c, int dir)
    {
        // A tabbed pane as the source is ignored; only components inside one switch tabs.
        if ( c instanceof JTabbedPane) return;

        JTabbedPane pane = findTabbedPane( c);
        
        if ( pane == null) {
            StringUtils.log( "Cannot find tabbed pane ancestor");
            return;
        }

        int nextIndex = pane.getSelectedIndex();
        int tabCount  = pane.getTabCount();
        int startIndex= nextIndex;

        // Steps until an enabled tab is found or the walk comes back to the start; in that case
        // the selection stays as it was.
        for (;;){
            nextIndex = nextTabIndex( nextIndex, dir, tabCount);
        
            if (nextIndex == startIndex) break;
        
            if (pane.isEnabledAt( nextIndex)) break;
        }
        if (nextIndex != startIndex){
            pane.setSelectedIndex( nextIndex);
        
            pane.requestFocus();
        }
    }
    
    private static int nextTabIndex( int i, int dir, int tabCount)
    {
        // Example with 4 tabs: forward from 3 gives (3+1)%4 = 0, and backward from 0 gives 3.
        if (dir > 0) return (i + 1) % tabCount; 
        dir = i - 1;
        dir = dir >= 0 ? dir : tabCount - 1;
        
        return dir >= 0 ? dir : 0;
    }
     
    public final static Action NEXT_TAB = new AbstractAction("next_tab"){
        public void actionPerformed( ActionEvent e)
        {
            selectTab( (JComponent)e.getSource(), 1);
        }
    };
    
    public final static Action PREV_TAB = new AbstractAction("prev_tab"){
        public void actionPerformed( ActionEvent e)
        {
            selectTab( (JComponent)e.getSource(), -1);
        }        
    };

    static void moveTab( JComponent c, int dir)
    {
        selectTab( c, dir);
    }
}
