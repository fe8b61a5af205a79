/*
 * The RESTRICTED mode: every filter flag and isExtended are on and isStandard is off. Column
 * acceptance excludes the type and status columns, and the trader model it builds is
 * ClickTraderAdvOrderModel.
 */
package norveza;

import norveza.columns.ClickTraderBaseColumn;
import norveza.columns.ClickTraderStatusColumn;
import norveza.columns.ClickTraderTypeColumn;

class ClickTraderRestrictedMode extends ClickTraderMode
{

    ClickTraderRestrictedMode(int value)
    {
        super(value, null);
    }

    @Override
    public boolean isStatusFiltered()
    {
        return true;
    }

    @Override
    public boolean isTypeFiltered()
    {
        return true;
    }

    @Override
    public boolean isFullyFiltered()
    {
        return true;
    }

    @Override
    public boolean isExtended()
    {
        return true;
    }

    @Override
    public boolean isStandard()
    {
        return false;
    }

    @Override
    public boolean acceptsColumn(ClickTraderBaseColumn column)
    {
        // With flag state 0, null, type and status columns are rejected and all others are
        // accepted. For example, a status column sets result to true, so it returns false.
        if ((ClickTraderFlags.state == 0) && (column == null))
        {
            return false;
        }
        boolean result = column instanceof ClickTraderTypeColumn;
        if ((ClickTraderFlags.state == 0) && result)
        {
            return false;
        }
        if (ClickTraderFlags.state == 0)
        {
            result = column instanceof ClickTraderStatusColumn;
        }
        // With a nonzero flag state, only type columns pass.
        if (ClickTraderFlags.state != 0)
        {
            return result;
        }
        return !result;
    }

    @Override
    public ClickTraderBaseModel createTrader(ClickTraderConfig config, TradeWindow tw)
    {
        // Builds the advanced order model instead of the base model that other modes create.
        return new ClickTraderAdvOrderModel(config, tw);
    }
}
