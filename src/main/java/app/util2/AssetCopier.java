/*
 * Copies a file or a whole directory tree out of the app's assets into a filesystem path on a
 * background thread. copyAsync starts a new thread that runs the recursive copyAssets. copyAssets
 * lists each asset path, recreates directories and streams each file in 1 KB chunks. The outcome
 * is not returned: it is left in the shared fields succeeded and errorMessage, which are written
 * from the copy thread. copyAsync returns at once, so callers must read those fields only after
 * the thread has finished.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
    //上下文对象
    public Context context;
    //复制成功标志
    public volatile boolean succeeded;
    //业务实例
    public static AssetCopier instance;
    //成功标志位
    public final static int SUCCESS = 1;
    //失败标志位
    public final static int FAILED = 0;

    /**
     * 错误描述
     */
    public String errorMessage;

    public static AssetCopier getInstance(Context context) {
        // Creates one shared instance on first use; later calls return it and ignore their context
        // argument.
        if (AssetCopier.instance == null) {
            AssetCopier.instance = new AssetCopier(context);
        }
        return AssetCopier.instance;
    }

    /**
     * 构造方法
     */
    public AssetCopier(Context context) {
        this.context = context;
    }

    private void copyAssets(Context context, String assetDir, String dir) {
        try {
            //列出 assets 目录下的文件
            String[] fileNames = context.getAssets().list(assetDir);
            // A directory asset lists its children; a plain file lists nothing and falls to the
            // file branch, which opens it as a stream.
            if (fileNames.length > 0) {// 复制文件夹
                File targetDir = new File(dir);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                for (String fileName : fileNames) {
                    if (!assetDir.equals("")) {
                        copyAssets(context, assetDir + File.separator + fileName, dir + File.separator + fileName);
                    } else {// 如果是asset根目录下的文件，assetDir=""，此时assetDir + "/" + fileNames[i]会导致
                        // 路径错误(为"/fileName")，copyAssets的参数没有了"/"。
                        copyAssets(context, fileName, dir + File.separator + fileName);
                    }
                }
            } else {
                File outFile = new File(dir);
                // Parent directories are created first so that FileOutputStream can create the
                // target file; an existing target file is overwritten.
                if (!outFile.getParentFile().exists()) {
                    outFile.getParentFile().mkdirs();
                }
                InputStream inputStream = context.getAssets().open(assetDir);
                try {
                    FileOutputStream out = new FileOutputStream(outFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount;
                        while ((byteCount = inputStream.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                            out.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                        }
                        out.flush();// 刷新缓冲区
                    } finally {
                        out.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
            this.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing asset or an unwritable path, is caught here and
            // recorded only in errorMessage and succeeded.
            this.errorMessage = e.getMessage();
            this.succeeded = false;
        }
    }

    /**
     * 异步复制文件
     */
    public AssetCopier copyAsync(final String assetDir, final String dir) {
        // The lambda uses the context stored in the field at construction, not one passed to this
        // call.
        Thread thread = new Thread(() -> AssetCopier.this.copyAssets(AssetCopier.this.context, assetDir, dir));
        thread.start();
        return this;
    }
}
