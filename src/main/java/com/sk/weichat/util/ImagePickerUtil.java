package com.sk.weichat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Taking a photo, picking one from the album and cropping it, through the system's apps. Files
 * are handed over as file Uris, so callers can read the path back with Uri.getPath(); the other
 * apps get them as the app's FileProvider Uris, since a file Uri may not leave the app.
 */
public class ImagePickerUtil {
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A new file Uri in the app's pictures folder: a .jpg for MEDIA_TYPE_IMAGE, else a .mp4.
     */
    public static Uri getOutputMediaUri(Context context, int type) {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        String name = (type == MEDIA_TYPE_IMAGE ? "IMG_" : "VID_") + System.currentTimeMillis()
                + (type == MEDIA_TYPE_IMAGE ? ".jpg" : ".mp4");
        return Uri.fromFile(new File(dir, name));
    }

    public static void captureImage(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(activity, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void selectImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops inputUri to the aspect aspectX:aspectY, scaled to outputX x outputY, into outputUri as
     * a JPEG.
     */
    public static void cropImage(Activity activity, Uri inputUri, Uri outputUri, int requestCode,
                                 int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(shared(activity, inputUri), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(activity, outputUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The FileProvider Uri of a file Uri in the folders of xml/file_paths.
     */
    private static Uri shared(Context context, Uri fileUri) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(fileUri.getPath()));
    }

    /**
     * The file path of a picked image. A content Uri is copied into the app's cache first, as its
     * file may not be readable by path; null when it cannot be read.
     */
    public static String getImagePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "image");
        dir.mkdirs();
        File file = new File(dir, "ALBUM_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("ImagePickerUtil", "读取相册图片失败", e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
