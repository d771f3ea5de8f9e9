/*
 * Defines a one-method Binder interface that carries a crash message string across processes. On
 * the receiving side Stub.onTransact checks the interface token, reads the string and calls
 * onCrash. On the sending side Proxy writes the token and the string into a Parcel and sends
 * TRANSACTION_onCrash. asInterface decides which of the two a caller gets for a given binder.
 */
package com.norlazo.mobiletranslator.core;

import android.os.Binder;
import android.os.IInterface;

public interface ICrashListener extends IInterface
{
	/** Binder stub for ICrashListener. */
	public static abstract class Stub extends Binder implements ICrashListener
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
		 * Cast an IBinder object into an com.norlazo.mobiletranslator.core.ICrashListener interface,
		 * generating a proxy if needed.
		 */
		public static ICrashListener asInterface(android.os.IBinder obj)
		{
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface returns the attached Stub when the binder lives in this process,
			// so calls go straight to onCrash without Parcel marshalling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ICrashListener))) {
				return ((ICrashListener)iin);
			}
			return new ICrashListener.Stub.Proxy(obj);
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
				case TRANSACTION_onCrash:
				{
					// Rejects a parcel whose token differs from DESCRIPTOR, which is the token
					// Proxy writes first.
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					this.onCrash(_arg0);
					reply.writeNoException();
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ICrashListener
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
			public void onCrash(String message)
			{
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(DESCRIPTOR);
						_data.writeString(message);
						mRemote.transact(Stub.TRANSACTION_onCrash, _data, _reply, 0);
						_reply.readException();
					}
					finally {
						// Runs even when transact throws, so both parcels obtained above are
						// returned to the pool on failure too.
						_reply.recycle();
						_data.recycle();
					}
				}
				catch (Throwable e) {
					// onCrash declares no checked exception, so a RemoteException from transact is
					// rethrown unchanged through sneakyThrow instead of being wrapped.
					throw sneakyThrow(e);
				}
			}

			/** Rethrows the given exception unchanged without declaring it. */
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
			{
				throw (T) thrown;
			}
		}

		/**
		 * The only call code; the sending and receiving sides must agree on this value.
		 */
		static final int TRANSACTION_onCrash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	/** The local descriptor for this stub. */
	public static final String DESCRIPTOR = "com.norlazo.mobiletranslator.core.ICrashListener";

	/** Forwards a crash message. */
	public void onCrash(String message);
}
