/*
 * Integer scheme status codes: pending 0, disabled 1, enabled 2.
 */
package gr.drarano.request.manager.enums;

public class SchemeStatusEnum {
    public static final int SCHEME_PENDING = 0;
    public static final int SCHEME_DISABLED = 1;
    public static final int SCHEME_ENABLED = 2;
}
