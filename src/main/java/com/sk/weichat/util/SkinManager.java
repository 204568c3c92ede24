/*
 * Holds the fixed list of theme colors and the current choice, cached in a static field and
 * persisted as its primary color under one preference key. The first getSkin reads the saved int
 * and picks the list entry whose primary color equals it, falling back to the first entry; setSkin
 * replaces the cache and writes the new value. SkinColor stores opaque colors and builds a
 * checked/unchecked color state list.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sk.weichat.R;

import java.util.Arrays;
import java.util.List;

public class SkinManager {

    /**
     * Null until the first getSkin or setSkin; afterward read without locking.
     */
    @Nullable
    private static SkinColor currentSkin;

    /*********************** 颜色配置，添加新的颜色在此结构中指定 ***********************/
    public static List<SkinColor> skins = Arrays.asList(
            new SkinManager.SkinColor(R.string.skin_business_blue, 0x3C589B),
            new SkinManager.SkinColor(R.string.skin_viridian_green, 0x14A399),
            new SkinManager.SkinColor(R.string.skin_leaf_green, 0xBAE019),
            new SkinManager.SkinColor(R.string.skin_powder_azure, 0x7ED1FB),
            new SkinManager.SkinColor(R.string.skin_sea_blue, 0x099FDE),
            new SkinManager.SkinColor(R.string.skin_perceptual_pink, 0xFA99A0),
            new SkinManager.SkinColor(R.string.skin_chinese_red, 0xDE3031),
            new SkinManager.SkinColor(R.string.skin_amber_yellow, 0xFFC400),
            new SkinManager.SkinColor(R.string.skin_orange, 0xFE7B21),
            new SkinManager.SkinColor(R.string.skin_light_coffe, 0xC17E61),
            new SkinManager.SkinColor(R.string.skin_blue_gray, 0x547A8C),
            new SkinManager.SkinColor(R.string.skin_burnt_umber, 0x4E2505)
    );

    /**
     * Must stay after skins: static fields initialize in textual order, so the list exists when
     * get(0) runs.
     */
    private static final SkinColor defaultSkin = skins.get(0);

    @NonNull
    private static SkinColor loadSavedSkin(Context c) {
        // Fast path; the synchronized block with a second null check lets only one thread do the
        // preference lookup and assignment.
        if (currentSkin != null) {
            return currentSkin;
        }
        synchronized (SkinManager.class) {
            if (currentSkin == null) {
                // Saved values are opaque primary colors, so they compare directly with
                // getPrimaryColor; a value matching no entry falls back to the default below.
                int saved = PreferenceUtil.getInt(c, "KEY_SKIN_COLOR", defaultSkin.getPrimaryColor());
                for (SkinColor skin :
                        skins) {
                    if (skin.getPrimaryColor() == saved) {
                        currentSkin = skin;
                        break;
                    }
                }
                if (currentSkin == null) {
                    currentSkin = defaultSkin;
                }
            }
        }

        return currentSkin;
    }

    public static SkinColor getSkin(Context c) {
        return loadSavedSkin(c);
    }

    public static void setSkin(Context c, SkinColor colorSkin) {
        currentSkin = colorSkin;
        // Only the primary color is stored, so skins are identified by it; two entries sharing a
        // primary color would load as the first of them.
        PreferenceUtil.putInt(c, "KEY_SKIN_COLOR", colorSkin.getPrimaryColor());
    }

    public static class SkinColor {

        private static final int DEFAULT_COLOR = -2763559;

        private int nameResId;
        private int primaryColor;
        private int accentColor;

        SkinColor(int nameResId, int primaryColor) {
            this(nameResId, primaryColor, primaryColor);
        }

        SkinColor(int nameResId, int primaryColor, int accentColor) {
            this.nameResId = nameResId;
            // OR with 0xff000000 forces full alpha: 0x3C589B becomes 0xFF3C589B, which is a
            // negative int in Java.
            this.primaryColor = primaryColor | 0xff000000; // 去除透明色
            this.accentColor = 0xff000000 | accentColor; // 去除透明色
        }

        public int getNameResId() {
            return nameResId;
        }

        public int getPrimaryColor() {
            return primaryColor;
        }

        public int getAccentColor() {
            return accentColor;
        }

        public ColorStateList getColorStateList() {
            //根据状态改变颜色
            int[][] state = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked}  // checked
            };
            //注意这里颜色按状态添加
            int[] colors = new int[]{
                    Color.parseColor("#6e8ca0"),
                    primaryColor
            };
            ColorStateList colorList = new ColorStateList(state, colors);

            return colorList;
        }
    }

}
