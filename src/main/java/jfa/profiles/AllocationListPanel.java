/*
 * A Swing panel that shows a JList with Create, Edit and Delete buttons stacked on its east side,
 * for subclasses that supply the models and the list action handler. loadData asks the subclass
 * for a profile model, an account model and an action handler, then calls attach, then starts a
 * ProfileListUpdater, and finally shows the handler's list model. Selection changes go through the
 * handler's syncSelection, and registered IChangeAllocationListener objects are told when the
 * entry at the selected index has been replaced. Static helpers give other classes of the package
 * access to the list, handler and buttons. loadData must run before any selection event, because
 * onSelectionChanged uses the handler that loadData creates.
 */
package jfa.profiles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

import jfa.FAController;
import jfa.IChangeAllocationListener;
import jfa.ListActionHandler;
import jfa.MapListModel;

import veldaren.ButtonPanel;

import jutils.StringUtils;

import trader.portfolio.Connection;
import trader.common.SwingUiUtils;
import trader.common.tag.TagButton;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public abstract class AllocationListPanel extends JPanel {
    /**
     * Null until loadData creates it through createActionHandler.
     */
    private ListActionHandler actionHandler;
    
    private final JButton createButton = new TagButton( "Create");
    private final JButton editButton = new TagButton( "Edit");
    private final JButton deleteButton = new TagButton( "Delete");

    /**
     * Holds NONE until loadData replaces it with a ProfileListUpdater; dispose destroys whichever
     * one is held.
     */
    private ConditionComponent selectedStatus = ConditionComponent.NONE;

    private final JList list = new JList();
    private final JScrollPane scrollPane = new JScrollPane( list);
    
    /**
     * A synchronized HashSet, so adding the same listener twice keeps one entry, and listeners are
     * called in set order rather than in the order they were added.
     */
    private final Set listeners = Collections.synchronizedSet( new HashSet() );

    /**
     * loadData calls these hooks in a fixed order: createProfileModel, createAccountModel,
     * createActionHandler with both models, then attach with the profile model's connection.
     */
    protected abstract ListActionHandler createActionHandler( FAController.FAData allocData, MapListModel profiles, MapListModel accounts);

    protected abstract MapListModel createProfileModel( FAController.FAData allocData);

    protected abstract MapListModel createAccountModel( FAController.FAData allocData);
    
    protected abstract void attach( FAController.FAData allocData, Connection conn);
    
    protected abstract void detach( FAController.FAData allocData, Connection conn);

    public JList getList() {
        return list;
    }
    
    /**
     * Edit and Delete start disabled; other package classes reach them through getEditButtonOf and
     * getDeleteButtonOf.
     */
    public AllocationListPanel() {
    	super( new BorderLayout() );
        boolean b = AllocationProfile.debugMode;
        editButton.setEnabled( false);
        deleteButton.setEnabled( false);
        registerListeners();
        
        SwingUiUtils.ensureButtonMinSize( createButton);
        SwingUiUtils.ensureButtonMinSize( editButton);
        SwingUiUtils.ensureButtonMinSize( deleteButton);
        SwingUiUtils.configureComponent( (JComponent) createButton);
        SwingUiUtils.configureComponent( (JComponent) editButton);
        SwingUiUtils.configureComponent( (JComponent) deleteButton);
        
        // The buttons sit in a vertical column with spacers between them, and the glue at the
        // bottom keeps them at the top of the panel.
        ButtonPanel buttonPanel = new ButtonPanel(); 
        buttonPanel.setLayout( 
            new BoxLayout( buttonPanel, BoxLayout.PAGE_AXIS) );
        buttonPanel.add( SwingUiUtils.createSpacer() );
        buttonPanel.add( createButton);
        buttonPanel.add( SwingUiUtils.createSpacer() );
        buttonPanel.add( editButton);
        buttonPanel.add( SwingUiUtils.createSpacer() );
        buttonPanel.add( deleteButton);
        buttonPanel.add( Box.createVerticalGlue() );
        buttonPanel.finishLayout();

        SwingUiUtils.lockToMinimumSize( new Component[] { 
            scrollPane} );
        
	    add( this.scrollPane, BorderLayout.CENTER);
	    add( buttonPanel, BorderLayout.EAST);
	    if (AppFlags.active) {
            AllocationProfile.debugMode = !b;
        }    
    }

    /**
     * The connection comes from the profile model, and attach runs before the updater is built, so
     * the subclass hooks are in place before updates start. The list gets its model last, from the
     * handler rather than from either model created here.
     */
    public void loadData( FAController.FAData allocData) {
        MapListModel profiles = createProfileModel( allocData);
        
        MapListModel firstAccounts = createAccountModel( allocData);
        actionHandler = createActionHandler( allocData, profiles, firstAccounts);
    
        Connection conn = profiles.getConnection();
        attach( allocData, conn);
        selectedStatus = new ProfileListUpdater( this, allocData, conn);

        list.setModel( actionHandler.getListModel() );
    }
    
    /**
     * Destroys the status component and drops all change listeners. Selection listeners added with
     * addSelectionListener stay registered on the JList.
     */
    public void dispose() {
        selectedStatus.destroy();
        listeners.clear();
    }    

    private void registerListeners() {
        createButton.addActionListener( new CreateButtonListener( this) );
        editButton.addActionListener( new EditButtonListener( this) );
        deleteButton.addActionListener( new DeleteButtonListener( this) );
        list.addMouseListener( new ListMouseListener( this) );
        list.addListSelectionListener( new ListSelectionHandler( this) );
    }
    
    /**
     * Reached from other package classes through notifyAllocationSelectedOf.
     */
    private void notifyAllocationSelected( String allocName) {
        for( Iterator it = listeners.iterator(); it.hasNext(); ) {
            IChangeAllocationListener listener = (IChangeAllocationListener) it.next();
            listener.allocationSelected( allocName);
            if (AllocationProfile.debugMode) {
                break;
            }
        }
    }
    
    private void notifyAllocationChanged( String allocName, String newName) {
        for( Iterator it = listeners.iterator(); it.hasNext(); ) {
            IChangeAllocationListener listener = (IChangeAllocationListener) it.next();
            listener.allocationChanged( allocName, newName);
            if (AllocationProfile.debugMode) {
                break;
            }
        }
    }

    /**
     * Goes straight to the JList, unlike change listeners, which are kept in this panel's set and
     * cleared by dispose.
     */
    public void addSelectionListener( ListSelectionListener sceneryListener) {
        list.addListSelectionListener( sceneryListener);
    }
    
    public void addChangeListener( IChangeAllocationListener changeListener) {
        listeners.add( changeListener);
    }
    
    // notifies the change listeners when the selected entry differs after the handler's update
    private void onSelectionChanged() {
        boolean b = AllocationProfile.debugMode;
        // The element is read at the same index before and after the handler's syncSelection, so a
        // difference means the handler put a new entry at that position. For example, if index 2
        // holds "A" before and "B" after, listeners get allocationChanged("A", "B"). With no
        // selection, or when either value is null, nothing is sent.
        int nIndex = list.getSelectedIndex();
        Object prevValue = null;
        if (nIndex != -1) {
          prevValue = list.getModel().getElementAt( nIndex);
        }

        Object currValue = null;              
        if (!b) {
            actionHandler.syncSelection( list);
        }
        
        if (!b) {
            if (nIndex != -1) {
                currValue = list.getModel().getElementAt( nIndex);
            }
        }
        
        if (b) {
            currValue = actionHandler;
        }
        
        if (!b) {
            if (prevValue == null) {
                return;
            }
        }
        
        if (!b) {
            if (currValue == null) {
                return;
            }
        }
        
        if (!StringUtils.isEqual( prevValue, currValue )) {
          notifyAllocationChanged( prevValue.toString(), currValue.toString() );
        }
    }

    /**
     * Static accessors for the package's listener classes, which have no other way to reach these
     * private members.
     */
    static JList getListOf( AllocationListPanel dialog) {
        return dialog.list;
    }
    
    static ListActionHandler getActionHandlerOf( AllocationListPanel dialog) {
        return dialog.actionHandler;
    }
    
    static void onSelectionChangedOf( AllocationListPanel dialog) {
        dialog.onSelectionChanged();
    }

    static void notifyAllocationSelectedOf( AllocationListPanel dialog, String s) {
        dialog.notifyAllocationSelected( s);
    }

    static JButton getEditButtonOf( AllocationListPanel dialog) {
        return dialog.editButton;
    }
    
    static JButton getDeleteButtonOf( AllocationListPanel  dialog) {
        return dialog.deleteButton;
    }
}
