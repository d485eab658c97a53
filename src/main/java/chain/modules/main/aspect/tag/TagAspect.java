/*
 * Keeps tags in a static map that all instances share, keyed by id, and finds them by vocabulary
 * id and tag id. editTag stores a new Tag copied from the argument, so later changes to the
 * argument do not reach the store.
 */
package chain.modules.main.aspect.tag;

import chain.modules.main.data.Tag;
import chain.modules.main.data.TagBase;
import chain.modules.main.data.TagRow;
import chain.modules.main.para.TagFilter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/** Tags of vocabularies
 */
public class TagAspect {

	private static final Map<Long, Tag> tags = new ConcurrentSkipListMap<>();
	private static final AtomicLong ids = new AtomicLong();

	public TagBase editTag(TagBase tag) {
		Tag stored = new Tag();
		// A null id takes the next counter value, starting at 1; a given id replaces any tag
		// stored under it.
		stored.setId(tag.getId() == null ? ids.incrementAndGet() : tag.getId());
		stored.setVocabularyId(tag.getVocabularyId());
		stored.setName(tag.getName());
		tags.put(stored.getId(), stored);
		return stored;
	}

	public List<TagRow> findTags(TagFilter filter) {
		return tags.values().stream()
				.filter(tag -> (filter.getVocabularyId() == null || filter.getVocabularyId().equals(tag.getVocabularyId()))
						&& (filter.getTagId() == null || filter.getTagId().equals(tag.getId())))
				.collect(Collectors.toList());
	}

	public Tag loadTag(TagFilter filter) {
		return tags.get(filter.getTagId());
	}

	public int deleteTags(TagFilter filter) {
		List<TagRow> found = findTags(filter);
		// Removes exactly the tags the same filter finds, and returns how many there were.
		found.forEach(tag -> tags.remove(tag.getId()));
		return found.size();
	}
}
