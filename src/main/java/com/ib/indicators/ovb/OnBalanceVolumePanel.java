/*
 * Settings component for On Balance Volume that serves as its own Swing component. Both configure
 * overloads set the first palette color and switch off the length, source and offset controls.
 * isSupported accepts every parameter set and either placement.
 */
package com.ib.indicators.ovb;

import com.ib.support.indicator.Colors;
import com.ib.support.indicator.FlagBits;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorParams;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

public class OnBalanceVolumePanel extends JPanel implements Indicator {
	/**
	 * Counter raised by OnBalanceVolumeCalculator.calculate while AppFlags.flag is set; any
	 * nonzero value changes that calculator's branches.
	 */
	public static int updateCount;

	public JComponent getComponent() {
		return this;
	}

	public String getName() {
		return Language.getString("On_Balance_Volume");
	}

	public void configure(FlagBits _f) {
		_f.setColor(Colors.PALETTE[0]);
		_f.setLengthEnabled(false);
		_f.setSourceEnabled(false);
		_f.setOffsetEnabled(false);
	}

	public void configure(IndicatorParams _p, FlagBits _f) {
		_f.setColor(Colors.PALETTE[0]);
		_f.setLengthEnabled(false);
		_f.setSourceEnabled(false);
		_f.setOffsetEnabled(false);
	}

	public boolean isSupported(IndicatorParams _p, boolean _separate) {
		return true;
	}
}
