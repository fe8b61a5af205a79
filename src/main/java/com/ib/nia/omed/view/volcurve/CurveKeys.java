package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.GeneralPath;

/**
 * The series keys, colours and marker shapes of the volatility curve charts. Series 0 and 1 are
 * the model curves, 2 to 10 the absolute quotes by price method, 11 to 19 the relative ones, and
 * 20 the overflow series.
 */
public final class CurveKeys {

	/**
	 * Alpha 0, so this paint draws nothing.
	 */
	public static final Paint TRANSPARENT = new Color(0, 0, 0, 0);
	public static final Paint FIRST_SERIES_PAINT = Color.BLUE;
	public static final Paint SECOND_SERIES_PAINT = Color.RED;
	/** The paint of the series past the first 21. */
	public static final Paint SERIES_PAINT = Color.GRAY;

	/** The price methods the put and call quote rows of the legend describe. */
	public static final PreferPriceMethod PUT_METHOD = PreferPriceMethod.BID_ASK_MID;
	/**
	 * Both rows describe the same method.
	 */
	public static final PreferPriceMethod CALL_METHOD = PreferPriceMethod.BID_ASK_MID;

	/**
	 * Nine paints, one per price method. With index-2 mod 9, index 2 and index 11 get the same
	 * green.
	 */
	private static final Paint[] METHOD_PAINTS = {
		new Color(0, 128, 0), new Color(255, 128, 0), new Color(128, 0, 128),
		new Color(0, 128, 128), new Color(128, 128, 0), new Color(0, 0, 128),
		new Color(128, 0, 0), new Color(255, 0, 255), new Color(64, 64, 64)
	};

	private static final Shape[] SHAPES = {
		new Ellipse2D.Double(-3, -3, 6, 6),
		new Rectangle2D.Double(-3, -3, 6, 6),
		triangle(),
		new Rectangle2D.Double(-2, -4, 4, 8),
		new Ellipse2D.Double(-2, -4, 4, 8)
	};

	private CurveKeys() {
	}

	/** The key of a series of a curve dataset. */
	public static Comparable keyAt(int index) {
		// Integer keys, so series sort by index.
		return Integer.valueOf(index);
	}

	/** The paint of a quote series; an absolute and a relative series of one method share it. */
	public static Paint paintAt(int index) {
		// Index 0 is blue; 1 and any negative index are red.
		if (index < 2) {
			return index == 0 ? FIRST_SERIES_PAINT : SECOND_SERIES_PAINT;
		}
		// Index 20 gives (20-2)%9 = 0, the first method's paint again.
		return METHOD_PAINTS[(index - 2) % METHOD_PAINTS.length];
	}

	/** The marker shape of the n-th curve of a chart. */
	public static Shape shapeAt(int n) {
		// Cycles through five shapes. For example, n = 7 gives 7%5 = 2, the triangle; a negative n
		// uses its absolute value.
		return SHAPES[Math.abs(n) % SHAPES.length];
	}

	/**
	 * Points up: 8 wide and 7 high, from y = -4 to y = 3.
	 */
	private static Shape triangle() {
		GeneralPath p = new GeneralPath();
		p.moveTo(0f, -4f);
		p.lineTo(4f, 3f);
		p.lineTo(-4f, 3f);
		p.closePath();
		return p;
	}
}
