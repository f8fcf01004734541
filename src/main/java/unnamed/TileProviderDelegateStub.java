package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * Binder-side base for ITileProviderDelegate. Subclasses supply getTile, and onTransact unpacks
 * incoming calls into it.
 */
public abstract class TileProviderDelegateStub extends Binder implements TileProviderDelegate {
	public TileProviderDelegateStub() {
		attachInterface(this, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
	}

	/**
	 * Returns null for a null binder. Returns the local object when it lives in this process, and
	 * otherwise a proxy that marshals calls across.
	 */
	public static TileProviderDelegate asInterface(IBinder binder) {
		TileProviderDelegate tileProviderDelegate;
		if (binder == null) {
			tileProviderDelegate = null;
		} else {
			IInterface iInterface = binder
					.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			if (iInterface == null
					|| !(iInterface instanceof TileProviderDelegate))
				tileProviderDelegate = new TileProviderDelegateProxy(binder);
			else
				tileProviderDelegate = (TileProviderDelegate) iInterface;
		}
		return tileProviderDelegate;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flag)
			throws RemoteException {
		boolean bool = true;
		switch (code) {
		default:
			bool = super.onTransact(code, data, reply, flag);
			break;
		// This is IBinder.INTERFACE_TRANSACTION. It answers with the descriptor so callers can
		// check which interface this binder serves.
		case 1598968902:
			reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			break;
		case 1:
			data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			// Java evaluates arguments left to right, so the ints are read as x, y, zoom, matching
			// the proxy's write order.
			Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
			reply.writeNoException();
			// A leading 1 or 0 tells the proxy whether tile data follows.
			if (tile != null) {
				reply.writeInt(1);
				tile.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
		}
		return bool;
	}
}
