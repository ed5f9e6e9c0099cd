/*
 * Holds adult and child counts with a price; its boxed fields may stay null.
 */
package gr.drarano.request.manager.models.custom_jsons;

import java.math.BigDecimal;

public class PeopleConfigJson {
    public Integer adults;
    public Integer children;
    public BigDecimal price;
}
