/*
 * Declares an ApiRequest subtype for the hall package that adds no members.
 */
package plugin.hall;

import app.api.ApiRequest;

public class HallBase extends ApiRequest {
}
