/*
 * Feeds a list view with Signification rows, each showing its word with only the first letter
 * capitalised. Rows are inflated once and then reused through convertView, so each bind rewrites
 * the text and the position tag. Tapping a word reads that tag to find the current entry and
 * passes it, with its position, to every listener added through addListener.
 */
package com.bravora.mesreves;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MotAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Signification> mListMot;
	private LayoutInflater mInflater;
	private ArrayList<MotAdapterListener> mListListener = new ArrayList<MotAdapterListener>();
	

	public MotAdapter(Context context, List<Signification> aListMot) {
		mContext = context;
		mListMot = aListMot;
		mInflater = LayoutInflater.from(mContext); 
	}
	
	@Override
	public int getCount() {
		return mListMot.size();
	}

	@Override
	public Object getItem(int position) {
		return mListMot.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, not an id taken from the Signification.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LinearLayout layoutItem;
		if (convertView == null) {
			layoutItem = (LinearLayout) mInflater.inflate(R.layout.mot_layout, parent, false);
		} else {
			layoutItem = (LinearLayout) convertView;
		}

			//Set the word of the signification, first letter in upper case
		TextView mot = (TextView)layoutItem.findViewById(R.id.mot);
		// Lowercasing first makes the case uniform before the first letter is raised, so "CHAT"
		// becomes "chat", then "Chat".
		String motBeforeFormat = mListMot.get(position).getMot().toLowerCase();
		String firstUpperMot = motBeforeFormat.substring(0, 1).toUpperCase() + motBeforeFormat.substring(1);
		mot.setText(firstUpperMot);

		// The tag is reset on each bind, so a recycled view reports the row it now shows rather
		// than the one it was built for.
		mot.setTag(position);
		mot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer position = (Integer) v.getTag();
				sendListener(mListMot.get(position), position);
			}
		});
	
		return layoutItem;
	}
	
	
	public interface MotAdapterListener {
		public void onClickMot(Signification item, int position);
		}

		public void addListener(MotAdapterListener aListener) {
			mListListener.add(aListener);
		}

		private void sendListener(Signification item, int position) {
			// Walks the list from the end, so the most recently added listener hears the click
			// first.
			for (int i = mListListener.size() - 1; i >= 0; i--) {
				mListListener.get(i).onClickMot(item, position);
			}
		}
}
