/*
 * Builds HTML tables of company financial statements through an HtmlTableBuilder. renderAll reads
 * the financials report and the selected period and statement options. renderSection then writes a
 * header row of statement periods followed by one row per account that has data, and renderRows
 * styles each row from the kind that the rules registry maps its account code to. Each header
 * period with a period length carries an info link, and renderRow later parses that link's id to
 * write the period's update-type title and period length.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.AccountMapItem;
import feature.company.fundamentals.data.CoaEntry;
import feature.company.fundamentals.data.FiscalPeriod;
import feature.company.fundamentals.data.FundamentalsReport;
import feature.company.fundamentals.data.PeriodType;
import feature.company.fundamentals.data.Statement;
import feature.company.fundamentals.data.StatementSlot;
import feature.company.fundamentals.data.StatementType;
import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataSection;
import feature.company.fundamentals.types.PeriodOption;
import feature.company.fundamentals.types.StatementOption;

import java.util.List;

import jclient.TopView;
import jutils.Utils;
import trader.common.tag.ActionTags;

/**
 * Renders FundamentalsReport data into HtmlTable format.
 *
 * Row formatting (band, bold, separator) is looked up per account code
 * in a KeyedRegistry of FundamentalsScannerKind.
 */
public class FinancialsHtmlBuilder implements ScannerLayoutKind {

  /**
   * Update-type codes compared against the statement's update-type code in renderRow; only CLA,
   * CSP and RES produce a title.
   */
  private static final String UPD_TYPE = "UPD"; // 	Updated
  private static final String CLA_TYPE = "CLA"; // 	Reclassified
  private static final String CSP_TYPE = "CSP"; // 	Company Split
  private static final String RES_TYPE = "RES"; // 	Restated
  /**
   * A formatted value equal to this string after trimming counts as no data when deciding whether
   * to show a row.
   */
  private static final String ZERO_VALUE = "0"; // 	Zero value


  /**
   * Maps account codes to the FundamentalsScannerKind that drives bold, band and separator styling
   * in renderRows.
   */
  private final KeyedRegistry rules;

  public FinancialsHtmlBuilder() {
    rules = new KeyedRegistry();
    initRules();
  }

  /**
   * Registers the accounts styled as totals, subtotals or major totals; renderRows looks up every
   * account code here.
   */
  private void initRules() {
    rules.register("RTLR", FundamentalsScannerKind.TOTAL);
    rules.register("SGRP", FundamentalsScannerKind.TOTAL);
    rules.register("ETOE", FundamentalsScannerKind.TOTAL);

    rules.register("SOPI", FundamentalsScannerKind.TOTAL);
    rules.register("EIBT", FundamentalsScannerKind.TOTAL);
    rules.register("TIAT", FundamentalsScannerKind.TOTAL);

    rules.register("NIBX", FundamentalsScannerKind.TOTAL);
    rules.register("NINC", FundamentalsScannerKind.TOTAL);
    rules.register("CIAC", FundamentalsScannerKind.MAJOR_TOTAL);
    rules.register("XNIC", FundamentalsScannerKind.TOTAL);

    rules.register("SDWS", FundamentalsScannerKind.MAJOR_TOTAL);
    rules.register("SDBF", FundamentalsScannerKind.TOTAL);
    rules.register("ATOT", FundamentalsScannerKind.TOTAL);

    rules.register("LTCL", FundamentalsScannerKind.SUBTOTAL);
    rules.register("LTDD", FundamentalsScannerKind.SUBTOTAL);
    rules.register("STLD", FundamentalsScannerKind.SUBTOTAL);

    rules.register("LTLL", FundamentalsScannerKind.TOTAL);
    rules.register("QTLE", FundamentalsScannerKind.SUBTOTAL);
    rules.register("QTEL", FundamentalsScannerKind.TOTAL);
    rules.register("QTCO", FundamentalsScannerKind.SUBTOTAL);
    rules.register("OTLO", FundamentalsScannerKind.TOTAL);
    rules.register("ITLI", FundamentalsScannerKind.TOTAL);
    rules.register("FTLF", FundamentalsScannerKind.TOTAL);
    rules.register("SNCC", FundamentalsScannerKind.TOTAL);
  }

  public void renderAll(final HtmlTableBuilder table,
                               final CompanyFundamentalsManager designator,
                               final Selection selection,
                               final TopView topView) {
    // The rules are registered again on each render, on top of the registration done in the
    // constructor.
    initRules();
    final FundamentalsReport data = (FundamentalsReport) designator.getFundamentalData().get(DataSection.FINANCIALS);
    final PeriodOption period = (PeriodOption) selection.get(PeriodOption.KEY);
    final StatementOption statement = (StatementOption) selection.get(StatementOption.KEY);
    // Without both a period option and a statement option, nothing is written.
    if (period == null || statement == null) return;
    renderSection(table, data, period.getPeriodType(), statement.getStatementType());
  }


  /**
   * Renders the details of one period column; columnId is the
   * "updateType_index" link id written by renderHeader.
   */
  public void renderRow(final HtmlTableBuilder table,
                         final CompanyFundamentalsManager designator,
                         final Selection selection, final String columnId) {
    boolean valid = Utils.isNotEmpty(columnId);
    if (!valid) return;
    // The id must hold an underscore after at least one character, as in "RES_3"; ids such as "_3"
    // or "RES" are rejected.
    valid = columnId.indexOf("_") > 0;
    if (!valid) return;

    final FundamentalsReport data = (FundamentalsReport) designator.getFundamentalData().get(DataSection.FINANCIALS);
    final PeriodOption period = (PeriodOption) selection.get(PeriodOption.KEY);
    final StatementOption statement = (StatementOption) selection.get(StatementOption.KEY);
    final StatementSlot slot = data.getStatement(period.getPeriodType(), statement.getStatementType());
    // The slot index is the text after the first underscore, so "CSP_2" gives 2; text that is not
    // an integer makes parseInt throw NumberFormatException.
    final int index = Integer.parseInt(columnId.substring(columnId.indexOf("_") + 1));

    valid = (index >= 0);
    if (!valid) return;

    // An index at or past the slot size writes nothing, not even the empty table.
    if (index < slot.size()) {
      final Statement position = slot.get(index);
      valid = position != null;
      if (!valid) return;

      final String updType = position.getUpdateType().getCode();
      String title = null;

      // Only reclassified, company-split and restated statements get a title, which adds the
      // statement date after a space; other codes leave the title null.
      if (CLA_TYPE.equals(updType)) {
        title = ActionTags.RECLASSIFIED.formatWith(" " + position.getStatementDate());
      } else if (CSP_TYPE.equals(updType)) {
        title = ActionTags.COMPANY_SPLIT.formatWith(" " + position.getStatementDate());
      } else if (RES_TYPE.equals(updType)) {
        title = ActionTags.RESTATED.formatWith(" " + position.getStatementDate());
      }

      table.append("<table>");

      valid = Utils.isNotEmpty(title);
      if (valid) {
        table.append("<tr><td>");
        table.append(title);
        table.append("</td></tr>");
      }
      // The period-length line needs a non-empty length, a period type and a non-empty type code,
      // the same test renderHeader applies before writing the info link.
      valid = Utils.isNotEmpty(position.getPeriodLength());
      if (valid) {
        valid = position.getPeriodType() != null;
        if (valid) {
          valid = Utils.isNotEmpty(position.getPeriodType().getCode());
          if (valid) {
            table.append("<tr><td>");
            table.append(ActionTags.PERIOD_LENGTH.getText());
            table.append(": ");
            table.append("<span style=\"font-weight:normal;color:red\">");
            table.append(position.getPeriodLength());
            table.append(" ");
            table.append(position.getPeriodType().getLabel());
            table.append("</span>");
            table.append("</td></tr>");
          }
        }
      }
      table.append("</table>");
    }
  }

  private void renderSection(final HtmlTableBuilder table,
                             final FundamentalsReport data,
                             final PeriodType periodCode,
                             final StatementType statementCode) {
    final StatementSlot slot = data.getStatement(periodCode, statementCode);
    // A missing account map or statement slot ends rendering silently, and an empty slot writes no
    // table at all.
    boolean valid = data.getAccountMap() != null;
    if (!valid) return;
    valid = slot != null;
    if (!valid) return;
    if (slot.size() > 0) {
      table.beginTable();
      // The header must come before the rows because it sets the column order: one title column,
      // then a spacer and a cell for each non-null statement.
      renderHeader(table, slot, data.getIsinCode());
      renderRows(table, data, periodCode, statementCode, slot);
      table.endTable();
    }
  }

  /**
   * Renders the header row: the account column followed by one column per statement period.
   */
  private void renderHeader(final HtmlTableBuilder table,
                            final StatementSlot slot, String isinCode) {
    table.beginRow();
    String attrCode = table.getStyle().getAlign() + table.getStyle().getFont();
    // The account column header is formatted with the ISIN code as its single argument.
    table.addHeaderCell(table.headerTitleAttr() + attrCode, ActionTags.ACCOUNT_COLUMN.format(new String[]{isinCode}));

    final String dateAttrCode = table.headerDateAttr() + attrCode;
    for (int i = 0; i < slot.size(); i++) {
      Statement position = slot.get(i);
      // Null statements are skipped both here and in renderRows, so header columns and value
      // columns stay aligned.
      if (position == null) continue;
      table.addHeaderSpacer(dateAttrCode);
      table.beginCell(dateAttrCode);
      final FiscalPeriod fp = position.getFiscalPeriod();
      // A fiscal period number, when present, is formatted and placed before the period-type
      // label.
      if (Utils.isNotEmpty(fp.getFiscalPeriodNumber())) {
        table.append(table.formatPeriodNumber(fp.getFiscalPeriodNumber()));
        table.append(" ");
      }
      table.append(position.getFiscalPeriod().getPeriodType().getLabel());
      table.append(table.lineBreak());
      table.beginTable();
      table.beginRow();
      table.addCell(dateAttrCode, fp.getEndDate());
      if (Utils.isNotEmpty(position.getPeriodLength())) {
        boolean valid = position.getPeriodType() != null;
        if (valid) {
          valid = Utils.isNotEmpty(position.getPeriodType().getCode());
          // The link id joins the update-type code and the raw slot index i, for example "RES_2",
          // which renderRow splits at the underscore. Because it uses i rather than a count of
          // shown columns, the id still points to the right statement when null statements are
          // skipped.
          if (valid)
            table.addLink(table.getStyle().getAlign(), "info", position.getUpdateType().getCode() + "_" + i);
        }
      }
      table.endRow();
      table.endTable();
      table.endCell();
    }
    table.endRow();
  }

  /**
   * Renders all account rows for the given statement slot.
   * Applies band (zebra stripe), bold and separator formatting
   * according to each account's kind in the rules table.
   */
  private void renderRows(final HtmlTableBuilder table,
                          final FundamentalsReport data,
                          final PeriodType periodCode,
                          final StatementType statementCode,
                          final StatementSlot slot) {
    // Accounts come from the account map for the statement type, so row order follows that list.
    final List accounts = data.getAccountMap().getItems(statementCode);
    final int n = accounts.size();
    final int m = slot.size();
    // Separators span the title column plus a spacer and a value column per slot entry, so three
    // periods give 3*2+1 = 7 columns; null entries still count here.
    final int separatorSpan = (slot.size() * 2) + 1;
    // Counts consecutive NORMAL rows since the last non-normal row and decides the zebra band.
    int item_count = 0;
    // True when the previously written row ended with a separator, so that a hasSeparatorBefore
    // kind does not add a second one directly after it.
    boolean hasSeparator = false;
    for (int i = 0; i < n; i++) {
      final AccountMapItem code = (AccountMapItem) accounts.get(i);

      // rows without any non-empty, non-zero value are skipped
      boolean hasData = false;
      // The scan stops at the first period whose formatted, trimmed value is neither empty nor
      // "0"; a value such as "0.00" still counts as data.
      for (int k = 0; k < m; k++) {
        Statement position = slot.get(k);
        if (position == null) continue;
        final CoaEntry entry = data.getEntry(code, periodCode, k);
        if (entry == null) continue;
        final String d1 =
            code.getFormatter().format(entry.getName()).trim();
        hasData = Utils.isNotEmpty(d1) && !ZERO_VALUE.equals(d1);
        if (hasData) break;
      }

      if (!hasData) continue;

      String accountCode = table.rowAttr() + table.getStyle().getFont();
      final FundamentalsScannerKind scannerKind =
          rules.lookup(code.getCoaCode());
      boolean valid = scannerKind.isBold();

      // Bold rows restart the count at zero, so they are never banded themselves.
      if (valid) {
        accountCode = accountCode.concat(" style=\"font-weight:bold\"");
        item_count = 0;
      }
      // Odd counts get the band, so after a non-normal row the NORMAL rows go unbanded, banded,
      // unbanded as the count runs 0, 1, 2.
      valid = (item_count % 2) == 1;
      if (valid)
        accountCode = accountCode + table.getStyle().getBand();

      if (scannerKind.hasSeparatorBefore() && !hasSeparator)
        table.addSeparator(separatorSpan);

      table.beginRow();

      table.addCell(table.titleAttr() + accountCode, code.getTitle());
      final String valueAttr = table.valueAttr() + accountCode;
      for (int period = 0; period < m; period++) {
        Statement position = slot.get(period);
        if (position == null) continue;
        table.addSpacer(accountCode);

        CoaEntry value = data.getEntry(code, periodCode, period);
        // A missing entry still writes an empty cell so that later columns stay under their
        // headers.
        if (value == null) {
          table.addEmptyCell(valueAttr);
        } else {
          table.addValueCell(valueAttr, code.getFormatter().
              format(value.getName()).trim());
        }
      }
      table.endRow();

      // hasSeparator is cleared by any row without a trailing separator, so it only suppresses a
      // leading separator on the next shown row.
      valid = scannerKind.hasSeparatorAfter();
      if (valid) {
        table.addSeparator(separatorSpan);
        hasSeparator = true;
      } else hasSeparator = false;

      // Any non-NORMAL kind, bold or not, resets the band count.
      valid = (scannerKind == FundamentalsScannerKind.NORMAL);
      if (valid) item_count++;
      else item_count = 0;

    }
  }

}
