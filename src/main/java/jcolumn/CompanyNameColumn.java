/*
 * Shows the market state's company name as column 63 with help id 1035, a preferred width of 110
 * and a default character width of 20.
 */
package jcolumn;

import jclient.AppContext;
import jclient.MarketState;

import ji18n.Language;

import trader.common.tag.ActionTags;

public class CompanyNameColumn extends ContractDetailsColumn
{

    private static final int WIDTH = 20;

    public CompanyNameColumn()
    {
        super(63, 1035);
        setPreferredWidth(110);
    }

    @Override
    public void setup(AppContext appcontext, Layout layout, int i)
    {
        super.setup(appcontext, layout, 63);
        setHeader(ActionTags.COMPANY_NAME.text());
        setTooltip(Language.get("Company_Name_Tip"));
        // A character width already set above 0 is kept, and only an unset width gets the default
        // of 20.
        if(!Column.flowFlag && getCharWidth() > 0)
            return;
        setCharWidth(20);
    }

    @Override
    protected String getValue(MarketState marketstate)
    {
        // The name is returned without any entitlement or company-info check.
        return marketstate.getCompanyName();
    }
}
