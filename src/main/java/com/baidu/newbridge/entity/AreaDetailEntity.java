/*
 * One area row of a report: its name and its share as text.
 */
package com.baidu.newbridge.entity;

public class AreaDetailEntity {
    public String name;
    public String percent;
}
