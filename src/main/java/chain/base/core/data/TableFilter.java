package chain.base.core.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import inc.chaos.data.Keyword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Paging, sorting and keyword of a table query
 */
public class TableFilter implements Serializable {

	/**
	 * Turns rows into maps of their bean properties, for keyword matching and for sorting.
	 */
	private static final ObjectMapper mapper = new ObjectMapper();

	private Integer pageSize;
	private Integer firstResult;
	private Integer maxSize;
	private String sort;
	private String order;
	private Keyword keyword;

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}

	public Integer getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(Integer maxSize) {
		this.maxSize = maxSize;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public Keyword getKeyword() {
		return keyword;
	}

	public void setKeyword(Keyword keyword) {
		this.keyword = keyword;
	}

	/** Does the row hold the keyword text in one of its property values, ignoring case
	 * @param row
	 * @return true without keyword text
	 */
	public boolean matches(Object row) {
		// Without a keyword, or with a keyword that has no text, every row matches.
		if (keyword == null || keyword.getText() == null) {
			return true;
		}
		String text = keyword.getText().toLowerCase();
		// Only top-level property values are searched, through their toString, so nested objects
		// match on their string form.
		return mapper.convertValue(row, Map.class).values().stream()
				.anyMatch(value -> value != null && value.toString().toLowerCase().contains(text));
	}

	/** Sort the rows by the sort property and cut the page out of them, counting all in maxSize
	 * @param rows
	 * @return the page
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> List<T> page(List<T> rows) {
		// Sorts a copy, so the caller's list keeps its order.
		List<T> sorted = new ArrayList<>(rows);
		if (sort != null) {
			// Property values must be Comparable to each other or sorting throws. Nulls come first
			// ascending and last for "desc", since reversed flips the whole comparator.
			Comparator<T> comparator = Comparator.comparing(row -> (Comparable) mapper.convertValue(row, Map.class).get(sort),
					Comparator.nullsFirst(Comparator.naturalOrder()));
			sorted.sort("desc".equalsIgnoreCase(order) ? comparator.reversed() : comparator);
		}
		// maxSize is overwritten with the count of all rows before the cut, so callers read the
		// total from the filter.
		maxSize = sorted.size();
		// Example: with 25 rows, firstResult 20 and pageSize 10, the page holds rows 20 to 24;
		// with firstResult 30 it is empty.
		int first = Math.min(firstResult == null ? 0 : firstResult, maxSize);
		int last = pageSize == null ? maxSize : Math.min(first + pageSize, maxSize);
		return new ArrayList<>(sorted.subList(first, last));
	}

}
