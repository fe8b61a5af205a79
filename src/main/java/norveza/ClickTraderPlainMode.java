package norveza;

/**
 * Mode used for the PLAIN constant; it answers as the default mode, and the settings treat it
 * apart (move and cancel are left as set).
 */
class ClickTraderPlainMode extends ClickTraderMode
{

    ClickTraderPlainMode(int value)
    {
        // Only the value is set here; the second argument is null.
        super(value, null);
    }
}
