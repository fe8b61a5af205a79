/*
 * Filters the topic chooser's rows by source, type and category columns, plus a free-text search.
 * Each edit in the text field is stored in lower case by applyTextFilter, which then passes the
 * first entry of getFilters to the chooser. accept keeps a row only if the base filter passes it
 * and, when text is set, a search column contains that text.
 */
package belvalio;

import feature.ui.SelectableField;

import jfix.SecurityType;

import elrelin.AbstractFilter;
import elrelin.ColumnIdEnum;
import elrelin.ColumnPanel;
import elrelin.Contract2;
import elrelin.FilterPanel;
import elrelin.ColumnIds;
import elrelin.KeyedList;

import jutils.StringUtils;

public class TopicFilters extends AbstractFilter {
    private static final ColumnIdEnum[] FILTERABLE = {
            ColumnIds.NEWS_SOURCE_COLUMN,
            ColumnIds.NEWS_TYPE_COLUMN,
            ColumnIds.NEWS_CATEGORY_COLUMN
    };
    private final TopicChooserDlg m_topicChooser;
    private SelectableField m_textFilter;
    /**
     * Lower-cased search text; it stays null until the first text change.
     */
    private String m_filter;

    @Override
    protected ColumnIdEnum[] getFilterableColumns() {
        return FILTERABLE;
    }

    @Override
    public KeyedList getFilters() {
        return m_filters;
    }

    public TopicFilters(TopicChooserDlg topicChooser) {
        m_topicChooser = topicChooser;
        m_textFilter = new SelectableField(12) {
            @Override
            protected void onTextChanged(String text) {
                applyTextFilter(text);
            }
        };
        m_textFilter.clear();
    }

    protected void applyTextFilter(String filter) {
        m_filter = filter.toLowerCase();
        // With no filters there is nothing to pass on, and the new text takes effect only at the
        // next accept call.
        if (getFilters().size() > 0) {
            m_topicChooser.selectFilter(getFilters().get(0));
        }
    }

    @Override
    public void reset() {
        super.reset();
        m_textFilter.clear();
    }

    @Override
    public boolean accept(Contract2 contract2, ColumnPanel panel) {
        boolean innerRet = super.accept(contract2, panel);
        // Example: typing "Fed" stores "fed"; a column value "FED Minutes" lowercases to "fed
        // minutes", which contains it, so the row is kept.
        if (innerRet && StringUtils.isNotEmpty(m_filter)) {
            for (ColumnIdEnum column : m_topicChooser.getSearchColumns()) {
                Object field = contract2.getValue(column, false);
                if (field != null && field.toString().toLowerCase().indexOf(m_filter) != -1) {
                    return true;
                }
            }
            // The base filter passed the row, but no search column held the text.
            return false;
        }
        return innerRet;
    }

    @Override
    protected boolean isInverse(ColumnIdEnum col, SecurityType type) {
        return false;
    }

    @Override
    protected ColumnPanel createFilter(ColumnIdEnum columnId, SecurityType type, boolean inverse) {
        // The inverse flag is ignored; every column filter is a plain TopicFilter.
        return new TopicFilter(columnId, type);
    }

    @Override
    protected void addComponents(FilterPanel panel) {
        // The text field is added ahead of the base class's controls.
        panel.getControls().add(m_textFilter);
        super.addComponents(panel);
    }
}
