/*
 * Plain bean holding a package id, title, icon URL and integer priority, each read and written
 * through accessors.
 */
package dallavan.com.lidow.model;

public class LabelInfo {
    private String packageId;
    private String title;
    private String iconUrl;
    /**
     * A primitive int, so an unset priority reads as 0 rather than null.
     */
    private int priority;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
