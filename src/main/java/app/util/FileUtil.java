/*
 * Creates, checks, deletes, reads and writes files and directories, reporting failures as false,
 * null or a printed stack trace instead of throwing. The String overloads wrap the path in a File
 * after rejecting null or empty paths and delegate to the File versions. Writes go through
 * writeBytes, which creates a missing file before opening it. saveBitmap compresses first, and
 * writeString encodes first.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * 常用文件操作工具。
 */
public class FileUtil {

	/**
	 * 创建文件。
	 */
	public static boolean createFile(File file) {
		boolean result = false;
		if (file != null) {
			try {
				// An existing file gives false, so false means either it already exists or
				// creation failed.
				if (exists(file) == false) {
					// createNewFile throws when the parent folder is missing; the catch turns that
					// into false.
					result = file.createNewFile();
				}
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 创建文件。
	 */
	public static boolean createFile(String filePath) {
		if (TextUtils.isEmpty(filePath) == false) {
			File file = new File(filePath);
			return createFile(file);
		}
		return false;
	}

	/**
	 * 创建文件夹。
	 */
	public static boolean createDirectory(File f) {
		boolean result = false;
		if (f != null) {
			try {
				// An existing directory gives false, as in createFile; mkdirs also creates any
				// missing parent folders.
				if (isDirectory(f) == false) {
					result = f.mkdirs();
				}
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 创建文件夹。
	 */
	public static boolean createDirectory(String dir) {
		if (TextUtils.isEmpty(dir) == false) {
			File file = new File(dir);
			return createDirectory(file);
		}
		return false;
	}

	/**
	 * 递归删除目录下的所有文件。
	 */
	public static void deleteRecursively(String path){
		if(TextUtils.isEmpty(path) == false) {
			File f = new File(path);
			// Only files are deleted. Subfolders are emptied but kept, and so is the starting
			// folder; a path to a plain file deletes that file.
			if (f.isDirectory()) {
				File[] files = f.listFiles();
				// listFiles returns null on an I/O error or when listing is not permitted; then
				// nothing is deleted.
				if (files == null) {
					return;
				}
				for (File file : files) {
					if (file.isDirectory()) {
						deleteRecursively(file.getPath());
					} else {
						file.delete();
					}
				}
			} else {
				f.delete();
			}
		}
	}

	/**
	 * 判断文件是否存在。
	 */
	public static boolean exists(File file) {
		return file != null && file.exists();
	}

	/**
	 * 判断文件是否存在。
	 */
	public static boolean exists(String filePath) {
		if (TextUtils.isEmpty(filePath) == false) {
			File file = new File(filePath);
			return exists(file);
		}
		return false;
	}

	/**
	 * 判断对象是否为存在的文件夹。
	 */
	public static boolean isDirectory(File f) {
		return f != null && f.isDirectory() && exists(f);
	}

	/**
	 * 判断对象是否为存在的文件夹。
	 */
	public static boolean isDirectory(String dir) {
		if (TextUtils.isEmpty(dir) == false) {
			File f = new File(dir);
			return isDirectory(f);
		}
		return false;
	}

	/**
	 * 将文本文件中的内容读入到buffer中
	 *
	 * @param fileName 文件名
	 * @return 文件內容
	 */
	public static String readFileToString(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			System.out.println("目标文件不存在");
			return null;
		}
		// 判断目标文件是否存在
		File file = new File(fileName);
		if (!file.exists()) {
			System.out.println("目标文件不存在");
			return null;
		}
		// 如果目标文件存在，则读入文本文件的内容
		long mid = System.currentTimeMillis();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			String s = null;
			StringBuilder buffer = new StringBuilder();
			// Line breaks are dropped as lines are joined, so "a\nb" reads as "ab".
			while ((s = br.readLine()) != null) {
				buffer.append(s);
			}
			long end = System.currentTimeMillis();
			System.out.println("readFileByLine用时" + (end - mid));

			return buffer.toString();
		} catch (Exception e) {
			// Any read failure gives null, the same result as a missing file.
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 保存图片至文件。
	 *
	 * @param bitmap 位图
	 * @param file 文件路径。
	 */
	public static void saveBitmap(String file,Bitmap bitmap){
		saveBitmap(file, bitmap, Bitmap.CompressFormat.JPEG);
	}


	/**
	 * 保存图片至文件。
	 *
	 * @param bitmap 位图
	 * @param file 文件路径
	 * @param compFormat 保存格式
	 */
	public static void saveBitmap(String file, Bitmap bitmap, Bitmap.CompressFormat compFormat){
		if (TextUtils.isEmpty(file) || bitmap==null){
			return;
		}
		// 将图片转换为字节数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the highest; lossless formats such as PNG ignore it.
		bitmap.compress(compFormat, 100, baos);
		byte[] imageBytes = baos.toByteArray();
		// 将字节数组写入本地文件
		writeBytes(file, imageBytes);
	}


	/**
	 * 写入文本。
	 *
	 * @param file 文件路径
	 * @param content 写入内容
	 * @param append 是否追加模式
	 */
	public static void writeString(String file, String content, boolean append){
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		byte[] bytes = content.getBytes();
		writeBytes(file, bytes, append);
	}

	
	/**
	 * 写入字节数组。
	 * @param file 文件路径
	 * @param bytes 写入内容
	 */
	public static void writeBytes(String file, byte[] bytes){
		writeBytes(file,bytes,false);
	}

	/**
	 * 写入字节数组。
	 *
	 * @param file 文件路径
	 * @param bytes 写入内容
	 * @param append 是否追加写模式
	 */
	public static void writeBytes(String file, byte[] bytes, boolean append){
		try {
			// A missing file is created first. If that fails, for example because its folder does
			// not exist, nothing is written and no error surfaces.
			if (exists(file) || createFile(file)) {
					FileOutputStream out = new FileOutputStream(file, append);
					try {
						out.write(bytes);
						out.flush();
					} finally {
						// close runs even when write throws; exceptions from either step are
						// caught below and only printed.
						out.close();
					}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
