/*
 * Builds HTML tables from consensus estimate data through an HtmlTableBuilder, choosing a summary,
 * mean-history or analyst-rating layout from the display mode in the selection. The summary and
 * mean tables share one path: filterValues trims each period entry's items to recent annual and
 * upcoming quarterly ones, a bold heading row opens each non-empty period, alternately shaded item
 * rows follow, and recommendation rows are appended after all periods. For the mean and rating
 * tables, the period columns are first reduced to those that occur in the data, and that one list
 * drives both the header and the cells so they line up. Titles show the consensus name and, when a
 * general note exists, an info link keyed by the same note id that renderRow accepts. Labels come
 * from Language lookups and fall back to the raw codes.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.company.fundamentals.data.Precision;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.ConsensusValue;
import feature.company.fundamentals.data.consensus.EstimateValue;
import feature.company.fundamentals.data.consensus.GeneralNote;
import feature.company.fundamentals.data.consensus.GeneralNotes;
import feature.company.fundamentals.data.consensus.Group;
import feature.company.fundamentals.data.consensus.GroupList;
import feature.company.fundamentals.data.consensus.Measure;
import feature.company.fundamentals.data.consensus.MeasureList;
import feature.company.fundamentals.data.consensus.NoteLabel;
import feature.company.fundamentals.data.consensus.NoteLabels;
import feature.company.fundamentals.data.consensus.PeriodEntry;
import feature.company.fundamentals.data.consensus.PeriodList;
import feature.company.fundamentals.data.consensus.RatingGroupList;
import feature.company.fundamentals.data.consensus.RatingList;
import feature.company.fundamentals.data.consensus.RatingRow;
import feature.company.fundamentals.data.consensus.RatingSummary;
import feature.company.fundamentals.data.consensus.Row;
import feature.company.fundamentals.data.consensus.RowList;
import feature.company.fundamentals.data.consensus.ValueItem;
import feature.company.fundamentals.data.consensus.ValueList;
import feature.company.fundamentals.data.consensus.EstimateList;
import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.DisplayMode;

import jclient.TopView;

import ji18n.Language;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Renders Consensus data into Summary,Mean,ANalyst Recommendation tables.
 *
 */
public class ConsensusTableRenderer implements ScannerLayoutKind{

    /**
     * Caps how many not-yet-past quarterly items filterValues keeps per period entry.
     */
    private final static int QUARTERS_PER_YEAR=4;
    
    private final static int PERIOD_COUNT=7;
    
    /**
     * Prefix for Language keys of period and recommendation labels; getEstimateLabel falls back to
     * the bare key when no translation exists.
     */
    private final static String ESTIMATE_KEY_PREFIX="E_";

    /**
     * Prefix for Language keys of rating row names in getRatingName.
     */
    private final static String OTHER_KEY_PREFIX="O_";

    /**
     * A months-ago code with this count is labelled as one year ago instead of a month count.
     */
    private static final int MONTHS_PER_YEAR = 12;

    /**
     * Only general notes whose type equals this text are shown by renderGeneralNote or trigger the
     * info link in writeTitle.
     */
    private final static String GENERAL_NOTE   = "General Note";
   
    private final static String ANNUAL_CODE    = "A";

    private final static String QUARTERLY_CODE = "Q";

    /**
     * Period entry type that gets a " (%)" suffix on its label.
     */
    private final static String PERCENT_CODE = "P";
    
    /**
     * Period entry type that gets the unit suffix on its label and Precision.NEG_ONE_B in
     * getPrecision.
     */
    private final static String  MEASURE_CODE = "M";
   
    /**
     * Matched case-insensitively against note label names to find the text shown in table titles.
     */
    private final static String CONSENSUS_NAME = "CONSENSUS";    
   
    /**
     * When the first group of a rating row has this name, the row is formatted with NEG_ONE_C
     * instead of NEG_ONE_D.
     */
    private final static String MEAN_RATING_NAME="MeanRating";
   
    /**
     * Period code of the present value; summary cells show an estimate only when its period is
     * this code.
     */
    private final static String CURRENT_PERIOD="CURR";

    private final static String WEEKS_AGO_SUFFIX="WA";

    private final static String MONTHS_AGO_SUFFIX="MA";
    
    private final static String HIGH_NAME    = "High";
    
    private final static String LOW_NAME     = "Low";
   
    private final static String MEAN_NAME    = "Mean";
   
    private final static String MEDIAN_NAME  = "Median";
   
    private final static String STD_DEV_NAME = "StdDev";
    
    private final static String NUM_OF_ESTIMATES_NAME = "NumOfEst";
   
    /**
     * Note id shared by the info link added in writeTitle and the check in renderRow.
     */
    private final static String ESTIMATE_NOTE_KEY="estimate_note";

    private final static String MEAN_LABEL="Mean";
   
   
    /**
     * Column order for the mean table; codes are a count plus a weeks-ago or months-ago suffix,
     * such as 6MA, and getPeriodColumnLabel turns them into header text.
     */
    private static final List ALL_PERIODS=Arrays.asList( new String[]{
            CURRENT_PERIOD,"1"+WEEKS_AGO_SUFFIX,
                           "1"+MONTHS_AGO_SUFFIX,
                           "2"+MONTHS_AGO_SUFFIX,
                           "6"+MONTHS_AGO_SUFFIX,
                           "12"+MONTHS_AGO_SUFFIX
    });

    /**
     * Column order for the rating table: the mean list without the six-months-ago column.
     */
    private static final List SHORT_PERIODS=Arrays.asList( new String[]{
            CURRENT_PERIOD,"1"+WEEKS_AGO_SUFFIX,
                           "1"+MONTHS_AGO_SUFFIX,
                           "2"+MONTHS_AGO_SUFFIX,
                           "12"+MONTHS_AGO_SUFFIX
    });

   
  
    //Consensus tables.
    public void renderAll(HtmlTableBuilder builder, CompanyFundamentalsManager mgr, Selection selection, TopView top) {
        
        // Each mode is tested separately, so any DisplayMode other than SUMMARY, MEAN or RATING
        // writes nothing to the builder.
        ConsensusData data =(ConsensusData) 
            mgr.getFundamentalData().getData(DataStatus.CONSENSUS);
            
        DisplayMode mode=(DisplayMode)selection.getValue(DisplayMode.CONSENSUS_KEY);
       
        if ( mode==DisplayMode.SUMMARY) {
            renderSummaryTable(builder,data);
        } 
        if ( mode==DisplayMode.MEAN) {
            renderMeanTable(builder,data);
        } 
        if ( mode==DisplayMode.RATING) {
            renderRatingTable(builder,data);
        }
        
    }

    public void renderRow(HtmlTableBuilder builder, CompanyFundamentalsManager mgr, Selection selection, String noteId) {

        // Answers only the general-note id; any other noteId leaves the builder untouched.
        if ( ESTIMATE_NOTE_KEY.equals( noteId)) {
            ConsensusData data =(ConsensusData) 
                mgr.getFundamentalData().getData(DataStatus.CONSENSUS);

            renderGeneralNote(builder,data);
        }
    }
    

    /**
     * Render the Summary Estimate table.
     */
    private void renderSummaryTable(HtmlTableBuilder tab, ConsensusData data )
    {
        // Columns: one label plus a spacer and value for each of the six measures and for the
        // actual, giving 15 cells per data row.
        tab.beginTable();

        //write the summmary table header row.
        writeSummaryHeader(tab, data);

        // Period heading rows are a bold label cell plus one empty cell spanning the other 14
        // columns, built from numColumns below.
        String  periodRowStart = tab.getLabelCellAttributes()+tab.getStyles().getPeriodRowStyle();

        int     columns = 15;

        String  dataStartEven = tab.getDataCellAttributes();
        String  dataStartOdd  = dataStartEven+tab.getStyles().getOddRowStyle();

        String  numColumns="colspan="+(columns-1);

        int row = 0;

        // One summary object is reused for every row; setMeasures is called before each
        // writeSummaryCells, so values never carry over from the previous row.
        ConsensusSummary summary = new ConsensusSummary();

        PeriodList periods=data.getPeriods();

        for (int i=0; i<periods.size(); i++) {

            PeriodEntry p = periods.get(i);

            ValueList values=filterValues( p.getValues());

            // Periods with no item left after filtering get neither a heading nor a separator row.
            if ( values.size()==0 )
                continue;

            //Write rows for period header.
            tab.beginRow();
            tab.addCell(periodRowStart, "<b>"+getEstimateLabel( p.getName(),p.getType())+"</b>");
            tab.addCell(periodRowStart+" "+numColumns, ""); //dummy columns.
            tab.endRow();
            // Shading restarts with each period, so the first item under every heading uses the
            // even style.
            row = 0;

            for (int j=0; j<values.size(); j++) {

                ValueItem vi              = values.get(j);

                Precision precision       = getPrecision(p.getType());

                //start of row
                tab.beginRow();
                tab.addCell( tab.getLabelCellAttributes()+(row%2==1 ? tab.getStyles().getOddRowStyle() : ""), getValueItemLabel(vi));

                //switch column background alternatively.
                String dataStart = row%2==1 ? dataStartOdd :dataStartEven ;

                summary.setMeasures(vi.getMeasures());

                //only past periods are looked up in the estimate table.
                ConsensusValue cv= isPastPeriod(vi) ? findConsensusValue(data,p,vi) : null;

                writeSummaryCells(tab,summary, dataStart, precision, cv);

                tab.endRow();
                row++;
            }

            tab.addSeparatorRow( columns );
        }

        //Write Recent Recommendation rows..
        RowList recommendations = data.getRecommendations();

        // Recommendation rows keep their own shading counter, starting at even after the last
        // period block.
        int recommendationRow = 0;

        for (int i=0; i<recommendations.size(); i++) {

            Row r = recommendations.get(i);

            tab.beginRow();

            tab.addCell(tab.getLabelCellAttributes()+(recommendationRow%2==1 ? tab.getStyles().getOddRowStyle() : ""), "<b>"+getEstimateLabel(r.getName(),r.getType())+"</b>");

            String dataStart = recommendationRow%2==1 ? dataStartOdd :dataStartEven ;

            
            Precision precision = getPrecision(r.getType());

            summary.setMeasures(r.getMeasures());

            // Recommendations never have an actual, so their last column is always the trailing
            // cell.
            writeSummaryCells(tab, summary, dataStart, precision, null);

            tab.endRow();

            recommendationRow++;
        }

        tab.endTable();
    }


    /**
     * Finds the actual value for an item by searching the estimate groups. Only the first group
     * whose name equals the period entry's name is searched; inside it, the first item with the
     * same period name, period type and fiscal month supplies the consensus value. Returns null
     * when no group has the name or the first such group has no match, even if a later group with
     * the same name would match.
     */
    private ConsensusValue findConsensusValue(ConsensusData data, PeriodEntry pe, ValueItem src)
    {
        //Look for this item in Estimate Table.
        GroupList gl = data.getGroups();

        for ( int i=0; i<gl.size(); i++ ) {
            Group        g     = gl.get(i);

            if ( !StringUtils.areEqual(g.getName(), pe.getName())) {
                continue;
            }

            ValueList vl = g.getValues();

            for ( int j=0; j<vl.size(); j++ ) {
                ValueItem vi = vl.get(j);

                //Match period name, period type and month.
                if ( !StringUtils.areEqual(vi.getPeriodName(), src.getPeriodName()) )
                    continue;

                if ( StringUtils.areEqual(vi.getPeriodType(), src.getPeriodType()) &&
                     StringUtils.areEqual(vi.getFiscalMonth(), src.getFiscalMonth()) ) {
                    return vi.getConsensusValue();
                }
            }

            //only the first matching group is searched.
            return null;
        }
        return null;
    }
    
    private void writeSummaryHeader(HtmlTableBuilder tab, ConsensusData data)
    {
        // The raw header style goes to the title, while column headers get it prefixed with the
        // header cell attributes.
        String  hdr = tab.getStyles().getHeaderStyle();
        
        writeTitle( tab, hdr, data );

        //bold headers
        hdr=tab.getHeaderCellAttributes()+hdr;

        // Header order must match the cell order in writeSummaryCells: count, mean, high, low,
        // median, standard deviation, actual.
        tab.addHeaderCell(hdr, ActionTags.CONSENSUS_ESTIMATE_COUNT.getText() );
        tab.addHeaderCell(hdr,     ActionTags.CONSENSUS_MEAN.getText() );
        tab.addHeaderCell(hdr,    ActionTags.CONSENSUS_HIGH.getText() );
        tab.addHeaderCell(hdr,     ActionTags.CONSENSUS_LOW.getText() );
        tab.addHeaderCell(hdr,   ActionTags.CONSENSUS_MEDIAN.getText() );
        tab.addHeaderCell(hdr,    ActionTags.CONSENSUS_STD_DEV.getText() );
        tab.addHeaderCell(hdr,    ActionTags.CONSENSUS_ACTUAL.getText() );
    }
   
    private void writeSummaryCells(HtmlTableBuilder tab,
                   ConsensusSummary summary,
                   String dataStart,
                   Precision precision,
                   ConsensusValue cv)
    {
        // The estimate count uses NEG_ONE_A whatever the row type, while the other measures use
        // the precision derived from the period type.
        writeCurrentValueCell(tab,summary.getEstimateCount(),dataStart, Precision.NEG_ONE_A );

        writeCurrentValueCell(tab,summary.getMean(),dataStart, precision );
        writeCurrentValueCell(tab,summary.getHigh(),dataStart, precision );
        writeCurrentValueCell(tab,summary.getLow(), dataStart, precision );
        writeCurrentValueCell(tab,summary.getMedian(),dataStart, precision );
        writeCurrentValueCell(tab,summary.getStdDev(),dataStart, precision );

        // Either branch adds a spacer plus one cell, so the column count stays the same whether or
        // not an actual exists.
        if ( cv != null ) {
            tab.addSpacerCell(dataStart);
            tab.addValueCell(dataStart, precision.format(cv.getValue()) );
        }
        else {
            tab.addSpacerCell(dataStart);
            tab.addTrailingCell( dataStart);
        }
    }


    /**
     * Writes a spacer and then a value cell only if the measure's first estimate is for the
     * current period; a null measure, an empty estimate list, or a list that starts with another
     * period gives an empty cell. Only index 0 is inspected, so a current estimate further down
     * the list is not shown.
     */
    private void writeCurrentValueCell(HtmlTableBuilder tab,
                   Measure m,
                   String dataStart,
                   Precision precision
                   )
    {
        tab.addSpacerCell(dataStart);

        if ( m != null && m.getEstimates().size()>0 ) {

            //in summary mode show only the current period value.
            if ( CURRENT_PERIOD.equals(m.getEstimates().get(0).getPeriod())) {
                tab.addValueCell(dataStart, precision.format(m.getEstimates().get(0).getValue()));
                return;
            }
        }
        tab.addEmptyCell(dataStart);
    }
    
    private void renderMeanTable(HtmlTableBuilder tab, ConsensusData data)
    {
        // Periods are computed before the header so the header and every row use the same column
        // list.
        tab.beginTable();

        List periods=getUsedMeanPeriods(data);

        //write header
        writeMeanHeader(tab, data, periods);

        String  periodRowStart = tab.getLabelCellAttributes()+tab.getStyles().getPeriodRowStyle();

        // Same width and colspan as the summary table, although rows here have one label plus two
        // cells per used period.
        int     columns = 15;

        String  dataStartEven = tab.getDataCellAttributes();
        String  dataStartOdd  = dataStartEven+tab.getStyles().getOddRowStyle();

        String  numColumns="colspan="+(columns-1);

        int row = 0;

        PeriodList periodList=data.getPeriods();

        for (int i=0; i<periodList.size(); i++) {

            PeriodEntry pe = periodList.get(i);

            ValueList values=filterValues(pe.getValues());

            if ( values.size()==0 )
                continue;

            //Write rows for period header.
            tab.beginRow();
            tab.addCell(periodRowStart, "<b>"+getEstimateLabel( pe.getName(),pe.getType())+"</b>");
            tab.addCell(periodRowStart+" "+numColumns, ""); //dummy columns.
            tab.endRow();
            row = 0;

            for (int j=0; j<values.size(); j++) {

                ValueItem vi              = values.get(j);

                Precision precision       = getPrecision(pe.getType());

                //start of row
                tab.beginRow();
                tab.addCell( tab.getLabelCellAttributes()+(row%2==1 ? tab.getStyles().getOddRowStyle() : ""), getValueItemLabel(vi));

                //switch column background alternatively.
                String dataStart = row%2==1 ? dataStartOdd :dataStartEven ;

                // Rows with no measure named Mean get only their label cell.
                writeMeanCells(tab,vi.getMeasures(), dataStart, precision, periods);

                tab.endRow();
                row++;
            }

            tab.addSeparatorRow( columns );
        }

        //Write Recent Recommendation rows..
        RowList recommendations = data.getRecommendations();

        int recommendationRow = 0;

        for (int i=0; i<recommendations.size(); i++) {

            Row r = recommendations.get(i);

            tab.beginRow();

            // The label is looked up with the row type, so measure and percent recommendations get
            // their unit suffix.
            String label = getEstimateLabel(r.getName(),r.getType());

            tab.addCell(tab.getLabelCellAttributes()+(recommendationRow%2==1 ? tab.getStyles().getOddRowStyle() : ""), "<b>"+label+"</b>");

            String dataStart = recommendationRow%2==1 ? dataStartOdd :dataStartEven ;

            Precision precision = getPrecision(r.getType());

            writeMeanCells(tab,r.getMeasures(),dataStart, precision, periods );

            tab.endRow();

            recommendationRow++;
        }

        tab.endTable();
    }


    private void writeMeanHeader(HtmlTableBuilder tab, ConsensusData data, List periods)
    {
        String  hdr = tab.getStyles().getHeaderStyle();
        
        // The mean table shares the summary title, including the general-note link.
        writeTitle( tab, hdr, data );

        //bold headers
        hdr=tab.getHeaderCellAttributes()+hdr;

        for ( int i=0; i < periods.size(); i++ ) {
            String period =(String)periods.get(i);
            tab.addHeaderCell(hdr, getPeriodColumnLabel(period) );
        }
    }
    
    /**
     * Returns the mean-table columns in ALL_PERIODS order, keeping only periods that occur among
     * the Mean estimates of the filtered items or the recommendation rows. It marks a period as
     * used by removing it from periodsSet, returns early once every period is found, and finally
     * removes the unseen ones. For example, if only CURR and 1MA estimates exist, the result is
     * [CURR, 1MA]. Items are filtered here exactly as in renderMeanTable so the columns reflect
     * the rows shown.
     */
    private List getUsedMeanPeriods(ConsensusData data)
    {
        List periods = new ArrayList( ALL_PERIODS );
        Set periodsSet = new HashSet(periods);
        
        PeriodList periodList=data.getPeriods();
        for (int i=0; i<periodList.size(); i++) {

            PeriodEntry pe = periodList.get(i);

            ValueList values=filterValues(pe.getValues());

            for ( int j=0; j< values.size(); j++ ) {

                ValueItem vi = values.get(j);

                removeUsedPeriods(vi.getMeasures(), periodsSet);
                if ( periodsSet.size()==0) {
                    return periods;
                }
            }
        }

        RowList recommendations = data.getRecommendations();

        for (int i=0; i<recommendations.size(); i++) {

            Row r = recommendations.get(i);

            removeUsedPeriods( r.getMeasures(), periodsSet);
            if ( periodsSet.size()==0) {
                return periods;
            }
        }

        periods.removeAll(periodsSet);
        return periods;
    }
    
    /**
     * Consults only the first measure named Mean in the list; the outer break stops the search
     * after it, and the inner break stops early once no unfound periods remain.
     */
    private void removeUsedPeriods(MeasureList c, Set usedPeriodsSet )
    {
        for (int i=0; i<c.size(); i++) {

            Measure m = c.get(i);

            if ( MEAN_NAME.equals(m.getName())) {

                EstimateList ml = m.getEstimates();

                for (int k=0; k<ml.size(); k++ ) {

                    EstimateValue ev = ml.get(k);

                    usedPeriodsSet.remove(ev.getPeriod());
                    if ( usedPeriodsSet.size()==0 ) { 
                        break;
                    }
                }
                break;
            }
        }
    }
    
    /**
     * For every measure named Mean, maps each estimate whose period is a column to its formatted
     * value, then writes a spacer plus a value or an empty cell for each column in order. If two
     * estimates share a period, the later one wins. Estimates for periods outside the column list
     * are dropped.
     */
    private void writeMeanCells(HtmlTableBuilder builder,MeasureList c,String dataStart,Precision precision,List periods)
    {
        for (int i=0; i<c.size(); i++) {

            Measure m = c.get(i);

            if ( MEAN_NAME.equals(m.getName()) ) {

                EstimateList ml = m.getEstimates();

                Map periodsMap = new HashMap();

                for (int k=0; k<ml.size(); k++ ) {

                    EstimateValue ev = ml.get(k);
                    
                    if ( periods.contains(ev.getPeriod()) ) {
                        periodsMap.put( ev.getPeriod(), 
                                        precision.format(ev.getValue()));
                    }
                }

                for ( int p=0; p<periods.size(); p++ ) {

                    String v=(String)periodsMap.get(periods.get(p));
                    
                    builder.addSpacerCell( dataStart);
                    if ( v!= null) {
                        builder.addValueCell( dataStart, v);
                    }
                    else {
                        builder.addEmptyCell( dataStart);
                    }
                }
            }
        }
    }
    
    /**
     * Render the AnalystRecommendation table.
     */
    private void renderRatingTable(HtmlTableBuilder tab, ConsensusData data)
    {
        // Unlike the other two modes, the rating table gets a heading and a line break outside the
        // table before it starts.
        tab.writeHeading( ActionTags.ANALYST_RATINGS_TITLE.getText());
         
        tab.write(tab.lineBreak());

        tab.beginTable();
        
        List periods=getUsedRatingPeriods( data.getRatingSummary() );
        
        writeRatingHeader(tab,data,periods);
        
        // Rating cells use a fixed right-alignment attribute instead of the builder's data cell
        // attributes; odd rows append the odd-row style to it.
        String dataStart = "align=right";
        String rowStart  = dataStart + tab.getStyles().getOddRowStyle();
        int    rowIndex  = 0;
        
        RatingList rl=data.getRatingSummary().getRatings();
        for (int i=0; i<rl.size(); i++) {
        
            RatingRow rv = rl.get(i);

            tab.beginRow();
            
            String name = getRatingName(rv);
            
            tab.addCell( tab.getLabelCellAttributes()+(rowIndex%2==1 ? tab.getStyles().getOddRowStyle() : ""), "<b>"+name+"</b>");
            String cellStart = rowIndex%2==1? rowStart:dataStart;
            
            // Counts use NEG_ONE_D by default; a row whose first group is the mean rating uses
            // NEG_ONE_C instead.
            Precision prec =  Precision.NEG_ONE_D;
            
            if ( rv.getGroups().size()>0 ) {
                if (MEAN_RATING_NAME.equals(rv.getGroups().get(0).getName())) {
                    prec = Precision.NEG_ONE_C;
                }      
            }
            
            writeRatingCells( tab, rv, cellStart, prec, periods);

            tab.endRow();
            
            rowIndex++;
        }
        tab.endTable();
    }

    /**
     * Same column pruning as getUsedMeanPeriods but over every estimate of every group in every
     * rating row, starting from SHORT_PERIODS. The inner break only leaves the estimate loop; the
     * outer break ends the scan once every period has been seen. Unseen periods are removed,
     * keeping the original order.
     */
    private List getUsedRatingPeriods(RatingSummary rs)
    {
        List periods = new ArrayList(SHORT_PERIODS);
        
        Set periodsSet = new HashSet(periods);
        
        RatingList rl=rs.getRatings();
        for (int i=0; i<rl.size(); i++) {
        
            RatingRow rr = rl.get(i);
            
            RatingGroupList rgl = rr.getGroups();
            
            for (int k=0; k<rgl.size(); k++) {
                
                EstimateList el=rgl.get(k).getEstimates();
                
                for (int m=0; m<el.size(); m++) {
                    
                    EstimateValue ev=el.get(m);
                    
                    periodsSet.remove(ev.getPeriod());
                    
                    if ( periodsSet.size()==0 ) {
                        break;
                    }
                }
            }
           
            if ( periodsSet.size()==0 ) {
                break;
            }
        }
        
        periods.removeAll(periodsSet);
        
        return periods;
    }
    
    private void writeRatingHeader(HtmlTableBuilder tab, ConsensusData data, List periods)
    {     
        String  hdr = tab.getStyles().getHeaderStyle();
        
        // The rating title shows the consensus name without bold and without the general-note link
        // used by writeTitle.
        tab.addTitleCell( tab.getTitleCellAttributes()+hdr,  ActionTags.CONSENSUS_TITLE.format(new String[]{getConsensusName(data)}));
       
        //bold headers
        hdr=tab.getHeaderCellAttributes()+hdr;
        
        for ( int i=0; i<periods.size(); i++ ) {
            String period =(String)periods.get(i);
            tab.addHeaderCell(hdr, getPeriodColumnLabel(period) );
        }
    }
    
    /**
     * Writes a full set of period columns for each group of the row, so a row with two groups gets
     * two consecutive column sets. Values are placed with addCell rather than addValueCell, and
     * missing periods get a spacer plus an empty cell.
     */
    private void writeRatingCells(HtmlTableBuilder tab, 
                       RatingRow rv,
                       String dataStart,
                       Precision prec,
                       List periods)
    {
        RatingGroupList rl = rv.getGroups();

        for (int i=0; i<rl.size(); i++) {

            EstimateList el=rl.get(i).getEstimates();

            Map periodsMap = new HashMap();

            for ( int k=0; k<el.size(); k++ ) {

                EstimateValue ev = el.get(k);

                if ( periods.contains(ev.getPeriod())) {
                    periodsMap.put( ev.getPeriod(), 
                            prec.format(ev.getValue()));
                }
            }

            for ( int p=0; p<periods.size(); p++ ) {

                String v=(String)periodsMap.get(periods.get(p)); 

                tab.addSpacerCell( dataStart);
                if ( v!= null) {
                    tab.addCell( dataStart, v);
                }
                else {
                    tab.addEmptyCell( dataStart);
                }
            }
        }
    }


    /**
     * Returns the text of the first note label named CONSENSUS, ignoring case, or an empty string
     * when none exists.
     */
    private String getConsensusName(ConsensusData data)
    {
        
        NoteLabels noteLabels = data.getHeader().getDetails().getNoteLabels();
        
        for (int i=0; i<noteLabels.size(); i++) {
            
            NoteLabel nl = noteLabels.get(i);
            
            if ( CONSENSUS_NAME.equalsIgnoreCase( nl.getName() )) {
                return nl.getText();
            }
        }
        return "";
    }

    /**
     * Keeps annual estimates of the current and previous three years
     * and at most four quarterly estimates that are not in the past.
     */
    private ValueList filterValues(ValueList src)
    {
        // The result keeps the source order of the items that pass.
        ValueList result=new ValueList();
        
        ContractDetails now = ContractDetails.getInstance();
        
        //fiscalDate = year * 100 + month.
        int nowDate=(now.get(Calendar.YEAR)*100)+(now.get(Calendar.MONTH)+1);
        
        int       quarterCount=0;
        
        for ( int i=0;i<src.size(); i++ ) {
            
            ValueItem vi = src.get(i);
            
            try {
                // A fiscal year that does not parse throws, and the catch below logs it and drops
                // the item whatever its type.
                int year=Integer.parseInt( vi.getFiscalYear() );
                
                //Annual levels are kept only for the current and previous three years.
                //Levels other than annual and quarterly estimates are discarded.
                boolean isCurrOrPrevyear=false;
                
                isCurrOrPrevyear=    ANNUAL_CODE.equals(vi.getPeriodType()) ;
                
                if ( isCurrOrPrevyear ) {
                    // Annual items older than three years back are dropped: with the current year
                    // Y, year Y-3 is kept and Y-4 is not.
                    if (now.get(Calendar.YEAR)-3 > year ) {
                        continue;
                    }
                }
                else if ( QUARTERLY_CODE.equals( vi.getPeriodType() ) ) {
                    
                    //Use month as minor part of fiscal Date. 
                    int month  = Integer.parseInt( vi.getFiscalMonth() );
                    int oldDate = (year*100) + month;
                    
                    // A quarter whose fiscal date is before now is dropped; because of
                    // short-circuiting, only later quarters increase the count, so the fifth
                    // upcoming quarter and any after it are dropped. With now at Y*100+5, month 3
                    // of Y is dropped and month 6 is kept.
                    if ( nowDate>oldDate || ++quarterCount>QUARTERS_PER_YEAR ) {
                        continue;
                    }
                }
                else {
                    // Item types other than annual and quarterly are never shown.
                    continue;
                }
                result.add(vi);
            }
            catch(Exception e) {
                StringUtils.logError(e);
                continue;
            }
        }
        
        return result;
    }

    /**
     * Decides whether an item may have an actual value. A quarterly item is past only when it is
     * in the current year and its fiscal month is before the current month; an annual item is past
     * when its year is before the current year. Both fields are parsed first, so an unparsable
     * fiscal month returns false even for annual items. Because filterValues already drops
     * quarters before the current month, in the summary table only annual items from earlier years
     * reach the lookup.
     */
    private boolean isPastPeriod(ValueItem vi)
    {
        try {

            int      itemYear  = Integer.parseInt( vi.getFiscalYear());

            int      itemMonth = Integer.parseInt( vi.getFiscalMonth());

            ContractDetails now       = ContractDetails.getInstance();

            int      nowYear   = now.get(Calendar.YEAR);

            int      nowMonth  = now.get(Calendar.MONTH)+1;
            
            boolean  sameYear  = QUARTERLY_CODE.equals( vi.getPeriodType() );

            if (sameYear && nowYear==itemYear ) {

                if ( nowMonth>itemMonth ) {
                    return true;
                }
            }

            // Quarterly items that were not past in the current year fall through here and return
            // false.
            sameYear = ANNUAL_CODE.equals( vi.getPeriodType());
            if ( !sameYear ) {
                return false;
            }

            if ( nowYear>itemYear ) {
                return true;
            }
            else {
                return false;
            }
        }
        catch(Exception e) {
            StringUtils.logError(e);
            return false;
        }
    }

    private String getEstimateLabel(String key, String periodType)
    {
        // Falls back to the raw key when Language has no text for the prefixed key.
        String t=Language.getString(ESTIMATE_KEY_PREFIX+key );

        if ( t == null ) {
            t=key;
        }

        if ( MEASURE_CODE.equals(periodType) ) {
            t=t+" ("+ActionTags.CONSENSUS_UNIT.getText()+")";
        }
        else if ( PERCENT_CODE.equals(periodType)) {
            t=t+" (%)";
        }
        return t;
    }

    private String getValueItemLabel(ValueItem vi)
    {
        String label="";
        if ( QUARTERLY_CODE.equals( vi.getPeriodType() ) ) {
            // Quarterly labels combine the quarter label, the quarter, a colon and the period
            // name; annual labels use the fiscal-year label instead.
            label=ActionTags.QUARTER_LABEL.getText()+vi.getQuarter()+":"+vi.getPeriodName();
        }
        else if ( ANNUAL_CODE.equals( vi.getPeriodType()) ) {
            label=ActionTags.FISCAL_YEAR_LABEL.getText()+":"+vi.getPeriodName();
        }
        else {
            // Other types show the raw period type code.
            label=vi.getPeriodType();
        }
        return label;
    }

    /**
     * Turns a period code into header text. CURR gives the current label; NWA gives the one-week
     * label when N is 1, otherwise the weeks-ago text with N; NMA gives the one-month label when N
     * is 1, the one-year label when N is 12, otherwise the months-ago text with N. For example,
     * 6MA becomes the months-ago text filled with 6. Any other code, or one whose number does not
     * parse, is returned unchanged after logging.
     */
    private String getPeriodColumnLabel(String period)
    {
        String s=period;

        if ( CURRENT_PERIOD.equals(period) ) {
            s=ActionTags.CURRENT_LABEL.getText();
        }
        else if ( period.endsWith(WEEKS_AGO_SUFFIX) ) {

            try {
                int i=Integer.parseInt(
                        period.substring(0, period.indexOf(WEEKS_AGO_SUFFIX) ));

                if ( i==1 ) {
                    s=ActionTags.ONE_WEEK_AGO.getText();
                }
                else {
                    s=ActionTags.WEEKS_AGO.format(new String[]{""+i});
                }
            }
            catch(Exception e) {
                StringUtils.logError(e);
            }
        }
        else if ( period.endsWith(MONTHS_AGO_SUFFIX) ) {

            try {
                int i=Integer.parseInt(
                        period.substring(0, period.indexOf(MONTHS_AGO_SUFFIX) ));

                if ( i==1 ) {
                    s=ActionTags.ONE_MONTH_AGO.getText();
                }
                else if ( i==MONTHS_PER_YEAR ){
                    s=ActionTags.ONE_YEAR_AGO.getText();
                }
                else {
                    s=ActionTags.MONTHS_AGO.format(new String[]{""+i});
                }
            }
            catch(Exception e) {
                StringUtils.logError(e);
            }
        }
        return s;
    }

    /**
     * Uses the row's own name, or the first group's name when the row name is empty, and
     * translates it with the O_ prefix. Returns an empty string when neither name exists.
     */
    private String getRatingName(RatingRow rv)
    {
        String name = "";
        if ( StringUtils.isNotEmpty(rv.getName()) ) {
            name=rv.getName();
        }
        else  {
            RatingGroupList rl=rv.getGroups();
            if ( rl.size()>0 ) {
                name = rl.get(0).getName();
            }
        }
        
        String s="";
        
        if ( StringUtils.isNotEmpty(name) ) {
            
            s = Language.getString(OTHER_KEY_PREFIX+name );
            
            if ( s==null ) {
                s=name;
            }
        }
        
       
        return s;
        
    }

    /**
     * Measure-type values use NEG_ONE_B; every other type, including percent, annual and
     * quarterly, uses NEG_ONE_C.
     */
    private Precision getPrecision(String mode)
    {
        if ( MEASURE_CODE.equals(mode) ) {
            return Precision.NEG_ONE_B;
        }
        return Precision.NEG_ONE_C;
    }
    
    private void renderGeneralNote(HtmlTableBuilder tab, ConsensusData data)
    {
        GeneralNotes notes= data.getHeader().getDetails().getGeneralNotes();
        for (int i=0; i<notes.size(); i++) {
            
            GeneralNote gn = notes.get(i);
          
            if (GENERAL_NOTE.equals(gn.getType())) {
                
                tab.write("<b>");
                
                // The pipe is escaped because replaceAll takes a regular expression; each pipe in
                // the note becomes a line break.
                tab.write( gn.getText().replaceAll("\\|",tab.lineBreak()) );
                
                tab.write("</b>");
                
                tab.write(tab.lineBreak());
            }
        }
    }
   
    /**
     * Uses the same type test as renderGeneralNote, so the info link appears only when there is a
     * note to render.
     */
    private boolean hasGeneralNote(ConsensusData data)
    {
        GeneralNotes notes= data.getHeader().getDetails().getGeneralNotes();
        for (int i=0; i<notes.size(); i++) {
            
            GeneralNote gn = notes.get(i);
            
            if ( GENERAL_NOTE.equals(gn.getType()) ) {
                return true;
            }
        }
        return false;
    }
    
    private void writeTitle( HtmlTableBuilder tab, String hdr, 
            ConsensusData data ) 
    {
        // The title is built as a nested one-row table inside the header section; the begin and
        // end calls must stay paired in this order.
        tab.beginHeader(hdr);
        tab.beginTable();
        tab.beginRow();
        tab.addCell(tab.getTitleCellAttributes()+hdr,"<b>"+ActionTags.CONSENSUS_TITLE.format(new String[]{
                getConsensusName(data)})+"</b>");
        if ( hasGeneralNote(data) ) {
            // The link carries ESTIMATE_NOTE_KEY, the same id renderRow answers by writing the
            // general notes.
            tab.addInfoLink( hdr,"info", ESTIMATE_NOTE_KEY);
        }
        tab.endRow();
        tab.endTable();
        tab.endHeader();
    }

}
