/*
 * Turns delimited text lines into risk scenario objects, driven by a property set that names the
 * separator, the comment prefix and the column holding the id, the type and each default scenario
 * attribute. The constructors load that property set, from XML unless a Properties object is
 * given, and init builds a name-to-column map and a name-to-descriptor map from it.
 * getScenariosFromReader feeds each line to getRiskScenario, which picks tokens by column and
 * converts them by descriptor type, then returns the scenarios sorted by id.
 */
package zenlavan;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import riskenv.Directory;

import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioType;

public class ScenarioReader{
	
	public final static String ID_INDEX_KEY = "ID_INDX";
	public final static String SCENARIO_TYPE_INDEX_KEY = "SCENARIO_TYPE_INDX";
	public final static String SEPARATOR_SYMBOL_KEY = "SEPARATOR_SYMBOL";
	public final static String COMMENT_SYMBOL_KEY = "COMMENT_SYMBOL";
	/**
	 * Maps the id key, the type key and each default descriptor name to a column number, or to
	 * null when the property is missing or not positive.
	 */
	private HashMap indexes = null;
	private String commentSymbol = null;
	private String separatorSymbol = null;
	private HashMap descriptorsByName = null;
	
	public ScenarioReader(Properties prop)
	{
		init(prop);
	}
	
	public ScenarioReader(File file) throws InvalidPropertiesFormatException, IOException
	{
		this(new FileInputStream(file));
	}
	
	/**
	 * The stream is closed here once loaded, so callers cannot reuse it.
	 */
	public ScenarioReader(InputStream is) 
			throws InvalidPropertiesFormatException, IOException
	{
		Properties p = new Properties();
		p.loadFromXML(is);
		is.close();
		init(p);
	}
	
	public ScenarioReader(String fileContent) 
			throws InvalidPropertiesFormatException, IOException
	{
		// The text is encoded with the platform default charset before XML parsing.
		this(new ByteArrayInputStream(fileContent.getBytes()));
	}
	
	private void init(Properties p)
	{
			this.indexes = new HashMap();
			this.descriptorsByName = new HashMap();
			this.commentSymbol = p.getProperty(COMMENT_SYMBOL_KEY);
			this.separatorSymbol = p.getProperty(SEPARATOR_SYMBOL_KEY);
			this.indexes.put(ID_INDEX_KEY, getInteger( p.getProperty(ID_INDEX_KEY)));
			this.indexes.put(SCENARIO_TYPE_INDEX_KEY, getInteger(p.getProperty(SCENARIO_TYPE_INDEX_KEY)));
			// Each descriptor name is used as a property key, so the properties must spell
			// attribute names exactly as the descriptors do.
			for (int i=0, len=RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD.length; i<len; i++)
			{
				ExtendedAttributeDescriptor eaD = RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD[i];
				String name = eaD.getName();
				Integer value = getInteger(p.getProperty(name));
				this.indexes.put(name, value);
				this.descriptorsByName.put(name, eaD);
			}
	}
	
	/**
	 *@param intStr String
	 *@return Integer
	 */
	private Integer getInteger(String intStr)
	{
		int index = -1;
		try
		{
			if (intStr != null)
				index = Integer.parseInt(intStr);
		}catch(Exception e){}
		// Only positive numbers survive: "7" gives 7, while "0", "-2", "abc" or null all give null
		// because parse errors are swallowed.
		if (index > 0)
			return new Integer(index);
		else
			return null;
	}
	
	/**
	 *@param eadName String
	 *@return int
	 */
	private int getIndex(String eadName)
	{
		return ((Integer)this.indexes.get(eadName)).intValue();
	}
	
	/**
	 *@param eadName String
	 *@param eadValue String
	 *@return Object
	 */
	private Object getExtendedAttribute(String eadName, String eadValue)
	{
		ExtendedAttributeDescriptor eaD = (ExtendedAttributeDescriptor)
					this.descriptorsByName.get(eadName);
		if (eaD == null)
		{
				return eadValue;
		}
		// Only Double and BigDecimal descriptors are converted, and a malformed number throws
		// NumberFormatException from here; any other type, or a name with no descriptor, keeps the
		// raw token.
		boolean result = eaD.getValueType().equals(Double.class);
		if (result == true)
			return Double.valueOf(eadValue);
		result = eaD.getValueType().equals(BigDecimal.class);
		if (result == true)
			return new BigDecimal(eadValue);
		return eadValue;
	}
	/**
	 *@param line String
	 *@return RiskScenarioITF or null
	 */
	private RiskScenarioITF getRiskScenario(String line)
	{
		if (line.startsWith(commentSymbol) == true)
		{
			return null;
		}
		
		// String.split treats the separator as a regular expression, so symbols such as | or .
		// must be escaped in the properties.
		String[] tokens = line.split(separatorSymbol);
		
		// Column numbers index the token array from zero: with ID_INDX=1 and separator "," the
		// line "x,5,y" gives id 5.
		int scenarioId = getInteger( tokens[getIndex(ID_INDEX_KEY)]);
		ScenarioType scenarioType = ScenarioType.getTypeForName( 
								tokens[getIndex( SCENARIO_TYPE_INDEX_KEY)]);
		RiskScenarioImpl rc = new RiskScenarioImpl(scenarioId, scenarioType);
		// Every map entry is copied into the scenario by name; a line with fewer tokens than a
		// mapped column throws ArrayIndexOutOfBoundsException.
		Iterator it = this.indexes.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry me = (Map.Entry)it.next();
			String key = me.getKey().toString();
			int index = ((Integer)me.getValue()).intValue();
			rc.setExtAttrByName(key, 
						getExtendedAttribute(key, tokens[index]));
		}
		return rc;
	}

	public List getScenariosFromFile(File scenarioDefinitions) throws FileNotFoundException
	{
		Reader reader = new FileReader(scenarioDefinitions);
		return getScenariosFromReader(reader);
	}

	public List getScenariosFromReader(Reader reader)
	{
		List rc = new ArrayList();
		BufferedReader br = new BufferedReader(reader);
		String line = null;
		try
		{
			while ( (line = br.readLine()) != null)
			{
				RiskScenarioITF rs = getRiskScenario(line);
				if (rs != null)
				{
						rc.add(rs);
				}
			}
		}
		catch(IOException ex)
		{
			Directory.getInstance().getIaAdapter().logMessage("Error: " + ex.getLocalizedMessage());
		}
		RiskScenarioITF[] rsArr = new RiskScenarioITF[rc.size()];
		rsArr = (RiskScenarioITF[])rc.toArray(rsArr);
		// Arrays.sort on objects is stable, so scenarios with equal ids keep their file order.
		Arrays.sort( rsArr, new Comparator<RiskScenarioITF>()
		{
			public int compare(RiskScenarioITF rs1, RiskScenarioITF rs2)
			{
				int i1 = rs1.getScenarioId(); 
				int i2 = rs2.getScenarioId();
				if (i1 < i2)
					return -1;
				return (i1 == i2) ? 0 : 1;
			}
		});
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
		return java.util.Arrays.asList(rsArr);
	}
}
