/*
 * Marks a user as a BlkCsr. toString wraps the base fields in BlkCsr{...}.
 */
package com.baidu.blink.entity;

public class BlkCsr extends BlkBaseUser {

    @Override
    public String toString() {
        return "BlkCsr{" + super.toString() + '}';
    }
}
