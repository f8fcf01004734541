/*
 * Groups a playlist Uri, a cover Uri and its tracks, storing an empty immutable list when tracks
 * is null.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class MediaPlaylist {

	private List<MediaItem> tracks;
	private Uri uri;
	private Uri coverUri;

	public MediaPlaylist(Uri u, List<MediaItem> trx, Uri coverUri) {
		this.uri = u;
		if (trx == null)
			this.tracks = Collections.emptyList();
		else
			this.tracks = trx;
		this.coverUri = coverUri;
	}

}
