/*
 * Fundamentals panel with a header strip above a book body; both share one menu source. The panel
 * listens to the context's feed, so a kind-1 event arriving while the request's status is
 * INFO_TOOLS_VK pushes the selected instrument into the header. Locking the panel does the same
 * push and then deactivates the header. The static accessors let helper classes built with this
 * panel reach its model, body, header and update handling.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.types.DataStatus;

import lannovio.BookConfig;
import lannovio.BookPanel;

import jclient.Instrument2;

import trader.common.HeaderListener;
import trader.common.HeaderPanel;
import trader.common.InstrumentSelection;

class FundamentalsPanel5 extends JPanel {
	private final FundamentalsContext model;
	private final HeaderPanel header;
	private final BookPanel body;
	private final InstrumentSelection selection = new BookSelection(this);
	private final FundamentalsListener dataListener = new DataUpdateListener(this);
	private final HeaderListener refreshListener = new HeaderRefreshListener(this);
	/**
	 * The last instrument given to the header, kept so the same one is not pushed twice.
	 */
	private Instrument2 pendingSelection = Instrument2.NONE;

	public BookPanel getBodyView() {
		return this.body;
	}

	FundamentalsPanel5(FundamentalsContext model) {
		super(new BorderLayout());
		this.model = model;
		// The listener is registered before the header and body are built.
		this.model.getFeed().addListener(dataListener);
		BookConfig bookConfig = model.getConfigSource().getBookConfig();
		MenuSource menuSource = new MenuSource(this, null);
		this.body = new BookPanel(model.getControl(), this.selection, model, menuSource);
		this.header = new FundamentalsHeader(this, bookConfig, model.getFeed().getState(), true,
				menuSource);
		this.header.setVisible(true);
		this.header.addHeaderListener(this.refreshListener);
		// The default item is selected only after the header exists, since the header was built
		// with this same menu source.
		menuSource.setSelectedItem(menuSource.getDefaultItem());
		add(this.header, "North");
		add(this.body, "Center");
	}

	private void handleUpdate(FundamentalsEvent2 event) {
		boolean fundamentals = this.model.getFeed().getRequest().getModel().getStatus() == DataStatus.INFO_TOOLS_VK;
		if ((fundamentals) && (event.getKind() == 1))
			applySelection();
	}

	private void applySelection() {
		// Nothing is pushed while no instrument is selected, and an instrument already given to
		// the header is not given again.
		if (this.selection.getInstrument() == Instrument2.NONE) {
			return;
		}

		if (this.selection.getInstrument() == this.pendingSelection) {
			return;
		}

		this.pendingSelection = this.selection.getInstrument();
		this.header.setInstrument(this.pendingSelection);
	}

	public void setLocked(boolean locked) {
		// Locking pushes the current selection first so the header shows it before it is made
		// inactive.
		if (locked) {
			applySelection();
		}

		this.header.setActive(!locked);
	}

	public void refresh() {
		this.header.reset();
		this.body.reset();
	}

	public void setPinkMode(boolean pink) {
		getBodyView().getRightPane().goPink(pink);
		getBodyView().getLeftPane().goPink(pink);
	}

	static FundamentalsContext getModelOf(FundamentalsPanel5 panel) {
		return panel.model;
	}

	static void dispatchUpdate(FundamentalsPanel5 panel, FundamentalsEvent2 event) {
		panel.handleUpdate(event);
	}

	static BookPanel getBodyOf(FundamentalsPanel5 panel) {
		return panel.body;
	}

	static HeaderPanel getHeaderOf(FundamentalsPanel5 panel) {
		return panel.header;
	}
}
