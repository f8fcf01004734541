/*
 * Caches the two TextViews of a score row so ScoreAdapter can reuse them.
 */
package unnamed;

import android.widget.TextView;

public class ScoreViewHolder 
{
	public TextView nameView;
	public TextView scoreView;
}
