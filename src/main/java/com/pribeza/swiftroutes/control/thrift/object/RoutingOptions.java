/*
 * Holds route-avoidance flags and vehicle size and weight integers as an Apache Thrift struct, and
 * moves them to and from Thrift protocols and Java serialization. Each of the nine fields has a
 * public value and one bit in a shared short bitfield that records whether it has been assigned.
 * Setters, the full constructor and both readers set that bit; the unset methods clear only the
 * bit. read and write pick a codec from the static scheme map by the protocol's scheme class. The
 * standard scheme emits every field with its id and type, and the tuple scheme emits a nine-bit
 * presence mask followed only by the set fields.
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

/**
 * The ids 1 to 9 appear in the field descriptors, the _Fields constants and the standard reader's
 * switch, and the tuple bit positions 0 to 8 follow the same order, so all of them must change
 * together.
 */
public class RoutingOptions implements TBase<RoutingOptions, RoutingOptions._Fields>, Serializable, Cloneable, Comparable<RoutingOptions> {
  /**
   * Struct descriptor handed to writeStructBegin and used only by the standard scheme; the tuple
   * scheme writes no struct framing.
   */
  private static final TStruct STRUCT_DESC = new TStruct("RoutingOptions");

  /**
   * Each descriptor pairs a wire name with a wire type and id. The standard writer emits one
   * before each value, and the standard reader accepts a value only when both its id and its type
   * match these.
   */
  private static final TField AVOID_HIGHWAYS_FIELD_DESC = new TField("avoidHighways", TType.BOOL, (short)1);
  private static final TField AVOID_TOLLS_FIELD_DESC = new TField("avoidTolls", TType.BOOL, (short)2);
  private static final TField AVOID_FERRIES_FIELD_DESC = new TField("avoidFerries", TType.BOOL, (short)3);
  private static final TField AVOID_DIRT_ROADS_FIELD_DESC = new TField("avoidDirtRoads", TType.BOOL, (short)4);
  private static final TField VEHICLE_HEIGHT_FIELD_DESC = new TField("vehicleHeight", TType.I32, (short)5);
  private static final TField VEHICLE_WIDTH_FIELD_DESC = new TField("vehicleWidth", TType.I32, (short)6);
  private static final TField VEHICLE_LENGTH_FIELD_DESC = new TField("vehicleLength", TType.I32, (short)7);
  private static final TField VEHICLE_WEIGHT_FIELD_DESC = new TField("vehicleWeight", TType.I32, (short)8);
  private static final TField VEHICLE_AXLE_LOAD_FIELD_DESC = new TField("vehicleAxleLoad", TType.I32, (short)9);

  /**
   * Maps a protocol's scheme class to the factory that builds this struct's codec. read and write
   * look up iprot.getScheme() here, so a protocol that reports any other class makes get return
   * null and the call fail with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RoutingOptionsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RoutingOptionsTupleSchemeFactory());
  }

  /**
   * These value fields are public, so a direct assignment stores a value without setting its isset
   * bit; the setters do both.
   */
  public boolean avoidHighways;
  public boolean avoidTolls;
  public boolean avoidFerries;
  public boolean avoidDirtRoads;
  public int vehicleHeight;
  public int vehicleWidth;
  public int vehicleLength;
  public int vehicleWeight;
  public int vehicleAxleLoad;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the Thrift id and the wire name; the id must equal the one in the
     * matching field descriptor and in the case label of the standard reader.
     */
    AVOID_HIGHWAYS((short)1, "avoidHighways"),
    AVOID_TOLLS((short)2, "avoidTolls"),
    AVOID_FERRIES((short)3, "avoidFerries"),
    AVOID_DIRT_ROADS((short)4, "avoidDirtRoads"),
    VEHICLE_HEIGHT((short)5, "vehicleHeight"),
    VEHICLE_WIDTH((short)6, "vehicleWidth"),
    VEHICLE_LENGTH((short)7, "vehicleLength"),
    VEHICLE_WEIGHT((short)8, "vehicleWeight"),
    VEHICLE_AXLE_LOAD((short)9, "vehicleAxleLoad");

    /**
     * Filled once from every constant when the enum initialises. Keys are the wire names, such as
     * avoidTolls, not the constant names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 9 map straight to constants; any other id, such as 0 or 10, gives null, and
      // fieldForId passes that null on unchanged.
      switch(fieldId) {
        case 1: // AVOID_HIGHWAYS
          return AVOID_HIGHWAYS;
        case 2: // AVOID_TOLLS
          return AVOID_TOLLS;
        case 3: // AVOID_FERRIES
          return AVOID_FERRIES;
        case 4: // AVOID_DIRT_ROADS
          return AVOID_DIRT_ROADS;
        case 5: // VEHICLE_HEIGHT
          return VEHICLE_HEIGHT;
        case 6: // VEHICLE_WIDTH
          return VEHICLE_WIDTH;
        case 7: // VEHICLE_LENGTH
          return VEHICLE_LENGTH;
        case 8: // VEHICLE_WEIGHT
          return VEHICLE_WEIGHT;
        case 9: // VEHICLE_AXLE_LOAD
          return VEHICLE_AXLE_LOAD;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For id 10 this throws IllegalArgumentException with the message Field 10 doesn't exist!
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup uses the wire name and is case sensitive: avoidTolls returns AVOID_TOLLS, while
      // AVOID_TOLLS or null returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __AVOIDHIGHWAYS_ISSET_ID = 0;
  /**
   * Each id is a bit position in __isset_bitfield, in field order; the nine positions 0 to 8 fit
   * inside the 16-bit short.
   */
  private static final int __AVOIDTOLLS_ISSET_ID = 1;
  private static final int __AVOIDFERRIES_ISSET_ID = 2;
  private static final int __AVOIDDIRTROADS_ISSET_ID = 3;
  private static final int __VEHICLEHEIGHT_ISSET_ID = 4;
  private static final int __VEHICLEWIDTH_ISSET_ID = 5;
  private static final int __VEHICLELENGTH_ISSET_ID = 6;
  private static final int __VEHICLEWEIGHT_ISSET_ID = 7;
  private static final int __VEHICLEAXLELOAD_ISSET_ID = 8;
  /**
   * Presence bits for all nine fields. Setting only avoidTolls and vehicleHeight leaves bits 1 and
   * 4 on, a value of 2 + 16 = 18. It starts at 0, so a new instance reports every field unset
   * while the values read false or 0.
   */
  private short __isset_bitfield = 0;
  /**
   * Read-only metadata for each field, keyed by _Fields; the static block below fills it and
   * registers it for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in constant order. Every field is given the DEFAULT requirement, so
    // none is mandatory, which is why validate has nothing to check.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.AVOID_HIGHWAYS, new FieldMetaData("avoidHighways", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.AVOID_TOLLS, new FieldMetaData("avoidTolls", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.AVOID_FERRIES, new FieldMetaData("avoidFerries", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.AVOID_DIRT_ROADS, new FieldMetaData("avoidDirtRoads", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.VEHICLE_HEIGHT, new FieldMetaData("vehicleHeight", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.VEHICLE_WIDTH, new FieldMetaData("vehicleWidth", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.VEHICLE_LENGTH, new FieldMetaData("vehicleLength", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.VEHICLE_WEIGHT, new FieldMetaData("vehicleWeight", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.VEHICLE_AXLE_LOAD, new FieldMetaData("vehicleAxleLoad", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under RoutingOptions.class, so Thrift's lookup of metadata by struct class
    // can find it.
    FieldMetaData.addStructMetaDataMap(RoutingOptions.class, metaDataMap);
  }

  /**
   * Leaves every value at false or 0 and every isset bit clear.
   */
  public RoutingOptions() {
  }

  public RoutingOptions(
    boolean avoidHighways,
    boolean avoidTolls,
    boolean avoidFerries,
    boolean avoidDirtRoads,
    int vehicleHeight,
    int vehicleWidth,
    int vehicleLength,
    int vehicleWeight,
    int vehicleAxleLoad)
  {
    this();
    // Each assignment is paired with its isset call, so an instance built here reports all nine
    // fields as set, even those given false or 0.
    this.avoidHighways = avoidHighways;
    setAvoidHighwaysIsSet(true);
    this.avoidTolls = avoidTolls;
    setAvoidTollsIsSet(true);
    this.avoidFerries = avoidFerries;
    setAvoidFerriesIsSet(true);
    this.avoidDirtRoads = avoidDirtRoads;
    setAvoidDirtRoadsIsSet(true);
    this.vehicleHeight = vehicleHeight;
    setVehicleHeightIsSet(true);
    this.vehicleWidth = vehicleWidth;
    setVehicleWidthIsSet(true);
    this.vehicleLength = vehicleLength;
    setVehicleLengthIsSet(true);
    this.vehicleWeight = vehicleWeight;
    setVehicleWeightIsSet(true);
    this.vehicleAxleLoad = vehicleAxleLoad;
    setVehicleAxleLoadIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RoutingOptions(RoutingOptions other) {
    // Copying the bitfield keeps presence identical. All the fields are primitives, so this copy
    // shares no state with other.
    __isset_bitfield = other.__isset_bitfield;
    this.avoidHighways = other.avoidHighways;
    this.avoidTolls = other.avoidTolls;
    this.avoidFerries = other.avoidFerries;
    this.avoidDirtRoads = other.avoidDirtRoads;
    this.vehicleHeight = other.vehicleHeight;
    this.vehicleWidth = other.vehicleWidth;
    this.vehicleLength = other.vehicleLength;
    this.vehicleWeight = other.vehicleWeight;
    this.vehicleAxleLoad = other.vehicleAxleLoad;
  }

  public RoutingOptions deepCopy() {
    // Returns an independent instance through the copy constructor; later changes to either object
    // do not affect the other.
    return new RoutingOptions(this);
  }

  @Override
  public void clear() {
    // Clears each bit and also resets each value, unlike the unset methods, which leave the stored
    // value in place.
    setAvoidHighwaysIsSet(false);
    this.avoidHighways = false;
    setAvoidTollsIsSet(false);
    this.avoidTolls = false;
    setAvoidFerriesIsSet(false);
    this.avoidFerries = false;
    setAvoidDirtRoadsIsSet(false);
    this.avoidDirtRoads = false;
    setVehicleHeightIsSet(false);
    this.vehicleHeight = 0;
    setVehicleWidthIsSet(false);
    this.vehicleWidth = 0;
    setVehicleLengthIsSet(false);
    this.vehicleLength = 0;
    setVehicleWeightIsSet(false);
    this.vehicleWeight = 0;
    setVehicleAxleLoadIsSet(false);
    this.vehicleAxleLoad = 0;
  }

  public boolean isAvoidHighways() {
    return this.avoidHighways;
  }

  /**
   * Stores the value, marks it set and returns this, so calls can be chained, as in new
   * RoutingOptions().setAvoidTolls(true).setVehicleHeight(400).
   */
  public RoutingOptions setAvoidHighways(boolean avoidHighways) {
    this.avoidHighways = avoidHighways;
    setAvoidHighwaysIsSet(true);
    return this;
  }

  public void unsetAvoidHighways() {
    // Clears only bit 0. avoidHighways keeps its old value, which the standard writer still sends
    // and equals still compares.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AVOIDHIGHWAYS_ISSET_ID);
  }

  /** Returns true if field avoidHighways is set (has been assigned a value) and false otherwise */
  public boolean isSetAvoidHighways() {
    return EncodingUtils.testBit(__isset_bitfield, __AVOIDHIGHWAYS_ISSET_ID);
  }

  public void setAvoidHighwaysIsSet(boolean value) {
    // Passing true sets bit 0 and passing false clears it; the other eight bits are left as they
    // were.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AVOIDHIGHWAYS_ISSET_ID, value);
  }

  public boolean isAvoidTolls() {
    return this.avoidTolls;
  }

  public RoutingOptions setAvoidTolls(boolean avoidTolls) {
    // Same pairing as every setter: the value is stored first, then bit 1 is marked, so
    // isSetAvoidTolls returns true even for false.
    this.avoidTolls = avoidTolls;
    setAvoidTollsIsSet(true);
    return this;
  }

  public void unsetAvoidTolls() {
    // Clears bit 1 only; the avoidTolls value stays as it was.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AVOIDTOLLS_ISSET_ID);
  }

  /** Returns true if field avoidTolls is set (has been assigned a value) and false otherwise */
  public boolean isSetAvoidTolls() {
    return EncodingUtils.testBit(__isset_bitfield, __AVOIDTOLLS_ISSET_ID);
  }

  public void setAvoidTollsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AVOIDTOLLS_ISSET_ID, value);
  }

  public boolean isAvoidFerries() {
    return this.avoidFerries;
  }

  public RoutingOptions setAvoidFerries(boolean avoidFerries) {
    // Marks bit 2, so a later tuple write includes avoidFerries in its output.
    this.avoidFerries = avoidFerries;
    setAvoidFerriesIsSet(true);
    return this;
  }

  public void unsetAvoidFerries() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AVOIDFERRIES_ISSET_ID);
  }

  /** Returns true if field avoidFerries is set (has been assigned a value) and false otherwise */
  public boolean isSetAvoidFerries() {
    return EncodingUtils.testBit(__isset_bitfield, __AVOIDFERRIES_ISSET_ID);
  }

  public void setAvoidFerriesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AVOIDFERRIES_ISSET_ID, value);
  }

  public boolean isAvoidDirtRoads() {
    return this.avoidDirtRoads;
  }

  public RoutingOptions setAvoidDirtRoads(boolean avoidDirtRoads) {
    this.avoidDirtRoads = avoidDirtRoads;
    setAvoidDirtRoadsIsSet(true);
    return this;
  }

  public void unsetAvoidDirtRoads() {
    // Clears bit 3 only, so the tuple writer then leaves avoidDirtRoads out, while the standard
    // writer still sends its stored value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AVOIDDIRTROADS_ISSET_ID);
  }

  /** Returns true if field avoidDirtRoads is set (has been assigned a value) and false otherwise */
  public boolean isSetAvoidDirtRoads() {
    return EncodingUtils.testBit(__isset_bitfield, __AVOIDDIRTROADS_ISSET_ID);
  }

  public void setAvoidDirtRoadsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AVOIDDIRTROADS_ISSET_ID, value);
  }

  public int getVehicleHeight() {
    return this.vehicleHeight;
  }

  public RoutingOptions setVehicleHeight(int vehicleHeight) {
    // Any int is accepted, including negatives and 0; no range is checked anywhere in this class.
    this.vehicleHeight = vehicleHeight;
    setVehicleHeightIsSet(true);
    return this;
  }

  public void unsetVehicleHeight() {
    // Clears bit 4 only; getVehicleHeight keeps returning the old number.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VEHICLEHEIGHT_ISSET_ID);
  }

  /** Returns true if field vehicleHeight is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleHeight() {
    return EncodingUtils.testBit(__isset_bitfield, __VEHICLEHEIGHT_ISSET_ID);
  }

  public void setVehicleHeightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VEHICLEHEIGHT_ISSET_ID, value);
  }

  public int getVehicleWidth() {
    return this.vehicleWidth;
  }

  public RoutingOptions setVehicleWidth(int vehicleWidth) {
    this.vehicleWidth = vehicleWidth;
    setVehicleWidthIsSet(true);
    return this;
  }

  public void unsetVehicleWidth() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VEHICLEWIDTH_ISSET_ID);
  }

  /** Returns true if field vehicleWidth is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleWidth() {
    return EncodingUtils.testBit(__isset_bitfield, __VEHICLEWIDTH_ISSET_ID);
  }

  public void setVehicleWidthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VEHICLEWIDTH_ISSET_ID, value);
  }

  public int getVehicleLength() {
    return this.vehicleLength;
  }

  public RoutingOptions setVehicleLength(int vehicleLength) {
    // Marks bit 6, the same position the tuple writer uses for vehicleLength.
    this.vehicleLength = vehicleLength;
    setVehicleLengthIsSet(true);
    return this;
  }

  public void unsetVehicleLength() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VEHICLELENGTH_ISSET_ID);
  }

  /** Returns true if field vehicleLength is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleLength() {
    return EncodingUtils.testBit(__isset_bitfield, __VEHICLELENGTH_ISSET_ID);
  }

  public void setVehicleLengthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VEHICLELENGTH_ISSET_ID, value);
  }

  public int getVehicleWeight() {
    return this.vehicleWeight;
  }

  public RoutingOptions setVehicleWeight(int vehicleWeight) {
    // Marks bit 7; in compareTo, a set vehicleWeight sorts after an unset one whatever the number
    // is.
    this.vehicleWeight = vehicleWeight;
    setVehicleWeightIsSet(true);
    return this;
  }

  public void unsetVehicleWeight() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VEHICLEWEIGHT_ISSET_ID);
  }

  /** Returns true if field vehicleWeight is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleWeight() {
    return EncodingUtils.testBit(__isset_bitfield, __VEHICLEWEIGHT_ISSET_ID);
  }

  public void setVehicleWeightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VEHICLEWEIGHT_ISSET_ID, value);
  }

  public int getVehicleAxleLoad() {
    return this.vehicleAxleLoad;
  }

  public RoutingOptions setVehicleAxleLoad(int vehicleAxleLoad) {
    // Marks bit 8, the highest of the nine presence bits.
    this.vehicleAxleLoad = vehicleAxleLoad;
    setVehicleAxleLoadIsSet(true);
    return this;
  }

  public void unsetVehicleAxleLoad() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VEHICLEAXLELOAD_ISSET_ID);
  }

  /** Returns true if field vehicleAxleLoad is set (has been assigned a value) and false otherwise */
  public boolean isSetVehicleAxleLoad() {
    return EncodingUtils.testBit(__isset_bitfield, __VEHICLEAXLELOAD_ISSET_ID);
  }

  public void setVehicleAxleLoadIsSet(boolean value) {
    // Bit 8 is the last one used, so bits 9 to 15 of the short always stay 0.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VEHICLEAXLELOAD_ISSET_ID, value);
  }

  /**
   * Generic setter. A null value unsets the field without changing its stored value. Any other
   * value is unboxed through a cast, so passing an Integer for AVOID_TOLLS throws
   * ClassCastException, and a null field makes the switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case AVOID_HIGHWAYS:
      if (value == null) {
        unsetAvoidHighways();
      } else {
        setAvoidHighways((Boolean)value);
      }
      break;

    case AVOID_TOLLS:
      if (value == null) {
        unsetAvoidTolls();
      } else {
        setAvoidTolls((Boolean)value);
      }
      break;

    case AVOID_FERRIES:
      if (value == null) {
        unsetAvoidFerries();
      } else {
        setAvoidFerries((Boolean)value);
      }
      break;

    case AVOID_DIRT_ROADS:
      if (value == null) {
        unsetAvoidDirtRoads();
      } else {
        setAvoidDirtRoads((Boolean)value);
      }
      break;

    case VEHICLE_HEIGHT:
      if (value == null) {
        unsetVehicleHeight();
      } else {
        setVehicleHeight((Integer)value);
      }
      break;

    case VEHICLE_WIDTH:
      if (value == null) {
        unsetVehicleWidth();
      } else {
        setVehicleWidth((Integer)value);
      }
      break;

    case VEHICLE_LENGTH:
      if (value == null) {
        unsetVehicleLength();
      } else {
        setVehicleLength((Integer)value);
      }
      break;

    case VEHICLE_WEIGHT:
      if (value == null) {
        unsetVehicleWeight();
      } else {
        setVehicleWeight((Integer)value);
      }
      break;

    case VEHICLE_AXLE_LOAD:
      if (value == null) {
        unsetVehicleAxleLoad();
      } else {
        setVehicleAxleLoad((Integer)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed current value whether or not the field is set, so an unset vehicleWidth
   * reads back as 0 rather than null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case AVOID_HIGHWAYS:
      return Boolean.valueOf(isAvoidHighways());

    case AVOID_TOLLS:
      return Boolean.valueOf(isAvoidTolls());

    case AVOID_FERRIES:
      return Boolean.valueOf(isAvoidFerries());

    case AVOID_DIRT_ROADS:
      return Boolean.valueOf(isAvoidDirtRoads());

    case VEHICLE_HEIGHT:
      return Integer.valueOf(getVehicleHeight());

    case VEHICLE_WIDTH:
      return Integer.valueOf(getVehicleWidth());

    case VEHICLE_LENGTH:
      return Integer.valueOf(getVehicleLength());

    case VEHICLE_WEIGHT:
      return Integer.valueOf(getVehicleWeight());

    case VEHICLE_AXLE_LOAD:
      return Integer.valueOf(getVehicleAxleLoad());

    }
    // Reached only for a constant not listed above; every current constant returns before this
    // point.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front with IllegalArgumentException, before the switch would fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case AVOID_HIGHWAYS:
      return isSetAvoidHighways();
    case AVOID_TOLLS:
      return isSetAvoidTolls();
    case AVOID_FERRIES:
      return isSetAvoidFerries();
    case AVOID_DIRT_ROADS:
      return isSetAvoidDirtRoads();
    case VEHICLE_HEIGHT:
      return isSetVehicleHeight();
    case VEHICLE_WIDTH:
      return isSetVehicleWidth();
    case VEHICLE_LENGTH:
      return isSetVehicleLength();
    case VEHICLE_WEIGHT:
      return isSetVehicleWeight();
    case VEHICLE_AXLE_LOAD:
      return isSetVehicleAxleLoad();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RoutingOptions)
      return this.equals((RoutingOptions)that);
    return false;
  }

  /**
   * Compares the nine values only and ignores the isset bits. An instance with vehicleHeight unset
   * and one with vehicleHeight set to 0 are therefore equal here.
   */
  public boolean equals(RoutingOptions that) {
    if (that == null)
      return false;

    if (this.avoidHighways != that.avoidHighways)
      return false;

    if (this.avoidTolls != that.avoidTolls)
      return false;

    if (this.avoidFerries != that.avoidFerries)
      return false;

    if (this.avoidDirtRoads != that.avoidDirtRoads)
      return false;

    if (this.vehicleHeight != that.vehicleHeight)
      return false;

    if (this.vehicleWidth != that.vehicleWidth)
      return false;

    if (this.vehicleLength != that.vehicleLength)
      return false;

    if (this.vehicleWeight != that.vehicleWeight)
      return false;

    if (this.vehicleAxleLoad != that.vehicleAxleLoad)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, so any two instances, equal or not, have the same hash code.
    return 0;
  }

  @Override
  public int compareTo(RoutingOptions other) {
    // Instances of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;

    // For each field in id order, presence is compared first. Boolean.compareTo ranks false below
    // true, so an instance with avoidHighways unset sorts before one with it set. Values are
    // compared only when both instances have the field set.
    lastComparison = Boolean.valueOf(isSetAvoidHighways()).compareTo(other.isSetAvoidHighways());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAvoidHighways()) {
      // TBaseHelper.compareTo on booleans also ranks false before true; the first field that
      // differs decides the result.
      lastComparison = TBaseHelper.compareTo(this.avoidHighways, other.avoidHighways);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAvoidTolls()).compareTo(other.isSetAvoidTolls());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAvoidTolls()) {
      lastComparison = TBaseHelper.compareTo(this.avoidTolls, other.avoidTolls);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAvoidFerries()).compareTo(other.isSetAvoidFerries());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAvoidFerries()) {
      lastComparison = TBaseHelper.compareTo(this.avoidFerries, other.avoidFerries);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAvoidDirtRoads()).compareTo(other.isSetAvoidDirtRoads());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAvoidDirtRoads()) {
      lastComparison = TBaseHelper.compareTo(this.avoidDirtRoads, other.avoidDirtRoads);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleHeight()).compareTo(other.isSetVehicleHeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleHeight()) {
      // Integers compare numerically, so a vehicleHeight of 350 sorts before 400 when all earlier
      // fields tie.
      lastComparison = TBaseHelper.compareTo(this.vehicleHeight, other.vehicleHeight);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleWidth()).compareTo(other.isSetVehicleWidth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleWidth()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleWidth, other.vehicleWidth);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleLength()).compareTo(other.isSetVehicleLength());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleLength()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleLength, other.vehicleLength);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleWeight()).compareTo(other.isSetVehicleWeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleWeight()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleWeight, other.vehicleWeight);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVehicleAxleLoad()).compareTo(other.isSetVehicleAxleLoad());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVehicleAxleLoad()) {
      lastComparison = TBaseHelper.compareTo(this.vehicleAxleLoad, other.vehicleAxleLoad);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field has the same presence and, where set, the same value. The values of
    // unset fields are ignored here, though equals still compares them.
    return 0;
  }

  /**
   * Delegates to the enum, so an unknown id returns null rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the standard or the tuple codec from the protocol's scheme class; the factory builds a
    // new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same lookup as read, so a struct written through one protocol must be read back
    // through a protocol with the same scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every value, including fields whose isset bit is clear; new RoutingOptions() prints
    // avoidHighways:false and so on, through vehicleAxleLoad:0.
    StringBuilder sb = new StringBuilder("RoutingOptions(");

    sb.append("avoidHighways:");
    sb.append(this.avoidHighways);
    sb.append(", ");
    sb.append("avoidTolls:");
    sb.append(this.avoidTolls);
    sb.append(", ");
    sb.append("avoidFerries:");
    sb.append(this.avoidFerries);
    sb.append(", ");
    sb.append("avoidDirtRoads:");
    sb.append(this.avoidDirtRoads);
    sb.append(", ");
    sb.append("vehicleHeight:");
    sb.append(this.vehicleHeight);
    sb.append(", ");
    sb.append("vehicleWidth:");
    sb.append(this.vehicleWidth);
    sb.append(", ");
    sb.append("vehicleLength:");
    sb.append(this.vehicleLength);
    sb.append(", ");
    sb.append("vehicleWeight:");
    sb.append(this.vehicleWeight);
    sb.append(", ");
    sb.append("vehicleAxleLoad:");
    sb.append(this.vehicleAxleLoad);
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; the standard scheme still calls this after
   * reading and before writing.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization goes through the Thrift compact protocol over the object stream, which
      // uses the standard scheme, so all nine fields are written with their ids. TException is
      // wrapped in IOException to fit the serialization signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Starts from all fields unset, so read marks as set only the fields actually present in the
      // stream.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class RoutingOptionsStandardSchemeFactory implements SchemeFactory {
    /**
     * Builds a new standard scheme for each request; the scheme class has no fields, so it carries
     * nothing between calls.
     */
    public RoutingOptionsStandardScheme getScheme() {
      return new RoutingOptionsStandardScheme();
    }
  }

  private static class RoutingOptionsStandardScheme extends StandardScheme<RoutingOptions> {

    /**
     * Reads fields in whatever order they arrive until a STOP marker. Fields missing from the
     * input keep their current value and isset bit, which matters when reading into an instance
     * that is already populated.
     */
    public void read(TProtocol iprot, RoutingOptions struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatch is on the wire id. A known id with the wrong type, for example id 5 arriving as
        // a string, is skipped rather than failing, so only values of the matching type are
        // stored.
        switch (schemeField.id) {
          case 1: // AVOID_HIGHWAYS
            if (schemeField.type == TType.BOOL) {
              struct.avoidHighways = iprot.readBool();
              struct.setAvoidHighwaysIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // AVOID_TOLLS
            if (schemeField.type == TType.BOOL) {
              struct.avoidTolls = iprot.readBool();
              struct.setAvoidTollsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AVOID_FERRIES
            if (schemeField.type == TType.BOOL) {
              struct.avoidFerries = iprot.readBool();
              struct.setAvoidFerriesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AVOID_DIRT_ROADS
            if (schemeField.type == TType.BOOL) {
              struct.avoidDirtRoads = iprot.readBool();
              struct.setAvoidDirtRoadsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // VEHICLE_HEIGHT
            if (schemeField.type == TType.I32) {
              struct.vehicleHeight = iprot.readI32();
              struct.setVehicleHeightIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // VEHICLE_WIDTH
            if (schemeField.type == TType.I32) {
              struct.vehicleWidth = iprot.readI32();
              struct.setVehicleWidthIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // VEHICLE_LENGTH
            if (schemeField.type == TType.I32) {
              struct.vehicleLength = iprot.readI32();
              struct.setVehicleLengthIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // VEHICLE_WEIGHT
            if (schemeField.type == TType.I32) {
              struct.vehicleWeight = iprot.readI32();
              struct.setVehicleWeightIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // VEHICLE_AXLE_LOAD
            if (schemeField.type == TType.I32) {
              struct.vehicleAxleLoad = iprot.readI32();
              struct.setVehicleAxleLoadIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 9 are skipped whole, including any nested content, so reading
            // carries on with the next field.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the struct end has been consumed, so the stream is left positioned past
      // this struct.
      struct.validate();
    }

    public void write(TProtocol oprot, RoutingOptions struct) throws TException {
      // All nine fields are written without checking isset bits. An unset field goes out as false
      // or 0, and any reader then marks it as set.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(AVOID_HIGHWAYS_FIELD_DESC);
      oprot.writeBool(struct.avoidHighways);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AVOID_TOLLS_FIELD_DESC);
      oprot.writeBool(struct.avoidTolls);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AVOID_FERRIES_FIELD_DESC);
      oprot.writeBool(struct.avoidFerries);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AVOID_DIRT_ROADS_FIELD_DESC);
      oprot.writeBool(struct.avoidDirtRoads);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(VEHICLE_HEIGHT_FIELD_DESC);
      oprot.writeI32(struct.vehicleHeight);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(VEHICLE_WIDTH_FIELD_DESC);
      oprot.writeI32(struct.vehicleWidth);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(VEHICLE_LENGTH_FIELD_DESC);
      oprot.writeI32(struct.vehicleLength);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(VEHICLE_WEIGHT_FIELD_DESC);
      oprot.writeI32(struct.vehicleWeight);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(VEHICLE_AXLE_LOAD_FIELD_DESC);
      oprot.writeI32(struct.vehicleAxleLoad);
      oprot.writeFieldEnd();
      // The STOP marker ends the field list; the reader's loop needs it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class RoutingOptionsTupleSchemeFactory implements SchemeFactory {
    /**
     * Builds a new tuple scheme for each request; like the standard scheme, it holds no state.
     */
    public RoutingOptionsTupleScheme getScheme() {
      return new RoutingOptionsTupleScheme();
    }
  }

  /**
   * The tuple format carries no field ids or types, so the writer and reader must agree on the
   * order of bits and values; both follow field ids 1 to 9.
   */
  private static class RoutingOptionsTupleScheme extends TupleScheme<RoutingOptions> {

    @Override
    public void write(TProtocol prot, RoutingOptions struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol object routed here throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i is on when field i + 1 is set. With only avoidHighways and vehicleWeight set, bits 0
      // and 7 are on, and the output is then one bool followed by one i32.
      BitSet optionals = new BitSet();
      if (struct.isSetAvoidHighways()) {
        optionals.set(0);
      }
      if (struct.isSetAvoidTolls()) {
        optionals.set(1);
      }
      if (struct.isSetAvoidFerries()) {
        optionals.set(2);
      }
      if (struct.isSetAvoidDirtRoads()) {
        optionals.set(3);
      }
      if (struct.isSetVehicleHeight()) {
        optionals.set(4);
      }
      if (struct.isSetVehicleWidth()) {
        optionals.set(5);
      }
      if (struct.isSetVehicleLength()) {
        optionals.set(6);
      }
      if (struct.isSetVehicleWeight()) {
        optionals.set(7);
      }
      if (struct.isSetVehicleAxleLoad()) {
        optionals.set(8);
      }
      // Writes exactly 9 presence bits, the same count the reader asks for.
      oprot.writeBitSet(optionals, 9);
      // Values follow in bit order and only for set fields, so an unset field takes no space at
      // all.
      if (struct.isSetAvoidHighways()) {
        oprot.writeBool(struct.avoidHighways);
      }
      if (struct.isSetAvoidTolls()) {
        oprot.writeBool(struct.avoidTolls);
      }
      if (struct.isSetAvoidFerries()) {
        oprot.writeBool(struct.avoidFerries);
      }
      if (struct.isSetAvoidDirtRoads()) {
        oprot.writeBool(struct.avoidDirtRoads);
      }
      if (struct.isSetVehicleHeight()) {
        oprot.writeI32(struct.vehicleHeight);
      }
      if (struct.isSetVehicleWidth()) {
        oprot.writeI32(struct.vehicleWidth);
      }
      if (struct.isSetVehicleLength()) {
        oprot.writeI32(struct.vehicleLength);
      }
      if (struct.isSetVehicleWeight()) {
        oprot.writeI32(struct.vehicleWeight);
      }
      if (struct.isSetVehicleAxleLoad()) {
        oprot.writeI32(struct.vehicleAxleLoad);
      }
    }

    @Override
    public void read(TProtocol prot, RoutingOptions struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 9-bit mask, then the values in the same order. Fields whose bit is off are
      // left untouched, keeping both their value and their isset bit.
      BitSet incoming = iprot.readBitSet(9);
      if (incoming.get(0)) {
        struct.avoidHighways = iprot.readBool();
        struct.setAvoidHighwaysIsSet(true);
      }
      if (incoming.get(1)) {
        struct.avoidTolls = iprot.readBool();
        struct.setAvoidTollsIsSet(true);
      }
      if (incoming.get(2)) {
        struct.avoidFerries = iprot.readBool();
        struct.setAvoidFerriesIsSet(true);
      }
      if (incoming.get(3)) {
        struct.avoidDirtRoads = iprot.readBool();
        struct.setAvoidDirtRoadsIsSet(true);
      }
      if (incoming.get(4)) {
        struct.vehicleHeight = iprot.readI32();
        struct.setVehicleHeightIsSet(true);
      }
      if (incoming.get(5)) {
        struct.vehicleWidth = iprot.readI32();
        struct.setVehicleWidthIsSet(true);
      }
      if (incoming.get(6)) {
        struct.vehicleLength = iprot.readI32();
        struct.setVehicleLengthIsSet(true);
      }
      if (incoming.get(7)) {
        struct.vehicleWeight = iprot.readI32();
        struct.setVehicleWeightIsSet(true);
      }
      // Position 8, vehicleAxleLoad, is the last bit. Nothing follows it, and unlike the standard
      // reader, this path neither reads a STOP marker nor calls validate.
      if (incoming.get(8)) {
        struct.vehicleAxleLoad = iprot.readI32();
        struct.setVehicleAxleLoadIsSet(true);
      }
    }
  }

}
