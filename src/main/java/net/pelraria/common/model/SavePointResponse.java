/*
 * Response carrying a single point value after saving points.
 */
package net.pelraria.common.model;

public class SavePointResponse {
    public int point;
}
