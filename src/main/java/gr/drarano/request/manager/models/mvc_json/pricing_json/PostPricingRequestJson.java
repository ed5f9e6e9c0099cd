/*
 * Wraps the pricing entries being sent with the property code, the room and the user's email.
 */
package gr.drarano.request.manager.models.mvc_json.pricing_json;

import java.util.ArrayList;

public class PostPricingRequestJson
{
	public String PropertyCode;
	public String Room;
	public String UserEmail;
	public ArrayList<PostPricingDataJson> data;
}
