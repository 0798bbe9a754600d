/*
 * Drop-down menu in a PopupWindow. addItems appends titles and icon ids to two parallel lists,
 * which PopMenuAdapter reads directly to build the rows. showBelow anchors the window under a
 * view, and a caller-supplied item click listener handles selection.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvelia.song.mobile.R;

import java.util.ArrayList;

public class PopMenu {
	
	private PopupWindow popupWindow;
	private ListView listView;
	Context context;
	
	/**
	 * Titles and icon resource ids share positions; the icon list may be shorter than the title
	 * list.
	 */
	ArrayList<String> items;
	ArrayList<Integer> icons;
	
	/**
	 * 分配堆空间；初始化PopMenu
	 * @param context
	 */
	public PopMenu(Context context) {
		this.context = context;
		this.items = new ArrayList<String>(8);
		this.icons = new ArrayList<Integer>(8);
		View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
		listView = (ListView) view.findViewById(R.id.listView);
		PopMenuAdapter adapter = new PopMenuAdapter(this);
		listView.setAdapter(adapter);
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);
		//设置窗体宽、高属性
		popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置窗体背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void dismiss() {
		popupWindow.dismiss();;
	}
	
	public void showBelow(View parent) {
		// Drops down 10 pixels right of the anchor's bottom-left corner and popmenu_yoff below it.
		popupWindow.showAsDropDown(parent, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
		popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(true);
    	// update applies the focus and outside-touch settings made after the window was shown.
    	popupWindow.update(); 
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	/**
	 * 菜单中添加Items
	 * @param strArray
	 */
	public void addItems(String[] strArray,Integer[] icon) {
		for (String item : strArray) {
			items.add(item);
		}
		for (Integer ic : icon) {
			icons.add(ic);
		}
	}
	
}
