/*
 * Base type for the ways an investment column or row reads and edits amounts and percentages per
 * portfolio row, plus static helpers its subclasses share. create picks a concrete strategy from
 * an InvestmentType. The remaining package-level statics are aliases that forward to private
 * helpers for row selection, account lookup, the models-root check, approximate comparison and the
 * models manager held in the trader settings.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelsManager;

import java.util.Set;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.PortfolioRow;
import jclient.SelectableRow;

import portfolio.Portfolio;
import portfolio.PortfolioPageModelsSupport.InvestmentType;

import trader.portfolio.TraderSettings;

public abstract class InvestmentStrategy {
    public abstract boolean isIncluded(PortfolioRow data);
    public abstract double getPercent(PortfolioRow data);
    public abstract double getAmount(PortfolioRow data);
    public abstract void setAmount(PortfolioRow data, double value);
    public abstract void setPercent(PortfolioRow data, double value);
    public abstract boolean isEditable();
    public abstract boolean canDrop(PortfolioRow dest, int destRow);
    public abstract String getName();
    public abstract Set getChildren();
    public abstract double getTotal(AccountSpec attribute);
    
    private static AppContext getModel() { return AppContext.getInstance(); }
    private static TraderSettings getTrader() { return getModel().getTraderSettings(); }
    private static ModelsManager getModels() {
        return getTrader().getModelsManager();
    }

    /**
     * Starts as not selected and reads the flag when the row is a SelectableRow.
     */
    private static boolean isSelected(ColumnRow row) {
        boolean selected = false;
        boolean stop = DEBUG; 
        if (stop || row instanceof SelectableRow) {
            selected = ((SelectableRow)row).isSelected();
        }
        return selected;
    }
    
    /**
     * True when actual lies strictly within 0.01 of desired: for desired 1.00, actual 1.005 gives
     * true and actual 1.02 gives false.
     */
    private static boolean isClose(double actual, double desired) {
        return actual <= desired - 0.01 ? false : actual < desired + 0.01;
    }

    private static boolean isModelsRoot(PortfolioRow row) {
        // Identifies the models root row by its row-kind string.
        return row.getRowKind() == "Models Root Row";
    }
    
    /**
     * Starts from null and takes the row's account spec when the row is a PortfolioRow.
     */
    static AccountSpec getAccountSpec(ColumnRow row) {
        AccountSpec accountSpec = null;
        boolean stop = DEBUG; 
        if (stop || row instanceof PortfolioRow) {
            accountSpec = row.getAccountSpec();
        }
        return accountSpec;
    }

    
    
    /**
     * MODEL and MODELPCT both give an AllocationPctColumn; MODELPORT gives a ModelValueColumn when
     * model values are enabled in the trader settings and a ModelPercentRow otherwise; AC and
     * SINGLE pass the allocation string on; any other type throws a RuntimeException, and a null
     * type fails in the switch itself with a NullPointerException.
     */
    public static InvestmentStrategy create(InvestmentType type, Portfolio portfolio, String allocation) {
        InvestmentStrategy strategy = null;
        switch (type) {
            case MODEL:
                strategy = new AllocationPctColumn(portfolio);
                break;
            case MODELPCT:
                strategy = new AllocationPctColumn(portfolio);
                break;
            case MODELPORT:
                strategy = getTrader().isModelValueEnabled() ? 
                            (InvestmentStrategy)new ModelValueColumn(portfolio) : 
                                (InvestmentStrategy)new ModelPercentRow(portfolio);
                break;
            case AC:
                strategy = new DivestRow(portfolio, allocation);
                break;
            case SINGLE:     
                strategy = new SingleAccountRow(allocation);
                break;
            default:
                throw new RuntimeException(" unknow type: " + type);
        }            
        return strategy;
    }
    /**
     * These package-level methods forward to the private helpers above, several under more than
     * one name, and each alias gives the same result as the helper it calls.
     */
    static boolean isModelsRootRow(PortfolioRow row) {
        return isModelsRoot(row);
    }
    static AccountSpec getAccount(ColumnRow row) {
        return getAccountSpec(row);
    }
    static boolean isSelectedItem(ColumnRow row) {
        return isSelected(row);
    }
    
    static boolean isCloseTo(double actual, double desired) {
        return isClose(actual, desired);
    }
    /**
     * Both getters return the same ModelsManager from the trader settings.
     */
    static ModelsManager getModelsAccount() {
        return getModels();
    }
    static ModelsManager getAccountDirectory() {
        return getModels();
    }
    static boolean isTotalRow(PortfolioRow row) {
        return isModelsRoot(row);
    }
    static boolean isRootRow(PortfolioRow row) {
        return isModelsRoot(row);
    }
    static boolean nearlyEqual(double actual, double desired) {
        return isClose(actual, desired);
    }

}
