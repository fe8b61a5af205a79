/*
 * Serializable search database row for a configuration plugin component; besides the base row data
 * it keeps the record kind as a weight, the plugin key and the display text. toRecord rebuilds the
 * search record and picks its locator. With an item key, a "List" component gets a ListItemLocator
 * and any other a RecorderLocator; without one, a ConfigLocator for the plugin. Equality and
 * hashing extend the base row with the plugin key.
 */
package feature.search.local.loader;

import feature.configure.ConfigContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchHelper;
import feature.search.local.SearchRecord;
import feature.search.local.locator.ConfigLocator;
import feature.search.local.locator.ConfigPluginLocator;
import feature.search.local.locator.ListItemLocator;
import feature.search.local.locator.RecorderLocator;
import feature.search.local.locator.SearchLocatorBase;
import feature.search.recorder.ArParent;
import feature.search.recorder.RecorderSupport;
import feature.search.recorder.SearchDBRow;
import feature.selector.FeatureKey;

import jutils.StringUtils;

/**
 * Search database row for a configuration component; {@link #toRecord()} rebuilds its search record.
 */
public class ConfigDBRow extends SearchDBRow {

  /**
   * Changing this value makes rows serialized under the old value unreadable by Java
   * serialization.
   */
  private static final long serialVersionUID = 2L;

  /**
   * The record kind is stored as its weight and turned back into a kind by RecordKind.fromWeight
   * in kind().
   */
  private int m_weight;
  private String m_pluginKey;
  private String m_text;

  public ConfigDBRow (RecordKind aKind, String aName, String key, String text, ArParent parent,
               ConfigContext configContext, FeatureKey contractInfo) {
    // The base row receives null in its third slot and the feature key's string, or null when no
    // feature key is given.
    super(aName, parent, null, key, contractInfo == null ? null : contractInfo.getKey());
    m_weight = aKind.getWeight();
    m_pluginKey = configContext.getKey();
    m_text = text;
  }

  public SearchRecord toRecord() {

    RecordKind l_kind = kind();
    FeatureKey contractInfo = getFeatureKey();
    SearchLocatorBase l_locator;
    if (getItemKey() != null) {
      ConfigPluginLocator baseLocator = null;
      if ("List".equals(getComponentType()))
        baseLocator = new ListItemLocator(m_pluginKey, getName(), getItemKey());
      else
        baseLocator = new RecorderLocator(m_pluginKey, RecorderSupport.recorderFor(getName()), getComponentType(), getItemKey());
      // Item locators are always passed through wrapLocator, even when the feature key is null,
      // whereas the plugin locator below is wrapped only when a feature key exists.
      l_locator = SearchHelper.wrapLocator(baseLocator, contractInfo);
    } else {
      if (contractInfo != null) {
        l_locator = SearchHelper.wrapLocator(new ConfigLocator(m_pluginKey), contractInfo);
      } else {
        l_locator = new ConfigLocator(m_pluginKey);
      }
    }
    SearchRecord ret = new SearchRecord(l_kind, getName(), SearchHelper.localize(m_text), l_locator);

    return ret;
  }

  private RecordKind kind() {
    return RecordKind.fromWeight(m_weight);
  }

  @Override public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // The plugin key is mixed in with prime 31, with 0 for a null key, so rows that differ only by
    // plugin key usually land in different hash buckets.
    result = prime * result + ((m_pluginKey == null) ? 0 : m_pluginKey.hashCode());
    return result;
  }

  @Override public boolean equals(Object obj) {
    boolean result = super.equals(obj);
    // The plugin keys are compared null-safely only after base equality holds, matching the plugin
    // key's part in hashCode.
    return result ? StringUtils.equalsSafe(m_pluginKey, ((ConfigDBRow)obj).m_pluginKey) : false;
  }

}
