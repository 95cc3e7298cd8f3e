/*
 * Holds one history record in four mutable fields with plain accessors; the tests hand instances
 * to DBDataSource to insert and get them back from getAllItems.
 */
package pro2.calculator.widget.various.themes;

/**
 * One row of the "history" table: its _id, date, equation and result.
 */
public class DBHistoryItem {

	/**
	 * The tests read it from listed items and pass it to deleteHistoryItem to remove that row.
	 */
	private long id;
	private String date;
	private String equation;
	private String result;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEquation() {
		return equation;
	}

	public void setEquation(String equation) {
		this.equation = equation;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
