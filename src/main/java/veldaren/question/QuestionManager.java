package veldaren.question;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The questions of the session that are still open, by id.
 */
public class QuestionManager {
    private final Map<String, Question> questions = new LinkedHashMap<String, Question>();

    public synchronized void add(Question question) {
        // A question with an id already held replaces the old one.
        questions.put(question.getId(), question);
    }

    public synchronized Question get(String id) {
        return questions.get(id);
    }

    /** Takes the question of the id out; null when none was open. */
    public synchronized Question remove(String id) {
        // A null id gives null without touching the map.
        return id == null ? null : questions.remove(id);
    }
}
