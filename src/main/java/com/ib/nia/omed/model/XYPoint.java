package com.ib.nia.omed.model;

/**
 * A strike and its volatility, read from or written back to a curve.
 */
public class XYPoint {
	private final Object owner;
	/**
	 * Both stay null until set; toString then prints "null/null".
	 */
	private Double x = null;
	private Double y = null;

	public XYPoint(Object owner) {
		this.owner = owner;
	}

	/** The curve the point belongs to. */
	public Object getOwner() {
		return owner;
	}

	public Double getX() {
		return x;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}

	@Override
	public String toString() {
		return x + "/" + y;
	}
}
