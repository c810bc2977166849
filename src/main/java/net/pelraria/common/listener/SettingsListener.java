package net.pelraria.common.listener;

import net.pelraria.common.model.Properties;
import net.pelraria.common.model.SimpleMessage;

/**
 * Callbacks fired from the settings screen.
 */
public interface SettingsListener {

    void onPropertiesChanged(Properties properties);

    void onSimpleMessageSent(SimpleMessage simpleMessage);

    void onSimpleMessageRetracted(SimpleMessage simpleMessage);

    /**
     * Called when the settings screen closes.
     */
    void onClose();
}
