/*
 * Holds one ordered product line: its quantity, name, price and status.
 */
package gr.drarano.request.manager.models.mvc_json.new_notifications;

public class SubItem
{
	public int Quantity;
	public String ProdName;
	public float Price;
	public int Status;
}
