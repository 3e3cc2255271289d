/*
 * A driver's profile and vehicle data that can be passed between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor reads
 * them back in exactly that order. Any field that is added, removed or moved must change in both
 * places, or the values that follow will be read into the wrong fields. The boolean travels as a
 * single byte.
 */
package com.drarolia.driver.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机用户信息实体
 */

public class Driver implements Parcelable {

    public long driverId;
    public String phoneNumber;
    public String name;
    public int gender;
    public String idNumber;
    public String cityCode;
    public String serviceCityCode;
    public String frontIdCard;
    public String backIdCard;
    public String driverLicense;
    public String vehicleOwner;
    public String vehicleBrand;
    public int seats;
    public long registrationDate;
    public String roadWorthinessCert;
    public String copyOfRoadWorthinessCert;
    public String insurance;
    public boolean infoComplete;
    public int driverType;
    public String plateNumber;
    public String ownerChanId;
    public String channelId;
    public long recommendUserId;
    public String recommendUserType;

    /**
     * Reads fields in the same order writeToParcel writes them; the read calls must match field by
     * field.
     */
    protected Driver(Parcel in) {
        driverId = in.readLong();
        phoneNumber = in.readString();
        name = in.readString();
        gender = in.readInt();
        idNumber = in.readString();
        cityCode = in.readString();
        serviceCityCode = in.readString();
        frontIdCard = in.readString();
        backIdCard = in.readString();
        driverLicense = in.readString();
        vehicleOwner = in.readString();
        vehicleBrand = in.readString();
        seats = in.readInt();
        registrationDate = in.readLong();
        roadWorthinessCert = in.readString();
        copyOfRoadWorthinessCert = in.readString();
        insurance = in.readString();
        // Any nonzero byte becomes true; writeToParcel writes only 1 or 0.
        infoComplete = in.readByte() != 0;
        driverType = in.readInt();
        plateNumber = in.readString();
        ownerChanId = in.readString();
        channelId = in.readString();
        recommendUserId = in.readLong();
        recommendUserType = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR when it rebuilds a Driver from a
     * Parcel.
     */
    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves numbers at 0, infoComplete false and strings null.
     */
    public Driver() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(driverId);
        dest.writeString(phoneNumber);
        dest.writeString(name);
        dest.writeInt(gender);
        dest.writeString(idNumber);
        dest.writeString(cityCode);
        dest.writeString(serviceCityCode);
        dest.writeString(frontIdCard);
        dest.writeString(backIdCard);
        dest.writeString(driverLicense);
        dest.writeString(vehicleOwner);
        dest.writeString(vehicleBrand);
        dest.writeInt(seats);
        dest.writeLong(registrationDate);
        dest.writeString(roadWorthinessCert);
        dest.writeString(copyOfRoadWorthinessCert);
        dest.writeString(insurance);
        // Stored as 1 or 0 because the read side checks the byte for nonzero.
        dest.writeByte((byte) (infoComplete ? 1 : 0));
        dest.writeInt(driverType);
        dest.writeString(plateNumber);
        dest.writeString(ownerChanId);
        dest.writeString(channelId);
        dest.writeLong(recommendUserId);
        dest.writeString(recommendUserType);
    }
}
