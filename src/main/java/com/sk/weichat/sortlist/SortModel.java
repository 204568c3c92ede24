package com.sk.weichat.sortlist;

/**
 * A list item with the name it is sorted by and the letter of its section ("A" to "Z", or "#").
 */
public class SortModel<T> {
    public T bean;
    private String name;
    private String firstLetter;

    public SortModel(T bean, String name, String firstLetter) {
        this.bean = bean;
        this.name = name;
        this.firstLetter = firstLetter;
    }

    public T getBean() {
        return bean;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
