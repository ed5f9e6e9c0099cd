/*
 * Groups a list of pricing entries under an id and a name.
 */
package gr.drarano.request.manager.models.mvc_json.pricing_json;

import java.util.ArrayList;

public class PostPricingJson
{
	public int id;
	public String name;
	public ArrayList<PostPricingDataJson> PriceData;
}
