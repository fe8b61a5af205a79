/*
 * Gathers the reference-data results of one pricing batch and carries them between the sender and
 * a pricing subscription. Each add method fills a lazily created sorted map, keyed by natural
 * ordering, so iteration and output follow key order. Dividend schedules and interests are grouped
 * into a set per instrument key; the other sections map one key to one value. process copies the
 * collected data into a DataSubscription, serializeBody writes the sections as '#'-separated
 * fields with a count before each, and parse reads them back in the same order. Any reordering in
 * one of serializeBody and parse must be mirrored in the other.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.RateEntry;
import com.ib.nia.control.ControlListener;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.DataSubscription;
import com.ib.nia.service.PricingService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class NavResultMessage extends BatchMessage {
   
   /**
    * Optional; when set, it is passed to the subscription and serialized, otherwise the literal
    * text "null" is written in its place.
    */
   private String label;
   /**
    * Instrument key to a HashSet of dividend schedules; null until the first non-null schedule is
    * added.
    */
   private SortedMap dividends;
   private SortedMap interests;
   /**
    * Currency to instrument key; adding the same currency again replaces the earlier key.
    */
   private SortedMap currencies;
   private SortedMap contractRefs;
   private SortedMap dataEntries;
   private SortedMap rateEntries;
   /**
    * Contract ID to its alias, where an absent or invalid alias is stored as the contract ID
    * itself.
    */
   private SortedMap contractAliases;
   private SortedMap contractMappings;
   /**
    * Contract ID to a list of future contracts; the list is stored as given, not copied.
    */
   private SortedMap futures;

   /**
    * Used by parse, which supplies the item keys decoded from the first body field.
    */
   public NavResultMessage( long batchID, ControlListener listener, Collection keys) {
      super( batchID, listener, keys);
   }

   public NavResultMessage(long batchID, ControlListener listener, PricingService modelRef) {
      super( batchID, listener, modelRef);
   }
   

   public void setLabel(String label) {
      this.label = label;
   }
   
   /**
    * A null interest is ignored, so an instrument key is only ever present with a non-empty set.
    * The key must not be null, since a TreeMap with natural ordering rejects null keys.
    */
   public void addInterest(Interest interest, RefStoreKey instrumentKey) {
      if (interest == null)
         return;
      if (interests == null)
         interests = new TreeMap();
      Set interestSet = (Set) interests.get(instrumentKey);
      if (interestSet == null) {
         interestSet = new HashSet();
         interests.put(instrumentKey, interestSet);
      }
      // The HashSet drops an interest equal to one already held for the same instrument key.
      interestSet.add(interest);
   }
   
   public void addCurrency(Currency currency, RefStoreKey instrumentKey) {
      if (currencies == null)
         currencies = new TreeMap();
      currencies.put(currency, instrumentKey);
   }
   
   public void addContractRef(ContractID contractID, RefStoreKey instrumentKey) {
      if (contractRefs == null)
         contractRefs = new TreeMap();
      contractRefs.put(contractID, instrumentKey);
   }
   
   public void addContractAlias(ContractID contractID, ContractID alias) {
      if (contractAliases == null)
         contractAliases = new TreeMap();
      // An alias of null or ContractID.INVALID_CONID becomes the contract ID itself, so every
      // stored alias is a usable ID; for example, adding (C, null) stores C to C.
      if (alias == null || ContractID.INVALID_CONID.equals( alias))
         alias = contractID;
      contractAliases.put(contractID, alias);
   }
   
   public void addContractMapping(ContractID contractID, RefStoreKey instrumentKey) {
      if (contractMappings == null)
         contractMappings = new TreeMap();
      contractMappings.put(contractID, instrumentKey);
   }
   
   /**
    * Same grouping as addInterest: null schedules are skipped and each instrument key gets one set
    * of schedules.
    */
   public void addDividend( DividendSchedule2 dividend, RefStoreKey instrumentKey) {
      if (dividend == null)
         return;
      if (dividends == null)
         dividends = new TreeMap();
      Set dividendSet = (Set) dividends.get(instrumentKey);
      if (dividendSet == null) {
         dividendSet = new HashSet();
         dividends.put(instrumentKey, dividendSet);
      }
      dividendSet.add(dividend);
   }
   
   /**
    * A second call for the same contract ID replaces the earlier list rather than merging the two.
    */
   public void addFutures(ContractID contractID, List futList) {
      if (futures == null)
         futures = new TreeMap();
      futures.put(contractID, futList);
   }
   
   public void addDataEntry(ContractID contractID, DataEntry entry) {
      if (dataEntries == null)
         dataEntries = new TreeMap();
      dataEntries.put(contractID, entry);
   }

   public void addRateEntry(ContractID contractID, RateEntry entry) {
      if (rateEntries == null)
         rateEntries = new TreeMap();
      rateEntries.put(contractID, entry);
   }
   
   
   @Override
   public void process(PricingService service) {
       // The service must be a DataSubscription; any other PricingService makes this cast throw
       // ClassCastException.
       DataSubscription subscription = (DataSubscription) service;
       if (label != null)
          subscription.setLabel(label);
       if (interests != null) {
          for (Iterator entryIterator = interests.entrySet().iterator(); entryIterator.hasNext();) {
              Map.Entry instEntry = (Map.Entry) entryIterator.next();
              Set interestSet = (Set) instEntry.getValue();
              RefStoreKey refKey = (RefStoreKey) instEntry.getKey();
              // Each interest is cloned before it is handed over, so the subscription does not
              // receive the instances held by this message.
              for (Iterator iterator = interestSet.iterator(); iterator.hasNext();) {
                 Interest interest = (Interest) iterator.next();
                 if (interest != null)
                    subscription.addInterest((Interest) interest.clone(), refKey);
              }
          }
       }
       if (dividends != null) {
          for (Iterator entryIterator = dividends.entrySet().iterator(); entryIterator.hasNext();) {
             Map.Entry instEntry = (Map.Entry) entryIterator.next();
             Set dividendSet = (Set) instEntry.getValue();
             RefStoreKey refKey = (RefStoreKey) instEntry.getKey();
             for (Iterator iterator = dividendSet.iterator(); iterator.hasNext();) {
                DividendSchedule2 dividend = (DividendSchedule2) iterator.next();
                if (dividend != null) {                   
                   subscription.addDividend((DividendSchedule2)dividend.clone(), refKey);                   
                }
             }
         }
       }
       // Currencies and contract refs are passed one pair at a time, in ascending key order.
       if (currencies != null) {
          for (Iterator iterator = currencies.entrySet().iterator(); iterator.hasNext();) {
              Map.Entry currEntry = (Map.Entry) iterator.next();
              subscription.addCurrency((Currency) currEntry.getKey(), (RefStoreKey) currEntry.getValue());
          }
       }
       if (contractRefs != null) {
          for (Iterator iterator = contractRefs.entrySet().iterator(); iterator.hasNext();) {
             Map.Entry currEntry = (Map.Entry) iterator.next();              
             subscription.addContractRef((ContractID) currEntry.getKey(), (RefStoreKey) currEntry.getValue());
          }
       }
       if (dataEntries != null) {
          // The subscription receives a new TreeMap holding the same entries, so later changes to
          // this message's map do not alter the map it was given; the entry values themselves are
          // shared.
          subscription.setDataEntries(new TreeMap(dataEntries));
       }
       if (rateEntries != null) {
          subscription.setRateEntries(new TreeMap(rateEntries));
       }
       if (contractAliases != null) {
          subscription.setContractAliases(new TreeMap(contractAliases));
       }
       if (contractMappings != null) {
          // Mappings are forwarded one at a time in ascending contract ID order, each value looked
          // up by its key.
          Iterator iterator = contractMappings.keySet().iterator();
          while (iterator.hasNext()) {
             ContractID conID = (ContractID) iterator.next();
             subscription.addContractMapping( conID, (RefStoreKey) contractMappings.get(conID));
          }
       }
       if (futures != null) {
          Iterator iterator = futures.keySet().iterator();
          while (iterator.hasNext()) {
             ContractID conID = (ContractID) iterator.next();
              // The list object is passed as stored, without a copy.
              subscription.addFutures( conID, (List) futures.get(conID));
          }
       }
   }

   @Override
   public MsgName msgName() {

      return MsgName.NavResult;
   }


   /**
    * Format for the message body:<br>
    * [{@link BatchMessage body}]#[label or null]#[dividendInstNo]#[{@link DividendSchedule2}]...#[contractRefNo]#[contractRef]...
    * #[interestInstNo]#[{@link Interest}]...#[currencyNo]#[{@link Currency}]...#[dataEntries]...#[rates]...
    * #[aliases]...#[mappings]...#[futures]...
    */
   @Override
   public String serializeBody() {
    StringBuilder body = new StringBuilder();
    //
    // save the item keys
    //
    body.append(itemKeys()).append("#");
    //
    // dynamic label
    if (label != null) {
        // The label is written as is. A label containing '#' would shift every later field, and a
        // label whose text is "null" reads back as no label.
        body.append(label).append("#");
    }
    else
       body.append("null").append("#");
    //
    // dividends
    if (dividends == null) 
       body.append(0).append("#");
    else {
       // This count is the number of instrument keys, not of schedules. Each key is then written,
       // followed by its own schedule count and schedules.
       body.append(dividends.size()).append("#");
       for (Iterator entryIterator = dividends.entrySet().iterator(); entryIterator.hasNext();) {
            Map.Entry instEntry = (Map.Entry) entryIterator.next();
            Set dividendSet = (Set) instEntry.getValue();
            // order by contract ID to keep the message consistent
            SortedMap ordered = new TreeMap();
            body.append(instEntry.getKey()).append("#");
            for (Iterator iterator = dividendSet.iterator(); iterator.hasNext();) {
               DividendSchedule2 dSchedule = (DividendSchedule2) iterator.next();
               // Schedules sharing a contract ID collapse into one entry, the later one kept. The
               // count written next is the number of distinct IDs, which matches the number of
               // schedules written after it. For example, key K with schedules for IDs 5 and 3
               // gives "1#K#2#<schedule 3>#<schedule 5>#".
               ordered.put(dSchedule.getContractId(), dSchedule);
            }
            body.append(ordered.size()).append("#");
            for (Iterator iterator = ordered.values().iterator(); iterator.hasNext();) {
               DividendSchedule2 dSchedule = (DividendSchedule2) iterator.next();
               body.append(dSchedule.serialize()).append("#");
            }
       }
    }
    //
    // contract refs
    if (contractRefs == null)
       body.append(0).append("#");
    else {
       // Each ref takes two fields, contract ID then instrument key, both written with toString;
       // parse reads them back with ContractID.valueOf and RefStoreKey.parse.
       body.append(contractRefs.size()).append("#");
       for (Iterator iterator = contractRefs.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry conEntry = (Map.Entry) iterator.next();
          body.append(conEntry.getKey()).append("#");
          body.append(conEntry.getValue()).append("#");
       }
    }

    //
    // interests
    if (interests == null)
       body.append(0).append("#");
    else {
       body.append(interests.size()).append("#");
       for (Iterator entryIterator = interests.entrySet().iterator(); entryIterator.hasNext();) {
          Map.Entry instEntry = (Map.Entry) entryIterator.next();
          Set interestSet = (Set) instEntry.getValue();
          // order by sort key to keep the message consistent
          SortedMap ordered = new TreeMap();
          body.append(instEntry.getKey()).append("#");
          for (Iterator iterator = interestSet.iterator(); iterator.hasNext();) {
             Interest interest = (Interest) iterator.next();
             // Interests with an equal sort key collapse into one, so the count written below
             // matches the number of interests that follow.
             ordered.put(interest.getSortKey(), interest);
          }
          body.append(ordered.size()).append("#");
          for (Iterator iterator = ordered.values().iterator(); iterator.hasNext();) {
             Interest interest = (Interest) iterator.next();
             body.append(interest.serialize()).append("#");
          }
       }
    }
    //
    // currencies
    if (currencies == null)
       body.append(0).append("#");
    else {
       body.append(currencies.size()).append("#");
       for (Iterator iterator = currencies.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry currEntry = (Map.Entry) iterator.next();
          body.append(currEntry.getKey()).append("#");
          body.append(currEntry.getValue()).append("#");
       }
    }

    // 
    // data entries
    if (dataEntries == null) 
       body.append(0).append("#");
    else {
       // Each data entry is written through its toString, and parse reads it back with
       // DataEntry.parse.
       body.append(dataEntries.size()).append("#");
       for (Iterator iterator = dataEntries.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry dEntry = (Map.Entry) iterator.next();
          body.append(dEntry.getKey()).append("#");
          body.append(dEntry.getValue()).append("#");
       }
    }
    //
    // rates
    if (rateEntries == null)
       body.append(0).append("#");
    else {
       body.append(rateEntries.size()).append("#");
       for (Iterator iterator = rateEntries.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry dEntry = (Map.Entry) iterator.next();
          body.append(dEntry.getKey()).append("#");
          // Unlike data entries, rate entries are written through RateEntry.serialize.
          body.append(((RateEntry) dEntry.getValue()).serialize()).append("#");
       }
    }
    // 
    // aliases
    if (contractAliases == null)
       body.append(0).append("#");
    else {
       body.append(contractAliases.size()).append("#");
       // Keys come from the sorted key set, so aliases appear in ascending contract ID order, two
       // fields per alias.
       for (Iterator iterator = contractAliases.keySet().iterator(); iterator.hasNext();) {
         Object key = iterator.next();
         body.append(key).append("#");
         body.append(contractAliases.get(key)).append("#");
      }
    }
    // 
    // mappings
    if (contractMappings == null)
       body.append(0).append("#");
    else {
       body.append(contractMappings.size()).append("#");
       for (Iterator iterator = contractMappings.keySet().iterator(); iterator.hasNext();) {
         Object key = iterator.next();
         body.append(key).append("#");
         body.append(contractMappings.get(key)).append("#");
      }
    }
    //
    // futures
    if (futures == null)
       body.append(0).append("#");
    else {
       body.append(futures.size()).append("#");
       for (Iterator iterator = futures.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry dEntry = (Map.Entry) iterator.next();
          body.append(dEntry.getKey()).append("#");
          // The futures list becomes a single field of comma-joined contracts. An empty list
          // yields an empty field, so the body ends in "##"; for a final entry, split then drops
          // that empty field, and parse falls back to an empty string.
          body.append(serializeFutures( (List) dEntry.getValue())).append("#");
       }
    }

    // With every map null and no label, the body is the item keys followed by
    // "#null#0#0#0#0#0#0#0#0#0#".
    return body.toString();
 }

   public static NavResultMessage parse( String body, long msgRef, ControlListener client) throws ParseException {
      // String.split removes trailing empty strings, so a body ending in empty fields yields fewer
      // elements than fields written; the length checks below rely on this.
      String[] bodyFields = body.split( "#");
      // fixed fields
      Collection parsedItemKeys = parseItems( bodyFields[0]);
      NavResultMessage pricingMessage = new NavResultMessage( msgRef, client, parsedItemKeys);
      // counter is the index of the next unread field and advances by one after each field is
      // consumed.
      int counter = 1;
      // The label field is consumed here, so the label is read back at counter - 1.
      boolean noLabel = bodyFields[counter++].equals("null") ? true : false; 
      int numDividends;
      // dynamic label
      if( !noLabel)
         pricingMessage.setLabel(bodyFields[counter - 1]);
      // Number of instrument keys. Each key is followed by a count and that many serialized
      // schedules, mirroring the dividend section of serializeBody.
      numDividends = Integer.parseInt(bodyFields[counter++]);
      // parse dividends
      for (int i = 0; i < numDividends; i++) {
         RefStoreKey instKey = RefStoreKey.parse(bodyFields[counter++]);
         int divCount = Integer.parseInt( bodyFields[counter++]);
         for (int j = 0; j < divCount; j++) {
            DividendSchedule2 divSchedule = DividendSchedule2.parse(bodyFields[counter++]);
            pricingMessage.addDividend(divSchedule, instKey);
         }
      }
      // A malformed count makes Integer.parseInt throw NumberFormatException. A count larger than
      // the remaining fields runs past the array and throws ArrayIndexOutOfBoundsException.
      int numRefs = Integer.parseInt( bodyFields[counter++]);
      // parse contract refs
      for (int i=0; i < numRefs; i++) {
         ContractID contractID = ContractID.valueOf( bodyFields[counter++]);
         RefStoreKey instKey = RefStoreKey.parse(bodyFields[counter++]);
         pricingMessage.addContractRef(contractID, instKey);
      }
      // The interest section comes after contract refs, matching the order in which serializeBody
      // writes them.
      int numInterests = Integer.parseInt( bodyFields[counter++]);
      // parse interests
      for (int i=0; i < numInterests; i++) {
         RefStoreKey instKey = RefStoreKey.parse(bodyFields[counter++]);
         int intCount = Integer.parseInt(bodyFields[counter++]);
         for (int j = 0; j < intCount; j++) {
            Interest interest = Interest.parse(bodyFields[counter++]);
            pricingMessage.addInterest(interest, instKey);
         }
      }

      int numCurrs = Integer.parseInt( bodyFields[counter++]);
      // parse currencies
      for (int i=0; i < numCurrs; i++) {
         Currency currency = Currency.parse(bodyFields[counter++]);
         RefStoreKey instKey = RefStoreKey.parse(bodyFields[counter++]);
         pricingMessage.addCurrency(currency, instKey);
      }
      //
      // the remaining sections are optional, thus this check
      //
      int numEntries;
      // Each of the last five sections is read only while fields remain, so a body ending after
      // the currency section parses with those maps left null.
      if (counter < bodyFields.length) {
          numEntries = Integer.parseInt( bodyFields[counter++]);
          for (int i = 0; i < numEntries; i++) {
            ContractID contractID = ContractID.valueOf( bodyFields[counter++]);
            DataEntry dEntry = DataEntry.parse(bodyFields[counter++]);
            pricingMessage.addDataEntry( contractID, dEntry);
          }
       }
      if (counter < bodyFields.length) {
          numEntries = Integer.parseInt( bodyFields[counter++]);
          for (int i = 0; i < numEntries; i++) {
            ContractID contractID = ContractID.valueOf( bodyFields[counter++]);
            RateEntry rEntry = RateEntry.parse(bodyFields[counter++]);
            pricingMessage.addRateEntry( contractID, rEntry);
         }
       }
      if (counter < bodyFields.length) {
          numEntries = Integer.parseInt( bodyFields[counter++]);
          for (int i = 0; i < numEntries; i++) {
             ContractID contractID = ContractID.valueOf( bodyFields[counter++]);
             ContractID alias = ContractID.valueOf( bodyFields[counter++]);
             // addContractAlias stores an invalid alias as the contract ID itself, so a parsed
             // alias may differ from the field that was read.
             pricingMessage.addContractAlias(contractID, alias);
          }
       }   
      if (counter < bodyFields.length) {
          numEntries = Integer.parseInt( bodyFields[counter++]);
          for (int i = 0; i < numEntries; i++) {
             ContractID contractID = ContractID.valueOf( bodyFields[counter++]);
             RefStoreKey refKey = RefStoreKey.parse(bodyFields[counter++]);
             pricingMessage.addContractMapping(contractID, refKey);
          }
       }
      if (counter < bodyFields.length) {
          numEntries = Integer.parseInt( bodyFields[counter++]);
          for (int i = 0; i < numEntries; i++) {
            ContractID contractID = ContractID.valueOf( bodyFields[counter++]);
            // When the final entry has an empty futures list, split has removed its field, so
            // counter equals the length and an empty string stands in for it.
            String futListStr = counter < bodyFields.length ? bodyFields[counter++] : "";
            List futList = new ArrayList();
            String[] futures = futListStr.split(",");
            // The trailing comma written by serializeFutures leaves an empty last piece, which the
            // length check skips. An empty field yields an empty list.
            for (String fut : futures) 
                if (fut.length() > 0)
                   futList.add((FutureContract) Contract.valueOf(fut));
            pricingMessage.addFutures(contractID, futList);
         }
       }      
      
      return pricingMessage;
   }
   
   /**
    * Joins the serialized contracts, each followed by ",". An empty list gives an empty string,
    * and parse then reads that field back as an empty list.
    */
   private static String serializeFutures(List futList) {
      // Each element must be a FutureContract, or the cast in the loop throws ClassCastException.
      StringBuilder sBuilder = new StringBuilder();
       for (Iterator iterator = futList.iterator(); iterator.hasNext();) {
         FutureContract con = (FutureContract) iterator.next();
         sBuilder.append(con.serialize()).append(",");
      }
      return sBuilder.toString();
   }
   
}
