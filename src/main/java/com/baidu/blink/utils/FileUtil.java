/*
 * Static helpers for local file work: deleting, moving and copying files and folder trees, summing
 * sizes, reading and writing text, bytes and a saved timestamp, cutting names and extensions out
 * of path strings, hashing a file to hex, inflating a gzip buffer and showing an image file in an
 * ImageView. Most methods catch I/O errors, log them through BlkLogUtil and report failure by
 * returning false, null or 0. The getBytesFromFiles pair, readInputStream and showImg instead
 * throw to the caller. writeString, writeStringMode and writeByteArray2File call
 * makeDIRAndCreateFile first so the parent folders exist, while the Context-based methods work
 * inside the app's own files area. formetFileSize is the only instance method; the rest are static
 * and share no state beyond constants.
 */
package com.baidu.blink.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/**
 * 文件操作工具类
 * <p>
 * FileUtil.java
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    /**
     * Used whole as the gzip read buffer and divided by 16 (256 bytes) as the buffer of both copy
     * loops.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * 换行符
     */
    public static final String NEWLINE = "\n";

    //文件记录时间temp
    public static final String FILENAME_TEMP_TXT = "updateTime.txt";

    /**
     * image类型
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";

    public static final String FILE_LOG_TYPE = ".txt";

    /**
     * 格式化文件大小
     *
     * @param fileLen
     * @return
     */
    public String formetFileSize(long fileLen) {
        // The pattern "#.00" always prints two decimals but no leading zero, so a length of 0
        // gives ".00B" and 512 gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Thresholds are powers of 1024. For example, 1536 fails the first test, passes the second
        // and gives 1536 / 1024 = 1.5, printed "1.50K". A negative length lands in the B branch.
        if (fileLen < 1024) {
            fileSizeString = df.format((double) fileLen) + "B";
        } else if (fileLen < 1048576) {
            fileSizeString = df.format((double) fileLen / 1024) + "K";
        } else if (fileLen < 1073741824) {
            fileSizeString = df.format((double) fileLen / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileLen / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 删除文件
     *
     * @param path
     * @param isdir
     */
    public static void delete(File path, boolean isdir) {
        // Works recursively: children of a folder are always deleted with isdir true, so whole
        // subtrees go. isdir only decides whether the top folder itself is removed or just
        // emptied.
        try {
            if (path != null && path.exists()) {
                if (!path.isFile()) {
                    // listFiles can return null, for example for an unreadable folder. The loop
                    // then throws, and the catch below logs it without deleting anything further.
                    for (File f : path.listFiles()) {
                        delete(f, true);
                    }
                    // With isdir false, a folder is emptied but kept.
                    if (!isdir)
                        return;
                }
                path.delete();
            }
        } catch (Exception e) {
            BlkLogUtil.d(TAG, e.toString());
        }
    }

    /**
     * 转移文件
     *
     * @param file
     * @param filepath
     */
    public static void move(File file, File filepath) {
        // Moves by renaming into filepath and appends the current millisecond count to the name,
        // so "a.txt" arrives as "a.txt" followed by that number. Repeated moves of the same name
        // therefore get distinct targets.
        try {
            if (file != null && filepath != null && file.exists()) {
                if (!filepath.exists()) {
                    // The target folder is made first so the renamed path has an existing parent.
                    filepath.mkdirs();
                }
                // Read before the rename, because afterwards nothing exists at the old path and
                // isDirectory would report false.
                boolean isdir = file.isDirectory();
                File temp = new File(file.getAbsolutePath());
                file.renameTo(new File(filepath.getAbsolutePath()
                        + File.separator + file.getName()
                        + System.currentTimeMillis()));
                if (isdir) {
                    // A moved folder is recreated empty at its old location.
                    temp.mkdirs();
                }
            }
        } catch (Exception e) {
            BlkLogUtil.d(TAG, e.toString());
        }
    }

    /**
     * 复制文件，若目标文件不存在会创建
     *
     * @param source 源文件
     * @param target 目标文件
     */
    public static boolean copy(File source, File target) {
        // Returns true only after every byte is copied and flushed. FileOutputStream creates or
        // truncates the target, but the target's parent folder must already exist.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(source));
            out = new BufferedOutputStream(new FileOutputStream(target));
            // 4096 / 16 = 256-byte buffer.
            byte[] buf = new byte[BUFFER_SIZE / 16];
            int len = -1;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;

        } catch (IOException e) {
            BlkLogUtil.d(TAG, e.toString());
            return false;

        } finally {
            // A failed close returns false even after a full copy, because a return inside finally
            // replaces the earlier true.
            try {
                // out is closed before in. Either can still be null if opening failed.
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                BlkLogUtil.d(TAG, e.toString());
                return false;
            }
        }
    }

    /**
     * 将输入流写入文件，完成后关闭输入流
     *
     * @param in     输入流
     * @param target 目标文件
     */
    public static boolean copy(InputStream in, File target) {
        // A null stream returns false at once and leaves target untouched. Once past this check,
        // in is closed in finally on every path, so the caller hands the stream over.
        if (in == null)
            return false;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buf = new byte[BUFFER_SIZE / 16];
            int len = -1;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;

        } catch (IOException e) {
            // Logs, then falls through to the false below after finally has closed both streams.
            BlkLogUtil.d(TAG, e.toString());

        } finally {
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();

            } catch (IOException e) {
                BlkLogUtil.d(TAG, e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * 复制文件，若目标文件不存在会创建
     *
     * @param source 源文件
     * @param target 目标文件
     */
    public static boolean copy(String source, String target) {
        // Wraps both paths in File objects with no check, so failures surface as the false from
        // the File overload.
        return copy(new File(source), new File(target));
    }

    /**
     * 删除超过指定时间未修改的文件
     *
     * @param path
     * @param time 小时数
     */
    public static void deleteFileByTime(File path, int time) {
        // time is a number of hours. For example, time 24 gives delTime = 24 * 60 * 60 * 1000 =
        // 86,400,000 ms, and any file last modified longer ago than that is deleted.
        long currentTime = System.currentTimeMillis();
        // The 60L makes the product long; in int arithmetic it would overflow for hour counts
        // above 596.
        long delTime = time * 60L * 60 * 1000;
        if (path != null) {
            // Only files are deleted; folders are walked but kept, even when they end up empty.
            if (path.isFile()) {
                if ((currentTime - path.lastModified()) > (delTime)) {
                    path.delete();
                }
            } else {
                File[] files = path.listFiles();
                // listFiles is null for a missing path or an unreadable folder, so the guard ends
                // recursion there.
                if (files != null) {
                    for (int i = 0; i < files.length;
                         i++) {
                        deleteFileByTime(files[i], time);
                    }
                }
            }
        }
    }

    /**
     * 遍历所有文件
     *
     * @param file
     * @return
     */
    public static long getDirFiles(List<File> liFile, File file) {
        // Adds every plain file under file to liFile, depth first. The returned total also
        // includes each subfolder's own length(), so it can be larger than the sum of the file
        // sizes.
        long size = 0;
        if (file == null)
            return 0;
        // A plain file passed as the root yields 0 and adds nothing to the list.
        if (!file.isDirectory())
            return 0;
        for (File fn : file.listFiles()) {

            if (fn.isFile()) {
                size += fn.length();
                liFile.add(fn);
            } else if (fn.isDirectory()) {
                // A folder entry adds its own length() as well as the recursive total beneath it.
                size += fn.length();
                size += getDirFiles(liFile, fn);
            }
        }
        return size;
    }

    /**
     * 文件写入方法
     *
     * @param toFile
     * @param content
     * @param context
     */
    public static void writeFileData(String toFile, String content, Context context) {

        // Writes into the app's private files area and replaces any earlier content. The text is
        // encoded with the platform default charset.
        try {
            FileOutputStream fOut = context.openFileOutput(toFile, Context.MODE_PRIVATE);
            fOut.write(content.getBytes());
            fOut.close();
        } catch (Exception e) {// 异常检测，防止写入异常跑掉程序
            BlkLogUtil.i(TAG, "文件写入失败" + e);
        }

    }

    /**
     * 文件保存方法
     *
     * @param filename
     * @param bytes
     */
    public static boolean writeString(String filename, String bytes) {
        // Overwrites the file at an ordinary path after makeDIRAndCreateFile has built its parent
        // folders. Returns true once the bytes are written and flushed, and false on any
        // IOException.
        FileOutputStream outputStream = null;
        try {
            File file = makeDIRAndCreateFile(filename);
            outputStream = new FileOutputStream(file);
            // Encoded with the platform default charset.
            outputStream.write(bytes.getBytes());
            outputStream.flush();
            return true;
        } catch (IOException e) {
            BlkLogUtil.i(TAG, "e:" + e);
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    BlkLogUtil.i(TAG, "e:" + e);
                    // A failed close turns an already successful write into false.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 文件保存方法
     *
     * @param filename
     * @param bytes
     */
    public static boolean writeStringMode(Context context, String filename, String bytes) {
        FileOutputStream outputStream = null;
        try {
            //1：返回fal->创建 2：true->追加并创建
            File file = makeDIRAndCreateFile(filename);
            // true opens the file in append mode, so each call adds to the end; on a new file this
            // is the same as a plain write.
            outputStream = new FileOutputStream(file, true);
            outputStream.write(bytes.getBytes());
            outputStream.flush();
            return true;
        } catch (IOException e) {
            BlkLogUtil.i(TAG, "e:" + e);
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    BlkLogUtil.i(TAG, "e:" + e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 文件读取方法
     *
     * @param fromFile
     * @param context
     * @return
     */
    public static String getStrByFile(String fromFile, Context context) {
        // Reads a whole file from the app's private files area in 1024-byte chunks. A missing or
        // unreadable file gives null, and an empty file gives an empty string.
        String content = null;
        FileInputStream fIn = null;
        try {
            fIn = context.openFileInput(fromFile);
            byte[] buff = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;
            while ((len = fIn.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            // Decoded with the platform default charset, whereas readFileData decodes as UTF-8.
            content = new String(bos.toByteArray());
        } catch (FileNotFoundException e) {
            BlkLogUtil.i(TAG, "文件打开失败" + e);
        } catch (IOException e) {
            BlkLogUtil.i(TAG, "文件读取失败" + e);
        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                    BlkLogUtil.i(TAG, "文件关闭失败" + e);
                }
            }
        }
        return content;
    }

    /**
     * 从文件中读取保存的时间，文件不存在时返回0
     *
     * @param filePath
     * @return
     */
    public static long getSystemTimeFromFile(String filePath) {
        // Reads back the decimal millisecond value written by writeSystemTimeToFile. A missing,
        // empty or unparsable file gives 0.
        File file = new File(filePath);
        long time = 0;
        if (!file.exists()) {
            return 0;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // A long in decimal has at most 20 characters, well within this buffer.
            byte[] buffer = new byte[100];
            int len = in.read(buffer);
            // For an empty file read returns -1, leaving time at 0.
            if (len > 0) {
                // Any extra text, such as a trailing newline, makes parseLong throw; that is
                // caught below and time stays 0.
                time = Long.parseLong(new String(buffer, 0, len));
            }
        } catch (NumberFormatException e) {
            BlkLogUtil.d(TAG, e.toString());
        } catch (IOException e) {
            BlkLogUtil.d(TAG, e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    BlkLogUtil.d(TAG, e.toString());
                }
            }
        }
        return time;
    }

    /**
     * 将当前系统时间写入文件，目录不存在时会创建
     *
     * @param filePath
     */
    public static void writeSystemTimeToFile(String filePath) {
        // Overwrites the file with System.currentTimeMillis() as decimal text and no newline,
        // which is exactly the format getSystemTimeFromFile parses.
        File file = new File(filePath);
        // getParent returns null for a bare file name, and new File with a null String throws
        // NullPointerException outside any try. The path must therefore include a folder.
        File fileDirect = new File(file.getParent());
        if (!fileDirect.exists()) {
            fileDirect.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(Long.toString(System.currentTimeMillis()).getBytes());
        } catch (IOException e) {
            BlkLogUtil.d(TAG, e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    BlkLogUtil.d(TAG, e.toString());
                }
            }
        }
    }

    /**
     * 获得文件的后缀
     *
     * @param filePath 文件路径
     */
    public static String getFileExtensionsName(String filePath) {
        // Unlike getFileType, this requires the file to exist on disk; otherwise it returns null.
        if (JudgementUtil.isNull(filePath) || !new File(filePath).exists())
            return null;
        // Uses the last dot anywhere in the path, so "/a.b/c" gives "b/c" and "x." gives an empty
        // string.
        int index = filePath.lastIndexOf(".");
        if (index == -1)
            return null;
        return filePath.substring(index + 1);
    }

    /**
     * 获得文件的后缀
     *
     * @param filePath 文件路径
     */
    public static String getFileType(String filePath) {
        // String-only version with no disk check. For example, "/sd/pic.jpg" gives "jpg", and a
        // path without a dot gives null.
        if (JudgementUtil.isNull(filePath)) {
            return null;
        }
        int index = filePath.lastIndexOf(".");
        if (index != -1) {
            return filePath.substring(index + 1);
        } else
            return null;
    }

    /**
     * 获得文件名
     *
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        // Strips the folders, then keeps at most three characters after the last dot. "a.jpg"
        // stays "a.jpg", "a.jpeg" becomes "a.jpe", and "noext" is returned whole. A null path
        // passes through as null.
        String fileName = getFileNameWithExp(filePath);
        int index = strIndexRevers(fileName, '.');
        if (index == -1) {
            BlkLogUtil.i(TAG, "getFileName::" + fileName);
            return fileName;
        } else {
            // index + 4 keeps the dot plus up to three characters. Math.min stops it from running
            // past a shorter ending: for "a.gz", min(5, 4) = 4.
            index = Math.min(index + 4, fileName.length());
            BlkLogUtil.i(TAG, "getFileName::" + fileName.substring(0, index));
            return fileName.substring(0, index);
        }
    }

    /**
     * 获得后缀名文件名
     *
     * @param filePath
     * @return
     */
    public static String getFileNameWithExp(String filePath) {
        // Splits only on '/', so a path using backslashes comes back unchanged. "dir/a.txt" gives
        // "a.txt", and a trailing slash gives an empty string.
        int index = strIndexRevers(filePath, '/');
        if (index == -1)
            return filePath;
        return filePath.substring(index + 1);
    }

    /**
     * 获得去掉后缀的文件路径
     *
     * @param filePath 要截取的路径
     * @return 返回截取后的文件路径
     */
    public static String getShotFile(String filePath) {
        // Drops everything from the last dot onward, so "/sd/a.txt" gives "/sd/a". A path with no
        // dot returns null, not the path itself.
        if (JudgementUtil.isNull(filePath))
            return null;
        int index = filePath.lastIndexOf(".");
        if (index == -1)
            return null;
        return filePath.substring(0, index);
    }

    /**
     * 获得字符串中,倒序出现ch的下表
     */
    public static int strIndexRevers(String str, char ch) {
        // Gives the same index as String.lastIndexOf(ch), but returns -1 for a null string instead
        // of throwing.
        if (str != null) {
            int len = str.length();
            for (int i = len - 1; i >= 0; i--) {
                if (str.charAt(i) == ch) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first; byte 0x3C gives "3C". Masking
     * before the unsigned shift keeps a negative byte's sign bits out of the table index.
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Declared after toHexString but filled during class initialization, before any call can read
     * it.
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 获取文件MD5值，得到字符串。
     */
    public static String getFileMD5(String strFile) {
        // Streams the file through MD5 in 1024-byte chunks and returns the 16-byte digest as 32
        // uppercase hex characters. Any failure, including a missing file, returns null.
        try {
            InputStream is = new FileInputStream(strFile);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int read = 0;
            // FileInputStream never returns 0 for a non-empty buffer, so stopping at > 0 ends at
            // the same point as stopping at -1.
            while ((read = is.read(buffer)) > 0)
                md5.update(buffer, 0, read);
            is.close();
            byte[] digest = md5.digest();
            return toHexString(digest);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 得到文件大小 long
     *
     * @param filePath
     * @return
     */
    public static long getFileSize(String filePath) {
        // A path rejected by JudgementUtil.isNull gives 0.
        if (JudgementUtil.isNull(filePath)) {
            return 0;
        }
        return getFileSizes(new File(filePath));
    }

    /**
     * The size is FileInputStream.available() on a freshly opened file. Because that value is an
     * int, the result cannot exceed Integer.MAX_VALUE. A folder cannot be opened as a stream, so
     * it falls into the IOException catch and gives 0; a missing path logs an error and gives 0.
     */
    public static long getFileSizes(File f) {
        long size = 0;
        if (!f.exists()) {
            BlkLogUtil.e(TAG, "文件不存在");
            return 0;
        }
        try {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } catch (IOException e) {
            BlkLogUtil.i(TAG, "IOException:" + e.toString());
        } catch (Exception e) {
            BlkLogUtil.i(TAG, "Exception:" + e.toString());
        }
        return size;
    }

    /**
     * 读取本地图片文件并显示在imageview中
     *
     * @param fileSavePath 图片路径
     * @param imageview
     * @throws IOException
     */
    public static void showImg(String fileSavePath, ImageView imageview) throws IOException {
        // Decodes the whole image at full size on the calling thread and sets it on the view, so
        // this must run on the UI thread. If the data cannot be decoded, decodeStream returns null
        // and the view is cleared. An error opening the file propagates to the caller.
        FileInputStream aa = new FileInputStream(fileSavePath);
        BufferedInputStream bis = new BufferedInputStream(aa);
        Bitmap pp = BitmapFactory.decodeStream(bis);
        imageview.setImageBitmap(pp);
        // Closing the buffered wrapper also closes aa, so the second close has no effect.
        bis.close();
        aa.close();
    }

    /**
     * 解压GZip方法
     *
     * @param bs 压缩数据
     */
    public static byte[] gzipDecoder(byte[] bs) {
        // Inflates a whole gzip buffer in memory, 4096 bytes per read, into a growing
        // ByteArrayBuffer. A bad header or truncated data raises an IOException, which is logged,
        // and the method returns null.
        ByteArrayInputStream bin = new ByteArrayInputStream(bs);
        GZIPInputStream inputS = null;
        byte[] result = null;
        try {
            inputS = new GZIPInputStream(bin);
            // Starts with capacity 0 and grows as append is called.
            ByteArrayBuffer baf = new ByteArrayBuffer(0);
            byte[] buffers = new byte[BUFFER_SIZE];
            int length = 0;
            while ((length = inputS.read(buffers)) != -1) {
                baf.append(buffers, 0, length);
            }
            result = baf.toByteArray();
        } catch (IOException e) {
            BlkLogUtil.d(TAG, e.toString());
        } finally {
            try {
                bin.close();
                if (inputS != null) {
                    inputS.close();
                }
            } catch (IOException e) {
                BlkLogUtil.d(TAG, e.toString());
                // A failed close discards a result that was already built.
                return null;
            }
        }
        return result;
    }

    /**
     * 文件夹不存在就创建文件夹
     *
     * @param folderPath
     */
    public static void foundFolder(String folderPath) {
        // Creates the folder along with any missing parents. If a plain file already exists at the
        // path, nothing happens.
        File dirFiles = new File(folderPath);
        if (!dirFiles.exists()) {
            dirFiles.mkdirs();//mkdir创建一级目录，mkdirs创建多级目录
        }
    }

    /**
     * 保存到文件到本地
     *
     * @param fileName
     * @param filecontent
     */
    public static void saveToFileCache(Context mContext, String fileName, byte[] filecontent) {

        // Overwrites fileName in the app's files area, opening it with MODE_WORLD_READABLE instead
        // of the MODE_PRIVATE used by writeFileData.
        FileOutputStream fos = null;
        try {
            fos = mContext.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
            fos.write(filecontent);
            fos.close();
        } catch (FileNotFoundException e) {
            BlkLogUtil.d(TAG, e.toString());
        } catch (IOException e) {
            BlkLogUtil.d(TAG, e.toString());
        } catch (Exception e) {
            BlkLogUtil.d(TAG, e.toString());
        } finally {
            try {
                // On success fos is already closed and closing it again is harmless; after a
                // failed write this is the only close.
                if (null != fos) fos.close();
            } catch (IOException e) {
                BlkLogUtil.d(TAG, e.toString());
            }
        }
    }

    /**
     * 清空文件
     *
     * @param fileName
     */
    public static void clearFileCache(Context mContext, String fileName) {
        // Writing zero bytes through saveToFileCache truncates the file to empty, or creates it
        // empty if absent, using the same mode.
        saveToFileCache(mContext, fileName, new String("").getBytes());
    }

    /**
     * 保存文件新增
     * 写文件
     *
     * @param fileName
     * @param filecontent
     */
    public static void save2FileCache(Context mContext, String fileName, byte[] filecontent, int mode) {

        // Works like saveToFileCache, but the caller picks the openFileOutput mode; for example,
        // Context.MODE_APPEND adds to the end instead of replacing.
        FileOutputStream fos = null;
        try {
            fos = mContext.openFileOutput(fileName, mode);
            fos.write(filecontent);
            fos.close();
        } catch (FileNotFoundException e) {
            BlkLogUtil.i(TAG, "e:" + e);
        } catch (IOException e) {
            BlkLogUtil.i(TAG, "e:" + e);
        } catch (Exception e) {
            BlkLogUtil.i(TAG, "e:" + e);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (IOException e) {
                BlkLogUtil.i(TAG, "e:" + e);
            }
        }
    }

    /**
     * 读取文件内容
     *
     * @param mContext
     * @param fineName
     * @return
     */
    public static String readFileData(String fineName, Context mContext) {
        // Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. Any
        // failure, including a missing file, gives null.
        String result = null;
        try {

            FileInputStream in = mContext.openFileInput(fineName);
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
            in.close();

        } catch (Exception e) {
            BlkLogUtil.i(TAG, e.toString());
        }
        return result;
    }

    /**
     * 创建文件夹和文件
     */
    public static File makeDIRAndCreateFile(String fileFolderAndPath) {
        // Returns the File for the path whether or not creation worked; a real failure shows up
        // when the caller opens it.
        File file = null;
        // Locking on the class makes concurrent calls run one at a time, so two threads do not
        // race to create the same folders and file.
        synchronized (FileUtil.class)
        {
            file = new File(fileFolderAndPath);
            try {
                // The path must include a parent folder. Otherwise getParent is null and new File
                // throws NullPointerException, which neither catch below handles.
                File fileDirect = new File(file.getParent());
                // 目录不存在时只在目录创建成功后建文件，目录已存在时只在文件不存在时建文件
                if (!fileDirect.exists() ? fileDirect.mkdirs() : !file.exists()) {
                    file.createNewFile();
                }
            } catch (FileNotFoundException e) {
                BlkLogUtil.e(TAG, "", e);
            } catch (IOException e) {
                BlkLogUtil.e(TAG, "", e);
            }
        }
        return file;
    }

    /**
     * 得到文件夹的大小
     *
     * @param f
     * @return
     */
    public static long getSizeFromFileList(File f) {
        // Sums length() of every plain file beneath f, recursively. Unlike getDirFiles, folders'
        // own lengths are not added. A null argument, a plain file or an empty folder gives 0.
        long size = 0;
        if (f == null) return 0;
        File flist[] = f.listFiles();
        if (null == flist || flist.length == 0) return 0;
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getSizeFromFileList(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    /**
     * 读取输入流为字符串，内容为空时返回null，完成后关闭输入流
     *
     * @param in
     * @return
     */
    public static String read(InputStream in) {
        // Reads the stream to the end in 1024-byte chunks, decodes it with the default charset and
        // closes the stream. Returns null for a null stream, a read or close error, or content of
        // zero bytes.
        if (in == null) {
            return null;
        }
        byte[] buffer = new byte[1024];
        ByteArrayBuffer baf = new ByteArrayBuffer(0);
        String result;
        try {
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                baf.append(buffer, 0, len);
            }
            result = new String(baf.toByteArray());
        } catch (IOException e) {
            BlkLogUtil.d(TAG, e.toString());
            result = null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                BlkLogUtil.d(TAG, e.toString());
                // A failed close discards text that was already read.
                return null;
            }
        }
        // Zero bytes read gives "" here, which is returned as null.
        if ("".equals(result)) {
            return null;
        }
        return result;
    }

    /**
     * 读取输入流为byte数组，完成后关闭输入流
     *
     * @return
     */
    public static byte[] readInputStream(InputStream inStream) throws IOException {
        // Unlike read, errors propagate as IOException, and the stream is closed only when the
        // loop reaches the end without error.
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outstream.write(buffer, 0, len);
        }
        inStream.close();
        outstream.flush();
        return outstream.toByteArray();
    }

    /**
     * 读取文件内容为byte数组
     *
     * @param file 传入文件
     * @return 返回byte数组
     */
    public static byte[] getBytesFromFiles(File file) {
        //首先检测文件
        if (null != file && file.exists() && !file.isDirectory()) {
            // A Java array is indexed by int, so files longer than Integer.MAX_VALUE bytes are
            // rejected.
            long len = file.length();//文件过大，不可构建数组，少于int的最大值
            if (len > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("文件过大超过["
                        + Integer.MAX_VALUE + "]，不可构建数组");
            }
        } else {
            // Bad input throws IllegalArgumentException, while I/O failures below are only logged
            // and return null.
            throw new IllegalArgumentException("文件对象为空或文件不存在或文件是文件夹");
        }
        //文件存在,读取文件
        byte[] data = null;
        try {
            InputStream is = new FileInputStream(file);
            // readInputStream closes is once it has read to the end.
            data = FileUtil.readInputStream(is);
        } catch (FileNotFoundException e) {
            BlkLogUtil.e(TAG, "文件不存在", e);
        } catch (IOException e) {
            BlkLogUtil.e(TAG, "", e);
        } catch (Exception e) {
            BlkLogUtil.e(TAG, "", e);
        }
        return data;
    }

    /**
     * 读取文件内容为byte数组
     *
     * @param filePath 传入文件路径
     * @return 返回byte数组
     */
    public static byte[] getBytesFromFiles(String filePath) {
        // A path rejected by JudgementUtil.isNull throws here, unlike the helpers that return
        // null.
        if (JudgementUtil.isNull(filePath)) {
            throw new IllegalArgumentException("文件路径为空");
        }
        return getBytesFromFiles(new File(filePath));
    }

    /**
     * 将byte数组存入到文件中
     *
     * @param filePath
     * @param buffer
     * @return
     */
    public static boolean writeByteArray2File(String filePath, byte[] buffer) {
        // Overwrites filePath with buffer after makeDIRAndCreateFile has made the parent folders.
        // DataOutputStream.write only passes the bytes through unchanged.
        DataOutputStream out = null;
        OutputStream fwriter = null;
        try {
            File file = makeDIRAndCreateFile(filePath);
            fwriter = new FileOutputStream(file);
            out = new DataOutputStream(fwriter);
            out.write(buffer);
            out.flush();
            fwriter.flush();
            return true;
        } catch (IOException e) {
            BlkLogUtil.e(TAG, e.toString());
        } finally {
            try {
                if (null != out) {
                    // Closing out also closes fwriter, so the second close has no effect.
                    out.close();
                }
                if (null != fwriter) {
                    fwriter.close();
                }
            } catch (IOException e) {
                BlkLogUtil.e(TAG, e.toString());
                // A failed close turns a completed write into false.
                return false;
            }
        }
        return false;
    }
}
