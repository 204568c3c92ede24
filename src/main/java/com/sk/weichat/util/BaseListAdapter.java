package com.sk.weichat.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a caller-supplied list that it stores without copying. getCount and getItem
 * treat a null or empty list as having no rows, getItemId is the position, and getView returns
 * null, leaving row views to subclasses.
 */
public class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items;

	public BaseListAdapter(Context context,List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if(items == null|| items.size() == 0){
			return 0;
		}
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		if(items == null|| items.size() == 0){
			return null;
		}
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		return null;
	}
}
