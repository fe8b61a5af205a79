/*
 * A price column that shows an order's value with a leading label telling what the value is: the
 * order type, the details, or a secondary price. For each row, getDefaultModel picks either one of
 * the two models built in initialize or the base model. renderCell, applyDetailText, getValues and
 * describeOrderType all ask getModel for that same choice, so the label and the values shown come
 * from one model. initialize has to run before rendering, since the models are null until then,
 * and clone gives the copy models built for the copy. A non-zero PortfolioViewGroupColumn.skipFlag
 * takes shorter paths for model choice and labelling.
 */
package feature.activitymonitor.columns;

import java.awt.Component;
import java.util.Collection;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;
import jclient.AppContext;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.PriceColumn;
import jcolumn.PriceTextRenderer;
import jcolumn.model.CellModel;
import jcolumn.model.DetailsModel;
import jcolumn.model.OrderTypeModel;

import jtable.basic.ColumnedTableModel;

import jutils.Colors;

/**
 * Displays the order type and its details in one price column.
 */
public class OrderTypeDetailsColumn extends PriceColumn {

    /**
     * Null until initialize and rebuilt in clone. It is compared by identity with getModel's
     * result to pick the label, so it must be the same instance getDefaultModel returns.
     */
    private transient OrderTypeModel orderTypeModel;

    private transient DetailsModel detailsModel;

    public OrderTypeDetailsColumn() {
        // 3211 is the column id handed to PriceColumn.
        super(3211, ColumnCategory.ACTIVITY_MONITOR);
        setAlignment(SwingConstants.LEFT);
        setWidth(80);
        setForegroundColor(Colors.DETAIL_FOREGROUND);
        setBackgroundColor(Colors.DETAIL_BACKGROUND);
    }

    @Override
    public final TableCellRenderer getCellRenderer(ColumnedTableModel tableModel) {
        return PriceTextRenderer.getInstance();
    }

    @Override
    public void configureRenderer(ColumnRow row, boolean selected, Component owner) {
        super.configureRenderer(row, selected, owner);
        configureOrderRenderer(row.getOrder(), getFormat(), selected, owner, rendererOptions);
    }

    @Override
    protected CellModel getDefaultModel(Object row) {
        // With skipFlag zero, each price counts as "shown or absent" when the row has no such
        // price or the price is shown. Details win only when all three tests pass. Example:
        // details present, primary shown, secondary present but hidden gives false, true, false,
        // so the final line returns the base model.
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;
        CellModel model = super.getDefaultModel(row);
        ColumnRow columnRow = (ColumnRow) row;
        boolean secondaryShownOrAbsent = hasSecondaryPrice(columnRow);
        if (!skip) {
            secondaryShownOrAbsent = secondaryShownOrAbsent ? isSecondaryPriceShown(columnRow) : true;
        }
        boolean primaryShownOrAbsent = hasPrimaryPrice(columnRow);
        if (!skip) {
            primaryShownOrAbsent = primaryShownOrAbsent ? isPrimaryPriceShown(columnRow) : true;
        }
        boolean detailsPresent = hasDetails(columnRow);
        // With skipFlag set, only the details test decides: the order-type model if there are
        // details, the base model otherwise.
        if (skip) {
            return detailsPresent ? orderTypeModel : model;
        }
        if (detailsPresent && secondaryShownOrAbsent && primaryShownOrAbsent) {
            return detailsModel;
        }
        // hasPrimaryPrice is asked again: primaryShownOrAbsent holds the shown/absent test above.
        if (!hasPrimaryPrice(columnRow)) {
            return model;
        }
        if (!isPrimaryPriceShown(columnRow)) {
            return orderTypeModel;
        }
        return secondaryShownOrAbsent ? orderTypeModel : model;
    }

    @Override
    public void initialize(AppContext appContext, Layout parent, int index) {
        super.initialize(appContext, parent, getColumnIndex());
        // The models are created after super.initialize and must exist before any render compares
        // against them.
        orderTypeModel = new OrderTypeModel(this);
        detailsModel = new DetailsModel(this);
        setTitle(trader.common.tag.ActionTags.ORDER_TYPE_DETAILS.getText());
        setDescription(trader.common.tag.ActionTags.ORDER_TYPE_DETAILS_TOOLTIP.getText());
    }

    @Override
    public void renderCell(ColumnedTableModel tableModel, Object row, Component owner, boolean selected, boolean hasFocus) {
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;
        // Owners other than PriceTextRenderer get plain superclass rendering with no label; with
        // skipFlag set this check is skipped.
        if (!skip && !(owner instanceof PriceTextRenderer)) {
            super.renderCell(tableModel, row, owner, selected, hasFocus);
            return;
        }
        ColumnRow columnRow = (ColumnRow) (skip ? owner : row);
        PriceTextRenderer renderer = (PriceTextRenderer) owner;
        CellModel model = getModel((Object) columnRow);
        // For any model other than details, the label is set together with the row's data through
        // updateEC; for the details model only the prefix is replaced.
        if (skip || detailsModel != model) {
            renderer.updateEC(columnRow.getData(), describeOrderType(model, columnRow));
        } else {
            renderer.updatePrefix(describeOrderType(model, columnRow));
        }
        super.renderCell(tableModel, row, owner, selected, hasFocus);
    }

    /**
     * Prefixes the value text with the description of the row's model.
     */
    @Override
    protected void applyDetailText(Component owner, boolean selected, ColumnRow row, Object detailVal) {
        // Builds "label value": label text L and value 1.25 give "L 1.25", and a null value with
        // skipFlag zero gives "L ??". With no label, null is passed on instead.
        String detailText = getDetailText(row);
        String detailEC = null;
        if (detailText != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(detailText);
            sb.append(" ");
            if (PortfolioViewGroupColumn.skipFlag != 0 || (detailVal != null)) {
                sb.append(detailVal.toString());
            } else {
                sb.append("??");
            }
            detailEC = sb.toString();
        }

        super.applyDetailText(owner, selected, row, detailEC);
    }

    private String getDetailText(ColumnRow row) {
        CellModel detailType = getModel((Object) row);
        return describeOrderType(detailType, row);
    }

    @Override
    public Collection getValues(ColumnRow row) {
        CellModel model = getModel((Object) row);
        // Delegates to the chosen model's getValues; with skipFlag zero a null model yields null.
        return PortfolioViewGroupColumn.skipFlag != 0 || model != null ? model.getValues(row) : null;
    }

    @Override
    protected Object clone() {
        OrderTypeDetailsColumn theClone = (OrderTypeDetailsColumn) super.clone();
        // The models are built for a specific column, so the clone needs its own rather than the
        // copied references to the original's.
        theClone.orderTypeModel = new OrderTypeModel(theClone);
        theClone.detailsModel = new DetailsModel(theClone);
        return theClone;
    }

    /**
     * Returns the description text for the given model of the row.
     */
    private String describeOrderType(CellModel detailType, ColumnRow row) {
        String desc = null;
        // Chooses the label by model identity. The order-type model gets the alternate or regular
        // type label, depending on isAlternateType. The details model gets the details label. Any
        // other model gets the secondary-price label only when the row has a secondary price, and
        // null otherwise. With skipFlag set, the first branch is passed over, so the order-type
        // model falls into the later branches.
        if (PortfolioViewGroupColumn.skipFlag == 0 && orderTypeModel == detailType) {
            boolean alternate = isAlternateType(row);
            desc = alternate ? trader.common.tag.ActionTags.ALTERNATE_TYPE_LABEL.getText()
                    : trader.common.tag.ActionTags.TYPE_LABEL.getText();
        } else if (detailsModel == detailType) {
            desc = trader.common.tag.ActionTags.DETAILS_LABEL.getText();
        } else {
            boolean hasSecondary = hasSecondaryPrice(row);
            if (hasSecondary) {
                desc = trader.common.tag.ActionTags.SECONDARY_PRICE_LABEL.getText();
            }
        }
        return desc;
    }
}
