/*
 * Item built either from a label alone or from a name, path, count and duration. The enabled,
 * label and position fields are public and used directly, while selected and the constructor
 * values go through accessors.
 */
package dallavan.com.lidow.model;

public class ShareItem {

	/**
	 * Null unless set by the four-argument constructor or a setter.
	 */
	private String name = null;
	private String path = null;
	private int count = 0;
	private long duration = 0;

	public boolean enabled = false;
	/**
	 * The four-argument constructor leaves this at "1", so that default survives unless it is
	 * assigned.
	 */
	public String label = "1";
	public int position = 0;

	private boolean selected = false;

	public ShareItem(String label) {
		this.label = label;
	}

	public ShareItem(String name, String path, int count, long duration) {
		this.name = name;
		this.path = path;
		this.count = count;
		this.duration = duration;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

}
