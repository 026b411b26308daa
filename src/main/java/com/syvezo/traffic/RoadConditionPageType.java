/*
 * Gson TypeToken that captures PagedResponse<RoadCondition> for parsing paged responses.
 */
package com.syvezo.traffic;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.net.http.model.PagedResponse;

class RoadConditionPageType extends TypeToken<PagedResponse<RoadCondition>> {
}
