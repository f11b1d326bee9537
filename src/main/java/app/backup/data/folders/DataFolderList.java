/*
 * Copies the given folder list, so edits leave the source untouched; add appends to the copy, and
 * getFolders returns that same copy.
 */
package app.backup.data.folders;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of data folders being edited.
 */
public class DataFolderList {

	private final List<Path> folders;

	public DataFolderList(List<Path> folders) {
		this.folders = new ArrayList<>(folders);
	}

	public void add(Path folder) {
		folders.add(folder);
	}

	public List<Path> getFolders() {
		return folders;
	}
}
