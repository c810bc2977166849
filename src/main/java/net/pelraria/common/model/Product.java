/*
 * Holds one product identifier string.
 */
package net.pelraria.common.model;

public class Product {
    public String productId;
}
