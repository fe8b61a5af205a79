package veldaren.table;

import java.awt.event.MouseListener;

import javax.swing.plaf.basic.BasicComboPopup;

// combo popup that shows its content in a separate popup window
final class ComboUI extends BasicComboPopup {	
	private DataPublisher popupDialog;

	private TabGroup listModel;
	
	private ComboUI( SelectableField comboBox) {
		super( comboBox);
	}

	/** The popup's press handling, open to the handlers of this package. */
	class PressHandler extends InvocationMouseHandler {
	}
	
	/**
	 * False until show has been called once.
	 */
	@Override public boolean isVisible() {
		if ( popupDialog == null) {
			return false;
		}
		else if ( popupDialog.isVisible() ) {  
			return true;
		}
		return false;
	}

	@Override protected MouseListener createMouseListener() {
		return new PopupPressHandler( this);
	}
	
	@Override public void show() {
		if ( listModel == null) {
			SelectableField cb = (SelectableField) comboBox;
			listModel = new TabGroup( cb, cb.getRootNode() );
		}
		
		// A new popup window is created on every show; hide only makes it invisible.
		if ( popupDialog != null) {
			popupDialog.dispose();
		}
		popupDialog = DataPublisher.create( listModel);  
		// the prepared content is used only once
		listModel = null;
	}

	@Override public void hide() {
		if ( popupDialog == null) {
			return;
		} 
		else if ( !popupDialog.isVisible() ) {
			return;
		}

		popupDialog.setVisible( false);
	}

	// rebuilds the content of a visible popup and shows it again
	public void updatePopup( boolean fundamentals) {
		if ( popupDialog == null) {
			return;
		} 
		else if ( !popupDialog.isVisible() ) {
			return;
		}
		else {
			// Prepared before hide so the following show uses this content instead of building a
			// fresh one.
			listModel = TabGroup.create( 
					popupDialog, (SelectableField) comboBox, ((SelectableField) comboBox).getRootNode() );
		}

		FundamentalsSubscriber capture = null;

		if ( fundamentals) {
			// Taken from the old window before it is hidden and attached to the new one after
			// show.
			capture = FundamentalsSubscriber.create( popupDialog);  
		}

		hide();
		show();
		
		if ( capture != null ) {
			capture.attach( popupDialog);
		}
	} 

}
