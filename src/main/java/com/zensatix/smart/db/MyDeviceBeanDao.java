/*
 * Maps MyDeviceBean objects to rows of MY_DEVICE_BEAN through EntityDao. The twenty-one server
 * fields are stored as TEXT in columns of matching names, and the two flags as INTEGER 0 or 1.
 * Properties names the same columns for conditions, and AppDatabase queries TABLENAME with raw
 * SQL. A renamed column must therefore change in columnsSql, bindValues, readEntity, Properties
 * and those queries together. The row key lives in deviceId, apart from the server id kept in ID.
 */
package com.zensatix.smart.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensatix.smart.bean.MyDeviceBean;

/**
 * The user's devices as last listed by the server (table MY_DEVICE_BEAN); deviceId is the row key.
 */
public final class MyDeviceBeanDao extends EntityDao<MyDeviceBean> {
    /**
     * Public so that AppDatabase's raw queries name the same table this DAO creates.
     */
    public static final String TABLENAME = "MY_DEVICE_BEAN";

    /** The columns a query can compare. */
    public static final class Properties {
        /**
         * Each Property carries only a column name, and eq binds the compared value as text, which
         * matches these TEXT columns. IS_EDIT and IS_CONNECTED have no entry here.
         */
        public static final Property Id = new Property("ID");
        public static final Property Bluetooth = new Property("BLUETOOTH");
        public static final Property BoxMac = new Property("BOX_MAC");
        public static final Property City = new Property("CITY");
        public static final Property Country = new Property("COUNTRY");
        public static final Property CreateBy = new Property("CREATE_BY");
        public static final Property CreateTime = new Property("CREATE_TIME");
        public static final Property DeviceBoxVersion = new Property("DEVICE_BOX_VERSION");
        public static final Property DeviceName = new Property("DEVICE_NAME");
        public static final Property DeviceType = new Property("DEVICE_TYPE");
        public static final Property DeviceVersion = new Property("DEVICE_VERSION");
        public static final Property Ip = new Property("IP");
        public static final Property LeftMac = new Property("LEFT_MAC");
        public static final Property ProductCategoryId = new Property("PRODUCT_CATEGORY_ID");
        public static final Property ProductTypeId = new Property("PRODUCT_TYPE_ID");
        public static final Property Province = new Property("PROVINCE");
        public static final Property RightMac = new Property("RIGHT_MAC");
        public static final Property UpdateBy = new Property("UPDATE_BY");
        public static final Property UpdateTime = new Property("UPDATE_TIME");
        public static final Property UserId = new Property("USER_ID");
        public static final Property UserType = new Property("USER_TYPE");
    }

    public MyDeviceBeanDao(SQLiteDatabase db) {
        super(db, TABLENAME);
    }

    @Override
    protected String columnsSql() {
        // ID keeps the server's device id as TEXT; the row key is the separate _id column that
        // EntityDao adds in front of this list.
        return "\"ID\" TEXT, \"BLUETOOTH\" TEXT, \"BOX_MAC\" TEXT, \"CITY\" TEXT, \"COUNTRY\" TEXT, \"CREATE_BY\" TEXT, \"CREATE_TIME\" TEXT, \"DEVICE_BOX_VERSION\" TEXT, \"DEVICE_NAME\" TEXT, \"DEVICE_TYPE\" TEXT, \"DEVICE_VERSION\" TEXT, \"IP\" TEXT, \"LEFT_MAC\" TEXT, \"PRODUCT_CATEGORY_ID\" TEXT, \"PRODUCT_TYPE_ID\" TEXT, \"PROVINCE\" TEXT, \"RIGHT_MAC\" TEXT, \"UPDATE_BY\" TEXT, \"UPDATE_TIME\" TEXT, \"USER_ID\" TEXT, \"USER_TYPE\" TEXT, \"IS_EDIT\" INTEGER, \"IS_CONNECTED\" INTEGER";
    }

    @Override
    protected void bindValues(ContentValues values, MyDeviceBean entity) {
        values.put("ID", entity.getId());
        values.put("BLUETOOTH", entity.getBluetooth());
        values.put("BOX_MAC", entity.getBoxMac());
        values.put("CITY", entity.getCity());
        values.put("COUNTRY", entity.getCountry());
        values.put("CREATE_BY", entity.getCreateBy());
        values.put("CREATE_TIME", entity.getCreateTime());
        values.put("DEVICE_BOX_VERSION", entity.getDeviceBoxVersion());
        values.put("DEVICE_NAME", entity.getDeviceName());
        values.put("DEVICE_TYPE", entity.getDeviceType());
        values.put("DEVICE_VERSION", entity.getDeviceVersion());
        values.put("IP", entity.getIp());
        values.put("LEFT_MAC", entity.getLeftMac());
        values.put("PRODUCT_CATEGORY_ID", entity.getProductCategoryId());
        values.put("PRODUCT_TYPE_ID", entity.getProductTypeId());
        values.put("PROVINCE", entity.getProvince());
        values.put("RIGHT_MAC", entity.getRightMac());
        values.put("UPDATE_BY", entity.getUpdateBy());
        values.put("UPDATE_TIME", entity.getUpdateTime());
        values.put("USER_ID", entity.getUserId());
        values.put("USER_TYPE", entity.getUserType());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        // readEntity turns it back with a != 0 test.
        values.put("IS_EDIT", entity.getIsEdit() ? 1 : 0);
        values.put("IS_CONNECTED", entity.getIsConnected() ? 1 : 0);
    }

    @Override
    protected MyDeviceBean readEntity(Cursor cursor) {
        // The first argument is the row key, passed as null because EntityDao.query sets it
        // through setKey right after this returns. The remaining arguments follow the column order
        // of columnsSql.
        return new MyDeviceBean(null,
                string(cursor, "ID"),
                string(cursor, "BLUETOOTH"),
                string(cursor, "BOX_MAC"),
                string(cursor, "CITY"),
                string(cursor, "COUNTRY"),
                string(cursor, "CREATE_BY"),
                string(cursor, "CREATE_TIME"),
                string(cursor, "DEVICE_BOX_VERSION"),
                string(cursor, "DEVICE_NAME"),
                string(cursor, "DEVICE_TYPE"),
                string(cursor, "DEVICE_VERSION"),
                string(cursor, "IP"),
                string(cursor, "LEFT_MAC"),
                string(cursor, "PRODUCT_CATEGORY_ID"),
                string(cursor, "PRODUCT_TYPE_ID"),
                string(cursor, "PROVINCE"),
                string(cursor, "RIGHT_MAC"),
                string(cursor, "UPDATE_BY"),
                string(cursor, "UPDATE_TIME"),
                string(cursor, "USER_ID"),
                string(cursor, "USER_TYPE"),
                integer(cursor, "IS_EDIT") != 0,
                integer(cursor, "IS_CONNECTED") != 0);
    }

    @Override
    protected Long getKey(MyDeviceBean entity) {
        // deviceId, not the server ID, is what update and delete match against _id. An entity
        // whose deviceId is null, because it was never inserted or loaded, is skipped by both.
        return entity.getDeviceId();
    }

    @Override
    protected void setKey(MyDeviceBean entity, long key) {
        entity.setDeviceId(key);
    }
}
