/*
 * Carries pricing results grouped by portfolio name, each portfolio mapping ContractIDs to
 * PricingData, and hands them to a JalvaTraPricingService through process. The body is the item
 * keys, a "#", then a Properties XML document whose values are themselves Properties XML documents
 * of contract-to-price entries. mapToXml builds the inner level and parseContracts reverses it. A
 * body-less request parses to empty items and pricings.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.PropertiesUtils;
import com.ib.nia.control.ControlListener;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.service.PricingService;
import com.ib.nia.service.JalvaTraPricingService;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

public class JalvaTraPricingMsg extends BatchMessage
{
    private final Map<String, Map<ContractID, PricingData>> pricings;


    public JalvaTraPricingMsg(long id, ControlListener source, Collection<String> listenIds, Map<String, Map<ContractID, PricingData>> pricings)
    {
        super(id, source, listenIds);
        this.pricings = pricings;
    }


    @Override
    public void process( PricingService served)
    {
        // Only a JalvaTraPricingService can run this message; any other service type throws
        // ClassCastException.
        JalvaTraPricingService r = (JalvaTraPricingService) served;
        r.applyPricings(pricings);
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.JalvaTraPricingResult;
    }


    @Override
    public String serializeBody()
    {
        StringBuilder sb = new StringBuilder();
        // Only this first "#" separates the item keys from the XML. parse splits with a limit of
        // 2, so any "#" inside the XML stays in the second part.
        sb.append(itemKeys()).append("#");

        Properties props = new Properties();
        
        for (Entry<String, Map<ContractID, PricingData>> entry : pricings.entrySet())
        {
            String portfolioName = entry.getKey();
            Map<ContractID, PricingData> prices = entry.getValue();
            // Each portfolio's inner map is stored as an XML string value, so it is escaped inside
            // the outer document and parseContracts reads it back as a document of its own.
            props.setProperty(portfolioName, mapToXml(prices));
        }
        String data = PropertiesUtils.propsToXml(props, "");
        sb.append(data);
        
        return sb.toString();
    }


    private String mapToXml(Map<ContractID, PricingData> map)
    {
        Properties props = new Properties();
        
        for (Entry<ContractID, PricingData> pair : map.entrySet())
        {
            ContractID key = pair.getKey();
            PricingData price = pair.getValue();
            // Keys rely on ContractID.toString round-tripping through ContractID.valueOf, and
            // values on PricingData.format round-tripping through PricingData.parse.
            props.setProperty(key.toString(), price.format());
        }
        
        return PropertiesUtils.propsToXml(props, "");
    }


    /** A pricing request (JalvaTraPricing) carries no body: a message of its time and source, with no pricings. */
    public static QueueMessage parse(long id, ControlListener source)
    {
        return new JalvaTraPricingMsg(id, source, new java.util.ArrayList<String>(), new HashMap<String, Map<ContractID, PricingData>>());
    }


    public static QueueMessage parse(String str, long id, ControlListener source) throws ParseException
    {
        String[] vals = str.split("#", 2);
        // A body with no "#" leaves vals with one element, so reading vals[1] throws
        // ArrayIndexOutOfBoundsException.
        Collection<String> itemIds = parseItems(vals[0]);
        
        Properties props = PropertiesUtils.xmlToProps(vals[1]);
        
        Map<String, Map<ContractID, PricingData>> prices = new HashMap<String, Map<ContractID, PricingData>>();
        
        for (Entry<Object, Object> entry : props.entrySet())
        {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Properties keys are unique, so each portfolio name maps to one inner map.
            prices.put(key, parseContracts(value));
        }
        
        return new JalvaTraPricingMsg(id, source, itemIds, prices);
    }


    private static Map<ContractID, PricingData> parseContracts(String str)
    {
        Map<ContractID, PricingData> map = new HashMap<ContractID, PricingData>();
        Properties props = PropertiesUtils.xmlToProps(str);
        for (Entry<Object, Object> entry : props.entrySet())
        {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            ContractID contractId = ContractID.valueOf(key);
            PricingData price = PricingData.parse(value);
            map.put(contractId, price);
        }
        
        return map;
    }
}
