/*
 * Stand-in for the Baidu search SDK's PoiIndoorResult (the answer to an indoor search, which the
 * app never starts).
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
