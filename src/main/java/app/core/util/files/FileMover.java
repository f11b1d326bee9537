package app.core.util.files;

import java.nio.file.Path;

import org.eclipse.swt.program.Program;

/**
 * Hands files and folders to the desktop.
 */
public class FileMover {

	/** Opens a file or folder with the desktop's program for it, such as the file manager for a folder. */
	public boolean open(Path path) {
		// Returns false when no program could be launched for the path.
		return Program.launch(path.toString());
	}
}
