package pelbetec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import belvalio.TopicChooserDlg;

import elrelin.ComponentRequest;
import elrelin.RegistrationDelegate;

import jclient.AppContext;
import jclient.BaseInfo;
import jclient.ChooserDialog;
import jclient.ComponentProcessor;
import jclient.ContractEntry;
import jclient.TradeRecord;

/**
 * Takes the components (topic contracts) of a news topic and opens the topic chooser on them.
 * Answers are remembered per topic symbol, so a topic asked for again is answered at once: the
 * constructor puts the remembered answer into the given list.
 */
class TickFlags implements ComponentProcessor {
    /**
     * Keyed by topic symbol; a later answer for the same symbol replaces the earlier one. Every
     * access goes through the static synchronized methods.
     */
    private static final Map<String, ComponentRequest> ANSWERS = new HashMap<String, ComponentRequest>();

    final ContractEntry entry;
    final ChooserDialog topicChooser;
    final boolean futureOption;
    final RegistrationDelegate delegate;
    /**
     * Null until set; it is used as the chooser's source only when the entry has none.
     */
    private String pendingRequest;

    /**
     * @param requests filled with the remembered answer for the entry's topic, if there is one;
     *        null when none is wanted
     */
    TickFlags(ContractEntry entry, ChooserDialog topicChooser, boolean futureOption, RegistrationDelegate delegate,
            List<ComponentRequest> requests) {
        this.entry = entry;
        this.topicChooser = topicChooser;
        this.futureOption = futureOption;
        this.delegate = delegate;
        // A remembered answer is added at most once, and nothing is added when the topic has not
        // been answered yet.
        if (requests != null) {
            ComponentRequest known = answerFor(entry);
            if (known != null) {
                requests.add(known);
            }
        }
    }

    /**
     * Returns null for a symbol that has never been answered.
     */
    static synchronized ComponentRequest answerFor(ContractEntry entry) {
        return ANSWERS.get(entry.getSymbol());
    }

    static synchronized void remember(ContractEntry entry, ComponentRequest request) {
        ANSWERS.put(entry.getSymbol(), request);
    }

    /** The symbol the user asked for; it names the news source the chooser starts filtered on. */
    void setPendingRequest(String pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    String getPendingRequest() {
        return pendingRequest;
    }

    /**
     * Stops listening for the topic, remembers the answer, closes the dialog the action came from
     * and opens the topic chooser on the answered contracts.
     */
    @Override
    public void process(final ComponentRequest request, AppContext context, TradeRecord record) {
        // Without a context there is nothing to unsubscribe from, but the answer is still
        // remembered and shown.
        if (context != null) {
            context.getMessageHub().unsubscribe(entry.getSymbol(), this);
        }
        // The answer is stored before the chooser opens, so a new handler built for the same topic
        // finds it at once.
        remember(entry, request);
        show(request);
    }

    /** Closes the dialog the action came from and opens the topic chooser on the request's contracts. */
    void show(final ComponentRequest request) {
        // The dialog work runs on the Swing event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                ChooserDialog.close(topicChooser);
                BaseInfo info = new BaseInfo();
                // Prefers the entry's own source name and falls back to the pending request
                // symbol.
                info.setSource(entry.getSource() != null ? entry.getSource().getSourceName() : pendingRequest);
                TopicChooserDlg dialog = TopicChooserDlg.create(info, request.getContracts(), delegate);
                // When create returns null, no chooser is shown and the old dialog stays closed.
                if (dialog != null) {
                    dialog.setVisible(true);
                }
            }
        });
    }
}
