/*
 * Orders Feature2 keys by their contracts through PriceComparator, putting Contract2.EMPTY in
 * place of any contract that Contract2.isEmpty flags, so empty contracts compare as one value.
 */
package app.brabeto;

import java.util.Comparator;

import jclient.Contract2;

import jcolumn.PriceComparator;

class SymbolComparator implements Comparator
{
   public int compareKeys(Feature2 key1, Feature2 key2)
   {
      Contract2 c1 =  Contract2.isEmpty(key1.getContract()) ?  Contract2.EMPTY :  key1.getContract();
      Contract2 c2 =  Contract2.isEmpty(key2.getContract()) ?  Contract2.EMPTY :  key2.getContract();
      return PriceComparator.compareDataItems(c1, c2);
   }

   public int compare(Object o1, Object o2)
   {
      Feature2 key1 = (Feature2) o1;
      Feature2 key2 = (Feature2) o2;

      return compareKeys(key1, key2);
   }
}
