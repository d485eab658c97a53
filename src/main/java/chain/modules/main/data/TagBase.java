/*
 * Serializable tag fields; TagAspect accepts this type for edits and copies the id, vocabulary id
 * and name into a stored Tag.
 */
package chain.modules.main.data;

import java.io.Serializable;

public class TagBase implements Serializable {

	private Long id;
	private Long vocabularyId;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getVocabularyId() {
		return vocabularyId;
	}

	public void setVocabularyId(Long vocabularyId) {
		this.vocabularyId = vocabularyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
