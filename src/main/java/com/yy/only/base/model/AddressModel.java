/*
 * An immutable city name with its latitude and longitude; forecast requests send the coordinates.
 */
package com.yy.only.base.model;

/**
 * A city and where it lies.
 */
public class AddressModel {

    public final String city;
    public final double latitude;
    public final double longitude;

    public AddressModel(String city, double latitude, double longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
