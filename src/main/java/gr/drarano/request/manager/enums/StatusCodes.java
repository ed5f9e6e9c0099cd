/*
 * Integer status codes: pending 0, complete 1, canceled 2.
 */
package gr.drarano.request.manager.enums;

public class StatusCodes {
    public static final int PENDING = 0;
    public static final int COMPLETE = 1;
    public static final int CANCELED = 2;
}
