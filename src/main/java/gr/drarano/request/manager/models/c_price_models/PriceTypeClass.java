/*
 * Holds the price for one adults/children combination on a date or period, along with the room
 * name, room code and rate name it belongs to. PriceDateClass builds these with the six-argument
 * constructor and serialises only adults, children and price.
 */
package gr.drarano.request.manager.models.c_price_models;

import java.math.BigDecimal;

public class PriceTypeClass implements Cloneable{
    public Integer adults;
    public Integer children;
    public BigDecimal price;
    public String RoomName;
    public String RoomCode;
    public String RateName;


    public PriceTypeClass() {
    }

    public PriceTypeClass(Integer adults, Integer children, BigDecimal price, String RateName, String RoomName, String roomCode) {
        this.adults = adults;
        this.children = children;
        this.price = price;
        this.RateName = RateName;
        this.RoomName = RoomName;
        this.RoomCode = roomCode;
    }

}
