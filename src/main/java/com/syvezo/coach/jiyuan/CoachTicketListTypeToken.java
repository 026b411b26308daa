/*
 * Captures the generic type List<CoachTicket> so queryTicketList can describe its response.
 */
package com.syvezo.coach.jiyuan;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CoachTicketListTypeToken extends TypeToken<List<CoachTicket>> {
}
