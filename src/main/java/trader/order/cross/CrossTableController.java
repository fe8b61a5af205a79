/*
 * Holds the toolbar actions for a cross-order table and keeps its cell editing consistent. The
 * constructor stores the model and the table, creates a selection-state cache and attaches a
 * SelectionListener to the table's selection model. The three action fields are set by
 * initializers, which run before the constructor body, so they already exist when the listener is
 * attached. buildPanel puts the actions in a titled toolbar. Package-level static accessors expose
 * the private fields to other classes in this package.
 */
package trader.order.cross;

import javax.swing.table.TableCellEditor;

import jtable.basic.TableSelectionState;
import jtable.basic.TableFlags;

import trader.action.ConfigureAction;
import trader.action.TaggedAction;
import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class CrossTableController
{
  /**
   * Holds the table model; modelOf returns it.
   */
  private final CrossTableModel primaryAction;

  private final TableFlags table;

  public CrossTableController( CrossTableModel primaryAction, final TableFlags tc)
  {
    super();

    this.primaryAction= primaryAction;
    this.table= tc;
    editCache= new TableSelectionState();

    addSelectionListener();
    if( AppFlags.DEBUG_ENABLED)
    {
      // Counts controllers on CrossContext's shared counter, only when the debug flag is on.
      ++CrossContext.instanceCount;
    }
  }
  public TaggedAction getPrimaryAction()
  {return selectAction;}

  private final TaggedAction selectAction=
    new CrossActionOne( this, ActionTags.PRIMARY, ImageCatalog.PRIMARY_ICON);
  public TaggedAction getEditAction()
  {return editAction;}
  private final TaggedAction editAction=
    new CrossActionTwo( this, ActionTags.EDIT, ImageCatalog.EDIT_ICON);

  public TaggedAction getCancelAction()
  {return cancelAction;}
  private final TaggedAction cancelAction=
    new CrossActionThree( this, ActionTags.CANCEL, ImageCatalog.CANCEL_ICON);

  private final TableSelectionState editCache;

  private void addSelectionListener()
  {
    final SelectionListener selectionListener= new SelectionListener(this);
    table.getSelectionModel().addListSelectionListener( selectionListener);
  }

  private void stopOrCancelEditing()
  {
    // Does nothing when no cell is being edited. stopCellEditing returns false when the editor
    // refuses to stop, and the cancel then drops the edit, so the table leaves edit mode either
    // way.
    if( table.isEditing())
    {
      final TableCellEditor te=
              table.getCellEditor();

      // Commit the edit if possible, otherwise discard it.
      if( !te.stopCellEditing())
        table.getCellEditor().cancelCellEditing();
    }
  }

  public AttachedToolBar buildPanel( String name)
  {
    // The toolbar shows the actions in array order: primary, edit, cancel.
    return AttachedToolBar.createTitled
            ( name,
              new ConfigureAction[]{ selectAction, editAction, cancelAction},
              true, true);
  }

  static void finishEditing( CrossTableController controller)
  {
    controller.stopOrCancelEditing();
  }

  static TableFlags tableOf( CrossTableController controller)
  {
    return controller.table;
  }

  static TableSelectionState editCacheOf( CrossTableController controller)
  {
    return controller.editCache;
  }

  static CrossTableModel modelOf( CrossTableController controller)
  {
    return controller.primaryAction;
  }

  static TaggedAction editActionOf( CrossTableController controller)
  {
    return controller.editAction;
  }

  static TaggedAction cancelActionOf( CrossTableController controller)
  {
    return controller.cancelAction;
  }
}
