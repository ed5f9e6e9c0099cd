/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package gr.drarano.request.manager;

public final class Manifest {
    public static final class permission {
	public static final String C2D_MESSAGE="gr.drarano.request.manager.permission.C2D_MESSAGE";}}
