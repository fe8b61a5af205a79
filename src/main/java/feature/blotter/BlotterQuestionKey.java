/*
 * Identifies a question raised for an order by the question's id and the question type. The source
 * order is carried but plays no part in equality.
 */
package feature.blotter;

import talrenex.Order;

import veldaren.question.Question;

import jutils.StringUtils;

import java.util.Objects;

class BlotterQuestionKey {

	private final Question question;
	private final BlotterManager.QuestionType type;
	private final Order source;

	public Question getQuestion() {
		return question;
	}

	public BlotterManager.QuestionType getType() {
		return type;
	}
	
	public Order getSource() {
		return source;
	}

	public BlotterQuestionKey(final Question question, final BlotterManager.QuestionType type, final Order source) {
		this.question = question;
		this.type = type;
		this.source = source;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}

		if (o instanceof BlotterQuestionKey) {
			// Two keys for different orders with the same question id and type are equal; hashCode
			// uses the same two values, so the pair stays consistent in hashed collections.
			return StringUtils.areEqual(this.question.getId(), ((BlotterQuestionKey) o).getQuestion().getId()) && this.type == ((BlotterQuestionKey) o).getType();
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.question.getId(), this.type);
	}
}
