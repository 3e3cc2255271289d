/*
 * Maps OrderDBModel objects to and from one SQLite table of 56 columns through the DBFlow library,
 * which calls these methods to create the table and to insert, update, delete, check or load a
 * row. Each column has a typed Property constant. The same 56 columns appear in one fixed order in
 * the property array, the insert and update SQL and the positional binds, so a column's place in
 * that order is its placeholder number. orderId is the sole primary key: it drives the delete, the
 * update's WHERE clause, the existence check and the primary condition. Loading goes the other
 * way, by column name from a cursor into a model passed in.
 */
package com.drarolia.driver.base.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for a single model type. It adds no instance fields of its own, only static column
 * constants, so one instance can map every row of the table.
 */
public final class OrderDBModel_Table extends ModelAdapter<OrderDBModel> {
  /**
   * The primary-key column, stored as TEXT. The delete statement, the update's WHERE clause,
   * exists and getPrimaryConditionClause all match rows on this one value.
   */
  public static final Property<String> orderId = new Property<String>(OrderDBModel.class, "orderId");

  public static final Property<String> lineId = new Property<String>(OrderDBModel.class, "lineId");

  public static final Property<String> lineName = new Property<String>(OrderDBModel.class, "lineName");

  public static final Property<String> tripId = new Property<String>(OrderDBModel.class, "tripId");

  public static final Property<String> assignmentId = new Property<String>(OrderDBModel.class, "assignmentId");

  /**
   * Long-typed properties map to INTEGER columns. They are bound with bindLong and read back with
   * getLongOrDefault. The ids, dates, prices, charges and amounts all follow this path.
   */
  public static final Property<Long> userId = new Property<Long>(OrderDBModel.class, "userId");

  public static final Property<Long> driverId = new Property<Long>(OrderDBModel.class, "driverId");

  public static final Property<String> channelId = new Property<String>(OrderDBModel.class, "channelId");

  /**
   * Integer-typed properties also map to INTEGER columns. bindLong widens the int without loss,
   * and loadFromCursor reads it back with getIntOrDefault.
   */
  public static final Property<Integer> adults = new Property<Integer>(OrderDBModel.class, "adults");

  public static final Property<Integer> children = new Property<Integer>(OrderDBModel.class, "children");

  public static final Property<Integer> serviceType = new Property<Integer>(OrderDBModel.class, "serviceType");

  /**
   * status is a Long property, unlike the Integer-typed serviceType beside it, so it is read back
   * with getLongOrDefault and not getIntOrDefault. Keep the property type and the cursor getter in
   * step if either changes.
   */
  public static final Property<Long> status = new Property<Long>(OrderDBModel.class, "status");

  public static final Property<Integer> vehicleSeats = new Property<Integer>(OrderDBModel.class, "vehicleSeats");

  public static final Property<Long> startDate = new Property<Long>(OrderDBModel.class, "startDate");

  public static final Property<Long> endDate = new Property<Long>(OrderDBModel.class, "endDate");

  public static final Property<Long> basicPrice = new Property<Long>(OrderDBModel.class, "basicPrice");

  public static final Property<Long> extraPrice = new Property<Long>(OrderDBModel.class, "extraPrice");

  public static final Property<Long> extraCharge = new Property<Long>(OrderDBModel.class, "extraCharge");

  public static final Property<Long> basicCharge = new Property<Long>(OrderDBModel.class, "basicCharge");

  public static final Property<Long> departOutOfRangeCharge = new Property<Long>(OrderDBModel.class, "departOutOfRangeCharge");

  public static final Property<Long> arrivalOutOfRangeCharge = new Property<Long>(OrderDBModel.class, "arrivalOutOfRangeCharge");

  public static final Property<String> linePriceId = new Property<String>(OrderDBModel.class, "linePriceId");

  public static final Property<String> priceId = new Property<String>(OrderDBModel.class, "priceId");

  /**
   * Boolean column stored as INTEGER. SQLite has no boolean type, so every write path turns it
   * into 1 or 0 by hand and the cursor read turns it back.
   */
  public static final Property<Boolean> prePay = new Property<Boolean>(OrderDBModel.class, "prePay");

  public static final Property<String> prePayTransId = new Property<String>(OrderDBModel.class, "prePayTransId");

  public static final Property<Integer> prePayStatus = new Property<Integer>(OrderDBModel.class, "prePayStatus");

  public static final Property<Integer> prePayChannel = new Property<Integer>(OrderDBModel.class, "prePayChannel");

  public static final Property<Integer> prePayMask = new Property<Integer>(OrderDBModel.class, "prePayMask");

  public static final Property<Long> prePayAmount = new Property<Long>(OrderDBModel.class, "prePayAmount");

  public static final Property<String> postPayTransId = new Property<String>(OrderDBModel.class, "postPayTransId");

  public static final Property<Integer> postPayStatus = new Property<Integer>(OrderDBModel.class, "postPayStatus");

  public static final Property<Integer> postPayChannel = new Property<Integer>(OrderDBModel.class, "postPayChannel");

  public static final Property<Integer> postPayMask = new Property<Integer>(OrderDBModel.class, "postPayMask");

  public static final Property<Long> postPayAmount = new Property<Long>(OrderDBModel.class, "postPayAmount");

  public static final Property<Long> couponPayAmount = new Property<Long>(OrderDBModel.class, "couponPayAmount");

  public static final Property<String> couponId = new Property<String>(OrderDBModel.class, "couponId");

  public static final Property<String> departStationName = new Property<String>(OrderDBModel.class, "departStationName");

  public static final Property<String> departCityCode = new Property<String>(OrderDBModel.class, "departCityCode");

  public static final Property<String> departAddress = new Property<String>(OrderDBModel.class, "departAddress");

  /**
   * Coordinates are Double properties stored as REAL and bound with bindDouble, so their
   * fractional part survives a write and read.
   */
  public static final Property<Double> departLng = new Property<Double>(OrderDBModel.class, "departLng");

  public static final Property<Double> departLat = new Property<Double>(OrderDBModel.class, "departLat");

  public static final Property<String> departContact = new Property<String>(OrderDBModel.class, "departContact");

  public static final Property<String> departPhone = new Property<String>(OrderDBModel.class, "departPhone");

  public static final Property<String> arrivalStationName = new Property<String>(OrderDBModel.class, "arrivalStationName");

  public static final Property<String> arrivalCityCode = new Property<String>(OrderDBModel.class, "arrivalCityCode");

  public static final Property<String> arrivalAddress = new Property<String>(OrderDBModel.class, "arrivalAddress");

  public static final Property<Double> arrivalLng = new Property<Double>(OrderDBModel.class, "arrivalLng");

  public static final Property<Double> arrivalLat = new Property<Double>(OrderDBModel.class, "arrivalLat");

  public static final Property<String> arrivalContact = new Property<String>(OrderDBModel.class, "arrivalContact");

  public static final Property<String> arrivalPhone = new Property<String>(OrderDBModel.class, "arrivalPhone");

  public static final Property<String> fromChannel = new Property<String>(OrderDBModel.class, "fromChannel");

  public static final Property<String> note = new Property<String>(OrderDBModel.class, "note");

  public static final Property<Integer> driverShare = new Property<Integer>(OrderDBModel.class, "driverShare");

  public static final Property<Long> postStatus = new Property<Long>(OrderDBModel.class, "postStatus");

  public static final Property<Long> createDate = new Property<Long>(OrderDBModel.class, "createDate");

  public static final Property<Long> updateDate = new Property<Long>(OrderDBModel.class, "updateDate");

  /**
   * Order here must match the column lists in the insert and update SQL and the bind positions:
   * entry i is placeholder i+1. For example, orderId is 1, prePay is 24 and updateDate is 56.
   * Reordering one place without the others would write values into the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,lineId,lineName,tripId,assignmentId,userId,driverId,channelId,adults,children,serviceType,status,vehicleSeats,startDate,endDate,basicPrice,extraPrice,extraCharge,basicCharge,departOutOfRangeCharge,arrivalOutOfRangeCharge,linePriceId,priceId,prePay,prePayTransId,prePayStatus,prePayChannel,prePayMask,prePayAmount,postPayTransId,postPayStatus,postPayChannel,postPayMask,postPayAmount,couponPayAmount,couponId,departStationName,departCityCode,departAddress,departLng,departLat,departContact,departPhone,arrivalStationName,arrivalCityCode,arrivalAddress,arrivalLng,arrivalLat,arrivalContact,arrivalPhone,fromChannel,note,driverShare,postStatus,createDate,updateDate};

  /**
   * The database definition goes to the base adapter and is not kept by this class.
   */
  public OrderDBModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderDBModel> getModelClass() {
    return OrderDBModel.class;
  }

  @Override
  public final OrderDBModel newInstance() {
    return new OrderDBModel();
  }

  /**
   * Resolves a column name to its Property for query building. quoteIfNeeded wraps a bare name in
   * backticks, so both orderId and `orderId` reach the same case. A name from another table, or a
   * misspelt one, falls through to the default branch.
   */
  @Override
  public final Property getProperty(String name) {
    final String accessString = QueryBuilder.quoteIfNeeded(name);
    switch (accessString) {
      case "`orderId`":{
        return orderId;
      }
      case "`lineId`": {
        return lineId;
      }
      case "`lineName`":{
        return lineName;
      }
      case "`tripId`":{
        return tripId;
      }
      case "`assignmentId`":{
        return assignmentId;
      }
      case "`userId`":{
        return userId;
      }
      case "`driverId`":{
        return driverId;
      }
      case "`channelId`":{
        return channelId;
      }
      case "`adults`":{
        return adults;
      }
      case "`children`":{
        return children;
      }
      case "`serviceType`":{
        return serviceType;
      }
      case "`status`":{
        return status;
      }
      case "`vehicleSeats`":{
        return vehicleSeats;
      }
      case "`startDate`":{
        return startDate;
      }
      case "`endDate`":{
        return endDate;
      }
      case "`basicPrice`":{
        return basicPrice;
      }
      case "`extraPrice`":{
        return extraPrice;
      }
      case "`extraCharge`":{
        return extraCharge;
      }
      case "`basicCharge`":{
        return basicCharge;
      }
      case "`departOutOfRangeCharge`":{
        return departOutOfRangeCharge;
      }
      case "`arrivalOutOfRangeCharge`":{
        return arrivalOutOfRangeCharge;
      }
      case "`linePriceId`":{
        return linePriceId;
      }
      case "`priceId`":{
        return priceId;
      }
      case "`prePay`":{
        return prePay;
      }
      case "`prePayTransId`":{
        return prePayTransId;
      }
      case "`prePayStatus`":{
        return prePayStatus;
      }
      case "`prePayChannel`":{
        return prePayChannel;
      }
      case "`prePayMask`":{
        return prePayMask;
      }
      case "`prePayAmount`":{
        return prePayAmount;
      }
      case "`postPayTransId`":{
        return postPayTransId;
      }
      case "`postPayStatus`":{
        return postPayStatus;
      }
      case "`postPayChannel`":{
        return postPayChannel;
      }
      case "`postPayMask`":{
        return postPayMask;
      }
      case "`postPayAmount`":{
        return postPayAmount;
      }
      case "`couponPayAmount`":{
        return couponPayAmount;
      }
      case "`couponId`":{
        return couponId;
      }
      case "`departStationName`":{
        return departStationName;
      }
      case "`departCityCode`":{
        return departCityCode;
      }
      case "`departAddress`":{
        return departAddress;
      }
      case "`departLng`":{
        return departLng;
      }
      case "`departLat`":{
        return departLat;
      }
      case "`departContact`":{
        return departContact;
      }
      case "`departPhone`":{
        return departPhone;
      }
      case "`arrivalStationName`":{
        return arrivalStationName;
      }
      case "`arrivalCityCode`":{
        return arrivalCityCode;
      }
      case "`arrivalAddress`":{
        return arrivalAddress;
      }
      case "`arrivalLng`":{
        return arrivalLng;
      }
      case "`arrivalLat`":{
        return arrivalLat;
      }
      case "`arrivalContact`":{
        return arrivalContact;
      }
      case "`arrivalPhone`":{
        return arrivalPhone;
      }
      case "`fromChannel`":{
        return fromChannel;
      }
      case "`note`":{
        return note;
      }
      case "`driverShare`":{
        return driverShare;
      }
      case "`postStatus`":{
        return postStatus;
      }
      case "`createDate`":{
        return createDate;
      }
      case "`updateDate`":{
        return updateDate;
      }
      // An unknown name throws rather than returning null, so a wrong column name fails at the
      // lookup and not later inside a built query.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Returns the same static array on every call, in the fixed column order that the bind methods
   * rely on.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues for the key-value insert path. Keys keep the backticks used in the SQL
   * column names. Each field is put as it stands except prePay, which becomes 1 or 0. A null
   * string field is stored as a null value under its key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OrderDBModel model) {
    values.put("`orderId`", model.orderId);
    values.put("`lineId`", model.lineId);
    values.put("`lineName`", model.lineName);
    values.put("`tripId`", model.tripId);
    values.put("`assignmentId`", model.assignmentId);
    values.put("`userId`", model.userId);
    values.put("`driverId`", model.driverId);
    values.put("`channelId`", model.channelId);
    values.put("`adults`", model.adults);
    values.put("`children`", model.children);
    values.put("`serviceType`", model.serviceType);
    values.put("`status`", model.status);
    values.put("`vehicleSeats`", model.vehicleSeats);
    values.put("`startDate`", model.startDate);
    values.put("`endDate`", model.endDate);
    values.put("`basicPrice`", model.basicPrice);
    values.put("`extraPrice`", model.extraPrice);
    values.put("`extraCharge`", model.extraCharge);
    values.put("`basicCharge`", model.basicCharge);
    values.put("`departOutOfRangeCharge`", model.departOutOfRangeCharge);
    values.put("`arrivalOutOfRangeCharge`", model.arrivalOutOfRangeCharge);
    values.put("`linePriceId`", model.linePriceId);
    values.put("`priceId`", model.priceId);
    // true becomes 1 and false becomes 0. This is the same encoding bindToInsertStatement uses and
    // loadFromCursor reads back.
    values.put("`prePay`", model.prePay  ? 1 : 0);
    values.put("`prePayTransId`", model.prePayTransId);
    values.put("`prePayStatus`", model.prePayStatus);
    values.put("`prePayChannel`", model.prePayChannel);
    values.put("`prePayMask`", model.prePayMask);
    values.put("`prePayAmount`", model.prePayAmount);
    values.put("`postPayTransId`", model.postPayTransId);
    values.put("`postPayStatus`", model.postPayStatus);
    values.put("`postPayChannel`", model.postPayChannel);
    values.put("`postPayMask`", model.postPayMask);
    values.put("`postPayAmount`", model.postPayAmount);
    values.put("`couponPayAmount`", model.couponPayAmount);
    values.put("`couponId`", model.couponId);
    values.put("`departStationName`", model.departStationName);
    values.put("`departCityCode`", model.departCityCode);
    values.put("`departAddress`", model.departAddress);
    values.put("`departLng`", model.departLng);
    values.put("`departLat`", model.departLat);
    values.put("`departContact`", model.departContact);
    values.put("`departPhone`", model.departPhone);
    values.put("`arrivalStationName`", model.arrivalStationName);
    values.put("`arrivalCityCode`", model.arrivalCityCode);
    values.put("`arrivalAddress`", model.arrivalAddress);
    values.put("`arrivalLng`", model.arrivalLng);
    values.put("`arrivalLat`", model.arrivalLat);
    values.put("`arrivalContact`", model.arrivalContact);
    values.put("`arrivalPhone`", model.arrivalPhone);
    values.put("`fromChannel`", model.fromChannel);
    values.put("`note`", model.note);
    values.put("`driverShare`", model.driverShare);
    values.put("`postStatus`", model.postStatus);
    values.put("`createDate`", model.createDate);
    values.put("`updateDate`", model.updateDate);
  }

  /**
   * Binds all 56 values to the compiled INSERT from getCompiledStatementQuery. SQLite parameters
   * are 1-based, and start is added to every position. With start 0, orderId goes to 1 and
   * updateDate to 56. With start 3 they go to 4 and 59.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderDBModel model, int start) {
    // String columns use bindStringOrNull, so a null field is bound as SQL NULL instead of failing
    // the bind.
    statement.bindStringOrNull(1 + start, model.orderId);
    statement.bindStringOrNull(2 + start, model.lineId);
    statement.bindStringOrNull(3 + start, model.lineName);
    statement.bindStringOrNull(4 + start, model.tripId);
    statement.bindStringOrNull(5 + start, model.assignmentId);
    // Long and Integer fields both go through bindLong. The position numbers must stay one more
    // than the field's index in ALL_COLUMN_PROPERTIES, plus start.
    statement.bindLong(6 + start, model.userId);
    statement.bindLong(7 + start, model.driverId);
    statement.bindStringOrNull(8 + start, model.channelId);
    statement.bindLong(9 + start, model.adults);
    statement.bindLong(10 + start, model.children);
    statement.bindLong(11 + start, model.serviceType);
    statement.bindLong(12 + start, model.status);
    statement.bindLong(13 + start, model.vehicleSeats);
    statement.bindLong(14 + start, model.startDate);
    statement.bindLong(15 + start, model.endDate);
    statement.bindLong(16 + start, model.basicPrice);
    statement.bindLong(17 + start, model.extraPrice);
    statement.bindLong(18 + start, model.extraCharge);
    statement.bindLong(19 + start, model.basicCharge);
    statement.bindLong(20 + start, model.departOutOfRangeCharge);
    statement.bindLong(21 + start, model.arrivalOutOfRangeCharge);
    statement.bindStringOrNull(22 + start, model.linePriceId);
    statement.bindStringOrNull(23 + start, model.priceId);
    // prePay is encoded as 1L or 0L to fit its INTEGER column, matching the ContentValues path.
    statement.bindLong(24 + start, model.prePay ? 1L : 0L);
    statement.bindStringOrNull(25 + start, model.prePayTransId);
    statement.bindLong(26 + start, model.prePayStatus);
    statement.bindLong(27 + start, model.prePayChannel);
    statement.bindLong(28 + start, model.prePayMask);
    statement.bindLong(29 + start, model.prePayAmount);
    statement.bindStringOrNull(30 + start, model.postPayTransId);
    statement.bindLong(31 + start, model.postPayStatus);
    statement.bindLong(32 + start, model.postPayChannel);
    statement.bindLong(33 + start, model.postPayMask);
    statement.bindLong(34 + start, model.postPayAmount);
    statement.bindLong(35 + start, model.couponPayAmount);
    statement.bindStringOrNull(36 + start, model.couponId);
    statement.bindStringOrNull(37 + start, model.departStationName);
    statement.bindStringOrNull(38 + start, model.departCityCode);
    statement.bindStringOrNull(39 + start, model.departAddress);
    // Longitude and latitude are bound as doubles to match their REAL columns.
    statement.bindDouble(40 + start, model.departLng);
    statement.bindDouble(41 + start, model.departLat);
    statement.bindStringOrNull(42 + start, model.departContact);
    statement.bindStringOrNull(43 + start, model.departPhone);
    statement.bindStringOrNull(44 + start, model.arrivalStationName);
    statement.bindStringOrNull(45 + start, model.arrivalCityCode);
    statement.bindStringOrNull(46 + start, model.arrivalAddress);
    statement.bindDouble(47 + start, model.arrivalLng);
    statement.bindDouble(48 + start, model.arrivalLat);
    statement.bindStringOrNull(49 + start, model.arrivalContact);
    statement.bindStringOrNull(50 + start, model.arrivalPhone);
    statement.bindStringOrNull(51 + start, model.fromChannel);
    statement.bindStringOrNull(52 + start, model.note);
    statement.bindLong(53 + start, model.driverShare);
    statement.bindLong(54 + start, model.postStatus);
    statement.bindLong(55 + start, model.createDate);
    statement.bindLong(56 + start, model.updateDate);
  }

  /**
   * Binds the UPDATE from getUpdateStatementQuery. Positions 1 to 56 set every column in the
   * insert's order, and position 57 fills the WHERE orderId=? clause. There is no start offset
   * here, so the statement is expected to hold exactly these 57 parameters.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderDBModel model) {
    statement.bindStringOrNull(1, model.orderId);
    statement.bindStringOrNull(2, model.lineId);
    statement.bindStringOrNull(3, model.lineName);
    statement.bindStringOrNull(4, model.tripId);
    statement.bindStringOrNull(5, model.assignmentId);
    statement.bindLong(6, model.userId);
    statement.bindLong(7, model.driverId);
    statement.bindStringOrNull(8, model.channelId);
    statement.bindLong(9, model.adults);
    statement.bindLong(10, model.children);
    statement.bindLong(11, model.serviceType);
    statement.bindLong(12, model.status);
    statement.bindLong(13, model.vehicleSeats);
    statement.bindLong(14, model.startDate);
    statement.bindLong(15, model.endDate);
    statement.bindLong(16, model.basicPrice);
    statement.bindLong(17, model.extraPrice);
    statement.bindLong(18, model.extraCharge);
    statement.bindLong(19, model.basicCharge);
    statement.bindLong(20, model.departOutOfRangeCharge);
    statement.bindLong(21, model.arrivalOutOfRangeCharge);
    statement.bindStringOrNull(22, model.linePriceId);
    statement.bindStringOrNull(23, model.priceId);
    statement.bindLong(24, model.prePay ? 1L : 0L);
    statement.bindStringOrNull(25, model.prePayTransId);
    statement.bindLong(26, model.prePayStatus);
    statement.bindLong(27, model.prePayChannel);
    statement.bindLong(28, model.prePayMask);
    statement.bindLong(29, model.prePayAmount);
    statement.bindStringOrNull(30, model.postPayTransId);
    statement.bindLong(31, model.postPayStatus);
    statement.bindLong(32, model.postPayChannel);
    statement.bindLong(33, model.postPayMask);
    statement.bindLong(34, model.postPayAmount);
    statement.bindLong(35, model.couponPayAmount);
    statement.bindStringOrNull(36, model.couponId);
    statement.bindStringOrNull(37, model.departStationName);
    statement.bindStringOrNull(38, model.departCityCode);
    statement.bindStringOrNull(39, model.departAddress);
    statement.bindDouble(40, model.departLng);
    statement.bindDouble(41, model.departLat);
    statement.bindStringOrNull(42, model.departContact);
    statement.bindStringOrNull(43, model.departPhone);
    statement.bindStringOrNull(44, model.arrivalStationName);
    statement.bindStringOrNull(45, model.arrivalCityCode);
    statement.bindStringOrNull(46, model.arrivalAddress);
    statement.bindDouble(47, model.arrivalLng);
    statement.bindDouble(48, model.arrivalLat);
    statement.bindStringOrNull(49, model.arrivalContact);
    statement.bindStringOrNull(50, model.arrivalPhone);
    statement.bindStringOrNull(51, model.fromChannel);
    statement.bindStringOrNull(52, model.note);
    statement.bindLong(53, model.driverShare);
    statement.bindLong(54, model.postStatus);
    statement.bindLong(55, model.createDate);
    statement.bindLong(56, model.updateDate);
    // The WHERE key is the model's current orderId, the same value written at position 1. The row
    // updated is the one whose stored key equals that value, so a model whose orderId has been
    // changed targets the row with the new key, not the old one.
    statement.bindStringOrNull(57, model.orderId);
  }

  /**
   * Binds only the key for DELETE ... WHERE orderId=?. No other field of the model plays a part,
   * so any model that carries a stored orderId deletes that row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderDBModel model) {
    statement.bindStringOrNull(1, model.orderId);
  }

  /**
   * Copies one cursor row into the given model by column name, not by position, so a cursor with
   * fewer or reordered columns still loads. Each OrDefault getter falls back to its default when
   * the column is absent or NULL, which leaves strings null and numbers zero.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderDBModel model) {
    model.orderId = cursor.getStringOrDefault("orderId");
    model.lineId = cursor.getStringOrDefault("lineId");
    model.lineName = cursor.getStringOrDefault("lineName");
    model.tripId = cursor.getStringOrDefault("tripId");
    model.assignmentId = cursor.getStringOrDefault("assignmentId");
    model.userId = cursor.getLongOrDefault("userId");
    model.driverId = cursor.getLongOrDefault("driverId");
    model.channelId = cursor.getStringOrDefault("channelId");
    model.adults = cursor.getIntOrDefault("adults");
    model.children = cursor.getIntOrDefault("children");
    model.serviceType = cursor.getIntOrDefault("serviceType");
    model.status = cursor.getLongOrDefault("status");
    model.vehicleSeats = cursor.getIntOrDefault("vehicleSeats");
    model.startDate = cursor.getLongOrDefault("startDate");
    model.endDate = cursor.getLongOrDefault("endDate");
    model.basicPrice = cursor.getLongOrDefault("basicPrice");
    model.extraPrice = cursor.getLongOrDefault("extraPrice");
    model.extraCharge = cursor.getLongOrDefault("extraCharge");
    model.basicCharge = cursor.getLongOrDefault("basicCharge");
    model.departOutOfRangeCharge = cursor.getLongOrDefault("departOutOfRangeCharge");
    model.arrivalOutOfRangeCharge = cursor.getLongOrDefault("arrivalOutOfRangeCharge");
    model.linePriceId = cursor.getStringOrDefault("linePriceId");
    model.priceId = cursor.getStringOrDefault("priceId");
    // prePay is read by hand. An index of -1 means the cursor lacks the column, and a NULL value
    // counts as absent too. In both cases the field is set to false.
    int index_prePay = cursor.getColumnIndex("prePay");
    if(index_prePay != -1 && !cursor.isNull(index_prePay)) {
      // Given the 1/0 encoding used on every write, a stored 1 loads as true and a stored 0 as
      // false.
      model.prePay = cursor.getBoolean(index_prePay);
    } else {
      model.prePay = false;
    }
    model.prePayTransId = cursor.getStringOrDefault("prePayTransId");
    model.prePayStatus = cursor.getIntOrDefault("prePayStatus");
    model.prePayChannel = cursor.getIntOrDefault("prePayChannel");
    model.prePayMask = cursor.getIntOrDefault("prePayMask");
    model.prePayAmount = cursor.getLongOrDefault("prePayAmount");
    model.postPayTransId = cursor.getStringOrDefault("postPayTransId");
    model.postPayStatus = cursor.getIntOrDefault("postPayStatus");
    model.postPayChannel = cursor.getIntOrDefault("postPayChannel");
    model.postPayMask = cursor.getIntOrDefault("postPayMask");
    model.postPayAmount = cursor.getLongOrDefault("postPayAmount");
    model.couponPayAmount = cursor.getLongOrDefault("couponPayAmount");
    model.couponId = cursor.getStringOrDefault("couponId");
    model.departStationName = cursor.getStringOrDefault("departStationName");
    model.departCityCode = cursor.getStringOrDefault("departCityCode");
    model.departAddress = cursor.getStringOrDefault("departAddress");
    model.departLng = cursor.getDoubleOrDefault("departLng");
    model.departLat = cursor.getDoubleOrDefault("departLat");
    model.departContact = cursor.getStringOrDefault("departContact");
    model.departPhone = cursor.getStringOrDefault("departPhone");
    model.arrivalStationName = cursor.getStringOrDefault("arrivalStationName");
    model.arrivalCityCode = cursor.getStringOrDefault("arrivalCityCode");
    model.arrivalAddress = cursor.getStringOrDefault("arrivalAddress");
    model.arrivalLng = cursor.getDoubleOrDefault("arrivalLng");
    model.arrivalLat = cursor.getDoubleOrDefault("arrivalLat");
    model.arrivalContact = cursor.getStringOrDefault("arrivalContact");
    model.arrivalPhone = cursor.getStringOrDefault("arrivalPhone");
    model.fromChannel = cursor.getStringOrDefault("fromChannel");
    model.note = cursor.getStringOrDefault("note");
    model.driverShare = cursor.getIntOrDefault("driverShare");
    model.postStatus = cursor.getLongOrDefault("postStatus");
    model.createDate = cursor.getLongOrDefault("createDate");
    model.updateDate = cursor.getLongOrDefault("updateDate");
  }

  /**
   * Runs a COUNT query on the table, filtered by the primary condition, on the given wrapper. It
   * reports whether a row with this model's orderId is already stored.
   */
  @Override
  public final boolean exists(OrderDBModel model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(OrderDBModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the condition that picks out this model's row. It is a single orderId equality because
   * orderId is the only key column, and exists relies on it.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderDBModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  /**
   * Plain INSERT with 56 placeholders in ALL_COLUMN_PROPERTIES order, filled by
   * bindToInsertStatement. Because orderId is the primary key, inserting a second row with an
   * existing non-null orderId fails on the key constraint rather than replacing the row. A new
   * column needs a name here, one more ? and a bind at the matching position.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OrderDBModel`(`orderId`,`lineId`,`lineName`,`tripId`,`assignmentId`,`userId`,`driverId`,`channelId`,`adults`,`children`,`serviceType`,`status`,`vehicleSeats`,`startDate`,`endDate`,`basicPrice`,`extraPrice`,`extraCharge`,`basicCharge`,`departOutOfRangeCharge`,`arrivalOutOfRangeCharge`,`linePriceId`,`priceId`,`prePay`,`prePayTransId`,`prePayStatus`,`prePayChannel`,`prePayMask`,`prePayAmount`,`postPayTransId`,`postPayStatus`,`postPayChannel`,`postPayMask`,`postPayAmount`,`couponPayAmount`,`couponId`,`departStationName`,`departCityCode`,`departAddress`,`departLng`,`departLat`,`departContact`,`departPhone`,`arrivalStationName`,`arrivalCityCode`,`arrivalAddress`,`arrivalLng`,`arrivalLat`,`arrivalContact`,`arrivalPhone`,`fromChannel`,`note`,`driverShare`,`postStatus`,`createDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Column types follow the property types: String as TEXT, Long, Integer and Boolean as INTEGER,
   * and Double as REAL, with orderId as the primary key. IF NOT EXISTS leaves an existing table
   * untouched, so a column added here does not reach a table already on the device.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OrderDBModel`(`orderId` TEXT, `lineId` TEXT, `lineName` TEXT, `tripId` TEXT, `assignmentId` TEXT, `userId` INTEGER, `driverId` INTEGER, `channelId` TEXT, `adults` INTEGER, `children` INTEGER, `serviceType` INTEGER, `status` INTEGER, `vehicleSeats` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `basicPrice` INTEGER, `extraPrice` INTEGER, `extraCharge` INTEGER, `basicCharge` INTEGER, `departOutOfRangeCharge` INTEGER, `arrivalOutOfRangeCharge` INTEGER, `linePriceId` TEXT, `priceId` TEXT, `prePay` INTEGER, `prePayTransId` TEXT, `prePayStatus` INTEGER, `prePayChannel` INTEGER, `prePayMask` INTEGER, `prePayAmount` INTEGER, `postPayTransId` TEXT, `postPayStatus` INTEGER, `postPayChannel` INTEGER, `postPayMask` INTEGER, `postPayAmount` INTEGER, `couponPayAmount` INTEGER, `couponId` TEXT, `departStationName` TEXT, `departCityCode` TEXT, `departAddress` TEXT, `departLng` REAL, `departLat` REAL, `departContact` TEXT, `departPhone` TEXT, `arrivalStationName` TEXT, `arrivalCityCode` TEXT, `arrivalAddress` TEXT, `arrivalLng` REAL, `arrivalLat` REAL, `arrivalContact` TEXT, `arrivalPhone` TEXT, `fromChannel` TEXT, `note` TEXT, `driverShare` INTEGER, `postStatus` INTEGER, `createDate` INTEGER, `updateDate` INTEGER, PRIMARY KEY(`orderId`))";
  }

  /**
   * Deletes by key alone. Its one placeholder is filled by bindToDeleteStatement.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OrderDBModel` WHERE `orderId`=?";
  }

  /**
   * Returned with backticks so it can be dropped into SQL as it is. It must match the table name
   * used in the query strings in this class.
   */
  @Override
  public final String getTableName() {
    return "`OrderDBModel`";
  }

  /**
   * Sets all 56 columns in insert order, then matches on orderId through a 57th placeholder.
   * bindToUpdateStatement fills them by these same positions, so both must change together.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OrderDBModel` SET `orderId`=?,`lineId`=?,`lineName`=?,`tripId`=?,`assignmentId`=?,`userId`=?,`driverId`=?,`channelId`=?,`adults`=?,`children`=?,`serviceType`=?,`status`=?,`vehicleSeats`=?,`startDate`=?,`endDate`=?,`basicPrice`=?,`extraPrice`=?,`extraCharge`=?,`basicCharge`=?,`departOutOfRangeCharge`=?,`arrivalOutOfRangeCharge`=?,`linePriceId`=?,`priceId`=?,`prePay`=?,`prePayTransId`=?,`prePayStatus`=?,`prePayChannel`=?,`prePayMask`=?,`prePayAmount`=?,`postPayTransId`=?,`postPayStatus`=?,`postPayChannel`=?,`postPayMask`=?,`postPayAmount`=?,`couponPayAmount`=?,`couponId`=?,`departStationName`=?,`departCityCode`=?,`departAddress`=?,`departLng`=?,`departLat`=?,`departContact`=?,`departPhone`=?,`arrivalStationName`=?,`arrivalCityCode`=?,`arrivalAddress`=?,`arrivalLng`=?,`arrivalLat`=?,`arrivalContact`=?,`arrivalPhone`=?,`fromChannel`=?,`note`=?,`driverShare`=?,`postStatus`=?,`createDate`=?,`updateDate`=? WHERE `orderId`=?";
  }
}
