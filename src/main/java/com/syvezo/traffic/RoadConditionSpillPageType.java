/*
 * Gson TypeToken that captures PagedResponse<RoadConditionSpill> for parsing paged responses.
 */
package com.syvezo.traffic;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.net.http.model.PagedResponse;

class RoadConditionSpillPageType extends TypeToken<PagedResponse<RoadConditionSpill>> {
}
