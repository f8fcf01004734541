/*
 * Serves the tile-provider binder interface: subclasses implement getTile, and onTransact unpacks
 * calls arriving from other processes. asInterface returns the object itself when the binder lives
 * in the same process, so no parceling happens, and otherwise wraps the binder in
 * TileProviderDelegateProxy. The descriptor string must match the one the proxy writes, because
 * enforceInterface rejects any other.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderDelegateStub extends Binder implements TileProviderDelegate {
	public TileProviderDelegateStub() {
		// Registering the descriptor lets queryLocalInterface return this object to callers in the
		// same process.
		attachInterface(this, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
	}

	public static TileProviderDelegate asInterface(IBinder binder) {
		// A null binder gives a null delegate instead of a proxy.
		if (binder == null) {
			return null;
		}
		IInterface iInterface = binder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
		if (iInterface instanceof TileProviderDelegate)
			return (TileProviderDelegate) iInterface;
		return new TileProviderDelegateProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean handled = true;
		switch (code) {
		default:
			handled = super.onTransact(code, data, reply, flags);
			break;
		// Answers with the descriptor so callers can check which interface this binder serves.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			break;
		case FIRST_CALL_TRANSACTION:
			data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			// Java evaluates arguments from left to right, so the three reads take x, y and zoom
			// in the order the proxy wrote them.
			Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
			// The status goes first, so the proxy's readException passes before it reads the Tile
			// flag.
			reply.writeNoException();
			if (tile != null) {
				reply.writeInt(1);
				tile.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
		}
		return handled;
	}
}
