package gr.drarano.request.manager.models.RateListing;

import java.util.List;

/**
 * The "data" object of a rate listing: the room's rates, from the "rates" array.
 */
public class Data {

    private List<Rate> rates;

    public List<Rate> getRates() {
        return rates;
    }

    public void setRates(List<Rate> rates) {
        this.rates = rates;
    }
}
