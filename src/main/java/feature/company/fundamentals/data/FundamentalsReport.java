/*
 * Builds the fundamentals model from one XML document: version attributes, company and issue
 * lists, optional general, statement and notes sections, the reporting currency, the ISIN, the
 * account map, and the annual and interim fiscal periods. Alongside the two period lists, it fills
 * a grid of StatementSlot objects, one per period type and statement type, and each slot collects
 * every period's statement of its kind in document order. The lookup methods read this grid:
 * getStatement returns a whole slot, while findLineItem and getEntry pick one period's statement
 * and fetch a line item by its account code.
 */
package feature.company.fundamentals.data;

import java.io.Reader;

import jutils.StringUtils;

import mivalia.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FundamentalsReport {

    private final String major;
    private final String minor;
    private final String revision;
    private final feature.company.fundamentals.data.common.CompanyList companies = new feature.company.fundamentals.data.common.CompanyList();
    private final feature.company.fundamentals.data.common.IssueList issues = new feature.company.fundamentals.data.common.IssueList();
    private final feature.company.fundamentals.data.common.GeneralInfo generalInfo;
    private final feature.company.fundamentals.data.common.StatementInfo statementInfo;
    private final Notes notes;
    private final PeriodList annualPeriods = new PeriodList();
    private final PeriodList interimPeriods = new PeriodList();
    /**
     * This is null when the document has no COAMap element, and it is passed unchanged to every
     * FiscalPeriod.
     */
    private final AccountMap accountMap;
    private final String reportingCurrency;
    private final String isinCode;
    // indexed by period type, then statement type
    private final StatementSlot[][] statementsByPeriodAndType = new StatementSlot[PeriodType.VALUES.length][StatementType.VALUES.length];


    public String getMajor() {
        return major;
    }


    public String getMinor() {
        return minor;
    }


    public String getRevision() {
        return revision;
    }


    public feature.company.fundamentals.data.common.CompanyList getCompanies() {
        return companies;
    }


    public feature.company.fundamentals.data.common.IssueList getIssues() {
        return this.issues;
    }


    public feature.company.fundamentals.data.common.GeneralInfo getGeneralInfo() {
        return generalInfo;
    }


    public feature.company.fundamentals.data.common.StatementInfo getStatementInfo() {
        return statementInfo;
    }


    public Notes getNotes() {
        return notes;
    }
    
    
    public String getIsinCode() {
        return isinCode;
    }


    public String getReportingCurrency() {
        return reportingCurrency;
    }


    public AccountMap getAccountMap() {
        return accountMap;
    }


    public PeriodList getAnnualPeriods() {
        return annualPeriods;
    }


    public PeriodList getInterimPeriods() {
        return interimPeriods;
    }


    public static final FundamentalsReport parse(Reader xml) {
        FundamentalsReport rpt = null;
        try {
            Document doc = Util.parse(new InputSource(xml));
            Element root = doc.getDocumentElement();
            rpt = new FundamentalsReport(root);
        } catch (Exception e) {
            // Any failure during parsing or construction is logged and turns into a null result.
            StringUtils.logException(e);
        }
        return rpt;
    }


    public FundamentalsReport(Element root) {
        super();
        this.major = Util.getAttribute(root, "Major");
        this.minor = Util.getAttribute(root, "Minor");
        this.revision = Util.getAttribute(root, "Revision");
        // getElementsByTagName searches the whole tree, so every CoID element and every Issue
        // element at any depth is collected, in document order.
        NodeList nodeList = root.getElementsByTagName("CoID");
        int i = 0;
        while (i < nodeList.getLength()) {
            companies.add(new feature.company.fundamentals.data.common.CompanyInfo((Element) nodeList.item(i)));
            ++i;
        }
        nodeList = root.getElementsByTagName("Issue");
        i = 0;
        while (i < nodeList.getLength()) {
            issues.add(new feature.company.fundamentals.data.common.IssueInfo((Element) nodeList.item(i)));
            ++i;
        }
        nodeList = root.getElementsByTagName("CoGeneralInfo");
        // Each single section takes the first matching element and is null when no such element
        // exists.
        this.generalInfo = (nodeList.getLength() == 0) ? null : new feature.company.fundamentals.data.common.GeneralInfo((Element) nodeList.item(0));
        nodeList = root.getElementsByTagName("StatementInfo");
        this.statementInfo = (nodeList.getLength() == 0) ? null : new feature.company.fundamentals.data.common.StatementInfo((Element) nodeList.item(0));
        nodeList = root.getElementsByTagName("Notes");
        this.notes = (nodeList.getLength() == 0) ? null : new Notes((Element) nodeList.item(0));
        nodeList = root.getElementsByTagName("ReportingCurrency");
        this.reportingCurrency = (nodeList.getLength() == 0) ? null : Util.getText(nodeList.item(0));
        String aIsinCode = null;
        nodeList = root.getElementsByTagName("IssueID");
        i = 0;
        // Scans IssueID elements across all issues and stops at the first whose Type is ISIN. If
        // there is none, the code stays null.
        while (i < nodeList.getLength()) {
            Element elem = (Element) nodeList.item(i);
            String type = Util.getAttribute(elem, "Type");
            if (StringUtils.isEqual("ISIN", type)) {
                aIsinCode = Util.getText(elem);
                break;
            }
            ++i;
        }
        this.isinCode = aIsinCode;
        // Every slot must exist before the period loops below call add on it.
        i = 0;
        while (true) {
            if (i >= PeriodType.VALUES.length) {
                break;
            }
            for (int k = 0; k < StatementType.VALUES.length; k++) {
                statementsByPeriodAndType[i][k] = new StatementSlot();
            }
            i++;
        }
        nodeList = root.getElementsByTagName("COAMap");
        // The account map is built before any period, because each FiscalPeriod hands it on while
        // parsing its statements.
        this.accountMap = (nodeList.getLength() == 0) ? null : new AccountMap((Element) nodeList.item(0));
        nodeList = root.getElementsByTagName("AnnualPeriods");
        // Only the first AnnualPeriods element is read. Each of its FiscalPeriod descendants adds
        // one entry to each of the three annual slots.
        if (nodeList.getLength() != 0) {
            Element elem = (Element) nodeList.item(0);
            NodeList fiscalPeriodList = elem.getElementsByTagName("FiscalPeriod");
            i = 0;
            while (i < fiscalPeriodList.getLength()) {
                FiscalPeriod fiscalPeriod = new FiscalPeriod(accountMap, (Element) fiscalPeriodList.item(i));
                this.annualPeriods.add(fiscalPeriod);
                // Each of these getters returns null for a statement type the period lacks, and
                // that null is passed to add unchanged.
                this.statementsByPeriodAndType[PeriodType.ANNUAL.getIndex()][StatementType.INCOME.getIndex()].add(fiscalPeriod.getIncomeStatement());
                this.statementsByPeriodAndType[PeriodType.ANNUAL.getIndex()][StatementType.BALANCE_SHEET.getIndex()].add(fiscalPeriod.getBalanceSheet());
                this.statementsByPeriodAndType[PeriodType.ANNUAL.getIndex()][StatementType.CASH_FLOW.getIndex()].add(fiscalPeriod.getCashFlowStatement());
                i++;
            }
        }
        nodeList = root.getElementsByTagName("InterimPeriods");
        // Without an InterimPeriods element the constructor ends here, and interimPeriods and the
        // interim slots stay empty.
        if (nodeList.getLength() == 0) {
            return;
        }
        Element elem = (Element) nodeList.item(0);
        NodeList fiscalPeriodList = elem.getElementsByTagName("FiscalPeriod");
        i = 0;
        while (i < fiscalPeriodList.getLength()) {
            FiscalPeriod fiscalPeriod = new FiscalPeriod(accountMap, (Element) fiscalPeriodList.item(i));
            this.interimPeriods.add(fiscalPeriod);
            this.statementsByPeriodAndType[PeriodType.INTERIM.getIndex()][StatementType.INCOME.getIndex()].add(fiscalPeriod.getIncomeStatement());
            this.statementsByPeriodAndType[PeriodType.INTERIM.getIndex()][StatementType.BALANCE_SHEET.getIndex()].add(fiscalPeriod.getBalanceSheet());
            this.statementsByPeriodAndType[PeriodType.INTERIM.getIndex()][StatementType.CASH_FLOW.getIndex()].add(fiscalPeriod.getCashFlowStatement());
            i++;
        }
    }


    /**
     * Returns the grid's own slot object, shared by all callers.
     */
    public StatementSlot getStatement(PeriodType periodType, StatementType statementType) {
        return statementsByPeriodAndType[periodType.getIndex()][statementType.getIndex()];
    }
    
    
    public CoaEntry findLineItemByCode(String coaCode, PeriodType periodType, int periodIndex) {
        // The code is resolved through the account map to find its statement type, and the search
        // then continues in findLineItem.
        AccountMapItem am = getAccountMap().getItem(coaCode);
        return findLineItem(am, periodType, periodIndex);
    }
    
    
    public CoaEntry findLineItem(AccountMapItem item, PeriodType pt, int period) {
        // Picks the slot for the period type and the item's statement type, takes the statement at
        // position period, and looks up the line by the item's code. The statement at that
        // position must exist; getEntry is the variant that allows a missing one.
        return statementsByPeriodAndType[pt.getIndex()][item.getStatementType().getIndex()].getStatementAt(period).getLineItem(item.getCode());
    }


    /** The line item of the account in the period, or null when the period has no such statement. */
    public CoaEntry getEntry(AccountMapItem item, PeriodType pt, int period) {
        Statement statement = statementsByPeriodAndType[pt.getIndex()][item.getStatementType().getIndex()].getStatementAt(period);
        return statement == null ? null : statement.getLineItem(item.getCode());
    }

}
