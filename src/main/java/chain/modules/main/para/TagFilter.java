/*
 * Serializable filter that names a tag, a vocabulary, or both; a field left null is simply unset.
 */
package chain.modules.main.para;

import java.io.Serializable;

public class TagFilter implements Serializable {

	private Long tagId;
	private Long vocabularyId;

	public TagFilter() {
	}

	/**
	 * Takes a primitive long, so this constructor can never leave tagId null.
	 */
	public TagFilter(long tagId) {
		this.tagId = tagId;
	}

	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	public Long getVocabularyId() {
		return vocabularyId;
	}

	public void setVocabularyId(Long vocabularyId) {
		this.vocabularyId = vocabularyId;
	}
}
