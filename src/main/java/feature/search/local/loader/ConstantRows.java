/*
 * Reflects over the fields declared in ModeLocatorBase and adds a CONSTANT record for each public
 * static field whose value is an active ModeLocatorBase, using its label as both key and display
 * text. fieldIndex keeps the index of the last field handled and countFields gives the total, so
 * the pair can report progress. An exception ends the walk and is logged, leaving fieldIndex at
 * the last field that completed.
 */
package feature.search.local.loader;

import feature.search.SearchContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchCollector;
import feature.search.local.SearchRecord;
import feature.search.local.locator.ModeLocatorBase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jutils.StringUtils;

/** Adds search rows for constants declared in {@link ModeLocatorBase}. */
public class ConstantRows extends AbstractSearchLoader {

  private int fieldIndex;

  public int getFieldIndex() {
    return fieldIndex;
  }

  public int countFields() {
    return ModeLocatorBase.class.getDeclaredFields().length;
  }

  public void addRows(SearchCollector aCollector, SearchContext aContext) {
    addConstantRows(aCollector);
  }

  private void addConstantRows(SearchCollector aCollector) {
    try {
      Field[] l_fields = ModeLocatorBase.class.getDeclaredFields();
      for (int i = 0; i < l_fields.length; i++) {
        Field l_field = l_fields[i];
        // get(null) below is valid only for static fields, which is why non-static and non-public
        // fields are skipped first.
        if ((l_field.getModifiers() & Modifier.STATIC) == 0 || (l_field.getModifiers() & Modifier.PUBLIC) == 0) {
          fieldIndex = i;
          continue;
        }

        Object l_value = l_field.get(null);
        if (!(l_value instanceof ModeLocatorBase)) {
          fieldIndex = i;
          continue;
        }
        ModeLocatorBase l_mode = (ModeLocatorBase)l_value;
        if (!l_mode.isActive()) {
          fieldIndex = i;
          continue;
        }

        RecordKind l_kind1 = RecordKind.CONSTANT;
        // The label is used unlocalized as both the key and the display text, and the locator is
        // wrapped with the mode's own feature key.
        aCollector.add(new SearchRecord(l_kind1, l_mode.getLabel(), l_mode.getLabel(),
            RecordKind.iconOf(l_mode.getIconId()), wrap(l_mode, l_mode.getFeature())));

        fieldIndex = i;
      }
    } catch (Exception l_ex) {
      StringUtils.logError(l_ex);
    }
  }

}
