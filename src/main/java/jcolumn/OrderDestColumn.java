/*
 * Edits and displays the routing destination of each order row. The display text comes from the
 * destination manager, and for algo orders it also depends on whether the row is one of its
 * model's inline rows. Editing uses one of two editor/component pairs, chosen on each call by
 * whether the manager's OPT flag is enabled. The pairs are built later on the event queue by an
 * editor setup task, through the static setters at the bottom. configureEditor registers per-edit
 * listeners and loads the current destination; setValue destroys those listeners, reads the choice
 * back from the same pair and passes it to applyDestination, which then opens or closes the row's
 * inline box.
 */
package jcolumn;

import feature.destination.ActionListener;
import feature.destination.ControlFlags;
import feature.destination.Destination;
import feature.destination.DestinationCallback;
import feature.destination.DestinationTimerListener;
import feature.destination.DestinationType;
import feature.destination.OrderType;

import feature.selector.ActionRegistry;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.Order;
import jclient.ColumnRow;
import jclient.AppContext;

import jcolumn.sort.RowComparator;
import jcolumn.sort.SortSpec;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;
import jtable.basic.TextRenderer;
import jtable.inline.InlineTableModel;

import veldaren.table.ComboDestinationComponent;
import veldaren.table.DestinationCellComponent;
import veldaren.table.ScrollableDestinationComponent;

import jutils.StringUtils;
import jutils.health.HealthMonitor;

import qmor.ap.AdditionalParameterType;

import trader.common.tag.ActionTags;

import obtator.jutils.thread.DelayedTask;

/**
 * Represents the Destination column of order table.
 *
 */
public class OrderDestColumn extends OrderColumn {

   private static final TextRenderer renderer = new TextRenderer();
   // Editors and components come in pairs; the destination manager's
   // OPT flag selects which one of each pair is used.
   private transient TableCellEditor        defaultEditor;
   private transient TableCellEditor        destinationEditor;
   private transient ComboDestinationComponent defaultComponent;
   private transient ScrollableDestinationComponent destinationComponent;
   /**
    * Collects the order-manager and timer listeners that configureEditor registers for the current
    * edit; setValue destroys them when the edit ends.
    */
   private transient ActionRegistry selector = new ActionRegistry( true );
   
   /**
    * One comparator per column, built around this column and returned for every sort spec.
    */
   private final transient RowComparator comparator = new DestinationComparator( this );
      
   /**
    * Looked up from the application's features on each call, never cached.
    */
   private static ControlFlags getDestinationManager() {
      return getApplication().getFeatures().getDestinationManager();
   }

   OrderDestColumn() {
      super( 3294, ColumnCategory.ROUTING );
      setMinWidth( 75 );
   }
   
   @Override
   public void initialize( AppContext context, Layout selector, int bindId ) {
      // The bindId argument is ignored; the id 3294 from the constructor is always passed up.
      super.initialize( context, selector, 3294 );
      setTag( ActionTags.DESTINATION.getKey() );
      setTip( Language.get("Column_Tip_28") );
      
      final DestinationSelectionListener destTableSelectionListener = new DestinationSelectionListener(this);
      // The editor and component fields stay null until this deferred task runs and fills them in
      // through the static setters.
      StringUtils.runLater(new EditorSetupTask(this, destTableSelectionListener));
   }
   
   @Override
   public TableCellEditor getCellEditor( ColumnedTableModel model, Object row ) {
      // Must agree with the component that configureEditor picks, since both test the same OPT
      // flag.
      return getDestinationManager().isEnabled(OrderType.OPT)? destinationEditor : defaultEditor;
   }
   
   @Override
   public boolean isCellEditable( ColumnedTableModel model, Object row ) {
      Order order = getOrder( (ColumnRow)row );
      // Rows without an order are never editable.
      if (order == null) { return false; }
      return getDestinationManager().isEditable( order, OrderType.OPT );
   }
   
   @Override
   public TableCellRenderer getCellRenderer( ColumnedTableModel model ) {
      return renderer;
   }
   
   @Override
   public void configureEditor( ColumnedTableModel model, Object row, Component component, boolean isSelected ) {
      DestinationCellComponent currComp = getDestinationManager().isEnabled(OrderType.OPT)? destinationComponent : defaultComponent;
      Order order = getOrder( (ColumnRow)row );
      
      // Stays ActionListener.NONE when the order manager setting is off, so the destination lookup
      // still gets a non-null listener.
      ActionListener orderManager = ActionListener.NONE;
      if (getApplication().getSettings().isOrderManagerEnabled()) {
         orderManager = new OrderManager(this, model, currComp, order);
         selector.register(orderManager);
      }
      
      // Unlike the order manager, the timer listener is always created and registered.
      OrderManagerTimer orderManagerTimer = new OrderManagerTimer(this, model, currComp, order);
      selector.register(orderManagerTimer);
      
      Destination dest;
      dest = getDestinationManager().getDestination(order, OrderType.OPT, new DestinationUpdateCallback(this, model, currComp, order),
              orderManager, orderManagerTimer);
      currComp.setDestination( dest );
      // The status combines the destination just read with the order's current route.
      currComp.setStatus( ControlFlags.getStatus(dest, getDestinationManager().getRoute(order)) );
   }
   
   
   private void resetDestination(final ColumnedTableModel model, final DestinationCellComponent component, final Order order) {
      // All three listeners are NONE, so this lookup registers nothing new; the component update
      // is posted to run later.
      final Destination destination = getDestinationManager().getDestination( order,
              OrderType.OPT, DestinationCallback.NONE,
              ActionListener.NONE, DestinationTimerListener.NONE );
                
      StringUtils.runLater( new DestinationResetTask(this, model, component, destination) );
   }
   
   @Override
   public final Object getValue( ColumnRow row ) {
      Order order = getOrder( row );
      return getDisplayValue(row, order);
   }
   
   public static Object getDisplayValue( final ColumnRow row, final Order order ) {
      // Missing or non-algo orders always get the text with the flag false, whatever model holds
      // the row.
      if ( order == null || ! order.isAlgoOrder() ) {
         return getDestinationManager().getDisplayText( order, false );
      }
      final ColumnedTableModel model = row.getModel();
      // Rows without a model count as inline; rows of a model without inline rows do not
      final boolean notInline = model != null
            && ( model.getInlineRows() == null || ! model.getInlineRows().contains(row) );
    
      return getDestinationManager().getDisplayText( order, notInline );
   }
   
   public final void setValue( final ColumnedTableModel model, final Object row, final Object value ) {
      final ColumnRow tableRow = (ColumnRow)row;
      // The registry is cleared before the value check, so even an unchanged value ends the
      // listeners registered in configureEditor.
      selector.destroy();
      
      if (!isNewValue(value, tableRow)) { return; }
      
      final boolean delayedValidation = getDestinationManager().isEnabled(OrderType.OPT);
      
      // The combo component's selection is cast to Destination; the scrollable component returns
      // one directly.
      Destination destination = delayedValidation? destinationComponent.getSelectedDestination() : (Destination)defaultComponent.getSelectedValue();
      applyDestination( model, tableRow, destination );
   }

   
   public void applyDestination( final ColumnedTableModel model, final ColumnRow row,
         final Destination newDestination ) {
      final Order order = getOrder(row);
      
      final Component comp = getCellComponent(model, (Object) row);
      getDestinationManager().applyDestination( order, newDestination, comp,
            new DestinationAppliedListener(this, row) );
      
      // The route is read after the apply call; an algo route opens the inline box only once its
      // algo is configured, and any other route closes it.
      if (getDestinationManager().getRoute( order).getType() == DestinationType.ALGO) {
         if (order.getAlgo().isConfigured()) {
            updateExpansion( model, row, true, true );
         }
      } else {
         updateExpansion( model, row, false, true );
      }
   }
   
   
   private void updateExpansion( final ColumnedTableModel model, final ColumnRow row,
                              final boolean showBox, final boolean checkHealth ) {
                   
      // Only inline table models carry expansion flags; other models are left alone.
      if (! isInlineModel(model)) { return; }

      final TableFlags flags = ((InlineTableModel)model).getTableFlags();
      
      if (flags == null) { return; }
      
      final int lrwo = flags.getRowIndex().indexOf(row);
      
      // When the row is found and its expansion differs from the wanted state, it is changed at
      // once; system health is consulted only when checkHealth is set.
      if (lrwo >= 0 && flags.isExpanded( lrwo) != showBox ) {
         final boolean checkSystemHealth = checkHealth && HealthMonitor.isHealthy();
         flags.setExpanded( row, showBox, checkSystemHealth );
         return;
      }
      
      // Otherwise a delayed expand task may run. With skipFlag false, showBox false gives 0 and
      // returns, while showBox true schedules after 100; with skipFlag true, the task is scheduled
      // after 0 or 100 as showBox is false or true.
      final int delay = showBox ? 100 : 0;
      int d = delay;
      if (! Column.skipFlag) {
         if (d == 0) { return; }
         d = 100;
      }
      DelayedTask.schedule(d, new ExpandRowTask(this, flags, row));
   }
   
   private boolean isInlineModel( final ColumnedTableModel model ) {
      return model instanceof InlineTableModel;
   }

   @Override
   public AdditionalParameterType getAdditionalParameterType( ColumnRow item ) {
      // The manager is prepared for the row's order as a side effect; the returned type is the
      // same for every row.
      getDestinationManager().prepare( item.getOrder() );
      return AdditionalParameterType.INCLUDE_IF_NOT_NULL_OR_EDITABLE;
   }
   
   @Override
   public Comparator getComparator( SortSpec specs) {
      return comparator;
   }

   // Accessors for the helper classes of this column
   static ActionRegistry getSelector( OrderDestColumn column ) {
      return column.selector;
   }

   /**
    * Setters return their argument so callers can assign and use it in one expression.
    */
   static ComboDestinationComponent setDefaultComponent( OrderDestColumn column, ComboDestinationComponent component ) {
      column.defaultComponent = component;
      return component;
   }

   static ScrollableDestinationComponent setDestinationComponent( OrderDestColumn column, ScrollableDestinationComponent component ) {
      column.destinationComponent = component;
      return component;
   }

   static TableCellEditor setDefaultEditor( OrderDestColumn column, TableCellEditor editor ) {
      column.defaultEditor = editor;
      return editor;
   }

   static ComboDestinationComponent getDefaultComponent( OrderDestColumn column ) {
      return column.defaultComponent;
   }

   static TableCellEditor setDestinationEditor( OrderDestColumn column, TableCellEditor editor ) {
      column.destinationEditor = editor;
      return editor;
   }

   static ScrollableDestinationComponent getDestinationComponent( OrderDestColumn column ) {
      return column.destinationComponent;
   }

   static TableCellEditor getDefaultEditor( OrderDestColumn column ) {
      return column.defaultEditor;
   }

   static TableCellEditor getDestinationEditor( OrderDestColumn column ) {
      return column.destinationEditor;
   }

   /**
    * Lets helper classes reset a destination without access to the private method.
    */
   static void callResetDestination( OrderDestColumn column, ColumnedTableModel model,
         DestinationCellComponent component, Order order ) {
      column.resetDestination( model, component, order );
   }
}
