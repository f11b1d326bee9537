package app.backup.data.folders;

import app.preferences.fields.CachePlugin;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Keeps the list of data folders, the folders that the backups archive, in the plug-in's preference store.
 */
public final class DataFolderProvider {

	/** The preference key of the data folders, separated by {@link File#pathSeparator}. */
	public static final String DATA_FOLDERS_PREFERENCE = "dataFolders"; //$NON-NLS-1$

	private static final DataFolderProvider INSTANCE = new DataFolderProvider();

	private DataFolderProvider() {
	}

	public static DataFolderProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * Empty segments are dropped. An unset preference gives an empty list, and "a::b" gives the
	 * same two folders as "a:b" on Unix.
	 */
	public List<Path> getDataFolders() {
		String value = CachePlugin.getDefault().getPreferenceStore().getString(DATA_FOLDERS_PREFERENCE);
		return Stream.of(value.split(File.pathSeparator)).filter(folder -> !folder.isEmpty()).map(Paths::get)
				.collect(Collectors.toList());
	}

	/**
	 * Inverse of getDataFolders. A path containing File.pathSeparator would come back split into
	 * several folders.
	 */
	public void setDataFolders(List<Path> folders) {
		CachePlugin.getDefault().getPreferenceStore().setValue(DATA_FOLDERS_PREFERENCE,
				folders.stream().map(Path::toString).collect(Collectors.joining(File.pathSeparator)));
	}
}
