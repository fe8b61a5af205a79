/*
 * Supplies the company category text for a contract row, as column 76 with help id 1070 and with a
 * localized header and tooltip.
 */
package jcolumn;

import jclient.AppContext;
import jclient.MarketState;

import feature.company.CompanyInfo;

import ji18n.Language;

import trader.common.tag.ActionTags;

public class CompanyCategoryColumn extends ContractDetailsColumn
{

    public CompanyCategoryColumn()
    {
        super(76, 1070);
    }

    @Override
    public void setup(AppContext appcontext, Layout layout, int i)
    {
        super.setup(appcontext, layout, 76);
        setHeader(ActionTags.COMPANY_CATEGORY.text());
        setTooltip(Language.get("Company_Category_Tip"));
    }

    @Override
    protected String getValue(MarketState marketstate)
    {
        boolean flowFlag = Column.flowFlag;
        String s = marketstate.getCategory();
        // With Column.flowFlag clear, unrestricted entitlement shows the category as stored;
        // otherwise it is shown when company info is missing or available, and null is returned
        // when the info reports itself unavailable.
        if(!flowFlag && marketstate.getEntitlement().isUnrestricted())
            return s;
        CompanyInfo companyinfo = marketstate.getCompanyInfo();
        if(!flowFlag && companyinfo == null)
            return s;
        if(!companyinfo.isAvailable())
            s = null;
        return s;
    }
}
