/*
 * Sends availability for a property and a user, either as one entry in data or as several entries
 * in multi_data.
 */
package gr.drarano.request.manager.models.mvc_json.raw_post_json;

import java.util.ArrayList;

public class PostAvailabilityRequestJson
{
	public String PropertyCode;
	public String UserEmail;
	public PostAvailabilityJson data;
	public ArrayList<PostAvailabilityJson> multi_data;
}
