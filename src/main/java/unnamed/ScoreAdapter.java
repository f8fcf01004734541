/*
 * Binds a list of ScoreEntry rows to a list view. getCount reports the size of the list. getView
 * inflates score_item only when no view is passed in for reuse, and it caches the name and score
 * TextViews in a ScoreViewHolder stored as the view's tag, so reused views skip findViewById. The
 * inflater is static, so each new adapter replaces the one that every instance uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltatec.kuisbersama.R;

import java.util.ArrayList;

public class ScoreAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<ScoreEntry> items;
	private static LayoutInflater inflater= null;
	public Resources resources;
	private ScoreEntry currentItem = null;

	/*
	 * ScoreAdapter Constructor
	 */
	public ScoreAdapter(Activity activity, ArrayList<ScoreEntry> items, Resources resources) {
		
		this.activity = activity;
		this.items = items;
		this.resources = resources;

		/* Set layout Inflater */
		ScoreAdapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		if(items == null)
			return 0;
		else
			return items.size();
	}

	@Override
	public Object getItem(int position) {
		if(items.size() == 0)
			return null;
		else
			return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id moves to a different entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		ScoreViewHolder holder;
		
		if(convertView == null){
			
			// Inflating with a null root ignores the layout parameters declared on the root of
			// score_item.
			vi = ScoreAdapter.inflater.inflate(R.layout.score_item, null);
			holder = new ScoreViewHolder();
			
			holder.nameView = (TextView) vi.findViewById(R.id.nama);
			holder.scoreView = (TextView) vi.findViewById(R.id.skor);
     
            /* Set holder to layout |  layout is stored in vi | Using SetTags*/
			vi.setTag( holder );
		}
		else 
			holder = (ScoreViewHolder)vi.getTag();
		
		// Show a placeholder when the list is empty
		if(items.size()<= 0){
			holder.nameView.setText("No Data");
		}
		else
		{
			// Get Obj
			currentItem = items.get(position);
			 
			/* List Rows Must be Populated */
			if(currentItem!=null){
				holder.nameView.setText(currentItem.name);
				// The score is turned into a String first, because setText(int) would treat the
				// number as a resource id.
				holder.scoreView.setText(currentItem.score + "");
			}
		}
		
		return vi;
	}
}
