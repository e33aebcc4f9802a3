/*
 * Stand-in for the Baidu search SDK's PoiDetailResult (the answer to a detail search, which the
 * app never starts).
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
