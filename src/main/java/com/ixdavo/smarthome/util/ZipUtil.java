package com.ixdavo.smarthome.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.Logger;

public class ZipUtil {

    //解压
    public static void unzip(String zipfile, String unziplocation) throws Exception

    {
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipfile));
        ZipEntry    ze = null;
        while ((ze = zin.getNextEntry()) != null)
        {
            try{
                String pathNameInZip = ze.getName();
                // 跳过含有 ".." 路径段的条目，防止解压到目标目录之外
                if (containsParentSegment(pathNameInZip)) {
                    continue;
                }
                //判断一个文件是否是文件夹
                if (ze.isDirectory())
                {
                    String name = pathNameInZip.substring(0, pathNameInZip.length() - 1);
                    (new File(unziplocation + name)).mkdirs();
                }
                else{
                    Logger.error("ZipUtils", unziplocation + pathNameInZip);
                    //根据路径和文件名创建文件输出流
                    File f = new File(unziplocation + pathNameInZip);
                    if (!f.exists()){
                        Logger.error("ZipUtils", "Create the file:" + unziplocation + pathNameInZip);
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(f);
                    byte[] b = new byte[1024];
                    int k;
                    //接收zip中的输入流，zin.read()相当于把文件读进来，相当于拿一个桶去（打水）读文件
                    while ((k = zin.read(b)) != -1){
                        //如果有，则out.write(b, 0, k)相当于拿另一个桶（水管）导水，将缓存区的数据全部写入输出文件中
                        out.write(b, 0, k);
                        out.flush();
                    }
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //关闭输入流
        zin.close();
    }

    private static boolean containsParentSegment(String path) {
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
