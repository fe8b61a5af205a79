package feature.algotrader;

/**
 * Leaving the increment spinner of a relative price line computes the line's price again, when its
 * text was changed while it had focus: the same work as leaving the base price spinner.
 */
class RelIncrementFocusListener extends RelBaseFocusListener {

    RelIncrementFocusListener(AlgoPricePanel panel, AlgoLinesPanel form) {
        // Adds nothing. Each instance keeps its own last text, so the two spinners never share it.
        super(panel, form);
    }
}
