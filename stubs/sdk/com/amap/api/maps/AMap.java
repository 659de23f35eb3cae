/*
 * Stand-in for the AMap map SDK's AMap (com.amap.api:3dmap, not served here): the map controller
 * a map view hands out. Plain stand-in; members are added as callers need them.
 */
package com.amap.api.maps;

public class AMap {
}
