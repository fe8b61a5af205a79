/*
 * Edits table cells with a NumberSpinner, using the spinner's text field as the editing component.
 */
package jalrorio;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import veldaren.spinner.NumberSpinner;

class SpinnerCellEditor extends DefaultCellEditor
{
	private SpinnerCellEditor(NumberSpinner editor)
	{
		super((JTextField)editor.getEditor());
		this.editorComponent = editor;
	}

	@Override
	public Object getCellEditorValue()
	{
		Object value = super.getCellEditorValue();
		if (WindowManager.mode != 0)
			return value;
		// In mode 0, text that parses as a number becomes a Double and other text stays a String;
		// both go through CellValues.normalize.
		if ((value instanceof String))
			try
			{
				value = Double.parseDouble((String)value);
			} catch (Exception ex) {
				// not a number: keep the text
			}
		return CellValues.normalize(value);
	}

	SpinnerCellEditor(NumberSpinner editor, EditorAccess access)
	{
		this(editor);
	}
}
