/*
 * Defines a one-method Binder interface that carries a log message string across processes, built
 * like the crash listener. Stub.onTransact verifies the token, reads the string and calls onLog,
 * while Proxy writes the token and the string and sends TRANSACTION_onLog. asInterface hands back
 * either the local object or a Proxy around a remote binder.
 */
package com.norlazo.mobiletranslator.core;

import android.os.Binder;
import android.os.IInterface;

public interface ILogListener extends IInterface
{
	/** Binder stub for ILogListener. */
	public static abstract class Stub extends Binder implements ILogListener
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
		 * Cast an IBinder object into an com.norlazo.mobiletranslator.core.ILogListener interface,
		 * generating a proxy if needed.
		 */
		public static ILogListener asInterface(android.os.IBinder obj)
		{
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A binder that lives in this process yields the Stub itself, so onLog runs directly
			// with no Parcel round trip.
			if (((iin != null) && (iin instanceof ILogListener))) {
				return ((ILogListener)iin);
			}
			return new ILogListener.Stub.Proxy(obj);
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
				case TRANSACTION_onLog:
				{
					// Stops any parcel that was not written with DESCRIPTOR as its first token.
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					this.onLog(_arg0);
					reply.writeNoException();
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ILogListener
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
			public void onLog(String message) throws android.os.RemoteException
			{
				// Unlike the crash listener's proxy, a RemoteException from transact propagates as
				// the checked exception that onLog declares.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					mRemote.transact(Stub.TRANSACTION_onLog, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					// Recycled in finally so both parcels go back to the pool even when transact
					// fails.
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Single call code that caller and receiver must share.
		 */
		static final int TRANSACTION_onLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	/** The local descriptor for this stub. */
	public static final String DESCRIPTOR = "com.norlazo.mobiletranslator.core.ILogListener";

	/** Forwards a log message. */
	public void onLog(String message) throws android.os.RemoteException;
}
