/*
 * Checks news supplier link patterns by fetching sample feeds and testing what comes back. For
 * each pattern, validatePattern empties the shared result index and expands the pattern into one
 * link per fixed tag. It fetches those links in turn and runs validateResults on the index after
 * every fetch. The fetching state is built around a FeedResultRelay, which files parsed feeds into
 * that index. validateAsync runs all patterns on a separate thread, and that thread reports the
 * first failure, or success, to the callback.
 */
package feature.rss.configure;

import feature.rss.ProgressReporter;
import feature.rss.NewsIndex;
import feature.rss.FeedItemList;
import feature.rss.NewsTag;
import feature.rss.FeedLink;
import feature.rss.FeedException;
import feature.rss.newswire.NewsSelection;
import feature.rss.AppState;

import java.util.Iterator;

import belvalio.LinkPattern;

import jutils.OrderEntryKind;
import jutils.StringUtils;

import trader.common.TraderException;

public class LinkValidator
{
    /**
     * The fixed sample tags that every pattern is expanded with. Their count also sizes
     * patternCount and bounds the loops in hasAnyFeed and allFeedsAgree.
     */
    static final NewsTag[] LINK_FEEDS;
    /**
     * FeedResultRelay fills this index, and validatePattern clears it at the start of each
     * pattern, so each pattern is judged only on its own fetches.
     */
    private final NewsIndex results;
    private final AppState resultCollector;
    private final ProgressReporter progressReporter;
    private final LinkPattern[] patterns;
    private final int patternCount;
    
    public LinkValidator(final LinkPattern[] patterns, final ProgressReporter progressReporter) {
        this.results = new NewsIndex();
        this.resultCollector = new AppState(new FeedResultRelay(this));
        this.patterns = patterns;
        this.progressReporter = progressReporter;
        // Total progress steps, one per pattern and tag: for example, 2 patterns × 3 tags = 6.
        this.patternCount = this.patterns.length * LinkValidator.LINK_FEEDS.length;
    }
    
    public void validateAsync(final ValidationCallback validationCallback) {
        // Returns at once. The callback hears the outcome from the new thread, not from the
        // caller's thread.
        new ValidationThread(this, "JTS-FeedValidator", validationCallback).start();
    }
    
    /**
     * Returns the result of the last validateResults call. With hookActive false, that call either
     * returns true or throws, so a pattern passes only if the index passes after every single
     * fetch. The index accumulates, so the check after the first fetch already needs that feed to
     * have items.
     */
    private boolean validatePattern(final LinkPattern linkPattern) throws TraderException {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        // Start from an empty index so that feeds fetched for an earlier pattern do not count.
        this.results.clear();
        final FeedLink[] links = FeedLink.linksFor(linkPattern, LinkValidator.LINK_FEEDS).toArray();
        boolean valid = false;
        int n = 0;
        boolean result;
        while (n < links.length) {
            final FeedLink feedLink = links[n];
            // The progress index n restarts at 0 for each pattern, while the total stays
            // patternCount.
            this.reportProgress(n, feedLink);
            try {
                this.resultCollector.fetch(feedLink);
                result = validateResults(this.results, linkPattern);
                if (hookActive) {
                    return result;
                }
                valid = result;
            }
            catch (FeedException ex) {
                StringUtils.logError("Cannot validate link pattern " + linkPattern, ex);
                throw new TraderException(ex.getMessage());
            }
            catch (Exception ex2) {
                StringUtils.logException(ex2);
                throw new TraderException(failureMessage(linkPattern).toString());
            }
            ++n;
            if (hookActive) {
                break;
            }
        }
        result = valid;
        return result;
    }
    
    /**
     * Shared by validatePattern and validateResults, so both failure paths show the same text
     * naming the supplier.
     */
    private static StringBuffer failureMessage(final LinkPattern linkPattern) {
        return new StringBuffer("Could not assert validity of news supplier " + linkPattern.getName());
    }
    
    private void reportProgress(final int n, final FeedLink feedLink) {
        // The reporter gets the grand total, the index within the current pattern, and a label
        // built from the link's pattern name.
        this.progressReporter.onProgress(this.patternCount, n, "Checking " + feedLink.getPatternName() + "...");
    }
    
    /**
     * With hookActive false this never returns false. It returns true when at least one tag has
     * items and no neighbouring lists in allFeedsAgree's order are equal; otherwise it throws with
     * failureMessage. allFeedsAgree runs only after hasAnyFeed succeeds.
     */
    static boolean validateResults(final NewsIndex newsIndex, final LinkPattern linkPattern) throws TraderException {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        boolean someFeedsAgree = hasAnyFeed(newsIndex);
        boolean valid = someFeedsAgree;
        if (!hookActive) {
            if (valid) {
                someFeedsAgree = allFeedsAgree(newsIndex);
            }
            valid = someFeedsAgree;
        }
        if (!hookActive) {
            if (!valid) {
                throw new TraderException(failureMessage(linkPattern).toString());
            }
            valid = someFeedsAgree;
        }
        return valid;
    }
    
    /**
     * Scans the tags in order and stops at the first with a positive count. For example, counts 0,
     * 4, 0 set found to 1 at the second tag and return true. If every count is zero or negative,
     * found stays 0 and the result is false.
     */
    static boolean hasAnyFeed(final NewsIndex newsIndex) {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        int found = 0;
        int n = 0;
        int count;
        while (n < LinkValidator.LINK_FEEDS.length) {
            count = newsIndex.countFor(LinkValidator.LINK_FEEDS[n]);
            if (hookActive) {
                return (count & 0x1) != 0x0;
            }
            check: {
                if (!hookActive) {
                    if (count <= 0) {
                        break check;
                    }
                    count = 1;
                }
                found = count;
                if (!hookActive) {
                    break;
                }
            }
            ++n;
            if (hookActive) {
                break;
            }
        }
        count = found;
        return (count & 0x1) != 0x0;
    }
    
    // Returns false when two neighbouring feed results in sort order are equal.
    static boolean allFeedsAgree(final NewsIndex newsIndex) {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        boolean result = true;
        // Tags without an entry (null) are skipped. The other lists go into this collection, built
        // with InverseFormat, and its iteration order decides which lists count as neighbours.
        final OrderEntryKind set = new OrderEntryKind(new InverseFormat());
        int n = 0;
        while (n < LinkValidator.LINK_FEEDS.length) {
            final FeedItemList items = newsIndex.get(LinkValidator.LINK_FEEDS[n]);
            if (!hookActive) {
                if (items != null) {
                    set.add(items);
                }
                ++n;
            }
            if (hookActive) {
                break;
            }
        }
        // The walk uses a sliding pair: previous and following start as the collection's first two
        // elements, or null where there are none.
        final Iterator iterator = set.iterator();
        Object o = iterator;
        FeedItemList first;
        if (!hookActive) {
            if (!((Iterator)o).hasNext()) {
                first = null;
            }
            else {
                o = iterator.next();
                first = (FeedItemList)o;
            }
        }
        else {
            first = (FeedItemList)o;
        }
        FeedItemList previous = first;
        Object o1 = iterator;
        FeedItemList second;
        if (!hookActive) {
            if (!((Iterator)o1).hasNext()) {
                second = null;
            }
            else {
                o1 = iterator.next();
                second = (FeedItemList)o1;
            }
        }
        else {
            second = (FeedItemList)o1;
        }
        FeedItemList following = second;
        // With no lists the loop is skipped. With one list, following is null on the first pass.
        // Either way the result is true.
        while (previous != null) {
            FeedItemList compared = following;
            if (!hookActive) {
                if (compared == null) {
                    return result;
                }
                compared = previous;
            }
            int size = compared.size();
            FeedItemList advanced;
            advance: {
                Object o2;
                check: {
                    if (!hookActive) {
                        // Sizes are compared first, so equals runs only on same-size lists; lists
                        // of unequal size move straight on to the next pair.
                        if (size == following.size()) {
                            size = previous.equals(following) ? 1 : 0;
                            if (hookActive) {
                                break check;
                            }
                            if (size != 0) {
                                result = false;
                                if (!hookActive) {
                                    return result;
                                }
                            }
                        }
                        // Slide the pair one step. following becomes null once the iterator is
                        // exhausted, and the next pass then returns true.
                        previous = following;
                        o2 = iterator;
                        if (hookActive) {
                            advanced = (FeedItemList)o2;
                            break advance;
                        }
                        size = ((Iterator)o2).hasNext() ? 1 : 0;
                    }
                }
                if (size == 0) {
                    advanced = null;
                }
                else {
                    o2 = iterator.next();
                    advanced = (FeedItemList)o2;
                }
            }
            following = advanced;
            if (hookActive) {
                break;
            }
        }
        return result;
    }
    
    /**
     * Package access for FeedResultRelay, which adds parsed news into this index.
     */
    static NewsIndex resultsOf(final LinkValidator validator) {
        return validator.results;
    }
    
    /**
     * Package access for ValidationThread, which loops over the patterns and validates each one
     * through invokeValidatePattern.
     */
    static LinkPattern[] patternsOf(final LinkValidator validator) {
        return validator.patterns;
    }
    
    static boolean invokeValidatePattern(final LinkValidator validator, final LinkPattern linkPattern) throws TraderException {
        return validator.validatePattern(linkPattern);
    }
    
    static {
        // Every pattern is fetched once per tag listed here, so checking one pattern takes three
        // fetches.
        LINK_FEEDS = new NewsTag[] { new NewsTag("IBM", NewsSelection.LEGACY), new NewsTag("MSFT", NewsSelection.LEGACY), new NewsTag("GE", NewsSelection.LEGACY) };
    }
}
