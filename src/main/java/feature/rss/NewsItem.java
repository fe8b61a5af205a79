package feature.rss;

import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.NewswireTable;
import feature.rss.reuters.EventComparisonResult;

import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Date;

import javax.swing.table.TableCellRenderer;

import jutils.AddResult;
import jutils.ListItem;

/**
 * A news row that can be shown, ordered and attached to tags.
 */
public interface NewsItem extends ListItem, NewsRow {

  Date getDate();
  int getPriority();
  long getTimestamp();
  boolean isRead();
  boolean isImportant();
  String getTitle();
  String getText();
  boolean isDuplicate();
  void setState(FontListener newState);
  TableCellRenderer getRenderer(IEventEntry.Column column);
  Collection getEntries();
  AddResult addToTag(NewsTag tag);
  void handleMouse(MouseEvent evt, NewswireTable where, IEventEntry.Column column);
  EventComparisonResult compareWith(NewsItem other);
  boolean isSelected();
  NewsSelection getNewswire();
  long getUpdateTime();
  boolean isNew();
  boolean isHidden();

  void setUpdateTime(long newTime);

  default String getHeadline() {
    return getTitle();
  }

  /** The story's description; its text unless an item has one of its own. */
  default String getDescription() {
    return getText();
  }

  /** The story's body; its text unless an item has one of its own. */
  default String getBody() {
    return getText();
  }

  /** When the story was published; its date. */
  default Date getTime() {
    return getDate();
  }

  /** The same as getTime. */
  default Date getPublishDate() {
    return getTime();
  }

  default boolean isHighlighted() {
    return isImportant();
  }

  default NewsSelection getSource() {
    return getNewswire();
  }

  /** Whether the item came in live rather than with a history request; only a live item says so. */
  default boolean isRealtime() {
    return false;
  }

  /** The news source the item came from. */
  default NewsSelection getFeed() {
    return getNewswire();
  }

  default long getSequence() {
    return getTimestamp();
  }

  default int getScore() {
    return getPriority();
  }

  default boolean isVisible() {
    return !isHidden();
  }

  /** A blocked item ignores clicks; news items are not blocked. */
  default boolean isBlocked() {
    return false;
  }

  /** A locked item ignores clicks; news items are not locked. */
  default boolean isLocked() {
    return false;
  }

  /** Hands the callback the link of the item's story once known; an item without a link tells none. */
  default void setCallback(NewsLinkCallback callback) {
  }

  /** Whether there is a story to show; an empty entry has none. */
  default boolean isAvailable() {
    return true;
  }

  /** Whether the text is HTML. */
  default boolean isHtml() {
    return false;
  }

  /** Whether the text carries formatting markup. */
  default boolean isFormatted() {
    return false;
  }

  /** Loads the item's article and hands it to the listener. */
  default void addToTag(FontListener listener) {
    setState(listener);
  }

}
