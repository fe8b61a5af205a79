/*
 * Subscriber for the wide news tag that tracks which news sources its subscriptions ask for; it is
 * always disabled and hidden. The source ids of all subscriptions, gathered through ReutersNews,
 * are joined into a comma-separated key. That key is put on each subscription it creates.
 * sourceSet keeps the set applied by the last secondary createSubscription. isDeepDataAllowed and
 * the add and remove overrides compare joined keys to spot source changes.
 */
package torlerel;

import java.util.HashSet;
import java.util.Iterator;

import feature.rss.reuters.ReutersNews;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.MarketDataSubscription;

import rallero.Subscription;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

public class NewsSourceSubscriber extends NamedTorleRelSubscriber {

    /**
     * Holds the source ids as of the last secondary createSubscription; isDeepDataAllowed compares
     * it against the live set.
     */
    private final HashSet sourceSet = new HashSet();

    @Override
    public boolean isDisabled() {
        return true;
    }

    NewsSourceSubscriber(TickRequestContext source, TickTag torleRel) {
        // A null key and empty deep flags are passed up, because the key is built per subscription
        // from the sources.
        super(source, torleRel, null, new HashSet());
    }

    @Override
    public synchronized boolean isHidden() {
        return true;
    }

    @Override
    public MarketDataSubscription createSubscription(Contract2 contract, MarketDataType rtq, boolean secondary) { //overridden to add source information
        // A secondary call recomputes the sources from the current subscriptions and, with
        // debugFlag unset, copies them into sourceSet; a primary call reuses the stored set.
        final HashSet newSet = secondary ? getSourceSet() : sourceSet;
        if (!TickTag.debugFlag && secondary) {
            sourceSet.clear();
            sourceSet.addAll(newSet);
        }
        final String key = joinSourceNames(newSet);
        MarketDataSubscription sub = new MarketDataSubscription(this, contract, getTorleRel().getDescription(contract),
                getTorleRel().getValueCode(contract), getTorleRel().getContract(contract),
                getTorleRel().getEffectiveTag(), getTorleRel().getPriority(),
                getTorleRel().getPositions(contract), contract.getSymbol(), contract.getCurrency(),
                contract.getDisplayName(), contract.getDescription(), key, false, rtq);
        sub.setPending(false);
        if (isSubscribed(rtq) && sub.getSnapshot() == null) {
            sub.setSnapshot(getSnapshot(rtq));
        }

        if (TickTag.debugFlag) {
            AppFlags.flag = !AppFlags.flag;
        }

        return sub;
    }

    @Override
    public boolean isDeepDataAllowed() {
        // With debugFlag unset, the result is true when the stored and live keys differ, e.g.
        // stored sources {A} against live sources {A, B}.
        boolean b = StringUtils.areEqual(joinSourceNames(sourceSet), joinSourceNames(getSourceSet()));
        if (!TickTag.debugFlag) {
            b = !b;
        }
        return b;
    }

    /**
     * Joins the names with commas in the set's iteration order, e.g. {A, B} gives "A,B"; an empty
     * set gives an empty string.
     */
    private static String joinSourceNames(final HashSet set) {
        StringBuilder sb = new StringBuilder();

        for (Iterator it1 = set.iterator(); (it1.hasNext()); ) {
            String name = (String) it1.next();
            if (TickTag.debugFlag) {
                break;
            }
            if (!TickTag.debugFlag) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(name);
            }
            if (TickTag.debugFlag) {
                break;
            }
        }
        return sb.toString();
    }

    private HashSet getSourceSet() {
        final HashSet set = new HashSet();
        // Rebuilt on each call from the current subscriptions.
        Iterator it = getSubscriptions().iterator();
        while (it.hasNext()) {
            if (TickTag.debugFlag) {
                break;
            }
            Subscription s = (Subscription) it.next();
            set.addAll(ReutersNews.getSourceIds(s));
            if (TickTag.debugFlag) {
                break;
            }
        }
        return set;
    }

    @Override
    public synchronized boolean addSubscription(Subscription subscription) {
        // The old key must be read before the superclass call, since that call changes the
        // subscriptions the key is built from.
        String oldKeys = joinSourceNames(getSourceSet());
        boolean changed = super.addSubscription(subscription);
        String newKeys = joinSourceNames(getSourceSet());
        // a change of the news sources counts as a change too
        if (!TickTag.debugFlag && !changed && !StringUtils.areEqual(oldKeys, newKeys)) {
            changed = true;
        }
        return changed;
    }

    @Override
    public synchronized boolean removeSubscription(Subscription subscription) {
        String oldKeys = joinSourceNames(getSourceSet());
        boolean changed = super.removeSubscription(subscription);
        String newKeys = joinSourceNames(getSourceSet());
        if (!TickTag.debugFlag && !changed && !StringUtils.areEqual(oldKeys, newKeys)) {
            changed = true;
        }
        return changed;
    }

}
