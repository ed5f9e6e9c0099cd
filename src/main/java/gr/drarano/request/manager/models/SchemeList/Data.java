package gr.drarano.request.manager.models.SchemeList;

import java.util.List;

/**
 * The "data" object of a scheme listing: the "schemes" array.
 */
public class Data {

    private List<Scheme> schemes;

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    @Override
    public String toString() {
        return "Data{" +
                "schemes=" + schemes +
                '}';
    }
}
