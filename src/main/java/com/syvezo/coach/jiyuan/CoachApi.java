/*
 * Provides the coach data: a bundled JSON resource listing stations per city, plus two HTTP GET
 * queries against the coach server, one for station suggestions and one for tickets between two
 * stations. The queries build their URL from the configured server address, URL-encode free text
 * as UTF-8 and pass the response to the supplied ResultCallback through an HttpCallback subclass.
 */
package com.syvezo.coach.jiyuan;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.syvezo.coach.R;
import com.syvezo.common.net.http.HttpClient;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachApi {

    private static AppConfig appConfig = AppConfig.getInstance();

    /**
     * Streams the raw resource: an array of objects whose City value is the map key and whose ZD
     * array holds stations with DM as id and Name as name. A later city with the same name
     * replaces the earlier list, and a city without City is stored under a null key.
     */
    public static Map<String, List<CoachStation>> loadStationMap(Context context) {
        Map<String, List<CoachStation>> cityStationMap = new HashMap<String, List<CoachStation>>();
        InputStream is = context.getResources().openRawResource(R.raw.coach_station);
        Reader reader = null;
        JsonReader jr = null;
        try {
            reader = new InputStreamReader(is, "UTF-8");
            jr = new JsonReader(reader);

            jr.beginArray();
            while (jr.hasNext()) {
                String cityName = null;
                List<CoachStation> stations = new ArrayList<CoachStation>();

                jr.beginObject();
                while (jr.hasNext()) {
                    String key = jr.nextName();
                    if (key.equals("City")) {
                        cityName = jr.nextString();
                    } else if (key.equals("ZD")) {

                        jr.beginArray();
                        while (jr.hasNext()) {
                            CoachStation station = new CoachStation();
                            jr.beginObject();
                            while (jr.hasNext()) {
                                String k = jr.nextName();
                                if (k.equals("DM")) {
                                    station.setStationId(jr.nextString());
                                } else if (k.equals("Name")) {
                                    station.setStationName(jr.nextString());
                                }
                            }
                            jr.endObject();
                            stations.add(station);
                        }
                        jr.endArray();
                    }
                }
                jr.endObject();

                // A city is added only after its object is read to the end, so if parsing throws
                // midway the returned map holds just the cities finished before that point.
                cityStationMap.put(cityName, stations);
            }
            jr.endArray();
        } catch (Exception e) {

        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return cityStationMap;
    }

    public static void searchStations(String key, String originStationId, ResultCallback callback) {
        try {
            // The built URL is itself the format pattern. The search text is URL-encoded as UTF-8,
            // while originStationId goes in as is.
            String url = String.format(
                    HttpClient.buildUrl(appConfig.getServerUrl("coach", 0),
                            "coachTickets/station/%s/%s"), URLEncoder.encode(key, "UTF-8"),
                    originStationId);
            // Station suggestions are described as a list of strings, and CoachTicketCallback
            // reports them with code 0.
            Type typeToken = new StringListTypeToken().getType();
            HttpClient.get(url, new CoachTicketCallback(typeToken, callback));
        } catch (UnsupportedEncodingException e) {

        }
    }

    public static void queryTicketList(String fromStation, String fromStationId, String toStation,
            String date, ResultCallback callback) {
        try {
            String url = String.format(HttpClient.buildUrl(appConfig.getServerUrl("coach", 0),
                    "coachTickets/tickets/%s/%s/%s/%s"),
                    URLEncoder.encode(fromStation, "UTF-8"), fromStationId,
                    URLEncoder.encode(toStation, "UTF-8"), date);
            // Tickets are described as a list of CoachTicket; the station id and the date go into
            // the path unencoded.
            Type typeToken = new CoachTicketListTypeToken().getType();
            HttpClient.get(url, new QueryResultHandler(typeToken, callback));
        } catch (UnsupportedEncodingException e) {

        }
    }

}
