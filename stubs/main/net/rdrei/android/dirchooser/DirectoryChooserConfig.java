/* Small working replacement for the directory-chooser library, whose published builder lacks the
 * a(String)/b(boolean) names the code calls: the chooser's settings. */
package net.rdrei.android.dirchooser;

public class DirectoryChooserConfig {
    final String newDirectoryName;
    final boolean allowReadOnlyDirectory;

    DirectoryChooserConfig(String newDirectoryName, boolean allowReadOnlyDirectory) {
        this.newDirectoryName = newDirectoryName;
        this.allowReadOnlyDirectory = allowReadOnlyDirectory;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String newDirectoryName = "";
        private boolean allowReadOnlyDirectory;

        /** The name offered for a new folder. */
        public Builder newDirectoryName(String newDirectoryName) {
            this.newDirectoryName = newDirectoryName;
            return this;
        }

        /** Whether folders that cannot be written may be chosen. */
        public Builder allowReadOnlyDirectory(boolean allowReadOnlyDirectory) {
            this.allowReadOnlyDirectory = allowReadOnlyDirectory;
            return this;
        }

        public DirectoryChooserConfig build() {
            return new DirectoryChooserConfig(newDirectoryName, allowReadOnlyDirectory);
        }
    }
}
