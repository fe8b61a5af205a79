/*
 * Ties the condition table to its ResolveTarget. It owns edit, delete and add actions shown in a
 * popup menu, keeps their enabled state in step with writability and selection, and opens at most
 * one wizard window at a time. The constructor builds the actions and listeners, and setTable must
 * come before install. install registers the listeners and sets the initial button state;
 * uninstall removes them and disposes any open wizard. ConditionWindowListener clears the wizard
 * field when that window closes, which lets another wizard open.
 */
package trader.alert.table.condition;

import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;

import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import veldaren.JtsPopupMenu;

import trader.action.TaggedAction;
import trader.alert.data.AlertCondition;
import trader.alert.data.ConditionList;
import trader.alert.wizard.WizardFactory;
import trader.common.tag.ActionTags;

import feature.wizard.WizardWindow;

import obtator.jutils.AppFlags;

/**
 * Controller for the condition table: its actions, popup menu and wizard window.
 */
public class ConditionTableController {
    private final TaggedAction editAction;
    private final TaggedAction deleteAction;
    private final TaggedAction addAction;
    private final ConditionList dataListener;
    private final ListSelectionListener selectionListener;
    private final TableModelListener modelListener;
    private final JtsPopupMenu toolbar;
    /**
     * Null until setTable, so getTable, getModel2 and everything using them need setTable first.
     */
    private ConditionTable table;
    private final ResolveTarget owner;
    /**
     * Non-null while a wizard opened here is open; set back to null by ConditionWindowListener
     * through setWizard.
     */
    private WizardWindow wizard;
    private final WindowListener windowListener;

    public TaggedAction getEditAction() {
        return editAction;
    }

    public TaggedAction getDeleteAction() {
        return deleteAction;
    }

    public TaggedAction getAddAction() {
        return addAction;
    }

    public boolean hasWizard() {
        return wizard != null;
    }

    private ConditionTable getTable() {
        return table;
    }

    private SymbolAddPanel getModel2() {
        return table.getConditionModel();
    }

    public ConditionTableController(ResolveTarget t) {
        // The flag is read once; if it is nonzero, AppFlags.enabled is toggled after the popup
        // menu is built.
        int flag = ConditionCellEditorBase.flag;
        windowListener = new ConditionWindowListener(this);
        this.owner = t;
        editAction = new FieldValue(this, ActionTags.EDIT);
        deleteAction = new OrderListener(this, ActionTags.DELETE);
        addAction = new ResolvedValue(this, ActionTags.ADD);
        dataListener = new Connection(this);
        selectionListener = new BulkQuery(this);
        modelListener = new FormattedValueColumn(this);
        // Popup order: edit, a separator, then delete and add.
        toolbar = new JtsPopupMenu();
        toolbar.add(editAction.createMenuItem());
        toolbar.addSeparator();
        toolbar.add(deleteAction.createMenuItem());
        toolbar.add(addAction.createMenuItem());
        if (flag != 0) {
            AppFlags.enabled = !AppFlags.enabled;
        }
    }

    public void setTable(ConditionTable editor) {
        this.table = editor;
    }

    public void handleMouse(MouseEvent e) {
        toolbar.showAt(e);
    }

    /**
     * Does nothing without a selection. With flag 0, it returns if a wizard is already open.
     * Otherwise it opens one for the first selected condition, passing the target's writability,
     * and registers the window listener so closing the wizard clears the field.
     */
    public void onEdit() {
        AlertCondition[] cs = getTable().getSelectedConditions();
        if (cs.length > 0) {
            WizardWindow w = wizard;
            if (ConditionCellEditorBase.flag == 0) {
                // only one wizard at a time
                if (w != null) return;
                wizard = WizardWindow.open(WizardFactory.create(getModel2().getConditions(), cs[0], owner.isWritable()), owner.getComponent(), false);
                w = wizard;
            }
            w.addWindowListener(windowListener);
        }
    }

    /**
     * Same one-wizard rule as onEdit, but the wizard starts without a condition.
     */
    private void onAdd() {
        WizardWindow w = wizard;
        if (ConditionCellEditorBase.flag == 0) {
            if (w != null) return;
            wizard = WizardWindow.open(WizardFactory.create(getModel2().getConditions(), owner.isWritable()), owner.getComponent(), false);
            w = wizard;
        }
        w.addWindowListener(windowListener);
    }

    /**
     * A null condition is ignored. Unlike onEdit and onAdd, the wizard is created without the
     * target's writability.
     */
    public void openWizard(AlertCondition c) {
        if (c == null) return;
        WizardWindow w = wizard;
        if (ConditionCellEditorBase.flag == 0) {
            if (w != null) return;
            wizard = WizardWindow.open(WizardFactory.create(getModel2().getConditions(), c), owner.getComponent(), false);
            w = wizard;
        }
        w.addWindowListener(windowListener);
    }

    /**
     * The selection is captured before removing, so removals cannot shift it. With flag 0, each
     * selected condition is removed in order; with flag nonzero, at most the first one is. An
     * empty selection removes nothing.
     */
    private void onDelete() {
        AlertCondition[] cs = getTable().getSelectedConditions();
        int i = 0;
        do {
            if (i >= cs.length) break;
            getModel2().getConditions().remove(cs[i]);
            i++;
        }
        while (ConditionCellEditorBase.flag == 0);
    }

    /**
     * Requires setTable first. It ends with updateButtons so the actions match the state at
     * install time.
     */
    public void install() {
        getTable().getSelectionModel().addListSelectionListener(selectionListener);
        getTable().getModel().addTableModelListener(modelListener);
        owner.addConditionListener(dataListener);
        updateButtons();
    }

    /**
     * With flag 0, an open wizard is disposed; disposing fires windowClosed, so
     * ConditionWindowListener clears the field.
     */
    public void uninstall() {
        getTable().getSelectionModel().removeListSelectionListener(selectionListener);
        getTable().getModel().removeTableModelListener(modelListener);
        owner.removeConditionListener(dataListener);
        WizardWindow w = wizard;
        if (ConditionCellEditorBase.flag == 0) {
            if (w == null) return;
            w = wizard;
        }
        w.dispose();
    }

    /**
     * With flag 0 and a target that is not writable, add and delete are disabled. Edit and delete
     * are enabled only when the selection holds a non-DefaultCondition.
     */
    private void updateButtons() {
        // Example with flag 0: a writable target whose selection holds only the DefaultCondition
        // gives delete false, add true and edit false.
        int flag = ConditionCellEditorBase.flag;
        boolean writable = owner.isWritable();
        buttons:
        {
            if (flag == 0) {
                if (writable) break buttons;
                addAction.setEnabled(false);
                deleteAction.setEnabled(false);
            }
            if (flag == 0) {
                editAction.setEnabled(getTable().hasNonDefaultSelection());
                return;
            }
        }
        // On a writable target, delete needs a non-default selection as well (flag 0), so the
        // empty row stays. Add follows writability, and edit follows the selection.
        TaggedAction c = deleteAction;
        boolean is = owner.isWritable();
        if (flag == 0) {
            is = is && getTable().hasNonDefaultSelection();
        }
        c.setEnabled(is);
        addAction.setEnabled(owner.isWritable());
        editAction.setEnabled(getTable().hasNonDefaultSelection());
    }

    /**
     * Package-level static entry points to the private wizard field and the private handlers, for
     * other classes of this package that hold a controller.
     */
    static WizardWindow getWizard(ConditionTableController c) {
        return c.wizard;
    }

    static WizardWindow setWizard(ConditionTableController c, WizardWindow w) {
        c.wizard = w;
        return w;
    }

    static void triggerAdd(ConditionTableController c) {
        c.onAdd();
    }

    static void triggerDelete(ConditionTableController c) {
        c.onDelete();
    }

    static void triggerUpdate(ConditionTableController c) {
        c.updateButtons();
    }
}
