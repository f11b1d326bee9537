package app.backup.data.folders;

import java.nio.file.Path;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Labels a data folder with its path, its full path as tooltip.
 */
public class DataFolderLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		// The path as stored, which may be relative.
		return element.toString();
	}

	@Override
	public String getToolTipText(Object element) {
		// Elements must be Paths. A relative one is resolved against the working directory.
		return ((Path) element).toAbsolutePath().toString();
	}
}
