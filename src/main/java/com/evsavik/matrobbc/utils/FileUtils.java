/*
 * Lazily created singleton that, once init() runs, builds an app folder on external storage with
 * Image, Apk, Cache and Log subfolders and hands out the image and apk paths. The path fields are
 * static and are set only by init(), so getImgFolderPath and getApkFolderPath return null until
 * init() has been called.
 */
package com.evsavik.matrobbc.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * 项目名字
     */
    private static String mApkName = "metro";
    /**
     * SDCARD目录下项目的根目录
     */
    private static String mSDCardFolderPath;
    /**
     * SDCARD目录下项目的图片目录
     */
    private static String mImgFolderPath;
    /**
     * SDCARD目录下项目的下载文件目录
     */
    private static String mApkFolderPath;

    /**
     * SDCARD目录下项目的缓存目录
     */
    private static String mCacheFolderPath;

    /**
     * SDCARD目录下项目的日志目录
     */
    private static String mLogFolderPath;

    public static FileUtils getInstance() {
        return FileUtilsHolder.FILE_UTILS;
    }

    /**
     * Must run before the getters. It computes the root, then creates each subfolder; for example,
     * a root of ".../metro" gives ".../metro/Image/".
     */
    public void init() {
        mSDCardFolderPath = getSDCardFolderPath();
        mImgFolderPath = mSDCardFolderPath + "/Image/";
        mApkFolderPath = mSDCardFolderPath + "/Apk/";
        mCacheFolderPath = mSDCardFolderPath + "/Cache/";
        mLogFolderPath = mSDCardFolderPath + "/Log/";

        mkdirs(new File(mImgFolderPath));
        mkdirs(new File(mApkFolderPath));
        mkdirs(new File(mCacheFolderPath));
        mkdirs(new File(mLogFolderPath));
    }

    private void mkdirs(File path) {
        // The exists check skips folders that are already there, and mkdirs also creates any
        // missing parent folders.
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    private String getSDCardFolderPath() {
        // Caches the root, so repeated init calls reuse the first path computed.
        if (TextUtils.isEmpty(mSDCardFolderPath)) {
            mSDCardFolderPath = Environment.getExternalStorageDirectory().getPath() + "/" + mApkName;
        }
        return mSDCardFolderPath;
    }


    public String getImgFolderPath() {
        return mImgFolderPath;
    }

    public String getApkFolderPath() {
        return mApkFolderPath;
    }

    /**
     * The holder class creates the instance only when getInstance first touches it, and class
     * initialization makes that happen once.
     */
    private static class FileUtilsHolder {
        private static final FileUtils FILE_UTILS = new FileUtils();
    }
}
