/*
 * Shared factory for the four status views used by the fragment and activity bases. Each method
 * builds a new TextView in the given context with a fixed label. Every caller therefore gets its
 * own view instance.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class StatusViewCreator {
	
	public static View createEmptyView(Context  context,LayoutInflater inflater) {
		// A fresh view on each call, so the result is never shared between screens.
		TextView tv = new TextView(context);
		tv.setText("Custom grid createEmptyView");
		return tv;
	}

	
	public static View createEmptyInvalidNetView(Context  context,LayoutInflater inflater) {
		TextView tv = new TextView(context);
		tv.setText("Custom grid createEmptyInvalidNetView");
		return tv;
	}

	
	public static View createEmptyRefreshing(Context  context,LayoutInflater inflater) {
		TextView tv = new TextView(context);
		tv.setText("Custom grid createEmptyRefreshing");
		return tv;
	}

	
	public static View createEmptyErrorView(Context  context,LayoutInflater inflater) {
		TextView tv = new TextView(context);
		tv.setText("Custom grid createEmptyErrorView");
		return tv;
	}

}
