/*
 * Holds the site picker's sites as the single array field sites.
 */
package com.baidu.newbridge.entity;

public class SitesObjectEntity {
    public SiteEntity[] sites;
}
