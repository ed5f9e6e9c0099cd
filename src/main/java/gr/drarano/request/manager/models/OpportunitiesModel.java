/*
 * Serializable holder for a single public image string, null until assigned.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;

public class OpportunitiesModel implements Serializable
{
    public String image;
}
