// Stand-in for the myjavatools library's Files class (com.myjavatools.lib), which no registry serves:
// only the members that this project calls.
package com.myjavatools.lib;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class Files {

	/** Lists the files (not the folders) in a folder. */
	public static List<File> files(File folder) {
		List<File> files = new ArrayList<>();
		File[] entries = folder.listFiles();
		if (entries != null) {
			for (File entry : entries) {
				if (entry.isFile()) {
					files.add(entry);
				}
			}
		}
		return files;
	}

	/** Copies a file; says whether it worked. */
	public static boolean copy(File from, File to) {
		try {
			java.nio.file.Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
