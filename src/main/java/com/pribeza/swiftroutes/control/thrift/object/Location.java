/*
 * Holds one stop's data as a Thrift struct: a LatLon position, plus an optional custom id, service
 * time and TimeWindow, with read and write paths in two encodings. Object fields count as set when
 * they are non-null, while serviceTime has its own bit in __isset_bitfield. read and write choose
 * a standard or tuple scheme from the protocol's scheme class and hand off to the nested scheme
 * classes, which in turn call read and write on LatLon and TimeWindow. Java serialization goes
 * through the same write and read, using the compact protocol.
 */
package com.pribeza.swiftroutes.control.thrift.object;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class Location implements TBase<Location, Location._Fields>, Serializable, Cloneable, Comparable<Location> {

	/**
	 * The struct descriptor is written at the start of each standard-scheme encoding. The field
	 * descriptors below carry the name, wire type and id that the standard reader matches on.
	 */
	private static final TStruct STRUCT_DESC =
			new TStruct("Location");

	/**
	 * The short ids 1 to 4 must agree with the ids in _Fields and the case labels in the standard
	 * reader. If one changes without the others, fields land in the wrong place or are skipped.
	 */
	private static final TField LAT_LON_FIELD_DESC =
			new TField("latLon", TType.STRUCT, (short) 1);
	private static final TField CUSTOM_ID_FIELD_DESC =
			new TField("customId", TType.STRING, (short) 2);
	private static final TField SERVICE_TIME_FIELD_DESC =
			new TField("serviceTime", TType.I32, (short) 3);
	private static final TField TIME_WINDOW_FIELD_DESC =
			new TField("timeWindow", TType.STRUCT, (short) 4);

	/**
	 * Maps the scheme class a protocol reports to the factory for the matching reader and writer.
	 * The static block fills it once, and after that read and write only look things up in it.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
			new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static {
		schemes.put(StandardScheme.class, new LocationStandardSchemeFactory());
		schemes.put(TupleScheme.class, new LocationTupleSchemeFactory());
	}

	/**
	 * Assigning the object fields directly also changes their set state, because that state is
	 * only a null check. Assigning serviceTime directly does not set its bit, so the value is
	 * neither written nor compared until setServiceTime or setServiceTimeIsSet(true) is called.
	 */
	public LatLon latLon;
	public String customId;
	public int serviceTime;
	public com.pribeza.swiftroutes.control.thrift.object.TimeWindow timeWindow;

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {

		LAT_LON((short) 1, "latLon"),
		CUSTOM_ID((short) 2, "customId"),
		SERVICE_TIME((short) 3, "serviceTime"),
		TIME_WINDOW((short) 4, "timeWindow");

		/**
		 * The static block below fills this from every constant, keyed by wire name, so findByName
		 * is a single map lookup that returns null for an unknown name.
		 */
		private static final Map<String, _Fields> byName =
				new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// These ids must agree with the constructor arguments above. For example, 3 gives
			// SERVICE_TIME, while 0 or 5 give null.
			switch (fieldId) {
				case 1:
					return LAT_LON;
				case 2:
					return CUSTOM_ID;
				case 3:
					return SERVICE_TIME;
				case 4:
					return TIME_WINDOW;
				default:
					return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// Turns the null from findByThriftId into an IllegalArgumentException; for example, id
			// 7 fails with the message "Field 7 doesn't exist!".
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not found.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return _thriftId;
		}

		@Override
		public String getFieldName() {
			return _fieldName;
		}
	}

	// isset id assignments
	private static final int __SERVICETIME_ISSET_ID = 0;
	/**
	 * Bit 0 (__SERVICETIME_ISSET_ID) records whether serviceTime holds a value. A primitive int
	 * cannot be null, so without this bit a stored 0 could not be told apart from an absent value.
	 */
	private byte __isset_bitfield = 0;
	private _Fields optionals[] =
			{_Fields.CUSTOM_ID, _Fields.SERVICE_TIME, _Fields.TIME_WINDOW};
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		// Sets up the metadata for each field: latLon has the default requirement and the other
		// three are optional. The map is made unmodifiable and registered with FieldMetaData, so
		// library code can look up this struct's fields by class.
		Map<_Fields, FieldMetaData> tmpMap =
				new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.LAT_LON, new FieldMetaData("latLon",
				TFieldRequirementType.DEFAULT,
				new StructMetaData(TType.STRUCT,
						LatLon.class)));
		tmpMap.put(_Fields.CUSTOM_ID, new FieldMetaData("customId",
				TFieldRequirementType.OPTIONAL,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.SERVICE_TIME, new FieldMetaData("serviceTime",
				TFieldRequirementType.OPTIONAL,
				new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.TIME_WINDOW, new FieldMetaData("timeWindow",
				TFieldRequirementType.OPTIONAL,
				new StructMetaData(TType.STRUCT,
						com.pribeza.swiftroutes.control.thrift.object.TimeWindow.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(Location.class, metaDataMap);
	}

	public Location() {
	}

	/**
	 * Sets only latLon; the optional fields stay unset and serviceTime's bit stays clear.
	 */
	public Location(
			LatLon latLon) {
		this();
		this.latLon = latLon;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public Location(Location other) {
		// The bitfield is copied first so serviceTime keeps its set state, and the int itself is
		// copied whether or not it is set. LatLon and TimeWindow go through their own copy
		// constructors, while the customId String reference is shared.
		__isset_bitfield = other.__isset_bitfield;
		if (other.isSetLatLon()) {
			this.latLon = new LatLon(other.latLon);
		}
		if (other.isSetCustomId()) {
			this.customId = other.customId;
		}
		this.serviceTime = other.serviceTime;
		if (other.isSetTimeWindow()) {
			this.timeWindow = new com.pribeza.swiftroutes.control.thrift.object.TimeWindow(other.timeWindow);
		}
	}

	@Override
	public Location deepCopy() {
		return new Location(this);
	}

	@Override
	public void clear() {
		this.latLon = null;
		this.customId = null;
		// Clears the serviceTime bit as well as zeroing the value, which brings the object back to
		// the state of the no-argument constructor.
		setServiceTimeIsSet(false);
		this.serviceTime = 0;
		this.timeWindow = null;
	}

	public LatLon getLatLon() {
		return this.latLon;
	}

	public Location setLatLon(LatLon latLon) {
		this.latLon = latLon;
		return this;
	}

	public void unsetLatLon() {
		this.latLon = null;
	}

	/** Returns true if field latLon is set (has been assigned a value) and false otherwise */
	public boolean isSetLatLon() {
		return this.latLon != null;
	}

	/**
	 * Passing true does nothing, because latLon's set state comes only from the field being
	 * non-null; only false has an effect. The same holds for customId and timeWindow.
	 */
	public void setLatLonIsSet(boolean value) {
		if (!value) {
			this.latLon = null;
		}
	}

	public String getCustomId() {
		return this.customId;
	}

	public Location setCustomId(String customId) {
		this.customId = customId;
		return this;
	}

	public void unsetCustomId() {
		this.customId = null;
	}

	/** Returns true if field customId is set (has been assigned a value) and false otherwise */
	public boolean isSetCustomId() {
		return this.customId != null;
	}

	public void setCustomIdIsSet(boolean value) {
		if (!value) {
			this.customId = null;
		}
	}

	public int getServiceTime() {
		return this.serviceTime;
	}

	/**
	 * Setting the value always sets bit 0 as well. A service time of 0 passed here is therefore
	 * written and compared, unlike the default 0.
	 */
	public Location setServiceTime(int serviceTime) {
		this.serviceTime = serviceTime;
		setServiceTimeIsSet(true);
		return this;
	}

	public void unsetServiceTime() {
		// Only clears the bit. serviceTime keeps its old number, which getServiceTime still
		// returns, but the writers, equals and compareTo ignore it.
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERVICETIME_ISSET_ID);
	}

	/** Returns true if field serviceTime is set (has been assigned a value) and false otherwise */
	public boolean isSetServiceTime() {
		return EncodingUtils.testBit(__isset_bitfield, __SERVICETIME_ISSET_ID);
	}

	public void setServiceTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERVICETIME_ISSET_ID, value);
	}

	public com.pribeza.swiftroutes.control.thrift.object.TimeWindow getTimeWindow() {
		return this.timeWindow;
	}

	public Location setTimeWindow(com.pribeza.swiftroutes.control.thrift.object.TimeWindow timeWindow) {
		this.timeWindow = timeWindow;
		return this;
	}

	public void unsetTimeWindow() {
		this.timeWindow = null;
	}

	/** Returns true if field timeWindow is set (has been assigned a value) and false otherwise */
	public boolean isSetTimeWindow() {
		return this.timeWindow != null;
	}

	public void setTimeWindowIsSet(boolean value) {
		if (!value) {
			this.timeWindow = null;
		}
	}

	/**
	 * A null value unsets the field. For SERVICE_TIME, a non-null value must be an Integer, which
	 * is unboxed; any other type raises ClassCastException.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case LAT_LON:
				if (value == null) {
					unsetLatLon();
				} else {
					setLatLon((LatLon)value);
				}
				break;

			case CUSTOM_ID:
				if (value == null) {
					unsetCustomId();
				} else {
					setCustomId((String)value);
				}
				break;

			case SERVICE_TIME:
				if (value == null) {
					unsetServiceTime();
				} else {
					setServiceTime((Integer)value);
				}
				break;

			case TIME_WINDOW:
				if (value == null) {
					unsetTimeWindow();
				} else {
					setTimeWindow((com.pribeza.swiftroutes.control.thrift.object.TimeWindow)value);
				}
				break;

		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case LAT_LON:
				return getLatLon();

			case CUSTOM_ID:
				return getCustomId();

			case SERVICE_TIME:
				// The int is boxed and returned even when its bit is clear, so callers who need to
				// detect absence must call isSet first.
				return getServiceTime();

			case TIME_WINDOW:
				return getTimeWindow();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field) {
		// Null is rejected here because switching on a null enum would throw NullPointerException
		// instead.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case LAT_LON:
				return isSetLatLon();
			case CUSTOM_ID:
				return isSetCustomId();
			case SERVICE_TIME:
				return isSetServiceTime();
			case TIME_WINDOW:
				return isSetTimeWindow();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof Location)
			return this.equals((Location)that);
		return false;
	}

	/**
	 * Each field is compared only when it is set on at least one side, and set on one side but not
	 * the other means unequal. For example, serviceTime 0 given through setServiceTime is not
	 * equal to a fresh Location, while two objects with the bit clear are equal whatever their
	 * ints hold.
	 */
	public boolean equals(Location that) {
		if (that == null)
			return false;

		boolean this_present_latLon = true && this.isSetLatLon();
		boolean that_present_latLon = true && that.isSetLatLon();
		if (this_present_latLon || that_present_latLon) {
			if (!(this_present_latLon && that_present_latLon))
				return false;
			if (!this.latLon.equals(that.latLon))
				return false;
		}

		boolean this_present_customId = true && this.isSetCustomId();
		boolean that_present_customId = true && that.isSetCustomId();
		if (this_present_customId || that_present_customId) {
			if (!(this_present_customId && that_present_customId))
				return false;
			if (!this.customId.equals(that.customId))
				return false;
		}

		boolean this_present_serviceTime = true && this.isSetServiceTime();
		boolean that_present_serviceTime = true && that.isSetServiceTime();
		if (this_present_serviceTime || that_present_serviceTime) {
			if (!(this_present_serviceTime && that_present_serviceTime))
				return false;
			if (this.serviceTime != that.serviceTime)
				return false;
		}

		boolean this_present_timeWindow = true && this.isSetTimeWindow();
		boolean that_present_timeWindow = true && that.isSetTimeWindow();
		if (this_present_timeWindow || that_present_timeWindow) {
			if (!(this_present_timeWindow && that_present_timeWindow))
				return false;
			if (!this.timeWindow.equals(that.timeWindow))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public int compareTo(Location other) {
		// Objects of different classes are ordered by class name. Otherwise fields are compared in
		// id order, first by set state and then by value. Unset sorts before set: if this has
		// latLon and other does not, Boolean.TRUE.compareTo(false) gives 1, so this sorts after.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetLatLon()).compareTo(other.isSetLatLon());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLatLon()) {
			lastComparison = TBaseHelper.compareTo(this.latLon, other.latLon);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCustomId()).compareTo(other.isSetCustomId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCustomId()) {
			lastComparison = TBaseHelper.compareTo(this.customId, other.customId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetServiceTime()).compareTo(other.isSetServiceTime());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetServiceTime()) {
			lastComparison = TBaseHelper.compareTo(this.serviceTime, other.serviceTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTimeWindow()).compareTo(other.isSetTimeWindow());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTimeWindow()) {
			lastComparison = TBaseHelper.compareTo(this.timeWindow, other.timeWindow);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// Builds a fresh scheme object on each call, and the scheme fills this instance in place.
		// Fields missing from the input keep their current values.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// latLon is always printed, null or not, and first is then false, so each optional field
		// that follows gets a leading comma. Optional fields appear only when they are set.
		StringBuilder sb = new StringBuilder("Location(");
		boolean first = true;

		sb.append("latLon:");
		if (this.latLon == null) {
			sb.append("null");
		} else {
			sb.append(this.latLon);
		}
		first = false;
		if (isSetCustomId()) {
			if (!first) sb.append(", ");
			sb.append("customId:");
			if (this.customId == null) {
				sb.append("null");
			} else {
				sb.append(this.customId);
			}
			first = false;
		}
		if (isSetServiceTime()) {
			if (!first) sb.append(", ");
			sb.append("serviceTime:");
			sb.append(this.serviceTime);
			first = false;
		}
		if (isSetTimeWindow()) {
			if (!first) sb.append(", ");
			sb.append("timeWindow:");
			if (this.timeWindow == null) {
				sb.append("null");
			} else {
				sb.append(this.timeWindow);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks only the nested structs, through their own validate, and accepts a null nested field.
	 * Both the standard-scheme read and write call this.
	 */
	public void validate() throws TException {
		if (latLon != null) {
			latLon.validate();
		}
		if (timeWindow != null) {
			timeWindow.validate();
		}
	}

	/**
	 * Java serialization writes the struct with the compact protocol over the object stream, and a
	 * Thrift failure is wrapped in IOException, the type writeObject is allowed to throw.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// The bit is cleared first so that serviceTime counts as set only when the stream
			// contains it.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class LocationStandardSchemeFactory implements SchemeFactory {
		public LocationStandardScheme getScheme() {
			return new LocationStandardScheme();
		}
	}

	private static class LocationStandardScheme extends StandardScheme<Location> {

		public void read(TProtocol iprot, Location struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				// Reads field headers until the STOP marker. A known id with an unexpected wire
				// type, or an id not listed here, is passed to TProtocolUtil.skip, which consumes
				// its bytes so the next header lines up.
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // LAT_LON
						if (schemeField.type == TType.STRUCT) {
							// The new LatLon is attached and then filled. setLatLonIsSet(true) has
							// no effect here, since presence is the non-null reference.
							struct.latLon = new LatLon();
							struct.latLon.read(iprot);
							struct.setLatLonIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // CUSTOM_ID
						if (schemeField.type == TType.STRING) {
							struct.customId = iprot.readString();
							struct.setCustomIdIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // SERVICE_TIME
						if (schemeField.type == TType.I32) {
							struct.serviceTime = iprot.readI32();
							struct.setServiceTimeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4: // TIME_WINDOW
						if (schemeField.type == TType.STRUCT) {
							struct.timeWindow = new com.pribeza.swiftroutes.control.thrift.object.TimeWindow();
							struct.timeWindow.read(iprot);
							struct.setTimeWindowIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Validation runs only after the whole struct, including readStructEnd, has been
			// consumed.
			struct.validate();
		}

		public void write(TProtocol oprot, Location struct) throws TException {
			// Validation runs before this method writes anything, so a failure in a nested struct
			// leaves no partial struct from this method.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// Null fields are left out, and serviceTime is written only when its bit is set,
			// whatever its value. Fields go out in id order and end with a STOP field, which the
			// reader loop above depends on.
			if (struct.latLon != null) {
				oprot.writeFieldBegin(LAT_LON_FIELD_DESC);
				struct.latLon.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.customId != null) {
				if (struct.isSetCustomId()) {
					oprot.writeFieldBegin(CUSTOM_ID_FIELD_DESC);
					oprot.writeString(struct.customId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.isSetServiceTime()) {
				oprot.writeFieldBegin(SERVICE_TIME_FIELD_DESC);
				oprot.writeI32(struct.serviceTime);
				oprot.writeFieldEnd();
			}
			if (struct.timeWindow != null) {
				if (struct.isSetTimeWindow()) {
					oprot.writeFieldBegin(TIME_WINDOW_FIELD_DESC);
					struct.timeWindow.write(oprot);
					oprot.writeFieldEnd();
				}
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class LocationTupleSchemeFactory implements SchemeFactory {
		public LocationTupleScheme getScheme() {
			return new LocationTupleScheme();
		}
	}

	private static class LocationTupleScheme extends TupleScheme<Location> {

		@Override
		public void write(TProtocol prot, Location struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// The tuple encoding has no field headers. A 4-bit presence mask comes first, with bit
			// i for the field whose id is i+1, followed by the present values in that order. For
			// example, with latLon and serviceTime set, bits 0 and 2 are on, followed by the
			// LatLon struct and then one i32.
			BitSet optionals = new BitSet();
			if (struct.isSetLatLon()) {
				optionals.set(0);
			}
			if (struct.isSetCustomId()) {
				optionals.set(1);
			}
			if (struct.isSetServiceTime()) {
				optionals.set(2);
			}
			if (struct.isSetTimeWindow()) {
				optionals.set(3);
			}
			oprot.writeBitSet(optionals, 4);
			if (struct.isSetLatLon()) {
				struct.latLon.write(oprot);
			}
			if (struct.isSetCustomId()) {
				oprot.writeString(struct.customId);
			}
			if (struct.isSetServiceTime()) {
				oprot.writeI32(struct.serviceTime);
			}
			if (struct.isSetTimeWindow()) {
				struct.timeWindow.write(oprot);
			}
		}

		@Override
		public void read(TProtocol prot, Location struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// This must read the same 4 bits and the same values, in the same order, as write
			// above; any mismatch shifts every value after it. Fields whose bit is clear keep
			// whatever this instance already held.
			BitSet incoming = iprot.readBitSet(4);
			if (incoming.get(0)) {
				struct.latLon = new LatLon();
				struct.latLon.read(iprot);
				struct.setLatLonIsSet(true);
			}
			if (incoming.get(1)) {
				struct.customId = iprot.readString();
				struct.setCustomIdIsSet(true);
			}
			if (incoming.get(2)) {
				struct.serviceTime = iprot.readI32();
				struct.setServiceTimeIsSet(true);
			}
			if (incoming.get(3)) {
				struct.timeWindow = new com.pribeza.swiftroutes.control.thrift.object.TimeWindow();
				struct.timeWindow.read(iprot);
				struct.setTimeWindowIsSet(true);
			}
		}
	}

}
