package net.pelraria.common.listener;

import net.pelraria.common.model.Properties;
import net.pelraria.common.model.SimpleMessage;

/**
 * Callbacks for the results of ChatController's requests.
 */
public interface SettingsListener {

    void onPropertiesChanged(Properties properties);

    void onSimpleMessageSent(SimpleMessage simpleMessage);

    void onSimpleMessageRetracted(SimpleMessage simpleMessage);

    /**
     * Called once leaving the queue or disconnecting from the partner has succeeded.
     */
    void onClose();
}
