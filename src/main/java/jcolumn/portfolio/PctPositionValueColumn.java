/*
 * Computes and shows what percent of a reference value each portfolio position makes up, using
 * Double.MAX_VALUE throughout to mean "not applicable". computePercentValue picks the reference:
 * the model value from client().modelLiquidity(), or a parent row ("Core" or "Models Root Row")
 * found in the row's TreeRowList. getCellValue formats that result, and a restricted contract gets
 * a not-applicable tag instead. The static helpers are also called by other columns, and
 * buildTooltip reuses the same percent functions to build an HTML table comparing market value
 * with up to three percents.
 */
package jcolumn.portfolio;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jalrotor.def.AccountSpec;
import jalrotor.MouseHandler;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.ValueColumn;
import jclient.ColumnRow;
import jclient.AppContext;
import jclient.DisplayRow;
import jclient.UpdatableRow;
import jclient.RenderableRow;
import jclient.SectionItem;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

import jtable.basic.TextRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.row.TreeRowList;
import jtable.row.AbstractTableRow;

import jutils.StringUtils;

import portfolio.IswBookKind;

import trader.common.tag.ActionTags;

/** Column that shows the percent of value that is invested in this position.
 */
public class PctPositionValueColumn extends SectionPositionColumn implements MouseHandler {
  /**
   * One decimal place with grouping, so 1234.56 formats as "1,234.6"; it is used only for book
   * rows.
   */
  private static final NumberFormat percentFormat = new DecimalFormat("#,##0.0");
  /**
   * Shared instance passed to row.getValue so that a row's stored position value can be read when
   * it is not recomputed from a contract.
   */
  private final static ValueColumn positionValueColumn = new PositionValueColumn(); 
  /** Initialize column */
  public PctPositionValueColumn() {
    super(93, 1187);
    m_alignment = JLabel.RIGHT;
    m_width = 90;
    m_header = Language.get("Pct_Market_Value");
    m_tooltip = Language.get("Postion_Value_Pct_Tip");
  }
  
  @Override
  public void init(AppContext state, Layout layout, int column) {
    super.init(state, layout, 93);
  }
  
  @Override
  public FeatureKey getFeature() {
    return TradingFeatures.positionValueColumn;
  }
  
  @Override
  public void renderRow(DisplayRow row, boolean selected, Component cmp) {
    // Only updatable or renderable rows reach the superclass renderer; any other row is left
    // exactly as given.
    boolean update = row instanceof UpdatableRow;
    if (update) {
      super.renderRow(row, selected, cmp);
    } else if (row instanceof RenderableRow) {
      super.renderRow(row, selected, cmp);
    }
  }


  public boolean isPercentageShown() {
    return true;
  }
  
  /** Returns the cell text for the row.
   * A percent equal to Double.MAX_VALUE is not shown.
   * @param row Information for this row
   */
  @Override
  public Object getCellValue(ColumnRow row) {
    double pval = computeValue(row);

    if (pval != Double.MAX_VALUE) {
      return format(row, pval);
    }
    // A missing percent on a restricted contract shows a tag text; for any other row, null leaves
    // the cell empty.
    if (client().contractData().restricted().contains(row.getContract())) {
      return ActionTags.PCT_NOT_APPLICABLE.getText();
    }
    return null;
  }
  
  @Override
  protected String format(ColumnRow row, double pval) {
    return formatPercent(row, pval);
  }
  
  /** Formats the percent; book rows use one decimal place */
  public static final String formatPercent(ColumnRow row, double pval) {
    // Rows whose table row is an IswBookKind use percentFormat, and all other rows use the shared
    // percent formatter.
    if (row.getTableRow() instanceof IswBookKind) {
      return StringUtils.format(pval, percentFormat);
    } else {
      return StringUtils.formatPercent(pval);
    }
  }
  
  @Override
  protected double computeValue(ColumnRow row) {
    return computePercentValue(row);
  }

  /** Return the percent of value for a given position.
   * Rows without a contract, or with neither a position nor a valued
   * security type, return MAX_VALUE */
  static double computePercentValue(ColumnRow row) {
    if (row.getContract() == null) {
      return Double.MAX_VALUE;
    }
    
    // A row with no position still qualifies if its security type is valued, such as a cash-like
    // holding.
    if (!(row.hasPosition() || row.getContract().getSecType().isValued())) {
      return Double.MAX_VALUE;
    }
    
    //Lookup the position value
    double value = Double.MAX_VALUE;
    boolean positionForm;
    
    if(row.getContract() != null){
        // Because the contract is non-null at this point, the value is recomputed from the
        // contract, and the settings decide whether position form applies.
        value = PositionValueColumn.computePositionValue(row);
        positionForm = client().settings().portfolioSettings().usesPositionForm(); 
    } else {
        positionForm = isRowTableBacked(row); 
        if(positionForm){
            value = row.getValue(positionValueColumn, true);
        }
        positionForm = client().settings().portfolioSettings().usesPositionForm(); 
    }
    // In position form, and for rows outside a tree list, the percent is always relative to the
    // model value.
    if(positionForm){
        return percentOfModel(value, row.getSecurityKey());
    } else if(!isRowTableBacked(row)){
        return percentOfModel(value, row.getSecurityKey());
    }
    // isRowTableBacked returned true above, so the row list is a TreeRowList and the cast holds.
    TreeRowList treeRows = (TreeRowList)row.getTableRow().getRowList();
    AccountSpec accountSpec = row.getAccount();
    // Rows with no account, or with the main account, also measure against the model value.
    if(accountSpec == null || client().isMainAccount(accountSpec)){
        return percentOfModel(value, row.getSecurityKey());
    } else {
        // Other accounts measure against the "Core" row for core accounts, or else against "Models
        // Root Row"; if that row is not found, the model value is used again.
        String rowKey = accountSpec.isCore() ? "Core" : "Models Root Row";
        ColumnRow rowRow = treeRows.findItem(rowKey);
        if(rowRow != null){
            return percentOfParent(value, rowRow, row.getSecurityKey()); 
        } else {
            return percentOfModel(value, row.getSecurityKey()); 
        }
    }
  }

  private static boolean isRowTableBacked(ColumnRow row) {
    AbstractTableRow itemsRow = row.getTableRow();
    // A null table row counts as not table-backed; otherwise the answer depends only on whether
    // its row list is a TreeRowList.
    boolean tmodel = itemsRow == null? false: itemsRow.getRowList() instanceof TreeRowList;
    if(tmodel){
        return true;
    } else {
        return false;
    }
  }

  /** Percent of (value/model value) */
  private static double percentOfModel(double value,String security) {
    if (security == null) {
       return Double.MAX_VALUE;
    }

    // A MAX_VALUE from percentChange means the security is not part of the model.
    double percentOf = client().modelLiquidity().percentChange(value,security);
    //Not a model value
    if (percentOf == Double.MAX_VALUE) {
      return percentOf;
    }
    
    double modelValue = client().modelLiquidity().modelValue();
    // A zero model value yields MAX_VALUE rather than dividing by zero.
    if (modelValue == 0) {
      return Double.MAX_VALUE;
    }
      
    // For example, a percentChange of 2500 against a model value of 50000 gives 2500 * 100 / 50000
    // = 5.0.
    return (percentOf * 100) / modelValue;
  }

  /** Percent of the value relative to the given parent row */
  private static double percentOfParent(double value, ColumnRow parent, String security) {
    if (parent == null) {
      return Double.MAX_VALUE;
    }
    double liquidPercentChange = client().modelLiquidity().percentChange(value, security);
    
    // The parent's value is read through the shared position column and converted the same way as
    // the child's, so both sides use the same scale.
    Double parentValue = parent.getValue(positionValueColumn, true);
    double myPercent = client().modelLiquidity().percentChange(parentValue, parent.getSecurityKey());
    // The ratio is only returned when the child is in the model and myPercent passes
    // StringUtils.isValid; for example, 1000 over 4000 gives 25.0.
    if (liquidPercentChange != Double.MAX_VALUE && StringUtils.isValid(myPercent)) {
      return (liquidPercentChange/myPercent) * 100;
    }
    return Double.MAX_VALUE;
  }

  /**
   * The "<html>" prefix makes the Swing tooltip render the markup, here as a one-row header table
   * followed by a value row.
   */
  private static final String PRE = "<html><table><tr>";  
  private static final String POST = "</tr></table></html>";

  @Override
  protected boolean hasCustomSort() {
    return false;
  }
  
  
  /** The tooltip is a table of the values when one can be built, otherwise a tag text. */
  @Override
  public String getToolTip(ColumnedTableModel model, Object value, MouseEvent event) {
    // The value is expected to be a ColumnRow. Order: the built table wins; otherwise section
    // totals get the section tip, and restricted contracts, section or not, get the contract tip.
    ColumnRow row = (ColumnRow)value;
    String table = buildTooltip(row);
    if (StringUtils.isNotEmpty(table)) {
      return table;
    } else if (row.isSection()) {
      if (((SectionItem)row).isTotal()) {
        return ActionTags.SECTION_PCT_TIP.getText();
      } else if (client().contractData().restricted().contains(row.getContract())){
          return ActionTags.CONTRACT_PCT_TIP.getText();
      }
    }else if(client().contractData().restricted().contains(row.getContract())){
        return ActionTags.CONTRACT_PCT_TIP.getText();
    }
    return null;
  }

  /** Build the tooltip for sub tables.*/
  public static String buildTooltip(ColumnRow row) {
    // Only rows inside a TreeRowList get a table, because the parent rows are looked up there.
    if (!isRowTableBacked(row)) {
        return null;
    }
    TreeRowList treeRows = (TreeRowList)row.getTableRow().getRowList();
    
    //Get all the values involved. Anything that is not applicable is MAX_VALUE           
    double marketValue = 0;
    if(row.getContract() != null){
        marketValue = PositionValueColumn.computePositionValue(row);
    } else {
        marketValue = row.getValue(positionValueColumn, true);
    }
    // Without a market value there is nothing to compare against, so no table is built.
    if (marketValue == Double.MAX_VALUE) {
        return null;
    }
    double pctModel = Double.MAX_VALUE;
    double pctRoot = Double.MAX_VALUE;
    // The percent of the account (model value) is always attempted; the other two stay MAX_VALUE
    // unless the account is a model.
    double pctAccount = percentOfModel(marketValue, row.getSecurityKey());
    AccountSpec accountSpec = row.getAccount();
    if(accountSpec != null){
        if (accountSpec.isModel()) {
            String rowKey = accountSpec.isCore() ? "Core" : accountSpec.getName();
            ColumnRow modelRow = treeRows.findItem(rowKey);
            // This is skipped when the row is the model row itself, so a row is never shown as a
            // percent of itself.
            if(modelRow != row){
                pctModel = percentOfParent(marketValue, modelRow, row.getSecurityKey());
            }
            // Only non-core models also report a percent of the "Models Root Row".
            if(!accountSpec.isCore()){
                ColumnRow rootRow = treeRows.findItem("Models Root Row");
                pctRoot = percentOfParent(marketValue, rootRow, row.getSecurityKey());
            }
        }
    }
    
    //setup headers
    StringBuilder table = new StringBuilder(); 
    table.append(PRE).append("<th>");
    table.append(Language.get("Market_Value"));
    table.append("</th>");
    // Each header is added only when its percent is set. accountSpec.getName() is reached only
    // when pctModel is set, which requires a non-null model account.
    table.append((pctModel != Double.MAX_VALUE) ? ("<th>" + Language.format("Pct_of", new String[]{accountSpec.getName()})+ "</th>") : "");
    table.append((pctRoot != Double.MAX_VALUE) ? ("<th>" + Language.format("Pct_of", new String[]{Language.get("All_Models")})+ "</th>") : "");
    table.append((pctAccount != Double.MAX_VALUE) ? ("<th>" + Language.format("Pct_of", new String[]{Language.get("Account")})+ "</th>") : "");
    table.append("</tr><tr>");
    //Add market value
    table.append("<td>");
    table.append(StringUtils.formatValue(marketValue));
    //Adds percents tips.
    table.append("</td>");
    // The cells use the same conditions as the headers, so every header has its matching cell;
    // with no percents, the table holds only the market value.
    table.append((pctModel != Double.MAX_VALUE) ? ("<td>" + StringUtils.formatPercent(pctModel) + "</td>") : "");
    table.append((pctRoot != Double.MAX_VALUE) ? ("<td>" + StringUtils.formatPercent(pctRoot) + "</td>") : "");
    table.append((pctAccount != Double.MAX_VALUE) ? ("<td>" + StringUtils.formatPercent(pctAccount) + "</td>") : "");
    table.append(POST);
    return table.toString();
  }

  @Override
  public void renderSection(SectionItem tradingItem, Component object) {
    tradingItem.styleValue(object);
  }

  @Override
  public double getSectionValue(SectionItem sectionItem) {
    return sectionItem.getValue();
  }

  @Override
  public TableCellRenderer getRenderer(ColumnedTableModel model) {
    return TextRenderer.DEFAULT;
  }


}
