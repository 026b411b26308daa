/*
 * Captures the generic page type so the JSON parser can rebuild it.
 */
package com.syvezo.trafficrescue;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.net.http.model.PagedResponse;

class RescuePageType extends TypeToken<PagedResponse<TrafficRescuePoint>> {
}
