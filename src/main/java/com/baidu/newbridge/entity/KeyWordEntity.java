/*
 * One search keyword of a report with its share, kept as text.
 */
package com.baidu.newbridge.entity;

public class KeyWordEntity {
    public String name;
    public String percent;
}
