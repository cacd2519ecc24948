/*
 * Holds one tour record (id, user, start point, name, distance, duration and destination count,
 * plus an optional route list and time window) and converts it to and from Thrift protocols. The
 * four primitive fields record whether they were assigned through bits in one shared byte, while
 * object fields count as set when they are non-null. The setters, isSet checks, compareTo and both
 * serialization schemes all read that same presence state. read and write pick a scheme by the
 * protocol's scheme class: the standard scheme writes tagged fields ended by a stop marker, and
 * the tuple scheme writes a nine-bit presence mask followed by only the present values, in field
 * order. Java serialization is routed through the compact protocol.
 */
package com.pribeza.swiftroutes.control.thrift.object;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

public class Tour implements TBase<Tour, Tour._Fields>, Serializable, Cloneable, Comparable<Tour> {
    /**
     * Struct name that the standard scheme's write passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Tour");

    /**
     * Each descriptor pairs a wire name, a Thrift type code and a field id. The type code matches
     * the TType that the standard read checks for the same id, so field 1 is accepted only when it
     * arrives as I64, and any other type for it is skipped.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)1);
    private static final TField USER_FIELD_DESC = new TField("user", (byte)12, (short)2);
    private static final TField START_POINT_FIELD_DESC = new TField("startPoint", (byte)12, (short)3);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)4);
    private static final TField DISTANCE_FIELD_DESC = new TField("distance", (byte)8, (short)5);
    private static final TField DURATION_FIELD_DESC = new TField("duration", (byte)8, (short)6);
    private static final TField DESTINATION_COUNT_FIELD_DESC = new TField("destinationCount", (byte)8, (short)7);
    /**
     * The list descriptor marks only the field as a list. The element type, STRUCT, is declared
     * separately in the list header that the standard write emits.
     */
    private static final TField ROUTES_FIELD_DESC = new TField("routes", (byte)15, (short)8);
    private static final TField TIME_WINDOW_FIELD_DESC = new TField("timeWindow", (byte)12, (short)9);

    /**
     * Filled once in the static block with one factory per scheme class. read and write index it
     * by protocol.getScheme(), so a protocol whose scheme class is not a key here gets null from
     * get and the call fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    /**
     * The fields are public and can be assigned directly, but doing that for id, distance,
     * duration or destinationCount leaves their presence bits unchanged. Only the setters, the
     * constructors and the schemes set those bits.
     */
    public long id;
    public User user;
    public StartPoint startPoint;
    public String name;
    public int distance;
    public int duration;
    public int destinationCount;
    /**
     * Null means the optional route list is absent. A non-null empty list is present and is still
     * written, with size 0.
     */
    public List<Route> routes;
    public TimeWindow timeWindow;

    /**
     * Pairs each field with its Thrift id and wire name. Ids 1 to 9 are the values switched on by
     * findByThriftId and by the standard scheme's read loop, and they fix the bit order of the
     * tuple scheme's presence mask.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short)1, "id"),
        USER((short)2, "user"),
        START_POINT((short)3, "startPoint"),
        NAME((short)4, "name"),
        DISTANCE((short)5, "distance"),
        DURATION((short)6, "duration"),
        DESTINATION_COUNT((short)7, "destinationCount"),
        ROUTES((short)8, "routes"),
        TIME_WINDOW((short)9, "timeWindow");

        /**
         * Wire-name lookup table, filled by the static block below from every constant, so
         * findByName needs no switch.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class))
                byName.put(field.getFieldName(), field);
        }

        /**
         * Returns null for an unknown id instead of throwing. For example, fieldForId(12) yields
         * null, and findByThriftIdOrThrow below turns that null into an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // ID
                    return ID;
                case 2: // USER
                    return USER;
                case 3: // START_POINT
                    return START_POINT;
                case 4: // NAME
                    return NAME;
                case 5: // DISTANCE
                    return DISTANCE;
                case 6: // DURATION
                    return DURATION;
                case 7: // DESTINATION_COUNT
                    return DESTINATION_COUNT;
                case 8: // ROUTES
                    return ROUTES;
                case 9: // TIME_WINDOW
                    return TIME_WINDOW;
                default:
                    return null;
            }
        }

        /**
         * For example, fieldId 10 has no case above, so this throws IllegalArgumentException with
         * the message "Field 10 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Exact, case-sensitive match on the wire name, such as "startPoint" and not
         * "START_POINT". Any other string returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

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
    private static final int __ID_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield, one for each primitive field that cannot be null.
     * Only four of the byte's eight bits are used.
     */
    private static final int __DISTANCE_ISSET_ID = 1;
    private static final int __DURATION_ISSET_ID = 2;
    private static final int __DESTINATIONCOUNT_ISSET_ID = 3;

    /**
     * Presence bits for id, distance, duration and destinationCount. For example, after setId and
     * setDuration the byte is 0b101, with bit 0 and bit 2 set. The copy constructor copies it
     * whole and readObject zeroes it.
     */
    private byte __isset_bitfield = 0;

    /**
     * Lists the two fields that metaDataMap marks OPTIONAL.
     */
    private _Fields optionals[] = {_Fields.ROUTES, _Fields.TIME_WINDOW};

    /**
     * Unmodifiable after the static block and keyed by _Fields. It gives each field's wire name,
     * requirement type and value type.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Registers the two scheme factories that read and write dispatch through. This runs
        // during class initialization, so both are in place before any instance exists.
        schemes.put(StandardScheme.class, new TourStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TourTupleSchemeFactory());

        // An EnumMap iterates in _Fields declaration order, so metaDataMap lists the fields in id
        // order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.USER, new FieldMetaData("user", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, User.class)));
        tmpMap.put(_Fields.START_POINT, new FieldMetaData("startPoint", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, StartPoint.class)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DISTANCE, new FieldMetaData("distance", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DURATION, new FieldMetaData("duration", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DESTINATION_COUNT, new FieldMetaData("destinationCount",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        // Only routes and timeWindow are OPTIONAL; the other seven fields use DEFAULT requirement.
        tmpMap.put(_Fields.ROUTES, new FieldMetaData("routes", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Route.class))));
        tmpMap.put(_Fields.TIME_WINDOW, new FieldMetaData("timeWindow", TFieldRequirementType.OPTIONAL,
                new StructMetaData(TType.STRUCT, TimeWindow.class)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata under Tour.class, so code holding only the class can look up its
        // fields.
        FieldMetaData.addStructMetaDataMap(Tour.class, metaDataMap);
    }

    /**
     * Leaves every presence bit clear and every object field null. Both schemes' read paths create
     * nested structs this way before filling them.
     */
    public Tour() {
    }

    /**
     * Marks all four primitive fields present. The object fields count as present only if the
     * arguments are non-null, because their presence is a null check. routes and timeWindow stay
     * absent.
     */
    public Tour(long id, User user, StartPoint startPoint, String name, int distance, int duration,
                int destinationCount) {
        this();
        this.id = id;
        setIdIsSet(true);
        this.user = user;
        this.startPoint = startPoint;
        this.name = name;
        this.distance = distance;
        setDistanceIsSet(true);
        this.duration = duration;
        setDurationIsSet(true);
        this.destinationCount = destinationCount;
        setDestinationCountIsSet(true);
    }

    // deep copy constructor
    public Tour(Tour other) {
        // Copying the byte carries over all four primitive presence bits in one step, so the copy
        // reports the same isSet results for them.
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        // Nested structs are copied through their own copy constructors, so later changes to the
        // copy's user, start point or time window do not reach the original. The String name is
        // shared because it is immutable.
        if (other.isSetUser())
            this.user = new User(other.user);
        if (other.isSetStartPoint())
            this.startPoint = new StartPoint(other.startPoint);
        if (other.isSetName())
            this.name = other.name;
        this.distance = other.distance;
        this.duration = other.duration;
        this.destinationCount = other.destinationCount;
        if (other.isSetRoutes()) {
            // Builds a new list with one copied Route for each element, keeping the order. The
            // copy never shares the original's list object.
            List<Route> copiedRoutes = new ArrayList<>(other.routes.size());
            for (Route otherRoute : other.routes) {
                copiedRoutes.add(new Route(otherRoute));
            }
            this.routes = copiedRoutes;
        }
        if (other.isSetTimeWindow())
            this.timeWindow = new TimeWindow(other.timeWindow);
    }

    /**
     * Same result as the copy constructor.
     */
    public Tour deepCopy() {
        return new Tour(this);
    }

    /**
     * Returns the object to the no-arg state. Primitives are zeroed and their bits cleared, and
     * every object field, including the optional ones, becomes null.
     */
    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0L;
        this.user = null;
        this.startPoint = null;
        this.name = null;
        setDistanceIsSet(false);
        this.distance = 0;
        setDurationIsSet(false);
        this.duration = 0;
        setDestinationCountIsSet(false);
        this.destinationCount = 0;
        this.routes = null;
        this.timeWindow = null;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Returns this, so calls chain, as in new Tour().setId(7).setDistance(1200), which leaves bits
     * 0 and 1 set.
     */
    public Tour setId(long id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The stored number stays, so getId still returns it while
     * isSetId is false.
     */
    public void unsetId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Passing true marks id present without changing its value. This is how the read paths record
     * a field they have just filled.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public User getUser() {
        return this.user;
    }

    public Tour setUser(User user) {
        this.user = user;
        return this;
    }

    public void unsetUser() {
        this.user = null;
    }

    /** Returns true if field user is set (has been assigned a value) and false otherwise */
    public boolean isSetUser() {
        return this.user != null;
    }

    /**
     * Passing true does nothing, because user's presence follows its reference. Only false has an
     * effect, and it nulls the field.
     */
    public void setUserIsSet(boolean value) {
        if (!value)
            this.user = null;
    }

    public StartPoint getStartPoint() {
        return this.startPoint;
    }

    public Tour setStartPoint(StartPoint startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public void unsetStartPoint() {
        this.startPoint = null;
    }

    /** Returns true if field startPoint is set (has been assigned a value) and false otherwise */
    public boolean isSetStartPoint() {
        return this.startPoint != null;
    }

    public void setStartPointIsSet(boolean value) {
        if (!value)
            this.startPoint = null;
    }

    public String getName() {
        return this.name;
    }

    public Tour setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    /** Returns true if field name is set (has been assigned a value) and false otherwise */
    public boolean isSetName() {
        return this.name != null;
    }

    public void setNameIsSet(boolean value) {
        if (!value)
            this.name = null;
    }

    public int getDistance() {
        return this.distance;
    }

    public Tour setDistance(int distance) {
        this.distance = distance;
        setDistanceIsSet(true);
        return this;
    }

    /**
     * As with unsetId, the value stays and only bit 1 is cleared.
     */
    public void unsetDistance() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISTANCE_ISSET_ID);
    }

    /** Returns true if field distance is set (has been assigned a value) and false otherwise */
    public boolean isSetDistance() {
        return EncodingUtils.testBit(__isset_bitfield, __DISTANCE_ISSET_ID);
    }

    public void setDistanceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISTANCE_ISSET_ID, value);
    }

    public int getDuration() {
        return this.duration;
    }

    public Tour setDuration(int duration) {
        this.duration = duration;
        setDurationIsSet(true);
        return this;
    }

    public void unsetDuration() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DURATION_ISSET_ID);
    }

    /** Returns true if field duration is set (has been assigned a value) and false otherwise */
    public boolean isSetDuration() {
        return EncodingUtils.testBit(__isset_bitfield, __DURATION_ISSET_ID);
    }

    public void setDurationIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DURATION_ISSET_ID, value);
    }

    public int getDestinationCount() {
        return this.destinationCount;
    }

    public Tour setDestinationCount(int destinationCount) {
        this.destinationCount = destinationCount;
        setDestinationCountIsSet(true);
        return this;
    }

    public void unsetDestinationCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESTINATIONCOUNT_ISSET_ID);
    }

    /** Returns true if field destinationCount is set (has been assigned a value) and false otherwise */
    public boolean isSetDestinationCount() {
        return EncodingUtils.testBit(__isset_bitfield, __DESTINATIONCOUNT_ISSET_ID);
    }

    public void setDestinationCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESTINATIONCOUNT_ISSET_ID, value);
    }

    /**
     * Returns 0 both when routes is absent and when it is an empty list. Use isSetRoutes to tell
     * the two cases apart.
     */
    public int getRoutesSize() {
        return this.routes == null ? 0 : this.routes.size();
    }

    /**
     * Returns null when routes is absent, so callers must check for null before iterating.
     */
    public Iterator<Route> getRoutesIterator() {
        return this.routes == null ? null : this.routes.iterator();
    }

    /**
     * Creates the list on first use, so adding one route to a fresh tour makes routes present with
     * size 1.
     */
    public void addToRoutes(Route elem) {
        if (this.routes == null)
            this.routes = new ArrayList<>();
        this.routes.add(elem);
    }

    public List<Route> getRoutes() {
        return this.routes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object. Passing null makes routes absent.
     */
    public Tour setRoutes(List<Route> routes) {
        this.routes = routes;
        return this;
    }

    public void unsetRoutes() {
        this.routes = null;
    }

    /** Returns true if field routes is set (has been assigned a value) and false otherwise */
    public boolean isSetRoutes() {
        return this.routes != null;
    }

    public void setRoutesIsSet(boolean value) {
        if (!value)
            this.routes = null;
    }

    public TimeWindow getTimeWindow() {
        return this.timeWindow;
    }

    public Tour setTimeWindow(TimeWindow timeWindow) {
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
        if (!value)
            this.timeWindow = null;
    }

    /**
     * A null value unsets the field. Any other value is cast to the field's type, so a wrong type
     * throws ClassCastException; for example, DISTANCE with 5L fails because a Long cannot be cast
     * to Integer. The ROUTES cast is unchecked, so the list's element type is not verified here.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null)
                    unsetId();
                else
                    setId((Long) value);
                break;
            case USER:
                if (value == null)
                    unsetUser();
                else
                    setUser((User) value);
                break;
            case START_POINT:
                if (value == null)
                    unsetStartPoint();
                else
                    setStartPoint((StartPoint) value);

                break;
            case NAME:
                if (value == null)
                    unsetName();
                else
                    setName((String) value);
                break;
            case DISTANCE:
                if (value == null)
                    unsetDistance();
                else
                    setDistance((Integer) value);
                break;
            case DURATION:
                if (value == null)
                    unsetDuration();
                else
                    setDuration((Integer) value);
                break;
            case DESTINATION_COUNT:
                if (value == null)
                    unsetDestinationCount();
                else
                    setDestinationCount((Integer) value);
                break;
            case ROUTES:
                if (value == null)
                    unsetRoutes();
                else
                    setRoutes((List<Route>) value);
                break;
            case TIME_WINDOW:
                if (value == null)
                    unsetTimeWindow();
                else
                    setTimeWindow((TimeWindow) value);
                break;
        }
    }

    /**
     * Primitives come back boxed and ignore the presence bits, so an unset distance returns
     * Integer 0. A null field makes the enum switch throw NullPointerException before the final
     * throw is reached.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case USER:
                return getUser();
            case START_POINT:
                return getStartPoint();
            case NAME:
                return getName();
            case DISTANCE:
                return getDistance();
            case DURATION:
                return getDuration();
            case DESTINATION_COUNT:
                return getDestinationCount();
            case ROUTES:
                return getRoutes();
            case TIME_WINDOW:
                return getTimeWindow();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Rejects null explicitly with IllegalArgumentException, before the enum switch would
        // throw NullPointerException.
        if (field == null)
            throw new IllegalArgumentException();

        switch (field) {
            case ID:
                return isSetId();
            case USER:
                return isSetUser();
            case START_POINT:
                return isSetStartPoint();
            case NAME:
                return isSetName();
            case DISTANCE:
                return isSetDistance();
            case DURATION:
                return isSetDuration();
            case DESTINATION_COUNT:
                return isSetDestinationCount();
            case ROUTES:
                return isSetRoutes();
            case TIME_WINDOW:
                return isSetTimeWindow();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Anything that is not a Tour, including null, is unequal. Tours go on to the typed
        // overload.
        if (that == null)
            return false;
        if (that instanceof Tour)
            return this.equals((Tour)that);
        return false;
    }

    /**
     * Primitive fields are compared by value alone, because their present flags are fixed at true,
     * so an unset id of 0 equals a set id of 0. Object fields must be absent on both sides, or
     * present on both and equal. routes uses List.equals, which compares elements in order.
     */
    public boolean equals(Tour that) {
        if (that == null)
            return false;

        boolean this_present_id = true;
        boolean that_present_id = true;
        // With both flags fixed at true, this block always runs and amounts to a plain id
        // comparison.
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (this.id != that.id)
                return false;
        }

        boolean this_present_user = true && this.isSetUser();
        boolean that_present_user = true && that.isSetUser();
        if (this_present_user || that_present_user) {
            if (!(this_present_user && that_present_user))
                return false;
            if (!this.user.equals(that.user))
                return false;
        }

        boolean this_present_startPoint = true && this.isSetStartPoint();
        boolean that_present_startPoint = true && that.isSetStartPoint();
        if (this_present_startPoint || that_present_startPoint) {
            if (!(this_present_startPoint && that_present_startPoint))
                return false;
            if (!this.startPoint.equals(that.startPoint))
                return false;
        }

        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name))
                return false;
            if (!this.name.equals(that.name))
                return false;
        }

        boolean this_present_distance = true;
        boolean that_present_distance = true;
        if (this_present_distance || that_present_distance) {
            if (!(this_present_distance && that_present_distance))
                return false;
            if (this.distance != that.distance)
                return false;
        }

        boolean this_present_duration = true;
        boolean that_present_duration = true;
        if (this_present_duration || that_present_duration) {
            if (!(this_present_duration && that_present_duration))
                return false;
            if (this.duration != that.duration)
                return false;
        }

        boolean this_present_destinationCount = true;
        boolean that_present_destinationCount = true;
        if (this_present_destinationCount || that_present_destinationCount) {
            if (!(this_present_destinationCount && that_present_destinationCount))
                return false;
            if (this.destinationCount != that.destinationCount)
                return false;
        }

        boolean this_present_routes = true && this.isSetRoutes();
        boolean that_present_routes = true && that.isSetRoutes();
        if (this_present_routes || that_present_routes) {
            if (!(this_present_routes && that_present_routes))
                return false;
            if (!this.routes.equals(that.routes))
                return false;
        }

        boolean this_present_timeWindow = true && this.isSetTimeWindow();
        boolean that_present_timeWindow = true && that.isSetTimeWindow();
        if (this_present_timeWindow || that_present_timeWindow) {
            if (!(this_present_timeWindow && that_present_timeWindow))
                return false;
            // timeWindow is the last field compared, so its equality result is returned directly.
            return this.timeWindow.equals(that.timeWindow);
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the same value for every instance, which keeps it consistent with equals
        // whatever the field values are.
        return 0;
    }

    @Override
    public int compareTo(Tour other) {
        // Objects of different classes are ordered by class name. Otherwise fields are compared in
        // id order and the first difference decides. For each field, absent sorts before present,
        // because false compares below true, and only fields present on both sides compare their
        // values.
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());

        int lastComparison;

        // This reads the presence bit, so an unset id of 0 sorts before a set id of 0: Boolean
        // false compared with true gives -1.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetUser()).compareTo(other.isSetUser());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetUser()) {
            lastComparison = TBaseHelper.compareTo(this.user, other.user);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetStartPoint()).compareTo(other.isSetStartPoint());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetStartPoint()) {
            lastComparison = TBaseHelper.compareTo(this.startPoint, other.startPoint);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDistance()).compareTo(other.isSetDistance());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetDistance()) {
            lastComparison = TBaseHelper.compareTo(this.distance, other.distance);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDuration()).compareTo(other.isSetDuration());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetDuration()) {
            lastComparison = TBaseHelper.compareTo(this.duration, other.duration);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDestinationCount()).compareTo(other.isSetDestinationCount());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetDestinationCount()) {
            lastComparison = TBaseHelper.compareTo(this.destinationCount, other.destinationCount);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetRoutes()).compareTo(other.isSetRoutes());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetRoutes()) {
            lastComparison = TBaseHelper.compareTo(this.routes, other.routes);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetTimeWindow()).compareTo(other.isSetTimeWindow());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetTimeWindow()) {
            lastComparison = TBaseHelper.compareTo(this.timeWindow, other.timeWindow);
            if (lastComparison != 0)
                return lastComparison;
        }

        // Reached only when every field has the same presence on both sides and every present
        // value compares equal.
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 9, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme registered for the protocol's scheme class and fills this object from the
     * stream. Fields that are missing from the input keep their current values.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Dispatches the same way as read, so the protocol chosen decides the wire format: tagged
     * fields or the tuple presence mask.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // The seven non-optional fields are always printed, with "null" for absent objects, but
        // routes and timeWindow appear only when present. A fresh Tour prints as Tour(id:0,
        // user:null, startPoint:null, name:null, distance:0, duration:0, destinationCount:0).
        StringBuilder builder = new StringBuilder("Tour(");
        builder.append("id:");
        builder.append(this.id);
        builder.append(", ");
        builder.append("user:");
        if (this.user == null)
            builder.append("null");
        else
            builder.append(this.user);
        builder.append(", ");
        builder.append("startPoint:");
        if (this.startPoint == null)
            builder.append("null");
        else
            builder.append(this.startPoint);
        builder.append(", ");
        builder.append("name:");
        if (this.name == null)
            builder.append("null");
        else
            builder.append(this.name);
        builder.append(", ");
        builder.append("distance:");
        builder.append(this.distance);
        builder.append(", ");
        builder.append("duration:");
        builder.append(this.duration);
        builder.append(", ");
        builder.append("destinationCount:");
        builder.append(this.destinationCount);
        if (isSetRoutes()) {
            builder.append(", ");
            builder.append("routes:");
            if (this.routes == null)
                builder.append("null");
            else
                builder.append(this.routes);
        }
        if (isSetTimeWindow()) {
            builder.append(", ");
            builder.append("timeWindow:");
            if (this.timeWindow == null)
                builder.append("null");
            else
                builder.append(this.timeWindow);
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Adds no rules of its own and only recurses into the three nested single structs; route
     * elements are not checked here. The standard scheme calls it after reading and before
     * writing, and the tuple scheme does not call it.
     */
    public void validate() throws TException {
        // validate nested structs
        if (user != null)
            user.validate();
        if (startPoint != null)
            startPoint.validate();
        if (timeWindow != null)
            timeWindow.validate();
    }

    /**
     * Java serialization writes the compact-protocol encoding of this object in place of default
     * field-by-field serialization. A TException is wrapped in an IOException to fit the
     * serialization signature.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization skips the constructor, so the isset flags must be reset here.
            __isset_bitfield = 0;
            // The stream must hold what writeObject produced, since it is decoded with the same
            // compact protocol and read's dispatch.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Creates a new standard scheme on each call, so no scheme state is shared between reads or
     * writes.
     */
    private static class TourStandardSchemeFactory implements SchemeFactory {
        public TourStandardScheme getScheme() {
            return new TourStandardScheme();
        }
    }

    private static class TourStandardScheme extends StandardScheme<Tour> {
        /**
         * Loops over tagged fields until a STOP marker arrives. Unknown ids are skipped, and so is
         * a known id carrying an unexpected type, which leaves that field unchanged. The struct is
         * not cleared first, so any field absent from the input keeps its earlier value.
         */
        public void read(TProtocol iprot, Tour struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP)
                    break;

                switch (schemeField.id) {
                    case 1: // ID
                        if (schemeField.type == TType.I64) {
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2: // USER
                        if (schemeField.type == TType.STRUCT) {
                            // A new User replaces any existing one before it reads itself from the
                            // same protocol, consuming its own fields and stop marker.
                            struct.user = new User();
                            struct.user.read(iprot);
                            // Has no effect, because the non-null reference assigned above already
                            // makes user present.
                            struct.setUserIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 3: // START_POINT
                        if (schemeField.type == TType.STRUCT) {
                            struct.startPoint = new StartPoint();
                            struct.startPoint.read(iprot);
                            struct.setStartPointIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 4: // NAME
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 5: // DISTANCE
                        if (schemeField.type == TType.I32) {
                            struct.distance = iprot.readI32();
                            struct.setDistanceIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 6: // DURATION
                        if (schemeField.type == TType.I32) {
                            struct.duration = iprot.readI32();
                            struct.setDurationIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 7: // DESTINATION_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.destinationCount = iprot.readI32();
                            struct.setDestinationCountIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 8: // ROUTES
                        if (schemeField.type == TType.LIST) {
                            {
                                // The list header's size sets both the initial capacity and the
                                // loop count. Each element is read as a Route struct, and the
                                // header's element type is not checked here.
                                TList list = iprot.readListBegin();
                                struct.routes = new ArrayList<>(list.size);
                                Route route;
                                for (int i = 0; i < list.size; ++i) {
                                    route = new Route();
                                    route.read(iprot);
                                    struct.routes.add(route);
                                }
                                iprot.readListEnd();
                            }
                            struct.setRoutesIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 9: // TIME_WINDOW
                        if (schemeField.type == TType.STRUCT) {
                            struct.timeWindow = new TimeWindow();
                            struct.timeWindow.read(iprot);
                            struct.setTimeWindowIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after the whole struct has been consumed, so an invalid nested struct
            // fails after reading rather than partway through.
            struct.validate();
        }

        /**
         * Validates before writing anything, so an invalid nested struct throws before a single
         * byte reaches the protocol.
         */
        public void write(TProtocol oprot, Tour struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // id, distance, duration and destinationCount are written unconditionally, whatever
            // their presence bits say. Written from a new Tour and read back, id therefore arrives
            // as 0 with isSetId true.
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeI64(struct.id);
            oprot.writeFieldEnd();
            // Object fields are written only when non-null, so an absent field is omitted from the
            // output entirely rather than sent as an empty value.
            if (struct.user != null) {
                oprot.writeFieldBegin(USER_FIELD_DESC);
                struct.user.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.startPoint != null) {
                oprot.writeFieldBegin(START_POINT_FIELD_DESC);
                struct.startPoint.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                oprot.writeFieldBegin(NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(DISTANCE_FIELD_DESC);
            oprot.writeI32(struct.distance);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DURATION_FIELD_DESC);
            oprot.writeI32(struct.duration);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DESTINATION_COUNT_FIELD_DESC);
            oprot.writeI32(struct.destinationCount);
            oprot.writeFieldEnd();
            // Both conditions test the same thing, because isSetRoutes is itself a null check.
            if (struct.routes != null && struct.isSetRoutes()) {
                oprot.writeFieldBegin(ROUTES_FIELD_DESC);
                {
                    // The list header declares STRUCT elements and the list's current size, and
                    // then each route writes itself in list order.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.routes.size()));
                    for (Route route : struct.routes)
                        route.write(oprot);
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.timeWindow != null && struct.isSetTimeWindow()) {
                oprot.writeFieldBegin(TIME_WINDOW_FIELD_DESC);
                struct.timeWindow.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the read loop on the other side. Without it, the reader
            // would treat the following bytes as another field header.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TourTupleSchemeFactory implements SchemeFactory {
        public TourTupleScheme getScheme() {
            return new TourTupleScheme();
        }
    }

    /**
     * Carries no field ids or types on the wire, so writer and reader must agree on field order
     * and on the meaning of each mask bit.
     */
    private static class TourTupleScheme extends TupleScheme<Tour> {
        public void write(TProtocol prot, Tour struct) throws TException {
            // Throws ClassCastException if handed any protocol other than a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i of the mask stands for field id i+1. For example, a tour with id, name and
            // routes set gets bits 0, 3 and 7.
            BitSet optionals = new BitSet();
            if (struct.isSetId())
                optionals.set(0);
            if (struct.isSetUser())
                optionals.set(1);
            if (struct.isSetStartPoint())
                optionals.set(2);
            if (struct.isSetName())
                optionals.set(3);
            if (struct.isSetDistance())
                optionals.set(4);
            if (struct.isSetDuration())
                optionals.set(5);
            if (struct.isSetDestinationCount())
                optionals.set(6);
            if (struct.isSetRoutes())
                optionals.set(7);
            if (struct.isSetTimeWindow())
                optionals.set(8);
            // Writes exactly nine mask bits, one for each field. The reader must ask for the same
            // count.
            oprot.writeBitSet(optionals, 9);
            // Values follow in the same order as the mask bits, and unlike the standard scheme,
            // unset primitive fields are left out here.
            if (struct.isSetId())
                oprot.writeI64(struct.id);
            if (struct.isSetUser())
                struct.user.write(oprot);
            if (struct.isSetStartPoint())
                struct.startPoint.write(oprot);
            if (struct.isSetName())
                oprot.writeString(struct.name);
            if (struct.isSetDistance())
                oprot.writeI32(struct.distance);
            if (struct.isSetDuration())
                oprot.writeI32(struct.duration);
            if (struct.isSetDestinationCount())
                oprot.writeI32(struct.destinationCount);
            if (struct.isSetRoutes()) {
                // A plain I32 count stands in for a list header, with no element type, and is
                // followed by that many route structs.
                oprot.writeI32(struct.routes.size());
                for (Route route : struct.routes)
                    route.write(oprot);
            }
            if (struct.isSetTimeWindow())
                struct.timeWindow.write(oprot);
        }

        /**
         * Reads the mask and then the present values in the order write emitted them, so
         * reordering any branch would misread every field after it. Fields whose bit is clear keep
         * their current values, and validate is not called.
         */
        public void read(TProtocol prot, Tour struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(9);
            if (incoming.get(0)) {
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.user = new User();
                struct.user.read(iprot);
                struct.setUserIsSet(true);
            }
            if (incoming.get(2)) {
                struct.startPoint = new StartPoint();
                struct.startPoint.read(iprot);
                struct.setStartPointIsSet(true);
            }
            if (incoming.get(3)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(4)) {
                struct.distance = iprot.readI32();
                struct.setDistanceIsSet(true);
            }
            if (incoming.get(5)) {
                struct.duration = iprot.readI32();
                struct.setDurationIsSet(true);
            }
            if (incoming.get(6)) {
                struct.destinationCount = iprot.readI32();
                struct.setDestinationCountIsSet(true);
            }
            if (incoming.get(7)) {
                {
                    // A TList is built only to hold the count read from the stream; no list header
                    // is consumed.
                    TList list = new TList(TType.STRUCT, iprot.readI32());
                    struct.routes = new ArrayList<>(list.size);
                    Route route;
                    for (int i = 0; i < list.size; ++i) {
                        route = new Route();
                        route.read(iprot);
                        struct.routes.add(route);
                    }
                }
                // Has no effect, because routes was just assigned a non-null list.
                struct.setRoutesIsSet(true);
            }
            if (incoming.get(8)) {
                struct.timeWindow = new TimeWindow();
                struct.timeWindow.read(iprot);
                struct.setTimeWindowIsSet(true);
            }
        }
    }
}
