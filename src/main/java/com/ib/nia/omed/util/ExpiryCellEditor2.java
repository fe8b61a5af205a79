/*
 * Edits an expiry cell of a JTable through a text field and a "..." button that opens a
 * date-chooser dialog. A typed expiry is committed on Enter and a picked one through
 * ExpiryDateChooser, and both end in stopCellEditing. The fireEditingStopped override then passes
 * the Expiry to the ChangeSource controller and reselects that expiry's row. The package-level
 * static accessors expose private state to the chooser and to the listeners.
 */
package com.ib.nia.omed.util;

import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.omed.model.ExpiryTableModel;
import com.ib.nia.omed.model.hierarchy.ExpiryProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import org.jfree.ui.DateChooserPanel;

public class ExpiryCellEditor2 extends AbstractCellEditor 
									implements TableCellEditor, ActionListener {
	
	private JTextField textField = new JTextField();
	ChangeSource controller = null;	
	private int editingRow = -1;
	/**
	 * When true, the editor shows the yyyyMMdd placeholder instead of the cell value. It is
	 * cleared by a mouse-started edit or when the controller accepts an expiry.
	 */
	private boolean userEdited = false;

	private JPanel panel = new JPanel(new BorderLayout());
	private JDialog dialog = null;
	private DateChooserPanel chooser = null;
	/**
	 * While false, ExpiryDateChooser does not copy its date into expiry.
	 */
	private boolean choosing = true;

	/**
	 * The Expiry sent to the controller; the text of the field is not used for that.
	 */
	private Expiry expiry = ExpiryProvider.currentExpiry();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	
	private JTable table = null;
	private JComponent parentComponent;
	
	public ExpiryCellEditor2(ChangeSource controller, JComponent parentComponent) {
		textField.addActionListener(this);
		this.controller = controller;
		this.parentComponent = parentComponent;
		
		textField.addKeyListener(new ExpiryKeyListener(ExpiryCellEditor2.this));
		textField.setFont(textField.getFont().deriveFont(9.0f));
		panel.add(textField, BorderLayout.CENTER);
		JButton button = new JButton("...");
		button.setFont(button.getFont().deriveFont(6.0f));
		button.addActionListener(new DateButtonListener(ExpiryCellEditor2.this));
		panel.add(button, BorderLayout.EAST);
	}

	public Object getCellEditorValue() {
		return textField.getText();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, 
														boolean isSelected, 
															int row, int column) {
		// Example: a cell holding an Expiry shows its yyyyMMdd text, while a null value shows the
		// placeholder and sets userEdited. The whole text is selected so that typing replaces it.
		if (!userEdited &&  value != null) {
			textField.setText(((Expiry) value).toYYYYMMDD());
			expiry = (Expiry) value;
		} else {
			textField.setText("yyyyMMdd");
			userEdited = true;
		}
		textField.grabFocus();
		textField.setSelectionStart(0);
		textField.setSelectionEnd(textField.getText().length());
		this.table  = table;
		editingRow = row;
		return panel;
	}

	/**
	 * Runs on Enter. Text that parses to an expiry not before ExpiryProvider.currentExpiry() is
	 * kept and ends editing; past or unparsable text shows a message and is reselected.
	 */
	public void actionPerformed(ActionEvent e) {
		String expirationText = textField.getText();
		try {
			Expiry exp =  new Expiry(expirationText);
			if (!exp.before(ExpiryProvider.currentExpiry())) {
				expiry = exp;
				stopCellEditing();
			} else {
				JOptionPane.showMessageDialog(
						(Component) e.getSource(), 
										"Expiry can't be in the past!");
				if (expirationText != null && expirationText.length() > 0) {		
					textField.setSelectionStart(0);
					textField.setSelectionEnd(expirationText.length());
				}
			}
		} catch (ParseException e1) {
			JOptionPane.showMessageDialog(
				(Component) e.getSource(), 
									"Invalid Expiry!");
			if (expirationText != null && expirationText.length() > 0) {		
				textField.setSelectionStart(0);
				textField.setSelectionEnd(expirationText.length());
			}
		}
	}

	protected void fireEditingCanceled() {
		controller.editingDone();
		table = null;
		super.fireEditingCanceled();
		
	}
	
	/**
	 * Table listeners run first, then the controller gets the row and the expiry. userEdited
	 * resets only if the controller reports that it applied the value.
	 */
	protected void fireEditingStopped() {
		super.fireEditingStopped();
		boolean propagated = controller.applyExpiry(editingRow, expiry);
		if (propagated) {
			userEdited = false;
		}
		controller.editingDone();
		if (table != null) {
			int row = ((ExpiryTableModel)table.getModel()).indexOfExpiry(expiry);
			table.setRowSelectionInterval(row, row);
		}
		table = null;
	}

	/**
	 * A mouse edit needs a double click and shows the cell value, and an ExpiryCellEditor event
	 * starts in placeholder mode.
	 */
	public boolean isCellEditable(EventObject e) {
		if (e instanceof MouseEvent) {
			userEdited = false;
			return ((MouseEvent) e).getClickCount() >= 2;
		}
		else if (e instanceof ExpiryCellEditor) {
			userEdited = true;
			return true;
		} else
			return false;
	}
	
	/**
	 * The dialog is non-modal, so choosing is false only while the chooser is seeded with the
	 * current expiry.
	 */
	public void showDatePicker(Component source) {
		try {
			choosing = false;
			JDialog dialog = getDialog();
			Date d = expiry.cal().getTime();
			chooser.setDate(d);
			dialog.setLocationRelativeTo(source);
			dialog.setVisible(true);
		} finally {
			choosing = true;
		}
	}

	/**
	 * Built once, owned by the Frame containing parentComponent, and reused afterwards.
	 */
	private JDialog getDialog() {
		if (dialog == null) {
			Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parentComponent);
			dialog = new JDialog(owner, false);
			dialog.setTitle("Give a Date!");
			chooser = new ExpiryDateChooser(ExpiryCellEditor2.this);
			chooser.setChosenDateButtonColor(Color.YELLOW);
			chooser.setChosenMonthButtonColor(Color.PINK);
			chooser.setChosenOtherButtonColor(Color.LIGHT_GRAY);
			dialog.setContentPane(chooser);
			dialog.pack();
		}
		return dialog;
	}

	static JTextField getTextField(ExpiryCellEditor2 editor) {
		return editor.textField;
	}

	static boolean isChoosing(ExpiryCellEditor2 editor) {
		return editor.choosing;
	}

	static Expiry setExpiry(ExpiryCellEditor2 editor, Expiry expiry) {
		editor.expiry = expiry;
		return expiry;
	}

	static SimpleDateFormat getDateFormat(ExpiryCellEditor2 editor) {
		return editor.dateFormat;
	}

	static JDialog getDateDialog(ExpiryCellEditor2 editor) {
		return editor.dialog;
	}

	static Expiry getExpiryOf(ExpiryCellEditor2 editor) {
		return editor.expiry;
	}

	static JComponent getParentOf(ExpiryCellEditor2 editor) {
		return editor.parentComponent;
	}

}
