/*
 * Walks the public static ModeLocatorBase constants declared in ModeLocatorBase and adds a
 * CONSTANT record with an icon for each active one. Modes whose feature key the application's
 * FeatureResolver can resolve are skipped. The DEFAULT mode falls back to the workspace's default
 * style icon when its own icon id yields none. Any exception ends the walk and is logged.
 */
package feature.search.local.loader;

import feature.search.SearchContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchCollector;
import feature.search.local.SearchRecord;
import feature.search.local.locator.ModeLocatorBase;
import feature.selector.FeatureResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.Icon;

import jclient.AppContext;
import jclient.page.WorkspaceHelper;

import jutils.StringUtils;

/** Adds per-icon search rows for constants declared in {@link ModeLocatorBase}. */
public class IconConstantRows extends AbstractSearchLoader {

  @Override public double getSortWeight() {
    return 83;
  }

  public void addRows(SearchCollector aCollector, SearchContext aContext) {
    addConstantIcons(aCollector);
  }

  private void addConstantIcons(SearchCollector aCollector) {
    try {
      Field[] l_fields = ModeLocatorBase.class.getDeclaredFields();
      FeatureResolver l_resolver = AppContext.getInstance().getServices().getFeatureResolver();
      for (int i = 0; i < l_fields.length; i++) {
        Field l_field = l_fields[i];
        if ((l_field.getModifiers() & Modifier.STATIC) == 0 || (l_field.getModifiers() & Modifier.PUBLIC) == 0)
          continue;

        Object l_value = l_field.get(null);
        if (!(l_value instanceof ModeLocatorBase))
          continue;

        ModeLocatorBase l_mode = (ModeLocatorBase)l_value;
        // Both tests lead to a skip: a resolvable feature key excludes the mode even when it is
        // active, and an inactive mode is excluded either way.
        if (l_resolver.isResolvable(l_mode.getFeature().getKey()) || !l_mode.isActive())
          continue;

        Icon l_icon = RecordKind.iconOf(l_mode.getIconId());
        // The fallback applies only to DEFAULT; any other mode whose icon id yields no icon is
        // added with a null icon.
        if (l_icon == null && l_mode == ModeLocatorBase.DEFAULT)
          l_icon = RecordKind.iconOf(WorkspaceHelper.getDefaultStyle());
        RecordKind l_kind = RecordKind.CONSTANT;
        aCollector.add(new SearchRecord(l_kind, l_mode.getLabel(), l_mode.getLabel(), l_icon,
            wrap(l_mode, l_mode.getFeature())));
      }
    } catch (Exception l_ex) {
      StringUtils.logError(l_ex);
    }
  }

}
