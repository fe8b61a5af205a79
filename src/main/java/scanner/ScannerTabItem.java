package scanner;

import belvalio.ScannerContent;

import trader.tab.TabPanel;

/**
 * The scanner page made from a saved scanner content. It keeps the location the scan was narrowed
 * to and the id of the page it stands for. It offers the instruments and scan types of the
 * session's scanner parameters and the maximum of rows, keeps the choices in its content, and
 * shows the contracts of the content's scan in their ranked order, each row with its quotes.
 */
public class ScannerTabItem extends ScannerPage {
    private final ScannerContent content;
    private final boolean restored;
    private String locationText;
    private int pageId;
    /**
     * This is the nested ScannerPanel below, a TabPanel, which hides the top-level
     * scanner.ScannerPanel page within this class.
     */
    private final ScannerPanel panel = new ScannerPanel();

    public ScannerTabItem(ScannerContent content, boolean restored) {
        // The content is the owner TabItem is given.
        super(content);
        this.content = content;
        this.restored = restored;
        // Copied once; setLocationText and setPageId later change only this page, not the content.
        this.locationText = content.getLocationText();
        this.pageId = content.getPageId();
        setName(trader.common.tag.ActionTags.SCANNER.getText());
        buildPanel();
    }

    /**
     * Though declared below the constructor, these are set before its body runs, so buildPanel can
     * use them.
     */
    private final ScannerTableModel model = new ScannerTableModel(new jtable.basic.ColumnList());
    private final ScannerTable table = new ScannerTable(model);
    private final javax.swing.JComboBox<Instrument> instruments = new javax.swing.JComboBox<Instrument>();
    private final javax.swing.JComboBox<ScanType> scanTypes = new javax.swing.JComboBox<ScanType>();
    /**
     * 0 to 1000 rows in steps of 1; 0 stands for no limit.
     */
    private final javax.swing.JSpinner rows = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(0, 0, 1000, 1));
    /**
     * Conids whose quotes are subscribed; never cleared, so each contract is subscribed once in
     * the page's life.
     */
    private final java.util.Set<Integer> quoted = new java.util.HashSet<Integer>();
    private ScannerTask task;

    public ScannerTableModel getModel() {
        return model;
    }

    /** The choices above the table, the table of the scan's contracts below; the parameters fill the choices. */
    private void buildPanel() {
        jcolumn.Column[] columns = {new jcolumn.ContractSingleDescColumn(), jcolumn.ChangeColumn.create(false)};
        for (jcolumn.Column column : columns) {
            column.initColumn(jclient.AppContext.getInstance(), null, -1);
        }
        model.getColumnList().addColumns(columns);
        // The table rebuilds its header once both columns are added.
        model.fireTableStructureChanged();
        javax.swing.JPanel choices = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        choices.add(instruments);
        choices.add(scanTypes);
        choices.add(new javax.swing.JLabel(ji18n.Language.getString("Rows")));
        choices.add(rows);
        // A stored -1 (no limit) or any other negative shows as 0.
        rows.setValue(Math.max(content.getMaxItems(), 0));
        panel.setLayout(new java.awt.BorderLayout());
        panel.add(choices, java.awt.BorderLayout.NORTH);
        panel.add(new javax.swing.JScrollPane(table), java.awt.BorderLayout.CENTER);
        // A non-null answer is shown at once; the callback's is shown on the Swing event thread,
        // where the combo boxes may be touched.
        ScanParameterResponse parameters = jclient.AppContext.getInstance().getScannerManager()
                .requestParameters(response -> javax.swing.SwingUtilities.invokeLater(() -> showParameters(response)));
        if (parameters != null) {
            showParameters(parameters);
        }
    }

    /** Fills the choices with the parameters, selects the content's (or the first) and scans. */
    private void showParameters(ScanParameterResponse parameters) {
        // Instruments are null for parameters never received; the scan type list is never null.
        if (parameters.getInstruments() != null) {
            for (Instrument instrument : parameters.getInstruments()) {
                instruments.addItem(instrument);
            }
        }
        for (ScanType scanType : parameters.getScanTypes()) {
            scanTypes.addItem(scanType);
        }
        // Listeners are added only after the items and selections, so filling the boxes starts no
        // scan; the one scan runs at the end.
        select(instruments, content.getInstrument());
        select(scanTypes, content.getParameter());
        java.awt.event.ActionListener rescan = e -> scan();
        instruments.addActionListener(rescan);
        scanTypes.addActionListener(rescan);
        rows.addChangeListener(e -> scan());
        scan();
    }

    /** Selects the content's choice, first adding it when the parameters do not offer it (a bond search's bonds). */
    private static <T> void select(javax.swing.JComboBox<T> choices, T choice) {
        if (choice == null) {
            return;
        }
        // getIndexOf goes by equals, so an instrument with an offered code counts as offered,
        // whatever its name.
        if (((javax.swing.DefaultComboBoxModel<T>) choices.getModel()).getIndexOf(choice) < 0) {
            choices.addItem(choice);
        }
        choices.setSelectedItem(choice);
    }

    /** Keeps the choices in the content and runs its scan again; the table shows its contracts. */
    private void scan() {
        content.setInstrument((Instrument) instruments.getSelectedItem());
        content.setParameter((ScanType) scanTypes.getSelectedItem());
        int max = ((Number) rows.getValue()).intValue();
        // The spinner's 0 is stored as -1, e.g. 0 gives -1 and 25 stays 25.
        content.setMaxItems(max > 0 ? max : -1);
        // The old scan is stopped before anything else, even when no new one starts.
        if (task != null) {
            task.stop();
        }
        // Without a scan type nothing runs and the table keeps its last rows.
        if (content.getParameter() == null) {
            return;
        }
        // The request is set first because the scan-dependent columns read it from the model.
        model.getScanner().setRequest(new ScanRequest(new ScanSettings(content.getParameter())));
        for (Object column : model.getColumnList()) {
            if (column instanceof jcolumn.ScanDependentColumn) {
                ((jcolumn.ScanDependentColumn) column).updateFromScan(model);
            }
        }
        // Each scan gets its own listener and task; the task field is what marks it current.
        task = new PageListener().scanner;
        task.start();
    }

    /** Shows the contracts in the table, in their order, and subscribes their quotes. */
    void showContracts(jclient.Contract2[] contracts) {
        // Rows are replaced with the update flag set, then one data change is fired for them all.
        model.setUpdateInProgress(true);
        model.clearRows();
        for (jclient.Contract2 contract : contracts) {
            jclient.TableRow row = new jclient.TableRow();
            row.setContract(contract);
            row.setContent(true);
            model.addRow(row);
            // Set.add is false for a known conid, so quotes are not subscribed twice.
            if (quoted.add(contract.getConid())) {
                jclient.AppContext.getInstance().getMarketData().subscribeQuotes(contract.getConid(), table::repaint);
            }
        }
        model.setUpdateInProgress(false);
        model.fireTableDataChanged();
    }

    @Override
    public void close(trader.tab.TradeWindow window) {
        // A running scan is stopped before the page goes.
        if (task != null) {
            task.stop();
        }
        super.close(window);
    }

    /** Follows the page's scan: its contracts, once defined, fill the table. */
    private class PageListener implements ScannerListener, ContractsListener {
        final ScannerTask scanner = new ScannerTask(content, this);

        public void onStarted(boolean update) {
        }

        public void onStopped() {
        }

        public void onCancel() {
        }

        public void onDisconnect(obtator.jconnection.DisconnectReason reason) {
        }

        public void onMessage(String msg) {
            jutils.StringUtils.warning("Scanner: " + msg + " for " + content.getDescription());
        }

        /** The scan has its answer: it is finished and leaves the session's running scans. */
        public void onComplete(boolean m) {
            // Marked finished before it stops.
            scanner.getState().getFlags().setFinished(true);
            scanner.stop();
        }

        public void onContracts(Contracts contracts) {
            jfix.ArConidExchangePair pairs = new jfix.ArConidExchangePair();
            for (Contract contract : contracts) {
                // Every contract is looked up on "SMART", whatever exchange the scan used.
                pairs.add(new jfix.ConidExchangePair(contract.getConid(), "SMART"));
            }
            jclient.AppContext.getInstance().contractService().request(pairs, new jclient.ContractsListener() {
                public void onContracts(final jclient.Contract2[] found) {
                    javax.swing.SwingUtilities.invokeLater(() -> {
                        // Answers for a scan that was since replaced or stopped by a newer one are
                        // dropped.
                        if (task == scanner) {
                            showContracts(found);
                        }
                    });
                }

                public void onError(String message) {
                    onMessage(message);
                }
            });
        }

        public ContractsListener getContractsSink() {
            return this;
        }

        public String getId() {
            // Reads pageId when called, e.g. "SCANNER:3" for page 3.
            return "SCANNER:" + pageId;
        }

        public boolean isActive() {
            return true;
        }
    }

    public ScannerContent getContent() {
        return content;
    }

    /** True when the page was made from saved settings rather than opened new. */
    public boolean isRestored() {
        return restored;
    }

    public boolean hasLocation() {
        // Both null and "" mean no location.
        return locationText != null && locationText.length() > 0;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    /** The panel that shows the scan. */
    public ScannerPanel getPanel() {
        return panel;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /** The panel of a scanner page; it knows the id the page is saved under. */
    public class ScannerPanel extends TabPanel {

        /** The id the page is saved under. */
        public int toXmlBytes() {
            return pageId;
        }
    }
}
