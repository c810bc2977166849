/*
 * Wraps the app's private "local" SharedPreferences with typed getters and setters for the
 * counters, the review state, the token and a user stored as JSON. getInstance creates one
 * instance lazily and keeps it. Setters write with apply(), which updates the in-memory values at
 * once and saves to disk in the background.
 */
package net.pelraria.common.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.util.GsonProvider;
import net.pelraria.common.model.User;

public class AppPreferences
{
    //region Singleton
    private static final HashMap<Class<?>, AppPreferences> instances = new HashMap<>();

    private static AppPreferences instance;

    public static AppPreferences getInstance()
    {
        if (instance == null)
        {
            instance = new AppPreferences();
        }
        return instance;
    }
    //endregion

    //region Instance fields
    private final Context application;
    private final SharedPreferences preferences;
    private User cachedUser;
    //endregion

    //region Constructor
    public AppPreferences()
    {
        // getInstance() returns null before Application.onCreate, and the next line would then
        // throw a NullPointerException, so this object must first be created after that point.
        application = ForegroundTrackingApplication.getInstance();
        preferences = application.getSharedPreferences("local", Context.MODE_PRIVATE);
    }
    //endregion

    //region Getter Setter
    public long getChatCount()
    {
        return preferences.getLong("key_chat_count", 0);
    }

    public void setChatCount(long chatCount)
    {
        preferences.edit().putLong("key_chat_count", chatCount).apply();
    }

    public int getEnterAppCount()
    {
        return preferences.getInt("key_enter_app_count", 0);
    }

    public void setEnterAppCount(int count)
    {
        preferences.edit().putInt("key_enter_app_count", count).apply();
    }

    public boolean hasBeenToReview()
    {
        return preferences.getBoolean("key_had_been_to_review", false);
    }

    public void setHadBeenToReview(boolean hadBeenToReview)
    {
        preferences.edit().putBoolean("key_had_been_to_review", hadBeenToReview).apply();
    }

    public long getShowReviewTime()
    {
        return preferences.getLong("key_show_review_time", 0);
    }

    public void setShowReviewTime(long showReviewTime)
    {
        preferences.edit().putLong("key_show_review_time", showReviewTime).apply();
    }

    public User getUser()
    {
        // The user is parsed once and then cached. Nothing here writes key_user or clears the
        // cache, so this instance does not see later changes to the stored JSON.
        if (cachedUser == null)
        {
            String userString = preferences.getString("key_user", null);
            try
            {
                // A missing key gives null JSON, which Gson parses to null, so the next call reads
                // the preferences again. Parse errors are swallowed and also return null.
                cachedUser = GsonProvider.getGson().fromJson(userString, User.class);
                return cachedUser;
            }
            catch (Exception e)
            {

            }
        }
        return cachedUser;
    }

    public String getToken()
    {
        return preferences.getString("key_token", null);
    }

    public void setToken(String token)
    {
        preferences.edit().putString("key_token", token).apply();
    }
    //endregion
}
