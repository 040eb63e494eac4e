/*
 * Helpers for the image loader: decoding a file into a downscaled Bitmap, finding or creating the
 * image cache folder, copying files, closing streams, and delivering load results to an
 * ImageLoadListener. Each method is static and stateless, so they can be called in any order from
 * any thread. The methods that show UI or call success listeners hand the work to a main-thread
 * Handler when needed. notifyFailed instead calls the listener on the caller's thread.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Toast;

import app.login.MainHandler;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.utils.MiniSDKConst;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Decodes in two passes. The first pass reads only the dimensions. The second decodes with a
     * power-of-two sample size chosen so that both halved dimensions, divided by the sample size,
     * stay at least the requested size. Example: a 4000x3000 file with a 1000x750 request has
     * halves of 2000x1500. The sample size goes 1 to 2 to 4 and stops because 2000/4 is below
     * 1000, so the image decodes at 1000x750. If both requested sizes are 0 or less, the full
     * image is decoded. The method returns null on any exception.
     */
    public static Bitmap decodeSampled(int[] newSize,String filePath){
        Bitmap result = null;
        try{
            int reqWidth = newSize[0];
            int reqHeight = newSize[1];
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int sampleSize = 1;
            // A zero request on one axis always passes that axis's loop test, so only the other
            // axis limits the sampling.
            if ((reqHeight > 0 && outHeight > reqHeight) || (reqWidth > 0 && outWidth > reqWidth)) {
                final int halfHeight = outHeight / 2;
                final int halfWidth = outWidth / 2;
                while ((halfHeight / sampleSize) >= reqHeight &&
                        (halfWidth / sampleSize) >= reqWidth) {
                    sampleSize *= 2;
                }
            }
            options.inSampleSize = sampleSize;
            // Bitmap解碼
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeFile(filePath, options);
        }catch (Exception e){
            QMLog.e("MiniDrawable", "createFromFile: failed.",e);
        }
        return result;
    }

    /**
     * Toasts must be shown from the main looper. Off the main thread the toast is posted to the
     * shared main Handler instead.
     */
    public static void showToast(Context context, String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MainHandler.handler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Returns the absolute path of a subfolder of the mini SDK cache path. The folder is created
     * on first use, and the path is returned whether or not mkdirs succeeds.
     */
    public static String getCachePath(){
        File cacheFolder = new File(MiniSDKConst.getMiniCacheFilePath(),"minigameimagecache");
        if(!cacheFolder.exists()){
            cacheFolder.mkdirs();
        }
        return  cacheFolder.getAbsolutePath();
    }
    public static void notifyFailed(ImageLoadListener l,ImageLoadError error){
        if(l==null){
            return;
        }
        l.onFailed(error);
    }

    public static void notifySuccess(ImageLoadListener listener,Bitmap bitmap){
        if(null!=listener){
            // The callback is posted to the SDK's UI handler, so the listener runs later on that
            // thread, not on the caller's thread.
            ThreadManager.getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadSuccess(bitmap);
                }
            });
        }
    }

    public static void closeQuietly(Closeable c){
        if(null!=c){
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only after the whole source has been read to end of stream. An IOException or
     * OutOfMemoryError returns false, and both streams are still closed in finally. The
     * destination is opened before the source, so a missing source leaves behind an empty
     * destination file.
     */
    public static boolean copyFile(File srcFile, File destFile)
    {
        boolean ret = false;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            fos = new FileOutputStream(destFile);
            bis = new BufferedInputStream(new FileInputStream(srcFile));
            byte[] bArray = new byte[1024];
            while (true) {
                int readCount = bis.read(bArray);
                if (readCount == -1) {
                    break;
                }
                fos.write(bArray, 0, readCount);
                fos.flush();
            }
            ret = true;
            return ret;
        }
        catch (IOException e)
        {
            return ret;
        }
        catch (OutOfMemoryError e2)
        {
            return ret;
        }
        finally
        {
            if (fos != null) {
                try
                {
                    fos.close();
                }
                catch (IOException e) {}
            }
            if (bis != null) {
                try
                {
                    bis.close();
                }
                catch (IOException e) {}
            }
        }
    }
}
