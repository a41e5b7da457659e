/*
 * Routes course-selection H5 pages between a server on localhost port 8010 and an online host
 * chosen from the RootUrls root URL, and also extracts zip archives and counts non-empty files.
 * toXuankeUrl reads the path prefixes, the online host and the use-local flag from
 * LocalH5InitHelper's course-selection instance. getEnvironmentString and getXuankeH5Host compare
 * the root URL against the same two fixed test and pre-release roots. unZip extracts an archive
 * into a folder and passes every entry name through resolveEntryFile before anything is written.
 */
package com.syvatro.live.localh5;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.synolor.common.network.constant.RootUrls;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LocalH5Util {

    /**
     * 获取当前环境名字
     */
    public static String getEnvironmentString(){
        Log.e("wordfollowRead", "getEnvironmentString: "+RootUrls.getXiaoRootUrl());
        // A missing root URL counts as the test environment. Matching is exact, so any other URL
        // maps to "prd", including one that differs from a known root only by a trailing slash.
        if(RootUrls.getXiaoRootUrl() == null) {
            return "test";
        }else {
            if (RootUrls.getXiaoRootUrl().equals("https://test-api.edu.example/")) {
                return "test";
            } else if (RootUrls.getXiaoRootUrl().equals("https://pre-api.edu.example/")) {
                return "pre";
            } else {
                return "prd";
            }
        }
    }

    /**
     * 获取某个文件夹下的有效文件数量。
     *     有效文件：文件存在且文件大小大于 0
     */
    public static int getNotNullFileNum(File file){
        // Null or absent paths give 0. Example: a folder holding a 10-byte file, an empty file and
        // a subfolder with a 3-byte file yields 1 + 0 + 1 = 2, because only files longer than zero
        // bytes count and folders add up their children recursively.
        if(file == null || !file.exists()){
            return 0;
        }
        if(file.isFile()){
            return file.length()>0? 1:0;
        }
        if(file.isDirectory()){
            int allNum = 0;
            File[] subFiles = file.listFiles();
            // listFiles returns null when the folder cannot be read, and such a folder then
            // contributes 0 instead of failing.
            if(subFiles != null){
                for(File subFile : subFiles){
                    allNum += getNotNullFileNum(subFile);
                }
            }
            return allNum;
        }
        // Reached only for a path that exists but is neither a regular file nor a folder.
        return 0;
    }

    /**
     * Only type 1 has a name, and every other value yields null, so callers must handle null.
     */
    public static String getH5TypeString(int type){
        return type == 1? "xuanke" : null;
    }

    /**
     * 获取选课h5的host
     */
    public static String getXuankeH5Host(){
        // Uses the same exact-match rule as getEnvironmentString: the test and pre-release roots
        // pick their mall hosts, and any other root URL picks the production host.
        if(RootUrls.getXiaoRootUrl().equals("https://test-api.edu.example/")){
            return "https://mall-test.edu.example";
        }else if(RootUrls.getXiaoRootUrl().equals("https://pre-api.edu.example/")){
            return "https://mall-pre.edu.example";
        }else {
            return "https://mall.edu.example";
        }
    }

    /**
     * Rewrites a page URL in either direction. A localhost URL on port 8010 whose path matches
     * none of the local prefixes goes back to the online host. An online URL whose path matches a
     * prefix goes to localhost:8010 while use-local is on. Empty input, and every case that fits
     * neither rule, comes back unchanged.
     */
    public static String toXuankeUrl(String oldUrl){
        if(TextUtils.isEmpty(oldUrl)){
            return oldUrl;
        }
        // This check runs before the use-local flag is read, so local URLs are sent back online
        // even when local serving is off.
        if(oldUrl.startsWith("http://localhost")){
            Uri uri = Uri.parse(oldUrl);
            int port = uri.getPort();
            String path = uri.getPath();
            if(port == 8010){
                if(TextUtils.isEmpty(path)){
                    return oldUrl;
                }
                String[] h5RegularArray = LocalH5InitHelper.getXuanKeInstance().getH5RegexArray();
                // The entries are used as plain path prefixes through startsWith, not as regular
                // expressions, and a path that matches one stays local.
                for(String regex : h5RegularArray){
                    if(path.startsWith(regex)){
                        return oldUrl;
                    }
                }
                String onlineHost = LocalH5InitHelper.getXuanKeInstance().getOnlineHost();
                if(TextUtils.isEmpty(onlineHost)){
                    return oldUrl;
                }
                String query = uri.getEncodedQuery();
                String fragment = uri.getEncodedFragment();
                return onlineHost+path+(query == null ? "" : "?"+query)+(fragment == null ? "" : "#"+fragment);
            }else {
                return oldUrl;
            }
        }
        if(!LocalH5InitHelper.getXuanKeInstance().isUseLocal()){
            return oldUrl;
        }
        Uri uri = Uri.parse(oldUrl);
        String host = uri.getHost();
        String path = uri.getPath();
        if(TextUtils.isEmpty(path)){
            return oldUrl;
        }
        String[] h5RegularArray = LocalH5InitHelper.getXuanKeInstance().getH5RegexArray();
        for(String regex : h5RegularArray){
            if(path.startsWith(regex)){
                int index = oldUrl.indexOf(host);
                String tempString = oldUrl.substring(index+host.length());
                return "http://localhost:8010"+tempString;
            }
        }
        return oldUrl;
    }




    /**
     * Returns false only when the archive file is absent. Other failures, including an entry that
     * points outside the output folder, throw IOException and leave the files already extracted in
     * place. Existing files with the same names are overwritten.
     */
    public static boolean unZip(String inFile, String outFile) throws IOException {
        File zip = new File(inFile);
        if(!zip.exists()){
            return false;
        }
        File fileDirInfo = new File(outFile);
        if(!fileDirInfo.exists()){
            fileDirInfo.mkdirs();
        }
        ZipFile zipFile = new ZipFile(zip);
        try {
            for (Enumeration<?> entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory()) {
                    // Folder entries are checked as well, since a folder name can also point
                    // outside the output folder.
                    resolveEntryFile(fileDirInfo, entry.getName()).mkdirs();
                    continue;
                }
                File targetFile = resolveEntryFile(fileDirInfo, entry.getName());
                File parentDir = targetFile.getParentFile();
                // Parent folders are created on demand, since an archive may list a file before
                // its folder entry, or with no folder entry at all.
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                // The nested finally blocks close the output file, then the entry stream, then the
                // archive, even when a copy throws.
                InputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                try {
                    FileOutputStream out = new FileOutputStream(targetFile);
                    try {
                        byte[] buffer = new byte[5 * 1024];
                        int len = 0;
                        while ((len = in.read(buffer, 0, buffer.length)) != -1)
                            out.write(buffer, 0, len);
                        out.flush();
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
        return true;
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The separator is
     * appended so that, with base /data/out, /data/out2/x is rejected while /data/out/x passes. An
     * entry such as ../x resolves to /data/x and throws, and a name that resolves to the base
     * itself is allowed.
     */
    private static File resolveEntryFile(File dir, String entryName) throws IOException {
        File target = new File(dir, entryName);
        String basePath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }
}
