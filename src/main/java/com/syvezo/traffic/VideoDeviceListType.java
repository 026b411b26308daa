/*
 * Gson TypeToken that captures List<VideoDevice> for parsing a device list.
 */
package com.syvezo.traffic;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoDeviceListType extends TypeToken<List<VideoDevice>> {
}
