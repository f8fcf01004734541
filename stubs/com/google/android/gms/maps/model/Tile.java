/*
 * Stand-in for Google Play Services' map Tile (Play Services can't be had here): width, height and
 * image bytes, written to a Parcel and read back by CREATOR.a.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class Tile {
	public static final Creator CREATOR = new Creator();

	public final int width;
	public final int height;
	public final byte[] data;

	public Tile(int width, int height, byte[] data) {
		this.width = width;
		this.height = height;
		this.data = data;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(width);
		out.writeInt(height);
		out.writeByteArray(data);
	}

	public static final class Creator {
		public Tile a(Parcel in) {
			return new Tile(in.readInt(), in.readInt(), in.createByteArray());
		}
	}
}
