/*
 * Holds children grouped under parent keys and exposes them to the base adapter as one flat list.
 * setData replaces the parent-to-children map and the ordered group list, then rebuilds dataList
 * by joining each group's children in the map's key order and notifies. getGroup and getGroupCount
 * index the group list, and getChildCount looks that group up in the map. removeItem maps a flat
 * position back to its group and drops the group once it has no children left.
 */
package com.sk.weichat.ui.index;

import android.content.Context;

import com.sk.weichat.ui.base.BaseDataAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class GroupedAdapter<Parent, Child> extends BaseDataAdapter<Child> {

    private LinkedHashMap<Parent, List<Child>> groupChildren = new LinkedHashMap<>();
    private List<Parent> groups = new ArrayList<>();

    public GroupedAdapter(Context context) {
        super(context);
    }

    Parent getGroup(int position) {
        return groups.get(position);
    }

    int getGroupCount() {
        return groups.size();
    }

    /**
     * Returns 0 when the map is empty or the group has no map entry; a position outside the group
     * list still throws once the map holds data.
     */
    int getChildCount(int position) {
        if (groups == null || groupChildren.size() == 0) {
            return 0;
        }
        if (groupChildren.get(groups.get(position)) == null) {
            return 0;
        }
        return groupChildren.get(groups.get(position)).size();
    }

    /**
     * 设置数据
     */
    protected void setData(LinkedHashMap<Parent, List<Child>> groupChildren, List<Parent> groups) {
        if (groupChildren == null || groups == null) {
            return;
        }
        this.groupChildren.clear();
        this.groups.clear();
        this.groupChildren.putAll(groupChildren);
        this.groups.addAll(groups);
        dataList.clear();
        for (Parent group : this.groupChildren.keySet()) {
            dataList.addAll(this.groupChildren.get(group));
        }
        notifyDataSetChanged();
    }

    public final void clearAll() {
        groups.clear();
        groupChildren.clear();
        clearData();
    }

    public boolean removeItem(int position) {
        int groupPosition = findGroupIndex(position);
        removeLastChild(groupPosition);
        int childCount = getChildCount(groupPosition);
        removeData(position);
        if (childCount <= 0) {
            this.groupChildren.remove(this.groups.remove(groupPosition));
            return true;
        } else {
            return false;
        }

    }
    private void removeLastChild(int position) {
        if (position >= groups.size()) {
            return;
        }
        List<Child> children = groupChildren.get(groups.get(position));
        if (children == null || children.size() == 0) {
            return;
        }
        children.remove(children.size() - 1);
    }
    /**
     * Adds up child counts key by key until position falls below the running total; with groups of
     * 2 and 3 children, position 3 sees totals 2 then 5 and gives index 1, and positions past the
     * end give 0.
     */
    private int findGroupIndex(int position) {
        if (position <= 0) {
            return 0;
        }
        int count = 0;
        int groupPosition = 0;
        for (Parent key : groupChildren.keySet()) {
            count += groupChildren.get(key).size();
            if (position < count) {
                return groupPosition;
            }
            groupPosition++;
        }
        return 0;
    }
}
