/*
 * Validates the attribute nodes of an algo model and narrows attribute values to the ones their
 * list conditions accept. Conditions come from each node and are split at | or ^. Each symbol is
 * resolved against the model's nodes, built-in functions or date text, and then compared. Failures
 * become one-line messages appended to a shared StringBuffer, so callers test emptiness or length
 * instead of catching exceptions. validate runs each node's own check and then its conditions, and
 * throws one TraderException naming the first node that wrote anything. The static helpers test
 * candidate values with a second evaluator over a cloned attribute, then reset or replace Order
 * values that no longer pass.
 */
package norrivio.algo;

import feature.date.DateDialog;
import feature.date.HoverState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Order;

import jutils.StringUtils;
import jutils.ContractDetails;
import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class AlgoEvaluator {

/**
 * Sentinel for both "no precision set" in checkRange and "no comparison possible" in
 * describeMismatch; a real compareTo result never equals it.
 */
private static final int UNSET_INT = Integer.MAX_VALUE;
private static final String NULL_TEXT = "null";
private static final long MILLIS_PER_SECOND = 1000L;
private static final String LIST_SEPARATOR = ", ";
private static final String SENTENCE_END = ".\n";
private static final String KEY_VALUE_SEPARATOR = ": ";
private static final String SPACE = " ";

/**
 * Lookup table for condition symbols; in collectValues this is an AttributeScope wrapping a cloned
 * attribute.
 */
private final AlgoModel symbols;
/**
 * Passed to condition lists and built-in functions so they can resolve their values.
 */
private final AlgoResolver environment;

public AlgoEvaluator( AlgoModel symbols, AlgoResolver environment) {
	this.symbols = symbols;
	this.environment = environment;
}

// holds for optional attributes; with a third bound the list conditions must also
// pass without a value
public boolean isSatisfied( AlgoNode node) {

	// Only an optional attribute can be satisfied, and with no third bound it is satisfied
	// outright. The tertiary conditions run with a null value and in reporting mode, so any
	// message written means some condition failed.
	AlgoAttribute attr = node.asAlgoAttribute();
	boolean satisfied = attr.isContentOptional();
	
	if (satisfied && attr.hasThirdBound() ) {
		StringBuffer msg = new StringBuffer();    						
		appendListErrors( attr.resolveWithTertiary( environment), attr, null, msg, false);
		
		satisfied = msg.length() == 0;
	}

	return satisfied;
}

public static void prepare( Order user) {
	// Nothing to default when there are no attributes or the algo is inactive.
	if ( user.getAttributes().isEmpty() || ! user.getAlgo().isActive() ) return;

	// schedule the default values for the attributes
	if ( user.getAttributes().needsDefaults() ) {
		// The defaults are applied through invokeLater with the order's context, not inside this
		// call.
		user.invokeLater( user.getContext(), new DefaultValueAction( user)); 
	}
}

private static void assignAttributes( Order user) {
	// resets values that the list conditions no longer allow

	boolean update = false;
	// iterate over a copy of the keys
	Set<String> keys = new HashSet( user.getAttributes().keySet());

	// Iterating the copied key set lets the attribute map change during the loop without upsetting
	// the iteration.
	for ( String key : keys ) {
		AlgoAttribute attr = (AlgoAttribute) user.getAttributes().get( key);
		if ( attr == null) continue;

		// The same gates as collectValues, checked here so that ineligible attributes are skipped
		// cheaply before any cloning.
		if ( attr.isContentVisible() || StringUtils.isEmpty( attr.getValue())) continue;
		if ( ! attr.hasLowerBound()) continue;

		// get potential values
		if ( ! attr.isContentOptional() || ! attr.hasThirdBound()) continue;

		// The order serves as both resolver and symbol model here. A null result means no
		// candidate passed or the attribute is not eligible.
		List values = collectValues( attr, user, user);
		if ( values == null) continue;

		// an allowed value is kept
		if ( values.contains( attr.getStringValue())) continue;

		// Otherwise the first accepted candidate, in base-list order, replaces the rejected value.
		if ( values.isEmpty()) {
			// no value that is acceptable - reset
			attr.setValue( null);
		}
		else {
			attr.setStringValue( (String) values.get( 0));
		}

		update = true;
	}

	if ( update)
		// we need to trigger a refresh
		user.refresh();
}

/**
 * Returns the base (primary) values that pass the attribute's tertiary conditions, keeping their
 * order. Blank entries are dropped. Returns null when the attribute is missing, visible, has no
 * lower bound, is not optional or has no third bound.
 */
public static List collectValues( AlgoNode model, AlgoResolver environment, AlgoModel symbols) {
	AlgoAttribute attr = model.asAlgoAttribute();
	if ( attr == null || attr.isContentVisible() || ! attr.hasLowerBound())
		return null;

	if ( ! attr.isContentOptional()) return null;
	if ( ! attr.hasThirdBound()) return null;

	// Each candidate is written into the clone, so the real attribute keeps its value during the
	// test.
	AlgoAttribute clone = (AlgoAttribute) attr.clone();
	// the scope lets the evaluator see the clone's value
	AttributeScope scope = new AttributeScope( symbols, clone);
	AlgoEvaluator tmpEval = new AlgoEvaluator( scope, environment);

	// get the base values
	List<String> baseValues = attr.resolveWithPrimary( environment).getValues();

	List result = null;

	// now check which of those match the filter
	for ( String value : baseValues ) {
		if ( StringUtils.isBlank( value)) continue;

		clone.setValue( value);
		// isSatisfied reads the conditions from the original attribute, but tmpEval resolves
		// symbols through the scope that holds the clone.
		boolean valueRejected = ! tmpEval.isSatisfied( attr);

		if ( valueRejected) continue;

		// The list is created only on the first accepted value, so the caller gets null, not an
		// empty list, when nothing passes.
		if ( result == null) result = new ArrayList();

		result.add( value);
	}

	return result;
}

/**
 * Checks all nodes of the model. Any validation error will cause a TraderException
 * that refers to the first node that reported an error.
 *
 * @throws TraderException
 */
public void validate() throws TraderException {
	// One buffer collects the messages from both phases, so the exception text lists every problem
	// found.
	StringBuffer msg = new StringBuffer();
	AlgoNode node = null;

	// phase 1: let each node check itself
	Iterator nodes = symbols.getNodes().nodeIterator();

	while ( nodes.hasNext() ) {
		AlgoNode current = (AlgoNode) nodes.next();

		int what = msg.length();
		current.validate( msg);

		// This is true only for the first node that writes to the empty buffer. A node found in
		// phase 2 is therefore recorded only if phase 1 wrote nothing.
		if ( what == 0 && msg.length() > 0)
			node = current;
	}

	// phase 2: check the conditions of each node
	nodes = symbols.getNodes().nodeIterator();

	while ( nodes.hasNext() ) {
		AlgoNode current = (AlgoNode) nodes.next();

		int what = msg.length();
		appendErrors( current, msg, false);

		if ( what == 0 && msg.length() > 0)
			node = current;
	}

	// throw exception if any
	if ( msg.length() > 0) {
		// The source is the first reporting node, or null if only nodes that wrote nothing were
		// seen.
		TraderException te = new TraderException( msg.toString());
		te.setSource( node);
		throw te;
	}
}

/**
 * Appends at most one required-value message or range message for Double and Integer values;
 * values of other types pass without a check. A precision message can come in addition to a range
 * message. Example: min 1, max 10, Integer 0 gives cmp -1, so BELOW_MIN with "1"; 10 gives cmp 0
 * and passes.
 */
public static void checkRange( AlgoAttribute attr, Object o, StringBuffer msg) {
	// a missing value is only reported for enabled content
	if ( o == null) {
		if ( ! attr.isContentEnabled()) return;

		appendMessage( attr, msg, ActionTags.VALUE_REQUIRED.text());

		return;
	}

	boolean high = false, low = false;

	// note that either limit might be null
	String values = "", valuec = "";
	// A limit that is not a Number is treated as absent, so that side is never checked.
	Object lower = attr.getContentMin();

	if ( lower instanceof Number)
		lower = attr.getContentMin();
	else
		lower = null;

	Object higher = attr.getContentMax();

	if ( higher instanceof Number)
		higher = attr.getContentMax();
	else
		higher = null;

	// For Double values the limit text comes from doubleValue, so an Integer limit of 5 is shown
	// as "5.0".
	boolean eval = o instanceof Double;

	if ( eval) {
		double value = ( (Double) o).doubleValue();
		double min, max;

		if ( lower != null) {
			min = ( (Number) lower).doubleValue();
			int cmp = value < min ? -1 : value == min ? 0 : 1;

			// the min value itself is allowed
			low = cmp < 0;
		}

		if ( higher != null) {
			max = ( (Number) higher).doubleValue();
			int cmp = value > max ? 1 : value == max ? 0 : -1;

			// the max value itself is allowed
			high = cmp > 0;
		}

		if ( lower != null) {
			values += ( (Number) lower).doubleValue();
		}

		if ( higher != null) {
			valuec += ( (Number) higher).doubleValue();
		}
	}

	// For Integer values the limits are still compared as doubles, but their text uses the
	// Number's own toString.
	eval = o instanceof Integer;

	if ( eval) {
		int value = ( (Integer) o).intValue();
		double min, max;

		if ( lower != null) {
			min = ( (Number) lower).doubleValue();
			int cmp = value < min ? -1 : value == min ? 0 : 1;
			
			// the min value itself is allowed
			low = cmp < 0;
		}

		if ( higher != null) {
			max = ( (Number) higher).doubleValue();
			int cmp = value > max ? 1 : value == max ? 0 : -1;

			// the max value itself is allowed
			high = cmp > 0;
		}

		if ( lower != null) {
			values += lower;
		}

		if ( higher != null) {
			valuec += higher;
		}

		int precision = attr.getContentPrecision();

		// Example: precision 5 with value 7 gives 7 % 5 = 2, so a PRECISION message is added;
		// value 10 gives 0 and passes.
		if ( precision != UNSET_INT) {
			// the value must be a multiple of the precision
			eval = ( value % precision) != 0;

			if ( eval) {
				appendMessage( attr, msg, ActionTags.PRECISION.format( new String[] { "" + precision}));
			}
		}
	}

	// The early return means a value below the minimum never also gets an above-maximum message.
	if ( low) {
		appendMessage( attr, msg, ActionTags.BELOW_MIN.format( new String[] { values}));
		return;
	}

	if ( high) {
		appendMessage( attr, msg, ActionTags.ABOVE_MAX.format( new String[] { valuec}));
	}
}

// true when the node reports no errors
public boolean isValid( AlgoNode node, boolean last) {
	// A throwaway buffer turns the message-based check into a yes or no answer for a single node.
	StringBuffer msg = new StringBuffer();
	appendErrors( node, msg, last);

	return msg.length() == 0;
}

/**
 * A value that cannot be evaluated, or a null value, yields no message here. Required-value
 * reporting is left to checkRange and the node's own validate.
 */
private void appendErrors( AlgoNode node, StringBuffer msg, boolean last) {
	AlgoAttribute attr = node.asAlgoAttribute();

	Object value;

	try {
		value = node.evaluate( last);
	}
	catch ( NumberFormatException ex) {
		value = null;
	}

	if ( value == null) return;

	// Conditions are checked only when a second bound exists. They are evaluated against the
	// node's current value.
	if ( attr.hasSecondBound()) {
		appendListErrors( node.getConditions( environment, last), attr, value, msg, last);
	}
}

private void appendListErrors( NodeList2 list, AlgoAttribute attr, Object value,
   StringBuffer msg, boolean last) {
	// Each entry must be an AlgoCondition, or the cast fails.
	for ( int i=0; i < list.size(); i++) {
		appendNodeErrors( (AlgoCondition) list.get( i), attr, value, msg, last);
	}
}

// conditions joined by | need one match, conditions joined by ^ exactly one
private void appendNodeErrors( AlgoCondition tree, AlgoAttribute parent, Object value, StringBuffer msg,
   boolean eval) {
	// evaluate the query
	boolean result = tree.hasOperator( "|");

	// check for a node with or operator
	if ( result) {
		// | is tested first, so a condition that contains both operators is split at | and each
		// part is then checked as a single condition.
		appendOperatorErrors( tree, parent, value, "|", msg, eval);
		return;
	}

	// and with xor
	result = tree.hasOperator( "^");

	if ( result) {
		appendOperatorErrors( tree, parent, value, "^", msg, eval);
		return;
	}

	// no operator, so evaluate that condition only
	checkCondition( tree, parent, value, true, msg, eval);
}

private void appendOperatorErrors( AlgoCondition tree, AlgoAttribute parent, Object value, String s,
   StringBuffer msg, boolean eval) {
	// The parts are checked without reporting. One combined message then lists all of them, so the
	// failing parts are not reported one by one.
	NodeList2 ql = tree.split( s);
	int count = 0;

	for ( int i=0; i < ql.size(); i++) {
		boolean valid = checkCondition( (AlgoCondition) ql.get( i), parent, value, false, msg, eval);

		if ( valid) count++;
	}

	// for ^ exactly one condition must hold
	boolean error = s.equals( "^");

	if ( error) {
		// Example: "a ^ b" with both parts true gives count 2, which is an error; with only a true
		// it gives count 1, which is fine.
		error = count != 1; 

		if ( error)
			appendMessage( parent, msg, ActionTags.EXACTLY_ONE.text() + KEY_VALUE_SEPARATOR + joinConditions( ql));
	}
	else {
		// at least one condition must hold
		// for count to be 0 means all failed
		if ( count == 0)
			appendMessage( parent, msg, ActionTags.AT_LEAST_ONE.text() + KEY_VALUE_SEPARATOR + joinConditions( ql));
	}
}

// resolves a date, a symbol of the model or a built-in function
private Object resolveValue( String name, boolean eval) {
	// Date text and "present" are tried before symbols, so a name that parses as a date never
	// reaches the model lookup. Evaluation failures of a node or function become null.
	Object result = toCalendar( name);

	if ( result == null) {
		// now look up the symbols
		AlgoNode node = symbols.getNodes().get( name);

		if ( node == null) {
			BuiltinFunction fct = BuiltinFunction.lookup( name);

			if ( fct == null)
				return null;

			try {
				return fct.evaluate( environment);
			}
			catch ( TraderException ex) {
				return null;
			}
		}
		else {
			try {
				return node.evaluate( eval);
			}
			catch ( NumberFormatException ex) {
				return null;
			}
		}
	}

	return result;
}

// accepts "present", a date text or milliseconds
private Calendar toCalendar( Object o) {
	// ContractDetails serves as the Calendar type here. Any type other than String or Long gives
	// null, which resolveValue treats as "not a date".
	ContractDetails result = null;

	if ( o instanceof String) {
		String s = (String) o;

		if ( s.equalsIgnoreCase( "present"))
			result = new ContractDetails();
		else
			result = ContractDetails.parse( (String) o);
	}
	else if ( o instanceof Long) {
		// A Long is read as milliseconds since the epoch.
		result = new ContractDetails( ( (Long) o).longValue());
	}

	return result;
}

/**
 * Resolves the key and converts a String to the expected Boolean, Integer or Double type. If
 * nothing resolves and opt is Integer or Long, the key text itself is parsed as a number literal.
 * Any failure, including a non-String value of the wrong class, gives null.
 */
private Object coerceValue( String key, Class clz, Class opt, boolean eval) {
	Object value = resolveValue( key, eval);

	// now we need to do the comparison based on the expected type
	try {
		// note value might have to be converted 
		if ( value != null && ! value.getClass().equals( clz)) {
			// new Boolean(String) yields true only for "true", ignoring case; any other text
			// becomes false.
			if ( clz.equals( Boolean.class)) {
				value = new Boolean( (String) value);
			}
			else if ( clz.equals( Integer.class)) {
				value = Integer.valueOf( (String) value);
			}
			else if ( clz.equals( Double.class)) {
				value = Double.valueOf( (String) value);
			}
		}

		if ( value == null) {
			if ( opt != null) {
				if ( opt.equals( Integer.class)) {
					value = Integer.valueOf( key);
				}
				else if ( opt.equals( Long.class)) {
					value = Long.valueOf( key);
				}
			}
		}
	}
	catch ( Exception ex) { value = null; };

	return value;
}

private boolean checkCondition( AlgoCondition tree, AlgoAttribute parent, Object value, boolean eval,
   StringBuffer msg, boolean last) {
	// Returns true when the condition holds. The message is written only when the eval flag is
	// set; last is passed on to node evaluation.
	String key = tree.getSymbol();
	String desc = null, what = null;
	Object first = null;
	Class clz = null;

	AlgoNode node = symbols.getNodes().get( key);

	if ( node == null) {
		BuiltinFunction fct = BuiltinFunction.lookup( key);

		// Without reporting, an unknown symbol leaves both first and what null, so the no-value
		// check below still makes the condition fail.
		if ( fct == null) {
			if ( eval) {
				what = ActionTags.UNKNOWN_SYMBOL.text() + KEY_VALUE_SEPARATOR + key;
			}
		}
		else {
			desc = fct.getDefinition().getDescription();

			try {
				first = fct.evaluate( environment);
			}
			catch ( TraderException te) {
				what = desc + SPACE + ActionTags.FUNCTION_FAILED.text();
			}
		}
	}
	else {
		// Only model nodes supply a content class; for built-in functions clz stays null, so
		// describeMismatch falls back to toText for dates.
		desc = node.asAlgoAttribute().getContentKey();
		clz = node.asAlgoAttribute().getContentClass();

		try {
			first = node.evaluate( last);
		}
		catch ( NumberFormatException nfe) {
			what = desc + SPACE + ActionTags.NO_VALUE.text();
		}
	}

	if ( first == null && what == null)
		what = desc + SPACE + ActionTags.NO_VALUE.text();

	if ( what == null) {
		// A bare symbol condition needs only a value. It fails when it names the attribute it
		// belongs to.
		if ( tree.isSymbolOnly()) {
			// the condition may not refer to the attribute itself
			if ( key.equals( parent.getContentLabel())) {
				what = desc + SPACE + ActionTags.INVALID.text();
			}
		}
		else if ( tree.isComparison()) {
			// A comparison tests the attribute's own value against the symbol's value; the other
			// form tests the symbol's value against the literal operand.
			if ( value == null)
				what = desc + SPACE + ActionTags.INVALID.text();
			else
				what = describeMismatch( value, desc, clz, tree.getOperator(), first, key, last);
		}
		else {
			what = describeMismatch( first, desc, clz, tree.getOperator(), tree.getOperand(), tree.getOperand(), last);
		}
	}

	// report only when asked to
	if ( eval && what != null) {
		appendMessage( parent, msg, what);
	}

	return what == null;
}

/**
 * Returns null when the comparison holds, or an error text otherwise. The key parameter is used in
 * INVALID messages, and desc is the text shown in COMPARISON_FAILED. A null v2, an unparseable v2
 * or an unsupported v1 type leaves comparison at UNSET_INT and yields INVALID.
 */
private String describeMismatch( Object v1, String key, Class clz, String oper, Object v2, String desc,
   boolean eval) {
	String otext = null;

	int comparison = UNSET_INT;

	if ( v2 == null) {
		v2 = NULL_TEXT;
	}
	else {
		String op2 = null;

		if ( v2 instanceof String) {
			String val2 = (String) v2;

			// we check for general functions here
			AlgoCondition business = null;
			
			// The first registry operator that parses the operand into a comparison wins, so the
			// order of OPERATORS decides how ambiguous text is split.
			for ( int i=0; i < FunctionRegistry.OPERATORS.length; i++) {
				op2 = FunctionRegistry.OPERATORS[ i];

				business = AlgoCondition.parse( val2, op2);
				if ( ! business.isComparison()) {
					business = null;
					continue;
				}

				break;
			}

			if ( business != null) {
				String partName = business.getSymbol(), partValue = business.getOperator();

				// a function operator needs a symbol that resolves
				if ( FunctionRegistry.isFunction( op2)) {
					// An unresolved symbol returns null here, which callers read as "no mismatch".
					if ( resolveValue( partName, eval) == null) return null;

					op2 = FunctionRegistry.toOperator( op2);
				}

				// The operand expression is computed with v1's class as the target type, so, for
				// example, a Calendar v1 allows a seconds offset.
				v2 = applyOperator( v1.getClass(), partName, op2, partValue, eval);
				otext = formatCondition( partName, op2, partValue);
			}
		}

		// Text and booleans compare case-insensitively on their string form, so "TRUE" equals
		// "true".
		if ( v1 instanceof String || v1 instanceof Boolean) {
			comparison = ( v2 == null) ? UNSET_INT : v1.toString().compareToIgnoreCase( v2.toString());
		}
		else if ( v1 instanceof Integer || v1 instanceof Double) {
			Integer i2 = null;
			Double d2 = null;

			if ( v1 instanceof Integer) {
				try {
					// A v2 that is neither an Integer nor a String, such as a Boolean from
					// applyOperator, fails the cast and leaves comparison unset.
					i2 = ( v2 instanceof Integer ) ? (Integer) v2 : Integer.valueOf( (String) v2);
				}
				catch ( Exception ex) { /* null */ };

				comparison = ( i2 == null) ? UNSET_INT : ( (Integer) v1).compareTo( i2);
			}
			else {
				try {
					d2 = ( v2 instanceof Double ) ? (Double) v2 : Double.valueOf( (String) v2);
				}
				catch ( Exception ex) { /* null */ };

				comparison = ( d2 == null) ? UNSET_INT : ( (Double) v1).compareTo( d2);
			}
		}
		else if ( Calendar.class.isAssignableFrom( v1.getClass())) {
			// A missing comparison date counts as equal, so = and <= pass while <> fails.
			if ( v2 == null) {
				// nothing to compare with
				comparison = 0;
			}
			else {
				Calendar cv2 = Calendar.class.isAssignableFrom( v2.getClass()) ? (Calendar) v2 : toCalendar( v2);

				if ( cv2 != null) {
					Calendar cdate = (Calendar) v1;
					ContractDetails date1 = new ContractDetails( cdate.getTimeInMillis());
					ContractDetails date2 = new ContractDetails( cv2.getTimeInMillis());
					comparison = new Long( date1.getTimeInMillis()).compareTo( date2.getTimeInMillis());

					// describe the date in the format that belongs to the class
					if ( ! "present".equals( v2)) {
						// The shown date text replaces desc, so the failure message names the date
						// in the format for the attribute's class.
						ContractDetails date = (ContractDetails) cv2;

						if ( clz == DateDialog.class)
							desc = date.toDialogText();
						else if ( clz == HoverState.class)
							desc = date.toHoverText();
						else
							desc = date.toText();
					}
				}
			}
		}
	}

	if ( comparison == UNSET_INT) {
		return ActionTags.INVALID.format( new String[] { key});
	}

	// a comparison that does not hold is reported
	boolean failed;

	// Example: v1 5, v2 "10", ">" gives compareTo -1, and comparison <= 0 fails. An unknown
	// operator never fails.
	if ( oper.equals( "="))
		failed = comparison != 0;
	else if ( oper.equals( "<>"))
		failed = comparison == 0;
	else if ( oper.equals( ">"))
		failed = comparison <= 0;
	else if ( oper.equals( ">="))
		failed = comparison < 0;
	else if ( oper.equals( "<"))
		failed = comparison >= 0;
	else if ( oper.equals( "<="))
		failed = comparison > 0;
	else
		failed = false;

	if ( failed) {
		if ( otext == null) {
			otext = describeSymbol( desc);
		}

		return ActionTags.COMPARISON_FAILED.format( new String[] { oper, otext});
	}

	return null;
}

/**
 * Resolves both sides to clz and evaluates op. Same-class operands support = and <> for any type,
 * comparisons for Integer, Double and Calendar, and arithmetic for numbers (% only for Integer).
 * Unsupported combinations give null.
 */
private Object applyOperator( Class clz, String key1, String op, String key2, boolean eval) {
	Object result = null;
	Class optional = null;

	Object v1 = coerceValue( key1, clz, optional, eval);
	// Set after v1 is resolved, so only the right side can fall back to a literal Long.
	if ( Calendar.class.isAssignableFrom( clz)) optional = Long.class;

	Object v2 = coerceValue( key2, clz, optional, eval);
	if ( v1 == null) return null;
	if ( v2 == null) return null;

	if ( v1.getClass().equals( v2.getClass())) {
		boolean b = op.equals( "=");

		if ( b) {
			result = new Boolean( v1.equals( v2));
		}
		else {
			b = op.equals( "<>");

			if ( b) {
				result = new Boolean( ! v1.equals( v2));
			}
		}

		// For Boolean operands only = and <> produce a result.
		if ( clz.equals( Boolean.class)) return result;

		b = clz.equals( Integer.class);

		if ( b) {
			int i1 = ( (Integer) v1).intValue();
			int i2 = ( (Integer) v2).intValue();

			b = op.equals( ">");

			if ( b) return result = new Boolean( i1 > i2);

			b = op.equals( "<");

			if ( b) return result = new Boolean( i1 < i2);

			b = op.equals( ">=");

			if ( b) return result = new Boolean( i1 >= i2);

			b = op.equals( "<=");

			if ( b) return result = new Boolean( i1 <= i2);

			b = op.equals( "+");

			if ( b) return result = new Integer( i1 + i2);

			b = op.equals( "-");

			if ( b) return result = new Integer( i1 - i2);

			b = op.equals( "*");

			if ( b) return result = new Integer( i1 * i2);

			b = op.equals( "/");

			if ( b) return result = new Integer( i1 / i2);

			b = op.equals( "%");

			if ( b) return result = new Integer( i1 % i2);

			return result;
		}

		b = clz.equals( Double.class);

		if ( b) {
			double i1 = ( (Double) v1).doubleValue();
			double i2 = ( (Double) v2).doubleValue();

			b = op.equals( ">");

			if ( b) return result = new Boolean( i1 > i2);

			b = op.equals( "<");

			if ( b) return result = new Boolean( i1 < i2);

			b = op.equals( ">=");

			if ( b) return result = new Boolean( i1 >= i2);

			b = op.equals( "<=");

			if ( b) return result = new Boolean( i1 <= i2);

			b = op.equals( "+");

			if ( b) return result = new Double( i1 + i2);

			b = op.equals( "-");

			if ( b) return result = new Double( i1 - i2);

			b = op.equals( "*");

			if ( b) return result = new Double( i1 * i2);

			b = op.equals( "/");

			if ( b) return result = new Double( i1 / i2);

			return result;
		}

		b = Calendar.class.isAssignableFrom( clz);

		if ( b) {
			long l1 = ( (Calendar) v1).getTimeInMillis();
			long l2 = ( (Calendar) v2).getTimeInMillis();

			b = op.equals( ">");

			if ( b) return result = new Boolean( l1 > l2);

			b = op.equals( "<");

			if ( b) return result = new Boolean( l1 < l2);

			b = op.equals( ">=");

			if ( b) return result = new Boolean( l1 >= l2);

			b = op.equals( "<=");

			if ( b) return result = new Boolean( l1 <= l2);

			return result;
		}
	}
	else if ( Calendar.class.isAssignableFrom( clz)) {
		// A date combined with a different type works only as date plus or minus a Long offset in
		// seconds.
		if ( ! ( v2 instanceof Long)) return result;

		long l1 = ( (Calendar) v1).getTimeInMillis();
		// Example: a date + 3600 shifts it by 3,600,000 ms, which is one hour later.
		long l2 = ( (Long) v2).longValue() * MILLIS_PER_SECOND; // the offset is given in seconds

		boolean b = op.equals( "+");

		if ( b) return new ContractDetails( l1 + l2);

		b = op.equals( "-");

		if ( b) result = new ContractDetails( l1 - l2);
	}

	return result;
}

private String formatCondition( String part1, String operator, String part2) {
	return describeSymbol( part1) + SPACE + operator + SPACE + describeSymbol( part2);
}

/**
 * Joins the condition descriptions with ", "; each condition builds its text with this evaluator.
 */
private String joinConditions( NodeList2 nl) {
	StringBuffer result = null;

	for ( int i=0; i < nl.size(); i++) {
		if ( result == null)
			result = new StringBuffer();
		else
			result.append( LIST_SEPARATOR);

		AlgoCondition ac = (AlgoCondition) nl.get( i);
		result.append( ac.describe( this));
	}

	return result.toString();
}

/**
 * Lookup order: model node content key, then built-in function description, else the key
 * unchanged.
 */
String describeSymbol( String key) {
	AlgoNode node = symbols.getNodes().get( key);
	if ( node != null) return node.asAlgoAttribute().getContentKey();

	BuiltinFunction f = BuiltinFunction.lookup( key);
	if ( f == null) return key;
	
	return f.getDefinition().getDescription();
}

/**
 * Example: parent key Limit and subject x give "'Limit' " + ERROR text + ": x.\n"; each message is
 * one line.
 */
private static void appendMessage( AlgoAttribute parent, StringBuffer msg, String subject) {
	String prefix = "";

	if ( parent != null)
		prefix = "'" + parent.getContentKey() + "' ";

	msg.append( prefix + ActionTags.ERROR.text() + KEY_VALUE_SEPARATOR + subject + SENTENCE_END);
}

/**
 * Package-level entry point to the private value reassignment.
 */
static void updateAttributes( Order user) {
	assignAttributes( user);
}

}
