/*
 * A panel listing canned reply strings from the bridge_quick_response string array. Tapping an
 * item passes its text to the registered OnTextSelectedListener. Every constructor calls init,
 * which inflates the list layout into this FrameLayout, wires the item click listener and installs
 * the adapter.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.R;

public class QuickResponsePanel extends FrameLayout implements
		AdapterView.OnItemClickListener {

	public static interface OnTextSelectedListener {
		void onSelected(String text);
	}

	/**
	 * The row resource id 0 is unused because getView inflates its own row. The row layout's root
	 * must be a TextView for the cast in getView.
	 */
	private static class TextAdapter extends ArrayAdapter<String> {
		public TextAdapter(Context context, String[] objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and only a new row inflates the layout.
			if (convertView == null) {
				convertView = View.inflate(getContext(),
						R.layout.view_quick_response_list_item, null);
			}
			((TextView) convertView).setText(getItem(position));
			return convertView;
		}
	}

	private OnTextSelectedListener mOnTextSelectedListener;

	public QuickResponsePanel(Context context) {
		super(context);
		init(context);
	}

	public QuickResponsePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public QuickResponsePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		View.inflate(context, R.layout.view_quick_response_list, this);
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		String[] texts = context.getResources().getStringArray(
				R.array.bridge_quick_response);
		listView.setAdapter(new TextAdapter(context, texts));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no listener set, clicks are ignored. The listener can be replaced at any time, and
		// passing null clears it.
		if (mOnTextSelectedListener != null) {
			String text = (String) parent.getItemAtPosition(position);
			mOnTextSelectedListener.onSelected(text);
		}
	}

	public void setOnTextSelectedListener(OnTextSelectedListener listener) {
		mOnTextSelectedListener = listener;
	}
}
