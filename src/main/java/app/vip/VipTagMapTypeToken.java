/*
 * Gson TypeToken capturing Map<String, ? extends String> for parsing JSON objects into maps.
 */
package app.vip;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class VipTagMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
