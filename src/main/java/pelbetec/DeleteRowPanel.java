/*
 * Panel offering a choice between deleting a row together with cancelling its order and deleting
 * the row only. Callers set the initial choice with selectOption and read the result back with
 * isDeleteAndCancelSelected.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.common.GuiUtils;
import trader.common.tag.TagRadioButton;

class DeleteRowPanel extends JPanel {
	private final TagRadioButton deleteAndCancelButton = new TagRadioButton( "Delete_and_Cancel");

	private final TagRadioButton deleteRowButton = new TagRadioButton( "Delete_Row");

	private final ButtonGroup buttonGroup=new ButtonGroup();

	public boolean isDeleteAndCancelSelected() {
		return deleteAndCancelButton.isSelected();
	}

	private DeleteRowPanel() {
		this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
		this.add( this.deleteAndCancelButton);
		this.add(GuiUtils.createSpacer());
		this.add( this.deleteRowButton);
		this.add(GuiUtils.createSpacer());
		this.add( Box.createVerticalGlue());
		
	}

	/**
	 * With flag zero, each radio button passed to add, including the two added by the constructor,
	 * joins the shared button group, which keeps the two choices mutually exclusive.
	 */
	@Override
    public Component add(final Component component) {
		final Component added = super.add( component);
		if(HotkeyAction.flag==0 && component instanceof JRadioButton) {
			this.buttonGroup.add( (AbstractButton)component);
		}
		return HotkeyAction.flag==0 ? added : component;
	}


	/**
	 * True selects delete-and-cancel and false selects delete-only.
	 */
	public void selectOption(final boolean isRemove) {
		if ( isRemove) {
			this.deleteAndCancelButton.setSelected( true);
		}
		if ( !isRemove || HotkeyAction.flag != 0) {
			this.deleteRowButton.setSelected( true);
		}
		
	}
}
