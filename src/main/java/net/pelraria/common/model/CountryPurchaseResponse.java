/*
 * Response carrying a single point value for a country purchase.
 */
package net.pelraria.common.model;

public class CountryPurchaseResponse {
    public int point;
}
