package com.sk.weichat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks and re-saves photos. compressAndSave decodes the source downsampled toward 480x800
 * through decodeScaled and calculateInSampleSize. It then rotates the pixels by the angle
 * getExifRotation reads from the file's EXIF orientation and writes the result as JPEG at the
 * given quality. It returns the saved path, or null when any step inside the try fails; an
 * undecodable source gives a null bitmap, which makes compress throw there.
 */
public class ImageUtils {
    public static String compressAndSave(String sourceFile, String saveFilePath, int quality) {
        Bitmap bitmap = decodeScaled(sourceFile); //解码源图片
        int digree = getExifRotation(sourceFile); //方法参数传入图片的存储地址
        if (digree != 0) {
            // 校正 图片的方向问题
            bitmap = rotateBitmap(bitmap, digree);
        }

        File file = new File(saveFilePath);//创建保存文件

        try{
            // An existing file is deleted first and a missing parent directory chain is created,
            // so the stream writes to a fresh file.
            if(!file.exists()){//若file的抽象路径名称不存在
                file.getParentFile().mkdirs();
            }else{
                file.delete();//删除此File对象表示的文件或目录
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG,quality, fos);//压缩图片为JPEG的格式
            } finally {
                fos.close();
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }

        return file.getPath();
    }

    public static Bitmap decodeSampled(String filename, int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filename, opts);
    }

    /**
     * Two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight.
     * calculateInSampleSize needs those values before the real decode allocates pixels.
     */
    public static Bitmap decodeScaled(String filename) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

    public static int getExifRotation(String filepath) {
        int digree = 0;
        ExifInterface exif = null;
        try{
            exif = new ExifInterface(filepath);
        } catch (IOException e){
            e.printStackTrace();
            exif = null;
        }

        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped; normal, mirrored and unreadable
            // orientations all leave 0, so no rotation is applied.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        return digree;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            // createBitmap with the rotation matrix and filtering returns a new bitmap; a null
            // input passes through unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 保存图片原始高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 初始化为1
        if (height > reqHeight || width > reqWidth) {// 判断图片高宽与我们想要的高宽关系
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Takes the smaller ratio so neither side falls far below the target. A 4000-high,
            // 3000-wide image gives round(5.0)=5 and round(6.25)=6, so 5; images already within
            // 480x800 keep 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }
}
