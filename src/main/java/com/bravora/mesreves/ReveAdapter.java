/*
 * Feeds a list view with Reve rows showing the title, a shortened description and the date. Rows
 * are reused through convertView and rebound each time, with the position stored as a tag on the
 * title, description and date views. Tapping any of those three views passes that dream and its
 * position to every listener added through addListener, all through onClickTitre. One date
 * formatter is shared by every row of the adapter.
 */
package com.bravora.mesreves;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReveAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Reve> mListReve;
	private LayoutInflater mInflater;
	private ArrayList<ReveAdapterListener> mListListener = new ArrayList<ReveAdapterListener>();
	  
	/**
	 * French day, full month name, year and 24-hour hour; minutes are dropped and getView adds "h"
	 * after the hour, so the date ends in something like "14h".
	 */
	String format = "dd MMMM yyyy HH";
    SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.FRENCH);
	

	public ReveAdapter(Context context, List<Reve> aListR) {
		super();
		this.mContext = context;
		this.mListReve = aListR;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mListReve.size();
	}

	@Override
	public Object getItem(int position) {
		return mListReve.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, not the dream's database id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layoutItem;
		if (convertView == null) {
			layoutItem = (LinearLayout) mInflater.inflate(R.layout.reve_layout, parent, false);
		} else {
			layoutItem = (LinearLayout) convertView;
		}
		
		TextView reve_titre = (TextView)layoutItem.findViewById(R.id.Reve_Titre);
		TextView reve_description = (TextView)layoutItem.findViewById(R.id.Reve_Description);
		TextView reve_date = (TextView)layoutItem.findViewById(R.id.Reve_Date);
		
		//Set the dream titre
		reve_titre.setText(mListReve.get(position).get_titre()); 
		//Set the dream description if not over 100 characters, otherwise cut substring
		if(mListReve.get(position).get_description().length() > 100)
		{
			// Only descriptions longer than 100 characters are cut: 130 characters become the
			// first 100 plus "...", 103 in all, while exactly 100 are shown whole.
			reve_description.setText(mListReve.get(position).get_description().substring(0, 100).concat("..."));
		}
		else
		{
			reve_description.setText(mListReve.get(position).get_description());
		}
		//Set the dream date
			reve_date.setText(sdf.format(mListReve.get(position).get_date()).concat("h"));
			
		//On click on description
		reve_description.setTag(position);
			// Title, description and date each get the same handler, so a tap anywhere on the text
			// opens the same dream.
			reve_description.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer position = (Integer) v.getTag();
					sendListener(mListReve.get(position), position);
				}
			});
		//On click on titre
			reve_titre.setTag(position);
			reve_titre.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer position = (Integer) v.getTag();
					sendListener(mListReve.get(position), position);
				}
			});
			//On click on date
				reve_date.setTag(position);
				reve_date.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Integer position = (Integer) v.getTag();
						sendListener(mListReve.get(position), position);
					}
				});	
		return layoutItem;
	}
	
	public interface ReveAdapterListener {
	public void onClickTitre(Reve item, int position);
	}

	public void addListener(ReveAdapterListener aListener) {
		mListListener.add(aListener);
	}

	private void sendListener(Reve item, int position) {
		// Walks the list from the end, so the most recently added listener is told first.
		for (int i = mListListener.size() - 1; i >= 0; i--) {
			mListListener.get(i).onClickTitre(item, position);
		}
	}

}
