package com.sk.weichat.sortlist;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders items by section letter, "A" to "Z" and then "#", and within a section by name in
 * Chinese collation (Chinese characters in pinyin order where the platform's collator has it).
 */
public class SortHelper<T> implements Comparator<SortModel<T>> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(SortModel<T> a, SortModel<T> b) {
        boolean aOther = "#".equals(a.getFirstLetter());
        boolean bOther = "#".equals(b.getFirstLetter());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = a.getFirstLetter().compareTo(b.getFirstLetter());
        if (byLetter != 0) {
            return byLetter;
        }
        return collator.compare(a.getName(), b.getName());
    }
}
