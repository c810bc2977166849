/*
 * Response carrying a single point value from point validation.
 */
package net.pelraria.common.model;

public class PointValidationResponse {
    public int point;
}
