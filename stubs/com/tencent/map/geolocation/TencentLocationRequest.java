// Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation): the
// stand-in manager always answers with names down to the street, whatever the level.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_POI = 4;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
