package com.norlazo.mobiletranslator.core;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;

import app.companion.TrackingEventData;

/**
 * Listener for tracking events.
*/
public interface ITrackingEventListener extends IInterface
{
	/**
	 * Helper for writing parcelables that may be null
	 */
	public static abstract class ParcelableHelper
	{
		/**
		 * Writes the object of the described type to parcel wrapped in parcelable meta data
		 */
		static void writeTypedObject(Parcel parcel, android.os.Parcelable p, int parcelableFlags)
		{
			// Only writing is needed here: the one call sends a TrackingEventData and reads back
			// no result.
			writeTypedObjectInner(parcel, p, parcelableFlags);
		}

		private static void writeTypedObjectInner(Parcel parcel, android.os.Parcelable p, int parcelableFlags)
		{
			// Null data is sent as marker 0 alone; a receiver must read the marker before the
			// payload.
			if (p != null) {
				parcel.writeInt(1);
				p.writeToParcel(parcel, parcelableFlags);
			}
			else {
				parcel.writeInt(0);
			}
		}
	}

	/** Binder stub for ITrackingEventListener. */
	public static abstract class Stub extends Binder implements ITrackingEventListener
	{
		/** Attaches the stub to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		/**
		 * Cast an IBinder object into an com.norlazo.mobiletranslator.core.ITrackingEventListener interface,
		 * generating a proxy if needed.
		 */
		public static ITrackingEventListener asInterface(android.os.IBinder obj)
		{
			if ((obj == null)) {
				return null;
			}
			// A local binder is used directly; a remote one is wrapped in a Proxy.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ITrackingEventListener))) {
				return ((ITrackingEventListener)iin);
			}
			return new ITrackingEventListener.Stub.Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_trackEvent:
				{
					data.enforceInterface(DESCRIPTOR);
					TrackingEventData _arg0;
					_arg0 = (0 != data.readInt()) ? TrackingEventData.CREATOR.createFromParcel(data) : null;
					this.trackEvent(_arg0);
					reply.writeNoException();
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ITrackingEventListener
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			@Override
			public void trackEvent(TrackingEventData data)
			{
				// Any Throwable, including RemoteException, is rethrown unchanged even though
				// trackEvent declares no checked exception.
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(DESCRIPTOR);
						// Flags 0 mark the parcelable as an argument, not a return value.
						ParcelableHelper.writeTypedObject(_data, data, 0);
						// A two-way call: it blocks until the listener process replies.
						mRemote.transact(Stub.TRANSACTION_trackEvent, _data, _reply, 0);
						_reply.readException();
					}
					finally {
						_reply.recycle();
						_data.recycle();
					}
				}
				catch (Throwable e) {
					throw sneakyThrow(e);
				}
			}

			/** Rethrows the given exception unchanged without declaring it. */
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
			{
				throw (T) thrown;
			}
		}

		/** The local descriptor for this stub. */
		public static final String DESCRIPTOR = "com.norlazo.mobiletranslator.core.ITrackingEventListener";

		/**
		 * Must match the code the receiving stub dispatches on; it is the first call code.
		 */
		static final int TRANSACTION_trackEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	// Tracks a given event
	public void trackEvent(TrackingEventData data);
}
