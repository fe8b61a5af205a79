package feature.algotrader;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The delete button of a price line: the line is taken out of its form and released. */
class DeleteLineAction extends AbstractAction {
    /**
     * Both are fixed at construction, so each action belongs to exactly one line of one form.
     */
    final AlgoLinesPanel form;
    final AlgoPricePanel line;

    DeleteLineAction(AlgoLinesPanel form, AlgoPricePanel line) {
        this.form = form;
        this.line = line;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The form does both the removal and the release.
        form.removePriceLine(line);
    }
}
