package gr.drarano.request.manager.models.SchemeList;

/**
 * The scheme listing of a hotel. Gson fills it from an object whose "data" key holds the
 * "schemes" array, the same shape BaseSchemeRequest reads.
 */
public class SchemeList {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SchemeList{" +
                "data=" + data +
                '}';
    }
}
