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

/**
 * Shows each Signification's mot as a clickable row. Clicks are forwarded to registered listeners
 * with the item and its position.
 */
public class SignificationReveEnregistreAdapter extends BaseAdapter 
{
	// Attributes
	private Context mContext; // The context in which this adapter is running
 
	private LayoutInflater mInflater; // Layout inflater which generates the views from xml files
 
	private List<Signification> mListMot; // Keep a reference to the list in this adapter
 
	// Store the listeners objects in a list
	private ArrayList<SignificationReveEnregistreAdapterListener> mListListener = new ArrayList<SignificationReveEnregistreAdapterListener>();

	
	
	 
	public SignificationReveEnregistreAdapter(Context context, List<Signification> aListMot) {
		this.mContext = context;
		this.mListMot = aListMot;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return this.mListMot.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mListMot.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}
	 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout layout_item;
		 
		// If convertView is null, we have reached the end of the recycled views
		// => need to create a new one from the xml model
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching;
			// ListView adds the row itself.
			layout_item = (LinearLayout)mInflater.inflate
					(R.layout.signification_layout, parent, false);
		} else {
			layout_item = (LinearLayout) convertView;
		}
		
		TextView mot = (TextView) layout_item.findViewById(R.id.significationReveEnregistre);
		
		// Créer une majuscule à notre mot
		String motBeforeFormat = this.mListMot.get(position).getMot().toLowerCase();
		// mot must be non-null and non-empty, or this throws. For example "CHAT" and "chat" both
		// become "Chat".
		String firstUpperMot = motBeforeFormat.substring(0, 1).toUpperCase() + motBeforeFormat.substring(1);
		
		mot.setText(firstUpperMot);
		// The tag is refreshed on every bind, so a recycled row reports its current position, not
		// the one it was created for.
		mot.setTag(position);
		
		mot.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				Integer position = (Integer)v.getTag();
				sendListener(mListMot.get(position), position);
			}
		});
		
		return layout_item;
		
	}
	
	/**
	 * Add a listener
	 */
	public void addListener(SignificationReveEnregistreAdapterListener aListener) {
		// Duplicates are not filtered: a listener added twice is notified twice.
		mListListener.add(aListener);
	}
	
	public interface SignificationReveEnregistreAdapterListener {
		public void onClickSignificationReveEnregistre(Signification mot, int id_tag);
	}
	 
	/**
	 * Propagate the call to each listener
	 */
	private void sendListener(Signification mot, int id_tag) {
		// Walks backwards, so the most recently added listener is called first.
		for (int i = mListListener.size() - 1; i >= 0; i--) {
			mListListener.get(i).onClickSignificationReveEnregistre(mot, id_tag);
		}
	}
}
