/*
 * Opens a topic chooser dialog from a hotkey and works out which topics it offers. execute passes
 * the work to launch with a BuildFlags built from this action, the source component and the
 * context. The static showTopicChooser turns either a requested symbol or the registry's news
 * sources into a list of ContractEntry topics. If no topic resolves, it closes the dialog;
 * otherwise it subscribes a handler to the first topic. buildTopicList, toTopic and
 * findTopicByName build these entries as STOCK contracts with id 0, named after a source's topic
 * name.
 */
package pelbetec;

import feature.messages.dialog.MessageBox;
import feature.rss.FeatureManager;
import feature.rss.newswire.NewsSource;
import feature.rss.newswire.SourceCapability;
import feature.selector.FeatureSelector;
import feature.selector.FeatureSelectors;
import feature.ssoserver.SsoAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ChooserDialog;
import jclient.ChooserPanel;
import jclient.ContractEntry;
import jclient.FrameHelper;

import elrelin.ComponentRequest;
import elrelin.RegistrationDelegate;
import jutils.StringUtils;
import jfix.SecurityType;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * Class of hotkey that calls to show the topic chooser for some selected topic
 *
 */
public class ShowTopicChooserAction extends HotkeyAction {

    public static final Tag TOPIC_TAG = Tags.SHOW_TOPIC_CHOOSER;
    public static final String KEY = TOPIC_TAG.getKey();

    @Override
    public String getName() {
        return TOPIC_TAG.getLabel();
    }

    @Override
    public FeatureSelector getSelector() {
        return FeatureSelectors.autohideTopicChooser;
    }

    /**
     * Creates the topic chooser action.
     */
    public ShowTopicChooserAction() {
        super(TOPIC_TAG, TOPIC_TAG, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws FlagBits {
        launch(source, new BuildFlags(this, source, context));
    }

    /**
     * Show the topic chooser dialog for the given symbol. If the symbol is null
     * or empty, the available news topics are offered instead.
     */
    public static void showTopicChooser(Component source, ChooserDialog topicChooser, String toShow, RegistrationDelegate delegate) {
        AppContext app = AppContext.current();
        // A null or empty symbol takes the list path; a non-empty one is resolved to at most one
        // topic, so entries ends up null or with one element there.
        boolean shouldUseSelection = StringUtils.isEmpty(toShow);
        List<ContractEntry> entries = null;
        if (!shouldUseSelection) {
            NewsSource src = app.getRegistry().getSources().findSource(toShow);
            // UNRESOLVED is a sentinel compared by identity. Even a resolved source can yield
            // null, because toTopic needs an enabled and active source carrying the same topic
            // name.
            ContractEntry topic = src != NewsSource.UNRESOLVED ? toTopic(src) : null;
            //make sure we do show a topic chooser if there would be none otherwise - take any topic that we have
            if (!FeatureManager.isNewsEnabled() && topic == null && appContext().getRegistry().getSources().getSourcesFor(SourceCapability.NEWS).size() >= 1) {
                topic = toTopic(appContext().getRegistry().getSources().getSourcesFor(SourceCapability.NEWS).get(0));
            }
            if (topic != null) {
                entries = new ArrayList<ContractEntry>(1);
                entries.add(topic);
            }
        } else if (FeatureManager.isNewsEnabled()) {
            // buildTopicList returns null when no enabled, active source exists, so that case
            // reaches the close below.
            entries = buildTopicList();
        } else {  //get default topic
            ContractEntry topic = appContext().getRegistry().getSources().getSourcesFor(SourceCapability.NEWS).isEmpty() ? null : toTopic(appContext().getRegistry().getSources().getSourcesFor(SourceCapability.NEWS).get(0));
            if (topic != null) {
                entries = new ArrayList<ContractEntry>(1);
                entries.add(topic);
            }
        }
        // A null list means nothing resolved: the dialog is closed and nothing is subscribed.
        if (entries == null) {
            ChooserDialog.close(topicChooser);
            return;
        }
        if (!entries.isEmpty()) {
            // When the source sits inside a ChooserPanel, that panel is prepared and wrapped
            // around the caller's delegate; otherwise the delegate is used unchanged.
            final ChooserPanel panel = (ChooserPanel) SwingUtilities.getAncestorOfClass(ChooserPanel.class, source);
            RegistrationDelegate effectiveDelegate = delegate;
            if (panel != null) {
                FrameHelper.prepare(panel);
                effectiveDelegate = new ChooserPanelWrapper(panel, delegate);
            }
            if (FeatureManager.isNewsEnabled()) {
                List<ComponentRequest> requests1 = new ArrayList<ComponentRequest>();
                ArrayList<ComponentRequest> requests2 = new ArrayList<ComponentRequest>();
                // The entries go into a FIFO queue so the head can be polled off as the first
                // topic and the rest handed to ListedTopicHandler.
                Queue<ContractEntry> topics = new LinkedList<ContractEntry>();
                for (Iterator<ContractEntry> itr = entries.iterator(); itr.hasNext();) { topics.add(itr.next()); }; //We copy the contents of entriesList to topics by iterating

                //Create initial handler
                ContractEntry nextTopic = topics.poll();
                // The future-option flag is false for every entry this class builds, since all of
                // them are STOCK. If the TickFlags constructor leaves anything in requests1, the
                // first request is processed and the method returns without subscribing.
                TickFlags tickVerifier = new TickFlags(nextTopic, topicChooser, nextTopic.getSecurityType() == SecurityType.FUTURE_OPTION, effectiveDelegate, requests1);
                if (!requests1.isEmpty()) {
                    tickVerifier.process(requests1.get(0), app, null);
                    return;
                }
                // The handler receives the remaining queue, the context and the tick verifier, so
                // it can carry on past the first topic.
                ListedTopicHandler handler = new ListedTopicHandler(nextTopic, topicChooser, nextTopic.getSecurityType() == SecurityType.FUTURE_OPTION, effectiveDelegate, requests2, topics, app, tickVerifier);
                if (StringUtils.isNotEmpty(toShow)) {
                    //hand the requested symbol on to the handlers
                    tickVerifier.setPendingRequest(toShow);
                    handler.setPendingRequest(toShow);
                }
                // Subscribing to the first topic is the step that starts the chosen handler.
                app.subscribe(nextTopic, handler);
            } else {
                //without the news feature only the first entry is used
                SingleTopicHandler handler = new SingleTopicHandler(entries.get(0), topicChooser, entries.get(0).getSecurityType() == SecurityType.FUTURE_OPTION, effectiveDelegate);
                if (StringUtils.isNotEmpty(toShow)) {
                    //hand the requested symbol on to the handler
                    handler.setPendingRequest(toShow);
                }
                app.subscribe(entries.get(0), handler);
            }
        } else {
            ChooserDialog.close(topicChooser);
        }
    }

    /**
     * Returns one entry per distinct topic name among enabled and active NEWS sources. The HashSet
     * removes duplicates, so the order of the returned list is not defined. Returns null after the
     * inactive-source prompt.
     */
    public static List<ContractEntry> buildTopicList() {
        Set<String> topics = new HashSet<String>();
        List<NewsSource> sources = appContext().getRegistry().getSources().getSourcesFor(SourceCapability.NEWS);
        for (NewsSource src : sources) {
            if (src.isEnabled() && src.isActive()) {
                topics.add(src.getTopicName());
            }
        }

        // When no source qualifies, the enabled but inactive ones are collected by source name.
        // The user is asked to confirm, and the confirmed set is submitted through SsoAction. The
        // method returns null whatever the answer.
        if (topics.isEmpty()) {
            topics = new HashSet<String>();
            StringBuilder inactiveNames = new StringBuilder();
            for (NewsSource src : sources) {
                if (src.isEnabled() && !src.isActive()) {
                    topics.add(src.getSourceName());
                    inactiveNames.append(src.getSourceName()).append(", ");
                }
            }
            if (inactiveNames.length() > 0) {
                // Drops the trailing ", ". For example, "A, B, " becomes "A, B". The guard avoids
                // a negative delete index when no inactive source exists; the prompt is still
                // shown in that case.
                inactiveNames.delete(inactiveNames.length() - 2, inactiveNames.length());
            }
            if (MessageBox.confirm(Tags.INACTIVE_NEWS_SOURCES.format(new String[]{inactiveNames.toString()}))) {
                SsoAction.SSO_ACTION.submit(SsoAction.encodeIds(topics));
            }
            return null;
        }
        List<ContractEntry> entries = new ArrayList<ContractEntry>();
        for (String name : topics) {
            ContractEntry entry = new ContractEntry();
            entry.setSecurityType(SecurityType.STOCK);
            entry.setUnderlyingType(SecurityType.STOCK);
            entry.setSymbol(name);
            entry.setId(0);
            entries.add(entry);
        }
        return entries;
    }

    /**
     * The source passed in is attached to the entry, which may not be the same source that
     * findTopicByName matched. Null is returned when no enabled, active source has that topic
     * name.
     */
    public static ContractEntry toTopic(NewsSource src) {
        ContractEntry entry = findTopicByName(src.getTopicName());
        if (entry != null) {
            entry.setSource(src);
        }
        return entry;
    }

    /**
     * Matches the first NEWS source whose topic name equals topicName and which is both enabled
     * and active. Without a match, a TopicNotice is queued on the Swing event thread and null is
     * returned. Every call builds a new entry.
     */
    public static ContractEntry findTopicByName(String topicName) {
        NewsSource topic = null;
        List<NewsSource> sources = appContext().getRegistry().getSources().getSourcesFor(SourceCapability.NEWS);
        for (NewsSource src : sources) {
            if (StringUtils.isEqual(src.getTopicName(), topicName) && src.isEnabled() && src.isActive()) {
                topic = src;
                break;
            }
        }
        if (topic == null) {
            SwingUtilities.invokeLater(new TopicNotice(topicName));
            return null;
        }
        ContractEntry entry = new ContractEntry();
        entry.setSecurityType(SecurityType.STOCK);
        entry.setUnderlyingType(SecurityType.STOCK);
        entry.setSymbol(topicName);
        entry.setId(0);
        return entry;
    }

}
