/*
 * Shows a list in an undecorated, non-focusable dialog beside an owner window and turns clicks in
 * it into a committed selection. Items go in through setItems, show builds a fresh dialog around
 * the shared list on each call, and onCanceled hides and disposes it again. The list's key and
 * mouse listeners get this popup, and handleClick records the committed index, notifies the
 * ListSource and the optional click listener, then closes. The committed index is kept apart from
 * the JList selection, so moving the highlight does not change it until a click commits.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import veldaren.ChartZoneKind;
import veldaren.ItemListModel;
import veldaren.plaf.DefaultColorsFactory;
import jutils.StringUtils;
import trader.workspace.predefined.MonitorsConfiguration;

public class BasePopup {
	/**
	 * Value for no row, matching what JList reports when nothing is selected.
	 */
	public static final int NO_SELECTION = -1;
	
	/**
	 * When true, a click outside the dialog still commits or closes, and clicking the already
	 * committed row again only returns focus instead of notifying.
	 */
	private final boolean acceptsOutsideClicks;

	/**
	 * Null while the popup is hidden; show creates it and onCanceled drops it.
	 */
	private JDialog dialog;
	
	private final ItemListModel listModel = new ItemListModel( new ArrayList() );
	
	private final JList list = new JList( listModel);
	
	private final ListSource callback;

	public JList getList() {
		return list;
	}

	public ListSource getCallback() {
		return callback;
	}

	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	// index of the last committed selection
	private int committedIndex;
	
	public int getCommittedIndex() {
		return committedIndex;
	}

	public boolean isShowing() {
		return dialog != null && dialog.isVisible();
	}

	public boolean isPopupVisible() {
		return isShowing();
	}

	/** The row of the last committed selection; -1 when none. */
	public int getSelectedRow() {
		return committedIndex;
	}

	private ChartZoneKind clickListener;
	
	public void setClickListener( ChartZoneKind e) {
		this.clickListener = e;
	}
	
	public void setCommittedIndex( int i) {
		this.committedIndex = i;
	}

	public void resetCommittedIndex() {
		committedIndex = -1;
	}

	public BasePopup( ListSource callback, boolean acceptsOutsideClicks) {
		this.callback = callback;
		this.acceptsOutsideClicks = acceptsOutsideClicks;
		
		// Both listeners get this popup, so key and mouse input on the list reach back into it.
		list.addKeyListener( new TickFlags(this) );
		list.addMouseListener( new AttributeWriter( this) );
	}

	public Object getSelectedValue() {
		Object selectedValue = null;
		
		if ( list != null) {
			selectedValue = list.getSelectedValue();

			if ( selectedValue != null) {
				selectedValue = list.getSelectedValue();
			}
		}
		return selectedValue;
	}

	public void setFont( Font f) {
		if ( list != null) {
			list.setFont( f);
		}
	}
	
	/**
	 * Replaces all rows; an empty list returns before any selection change. Row 0 is selected
	 * first, then JList.setSelectedValue moves to a row equal to the given value and scrolls to
	 * it, or clears the selection if the value is null or absent.
	 */
	public void setItems( List announcements, Object persistentSelectedNode) {
		listModel.setAll( announcements);
		
		if ( announcements.size() == 0) {	
			return;
		}

		list.setSelectedIndex( 0);
		list.setSelectedValue( persistentSelectedNode, true);
	}
	
	public void clearSelection() {
		list.clearSelection();
	}

	public void onCanceled() {
		if ( dialog == null) {
			return;
		}
		
		dialog.setVisible( false);
		
		// Disposing and dropping the dialog makes isShowing false, so the next show builds a new
		// one.
		dialog.dispose();
		dialog = null;
	}

	public void handleClick( MouseEvent originalMouseEvent) {
		boolean isClickOutside;
		int index;
		
		// Only when the event has a source component and the dialog exists is the click tested
		// against the popup's area; otherwise the list's current selection is taken.
		if ( originalMouseEvent == null) {
			index = list.getSelectedIndex();
		}
		else if ( originalMouseEvent.getComponent() == null) {
			index = list.getSelectedIndex();
		}
		else if ( dialog != null) {
			Point originalMousePoint = originalMouseEvent.getPoint();
			Point realMousePoint = SwingUtilities.convertPoint( 
					originalMouseEvent.getComponent(), originalMousePoint, dialog);
			
			// The bounds are in the owner's space while the converted point is relative to the
			// dialog, so the origin is moved to zero; getBounds returns a copy, so the dialog is
			// not moved. Example: bounds at 300,200 sized 150x100 become 0,0,150x100, and a point
			// at 160,10 counts as outside.
			Rectangle listRect = (Rectangle) dialog.getBounds();
			
			listRect.x = listRect.y = 0;
			isClickOutside = !listRect.contains( realMousePoint);
		
			// If the click didn't happen within the popup's bounds...
			if ( isClickOutside && !( acceptsOutsideClicks) ) {
				// An ignored outside click commits nothing and leaves the popup open.
				return;
			}

			index = list.getSelectedIndex();
		}
		else {
			index = list.getSelectedIndex();
		}
		
		// a different item, or any item when outside clicks are not accepted, gets committed
		if ( ( index != getCommittedIndex() ) || !acceptsOutsideClicks ) {
			// The source gets the value first, then the click listener is told, and only then does
			// the dialog close.
			setCommittedIndex( index);
			
			if ( callback != null) {
				callback.onSelect( getSelectedValue() );
			}

			if ( clickListener != null) {
				clickListener.clicked();
			}
			onCanceled();
		}
		else {	
			if ( callback != null) {
				callback.requestFocus();
			}			
			onCanceled();
		}
	}

	public void selectAt( Component sender, Point rightclickPoint) {
		// The point is converted into list coordinates; points left of the list or outside its
		// bounds leave the selection unchanged.
		Point pt = SwingUtilities.convertPoint( sender, rightclickPoint.x, rightclickPoint.y, getList() );
		
		if ( pt.x < 0) {
			return;
		}
		else if ( !getList().contains( pt) ) {
			return;
		}
		
		// locationToIndex gives the row nearest the point.
		int i = getList().locationToIndex( pt);
      	getList().setSelectedIndex( i);
      	getList().ensureIndexIsVisible( i);
	}

	// keeps the popup vertically within the screen area, or within the window if no screen area is known
	protected void clampVertically( Window window, Point loc, final int LIST_HEIGHT) {
		// Adjusts loc in place. Example: screen at y 0, height 1080, list 200 high and loc.y 950:
		// 950 + 200 exceeds 1080, so loc.y becomes 880. A point above the screen top is set to 1;
		// without screen bounds only the bottom edge is checked, against the window's bottom.
		Rectangle screenEstateBounds = MonitorsConfiguration.getInstance().getVirtualMonitor().getScreenBounds();
		
		if ( (screenEstateBounds != null) && (loc.y < screenEstateBounds.y) ) {
			loc.y = 1;
		}
		else if ( screenEstateBounds != null) {
			if ( loc.y + LIST_HEIGHT > screenEstateBounds.y + screenEstateBounds.height) {
				loc.y = screenEstateBounds.y + screenEstateBounds.height - LIST_HEIGHT;
			}
		}
		else if ( loc.y + LIST_HEIGHT > window.getLocation().y + window.getHeight() ) {
			loc.y = window.getLocation().y + window.getHeight() - LIST_HEIGHT;
		}
	}
		
	/** Keeps the popup of the given height on the screen; by default vertically, see clampVertically. */
	protected void clampToScreen( Window window, Point loc, int height) {
		clampVertically( window, loc, height);
	}

	/** The owner the popup opens beside; its bounds place the popup. */
	protected ListSource getAnchor() {
		return callback;
	}

	/** Selects the row and scrolls to it; -1 clears the selection. */
	protected void applySelectedRow( int row) {
		// Any index outside 0 to size minus one clears the selection, not only -1.
		if ( row < 0 || row >= list.getModel().getSize()) {
			list.clearSelection();
			return;
		}
		list.setSelectedIndex( row);
		list.ensureIndexIsVisible( row);
	}

	/** Shows the popup over the window at the location, in the given size. */
	protected void applySize( Window window, int width, int height, Point location) {
		show( window, width, height, location);
	}

	protected void show( Window src, final int WIDTH, final int LIST_HEIGHT, final Point OFFSET) {
		// Only a JFrame or JDialog can own the non-modal dialog; any other window is logged and
		// nothing is shown.
		if ( src instanceof JFrame) {
			dialog = new JDialog( (JFrame) src, false);
		}
		else if ( src instanceof JDialog) {
			dialog = new JDialog( (JDialog) src, false);	
		}
		else {
			StringUtils.log( "can't recognize source window [" + src + "]" );
			return;
		}

		// A non-focusable window leaves keyboard focus in the owner while the popup is open.
		dialog.setFocusableWindowState( false);
		dialog.setUndecorated( true);
		dialog.getRootPane().setWindowDecorationStyle( JRootPane.NONE);
		
		// The one list instance is wrapped anew on each show, so it moves into the newest dialog.
		JScrollPane listScroller = new JScrollPane( list);
		listScroller.setBorder( BorderFactory.createLineBorder( 
				DefaultColorsFactory.getInstance().getBorderColor() ) );
		
		dialog.getContentPane().add( listScroller);
		dialog.setSize( WIDTH, LIST_HEIGHT);
		
		dialog.setLocation( OFFSET);
		dialog.setVisible( true);
		
		// Added after the dialog is visible; window focus changes and component events of the
		// dialog and of the owner window are handed to these helpers together with this popup.
		dialog.addWindowFocusListener( new FormattedValueColumn( this) );

		dialog.addComponentListener( new TargetMoveCancelListener( this) );
		
		if ( src != null) {
			src.addComponentListener( new WindowMoveCancelListener( this, src) );
		}
	}
}
