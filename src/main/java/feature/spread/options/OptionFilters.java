/*
 * Holds a filter setup made of four XmlFilters, for the horizontal, vertical, fix and predefined
 * axes, plus a Strategy, and moves it between a QuoteRequest, a ComboContext and XML. A setup
 * comes from defaults, from a QuoteRequest's FilterCombos or from readXml. restoreState and
 * applyFiltersTo push it back into a QuoteRequest through ComboBinding, while refreshFilters
 * resets a context and applies each filter to it. readXml looks up each filter by its key and the
 * strategy by its id.
 */
package feature.spread.options;

import jalrorio.ComboColumn;
import jalrorio.ComboContext;
import jalrorio.ComboField;
import jalrorio.TextColorAction;
import jalrorio.strategy.Strategy;
import jalrorio.strategy.StrategyFactory;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;
import elrelin.ColumnIds;

import jutils.StringUtils;

import mivalia.IAdvanceXmlable;
import mivalia.Util;
import mivalia.XmlGenerator;

import org.w3c.dom.Element;

public class OptionFilters implements IAdvanceXmlable {
    /**
     * Child element names read by readXml; the filter keys also name each XmlFilter created here.
     */
    private static final String STRATEGY_KEY = "strategy";
    private static final String HORIZONTAL_KEY = "horizontal";
    private static final String VERTICAL_KEY = "vertical";
    private static final String FIX_KEY = "fix";
    private static final String PREDEFINED_KEY = "predefined";
    private XmlFilter m_horizontalFilterXml;
    private XmlFilter m_verticalFilterXml;
    private XmlFilter m_fixFilterXml;
    private XmlFilter m_predefinedFilterXml;
    private Strategy m_strategy;

    /**
     * Falls back to the factory default when the strategy child is missing or not a number, or
     * when fromId throws; the exception is only logged. Either way the result is set to the OPTION
     * security type.
     */
    private static Strategy parseStrategy(Element element) {
        Strategy strategy = StrategyFactory.INSTANCE.getDefault();
        try {
            String sstrategy = Util.getChildValue(element, STRATEGY_KEY);
            int strategyId = Integer.parseInt( sstrategy );
            strategy = StrategyFactory.INSTANCE.fromId(strategyId);
        }catch( Exception t) {
            StringUtils.logException(t);
        }
        strategy.setSecurityType(SecurityType.OPTION);
        return strategy;
    }

    public Strategy getStrategy() {
        return m_strategy;
    }

    public XmlFilter getHorizontalFilterXml() {
        return m_horizontalFilterXml;
    }

    public XmlFilter getVerticalFilterXml() {
        return m_verticalFilterXml;
    }

    public XmlFilter getFixFilterXml() {
        return m_fixFilterXml;
    }

    public XmlFilter getPredefinedFilterXml() {
        return m_predefinedFilterXml;
    }

    protected void setFixFilterXml(XmlFilter fixFilterXml) {
        m_fixFilterXml = fixFilterXml;
    }

    protected void setPredefinedFilterXml(XmlFilter predefinedFilterXml) {
        m_predefinedFilterXml = predefinedFilterXml;
    }

    public void setStrategy(Strategy strategy) {
        m_strategy = strategy;
    }

    public void setHorizontalFilterXml(XmlFilter horizontalFilterXml) {
        m_horizontalFilterXml = horizontalFilterXml;
    }

    public void setVerticalFilterXml(XmlFilter verticalFilterXml) {
        m_verticalFilterXml = verticalFilterXml;
    }

    /**
     * Starts with four empty filters keyed by their axis names and with the default strategy.
     */
    public OptionFilters() {
        m_horizontalFilterXml = new XmlFilter(HORIZONTAL_KEY);
        m_verticalFilterXml = new XmlFilter(VERTICAL_KEY);
        m_fixFilterXml = new XmlFilter(FIX_KEY);
        m_predefinedFilterXml = new XmlFilter(PREDEFINED_KEY);
        m_strategy = StrategyFactory.INSTANCE.getDefault();
    }

    /**
     * Converts each of the request's four FilterCombos into an XmlFilter under its axis key and
     * takes over the request's strategy.
     */
    public OptionFilters(QuoteRequest pivotEntry) {
        m_strategy = pivotEntry.getStrategy();
        m_horizontalFilterXml = pivotEntry.getHorizontal().toXmlFilter(HORIZONTAL_KEY);
        m_verticalFilterXml = pivotEntry.getVertical().toXmlFilter(VERTICAL_KEY);
        m_fixFilterXml = pivotEntry.getFix().toXmlFilter(FIX_KEY);
        m_predefinedFilterXml = pivotEntry.getPredefined().toXmlFilter(PREDEFINED_KEY);
    }

    /**
     * Selects in the column set's columns the values these filters store (fix filters, then
     * predefined ones), sets the state's strategy to the security type and returns the state, which
     * may be null.
     */
    public FilterState updateState(TextColorAction columns, SecurityType pricingContext, FilterState state) {
        // Fix values are applied before predefined ones; a null filter, an unknown column id or a
        // column absent from the map is skipped.
        for (XmlFilter xml : new XmlFilter[] { m_fixFilterXml, m_predefinedFilterXml }) {
            for (int i = 0; xml != null && i < xml.size(); i++) {
                FilterValue value = xml.get(i);
                ColumnIdEnum id = ColumnIds.fromColId(value.getColumnId());
                ComboColumn column = id != null ? columns.getColumnMap().getColumn(id) : null;
                if (column != null) {
                    XmlFilter.select(column, value.getValues());
                }
            }
        }
        // The security type is set only when both the state and its strategy exist.
        if (state != null && state.getStrategy() != null) {
            state.getStrategy().setContext(pricingContext);
        }
        return state;
    }

    /** Selects the values the filters hold in the context's fields, as refreshFilters does. */
    public void attach(ComboContext context) {
        refreshFilters(context);
    }

    /** What a search runs with for these filters: their strategy. */
    public Strategy getCriteria() {
        return m_strategy;
    }

    /** The filters the spread's filter panel offers to change: the horizontal ones. */
    public XmlFilter getFilterSet() {
        return m_horizontalFilterXml;
    }

    /** The filter state of the strategy over the chain's fields, for the security type. */
    public FilterState createState(ComboContext chain, SecurityType securityType) {
        return new OptionLegState(m_strategy, chain, securityType);
    }

    /**
     * @param field the candidate field
     * @return the marker setup for the selected field
     */
    public PivotMarker findMarker(ComboField field) {
        boolean stop = XmlFilter.stopFlag;
        // Checks horizontal, then vertical, then fix; the first filter containing the field
        // decides, and null means none holds it.
        boolean found = m_horizontalFilterXml.contains(field);
        if (!stop) {
            if (found) return PivotMarker.HORIZONTAL;
            found = m_verticalFilterXml.contains(field);
        }
        if (!stop) {
            if (found) return PivotMarker.VERTICAL;
            found = m_fixFilterXml.contains(field);
        }
        if (found) return PivotMarker.FIX;
        return null;
    }

    /**
     * Sets the strategy on the context and the requested security type on that same strategy
     * object, so m_strategy changes too; then restores the filters into the request and returns
     * it.
     */
    public QuoteRequest applyFiltersTo(ComboContext MainBiz,
                                       SecurityType requestedType, QuoteRequest pivotEntry) {
        MainBiz.setStrategy(m_strategy);
        m_strategy.setSecurityType( requestedType);
        restoreState(pivotEntry, MainBiz);
        return pivotEntry;
    }

    /**
     * Same, into a new QuoteRequest built on this strategy.
     */
    public QuoteRequest applyFilters(ComboContext source, SecurityType type) {
        return applyFiltersTo(source, type, new QuoteRequest(m_strategy));
    }

    /**
     * Registers an EndEventListener for this object with the context's dispatcher and selects the
     * strategy in the strategy view. It then fills each of the request's FilterCombos from the
     * matching XmlFilter, horizontal first and fix last.
     */
    public void restoreState(QuoteRequest pe, ComboContext MainBiz) {
        EndEventListener pivotAppender = new EndEventListener(this);
        MainBiz.getController().getDispatcher().register(MainBiz, pivotAppender);
        pe.setStrategy(m_strategy);
        MainBiz.getStrategyView().getList().setSelectedValue(m_strategy, false);
        bindFilter(MainBiz, pe.getHorizontal(), m_horizontalFilterXml);
        bindFilter(MainBiz, pe.getVertical(), m_verticalFilterXml);
        bindFilter(MainBiz, pe.getPredefined(), m_predefinedFilterXml);
        bindFilter(MainBiz, pe.getFix(), m_fixFilterXml);
    }

    /**
     * Resetting first clears earlier selections so only these filters' values remain; the strategy
     * is selected last.
     */
    public void refreshFilters(ComboContext MainBiz) {
        MainBiz.reset();
        applyXmlFilter(MainBiz, m_horizontalFilterXml);
        applyXmlFilter(MainBiz, m_verticalFilterXml);
        applyXmlFilter(MainBiz, m_predefinedFilterXml);
        applyXmlFilter(MainBiz, m_fixFilterXml);
        MainBiz.getStrategyView().getList().setSelectedValue( m_strategy, false);
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer("XmlPivotFilters: ");
        buff.append("m_horizontalFilter [");
        buff.append(m_horizontalFilterXml).append("]");
        buff.append("m_verticalFilter [");
        buff.append(m_verticalFilterXml).append("]");
        buff.append("m_fixFilter [");
        buff.append(m_fixFilterXml).append("]");
        buff.append("m_predefinedFilter [");
        buff.append(m_predefinedFilterXml).append("]");
        buff.append("m_strategy [");
        buff.append(m_strategy).append("]");
        return buff.toString();
    }

    /**
     * Only the horizontal filter is copied; vertical, fix, predefined and the strategy are the
     * same objects as in this instance, so changes to them show in both.
     */
    public OptionFilters copy() {
        OptionFilters copy = new OptionFilters();
        copy.m_horizontalFilterXml = m_horizontalFilterXml.copy();
        copy.m_verticalFilterXml = m_verticalFilterXml;
        copy.m_fixFilterXml = m_fixFilterXml;
        copy.m_predefinedFilterXml = m_predefinedFilterXml;
        copy.m_strategy = m_strategy;
        return copy;
    }

    /**
     * Empties the combo before ComboBinding visits each filter value, so no old entries remain;
     * xmlFilter must not be null.
     */
    private static void bindFilter(final ComboContext MainBiz, FilterCombo field, XmlFilter xmlFilter) {
        XmlFilter xmlFilter2;
        field.clearFilters();
        xmlFilter2 = xmlFilter;
        if(!XmlFilter.stopFlag) {
            if(xmlFilter2 == null) {
                StringUtils.logError("xml filter is null");
            }
            xmlFilter2 = xmlFilter;
        }
        xmlFilter2.forEachValue(new ComboBinding(MainBiz, field));
    }

    /**
     * Applies one filter to the context; xmlFilter must not be null.
     */
    private static void applyXmlFilter(ComboContext MainBiz, XmlFilter xmlFilter) {
        XmlFilter filterXml2 = xmlFilter;
        if(!XmlFilter.stopFlag) {
            if(filterXml2 == null) {
                StringUtils.logError("xml filter is null");
            }
            filterXml2 = xmlFilter;
        }
        filterXml2.applyTo(MainBiz);
    }

    /**
     * Replaces all four filters and the strategy; a missing child only gives a warning and an
     * XmlFilter built from whatever value was found.
     */
    public void readXml(Element e) {
        m_horizontalFilterXml = parseFilterXml(HORIZONTAL_KEY, e);
        m_verticalFilterXml = parseFilterXml(VERTICAL_KEY, e);
        m_fixFilterXml = parseFilterXml(FIX_KEY, e);
        m_predefinedFilterXml = parseFilterXml(PREDEFINED_KEY, e);
        m_strategy = parseStrategy( e);
    }

    /** {@inheritDoc} */
    public void writeXml(int ntabs, StringBuffer xml, String xml_tag_name, boolean withDescription,
                         XmlGenerator generator, Object directive) {
        // Writes horizontal, vertical, fix, predefined and then the strategy id, each one indent
        // deeper than the opening tag; fix and predefined skip metadata.
        String xmlTag = Util.getXmlTag(this);
        generator.openTag(xmlTag, ntabs, xml, xml_tag_name, getClass().getName(), false, true);
        writeFilterXml(ntabs + 1, m_horizontalFilterXml, xml, false);
        writeFilterXml(ntabs + 1, m_verticalFilterXml, xml, false);
        writeFilterXml(ntabs + 1, m_fixFilterXml, xml, true);
        writeFilterXml(ntabs + 1, m_predefinedFilterXml, xml, true);
        Util.appendTag(ntabs + 1, xml, STRATEGY_KEY, "" + m_strategy.getId());
        writeClosingTag(ntabs, xml, xmlTag);
    }

    /**
     * Closes the tag at the same indent the opening tag used.
     */
    protected void writeClosingTag(int ntabs, StringBuffer xml, String xmlTag) {
        Util.appendIndented( ntabs, xml,  "</"+ xmlTag + ">\n");
    }

    /**
     * Writes one indented line made of the filter's tag, its body, the closing tag and a newline.
     */
    private static void writeFilterXml(int ntabs, XmlFilter filterXml,
                                       StringBuffer xml, boolean skipMetaData) {
        Util.indent( ntabs, xml) ;
        xml.append("<"+filterXml.getTag()+">");
        filterXml.writeXml(xml, skipMetaData);
        xml.append("</"+filterXml.getTag()+">");
        xml.append("\n");
    }

    /**
     * Returns the filter whether or not the child had text; without text it logs a warning naming
     * the key and element, and with text it logs nothing.
     */
    private static XmlFilter parseFilterXml(String key, Element e) {
        String value = Util.getChildValue(e, key );
        XmlFilter filterXml = new XmlFilter(key, value);
        String message = value;
        if (!XmlFilter.stopFlag) {
            if (StringUtils.hasText(message)) return filterXml;
            message = "could not find value of [" + key + "] in element [" + e + "]";
        }
        StringUtils.logWarning(message);
        return filterXml;
    }
}
