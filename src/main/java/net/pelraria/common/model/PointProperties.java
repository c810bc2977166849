/*
 * Process-wide holder of point settings, looked up by status. getPoint and getDay scan the list
 * for the first entry with a matching status and fall back to built-in defaults when none matches,
 * while getPointProperty returns null then. The list starts empty, so until setPointPropertiesList
 * is called every lookup uses the defaults.
 */
package net.pelraria.common.model;

import java.util.ArrayList;
import java.util.List;

public class PointProperties {
    private List<PointProperty> pointPropertiesList = new ArrayList<>();

    private static PointProperties instance = new PointProperties();

    public static PointProperties getInstance() {
        return instance;
    }

    /**
     * A null argument keeps the current list; a non-null list is stored by reference, not copied.
     */
    public void setPointPropertiesList(List<PointProperty> pointPropertiesList) {
        if (pointPropertiesList != null) {
            this.pointPropertiesList = pointPropertiesList;
        }
    }

    public PointProperty getPointProperty(PointProperty.Status status) {
        for (PointProperty pointProperty : pointPropertiesList) {
            if (pointProperty.status == status) {
                return pointProperty;
            }
        }
        return null;
    }

    /**
     * Example: with no GenderSelect entry loaded, the result is 10.
     */
    public int getPoint(PointProperty.Status status) {
        for (PointProperty pointProperty : pointPropertiesList) {
            if (pointProperty.status == status) {
                return pointProperty.point;
            }
        }

        // default
        return getDefaultPoint(status);
    }

    public int getDay(PointProperty.Status status) {
        for (PointProperty pointProperty : pointPropertiesList) {
            if (pointProperty.status == status) {
                return pointProperty.day;
            }
        }

        // default
        return getDefaultDay(status);
    }

    // default point for status
    private int getDefaultPoint(PointProperty.Status status) {
        // Unknown and any other unlisted status yield 0.
        int point = 0;
        switch (status) {
            case GenderSelect:
                point = 10;
                break;
            case LanguageOneDay:
                point = 80;
                break;
            case LanguageSevenDay:
                point = 490;
                break;
        }

        return point;
    }

    // default day count for status
    private int getDefaultDay(PointProperty.Status status) {
        // Only the two language statuses have day counts, 1 and 7; others give 0.
        int day = 0;
        switch (status) {
            case LanguageOneDay:
                day = 1;
                break;
            case LanguageSevenDay:
                day = 7;
                break;
        }

        return day;
    }
}
