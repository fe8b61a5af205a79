/*
 * Describes one chart series built from several contract legs: a list of ChartContractData rows,
 * plus an offset, a multiplier flag and autofit options. Rows with an empty symbol are blank
 * placeholders, and the validity, completeness and description methods skip them or stop at them.
 * buildDescription turns the legs into a title, and describe picks its mode from the autofit flag.
 * copyFrom, copy and restore move options and rows between composites; only copy gives the new
 * composite cloned rows of its own.
 */
package belvalio.chart;

import java.io.Serializable;

import jclient.AppContext;

import ji18n.Language;

import jmarketrules.Fraction;
import jmarketrules.MarketRuleContext;

import mivalia.DontObfuscate;

public class CompositeChartContractData implements DontObfuscate, Serializable {
    private static final long serialVersionUID = 1L;

    private ListOfChartContractData m_components = new ListOfChartContractData();
    private double m_offset;
    private boolean m_applyMultiplier;
    private boolean m_autofit;
    /**
     * Starts true, so a new autofit composite is drawn as one line until told otherwise.
     */
    private boolean m_drawAutofitAsOneLine = true;

    public CompositeChartContractData() {
    }

    public double getOffset() {
        return m_offset;
    }

    public boolean isApplyMultiplier() {
        return m_applyMultiplier;
    }

    public boolean isAutofit() {
        return m_autofit;
    }

    public ListOfChartContractData getComponents() {
        return m_components;
    }

    /**
     * Returns the same live list as getComponents.
     */
    public ListOfChartContractData getContracts() {
        return m_components;
    }

    public boolean isDrawAutofitAsOneLine() {
        return m_drawAutofitAsOneLine;
    }

    public boolean isOneLineAutofit() {
        return m_autofit && m_drawAutofitAsOneLine;
    }

    public void setOffset(double theOffset) {
        this.m_offset = theOffset;
    }

    public void setApplyMultiplier(boolean theApplyMultiplier) {
        this.m_applyMultiplier = theApplyMultiplier;
    }

    public void setAutofit(boolean theAutofit) {
        this.m_autofit = theAutofit;
    }

    public void setDrawAutofitAsOneLine(boolean isOneLine) {
        this.m_drawAutofitAsOneLine = isOneLine;
    }

    private void setComponents(ListOfChartContractData components) {
        m_components = components;
    }

    public boolean hasSpareRow() {
        return m_components.hasSpareRow();
    }

    public void removeBlankComponents() {
        m_components.removeBlankComponents();
    }

    /** True when at least one component is not a blank row. */
    public boolean isValid() {
        // Returns true as soon as one row has a non-empty symbol; an empty list, or one holding
        // only blank rows, is not valid.
        if (m_components == null) {
            return false;
        }
        for (int i = 0; i < m_components.size(); i++) {
            if (!((ChartContractData) m_components.get(i)).hasSymbol()) {
                return true;
            }
        }
        return false;
    }

    /** True when every component that is not blank has its contract. */
    public boolean isComplete() {
        return m_components.allResolved();
    }

    /** The title of the composite; see buildDescription. */
    public String getTitle(boolean multiLine, boolean flatten) {
        return buildDescription(multiLine, flatten);
    }

    public String getOffsetText() {
        // Positive offsets get an explicit plus sign, e.g. 1.5 gives +1.5 and -2.0 gives -2.0,
        // while zero adds nothing to a title.
        if (m_offset > 0) {
            return "+" + m_offset;
        } else if (m_offset < 0) {
            return m_offset + "";
        } else {
            return "";
        }
    }

    public boolean hasConid(int conid) {
        // Only the first row's conid is checked, and only in autofit mode; a non-autofit composite
        // always answers false.
        if (isAutofit()) {
            ChartContractData ccd = (ChartContractData)m_components.get(0);
            return ccd.getConid() == conid;
        }
        return false;
    }

    public String describe() {
        // Autofit composites get the multi-line form without flattening; all others get the flat
        // form, with ratios, offset and multiplier note.
        boolean isAutofit = m_autofit;
        boolean flatten = !m_autofit;
        return buildDescription(isAutofit, flatten);
    }

    /**
     * For a non-autofit composite with legs A@X at ratio 1 and B@Y at ratio -2, offset 0.5 and the
     * multiplier flag set, the flat form gives the combined-contracts prefix, then A@X-B@Y* with
     * the formatted 2, then +0.5, and then the multiplier note in parentheses.
     */
    public String buildDescription(boolean multiLine, boolean flatten) {
        int n = getComponents().size();
        boolean hasDescriptionYet = false; // true once the first component has been handled
        // The prefix is the localized Autofit text in multi-line mode; otherwise it is the
        // localized combined-contracts text followed by a colon.
        StringBuffer desc = multiLine? new StringBuffer(Language.get(ChartContractData.AUTOFIT)): new StringBuffer(Language.get(ChartContractData.COMBINED_CONTRACTS) + ": ");
        // The first leg is set apart as the reference only when autofit is drawn as separate
        // lines.
        boolean showDiff = multiLine && !isDrawAutofitAsOneLine();
        boolean useLocalSymbol = AppContext.instance().showLocalSymbol();
        for (int i=0; i<n; i++) {
            ChartContractData ccd = (ChartContractData)getComponents().get(i);
            boolean symy = ccd.hasSymbol();
            if (symy) {
                // a blank component ends the legs; the offset and multiplier note still follow
                break;
            }
            // Handles the first non-blank leg. In separate-lines mode it is written in parentheses
            // and the ratio part below skips it, so the next leg at i=1 still gets a leading +, as
            // in (A@X): +B@Y.
            if (!hasDescriptionYet) {
                hasDescriptionYet = true;
                if (multiLine) {
                    if (showDiff) {
                        desc.append("(");
                        // The label is the local symbol when the application setting asks for it;
                        // otherwise it is the long description for derivatives and the local
                        // symbol for the rest.
                        desc.append(useLocalSymbol? ccd.getLocalSymbol(): ccd.isDerivative()? ccd.getLongDescription(): ccd.getLocalSymbol());
                        desc.append("@");
                        desc.append(ccd.getExchange());
                        desc.append("): ");
                        continue;
                    } else {
                        desc.append(": ");
                    }
                }
            }
            // A leg with ratio zero writes nothing, not even its sign.
            boolean hasRatio = ccd.getRealRatio() != 0;
            if (hasRatio) {
                // Only negative legs, and positive legs after the first, get a sign, so a flat
                // title reads like A@X-B@Y.
                if (ccd.getRealRatio() < 0) {
                    desc.append("-");
                } else if (i > 0) {
                    desc.append("+");
                }
                desc.append(useLocalSymbol? ccd.getLocalSymbol(): ccd.isDerivative()? ccd.getLongDescription(): ccd.getLocalSymbol());
                desc.append("@");
                desc.append(ccd.getExchange());
                // A ratio of 1 is left implicit; any other ratio is shown unsigned after *, since
                // its sign is already written before the label.
                if (flatten && Math.abs(ccd.getRealRatio()) != 1) {
                    desc.append("*");
                    desc.append(Fraction.format(Math.abs(ccd.getRealRatio()), 3));
                }
            }
        }
        // These notes follow even when a blank row ended the loop; the multiplier note appears
        // only in the single-line form.
        if (flatten) {
            desc.append(getOffsetText());
            if (isApplyMultiplier() && !multiLine) {
                desc.append(" (" + Language.get("Multiplier_applied") + ")");
            }
        }
        return desc.toString();
    } // buildDescription
    
    public MarketRuleContext getSmallestStep() {
    	// Returns the market rule context with the smallest step value over all rows, skipping
    	// rows whose contract has none. Ties keep the earlier row, and null comes back when no row
    	// has one. Each row needs a contract, because getContract() is dereferenced without a
    	// check.
    	MarketRuleContext ci = null;
    	for (ChartContractData cd : (Iterable<ChartContractData>) getComponents()) {
    		MarketRuleContext ti = cd.getContract().marketRuleContext();
    		if (ti == null) {
    			continue;
    		}
    		if (ci != null) {
    			if (ti.step().value() < ci.step().value()) {
    				ci = ti;
    			}
    		} else {
    			ci = ti;
    		}
    	}
    	return ci; 
    }

    public void copyFrom(CompositeChartContractData other) {
        setAutofit(other.isAutofit());
        setDrawAutofitAsOneLine(other.isDrawAutofitAsOneLine());
        setOffset(other.getOffset());
        setApplyMultiplier(other.isApplyMultiplier());
        // Clearing goes through the list's clear, which releases the handles of the rows being
        // dropped.
        getComponents().clear();
        getComponents().addAll(other.getComponents());
    }

    public CompositeChartContractData copy() {
        CompositeChartContractData boss = new CompositeChartContractData();
        boss.copyFrom(this);
        // The list filled by copyFrom is replaced by clones of this composite's rows, each of
        // which registers itself as a handle on the shared contract.
        boss.setComponents(getComponents().deepCopy());
        return boss;
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other == null) return false;
    	if (other == this) return true;
    	if (!(other instanceof CompositeChartContractData)) return false;
    	CompositeChartContractData rhs = (CompositeChartContractData)other;
    	// The offset, autofit and multiplier flags must match; the one-line flag is compared only
    	// when autofit is on, and the rows are compared last through the list's equals.
    	return
    		m_offset != rhs.m_offset ?
    				false :
    				m_autofit != rhs.m_autofit ?
    					false :
    					m_applyMultiplier != rhs.m_applyMultiplier ?
    						false :
    							m_autofit ?
    								m_drawAutofitAsOneLine != rhs.m_drawAutofitAsOneLine ? 
    										false :
    											getComponents().equals(rhs.getComponents()) :
    								getComponents().equals(rhs.getComponents());
    }

    @Override
    public String toString() {
        // For example, two rows, offset 1.5, autofit drawn as one line and the multiplier set give
        // "composite([2] +1.5 +autofit +oneLine +multiplier ", then the list's own text and a
        // closing parenthesis.
        StringBuilder autofit = new StringBuilder("composite(");
        autofit.append("[").append(getComponents().size()).append("] ");
        if (m_offset > 0) {
            autofit.append("+").append(m_offset).append(" ");
        } else if (m_offset < 0) {
            autofit.append(m_offset).append(" ");
        }
        if (m_autofit) {
            autofit.append("+autofit ");
            if (m_drawAutofitAsOneLine) {
                autofit.append("+oneLine ");
            }
        }
        if (m_applyMultiplier) {
            autofit.append("+multiplier ");
        }
        autofit.append(getComponents());
        autofit.append(")");
        return autofit.toString();
    }

    /** Takes the contracts and options of the other composite. */
    public void restore(CompositeChartContractData other) {
        // Restoring from itself must be skipped, because copyFrom would clear this list and then
        // copy from the now empty list, losing every row.
        if (other == null || other == this) {
            return;
        }
        copyFrom(other);
        setAutofit(other.isAutofit());
        setDrawAutofitAsOneLine(other.isDrawAutofitAsOneLine());
    }
}
