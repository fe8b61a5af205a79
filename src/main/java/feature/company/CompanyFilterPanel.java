/*
 * Row of check boxes, one per SpreadDescriptionKind, that builds a RowFilter from the boxes
 * currently ticked. setFilters rebuilds the boxes, all ticked, and attaches the change listener if
 * one is already set. getFilter turns the ticked kinds into accept-all, accept-none or a
 * SelectedKindsFilter.
 */
package feature.company;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jfix.SpreadDescriptionKind;

import trader.common.SwingUiUtils;

public class CompanyFilterPanel extends JPanel {
    
    /**
     * Maps each kind to its check box; the key set is the set of offered kinds.
     */
    private final Map checkBoxes = new HashMap(); 
    private final JPanel checkBoxPanel = SwingUiUtils.createBoxPanel(2);
    private ActionListener changeListener;

    public int getCheckBoxCount() {
        return checkBoxes.keySet().size();
    }

    public CompanyFilterPanel() {
        setLayout(new BorderLayout());
        add(checkBoxPanel, BorderLayout.WEST);
    }

    public void setChangeListener(ActionListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The listener must be set before this call, because boxes already built never receive a
     * listener set afterwards.
     */
    void setFilters(SpreadDescriptionKind[] kinds) {
        checkBoxes.clear();
        checkBoxPanel.removeAll();
        for (SpreadDescriptionKind kind : kinds) {
            JCheckBox checkBox = new JCheckBox(kind.toString());
            if (changeListener != null) {
                checkBox.addActionListener(changeListener);
            }
            checkBox.setBorder(null);
            checkBox.setSelected(true);
            checkBoxes.put(kind, checkBox);
            checkBoxPanel.add(checkBox);
            checkBoxPanel.add(SwingUiUtils.createGap());
        }
    }
    
    
    RowFilter getFilter() {
        Set accepted = new HashSet();
        for (Object kind : checkBoxes.keySet()) {
            JCheckBox checkBox = (JCheckBox) checkBoxes.get(kind);
            if (checkBox.isSelected()) {
                accepted.add(kind);
            }            
        }
        
        RowFilter result = RowFilter.ACCEPT_ALL;
        // No ticked box means nothing passes, and every ticked box means everything passes. Only a
        // partial choice builds a SelectedKindsFilter, so with 3 kinds and 2 ticked, that filter
        // holds the 2.
        if (accepted.size() == 0) {
            return RowFilter.ACCEPT_NONE;
        }
        if (accepted.size() < checkBoxes.size()) {
            result = new SelectedKindsFilter(this, accepted);
        }
        return result;
    }

    /**
     * Removes only the listener held now; a listener replaced through setChangeListener stays on
     * the boxes it was added to.
     */
    public void removeListeners() {
        for (Object kind : checkBoxes.keySet()) {
            ((JCheckBox) checkBoxes.get(kind)).removeActionListener(changeListener);
        }        
    }    
    
}
