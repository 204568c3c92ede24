package com.sk.weichat.ui.mucfile;

import android.widget.ImageView;

import com.sk.weichat.R;

import java.util.Locale;

/**
 * File-type codes of room files and file messages: 1 image, 2 mp3, 3 mp4/avi, 4 ppt(x), 5 xls(x),
 * 6 doc(x), 7 rar/zip, 8 txt, 9 other, 10 pdf, 11 apk.
 */
public class MucFileUtils {

    /**
     * The type code of a file name by its extension.
     */
    public static int getFileType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
            case "jpg":
            case "gif":
                return 1;
            case "mp3":
                return 2;
            case "mp4":
            case "avi":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "xls":
            case "xlsx":
                return 5;
            case "doc":
            case "docx":
                return 6;
            case "rar":
            case "zip":
                return 7;
            case "txt":
                return 8;
            case "pdf":
                return 10;
            case "apk":
                return 11;
            default:
                return 9;
        }
    }

    /**
     * Shows the icon of a type code; an image (1) has none of its own and shows the general one.
     */
    public static void setFileIcon(int type, ImageView imageView) {
        int icon;
        switch (type) {
            case 2:
                icon = R.drawable.ic_muc_flie_type_y;
                break;
            case 3:
                icon = R.drawable.ic_muc_flie_type_v;
                break;
            case 4:
                icon = R.drawable.ic_muc_flie_type_p;
                break;
            case 5:
                icon = R.drawable.ic_muc_flie_type_x;
                break;
            case 6:
                icon = R.drawable.ic_muc_flie_type_w;
                break;
            case 7:
                icon = R.drawable.ic_muc_flie_type_z;
                break;
            case 8:
                icon = R.drawable.ic_muc_flie_type_t;
                break;
            case 10:
                icon = R.drawable.ic_muc_flie_type_f;
                break;
            case 11:
                icon = R.drawable.ic_muc_flie_type_a;
                break;
            default:
                icon = R.drawable.ic_muc_flie_type_what;
                break;
        }
        imageView.setImageResource(icon);
    }

    /**
     * A size in bytes as text, e.g. 1536 as "1.5 KB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f KB", size / 1024.0);
        }
        return String.format(Locale.ROOT, "%.1f MB", size / (1024.0 * 1024.0));
    }
}
