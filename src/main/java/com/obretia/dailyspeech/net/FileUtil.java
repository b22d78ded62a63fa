/*
 * Creates, writes, checks and deletes files on external storage. The two writers copy an
 * InputStream to a file through an 8 KB buffer, creating the folder first and swallowing every
 * exception. They leave the input stream open for the caller. Paths are built by plain string
 * joining, so whether a folder string needs a trailing separator differs between methods.
 */
package com.obretia.dailyspeech.net;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {


	public static String sdRoot = Environment.getExternalStorageDirectory() + File.separator;
	
	/**
	 * The mkdirs result is ignored: an existing folder is fine, and the File is returned either
	 * way.
	 */
	public static File createDir(String dirName)
	{
		File dir = new File(dirName);
		Logger.debug("FileUtil->createSDDir", dirName);
		dir.mkdirs();
		return dir;
	}


	/**
	 * The name is appended straight after outFileDir, so the folder must end with a separator, as
	 * USER_FILES_DIR does; a null folder means the storage root. createNewFile returns false for
	 * an existing file, which is kept and later truncated by FileOutputStream.
	 */
	public static File createFile(String outFileDir, String fileName)
			throws IOException {
		File file = null;
		if (outFileDir == null) {
			file = new File(sdRoot + fileName);
		} else {
			file = new File(outFileDir + fileName);
			Logger.debug(AppConfig.APP_DIR_NAME, "MP3文件位置：" + outFileDir + fileName);
		}

		boolean success = file.createNewFile();
		Logger.debug("FileUtil", "MP3文件是否创建成功" + success);
		return file;
	}

	/**
	 * Returns null if it fails before createFile; otherwise it returns the file, which may be only
	 * partly written.
	 */
	public static File writeToSd(String outFileDir, String fileName, InputStream inputStream) {
		OutputStream out = null;
		File file = null;
		try {
			
			
			Logger.debug(AppConfig.APP_DIR_NAME, "Wrete2SD获得的参数:" + "dir->" + outFileDir
					+ ",fileName->" + fileName + ",inputStream" + inputStream.toString());
			createDir(outFileDir);
			file = createFile(outFileDir, fileName);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024 * 8];
			int size = -1;
			while ((size = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, size);
			}
			out.flush();
			Logger.info(AppConfig.APP_DIR_NAME, "FileUtil->write2SD->写入SD卡完成");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;

	}

	

	// 清空应用目录下的内容
	public static void clearAppDir() {
		// The YesHJ folder itself stays; only its contents are removed.
		String tmp_path = FileUtil.sdRoot + "YesHJ";
		FileUtil.deleteDirContents(tmp_path);
	}


	
	/**
	 * Reads to end of stream in memory. The input is closed even when reading fails, and an
	 * IOException reaches the caller.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		return data;
	}
	
	/**
	 * Unlike writeToSd, puts a separator between folder and name, so outFileDir works with or
	 * without one. Error handling and the return value follow writeToSd.
	 */
	public static File writeSoundToSd(String outFileDir, String fileName, InputStream inputStream) {
		OutputStream out = null;
		File file = null;
		try {
			Logger.info("writeSound2SD", "dir:" + outFileDir + ",fileName:" + fileName);
			createDir(outFileDir);
			File dir = new File(outFileDir + File.separator); 
			dir.mkdirs();
			if (outFileDir == null) {
				file = new File(sdRoot + fileName);
			} else {
				file = new File(outFileDir + File.separator + fileName);
			}
			
			file.createNewFile();
		
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024 * 8];
			int size = -1;
			while ((size = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, size);
			}
			out.flush();
			Logger.info(AppConfig.APP_DIR_NAME, "FileUtil->write2SD->写入SD卡完成");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;

	}

	public static boolean fileExists(String path)
	{
		File file = new File(path);
		return file.exists();
	}
	
	/**
	 * Here the folder is relative to sdRoot and gets a separator added. "YesHJ/media" with "a.mp3"
	 * checks sdRoot + "YesHJ/media/a.mp3".
	 */
	public static boolean fileExists(String outFileDir, String fileName) {
		boolean result = false;
		File file = null;
		if (outFileDir == null) {
			file = new File(sdRoot + fileName);
		} else {
			file = new File(sdRoot + outFileDir + File.separator + fileName);

		}
		result = file.exists();
		return result;
	}

	/**
	 * 删除文件夹及其下的所有文件
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		try {
			// Also works on a plain file, because deleteDirContents skips anything that is not a
			// directory and the path itself is then deleted. Errors are printed, not thrown.
			deleteDirContents(path);
			java.io.File myDelFile = new java.io.File(path);
			myDelFile.delete();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 递归删除下层内容
	 * 
	 * @param dirName
	 */
	private static void deleteDirContents(String dirName) {
		File dirFile = new File(dirName);
		if (dirFile.exists() && dirFile.isDirectory()) {
			String[] filelist = dirFile.list();
			for (int i = 0; i < filelist.length; i++) {
				File delFile = null;
				if (dirName.endsWith(File.separator)) {
					delFile = new File(dirName + filelist[i]);
				} else {
					delFile = new File(dirName + File.separator + filelist[i]);
				}
				if (delFile.isFile()) {
					delFile.delete();
				}
				// The subfolder is emptied here; deleteFile then empties it again, finds nothing,
				// and removes the folder itself.
				if (delFile.isDirectory()) {
					deleteDirContents(dirName + File.separator + filelist[i]);
					deleteFile(dirName + File.separator + filelist[i]);
				}
			}
			Logger.info(AppConfig.APP_DIR_NAME, "FileUtil->删除成功");
		}
	}
}
