/*
 * Lets the user pick up to three sort columns for the execution table, each with an ascending
 * flag, and keeps that choice in the app settings. The constructor fills three combos with "None"
 * plus every column name, wires the listeners and lays out the form. It then calls
 * restoreSettings, which reads the stored indexes and flags, sets them on the table model as sort
 * keys, and copies them back into the widgets through loadKeysFromModel. saveSettings goes the
 * other way: it turns the selected names into column indexes, sets them on the model, can resort,
 * and writes the same values to settings. onSelChanged keeps a later key disabled while an earlier
 * one is "None".
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import ji18n.Language;

import jclient.AppContext;

import veldaren.BaseDialog;

import jutils.StringUtils;

import trader.common.tag.TagButton;
import trader.common.tag.TagOption;

import trader.order.entry.FormPanel;

public class SortDialog extends BaseDialog
{
	private AppContext client;
	/**
	 * Table model of the owning frame; it holds the sort keys this dialog reads and writes.
	 */
	private ExecTableModel sortModel;
    /**
     * Maps between column names shown in the combos and the column indexes stored in sort keys and
     * settings.
     */
    private ExecTableColumnCollection columns;
	/**
	 * Each combo lists "None" first, then every column name in column-info order, so all three
	 * offer the same choices.
	 */
	private JComboBox firstKeyBox = new JComboBox(),
	    secondKeyBox = new JComboBox(),
	    thirdKeyBox = new JComboBox();
	private JButton applyButton = new TagButton("Apply"),
		closeButton = new TagButton("Close");
	private JCheckBox firstAscending = new TagOption("Ascending"),
	    secondAscending = new TagOption("Ascending"),
	    thirdAscending = new TagOption("Ascending");

	/**
	 * Filler placed in the form between each key combo and its ascending checkbox.
	 */
	private Component createBlankLabel()
	{
		return new JLabel("");
	}

	private Component createVerticalGap()
	{
		return Box.createVerticalStrut(8);
	}

	public SortDialog( ExecutionFrame frame, AppContext client)
	{
		super( frame);
		this.client = client;
		// The model and its columns must be read before the combos are filled, because the combo
		// items come from the columns.
		sortModel = frame.getTableModel();
		columns = sortModel.getColumns();

		// init the combos
		firstKeyBox.addItem( "None");
		secondKeyBox.addItem( "None");
		thirdKeyBox.addItem( "None");
        ArColumnInfo ci = columns.getColumnInfo();
        // A table with no columns leaves each combo with only "None".
        for (int i = 0; i < ci.size(); i++) {
            ColumnInfo info = ci.getInfo(i);

			firstKeyBox.addItem( info.getName());
			secondKeyBox.addItem( info.getName());
			thirdKeyBox.addItem( info.getName());
		}

		// listen to buttons
        applyButton.addActionListener(new ApplyListener(this));
        closeButton.addActionListener(new CloseListener(this));
        firstKeyBox.addActionListener(new FirstKeyListener(this));
        secondKeyBox.addActionListener(new FirstKeyListener(this));

        // title
		setTitle( Language.translate( "Sort"));

		// layout widgets
		setLayout( new BorderLayout() );
		JPanel p = new FormPanel();
		p.setBorder( new EmptyBorder( 10, 10, 10, 30) ); 

		// Each key takes three rows (combo, filler, checkbox), and two 8-pixel struts separate one
		// key from the next.
		p.add( "First_Key", firstKeyBox);
		p.add( createBlankLabel() );
		p.add( firstAscending);
		p.add( createVerticalGap() );
		p.add( createVerticalGap() );
		p.add( "Second_Key", secondKeyBox );
		p.add( createBlankLabel() );
		p.add( secondAscending);
		p.add( createVerticalGap() );
		p.add( createVerticalGap() );
		p.add( "Third_Key", thirdKeyBox);
		p.add( createBlankLabel() );
		p.add( thirdAscending);

		JPanel bp = new JPanel();
		bp.add( applyButton);
		bp.add( closeButton);

		add( p);
		add( bp, BorderLayout.SOUTH);
		// pack sizes the dialog before restoreSettings runs and before centering, so centerWindow
		// works from the packed size.
		pack();

		// restore last config
		restoreSettings();

        StringUtils.centerWindow(this);
	}

	/** Update the app settings from the options on this dlg.
		Apply the keys to the model and resort it if directed.
	*/
	public void saveSettings( boolean resort)
	{
	    // extract current settings
	    int index1 = selectedColumnIndex( firstKeyBox);
	    int index2 = selectedColumnIndex( secondKeyBox);
	    int index3 = selectedColumnIndex( thirdKeyBox);
	    boolean asc1 = firstAscending.isSelected();
	    boolean asc2 = secondAscending.isSelected();
	    boolean asc3 = thirdAscending.isSelected();

	    // save them to the model
	    ExecSortKey key1 = new ExecSortKey( index1, asc1),
            key2 = new ExecSortKey( index2, asc2), 
            key3 = new ExecSortKey( index3, asc3);
		// The model's keys are replaced before any resort, so sortAndRepaint sorts by the choice
		// just made.
		sortModel.setSortKeys( key1, key2, key3);

        // resort using the keys
        if (resort) {
            sortModel.sortAndRepaint();
        }

		// Keys are stored as column indexes and the flags as "y"/"n"; restoreSettings reads these
		// back in the same form.
		client.getSettings().put( "Key_1", String.valueOf( index1) );
		client.getSettings().put( "Key_2", String.valueOf( index2) );
		client.getSettings().put( "Key_3", String.valueOf( index3) );
		client.getSettings().put( "Key_1_Asc", asc1 ? "y" : "n");
		client.getSettings().put( "Key_2_Asc", asc2 ? "y" : "n");
		client.getSettings().put( "Key_3_Asc", asc3 ? "y" : "n");
	}

	/**
	 * Converts the combo's selected name into a column index through the column collection, so the
	 * stored value is an index rather than a display name.
	 */
	private int selectedColumnIndex( JComboBox box)
	{
	    String labelKey = (String) box.getSelectedItem();
        return columns.indexOf( labelKey);
	}

	/** Init the combos from the model's current config */
	public void loadKeysFromModel()
	{
        // restore gui from model
		ExecSortKey key = sortModel.getSortKey( 1);
        // Each key's column index is turned back into a name so that it matches one of the combo
        // items.
        firstKeyBox.setSelectedItem( key.getColumnName( columns) ); 
        firstAscending.setSelected( key.isAscending() ); 
		key = sortModel.getSortKey( 2);
        secondKeyBox.setSelectedItem( key.getColumnName( columns) ); 
        secondAscending.setSelected( key.isAscending() ); 
		key = sortModel.getSortKey( 3);
        thirdKeyBox.setSelectedItem( key.getColumnName( columns) ); 
        thirdAscending.setSelected( key.isAscending() ); 
	}

	/**
	 * Only hides the dialog, so it can be shown again with its widgets and state kept.
	 */
	void onCancel()
	{
		setVisible( false);
	}

	/**
	 * Re-enables every later control first, then disables from the top down. Example: if the first
	 * key is set to "None", the second combo is reset to "None" and disabled, so the second check
	 * below also sees "None" and disables the third.
	 */
	void onSelChanged()
	{
		secondKeyBox.setEnabled( true);
        secondAscending.setEnabled( true);
        thirdKeyBox.setEnabled( true);
        thirdAscending.setEnabled( true);

		String key = (String) firstKeyBox.getSelectedItem();
		if (key.equals("None")) {
			secondKeyBox.setSelectedItem( "None");
			secondKeyBox.setEnabled( false);
            secondAscending.setEnabled( false);
		}
		key = (String) secondKeyBox.getSelectedItem();
        if (key.equals("None")) {
            thirdKeyBox.setSelectedItem( "None");
            thirdKeyBox.setEnabled( false);
            thirdAscending.setEnabled( false);
        }
	}

	/** Update the combos from the app's last settings. */
	private void restoreSettings()
	{
		String k1 = client.getSettings().getString( "Key_1");
		String k2 = client.getSettings().getString( "Key_2");
		String k3 = client.getSettings().getString( "Key_3");
		// A value of -1 is the default for a key that has no stored setting.
		int i1 = -1, i2 = -1, i3 = -1;
		if (StringUtils.isNotEmpty( k1)) {
			// A stored value that is not an integer makes parseInt throw NumberFormatException,
			// and nothing here catches it.
			i1 = Integer.parseInt( k1);
		}
		if (StringUtils.isNotEmpty( k2)) {
			i2 = Integer.parseInt( k2);
		}
		if (StringUtils.isNotEmpty( k3)) {
			i3 = Integer.parseInt( k3);
		}

		String asc1 = client.getSettings().getString( "Key_1_Asc");
		String asc2 = client.getSettings().getString( "Key_2_Asc");
		String asc3 = client.getSettings().getString( "Key_3_Asc");

		// convert y/n to boolean
		boolean b1 = false, b2 = false, b3 = false;
		if (StringUtils.isNotEmpty( asc1)) {
			// Only the first character is checked, case-insensitively, so "y", "Y" and "yes" all
			// count as ascending.
			b1 = asc1.toLowerCase().charAt(0) == 'y';
		}
		if (StringUtils.isNotEmpty( asc2)) {
			b2 = asc2.toLowerCase().charAt(0) == 'y';
		}
		if (StringUtils.isNotEmpty( asc3)) {
			b3 = asc3.toLowerCase().charAt(0) == 'y';
		}

		// init the model
		ExecSortKey k = new ExecSortKey( i1, b1),
            sk2 = new ExecSortKey( i2, b2), 
            sk3 = new ExecSortKey( i3, b3);
		// The model is updated first and the widgets are then filled from it, so the combos show
		// what the model actually holds.
		sortModel.setSortKeys( k, sk2, sk3);
		loadKeysFromModel();
	}
}
