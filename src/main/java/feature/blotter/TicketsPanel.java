/*
 * Expandable blotter section that imports and exports order tickets as files. Import reads a
 * chosen file through a FieldMap into order contexts, drops excluded order types, builds each
 * order with blotter defaults and submits it with a TicketRestorer callback. Export writes the
 * blotter model through BasketExporter using the same type filter. The last path chosen in either
 * direction is kept in exportPath and offered as the next default, and static helpers let the
 * package's actions trigger import or export and reach the app context.
 */
package feature.blotter;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;

import feature.ui.ExpandablePanel;

import tordenex.BasketExporter;
import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.OrderTypeFilter;

import jclient.ActionCallback;
import jclient.AppContext;
import jclient.BasketOrder;
import jclient.OrderCreator;
import jclient.ParentWindow;

import jfix.OrderMessage;

import ji18n.Language;

import belvalio.Settings;

import veldaren.FileDialogs;

import jutils.Notifications;

import trader.action.ConfigureAction;
import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;
import trader.order.WindowType;
import trader.tab.TradeWindow;

import obtator.veldaren.TwsFileChooser;

public class TicketsPanel extends ExpandablePanel
{
	/**
	 * A single filter instance, shared by every panel, decides which order types are skipped on
	 * import and is also passed to the exporter.
	 */
	private static final OrderTypeFilter orderTypeFilter = new ComparableBondsAllKind();

	private final BlotterPanel blotterPanel;

	/**
	 * This stays null until a file is picked, and until then getExportFile falls back to
	 * blotter_tickets.csv under the settings path.
	 */
	private String exportPath;

	public TicketsPanel(BlotterPanel blotterPanel)
	{
		super("Tickets", Language.get("Tickets"), null, blotterPanel);

		this.blotterPanel = blotterPanel;

		ConfigureAction importAction = new ImportAction(this, ActionTags.IMPORT_TICKETS, ImageCatalog.IMPORT_ICON);
		ConfigureAction exportAction = new ExportAction(this, ActionTags.EXPORT_TICKETS, ImageCatalog.EXPORT_ICON);

		ConfigureAction selectColumns = ActionFactory.create("Tickets", Language.get("Order_Columns"));
		selectColumns.setDescription(Language.get("Select_columns"));
		selectColumns.setIcon(ImageCatalog.SELECT_COLUMNS_ICON);

		AttachedToolBar border = AttachedToolBar.createEmpty(new ConfigureAction[] {importAction, exportAction, selectColumns}, true, false);
		setBorder(border);
	}

	private void importTickets()
	{
		TwsFileChooser fc = new TwsFileChooser(Settings.getDirectory());
		fc.setSelectedFile(new File(getExportFile()));

		int result = fc.showOpenDialog(this);
		// A null selection becomes an empty path, so one check covers both a cancelled dialog and
		// a missing file.
		String importPath = (fc.getSelectedFile()==null) ? "" : fc.getSelectedFile().getAbsolutePath();

		if (result!=JFileChooser.APPROVE_OPTION || importPath.length()==0) {
			return;
		}


		// A successful import choice also becomes the default for the next export.
		exportPath = importPath;
		FieldMap fieldMap = new FieldMap();
		fieldMap.setFile(exportPath);
		fieldMap.setMultiplier(1.f);
		fieldMap.setStrict(false);

		TradeWindow tw = blotterPanel.getWindowHolder().getWindow();
		ArrayList<ContextBase> contexts = fieldMap.read(tw);
		// A null result from read ends the import with no orders submitted.
		if (contexts==null) {
			return;
		}

		OrderCreator orderCreator;
		for (ContextBase context : contexts) {
			orderCreator = new OrderCreator(WindowType.IMPORT_TICKET);

			// Excluded types are logged and skipped, and the remaining contexts are still
			// processed.
			if (orderTypeFilter.isExcluded(context.getOrderType())) {
				jutils.StringUtils.log("ignored order type not allowed for ticket "+context.getOrderType());
				continue;
			}

			context.validate();

			context.applyTo(orderCreator);
			if (!orderCreator.getOrder().isTransmit()) {
				orderCreator.getOrder().setTransmit(false);
			}

			// Blotter defaults, including the client's default account, are applied after the
			// file's values and before the order is flagged as coming from a ticket.
			BlotterUi.applyDefaults(orderCreator, getClient().getDefaultAccount());

			orderCreator.setFromTicket(true);
			BasketOrder order = new BasketOrder(context);

			TicketRestorer callback = new TicketRestorer(this, orderCreator, order);
			// The casts make non-direct orders use the submit overload that takes OrderMessage,
			// ParentWindow and ActionCallback; direct orders use the overload that matches the
			// declared types.
			if (!order.isDirect()) {
				getClient().getOrderSubmitter().submit((OrderMessage) order, (ParentWindow) tw, (ActionCallback) callback);
			} else {
				getClient().getOrderSubmitter().submit(order, tw, callback);
			}
		}
	}

	private String getExportFile()
	{
		return jutils.StringUtils.isNotEmpty(exportPath) ? exportPath : Settings.getPath("blotter_tickets.csv");
	}

	private void exportTickets()
	{
		// With no rows the user is notified and no file dialog opens.
		if (!blotterPanel.getModel().hasRows()) {
			Notifications.show(this, ActionTags.NO_ORDERS);
			return;
		}

		TradeWindow tw = blotterPanel.getWindowHolder().getWindow();

		String outputPath = FileDialogs.askFileName(tw, Language.get("Enter_export_filename"), getExportFile());
		// An empty name or a declined overwrite returns early and leaves exportPath unchanged.
		if (jutils.StringUtils.isEmpty(outputPath) || jutils.StringUtils.isOverwriteDeclined(tw, outputPath)) {
			return;
		}

		exportPath = outputPath;
		BasketExporter.export(this, blotterPanel.getModel(), false, exportPath, orderTypeFilter);
	}

	private AppContext getClient() {
		return AppContext.getInstance();
	}

	static AppContext clientOf(TicketsPanel panel) {
		return panel.getClient();
	}

	static void importTicketsOf(TicketsPanel panel) {
		panel.importTickets();
	}

	static void exportTicketsOf(TicketsPanel panel) {
		panel.exportTickets();
	}
}
