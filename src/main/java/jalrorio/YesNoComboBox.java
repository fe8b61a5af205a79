package jalrorio;

import javax.swing.JComboBox;

	/**
	 * Combo box with two flag choices.
	 */
	@SuppressWarnings("serial")
	class YesNoComboBox extends JComboBox {

		YesNoComboBox() {
			super(YesNoChoices.LABELS);
			setSelectedIndex(0);
		}

		void toggleSelection() {
			// Alternates between the two choices: 0 becomes 1 and 1 becomes 0.
			setSelectedIndex((getSelectedIndex() + 1) % 2);
		}

		/**
		 * Get the message field character value ('1' or '2') which
		 * corresponds to the displayed value.
		 * 
		 * @return
		 */
		char getFlagChar() {
			// The first label maps to '1'; anything else maps to '2'.
			return YesNoChoices.LABELS[0].equals( getSelectedItem().toString() ) ?
				'1' :
				'2';
		}

		/**
		 * Set the selection based on the corresponding message value ('1' selects the first choice).
		 * 
		 * @param selectedIndex
		 */
		void setFlagChar( char selectedIndex ) {
			// Any character other than '1' selects the second choice.
			setSelectedItem( YesNoChoices.LABELS[(selectedIndex == '1') ? 0 : 1] );
		}
	}
