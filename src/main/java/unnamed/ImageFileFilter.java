/*
 * Filters a directory listing for FolderListFragment, keeping non-hidden entries and, among the
 * others, names ending in a listed image extension.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class ImageFileFilter implements FileFilter {
   
	private String extensions[] = new String[] { ".png", ".jpeg", ".jpg" };

	public ImageFileFilter(FolderListFragment folderListFragment) {
		
	}

	@Override
	public final  boolean accept(final File file) {
		
		boolean isImage = false;
		// Any non-hidden file or directory returns here, so the extension loop runs only for
		// hidden entries or ones that are neither.
		if ((file.isDirectory() || file.isFile()) && !file.isHidden()) {
			return true;
		} else {
			for (final String ext : extensions) {
				if (file.getName().toLowerCase().endsWith(ext)) {
					isImage = true;
					break;
				}
			}
		}
			
		return isImage;
	}

}
