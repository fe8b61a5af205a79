package feature.integratedticket.orderentry;

import javax.swing.JSpinner;

import trader.common.tag.ActionTag;

/**
 * Spinner text box that may resolve the entered text
 * before it is applied.
 */
class SpinnerText extends HintSpinnerField
{

    /**
     * Owner that resolves typed text into a seed value and applies it.
     */
    final BookTraderKind owner;

    /**
     * Construct wrapper for target spinner.
     */
    SpinnerText(BookTraderKind owner,
                JSpinner js, ActionTag at)
    {
        super(js, at);
        this.owner = owner;
    }

    /**
     * Called to update the value for the text.
     *
     * @param text The new text.
     */
    @Override
    public void setText(String text)
    {
        // Resolve the text, if possible.
        Object seed = BookTraderKind.parseText(owner, text, true);

        // A resolved value is applied through the owner.
        if (seed instanceof Integer)
        {
            // A resolved integer bypasses the plain text update; the LegSelector lets the text be
            // set afterwards once the seed is applied.
            BookTraderKind.applySeed(BookTraderKind.getTarget(owner),
                    (Integer) seed,
                    // called when post-setText is needed.
                    new LegSelector(this, text));
        }
        else
        {
            // Unresolved text is applied as typed.
            super.setText(text);
        }
    }

    private void setTextDirectly(String text)
    {
        super.setText(text);
    }

    // Lets helper classes set the text without resolving it.
    static void applyText(SpinnerText spinnerText, String text)
    {
        // Skips parsing, so callbacks can set text without recursing back into seed resolution.
        spinnerText.setTextDirectly(text);
    }
}
