/*
 * Response carrying a block day count after sign-out.
 */
package net.pelraria.common.model;

public class SignOutResponse {
    public int blockDay;
}
