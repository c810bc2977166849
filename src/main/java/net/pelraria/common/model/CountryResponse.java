/*
 * Country lists, a default language of EN, and a purchased flag.
 */
package net.pelraria.common.model;

import java.util.List;

public class CountryResponse {
    public List<String> list;
    public List<String> me;
    public String defaultLanguage = "EN";
    public boolean purchased = false;
}
