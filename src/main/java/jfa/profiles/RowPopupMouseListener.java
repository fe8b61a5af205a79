/*
 * On a right-click over the editor's table, selects the row under the pointer and shows the
 * editor's popup menu there. A row that is already selected keeps the existing selection.
 */
package jfa.profiles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RowPopupMouseListener extends MouseAdapter {
    final BuildFlags2 editorPanel;
    
    RowPopupMouseListener( BuildFlags2 pnlEditor) {
        editorPanel = pnlEditor;
    }

    @Override
    public void mouseClicked( MouseEvent e) {
        boolean b = AllocationProfile.debugMode;
        int nRowIndex = -1;
        boolean b2 = false;
        if (!b) {
            // Only right-clicks go on to the popup; other buttons return below.
            if ( SwingUtilities.isRightMouseButton( e) ) {
                b2 = true;
                nRowIndex = BuildFlags2.getTableOf( editorPanel).rowAtPoint( e.getPoint() ); // convert x,y to row index
            }
        }
        
        if (b) {
            b2 = true;
            nRowIndex = SwingUtilities.isRightMouseButton( e) ? 1 : 0;
        }
        
        if (!b) {
            if (!b2) {
                return;
            }
        }
        
        // An existing multi-row selection is kept when the clicked row is part of it. For example,
        // with rows 1 to 3 selected, a right-click on row 2 leaves 1 to 3 selected, while a
        // right-click on row 5 selects only row 5.
        if (!b) {
            if (BuildFlags2.getTableOf( editorPanel).getSelectedRow() != -1) {
                if (!BuildFlags2.getTableOf( editorPanel).getSelectionModel().isSelectedIndex( nRowIndex )) {
                    BuildFlags2.getTableOf( editorPanel).getSelectionModel().setSelectionInterval( nRowIndex, nRowIndex);
                }
            } else {
                BuildFlags2.getTableOf( editorPanel).getSelectionModel().setSelectionInterval( nRowIndex, nRowIndex);
            }
        }
        
        if (b) {
            BuildFlags2.getTableOf( editorPanel).getSelectionModel().setSelectionInterval( nRowIndex, nRowIndex);
        }
        
        // The popup is placed at the click point, in the table's own coordinates.
        BuildFlags2.getPopupMenuOf( editorPanel).show( BuildFlags2.getTableOf( editorPanel), e.getX(), e.getY() );
    }
}
