// Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation): one fix,
// named by province, city, district and street, plus the result codes the app switches on.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;
    int ERROR_BAD_JSON = 2;
    int ERROR_WGS84 = 4;

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();
}
