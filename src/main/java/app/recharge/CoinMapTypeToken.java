/*
 * Gson type token for parsing a JSON object into a string-to-string map.
 */
package app.recharge;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CoinMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
