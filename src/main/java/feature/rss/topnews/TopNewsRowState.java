/*
 * Answers selection questions about a NewsRow through its package-level provider and selection
 * accessors. Each query treats an empty provider as no source, so isSelectable and hasConids
 * return false and getConids returns null. A row with a selectable selection is selectable; one
 * whose selection is not selectable but carries conids has conids, so both can't be true at once.
 */
package feature.rss.topnews;

import java.util.Set;

import feature.rss.newswire.NewsSelection;

import veldaren.wintab.FundamentalsSubscriber;

import jutils.StringUtils;

class TopNewsRowState implements FundamentalsSubscriber {

  final NewsRow outer;

  private TopNewsRowState(NewsRow outer) {
    this.outer = outer;
  }

  public boolean isSourceEmpty() {
    return StringUtils.isEmpty(NewsRow.getProvider(outer));
  }

  public boolean isSelectable() {
    if( isSourceEmpty() ) {
      return false;
    }
    NewsSelection selection = NewsRow.getSelection(outer);
    return (selection != null) && selection.isSelectable();
  }

  public boolean hasConids() {
    if( isSourceEmpty() ) {
      return false;
    }
    NewsSelection selection = NewsRow.getSelection(outer);
    // A selectable selection never counts as having conids, even when its conid set is not empty.
    return (selection != null)
            && !selection.isSelectable()
            && !selection.getConids().isEmpty();
  }

  /**
   * @return the row conids, or null when there is no source or selection
   */
  public Set getConids() {
    if( isSourceEmpty() ) {
      return null;
    }
    NewsSelection selection = NewsRow.getSelection(outer);
    return (selection == null) ? null : selection.getConids();
  }

}
