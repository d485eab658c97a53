/*
 * Lists the regular files below a directory at any depth by walking the tree with Files.walk and
 * matching each file name against a glob. For each match it returns the name, absolute path, size
 * and modification time. A path that is no directory gives a 404 DataNotFoundError, and an I/O
 * failure while walking gives a 500 ChainError.
 */
package chain.mod;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.error.ChainError;
import chain.error.DataNotFoundError;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ws.rs.core.Response;

/** Files under a directory
 */
public class ResourceAspect {

	/**
	 * @param filter
	 * @return the files under path, at any depth, whose name matches the glob pattern
	 * @throws ChainError 404 where path is no directory
	 */
	public List<ChainFileInfo> findResources(ChainFileFilter filter) throws ChainError {
		Path dir = Paths.get(filter.getPath());
		if (!Files.isDirectory(dir)) {
			throw new DataNotFoundError();
		}
		// The glob is matched against the file name alone, so "*.txt" finds a.txt in any
		// subdirectory; a null pattern becomes "*".
		PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + (filter.getPattern() == null ? "*" : filter.getPattern()));
		// try-with-resources closes the directory handles that the walk holds open.
		try (Stream<Path> files = Files.walk(dir)) {
			return files.filter(path -> Files.isRegularFile(path) && matcher.matches(path.getFileName()))
					.map(path -> toInfo(path.toFile())).collect(Collectors.toList());
		} catch (IOException e) {
			throw new ChainError(e.toString(), Response.Status.INTERNAL_SERVER_ERROR);
		}
	}

	private static ChainFileInfo toInfo(File file) {
		ChainFileInfo info = new ChainFileInfo();
		info.setName(file.getName());
		info.setPath(file.getAbsolutePath());
		info.setSize(file.length());
		info.setModified(file.lastModified());
		return info;
	}
}
