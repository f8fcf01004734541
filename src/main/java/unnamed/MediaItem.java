/*
 * Holds a track's title, artist, album and Uri in final fields; note the constructor takes uri
 * before album.
 */
package unnamed;

import android.net.Uri;

public class MediaItem {

	private final String title;
	private final String artist;
	private final String album;
	private final Uri uri;

	public MediaItem(String title, String artist, Uri uri,
			String album) {
		this.title = title;
		this.artist = artist;
		this.uri = uri;
		this.album = album;
	}

}
