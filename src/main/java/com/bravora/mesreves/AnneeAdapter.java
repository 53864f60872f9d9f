/*
 * Turns a list of years into list rows, either inflating the year layout or reusing a recycled
 * row, and writes the year into its one TextView. A click on that TextView reads the row index
 * back from the view's tag and reports the year and index to the registered listeners, the most
 * recently added one first.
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

/**
 * Adapter with one row per year of the journal; tapping the year notifies the listeners.
 */
public class AnneeAdapter extends BaseAdapter {

	private Context mContext;
	private List<Integer> mListAnnee;
	private LayoutInflater mInflater;
	/**
	 * Kept in the order listeners were added; sendListener walks it from the end.
	 */
	private ArrayList<AnneeAdapterListener> mListListener = new ArrayList<AnneeAdapterListener>();

	public AnneeAdapter(Context context, List<Integer> aListAnnee) {
		mContext = context;
		mListAnnee = aListAnnee;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mListAnnee.size();
	}

	@Override
	public Object getItem(int position) {
		return mListAnnee.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layoutItem;
		if (convertView == null) {
			// The parent is passed so the row gets its layout parameters, and false because the
			// ListView attaches the row itself.
			layoutItem = (LinearLayout) mInflater.inflate(R.layout.annee_layout, parent, false);
		} else {
			layoutItem = (LinearLayout) convertView;
		}

		//Set the year
		TextView annee = (TextView) layoutItem.findViewById(R.id.annee);
		annee.setText(String.valueOf(mListAnnee.get(position)));

		//On click on year
		annee.setTag(position);
		annee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer position = (Integer) v.getTag();
				sendListener(mListAnnee.get(position), position);
			}
		});

		return layoutItem;
	}

	public interface AnneeAdapterListener {
		public void onClickAnnee(Integer item, int position);
	}

	public void addListener(AnneeAdapterListener aListener) {
		mListListener.add(aListener);
	}

	private void sendListener(Integer item, int position) {
		// Counting down means the listener added last is called first.
		for (int i = mListListener.size() - 1; i >= 0; i--) {
			mListListener.get(i).onClickAnnee(item, position);
		}
	}
}
