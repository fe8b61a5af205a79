/*
 * Carries a volatility curve DataSource to a VolCurveService, whose process call hands it to
 * updateCurve when it is non-null. serializeBody writes, all "#"-separated, the item keys, the
 * curve's registry key and its underlying reference, then the current and previous BulkData, each
 * as a point count followed by that many "strike~point" fields. parse reads the same sequence and
 * rebuilds a VolCurveData.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.SortableItem;
import com.ib.nia.control.ControlListener;
import com.ib.nia.histdb.DbRecordRegistry;
import com.ib.nia.model.data.BulkData;
import com.ib.nia.model.data.DataPoint;
import com.ib.nia.service.DataSource;
import com.ib.nia.service.DbRecord;
import com.ib.nia.service.PricingService;
import com.ib.nia.service.VolCurveService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Collection;

public class VolCurveMsg extends BatchMessage
{
    private final DataSource curve;


    public VolCurveMsg(long id, ControlListener source, Collection<String> listenIds, DataSource curve)
    {
        super(id, source, listenIds);
        this.curve = curve;
    }


    public VolCurveMsg(long id, ControlListener source, PricingService served, DataSource curve)
    {
        super(id, source, served);
        this.curve = curve;
    }


    @Override
    public void process(PricingService served)
    {
        VolCurveService volCurveSrv = (VolCurveService) served;
        
        if (this.curve != null)
            volCurveSrv.updateCurve(curve);
    }


    public DataSource getCurve()
    {
        return curve;
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.VolCurve;
    }


    @Override
    public String serializeBody()
    {
        // keys: itemKeys # curveKey # underlyingRef # count # strike~point # ... (current, then previous)
        StringBuilder sb = new StringBuilder();
        sb.append(itemKeys()).append("#");
        sb.append(DbRecordRegistry.getInstance().toKey(curve)).append("#");

        // underlying ref
        sb.append(curve.getUnderlyingRef()).append("#");

        // current
        BulkData current = curve.getCurrent();
        if (current != null)
            appendCurve(sb, current);
        else
            sb.append(0).append("#");
        
        // previous
        BulkData previous = curve.getPrevious();
        if (previous != null)
            appendCurve(sb, previous);
        else
            sb.append(0).append("#");
        
        return sb.toString();
    }


    public static VolCurveMsg parse(String str, long id, ControlListener source) throws ParseException
    {
        String[] vals = str.split("#");

        Collection<String> itemIds = parseItems(vals[0]);

        DbRecord curveRef = DbRecordRegistry.getInstance().fromKey(vals[1]);
        double underlyingRef = Double.parseDouble(vals[2]);

        // parse curve
        BulkData current = new BulkData();
        BulkData previous = new BulkData();

        // Worked layout: for "k#key#100.0#2#90~a#100~b#0#", index 3 holds count 2 and the points
        // sit at 4 and 5. startIdx then becomes 6, where the previous count 0 gives an empty loop.
        // The trailing "#" adds no element because split drops trailing empty strings.
        int startIdx = 3;
        int endIdx = startIdx + 1;
        int curveCount = Integer.parseInt(vals[startIdx]);
        startIdx++;
        endIdx += curveCount;
        for (int pointIdx = startIdx; pointIdx < endIdx; pointIdx++)
        {
            String[] data = vals[pointIdx].split("~");
            current.add(new BigDecimal(data[0]), DataPoint.parse(data[1]));
        }

        startIdx = endIdx;
        curveCount = Integer.parseInt(vals[startIdx]);
        startIdx++;
        endIdx = startIdx + curveCount;
        for (int pointIdx = startIdx; pointIdx < endIdx; pointIdx++)
        {
            String[] data = vals[pointIdx].split("~");
            previous.add(new BigDecimal(data[0]), DataPoint.parse(data[1]));
        }
        
        VolCurveData curveData = new VolCurveData(current, previous, underlyingRef, curveRef);
        return new VolCurveMsg(id, source, itemIds, curveData);
    }


    private void appendCurve(StringBuilder sb, BulkData curve)
    {
        sb.append(curve.size()).append("#");
        
        for (int i = 0; i < curve.size(); i++)
        {
            SortableItem entry = curve.get(i);
            // Keys are cast to BigDecimal and values to DataPoint, so the BulkData must hold only
            // those types. parse rebuilds each key with new BigDecimal from the text written here.
            BigDecimal strike = (BigDecimal) entry.getKey();
            DataPoint dataPoint = (DataPoint) entry.getValue();
            sb.append(strike).append("~");
            sb.append(dataPoint.format()).append("#");
        }
    }
}
