/*
 * Gives out a fixed encoded public key as a string; getPublicKey returns the same constant on
 * every call, so changing the key means editing this literal.
 */
package com.baidu.security;

public class PublicKeyHolder {
    public static String getPublicKey() {
        String publickKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnYOJZHFk5jFNbAxKQvZC0b5gwBE+siPJtV/qkWj59CuurhrSmwjSCpHMrixXfJcDtYeyvv55lLrQcdI4vG77y6QGTOBGI6Jh502sn7Evoc2QhnhzgNyLSle9siLU2G4gvZaifadjVleKajdiuV+VVEIC4tX+I+pxw7UuSY1LUjkMNfJGEbMuA7Ulnr8/g3nS3RZVeAgqOMWKfHLAmnTNR2dEynNIG/6zf2mFyukCZ+CFDOnqnp5O3s7gZu5MfZAqPVfcXHAsYv5GU86CzVReoiM/YtCfTIhxgEJp5JnGtvgXCbVGHmoHtSwiHLr+HmvF407hsa5MClTNo5eQwAPQKQIDAQAB";
        return publickKey;
    }
}
