/*
 * Tracks the portfolio position of the chart's current contract and runs the supplied callback
 * when that position changes. updateContract records the contract id and position spec, then
 * refreshListening decides whether to listen. It subscribes the single listener to the
 * application's position events only while positions are shown, a contract is set and the contract
 * info is valid; otherwise it unsubscribes. getValue and getPositionCalc look up the position from
 * the current account portfolio on each call instead of caching it.
 */
package com.ib.chart.charting;

import app.brabeto.FxPosition;
import app.brabeto.PositionListener;
import app.brabeto.PositionSpec;

import jalrotor.def.AccountSpec;

import java.util.logging.Level;

import jclient.AppContext;
import jclient.Contract2;

import talrenex.Position2;
import talrenex.calc.CalcResult;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;
import jutils.StringUtils;

import com.ib.chart.data.ChartData;

public class ContractPositionTracker
{
    private final ChartData chartData;
    private final Runnable onChange;

    private int conId;
    private PositionSpec position;
    private boolean listening;
    /**
     * One listener instance per tracker, so the object that is added is the same one that is
     * removed; the listening flag stops it from being added twice.
     */
    private final PositionListener listener = new PositionChangeListener(this);

    public ContractPositionTracker(ChartData chartData, Runnable onChange)
    {
        this.chartData = chartData;
        this.onChange = onChange;
    }

    public void updateContract(Contract2 contract)
    {
        AppLogger.log( DebugArea.POSITION, Level.FINER, this,
                new Object[]{"Update contract", Contract2.describe(contract)});
        // An empty contract maps to conId 0, which the other methods treat as having no contract;
        // the position spec is cleared with it.
        conId = Contract2.isEmpty(contract) ? 0 : contract.getConId();
        position = Contract2.isEmpty(contract) ? null : contract.getPositionSpec();

        refreshListening();
    }

    public void refreshListening()
    {
        // All three conditions must hold to listen, so hiding positions or losing valid contract
        // info also unsubscribes.
        if (chartData.getDisplaySettings().isPositionShown() && conId != 0 && chartData.getContractInfo().isValid())
        {
            startListening();
        }
        else
        {
            stopListening();
        }
    }

    public void stopUpdates()
    {
        stopListening();
    }

    public double getValue()
    {
        // Double.MAX_VALUE marks the case with no contract; with a contract, a held quantity of
        // 100 returns 100.0.
        return conId != 0 ? getPosition().getQuantity() : Double.MAX_VALUE;
    }

    public CalcResult getPositionCalc()
    {
        return conId != 0 ? getPosition().getCalc() : CalcResult.UNSET;
    }

    // PRIVATE

    private void startListening()
    {
        if (!listening)
        {
            AppLogger.log( DebugArea.POSITION, Level.FINE, this,
                    new Object[]{"Start listening"});
            getChartModel().getPortfolio().getPositionEvents().addListener(listener);
        }
        listening = true;
    }

    private void stopListening()
    {
        if (listening)
        {
            AppLogger.log( DebugArea.POSITION, Level.FINE, this,
                    new Object[]{"Stop listening"});
            getChartModel().getPortfolio().getPositionEvents().removeListener(listener);
        }
        listening = false;
    }

    private Position2 getPosition()
    {
        AccountSpec account = getChartModel().getAccountSpec();
        // The account is read again on each call, so a change of the application's account is
        // picked up without subscribing again.
        return getChartModel().getPortfolio().getAccountPortfolio(account).getPosition(conId, position);
    }

    private boolean matches(FxPosition position)
    {
        // An event counts only when both the account id and the contract id equal the tracker's
        // current ones.
        return StringUtils.equal(position.getAccount(), getChartModel().getAccountId())
                && position.getConId() == conId;
    }

    private AppContext getChartModel()
    {
        return AppContext.getInstance();
    }

    /**
     * Static accessors let the listener class in this package reach the tracker's private members.
     */
    static boolean matches(ContractPositionTracker tracker, FxPosition position)
    {
        return tracker.matches(position);
    }

    static Runnable getOnChange(ContractPositionTracker tracker)
    {
        return tracker.onChange;
    }
}
