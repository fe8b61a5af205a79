/*
 * Comparator that orders SpreadDescriptionKind values by the position of their type in
 * CompanyDefaults.getTypeOrder(), with earlier positions first.
 */
package feature.company;

import java.util.Comparator;

import jfix.SpreadDescriptionKind;

import jutils.StringUtils;

class TypeOrderComparator implements Comparator {
   // Types missing from the preferred order sort after all listed ones.
   public int compareByIndex(SpreadDescriptionKind d1, SpreadDescriptionKind d2) {
      int index1 = StringUtils.indexOf(CompanyDefaults.getTypeOrder(), d1.getType());
      int index2 = StringUtils.indexOf(CompanyDefaults.getTypeOrder(), d2.getType());
      // Example: with a three-entry order, a type at index 1 against an unlisted type compares 1
      // with 3 and returns -1, while two unlisted types compare equal.
      if (index1 == -1) {
         index1 = CompanyDefaults.getTypeOrder().length;
      }

      if (index2 == -1) {
         index2 = CompanyDefaults.getTypeOrder().length;
      }

      if (index1 > index2) {
         return 1;
      }

      return index1 < index2 ? -1 : 0;
   }

   public int compare(Object o1, Object o2) {
      // Arguments that are not SpreadDescriptionKind fail with ClassCastException.
      return this.compareByIndex((SpreadDescriptionKind)o1, (SpreadDescriptionKind)o2);
   }
}
