/*
 * Deletes files and folders and writes a Bitmap as a JPEG under external storage, each through an
 * independent static method. Most I/O failures come back as false or an empty string, with a
 * printed stack trace, rather than as exceptions.
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * <b>类描述：</b>文件操作工具类，
 */
public class FileUtils {

    /**
     * 删除文件夹
     *
     * @param filePath 要删除的文件夹所在的位置
     * @return 是否删除成功
     */
    public static boolean deleteDirectory(String filePath) {
        SecurityManager checker = new SecurityManager();

        // An empty path returns false; otherwise the path is appended to the external storage root
        // with no separator, so it must start with "/", e.g. "/zhisu/temp" becomes
        // "<root>/zhisu/temp".
        if (!filePath.equals("")) {
            File path = Environment.getExternalStorageDirectory();
            File newPath = new File(path.toString() + filePath);
            checker.checkDelete(newPath.toString());
            if (newPath.isDirectory()) {
                String[] listfile = newPath.list();
                try {
                    // Only direct children are deleted and their results are ignored; a child
                    // folder that still has content survives, and then the final delete returns
                    // false.
                    for (int i = 0; i < listfile.length; i++) {
                        File deletedFile = new File(newPath.toString() + "/"
                                + listfile[i].toString());
                        deletedFile.delete();
                    }
                    return newPath.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Deletes only a regular file; directories are skipped and the outcome is not returned.
     */
    public static void myDeleteFile(File eachFile) {
        if (eachFile.isFile()) {
            eachFile.delete();
        }
    }

    /**
     * 删除文件
     *
     * @param filePath 要删除的文件的位置
     * @return 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        SecurityManager checker = new SecurityManager();
        boolean success = false;
        // Unlike deleteDirectory, this path is used as given; empty, missing or directory paths
        // return false.
        if (!filePath.equals("")) {
            File fileDel = new File(filePath);
            checker.checkDelete(fileDel.toString());
            if (fileDel.isFile()) {
                try {
                    success = fileDel.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * 删除文件夹中的所有文件
     *
     * @param file 要删除的文件
     */
    public static void deleteFilesByDirectory(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            // One level only: the folder itself stays, and sub-folders are removed only if they
            // are already empty.
            for (File item : file.listFiles()) {
                if (item != null)
                    item.delete();
            }
        }
    }

    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * 保存Bitmap图片到本地缓存
     */
    public static String saveImg(Bitmap bitmap, Context context) {
        try {
            final File dir = Environment.getExternalStorageDirectory();
            // The image is saved as <root>/zhisu/Pictures/temp/<random UUID>.jpg, so repeated
            // saves do not overwrite each other; if mkdirs fails, opening the stream throws and ""
            // is returned.
            String fullPath = dir.getPath() + "/zhisu/Pictures/temp/";

            String path = generateFileName() + ".jpg";

            File dir2 = new File(fullPath);

            if (!dir2.exists()) {
                dir2.mkdirs();
            }

            File fullFile = new File(fullPath + path);
            FileOutputStream fos = new FileOutputStream(fullFile);
            try {
                // Quality 100 is the JPEG maximum; the finally block closes the stream even if
                // compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            return fullPath + path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
