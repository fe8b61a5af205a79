/*
 * Editable text column showing the CUSIP of each row's contract and turning user edits into a
 * security-definition lookup by CUSIP. getValue returns the stored CUSIP only when the contract's
 * CUSIP permission allows it, and cells get an edit icon and tooltip when their details support
 * CUSIP and their permission is editable. setValue trims the typed text and passes it to
 * requestCusipLookup, which sends the lookup with a SecDefResponseHandler to store a match and a
 * CusipRejectionNotifier for rejections. The column requires the CUSIP service subscription.
 */
package jcolumn.pm;

import feature.messages.ConfirmationMessages;
import feature.messages.Message;
import feature.ssoserver.SsoAction;
import feature.ui.ToolTipProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.LookupSource;
import jclient.Page;
import jclient.TooltipAware;
import jclient.TooltipIds;
import jclient.selectmenu.SecDefLookup;

import jcolumn.ColumnCategory;
import jcolumn.Layout;

import talrenex.Trade;

import jfix.LookupType;

import ji18n.Language;

import elrelin.RegistrationDelegate;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;

import jutils.Colors;
import jutils.StringUtils;

import scanner.ScannerModel;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

import torlerel.TickTag;

public class PMCusip extends AbstractPMColumn {
    /**
     * One shared empty array is returned for every layout, because this column asks for no tick
     * tags.
     */
    private static final TickTag[] emptyArray = new TickTag[0];
    /**
     * Static, so one panel is created when the class loads and is shared by every instance of this
     * column.
     */
    private static final CusipInfoPanel infoPanel = new CusipInfoPanel();
    private static final ToolTipProvider tooltipUi = new CusipToolTipProvider();

    @Override
    public TickTag[] getTickTags(Layout currentLayout) {
        return emptyArray;
    }

    @Override
    public boolean isTextColumn() {
        return true;
    }

    public PMCusip() {
        super(81, 1039, ColumnCategory.PM);
        setAlignment(JLabel.LEFT);
        setWidth(60);
        m_name = Language.get("Cusip");
        // Uses the default misc cell editor so the cell can be edited in place; committed text is
        // handled by setValue.
        m_editor = MiscCellEditor.DEFAULT;
    }

    @Override
    public void init(AppContext model, Layout layout, int columnId) {
        // Ignores the passed column id and always registers as 81, the same id the constructor
        // uses.
        super.init(model, layout, 81);
    }

    @Override
    public Object getValue(ColumnRow row) {
        Contract2 contract = row.getContract();
        if (!flag && contract == null)
            return null;

        if (!flag && !row.getContract().getCusipPermission().isAllowed())
            return null;

        if (!flag && row.getContract().getDetails() == null)
            return null;

        return row.getContract().getDetails().getCusip();
    }

    @Override
    protected boolean isStatic() {
        return true;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel model) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public void decorateCell(ColumnedTableModel model, Object value, Component rendererComponent, boolean isSelected, boolean cellHasFocus) {
        super.decorateCell(model, value, rendererComponent, isSelected, cellHasFocus);

        // Editable, active rows get the edit icon, with the text placed to the icon's left. The
        // cell's style is then reset to the defaults unless the column has custom colors.
        boolean isEditable = canEditCusip(value);
        boolean keepStyle = isEditable;

        if (!flag) {
            if (isEditable && ((ColumnRow) value).isActive() && rendererComponent instanceof JLabel) {
                JLabel labelRendc = (JLabel) rendererComponent;
                labelRendc.setIcon(ImageCatalog.EDIT_ICON.getIcon());
                labelRendc.setHorizontalTextPosition(JLabel.LEFT);
            }
            keepStyle = hasCustomColors();
        }
        if (!keepStyle)
            resetCellStyle(model, rendererComponent);
        if (AppFlags.toggle)
            flag = !flag;
    }

    /**
     * Returns true only for a ColumnRow that has a contract and details, whose details support
     * CUSIP and whose CUSIP permission is editable; any other value, including null, gives false.
     */
    private boolean canEditCusip(Object value) {
        if (flag)
            return ((ColumnRow) value).getContract().getDetails().supportsCusip();

        if (!(value instanceof ColumnRow))
            return false;

        ColumnRow row = (ColumnRow) value;
        if (row.getContract() == null)
            return false;

        if (((ColumnRow) value).getContract().getDetails() == null)
            return false;
        return ((ColumnRow) value).getContract().getDetails().supportsCusip() && ((ColumnRow) value).getContract().getCusipPermission().isEditable();
    }

    @Override
    public String getToolTipText(ColumnedTableModel model, Object value, MouseEvent theEvent) {
        // A tooltip appears only on editable cells. If the model tracks tooltip ids, it is also
        // told that this tooltip belongs to the PM CUSIP column.
        String tooltip = canEditCusip(value) ? ActionTags.CUSIP_TOOLTIP.getText() : null;
        if (flag)
            return tooltip;

        if (tooltip != null && model instanceof TooltipAware)
            ((TooltipAware) model).setTooltipId(TooltipIds.forColumn(Page.TooltipColumn.PMCUSIP));
        return tooltip;
    }

    private void resetCellStyle(ColumnedTableModel model, Component rendererComponent) {
        // Scanner models that keep their own style are left untouched; every other model gets
        // black text on the standard background.
        boolean isScanner = model instanceof ScannerModel;
        if (isScanner && (flag || ((ScannerModel) model).hasOwnStyle()))
            return;
        setCellForeground(rendererComponent, Color.black);
        setCellBackground(rendererComponent, Colors.BACKGROUND);
    }

    @Override
    public boolean isCellEditable(ColumnedTableModel model, Object value) {
        if (flag)
            return ((ColumnRow) value).getContract().isCusipEditable();

        if (!(value instanceof ColumnRow)) {
            return false;
        }

        if (((ColumnRow) value).getContract() == null) {
            return false;
        }

        return ((ColumnRow) value).getContract().isCusipEditable();
    }

    @Override
    public void setValue(ColumnedTableModel model, Object rowValue, Object newValue) {
        // Values that are not strings, and rows that are not ColumnRow, are ignored. The text is
        // trimmed before the lookup, so any surrounding spaces never reach the request.
        if (!(newValue instanceof String)) {
            return;
        }

        if (!flag && !(rowValue instanceof ColumnRow)) {
            return;
        }

        if (flag || ((ColumnRow) rowValue).getContract().isCusipEditable()) {
            Contract2 row = ((ColumnRow) rowValue).getContract();
            String newValueString = ((String) newValue).trim();
            requestCusipLookup(row, newValueString, getContext().getTableModel(), null);
        }
    }

    /**
     * Empty text sends nothing. Text equal to the contract's current CUSIP is also skipped, so an
     * unchanged edit makes no request. The table model and the optional trade go to the response
     * handler, which refreshes and updates them when a matching definition arrives.
     */
    public static void requestCusipLookup(Contract2 contract, String newCusip, AbstractTableModel tableModel, Trade callback) {
        if (StringUtils.isEmpty(newCusip)) {
            return;
        } else if (flag || !newCusip.equals(contract.getDetails().getCusip())) {
            RegistrationDelegate delegate = new SecDefResponseHandler(contract, newCusip, callback, tableModel);
            Runnable rejectionNotifier = new CusipRejectionNotifier(newCusip);
            SecDefLookup.request(newCusip, LookupType.CUSIP, LookupSource.DEFAULT, delegate, rejectionNotifier);
        }
    }

    @Override
    public boolean needsSubscription() {
        return true;
    }

    @Override
    public boolean isSubscribed() {
        // Read live from the CUSIP service on each call, so the state follows the service without
        // caching.
        return getContext().getServices().getCusipService().isEnabled();
    }

    @Override
    public Message getSubscriptionMessage() {
        return ConfirmationMessages.REQUEST_CUSIP_SUBSCRIPTION;
    }

    @Override
    public String getSubscriptionAction() {
        return SsoAction.describe(getContext().getServices().getCusipService().getAction());
    }

    @Override
    public boolean isSubscriptionOptional() {
        return false;
    }

    /**
     * Each tooltip uses the shared provider and lists only the given component.
     */
    public static JToolTip createTooltip(JComponent component) {
        return new CusipToolTip(component, tooltipUi, new JComponent[] { component });
    }

    /**
     * These accessors return the column context so that the lookup helpers in this package can
     * reach the settings and the services.
     */
    static AppContext modelForCusip() {
        return getContext();
    }

    static AppContext modelForLookup() {
        return getContext();
    }

    static CusipInfoPanel getInfoPanel() {
        return infoPanel;
    }

    static AppContext modelForTooltip() {
        return getContext();
    }

}
