/*
 * Reads one FiscalPeriod element into its type, end date, fiscal year and period number, plus the
 * Statement elements beneath it. Each Statement lands in a slot chosen by its StatementType index,
 * so a getter returns null for a statement type the period lacks.
 */
package feature.company.fundamentals.data;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FiscalPeriod {

    private final PeriodType periodType;
    private final String endDate;
    private final String fiscalYear;
    private final String fiscalPeriodNumber;
    private final Statement[] statements;


    public PeriodType getPeriodType() {
        return periodType;
    }


    public String getEndDate() {
        return endDate;
    }


    public String getFiscalYear() {
        return fiscalYear;
    }


    public String getFiscalPeriodNumber() {
        return fiscalPeriodNumber;
    }


    public Statement getIncomeStatement() {
        return statements[StatementType.INCOME.getIndex()];
    }


    public Statement getBalanceSheet() {
        return statements[StatementType.BALANCE_SHEET.getIndex()];
    }


    public Statement getCashFlowStatement() {
        return statements[StatementType.CASH_FLOW.getIndex()];
    }


    public FiscalPeriod(AccountMap accountMap, Element period) {
        this.statements = new Statement[StatementType.VALUES.length];
        // An unrecognised Type falls back to ANNUAL in PeriodType.fromCode, with a logged warning.
        this.periodType = PeriodType.fromCode(Util.getAttribute(period, "Type"));
        this.endDate = Util.getAttribute(period, "EndDate");
        this.fiscalYear = Util.getAttribute(period, "FiscalYear");
        this.fiscalPeriodNumber = Util.getAttribute(period, "FiscalPeriodNumber");
        NodeList nodeList = period.getElementsByTagName("Statement");
        int i = 0;
        while (i < nodeList.getLength()) {
            // The period passes itself to each Statement as its owner; all other fields are
            // already set at that point.
            Statement statement = new Statement(accountMap, this, (Element) nodeList.item(i));
            // A second statement of the same type, or one whose unknown type fell back to INCOME,
            // overwrites the earlier statement in that slot.
            this.statements[statement.getStatementType().getIndex()] = statement;
            i++;
        }
    }

}
