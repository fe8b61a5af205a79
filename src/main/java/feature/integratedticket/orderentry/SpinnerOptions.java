package feature.integratedticket.orderentry;

import javax.swing.JTextField;

import veldaren.spinner.NumberSpinner;

/**
 * How the spinners of the ticket's fields look: the width of their text fields, with the number
 * set flush right.
 */
class SpinnerOptions {
    private final int columns;

    SpinnerOptions() {
        this(7);
    }

    SpinnerOptions(int columns) {
        this.columns = columns;
    }

    void applyTo(NumberSpinner spinner) {
        // Seven columns is the default width; both settings go to the spinner's current editor.
        spinner.getEditor().setColumns(columns);
        spinner.getEditor().setHorizontalAlignment(JTextField.RIGHT);
    }
}
