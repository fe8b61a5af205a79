package feature.history;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jutils.StringUtils;

import solleza.xml.Query;
import solleza.xml.QueryList;

import trader.common.TraderException;

/**
 * The historical data query window. The user types or loads the contracts to ask for, one
 * "id,symbol,secType[,exchange]" a line, picks the data, the output file and its time zone, and
 * starts the run; the progress, the failed queries and the abort button show below. The window
 * registers itself with its facade and owns the writer that runs the queries.
 */
public class ColumnOwner extends JFrame {
    /**
     * These strings are passed unchanged into each query's data, bar size and duration.
     */
    private static final String[] DATA_TYPES = { "Trades", "Midpoint", "Bid", "Ask", "Bid_Ask" };
    private static final String[] BAR_SIZES = { "1 secs", "5 secs", "1 min", "5 mins", "15 mins", "1 hour", "1 day" };
    private static final String[] DURATIONS = { "1 d", "2 d", "1 W", "1 m", "1 y" };

    private final HistoryQueryFacade facade;
    private final OutputSettings outputSettings = new OutputSettings();
    private final QueryBuilder queryBuilder = new QueryBuilder();
    private final ErrorTable errorTable = new ErrorTable();
    private final ProgressPanel progressPanel = new ProgressPanel();
    private final ActionPanel actionPanel = new ActionPanel();
    private final HistoryCsvWriter csvWriter;

    public ColumnOwner(HistoryQueryFacade facade) {
        super("Historical Data Query");
        this.facade = facade;
        // The frame is registered with the facade before the writer is made from that facade.
        facade.setHistoryQueryFrame(this);
        this.csvWriter = new HistoryCsvWriter(facade);

        JPanel north = new JPanel(new BorderLayout());
        north.add(queryBuilder, BorderLayout.CENTER);
        north.add(outputSettings, BorderLayout.SOUTH);
        JPanel south = new JPanel(new BorderLayout());
        south.add(progressPanel, BorderLayout.NORTH);
        south.add(errorTable, BorderLayout.CENTER);
        south.add(actionPanel, BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(north, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        // The window opens idle: Start enabled, Abort disabled.
        actionPanel.reset();
        // Closing only disposes the window; nothing here aborts a running query.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing comes first so the window is centred at its final size.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public HistoryCsvWriter getCsvWriter() {
        return csvWriter;
    }

    public OutputSettings getOutputSettings() {
        return outputSettings;
    }

    public QueryBuilder getQueryBuilder() {
        return queryBuilder;
    }

    public ErrorTable getErrorTable() {
        return errorTable;
    }

    public ProgressPanel getProgressPanel() {
        return progressPanel;
    }

    public ActionPanel getActionPanel() {
        return actionPanel;
    }

    /** A run started: the input is locked and only abort is offered. */
    public void onQueryStarted() {
        // Only the contract text and the load button are locked; the option boxes stay enabled.
        queryBuilder.setInputEnabled(false);
        actionPanel.setRunning(true);
    }

    /** The run ended: the input can be changed again. */
    public void onQueryFinished() {
        // Only the input is unlocked; the buttons stay as they are until ActionPanel.reset.
        queryBuilder.setInputEnabled(true);
    }

    /** The file the rows are written to and the time zone their times are shown in. */
    public class OutputSettings extends JPanel {
        /**
         * The default output is history.csv in the user's home directory.
         */
        private final JTextField fileField = new JTextField(new File(System.getProperty("user.home"), "history.csv").getPath(), 30);
        private final JComboBox timeZoneBox;

        OutputSettings() {
            super(new FlowLayout(FlowLayout.LEFT));
            String[] zones = TimeZone.getAvailableIDs();
            // The zone IDs are sorted for the list, and the JVM's default zone is selected.
            Arrays.sort(zones);
            timeZoneBox = new JComboBox(zones);
            timeZoneBox.setSelectedItem(TimeZone.getDefault().getID());
            JButton browse = new JButton("...");
            browse.addActionListener(e -> {
                JFileChooser chooser = new JFileChooser();
                // The chooser opens at the file currently in the field.
                chooser.setSelectedFile(getOutputFile());
                if (chooser.showSaveDialog(ColumnOwner.this) == JFileChooser.APPROVE_OPTION) {
                    fileField.setText(chooser.getSelectedFile().getPath());
                }
            });
            add(new JLabel("Output file:"));
            add(fileField);
            add(browse);
            add(new JLabel("Time zone:"));
            add(timeZoneBox);
        }

        public File getOutputFile() {
            return new File(fileField.getText().trim());
        }

        public TimeZone getTimeZone() {
            // Every entry comes from TimeZone.getAvailableIDs, so the selected ID resolves to its
            // own zone.
            return TimeZone.getTimeZone((String) timeZoneBox.getSelectedItem());
        }
    }

    /** The contracts to ask for and what to ask for them. */
    public class QueryBuilder extends JPanel {
        private final JTextArea contractsArea = new JTextArea(10, 40);
        private final JComboBox dataBox = new JComboBox(DATA_TYPES);
        private final JComboBox barSizeBox = new JComboBox(BAR_SIZES);
        private final JComboBox durationBox = new JComboBox(DURATIONS);
        private final JTextField endTimeField = new JTextField(16);
        private final JCheckBox rthBox = new JCheckBox("Regular trading hours only", true);
        private final JButton loadButton = new JButton("Load list...");

        QueryBuilder() {
            super(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder("id,symbol,secType[,exchange]"));
            JPanel options = new JPanel(new GridLayout(0, 2));
            options.add(new JLabel("Data:"));
            options.add(dataBox);
            options.add(new JLabel("Bar size:"));
            options.add(barSizeBox);
            options.add(new JLabel("Duration:"));
            options.add(durationBox);
            options.add(new JLabel("End (yyyyMMdd-HH:mm:ss GMT, empty for now):"));
            options.add(endTimeField);
            options.add(rthBox);
            options.add(loadButton);
            loadButton.addActionListener(e -> loadList());
            add(new JScrollPane(contractsArea), BorderLayout.CENTER);
            add(options, BorderLayout.SOUTH);
        }

        private void loadList() {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showOpenDialog(ColumnOwner.this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            StringBuilder text = new StringBuilder();
            // The reader is closed whether or not the read succeeds.
            try (BufferedReader reader = new BufferedReader(new FileReader(chooser.getSelectedFile()))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    text.append(line).append('\n');
                }
                // The area is replaced only after the whole file is read; on failure it keeps its
                // text.
                contractsArea.setText(text.toString());
            } catch (IOException e) {
                StringUtils.logException(e);
                StringUtils.showError(ColumnOwner.this, e.getLocalizedMessage());
            }
        }

        void setInputEnabled(boolean enabled) {
            // The area stays readable while locked, since only editing is switched off.
            contractsArea.setEditable(enabled);
            loadButton.setEnabled(enabled);
        }

        /**
         * One query for each contract line, in their order; empty lines are skipped, and a line
         * that does not read stops the build.
         */
        public QueryList buildQueries() throws TraderException {
            QueryList queries = new QueryList();
            // Lines are passed to parse untrimmed; trim is used only to spot blank ones.
            String[] lines = contractsArea.getText().split("\n");
            for (String line : lines) {
                if (StringUtils.isEmpty(line.trim())) {
                    continue;
                }
                QueryRecord record = QueryRecord.parse(line);
                // A line that does not parse fails the whole build, so no partial list is
                // returned.
                if (record == null) {
                    throw new TraderException("Invalid contract line: " + line, ColumnOwner.this);
                }
                Query query = new Query();
                // The symbol serves as both the contract id and the display name.
                query.setContractID(record.getSymbol());
                query.setDisplayName(record.getSymbol());
                // The request id becomes the title as text: 7 gives "7".
                query.setTitle(String.valueOf(record.getRequestId()));
                query.setSecType(record.getSecurityType());
                query.setExchange(record.getExchange());
                query.setType(Query.BAR_DATA);
                query.setData((String) dataBox.getSelectedItem());
                query.setStep((String) barSizeBox.getSelectedItem());
                query.setTimeLength((String) durationBox.getSelectedItem());
                // An empty end field leaves the query's end time unset.
                if (!StringUtils.isEmpty(endTimeField.getText().trim())) {
                    query.setEndTime(endTimeField.getText().trim());
                }
                // The regular-hours choice is passed as "true" or "false".
                query.setUseRTH(String.valueOf(rthBox.isSelected()));
                queries.add(query);
            }
            return queries;
        }
    }

    /** The queries that failed, with their errors; whether a failure ends the run. */
    public class ErrorTable extends JPanel {
        /**
         * Two columns, starting with no rows.
         */
        private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Contract", "Error" }, 0);
        private final JCheckBox continueBox = new JCheckBox("Continue on error", true);

        ErrorTable() {
            super(new BorderLayout());
            JTable table = new JTable(model);
            JScrollPane scroll = new JScrollPane(table);
            scroll.setPreferredSize(new java.awt.Dimension(400, 100));
            add(scroll, BorderLayout.CENTER);
            add(continueBox, BorderLayout.SOUTH);
        }

        public void clear() {
            model.setRowCount(0);
        }

        public boolean isContinueOnError() {
            return continueBox.isSelected();
        }

        public void addRow(ResolveTarget row) {
            Query query = row.getQuery();
            // A row without a query shows an empty contract cell.
            model.addRow(new Object[] { query == null ? "" : query.getDisplayName(), row.getError() });
        }
    }

    /** How far the run is, and its status at the end. */
    public class ProgressPanel extends JPanel {
        private final JProgressBar bar = new JProgressBar();
        private final JLabel status = new JLabel(" ");
        private int total;

        ProgressPanel() {
            super(new BorderLayout());
            bar.setStringPainted(true);
            add(bar, BorderLayout.CENTER);
            add(status, BorderLayout.SOUTH);
        }

        public void setTotal(int total) {
            // The bar runs from 0 to total and starts again at 0.
            this.total = total;
            bar.setMinimum(0);
            bar.setMaximum(total);
            bar.setValue(0);
        }

        /** The query now sent; remaining is the number still to send after it. */
        public void showQuery(Query query, int remaining) {
            // With total 10, the first query (remaining 9) sets 0 and the last (remaining 0) sets
            // 9; setStatus fills the bar to 10.
            bar.setValue(total - remaining - 1);
            status.setText("Requesting " + query.getDisplayName());
        }

        public void setStatus(String text) {
            // The bar is filled to the end whenever a status is set, however far the run got.
            bar.setValue(bar.getMaximum());
            status.setText(text);
        }
    }

    /** Starts a run, or aborts the running one. */
    public class ActionPanel extends JPanel {
        private final JButton startButton = new JButton("Start");
        private final JButton abortButton = new JButton("Abort");

        ActionPanel() {
            super(new FlowLayout(FlowLayout.RIGHT));
            startButton.addActionListener(e -> csvWriter.start());
            abortButton.addActionListener(e -> csvWriter.abort(true, true));
            add(startButton);
            add(abortButton);
        }

        void setRunning(boolean running) {
            // Exactly one of the two buttons is enabled at a time.
            startButton.setEnabled(!running);
            abortButton.setEnabled(running);
        }

        /** Back to idle: a run can be started. */
        public void reset() {
            setRunning(false);
        }
    }
}
