/*
 * The NO_TYPE mode: it marks itself type-only and inverts column acceptance around the type column
 * depending on ClickTraderFlags.state.
 */
package norveza;

import norveza.columns.ClickTraderBaseColumn;
import norveza.columns.ClickTraderTypeColumn;

class ClickTraderNoTypeMode extends ClickTraderMode
{

    ClickTraderNoTypeMode(int value)
    {
        super(value, null);
    }

    @Override
    public boolean acceptsColumn(ClickTraderBaseColumn column)
    {
        // With flag state 0, null and type columns are rejected and every other column is
        // accepted. With a nonzero state only type columns pass.
        if ((ClickTraderFlags.state == 0) && (column == null))
        {
            return false;
        }
        boolean result = column instanceof ClickTraderTypeColumn;
        if (ClickTraderFlags.state != 0)
        {
            return result;
        }
        return !result;
    }

    @Override
    public boolean isTypeOnly()
    {
        return true;
    }
}
