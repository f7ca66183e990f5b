/*
 * Extracts a zip archive into a folder, and packs a file or a folder tree into a new zip archive.
 * unzip streams each entry into a file under the target path, and entryFile rejects any entry
 * whose canonical path falls outside that path. zip names entries relative to the parent of the
 * packed item, and addToZip recurses through folders and writes an entry for each empty folder.
 * Any IOException stops the work, and entries already written stay on disk.
 */
package com.veldavel.xsprite.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	/**
	 * 解压缩
	 * 
	 * @param strZipPath
	 * @param strPath
	 * @throws IOException
	 */
	public static void unzip(String strZipPath, String strPath)
			throws IOException {

		ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(
				strZipPath));

		try {
			ZipEntry zipEntry = null;
			// 这里使用getNextEntry()方法来获得压缩文件中的文件入口
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {

				// 获得文件名
				String fileName = zipEntry.getName();
				// 如果是目录
				if (zipEntry.isDirectory()) {
					// Directory entry names end in a slash, and dropping it gives the folder path,
					// so "a/b/" becomes "a/b".
					String subDirName = fileName.substring(0, fileName.length() - 1);
					File subDir = entryFile(strPath, subDirName);
					subDir.mkdirs();
					continue;
				} else {

					// 如果他是一个文件的入口,那么就打开这个文件,然后使用FileOutputStream创建一个输出流。

					// 创建一个File对象以指向一个指定的文件
					File unzipFile = entryFile(strPath, fileName);

					// 得到压缩文件中的某一文件的路径
					File upFile = new File(unzipFile.getParent());

					// 判断该目录是否存在,如果文件的全路径不存在,则创建这个全路径
					if (!upFile.exists()) {
						// Parent folders are created on demand, so file entries extract even when
						// the archive lists no folder entries for them.
						upFile.mkdirs();
					}

					// 判断这个File对象中是否有一个由pathname抽象路径名指定名称的文件,如果没有,则创建一个基于这个路径名的空文件。
					unzipFile.createNewFile();

					// 创建目标文件的输出流
					FileOutputStream fileoutputstream = new FileOutputStream(
							unzipFile);

					try {
						int readedBytes = 0;
						byte buf[] = new byte[1024];

						// read()方法读取方向为:从流中读取多个字节放入数组b中,返回的整型值为成功读取的字节数。返回-1的时候表示已经读取到了流的末尾(字节总数已经读完)
						while ((readedBytes = zipInputStream.read(buf)) != -1) {
							// write()方法输出内容到本地硬盘。
							fileoutputstream.write(buf, 0, readedBytes);
							fileoutputstream.flush();
						}
					} finally {
						// Closing the output in finally releases the file even when a read or
						// write fails partway through.
						fileoutputstream.close();
					}
				}
			}
		} finally {
			zipInputStream.close();
		}
	}

	/**
	 * Builds the path strPath/entryName and checks it after resolving "..", links and the like.
	 * Example: with strPath "/sd/skins", entry "x/../y" resolves to "/sd/skins/y" and passes,
	 * while "../y" resolves to "/sd/y" and throws. A separator is added to the base so that a
	 * sibling such as "/sd/skins2" does not pass the prefix test. The base itself is allowed.
	 */
	private static File entryFile(String strPath, String entryName)
			throws IOException {
		File file = new File(strPath + File.separator + entryName);
		File base = new File(strPath + File.separator).getCanonicalFile();
		File target = file.getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
			throw new IOException("Zip entry outside target directory: "
					+ entryName);
		}
		return file;
	}

	/**
	 * 压缩
	 * 
	 * @param fileOrpath
	 *            需要压缩的文件
	 * @param strZipPath
	 *            压缩后文件全路径
	 * @throws IOException
	 */
	public static void zip(String fileOrpath, String strZipPath)
			throws IOException {
		// new一个ZipOutputStream
		ZipOutputStream outStream = new ZipOutputStream(new FileOutputStream(
				strZipPath));

		// Entry names are relative to the parent folder, so packing "/sd/skins/foo" gives entries
		// such as "foo/skin.ini".
		File currentFile = new File(fileOrpath).getAbsoluteFile();
		String relativePath = currentFile.getParent() + File.separator;
		String contentPath = currentFile.getName();

		try {
			addToZip(relativePath, contentPath, outStream);

			outStream.finish();
		} finally {
			outStream.close();
		}
	}

	/**
	 * Adds relativePath + contentPath to out, storing it under contentPath. A file becomes one
	 * entry copied in 4096-byte chunks; a folder recurses into each child, adding a separator and
	 * the child's name to contentPath.
	 */
	private static void addToZip(String relativePath, String contentPath,
			ZipOutputStream out) throws IOException {

		if (out == null) {
			return;
		}

		File file = new File(relativePath + contentPath);
		// 判断是不是文件
		if (file.isFile()) {
			ZipEntry zipEntry = new ZipEntry(contentPath);
			FileInputStream inputStream = new FileInputStream(file);
			try {
				out.putNextEntry(zipEntry);
				int len;
				byte[] buffer = new byte[4096];

				while ((len = inputStream.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				inputStream.close();
			}
			out.closeEntry();
		} else {
			// 文件夹
			String fileList[] = file.list();
			// 没有子文件时写入空目录项
			if (fileList.length <= 0) {
				// An empty folder still gets an entry, with a trailing separator, so it is
				// recreated on extraction.
				out.putNextEntry(new ZipEntry(contentPath + File.separator));
				out.closeEntry();
			} else {
				// 子文件和递归
				for (int i = 0; i < fileList.length; i++) {
					addToZip(relativePath, contentPath + File.separator
							+ fileList[i], out);
				}
			}
		}
	}

	@Override
	public void finalize() {
	}

}
