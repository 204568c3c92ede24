package com.sk.weichat.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListSorter {

    /**
     * Gives the name an item is sorted and sectioned by.
     */
    public interface NameOf<T> {
        String getName(T item);
    }

    /**
     * Wraps each item with its section letter (the upper-cased first letter of its name when that
     * is a Latin letter, or of its pinyin when that is a Chinese character, else "#") and sorts
     * them with SortHelper. existMap receives each letter present, mapped to the position of its
     * first item.
     */
    public static <T> List<SortModel<T>> buildSortedList(List<T> list, Map<String, Integer> existMap, NameOf<T> nameOf) {
        List<SortModel<T>> sorted = new ArrayList<>();
        for (T item : list) {
            String name = nameOf.getName(item);
            if (name == null) {
                name = "";
            }
            sorted.add(new SortModel<>(item, name, firstLetterOf(name)));
        }
        Collections.sort(sorted, new SortHelper<T>());
        for (int i = 0; i < sorted.size(); i++) {
            String letter = sorted.get(i).getFirstLetter();
            if (!existMap.containsKey(letter)) {
                existMap.put(letter, i);
            }
        }
        return sorted;
    }

    private static String firstLetterOf(String name) {
        if (name.length() > 0) {
            char c = Character.toUpperCase(name.charAt(0));
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
            if (pinyin != null && pinyin.length > 0) {
                c = Character.toUpperCase(pinyin[0].charAt(0));
            }
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
