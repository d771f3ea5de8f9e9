/*
 * Defines a Binder IPC interface through which a remote caller reads client info and companion
 * bytes, and pushes configuration such as service URLs, experiment overrides, credentials, voices
 * and listener binders into the implementing process. Stub.onTransact unpacks each incoming Parcel
 * in the exact field order the sender wrote it. It then calls the matching abstract method and
 * writes a no-exception status and any result into the reply. ParcelableHelper frames nullable
 * Parcelables with an int presence flag, and listener arguments arrive as binders turned into
 * ICrashListener, ILogListener or ITrackingEventListener handles.
 */
package com.norlazo.mobiletranslator.core;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.norlazo.mobiletranslator.core.model.CommonClientInfo;
import com.norlazo.mobiletranslator.core.proto.DebugExperiment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public interface IService extends IInterface
{
	/**
	 * Helper for reading and writing parcelables that may be null
	 */
	public static abstract class ParcelableHelper
	{
		/**
		 * Reads the parcelable wrapped data from parcel and returns an object of the described type
		 */
		static Object readTypedObject(Parcel parcel, Parcelable.Creator creator)
		{
			return readTypedObjectInner(parcel, creator);
		}

		/**
		 * Writes the object of the described type to parcel wrapped in parcelable meta data
		 */
		static void writeTypedObject(Parcel parcel, Parcelable p, int parcelableFlags)
		{
			writeTypedObjectInner(parcel, p, parcelableFlags);
		}

		/**
		 * Reads the int presence flag first: a nonzero flag means a payload follows and creator
		 * builds the object from it, while zero means the sender had null and nothing more is
		 * consumed.
		 */
		private static Object readTypedObjectInner(Parcel parcel, Parcelable.Creator creator)
		{
			if (parcel.readInt() != 0) {
				return creator.createFromParcel(parcel);
			}
			else {
				return null;
			}
		}

		private static void writeTypedObjectInner(Parcel parcel, Parcelable p, int parcelableFlags)
		{
			// Mirror of readTypedObjectInner: a non-null value is written as 1 followed by its own
			// fields, and null as a lone 0, so both ends stay in step on the Parcel position.
			if (p != null) {
				parcel.writeInt(1);
				p.writeToParcel(parcel, parcelableFlags);
			}
			else {
				parcel.writeInt(0);
			}
		}
	}

	/** Binder stub for IService. */
	public static abstract class Stub extends Binder implements IService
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
		 * Consumes one map entry as two consecutive strings, key first and then value; put
		 * overwrites an earlier entry when the same key arrives twice, so the last duplicate wins.
		 */
		private static void readStringMapEntry(Parcel _data, Map<String, String> _mapped_arg1, int i)
		{
			String _key = _data.readString();
			String _value = _data.readString();
			_mapped_arg1.put(_key, _value);
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			String descriptor = DESCRIPTOR;
			// Only codes in the user call range carry an interface token, so system codes such as
			// INTERFACE_TRANSACTION are answered without enforceInterface. A caller whose token
			// differs from DESCRIPTOR is rejected before any argument is read.
			if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
				data.enforceInterface(descriptor);
			}
			switch (code)
			{
				// Returns the descriptor so a remote peer can confirm which interface this binder
				// implements.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(descriptor);
					return true;
				}
			}
			// Method dispatch runs in a separate switch; each handled case breaks to the shared
			// return true, and unknown codes fall to Binder's default handling.
			switch (code)
			{
				case TRANSACTION_getCommonClientInfo:
				{
					CommonClientInfo _result;
					_result = this.getCommonClientInfo();
					// The status is written before the result, so the reply reads as status then
					// value, and the reading side must follow that same order.
					reply.writeNoException();
					// PARCELABLE_WRITE_RETURN_VALUE tells the Parcelable it is written as a return
					// value; a null result is sent as the single 0 flag.
					ParcelableHelper.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					break;
				}
				case TRANSACTION_getCompanionData:
				{
					byte[] _result;
					_result = this.getCompanionData();
					reply.writeNoException();
					reply.writeByteArray(_result);
					break;
				}
				case TRANSACTION_setUrls:
				{
					String _arg0;
					String _arg1;
					String _arg2;
					String _arg3;
					// The four strings must be read in the order the caller wrote them, which is
					// the parameter order of setUrls, and any of them may arrive as null.
					_arg0 = data.readString();
					_arg1 = data.readString();
					_arg2 = data.readString();
					_arg3 = data.readString();
					this.setUrls(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setOverrideExperiment:
				{
					DebugExperiment _arg0;
					// A 0 presence flag yields a null experiment, which is passed to
					// setOverrideExperiment unchanged.
					_arg0 = (com.norlazo.mobiletranslator.core.proto.DebugExperiment) ParcelableHelper.readTypedObject(data, com.norlazo.mobiletranslator.core.proto.DebugExperiment.CREATOR);
					this.setOverrideExperiment(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_resetAllExperimentOverrides:
				{
					this.resetAllExperimentOverrides();
					reply.writeNoException();
					break;
				}
				case TRANSACTION_sentryCrash:
				{
					this.sentryCrash();
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setCrashListener:
				{
					ICrashListener _arg0;
					// readStrongBinder returns the caller's binder, and asInterface turns it into
					// the local object when it lives in this process, a proxy otherwise, or null
					// when no binder was sent.
					_arg0 = ICrashListener.Stub.asInterface(data.readStrongBinder());
					this.setCrashListener(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setLogListener:
				{
					ILogListener _arg0;
					_arg0 = ILogListener.Stub.asInterface(data.readStrongBinder());
					this.setLogListener(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setSimulatedSimCountry:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setSimulatedSimCountry(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_resetNotifications:
				{
					this.resetNotifications();
					reply.writeNoException();
					break;
				}
				case TRANSACTION_logout:
				{
					this.logout();
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setOverrideAllExperiments:
				{
					int _arg0;
					// Passed through as read, with no range check at this layer.
					_arg0 = data.readInt();
					this.setOverrideAllExperiments(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setInAppUpdateCondition:
				{
					int _arg0;
					_arg0 = data.readInt();
					this.setInAppUpdateCondition(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setOpenTelemetryEndpoint:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setOpenTelemetryEndpoint(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setExperimentationUrl:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setExperimentationUrl(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setTrackingListener:
				{
					ITrackingEventListener _arg0;
					// Same binder-to-listener conversion as the crash and log listeners, here
					// through ITrackingEventListener.Stub.
					_arg0 = ITrackingEventListener.Stub.asInterface(data.readStrongBinder());
					this.setTrackingListener(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setVoice:
				{
					String _arg0;
					Map<String, String> _arg1;
					_arg0 = data.readString();
					// The map is framed as a size followed by that many key/value string pairs. A
					// negative size stands for a null map, and IntStream.range with a negative end
					// is empty, so nothing more is read. For size 2 the stream reads four strings:
					// key one, value one, key two, value two.
					final int _mapped_arg1__map_size = data.readInt();
					_arg1 = (_mapped_arg1__map_size < 0 ? null : new HashMap<>());
					final Map<String, String> _mapped_arg1 = _arg1;
					IntStream.range(0, _mapped_arg1__map_size).forEach(i -> readStringMapEntry(data, _mapped_arg1, i));
					this.setVoice(_arg0, _arg1);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setBasicAuthCredenticals:
				{
					String _arg0;
					String _arg1;
					_arg0 = data.readString();
					_arg1 = data.readString();
					this.setBasicAuthCredenticals(_arg0, _arg1);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setWrite:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setWrite(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setTermbase:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setTermbase(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setTranslationServeicProUrl:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setTranslationServeicProUrl(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setWriteProUrl:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setWriteProUrl(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setMaestroConfig:
				{
					boolean _arg0;
					// Booleans travel as ints: 0 is false and any other value is true.
					_arg0 = (0!=data.readInt());
					List<DebugExperiment> _arg1;
					// createTypedArrayList reads a length-prefixed list and builds each element
					// with DebugExperiment.CREATOR, after the boolean and in that order.
					_arg1 = data.createTypedArrayList(DebugExperiment.CREATOR);
					this.setMaestroConfig(_arg0, _arg1);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setShieldUrl:
				{
					String _arg0;
					_arg0 = data.readString();
					this.setShieldUrl(_arg0);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setShieldToken:
				{
					String _arg0;
					long _arg1;
					_arg0 = data.readString();
					// The long follows the string in the Parcel, matching the parameter order of
					// setShieldToken.
					_arg1 = data.readLong();
					this.setShieldToken(_arg0, _arg1);
					reply.writeNoException();
					break;
				}
				case TRANSACTION_setItaUrls:
				{
					String _arg0;
					String _arg1;
					_arg0 = data.readString();
					_arg1 = data.readString();
					this.setItaUrls(_arg0, _arg1);
					reply.writeNoException();
					break;
				}
				// Codes outside this table go to Binder.onTransact, which handles the remaining
				// system codes and reports unknown ones as unhandled.
				default:
				{
					return super.onTransact(code, data, reply, flags);
				}
			}
			// Reached only from cases that broke out of the switch, telling Binder the transaction
			// was handled.
			return true;
		}

		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION, and callers must use the same
		 * numbers, so inserting or reordering a constant changes which method every later code
		 * reaches. The numbering does not follow the interface's declaration order: setItaUrls is
		 * declared before setVoice yet has the last code, 25.
		 */
		static final int TRANSACTION_getCommonClientInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getCompanionData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_setUrls = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_setOverrideExperiment = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_resetAllExperimentOverrides = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_sentryCrash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_setCrashListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_setLogListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_setSimulatedSimCountry = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_resetNotifications = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_setOverrideAllExperiments = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_setInAppUpdateCondition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_setOpenTelemetryEndpoint = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_setExperimentationUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_setTrackingListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
		static final int TRANSACTION_setVoice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
		static final int TRANSACTION_setBasicAuthCredenticals = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
		static final int TRANSACTION_setWrite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
		static final int TRANSACTION_setTermbase = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
		static final int TRANSACTION_setTranslationServeicProUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
		static final int TRANSACTION_setWriteProUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
		static final int TRANSACTION_setMaestroConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
		static final int TRANSACTION_setShieldUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
		static final int TRANSACTION_setShieldToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
		static final int TRANSACTION_setItaUrls = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
	}

	/** The local descriptor for this stub. */
	public static final String DESCRIPTOR = "com.norlazo.mobiletranslator.core.IService";

	/** Gets the common client info */
	public CommonClientInfo getCommonClientInfo();

	/** Gets the companion data */
	public byte[] getCompanionData();

	/** Sets the service URLs. */
	public void setUrls(String baseURL, String maestroUrl, String esaServerUrl, String monolithServerUrl);

	/** Overrides a single debug experiment. */
	public void setOverrideExperiment(DebugExperiment experiment);

	/** Resets all experiment overrides. */
	public void resetAllExperimentOverrides();

	/**
	 * Takes no arguments and returns nothing; onTransact only writes a no-exception reply after it
	 * returns.
	 */
	public void sentryCrash();

	/** Sets the listener for crashes */
	public void setCrashListener(ICrashListener listener);

	/** Sets the listener for logs */
	public void setLogListener(ILogListener listener);

	/** Sets the simulated sim country */
	public void setSimulatedSimCountry(String simCountry);

	/** Resets all notifications. */
	public void resetNotifications();

	/** Logout the current user */
	public void logout();

	/** Overrides all experiments with the given value. */
	public void setOverrideAllExperiments(int experiment);

	/** Sets the in-app update condition */
	public void setInAppUpdateCondition(int override);

	/** Sets the service endpoint for OpenTelemetry */
	public void setOpenTelemetryEndpoint(String url);

	/** Sets the Experimentation Service url */
	public void setExperimentationUrl(String url);

	/** Sets the tracking listener */
	public void setTrackingListener(ITrackingEventListener trackingEventListener);

	/** Sets the ITA and ASHT URLs */
	public void setItaUrls(String itaBaseUrl, String ashtBaseUrl);

	/** Sets the voice for a locale */
	public void setVoice(String locale, Map<String,String> voice);

	/** Sets the username and password for basic auth */
	public void setBasicAuthCredenticals(String username, String password);

	/** Sets the URL for Write */
	public void setWrite(String url);

	/** Sets the termbase */
	public void setTermbase(String termbaseId);

	/** Sets the URL for the translation service (Pro) */
	public void setTranslationServeicProUrl(String url);

	/** Sets the correct URL for Write (Pro).*/
	public void setWriteProUrl(String url);

	/** Sets the correct MaestroConfigs. */
	public void setMaestroConfig(boolean isUsingSttConfigPartialForTesting, List<DebugExperiment> override);

	/** Sets the shield url. */
	public void setShieldUrl(String shieldUrl);

	/** Sets the shield token and expiry date. */
	public void setShieldToken(String shieldToken, long shieldExpiryDate);
}
