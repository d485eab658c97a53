package inc.chaos.data.table;

import java.util.ArrayList;
import java.util.Collection;

/** Rows with the filter that found them
 * @param <T> the row type
 * @param <F> the filter type
 */
public class FilteredList<T, F> extends ArrayList<T> {

	private final F filter;

	public FilteredList(F filter, Collection<T> rows) {
		// ArrayList copies the rows here; the filter is kept as given.
		super(rows);
		this.filter = filter;
	}

	public F getFilter() {
		return filter;
	}
}
