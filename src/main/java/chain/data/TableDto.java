package chain.data;

import chain.base.core.data.TableFilter;

import java.util.List;

/** A page of table rows with the filter that found them
 */
public class TableDto {

	private TableFilter filter;
	private List<?> rows;

	/**
	 * Empty constructor for frameworks that fill the fields by setters.
	 */
	public TableDto() {
	}

	/**
	 * Keeps the filter and list as given; after page the filter's maxSize holds the total.
	 */
	public TableDto(TableFilter filter, List<?> rows) {
		this.filter = filter;
		this.rows = rows;
	}

	public TableFilter getFilter() {
		return filter;
	}

	public void setFilter(TableFilter filter) {
		this.filter = filter;
	}

	public List<?> getRows() {
		return rows;
	}

	public void setRows(List<?> rows) {
		this.rows = rows;
	}
}
